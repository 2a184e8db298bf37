// Stand-in for the Google Maps v1 add-on, which is not served: an item placed on a map.
package com.google.android.maps;

public class OverlayItem {

	protected final GeoPoint mPoint;

	/**
	 * title and snippet are dropped; the real OverlayItem keeps them.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}
}
