/*
 * Base for map overlays whose item taps go to onBalloonTap, which subclasses implement. onTap
 * looks the item up by its index and passes both on. It returns the subclass's answer as whether
 * the tap was handled.
 */
package com.belrinex.cinemasguzzo.utils;

import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * Itemized overlay whose items open a balloon: a tap on an item goes to onBalloonTap.
 */
public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
	}

	@Override
	protected boolean onTap(int index) {
		return onBalloonTap(index, getItem(index));
	}

	/**
	 * Called when the balloon of the item at index is tapped.
	 */
	protected abstract boolean onBalloonTap(int index, Item item);
}
