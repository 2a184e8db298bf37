/*
 * Shows every cinema from the app's parallel string-array resources as a marker on a Google Map,
 * recenters the camera on GPS fixes, and opens a cinema detail screen when a marker's info window
 * is tapped. onCreate places the markers and registers GeoUpdateHandler with the LocationManager,
 * and onDestroy unregisters it. onInfoWindowClick finds the tapped cinema by matching the marker
 * title against the same name array used to build the markers. It then fills a Cinema from the
 * aligned arrays and hands it to CinemaDetail inside FindGuzzoGroup's view.
 */
package com.belrinex.cinemasguzzo.findguzzo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.Overlay;
import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.CarteItemizedOverlay;
import com.belrinex.cinemasguzzo.vo.Cinema;

import java.util.List;

public class MapCinemasDetail extends FragmentActivity implements OnInfoWindowClickListener {

	List<Overlay> mapOverlays;
	Drawable drawable;
	Drawable drawable2;
	CarteItemizedOverlay itemizedOverlay;
	CarteItemizedOverlay itemizedOverlay2;
	private LocationManager locationManager;
	/**
	 * Created once with the activity so the same listener instance goes to both
	 * requestLocationUpdates and removeUpdates.
	 */
	private GeoUpdateHandler geoUpdateHandler = new GeoUpdateHandler();
	/**
	 * Holds the current camera target: onCreate seeds it from the initial camera, and each
	 * location fix replaces it.
	 */
	private CameraPosition geopoint;

	/**
	 * Static, so it points at the map of the most recently created instance of this activity.
	 */
	public static GoogleMap mapView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_cinemas);

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.mapview);
		mapView = mapFragment.getMap();
		mapView.setMyLocationEnabled(true);

		mapView.setOnInfoWindowClickListener(this);

		// The map starts at this fixed centre: moveCamera jumps there, then animateCamera animates
		// the zoom to level 12.
		CameraUpdate center = CameraUpdateFactory
				.newLatLng(new LatLng(45.53478233, -73.61715072));
		CameraUpdate zoom = CameraUpdateFactory.zoomTo(12);
		mapView.moveCamera(center);
		mapView.animateCamera(zoom);

		geopoint = mapView.getCameraPosition();

		Resources res = getResources();

		String[] names = res.getStringArray(R.array.cinemas_name);

		// Index i ties the arrays together, so the latitude, longitude and address arrays must
		// list cinemas in the same order as cinemas_name and be at least as long.
		for (int i = 0; i < names.length; i++) {

			String[] latitudes = res.getStringArray(R.array.cinemas_latitude);
			String[] longitudes = res.getStringArray(R.array.cinemas_longitude);
			String[] addresses = res.getStringArray(R.array.cinemas_adresse);

			Double latitude = Double.parseDouble(latitudes[i]);
			Double longitude = Double.parseDouble(longitudes[i]);
			// The title is the exact cinema name, which onInfoWindowClick uses to find this index
			// again.
			MarkerOptions mo = new MarkerOptions()
					.position(new LatLng(latitude, longitude))
					.title(names[i])
					.snippet(addresses[i])
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.pin_guzzo));
			mapView.addMarker(mo);
		}

		// position local
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Asks for GPS fixes with a 100 ms minimum interval and a 20000 metre minimum distance, so
		// the map recenters only after large moves.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				100L, 20000f, geoUpdateHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this call GPS updates would keep reaching GeoUpdateHandler, which holds this
		// activity, after it is destroyed.
		locationManager.removeUpdates(geoUpdateHandler);
	}

	public class GeoUpdateHandler implements LocationListener {
		/**
		 * Recenters on each fix and reapplies zoom 12, the same two-step camera update that
		 * onCreate uses.
		 */
		@Override
		public void onLocationChanged(Location location) {
			double mLat = location.getLatitude();
			double mLng = location.getLongitude();

			LatLng latLng = new LatLng(mLat, mLng);
			// update the geopoint locale
			geopoint = new CameraPosition.Builder().target(latLng).build();
			CameraUpdate center = CameraUpdateFactory
					.newCameraPosition(geopoint);
			CameraUpdate zoom = CameraUpdateFactory.zoomTo(12);
			mapView.moveCamera(center);
			mapView.animateCamera(zoom);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Resources res = getResources();
		String[] names = res.getStringArray(R.array.cinemas_name);
		String cinemaName = marker.getTitle();
		Cinema cin = null;

		// The loop does not stop at a match, so when names repeat or differ only in case, the last
		// matching index wins.
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(cinemaName)) {
				String[] latitudes = res.getStringArray(R.array.cinemas_latitude);
				String[] longitudes = res
						.getStringArray(R.array.cinemas_longitude);

				// GeoPoint takes integer microdegrees. For example, 45.53478233 becomes
				// 45534782.33, and intValue truncates it to 45534782; -73.61715072 truncates
				// toward zero to -73617150.
				Double latitude = Double.parseDouble(latitudes[i]) * 1E6;
				Double longitude = Double.parseDouble(longitudes[i]) * 1E6;

				GeoPoint detailpt = new GeoPoint(latitude.intValue(),
						longitude.intValue());

				String[] addresses = res.getStringArray(R.array.cinemas_adresse);

				cin = new Cinema(detailpt, names[i], addresses[i]);

				cin.ID = res.getStringArray(R.array.cinemas_id)[i];
				cin.zip = res.getStringArray(R.array.cinemas_zip)[i];
				cin.tel = res.getStringArray(R.array.cinemas_tel)[i];
				cin.nbSalles = res.getStringArray(R.array.cinemas_nbsalles)[i];
				cin.image = res.getStringArray(R.array.cinemas_image)[i];
				cin.ville = res.getStringArray(R.array.cinemas_ville)[i];
				// The unscaled strings are kept next to the truncated GeoPoint, so readers of this
				// Cinema can parse full-precision coordinates.
				cin.longitude = longitudes[i];
				cin.latitude = latitudes[i];

				Log.i("CINEMA DETAIL", "item clicked! [" + cin.ID + "]");
			}

		}

		// open the cinema detail after a short delay
		final Cinema cin2 = cin;
		// cin2 is a final copy because the anonymous Runnable can capture only final locals. The
		// Handler is created on the UI thread, so run executes there after 1000 ms.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent detailIntent = new Intent(MapCinemasDetail.this,
						CinemaDetail.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("cinema", cin2);
				// The Bundle is nested under Intent.EXTRA_INTENT with the key "cinema", the same
				// shape MapDetail reads. CLEAR_TOP recreates an existing "CinemaDetail", so it shows
				// this cinema.
				detailIntent.putExtra(Intent.EXTRA_INTENT, bundle);
				detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// The detail activity starts inside FindGuzzoGroup's LocalActivityManager under
				// the id CinemaDetail, and its decor view replaces the group's current view.
				View view = FindGuzzoGroup.group
						.getLocalActivityManager()
						.startActivity("CinemaDetail", detailIntent)
						.getDecorView();
				FindGuzzoGroup.group.replaceView(view);
			}
		}, 1000);
	}

}
