// Stand-in for Google Play services maps, which is not served: no map is drawn, what the app
// sets is kept.
package com.google.android.gms.maps.model;

/**
 * A marker's image, kept as the resource it comes from.
 */
public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
