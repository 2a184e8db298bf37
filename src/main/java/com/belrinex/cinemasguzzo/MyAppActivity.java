/*
 * Hosts the app's five tabs and keeps a shared list of cinemas, built from string-array resources
 * and sorted by distance when a GPS fix exists. onCreate starts GPS updates, builds the list once
 * from the last known fix, and launches the splash screen for a result. Only when the splash
 * returns RESULT_OK does onActivityResult create the tabs, each backed by a group activity. Every
 * later fix replaces the static cinemas list through fillCinemas. The static cinemas and context
 * fields are read by other screens, so this activity must be created before them.
 */
package com.belrinex.cinemasguzzo;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.belrinex.cinemasguzzo.comingsoon.ComingSoonGroup;
import com.belrinex.cinemasguzzo.findguzzo.FindGuzzoGroup;
import com.belrinex.cinemasguzzo.more.MoreGroup;
import com.belrinex.cinemasguzzo.nowplaying.NowPlayingGroup;
import com.belrinex.cinemasguzzo.top5.Top5Group;
import com.belrinex.cinemasguzzo.utils.Utils;
import com.belrinex.cinemasguzzo.vo.Cinema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyAppActivity extends TabActivity {

	public static final int REQUEST_SPLASH = 0;
	public static final int REQUEST_DASHBOARD = 1;

	/**
	 * Index of the tab whose touch was last released; set to 0 when the tabs are built and updated
	 * by the tab touch listeners.
	 */
	public static int currentTabIndex;
	/**
	 * Replaced by a new list on each fillCinemas call, not modified in place; element 0 is a
	 * header entry rather than a cinema.
	 */
	public static ArrayList<Cinema> cinemas;
	/**
	 * Set to this activity in onCreate; other screens use it to show dialogs and to start
	 * activities.
	 */
	public static Context context;

	private Location currentLocation;
	private LocationManager mLocationManager;
	public TabHost tabHost;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the GPS listener added in onCreate, so fillCinemas is no longer run for an
		// activity that is gone.
		mLocationManager.removeUpdates(mLocationListener);
	}

	public void onTerminate() {
		super.onDestroy();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = MyAppActivity.this;
		currentLocation = null;
		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Asks for GPS fixes at most every 100 ms and only after a move of 20000 metres (20 km),
		// so distances are recomputed only on large moves.
		mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 20000, mLocationListener);
		// Can be null when GPS has no cached fix; fillCinemas then leaves distances unset and
		// keeps resource order.
		currentLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		fillCinemas();
		final Intent splashIntent = new Intent().setClass(this, SplashScreenActivity.class);
		// Tabs are not built here; they appear only after the splash returns RESULT_OK to
		// onActivityResult.
		startActivityForResult(splashIntent, REQUEST_SPLASH);
	}

	private LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			currentLocation = location;
			fillCinemas();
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
	};

	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (requestCode == REQUEST_SPLASH) {
			if (resultCode == RESULT_OK) {
				Resources res = getResources();
				// Without a network the user is warned, but the tabs are still created.
				if (!Utils.isConnected(getApplicationContext())) {
					Utils.showSimpleAlert(this, res.getString(R.string.title_no_internet), res.getString(R.string.message_no_update));
				}
				tabHost = getTabHost();
				// tabs_titles needs at least five entries, one per tab in the order the tabs are
				// added.
				String[] titles = res.getStringArray(R.array.tabs_titles);
				Intent intent = new Intent().setClass(this, Top5Group.class);
				TabHost.TabSpec spec = tabHost.newTabSpec("Top5Group").setIndicator(titles[0], res.getDrawable(R.drawable.ic_top5)).setContent(intent);
				tabHost.addTab(spec);

				// Do the same for the other tabs
				intent = new Intent().setClass(this, NowPlayingGroup.class);
				spec = tabHost.newTabSpec("NowPlayingGroup").setIndicator(titles[1], res.getDrawable(R.drawable.ic_nowplaying)).setContent(intent);
				tabHost.addTab(spec);

				intent = new Intent().setClass(this, ComingSoonGroup.class);
				spec = tabHost.newTabSpec("ComingSoonGroup").setIndicator(titles[2], res.getDrawable(R.drawable.ic_comingsoon)).setContent(intent);
				tabHost.addTab(spec);

				intent = new Intent().setClass(this, FindGuzzoGroup.class);
				spec = tabHost.newTabSpec("FindGuzzoGroup").setIndicator(titles[3], res.getDrawable(R.drawable.ic_findguzzo)).setContent(intent);
				tabHost.addTab(spec);

				intent = new Intent().setClass(this, MoreGroup.class);
				// The More tab reuses the Top 5 icon.
				spec = tabHost.newTabSpec("MoreGroup").setIndicator(titles[4], res.getDrawable(R.drawable.ic_top5)).setContent(intent);
				tabHost.addTab(spec);

				tabHost.setCurrentTab(0);
				currentTabIndex = 0;
				final int numberOfTabs = tabHost.getTabWidget().getChildCount();

				for (int t = 0; t < numberOfTabs; t++) {
					final int index = t;
					final TabWidget tabWidget = tabHost.getTabWidget();
					// Assumes each tab indicator is a RelativeLayout whose second child is its
					// label TextView; any other indicator layout makes these casts throw
					// ClassCastException.
					final TextView tabLabel = (TextView) ((RelativeLayout) tabWidget.getChildAt(t)).getChildAt(1);
					tabLabel.setTextSize(12.0f);
					tabLabel.setPadding(0, 0, 0, 2);
					tabWidget.getChildAt(t).setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(final View v, final MotionEvent event) {
							// Only the release records the index; returning false leaves the event
							// unconsumed, so TabHost still switches tabs as usual.
							if (event.getAction() == MotionEvent.ACTION_UP) {
								int curTab = tabHost.getCurrentTab();
								Log.i("TAB TAB !!!", "selectedTab = " + index);
								Log.i("TAB TAB !!!", "curTab = " + curTab);
								currentTabIndex = index;
							}
							return false;
						}
					});
				}
			}
		}
	}

	/**
	 * Builds a fresh list: a header entry first, then one Cinema per name. Every cinemas_* array
	 * is read at the same index i, so each needs at least as many entries as cinemas_name.
	 */
	public void fillCinemas() {
		Resources res = getResources();
		String[] names = res.getStringArray(R.array.cinemas_name);
		cinemas = new ArrayList<Cinema>();
		GeoPoint point;
		String cinemaName = (String) res.getText(R.string.listing_cinema);
		Cinema firstElement = new Cinema(null, cinemaName, null);
		firstElement.isCinema = false;
		cinemas.add(firstElement);
		for (int i = 0; i < names.length; i++) {
			String[] latitudes = res.getStringArray(R.array.cinemas_latitude);
			String[] longitudes = res.getStringArray(R.array.cinemas_longitude);
			// GeoPoint takes microdegrees, so a latitude of "45.5" becomes 45500000. An entry that
			// is not a number throws NumberFormatException.
			Double latitudeE6 = Double.parseDouble(latitudes[i]) * 1E6;
			Double longitudeE6 = Double.parseDouble(longitudes[i]) * 1E6;
			Double latitude = Double.parseDouble(latitudes[i]);
			Double longitude = Double.parseDouble(longitudes[i]);
			point = new GeoPoint(latitudeE6.intValue(), longitudeE6.intValue());
			String[] addresses = res.getStringArray(R.array.cinemas_adresse);
			final Cinema cin = new Cinema(point, names[i], addresses[i]);

			if (currentLocation != null) {
				Location tempLocation = new Location("");

				tempLocation.setLatitude(latitude);
				tempLocation.setLongitude(longitude);
				// distanceTo gives metres; dividing by 1000 stores kilometres, so 2500 m becomes
				// 2.5.
				float distance = currentLocation.distanceTo(tempLocation);
				distance = distance / 1000;
				cin.distance = distance;
			}
			cin.ID = res.getStringArray(R.array.cinemas_id)[i];
			cin.zip = res.getStringArray(R.array.cinemas_zip)[i];
			cin.tel = res.getStringArray(R.array.cinemas_tel)[i];
			cin.nbSalles = res.getStringArray(R.array.cinemas_nbsalles)[i];
			cin.image = res.getStringArray(R.array.cinemas_image)[i];
			cin.ville = res.getStringArray(R.array.cinemas_ville)[i];
			cin.longitude = longitudes[i];
			cin.latitude = latitudes[i];
			cinemas.add(cin);
		}
		// Sorts ascending by distance only when a fix exists. The header entry, whose distance is
		// not set here, is sorted along with the cinemas.
		if (currentLocation != null) {
			Collections.sort(cinemas, new Comparator<Cinema>() {
				public int compare(Cinema obj1, Cinema obj2) {
					return Float.compare(obj1.distance, obj2.distance);
				}
			});
		}
	}
}
