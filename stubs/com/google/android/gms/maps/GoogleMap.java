// Stand-in for Google Play services maps, which is not served: no map is drawn, what the app
// sets is kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	/** The markers added, in order. */
	public final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);

	/**
	 * Does nothing; the real map shows the my-location layer.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	/**
	 * Listener dropped and never called, unlike the real map.
	 */
	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.apply(camera);
	}

	/** Moves at once: nothing is drawn, so there is nothing to animate. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}
}
