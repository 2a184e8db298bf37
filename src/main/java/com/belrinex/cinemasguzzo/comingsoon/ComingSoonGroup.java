/*
 * Runs the coming-soon tab: onCreate stores this instance in the static group, then shows
 * ComingSoonActivity as the tab's first screen.
 */
package com.belrinex.cinemasguzzo.comingsoon;

import android.os.Bundle;

import com.belrinex.cinemasguzzo.utils.TabGroup;

/**
 * Tab group that starts ComingSoonActivity and hosts the screens opened from it.
 */
public class ComingSoonGroup extends TabGroup {

	public static TabGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		start(ComingSoonActivity.class);
	}
}
