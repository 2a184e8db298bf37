/*
 * Displays the splash image, waits two seconds on a background thread, then returns RESULT_OK and
 * closes, which lets MyAppActivity build its tabs.
 */
package com.belrinex.cinemasguzzo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.belrinex.cinemasguzzo.utils.Utils;

/**
 * Shows a splash image for a short time, then returns RESULT_OK to the calling activity.
 */
public class SplashScreenActivity extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		final ImageView iv = (ImageView) findViewById(R.id.ivSplash);

		// The language is only logged; every language gets the same splash image.
		String language = Utils.getCurrentDeviceDisplayLanguage();
		Log.d("LOC : ", language);
		iv.setImageResource(R.drawable.bg_splash);

		final Thread welcomeThread = new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					// Sleeping on a separate thread keeps the UI thread free to draw the splash.
					// If the thread is interrupted, the wait ends early but RESULT_OK is still
					// returned.
					sleep(2000); //Delay of 2 seconds
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
				SplashScreenActivity.this.setResult(RESULT_OK);
				finish();
			}
		};
		welcomeThread.start();
	}
}
