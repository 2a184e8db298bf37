// Stand-in for Google Play services maps, which is not served: no map is drawn, what the app
// sets is kept.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
