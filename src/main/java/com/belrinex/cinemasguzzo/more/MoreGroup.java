/*
 * Runs the More tab: onCreate stores this instance in the static group, then shows MoreActivity as
 * the tab's first screen.
 */
package com.belrinex.cinemasguzzo.more;

import android.os.Bundle;

import com.belrinex.cinemasguzzo.utils.TabGroup;

/**
 * Tab group that starts MoreActivity and hosts the screens opened from it.
 */
public class MoreGroup extends TabGroup {

	public static TabGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		start(MoreActivity.class);
	}
}
