package com.belrinex.cinemasguzzo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as a user does: MyAppActivity, its splash, then the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static MyAppActivity startApp() {
		MyAppActivity app = Robolectric.buildActivity(MyAppActivity.class).setup().get();
		Intent splash = shadowOf((Activity) app).getNextStartedActivityForResult().intent;
		final Activity screen = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
		waitUntil(screen::isFinishing);
		shadowOf((Activity) app).receiveResult(splash, shadowOf(screen).getResultCode(), null);
		return app;
	}

	/** Runs the main looper until the condition holds: tasks and loaders work off it. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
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
