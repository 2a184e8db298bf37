/*
 * Shows a swipeable pager of movies. The movie list, starting index and type come from the
 * launching intent's bundle and go into a PageAdapter. The adapter is told the selected position
 * when the screen opens and again after every swipe.
 */
package com.belrinex.cinemasguzzo.findguzzo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.PageAdapter;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.util.ArrayList;

/**
 * Pages through a movie list, one MovieDetail a page, opened at the tapped movie. Reads "data",
 * "current" and "type" from the Bundle under Intent.EXTRA_INTENT.
 */
public class ViewPagerMovie extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_movie);

		Bundle b = getIntent().getBundleExtra(Intent.EXTRA_INTENT);
		ArrayList<Movie> data = b.getParcelableArrayList("data");
		int current = b.getInt("current");

		final PageAdapter adapter = new PageAdapter(this, data, b.getInt("type"));
		adapter.set_current_position(current);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// This runs after setAdapter, since the pager has no pages before then; for current 1 in a
		// list of five, the pager opens on the second movie.
		pager.setCurrentItem(current);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				adapter.set_current_position(position);
			}
		});
	}
}
