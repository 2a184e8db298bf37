/*
 * Shared Robolectric base for the app's tests. Before each test it routes plain HTTP through the
 * local MovieService. Its helpers launch the app past its splash, drive the tabs, find views by
 * their text and pump the main looper until background work lands. Tasks and image loads run on
 * other threads, so checks on their results go through waitUntil rather than a single idle.
 */
package com.belrinex.cinemasguzzo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.utils.TabGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import webservice.MovieService;

/**
 * Starts the web service stand-in, and the app as a user does: MyAppActivity, its splash, then
 * the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Static, so the service is started once and then shared by every later test in the run.
	 */
	private static MovieService service;

	@Before
	public void pointAtService() throws Exception {
		if (service == null)
			service = MovieService.start(0);
		// The standard http.proxyHost and http.proxyPort properties send the app's absolute http
		// URLs to the service, whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.port()));
	}

	protected static MyAppActivity startApp() {
		MyAppActivity app = Robolectric.buildActivity(MyAppActivity.class).setup().get();
		// MyAppActivity starts the splash for a result, but Robolectric only records that request.
		// So the test builds the splash from the intent itself, waits for it to finish and feeds
		// its result code back.
		Intent splash = shadowOf((Activity) app).getNextStartedActivityForResult().intent;
		final Activity screen = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
		waitUntil(screen::isFinishing);
		shadowOf((Activity) app).receiveResult(splash, shadowOf(screen).getResultCode(), null);
		return app;
	}

	protected static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Utils.isConnected returns false, so tasks take their error path.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Back, as the device sends it to the app's window once it is drawn. */
	protected static void pressBack(Activity app) {
		// Idling first lets pending UI work settle. Both down and up are sent because TabGroup
		// pops only on up.
		shadowOf(Looper.getMainLooper()).idle();
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The view that a tab shows now. */
	protected static View shown(TabGroup group) {
		// Child 0 of the content frame is the view last passed to setContentView, that is the top
		// of the tab's history.
		return ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The next activity that the app has asked to start. */
	protected static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The screen that a tab shows now. */
	protected static Activity screen(TabGroup group) {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** The first text view under root that shows text, or null. */
	protected static TextView find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return (TextView) root;
		// The search runs depth-first in child order, so the first match in layout order wins.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Runs action, then waits for a new alert whose "title: message" starts with start. */
	protected static void awaitAlert(String start, Runnable action) {
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		action.run();
		waitUntil(() -> {
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			// Comparing with the alert seen before action keeps an older alert with the same text
			// from passing.
			return alert != before && (shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage()).startsWith(start);
		});
	}

	/** Runs the main looper until the condition holds: tasks and loaders work off it. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// Fails after ten seconds. Each round idles the main looper, then sleeps 20 ms so
			// other threads can post.
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
