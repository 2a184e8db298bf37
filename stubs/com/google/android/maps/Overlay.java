// Stand-in for the Google Maps v1 add-on, which is not served: a layer drawn over a MapView.
package com.google.android.maps;

public abstract class Overlay {

	/**
	 * The map calls this when it is tapped at p; true when the overlay handled the tap.
	 */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
