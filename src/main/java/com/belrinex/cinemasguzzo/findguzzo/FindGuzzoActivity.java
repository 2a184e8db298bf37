/*
 * Lists the cinemas from MyAppActivity.cinemas. Choosing a row opens a screen inside
 * FindGuzzoGroup by replacing the group's view, so the tab bar stays on screen.
 */
package com.belrinex.cinemasguzzo.findguzzo;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belrinex.cinemasguzzo.MyAppActivity;
import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.CinemasArrayAdapter;
import com.belrinex.cinemasguzzo.vo.Cinema;

public class FindGuzzoActivity extends ListActivity {

	CinemasArrayAdapter adapter;

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.cinemas_list);
		adapter = new CinemasArrayAdapter(this, R.layout.cinemas_row,MyAppActivity.cinemas);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
		super.onListItemClick(l, v, position, id);

		// The cinema is the adapter's, the one the row shows: a GPS fix puts a new list in
		// MyAppActivity.cinemas, which this adapter does not show.
		final Cinema cin = adapter.getItem(position);
		// Row 0 is the header entry that fillCinemas puts first, so it opens the map of all
		// cinemas instead of a detail screen.
		if (position == 0) {
			Intent mapIntent = new Intent(FindGuzzoActivity.this, MapCinemasDetail.class);
			 View newView = FindGuzzoGroup.group.getLocalActivityManager().startActivity("MapCinemasDetail",
			 mapIntent).getDecorView();
			 FindGuzzoGroup.group.replaceView(newView);

		} else if (position > 0) {
			Intent detailIntent = new Intent(FindGuzzoActivity.this, CinemaDetail.class);
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("cinema", cin);
			detailIntent.putExtra(Intent.EXTRA_INTENT, localBundle);
			 // CLEAR_TOP recreates an existing "CinemaDetail" activity, so the detail screen shows
			 // the newly chosen cinema.
			 View newView = FindGuzzoGroup.group.getLocalActivityManager().startActivity("CinemaDetail",
			 detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
			 FindGuzzoGroup.group.replaceView(newView);
		}
	}
}
