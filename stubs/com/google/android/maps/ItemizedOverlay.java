// Stand-in for the Google Maps v1 add-on, which is not served: an overlay of items, each one
// marker. A tap on the map at an item's point goes to onTap(index).
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final ArrayList<Item> items = new ArrayList<Item>();

	/**
	 * Ignores defaultMarker, which the real overlay draws items with.
	 */
	public ItemizedOverlay(Drawable defaultMarker) {
	}

	/**
	 * Centres the marker on its point.
	 */
	protected static Drawable boundCenter(Drawable balloon) {
		balloon.setBounds(-balloon.getIntrinsicWidth() / 2, -balloon.getIntrinsicHeight() / 2,
				balloon.getIntrinsicWidth() / 2, balloon.getIntrinsicHeight() / 2);
		return balloon;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/**
	 * Reads the items again from size() and createItem().
	 */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++)
			items.add(createItem(i));
	}

	public final Item getItem(int position) {
		return items.get(position);
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			// Exact point match only; the real overlay hit-tests marker bounds.
			if (items.get(i).getPoint().equals(p))
				return onTap(i);
		}
		return false;
	}

	protected boolean onTap(int index) {
		return false;
	}
}
