// Stand-in for the Google Maps v1 add-on, which is not served: no map is drawn.
package com.google.android.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	/**
	 * apiKey is ignored; the real MapView uses it to fetch map tiles.
	 */
	public MapView(Context context, String apiKey) {
		super(context);
	}
}
