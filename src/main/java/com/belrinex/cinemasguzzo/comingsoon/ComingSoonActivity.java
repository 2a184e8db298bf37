/*
 * Lists upcoming movies for the Coming Soon tab. On each resume it requests the movie feed through
 * MoviesTask if nothing has been loaded yet. refreshData stores the result and rebinds the list
 * view. The language parameter sent to the server follows the device locale.
 */
package com.belrinex.cinemasguzzo.comingsoon;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.MoviesArrayAdapter;
import com.belrinex.cinemasguzzo.utils.MoviesTask;
import com.belrinex.cinemasguzzo.utils.MyActivity;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.util.ArrayList;
import java.util.Locale;

public class ComingSoonActivity extends MyActivity {

	private ArrayList<Movie> items;
	private MoviesArrayAdapter adapter;
	static final String TAG = "MovAct";
	private ListView lv;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.movies_list);
		lv = (ListView) findViewById(R.id.lvMovies);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posting defers the check and the request until onResume has returned; the runnable still
		// runs on the UI thread.
		new Handler().post(new Runnable() {

			public void run() {
				String language = Locale.getDefault().getLanguage();
				Log.d("LOC : ", language);
				String lang = "";
				// Only French sends "fr"; every other language, English included, sends "en".
				if (language.equalsIgnoreCase("en")) {
					lang = "en";
				} else if (language.equalsIgnoreCase("fr")) {
					lang = "fr";
				} else {
					lang = "en";
				}
				// A fetch happens only while the list is null or empty. Returning to the tab
				// reuses movies already loaded, and an empty result is requested again on the next
				// resume.
				if (items == null) {
					new MoviesTask(ComingSoonActivity.this).execute(new String[] { "http://www.showtimes-app.example/GetJSON.cfm?type=avenir&langue=" + lang });
				} else if (items.size() == 0) {
					new MoviesTask(ComingSoonActivity.this).execute(new String[] { "http://www.showtimes-app.example/GetJSON.cfm?type=avenir&langue=" + lang });
				}

			}
		});
	}

	public void refreshData(final ArrayList<Movie> items) {
		this.items = items;
		// lv.post runs the rebinding on the UI thread, so refreshData may be called from another
		// thread; a new adapter is built over the stored list each time.
		lv.post(new Runnable() {
			public void run() {
				adapter = new MoviesArrayAdapter(ComingSoonActivity.this, R.layout.movies_row, ComingSoonActivity.this.items, 2);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		});
	}
}
