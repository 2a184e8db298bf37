package com.belrinex.cinemasguzzo.utils;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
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
		replaceView(getLocalActivityManager().startActivity(first.getSimpleName(), new Intent(this, first)).getDecorView());
	}

	public void replaceView(View v) {
		history.add(v);
		setContentView(v);
	}

	/**
	 * A screen of the tab that goes back shows the one before it; the first screen leaves as usual.
	 */
	@Override
	public void finishFromChild(Activity child) {
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		} else {
			super.finishFromChild(child);
		}
	}
}
