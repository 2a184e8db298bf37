/*
 * Runs the now-playing tab: onCreate stores this instance in the static group, then shows
 * NowPlayingActivity as the tab's first screen.
 */
package com.belrinex.cinemasguzzo.nowplaying;

import android.os.Bundle;

import com.belrinex.cinemasguzzo.utils.TabGroup;

/**
 * Tab group that starts NowPlayingActivity and hosts the screens opened from it.
 */
public class NowPlayingGroup extends TabGroup {

	public static TabGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		start(NowPlayingActivity.class);
	}
}
