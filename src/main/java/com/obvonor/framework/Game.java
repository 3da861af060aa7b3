package com.obvonor.framework;

/**
 * What a screen reaches of the running game: input, files, drawing and sound, the switch to the
 * next screen and the ad banner.
 */
public interface Game {
	Input getInput();

	FileIO getFileIO();

	Graphics getGraphics();

	Audio getAudio();

	/**
	 * Pauses and disposes the current screen, resumes the given one and makes it current.
	 */
	void setScreen(Screen screen);

	/**
	 * Shows or hides the ad banner below the game.
	 */
	void toggleAd(boolean show);
}
