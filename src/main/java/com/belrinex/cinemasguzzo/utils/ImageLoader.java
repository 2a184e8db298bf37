/*
 * Fetches an image from a URL on a new thread for each call and decodes it. The bitmap is then
 * posted back to the activity's UI thread for the ImageView.
 */
package com.belrinex.cinemasguzzo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images off the UI thread and shows them in their ImageView.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	/**
	 * The bitmap is set only while the view's tag is still url, so a recycled row keeps the
	 * image of the movie it now shows.
	 */
	public void DisplayImage(final String url, final Activity activity, final ImageView imageView) {
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// decodeStream gives null for data that isn't an image. The caller
							// must set the view's tag to url beforehand. If either check fails,
							// the view is left unchanged.
							if (bitmap != null && url.equals(imageView.getTag()))
								imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// Any network or decode failure is only logged; the view keeps whatever it
					// showed before.
					Log.i("ImageLoader", "EXC = " + e);
				}
			}
		}.start();
	}
}
