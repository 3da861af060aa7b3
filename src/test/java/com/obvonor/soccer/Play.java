package com.obvonor.soccer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obvonor.framework.Screen;
import com.obvonor.game1.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Drives Soccer as a player does: taps on its render view at framebuffer positions, frames run by
 * the game's own loop.
 */
class Play {
	final ActivityController<Soccer> controller = Robolectric.buildActivity(Soccer.class).setup();
	final Soccer soccer = controller.get();
	final ViewGroup layout = (ViewGroup) ((ViewGroup) soccer.findViewById(android.R.id.content)).getChildAt(0);

	Play() {
		screen(MainMenuScreen.class);
	}

	View view() {
		return layout.getChildAt(0);
	}

	boolean adShown() {
		return layout.getChildAt(1).getVisibility() == View.VISIBLE;
	}

	/** Waits until the given screen is current, and gives it. */
	<T extends Screen> T screen(Class<T> type) {
		waitFor(() -> type.isInstance(soccer.getCurrentScreen()));
		return type.cast(soccer.getCurrentScreen());
	}

	void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			frames(1);
		}
	}

	/** Lets the loop run for about n frames, with the UI thread's work done meanwhile. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(17);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** One event of the fingers at the framebuffer positions x0, y0, x1, y1..., scaled to the view. */
	void touch(int action, int... xy) {
		MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < fingers.length; i++) {
			fingers[i] = new MotionEvent.PointerProperties();
			fingers[i].id = i;
			fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = (xy[2 * i] + 0.5f) * view().getWidth() / 480;
			at[i].y = (xy[2 * i + 1] + 0.5f) * view().getHeight() / 800;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, fingers.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Puts the ball just short of the top goal (the human's target) or the bottom one, heading in. */
	static void aim(Ball ball, boolean top) {
		ball.x = 220;
		ball.y = top ? 20 : World.WORLD_HEIGHT - 30;
		ball.verticalSpeed = 5;
		ball.horizontalSpeed = 5;
		ball.horizontalDirection = 0;
		ball.verticalDirection = top ? 1 : 0;
		ball.Direction = top ? 2 : 4;
	}

	/** A ball that takes seconds to reach either goal. */
	static void slow(Ball ball) {
		ball.verticalSpeed = 1;
		ball.horizontalSpeed = 7;
	}

	/**
	 * Plays a tournament match out on its clock: whenever the side that is to win is not ahead,
	 * it kicks off with the ball aimed into the other goal. Then taps the end card.
	 */
	void playOut(GameScreen match, boolean humanWins) {
		while (true) {
			waitFor(() -> match.state == GameScreen.GameState.Ready || match.state == GameScreen.GameState.GameOver);
			if (match.state == GameScreen.GameState.GameOver)
				break;
			int goals = match.oldScore1 + match.oldScore2;
			if (humanWins ? match.oldScore1 > match.oldScore2 : match.oldScore2 > match.oldScore1)
				slow(match.world.ball);
			else
				aim(match.world.ball, humanWins);
			// Inside the golden goal banner, which any other kickoff takes as well.
			tap(240, 550);
			waitFor(() -> match.state != GameScreen.GameState.Ready || match.oldScore1 + match.oldScore2 > goals);
		}
		tap(240, 320);
	}

	/** Whether the framebuffer shows about the colour 0xRRGGBB at x, y. */
	boolean shows(int rgb, int x, int y) {
		try {
			Field frameBuffer = AndroidGraphics.class.getDeclaredField("frameBuffer");
			frameBuffer.setAccessible(true);
			int pixel = ((Bitmap) frameBuffer.get(soccer.getGraphics())).getPixel(x, y);
			for (int shift = 0; shift < 24; shift += 8)
				if (Math.abs((pixel >> shift & 0xff) - (rgb >> shift & 0xff)) > 8)
					return false;
			return true;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void close() {
		controller.pause().stop().destroy();
	}

	static File file(String name) {
		return new File(Environment.getExternalStorageDirectory(), "Game1/" + name);
	}

	static String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	static void write(String name, String text) throws IOException {
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
