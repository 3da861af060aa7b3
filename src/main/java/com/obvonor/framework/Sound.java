package com.obvonor.framework;

public interface Sound {
	/**
	 * Plays the sound once, at volume 0 to 1.
	 */
	void play(float volume);
}
