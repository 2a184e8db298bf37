/*
 * Runs the find tab: onCreate stores this instance in the static group, through which the tests
 * reach the tab's screens, then shows FindGuzzoActivity first.
 */
package com.belrinex.cinemasguzzo.findguzzo;

import android.os.Bundle;

import com.belrinex.cinemasguzzo.utils.TabGroup;

/**
 * Tab group that starts FindGuzzoActivity and hosts the screens opened from it.
 */
public class FindGuzzoGroup extends TabGroup {

	public static TabGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		start(FindGuzzoActivity.class);
	}
}
