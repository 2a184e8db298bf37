/*
 * Shows one cinema's picture, name, address and phone number, with four actions: call the cinema,
 * open its showtimes, show it on a map inside the Find tab, or ask for driving directions. The
 * Cinema arrives serialized in a Bundle stored under Intent.EXTRA_INTENT with the key "cinema", as
 * FindGuzzoActivity sends it.
 */
package com.belrinex.cinemasguzzo.findguzzo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.MyAppActivity;
import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.ImageLoader;
import com.belrinex.cinemasguzzo.utils.MyActivity;
import com.belrinex.cinemasguzzo.vo.Cinema;

public class CinemaDetail extends MyActivity {

	ImageLoader imageLoader;
	String cinID;
	Cinema detail;

	@Override
	public void onResume() {
		super.onResume();
		Log.d("sss", "sssaaaa");
	}

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.cinema_detail);
		detail = null;
		Intent startingIntent = getIntent();

		// The starting intent must carry that bundle and cinema; otherwise detail stays null and
		// reading detail.ID throws.
		if (startingIntent != null) {
			Bundle extras = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
			if (extras != null) {
				detail = (Cinema) extras.getSerializable("cinema");
			}
		}

		cinID = detail.ID;
		ImageView iv = (ImageView) findViewById(R.id.ivCinemaDetail);
		imageLoader = new ImageLoader(getApplicationContext());
		// The picture is loaded only when the image name is longer than four characters: "a.jpg"
		// (5) qualifies, "abcd" does not. The view is tagged with the URL before ImageLoader fills
		// it.
		if (detail.image != null && detail.image.length() > 4) {
			String url = "http://www.theatre-chain.example/DATA/CINEMA/" + detail.image;
			iv.setTag(url);
			imageLoader.DisplayImage(url, this, iv);
		}

		TextView tv1 = (TextView) findViewById(R.id.tvNomDetail);
		tv1.setText(detail.nom);
		TextView tv2 = (TextView) findViewById(R.id.tvAdressDetail);
		tv2.setText(detail.adresse);
		TextView tv3 = (TextView) findViewById(R.id.tvVilleZip);
		tv3.setText(detail.ville + " " + detail.zip);
		Button bt1 = (Button) findViewById(R.id.btCallCinema);
		bt1.setText(detail.tel);
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				try {
					// ACTION_CALL dials at once, with no confirmation screen. Any failure to start
					// the call, such as a refused permission, is only logged.
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + detail.tel));
					startActivity(callIntent);
				} catch (Exception e) {
					Log.e("SampleApp", "Failed to invoke call", e);
				}

			}
		});
		Button bt2 = (Button) findViewById(R.id.btHoraireMovie);
		bt2.setText(R.string.title_horaire);
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				// Passes only the cinema ID. MovieHoraireActivity starts from the tab host's
				// context as an ordinary activity, not swapped into FindGuzzoGroup the way the map
				// is.
				Intent itemIntent = new Intent(MyAppActivity.context, MovieHoraireActivity.class);
				itemIntent.putExtra("cinema", cinID);
				MyAppActivity.context.startActivity(itemIntent);
			}
		});

		Button bt3 = (Button) findViewById(R.id.btCinemaDetailMap);
		bt3.setText(R.string.title_cinema_map);
		bt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				Intent mapIntent = new Intent(CinemaDetail.this, MapDetail.class);
				Bundle localBundle = new Bundle();
				// Passes the whole Cinema in the same bundle layout this screen received.
				localBundle.putSerializable("cinema", detail);
				mapIntent.putExtra(Intent.EXTRA_INTENT, localBundle);
				// Swaps the map in as the view of FindGuzzoGroup, so the tab bar stays visible. CLEAR_TOP
				// recreates an existing "MapDetail", so the map shows this cinema.
				View newView = FindGuzzoGroup.group.getLocalActivityManager().startActivity("MapDetail", mapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				FindGuzzoGroup.group.replaceView(newView);
			}
		});

		Button bt4 = (Button) findViewById(R.id.btCinemaDirection);
		bt4.setText(R.string.direction);
		bt4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				// The coordinates are the raw resource strings, giving a destination such as
				// daddr=45.5,-73.6. The link opens in whichever app handles it.
				Intent directionsIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr=" + detail.latitude + "," + detail.longitude));
				startActivity(directionsIntent);
			}
		});

	}
}
