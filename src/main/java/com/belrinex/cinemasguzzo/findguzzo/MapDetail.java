/*
 * Shows a single cinema on a Google Map. It reads the Cinema passed in the starting intent, places
 * one marker at its coordinates and centres the camera there at zoom 12.
 */
package com.belrinex.cinemasguzzo.findguzzo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.vo.Cinema;

public class MapDetail extends FragmentActivity {

	private CameraPosition geopoint;
	Cinema detail;

	public static GoogleMap mapView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_cinemas);
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.mapview);
		mapView = mapFragment.getMap();
		mapView.setMyLocationEnabled(true);

		// The Cinema is expected as a Bundle nested under Intent.EXTRA_INTENT with the key cinema,
		// the shape MapCinemasDetail builds.
		detail = null;
		Intent startingIntent = getIntent();
		if (startingIntent != null) {
			Bundle bundle = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
			if (bundle != null) {
				detail = (Cinema) bundle.getSerializable("cinema");
			}
		}

		// Coordinates come from the Cinema's string fields rather than its integer GeoPoint, so
		// they keep full decimal precision.
		double latitude = Double.parseDouble(detail.latitude);
		double longitude = Double.parseDouble(detail.longitude);

		MarkerOptions mo = new MarkerOptions()
				.position(new LatLng(latitude, longitude))
				.title(detail.nom)
				.snippet(detail.adresse)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_guzzo));
		mapView.addMarker(mo);

		// center on position clicked
		CameraUpdate center = CameraUpdateFactory
				.newLatLng(new LatLng(latitude, longitude));
		CameraUpdate zoom = CameraUpdateFactory.zoomTo(12);
		// moveCamera applies the centre at once, then animateCamera zooms to level 12 from there.
		mapView.moveCamera(center);
		mapView.animateCamera(zoom);
	}

}
