package com.belrinex.cinemasguzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.top5.Top5Activity;
import com.belrinex.cinemasguzzo.top5.Top5Group;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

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

		tabs.getChildAt(3).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(3, MyAppActivity.currentTabIndex);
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
