/*
 * Robolectric tests of MyAppActivity's start: the five titled tabs, a tab tap recorded in static
 * state, a destroyed activity ignoring GPS fixes, and the no-internet alert on an offline start;
 * goOffline must come before startApp for the last.
 */
package com.belrinex.cinemasguzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.top5.Top5Activity;
import com.belrinex.cinemasguzzo.top5.Top5Group;
import com.belrinex.cinemasguzzo.vo.Cinema;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class StartTest extends AppTest {

	@Test
	public void theSplashLeadsToTheFiveTabs() {
		MyAppActivity app = startApp();

		TabWidget tabs = app.tabHost.getTabWidget();
		String[] titles = app.getResources().getStringArray(R.array.tabs_titles);
		assertEquals(5, tabs.getChildCount());
		for (int t = 0; t < 5; t++)
			assertEquals(titles[t], ((TextView) ((RelativeLayout) tabs.getChildAt(t)).getChildAt(1)).getText().toString());
		assertEquals(0, app.tabHost.getCurrentTab());
		assertTrue(Top5Group.group.getLocalActivityManager().getCurrentActivity() instanceof Top5Activity);

		// A lone ACTION_UP at 0,0 with no ACTION_DOWN before it; the test expects the app to
		// record tab 3 from this alone.
		tabs.getChildAt(3).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(3, MyAppActivity.currentTabIndex);
	}

	@Test
	public void aDestroyedAppStopsFollowingTheGps() {
		ActivityController<MyAppActivity> controller = Robolectric.buildActivity(MyAppActivity.class).setup();
		LocationManager locations = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
		// Kept before destroy so the list's identity can be compared afterwards.
		List<Cinema> cinemas = MyAppActivity.cinemas;
		controller.destroy();

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(45.51);
		fix.setLongitude(-73.56);
		shadowOf(locations).simulateLocation(fix);
		// Runs posted main-looper work so a listener reacting to the fix would have acted.
		shadowOf(Looper.getMainLooper()).idle();
		// Identity only: a listener that changed the list in place would still pass.
		assertSame(cinemas, MyAppActivity.cinemas);
	}

	@Test
	public void offlineTheNoInternetAlertShows() {
		goOffline();

		MyAppActivity app = startApp();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.title_no_internet), shadowOf(alert).getTitle().toString());
		assertEquals(5, app.tabHost.getTabWidget().getChildCount());
	}
}
