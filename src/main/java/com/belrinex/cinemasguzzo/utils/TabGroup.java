/*
 * Keeps, for one tab, a stack of the windows it has shown. start launches the first child activity
 * through the local activity manager and pushes its decor view. replaceView pushes and shows each
 * later screen, and Back pops one.
 */
package com.belrinex.cinemasguzzo.utils;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Base of the tab groups: the screens of one tab run inside it, each shown in place of the one
 * before, and Back returns to that one.
 */
public class TabGroup extends ActivityGroup {

	private ArrayList<View> history = new ArrayList<View>();

	/**
	 * Starts the tab's first screen.
	 */
	protected void start(Class<? extends Activity> first) {
		// The child's id in the local activity manager is the class's simple name.
		replaceView(getLocalActivityManager().startActivity(first.getSimpleName(), new Intent(this, first)).getDecorView());
	}

	public void replaceView(View v) {
		history.add(v);
		setContentView(v);
	}

	/**
	 * Back shows the screen before, taken here before the screen shown gets it; at the first
	 * screen Back goes on as usual.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && history.size() > 1) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				// Key-down and key-up are both consumed, but only key-up pops, so one press goes
				// back one screen. With [menu, search], Back shows menu; the next Back falls
				// through to super.
				history.remove(history.size() - 1);
				setContentView(history.get(history.size() - 1));
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
