/*
 * Loads a cinema's showtimes and builds a scrolling list of them in code. onCreate reads the
 * cinema ID extra and gives HoraireMoviesTask a URL that carries that ID and a language code.
 * refreshHoraire receives the resulting Horaire list, and fillData replaces the screen with
 * generated views for each film version and showtime.
 */
package com.belrinex.cinemasguzzo.findguzzo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.MyActivity;
import com.belrinex.cinemasguzzo.utils.Utils;
import com.belrinex.cinemasguzzo.vo.Horaire;
import com.belrinex.cinemasguzzo.vo.MiniHoraire;

import java.util.ArrayList;

public class MovieHoraireActivity extends MyActivity {

	ArrayList<Horaire> items;
	/**
	 * Cinema ID from the cinema string extra; it stays null if the intent has no extras.
	 */
	String detail = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.horaire_movies);

		Intent startingIntent = getIntent();
		if (startingIntent != null) {
			Bundle bundle = startingIntent.getExtras();
			if (bundle != null) {
				detail = bundle.getString("cinema");
			}
		}

		Handler handler = new Handler();
		// Posting defers the request until the main thread finishes its current work, including
		// the rest of onCreate.
		handler.post(new Runnable() {

			@Override
			public void run() {
				// URL String

				String lang = "en";
				String url = "";
				// The display language name picks the code: english gives en, français gives fr,
				// and any other language falls back to en.
				String loc = Utils.getCurrentDeviceDisplayLanguage();
				Log.d("LOC : ", loc);
				if (loc.equalsIgnoreCase("english")) {
					lang = "en";
				} else if (loc.equalsIgnoreCase("fran\u00e7ais")) {
					lang = "fr";
				} else {
					lang = "en";
				}

				// The request goes out only while no schedule has been loaded into items.
				if (items == null) {

					url = "http://www.movies-mobile.example/GetJSON.cfm?type="
							+ "horaireCinema" + "&cinemaID=" + detail
							+ "&langue=" + lang;

					new HoraireMoviesTask(MovieHoraireActivity.this)
							.execute(url);
				}
			}
		});

	}

	/**
	 * An empty list shows an alert with the no_data_available_cinema text and builds no views.
	 */
	@Override
	public void refreshHoraire(ArrayList<Horaire> horaires) {
		items = horaires;
		if (items.size() > 0) {
			fillData();
		} else {
			String mess = getResources().getText(R.string.no_data_available_cinema).toString();
			Utils.showSimpleAlert(MovieHoraireActivity.this, "Information",
					mess);
		}

	}

	// dynamically fill in the data
	private void fillData() {

		ScrollView sv = new ScrollView(this);

		LinearLayout ll = new LinearLayout(this);

		ll.setOrientation(LinearLayout.VERTICAL);

		sv.addView(ll);

		// Films whose siDisponible is false are skipped. Each other film gets a French block and
		// an original-version block, each only when its list is non-empty. For example, two French
		// entries and no English ones add a title, a label and two day/hour pairs, which makes six
		// TextViews.
		for (int i = 0; i < items.size(); i++) {

			Horaire h = items.get(i);

			if (!h.siDisponible()) {
				continue;
			}

			if (h.horaireFR.size() > 0) {
				TextView tv = new TextView(this);
				tv.setText(h.titreFilmVF);
				tv.setTextColor(Color.WHITE);
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextSize(20);
				ll.addView(tv);

				TextView tv1 = new TextView(this);
				tv1.setText(R.string.french_version);
				tv1.setTextColor(Color.WHITE);
				tv1.setTypeface(null, Typeface.BOLD);
				tv1.setTextSize(14);
				ll.addView(tv1);

				for (int j = 0; j < h.horaireFR.size(); j++) {
					MiniHoraire mh = h.horaireFR.get(j);
					TextView tvJ = new TextView(this);
					tvJ.setText(mh.listeJours);
					tvJ.setTypeface(null, Typeface.BOLD);
					tvJ.setTextSize(14);
					ll.addView(tvJ);

					TextView tvH = new TextView(this);
					tvH.setText(mh.heures);
					tvH.setTextSize(14);
					ll.addView(tvH);
				}
			}

			if (h.horaireEN.size() > 0) {
				TextView tv = new TextView(this);
				tv.setText(h.titreFilmVA);
				tv.setTextColor(Color.WHITE);
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextSize(20);
				ll.addView(tv);

				TextView tv1 = new TextView(this);
				tv1.setText(R.string.originial_horaire);
				tv1.setTextColor(Color.WHITE);
				tv1.setTypeface(null, Typeface.BOLD);
				tv1.setTextSize(14);
				ll.addView(tv1);

				for (int j = 0; j < h.horaireEN.size(); j++) {
					MiniHoraire mh = h.horaireEN.get(j);
					TextView tvJ = new TextView(this);
					tvJ.setText(mh.listeJours);
					tvJ.setTypeface(null, Typeface.BOLD);
					tvJ.setTextSize(14);
					ll.addView(tvJ);

					TextView tvH = new TextView(this);
					tvH.setText(mh.heures);
					tvH.setTextSize(14);
					ll.addView(tvH);
				}
			}

		}

		// Replaces the horaire_movies layout set in onCreate with the generated ScrollView.
		setContentView(sv);

	}

}
