/*
 * The touch and key callbacks run on the UI thread, while the getters run on the game loop's
 * thread. Every method that reads or writes the two lists is synchronized on this object. Each
 * getter returns a copy and empties its list, so every event is handed out once.
 */
package com.obvonor.game1;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.obvonor.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the view's touches, scaled to the framebuffer, and keys on the UI thread until the game
 * loop takes them.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	private final int width, height;
	private final List<TouchEvent> touchEvents = new ArrayList<>();
	private final List<KeyEvent> keyEvents = new ArrayList<>();

	public AndroidInput(View view, int width, int height) {
		this.width = width;
		this.height = height;
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		// Focus is needed for the view to get key events at all.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public synchronized boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			add(view, event, event.getActionIndex(), TouchEvent.TOUCH_DOWN);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture is reported as an up, so the finger still ends.
			add(view, event, event.getActionIndex(), TouchEvent.TOUCH_UP);
			break;
		case MotionEvent.ACTION_MOVE:
			// A move carries every finger that is down, so one drag event is added per finger.
			for (int i = 0; i < event.getPointerCount(); i++)
				add(view, event, i, TouchEvent.TOUCH_DRAGGED);
			break;
		}
		// Returning true takes the gesture, so its later events keep arriving here.
		return true;
	}

	private void add(View view, MotionEvent event, int index, int type) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		// View pixels are scaled to the framebuffer. With a view 960 wide and a framebuffer 480
		// wide, a touch at 480 gives 480 * 480 / 960 = 240.
		touchEvent.x = (int) (event.getX(index) * width / view.getWidth());
		touchEvent.y = (int) (event.getY(index) * height / view.getHeight());
		touchEvent.pointer = event.getPointerId(index);
		touchEvents.add(touchEvent);
	}

	@Override
	public synchronized boolean onKey(View view, int keyCode, KeyEvent event) {
		keyEvents.add(event);
		// The key still goes on to the activity, so back leaves the game as usual.
		return false;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = new ArrayList<>(touchEvents);
		touchEvents.clear();
		return events;
	}

	@Override
	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = new ArrayList<>(keyEvents);
		keyEvents.clear();
		return events;
	}
}
