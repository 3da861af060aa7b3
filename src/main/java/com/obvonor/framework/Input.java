package com.obvonor.framework;

import android.view.KeyEvent;

import java.util.List;

/**
 * Input gathered since the last call of each getter. Touch positions are in framebuffer pixels.
 */
public interface Input {
	class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
		/**
		 * Which finger, so that several can be followed at once.
		 */
		public int pointer;
	}

	List<TouchEvent> getTouchEvents();

	List<KeyEvent> getKeyEvents();
}
