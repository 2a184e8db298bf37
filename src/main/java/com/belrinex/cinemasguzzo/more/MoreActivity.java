/*
 * Lists the More menu entries from a string array and, on tap, starts the matching screen inside
 * the shared MoreGroup container rather than as a separate activity: entry 0 opens the search
 * screen, entry 1 opens the about screen, and other positions do nothing.
 */
package com.belrinex.cinemasguzzo.more;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belrinex.cinemasguzzo.R;

public class MoreActivity extends ListActivity {

	private String[] items;
	private ListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mores_list);

		fillData();

	}

	public void fillData() {
		// Item labels come from the more_items resource, and their order must match the positions
		// checked in onListItemClick.
		items = getResources().getStringArray(R.array.more_items);

		MoreAdapter moreAdapter = new MoreAdapter(this, R.layout.more_row, items);

		this.setListAdapter(moreAdapter);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		if (position == 0) {

			Intent i = new Intent(this, SearchDetail.class);

			/* Put extra Data */
			String item_name = (String) this.getListAdapter().getItem(position);

			i.putExtra("city_name", item_name);

			// Starts the child under the id "SearchDetail" in MoreGroup's local activity manager
			// and swaps its decor view in as the group's displayed content.
			View view = MoreGroup.group
					.getLocalActivityManager()
					.startActivity("SearchDetail",
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView();

			MoreGroup.group.replaceView(view);
		} else if (position == 1) {
			Intent i = new Intent(this, AboutDetail.class);

			/* Put extra Data */
			String item_name = (String) this.getListAdapter().getItem(position);

			i.putExtra("city_name", item_name);

			View view = MoreGroup.group
					.getLocalActivityManager()
					.startActivity("AboutDetail",
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView();

			MoreGroup.group.replaceView(view);

		}

	}

}
