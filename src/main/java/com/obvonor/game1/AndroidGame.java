package com.obvonor.game1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.obvonor.framework.Audio;
import com.obvonor.framework.FileIO;
import com.obvonor.framework.Game;
import com.obvonor.framework.Graphics;
import com.obvonor.framework.Input;
import com.obvonor.framework.Screen;

/**
 * The activity that runs a game: a 480 x 800 portrait framebuffer shown by a render view whose
 * loop drives the current screen while the activity is resumed, with the ad banner below it.
 */
public abstract class AndroidGame extends Activity implements Game {
	private AndroidRenderView renderView;
	private Graphics graphics;
	private Audio audio;
	private Input input;
	private final FileIO fileIO = new FileIO() {
	};
	private View adBanner;
	private boolean adShown = false;
	private volatile Screen screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap frameBuffer = Bitmap.createBitmap(480, 800, Bitmap.Config.RGB_565);
		renderView = new AndroidRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(getAssets());
		input = new AndroidInput(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		adBanner = new AdBanner(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(renderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(adBanner, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setContentView(layout);
		screen = getStartScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		renderView.pause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	/**
	 * Called from the game loop, every frame while a match runs or is paused; the banner is
	 * changed on the UI thread, and only when it is to change.
	 */
	@Override
	public void toggleAd(final boolean show) {
		if (show == adShown)
			return;
		adShown = show;
		runOnUiThread(() -> adBanner.setVisibility(show ? View.VISIBLE : View.GONE));
	}

	public abstract Screen getStartScreen();
}
