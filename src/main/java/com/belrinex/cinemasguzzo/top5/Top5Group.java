/*
 * Runs the top 5 tab: onCreate stores this instance in the static group, then shows Top5Activity
 * as the tab's first screen.
 */
package com.belrinex.cinemasguzzo.top5;

import android.os.Bundle;

import com.belrinex.cinemasguzzo.utils.TabGroup;

/**
 * Tab group that starts Top5Activity and hosts the screens opened from it.
 */
public class Top5Group extends TabGroup {

	public static TabGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		start(Top5Activity.class);
	}
}
