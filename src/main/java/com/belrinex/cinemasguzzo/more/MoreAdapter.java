/*
 * Binds each More menu label into a row view, reusing recycled rows and caching the row's text
 * view in a ViewHolder tag, so the lookup happens only when a row is first inflated.
 */
package com.belrinex.cinemasguzzo.more;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.R;

public class MoreAdapter extends ArrayAdapter<String> {

	private Activity activity;
	private String[] items;
	LayoutInflater vi;
	int resource;

	public static class ViewHolder {
		public TextView text1;
	}

	public MoreAdapter(Activity a, int _resource, String[] listitems) {
		super(a.getApplicationContext(), _resource, listitems);

		this.activity = a;
		this.items = listitems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		// A new row is inflated from more_row whatever resource id the constructor received;
		// recycled rows carry their holder in the tag.
		if (v == null) {

			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.more_row, null);

			holder = new ViewHolder();
			holder.text1 = (TextView) v.findViewById(R.id.tvMore);

			v.setTag(holder);
		} else
			holder = (ViewHolder) v.getTag();

		// The selection background is reset on every call, so recycled rows show it too.
		v.setBackgroundResource(R.drawable.listview_selectioncolor);
		
		String im = items[position];

		if (im != null && holder.text1 != null) {
			holder.text1.setText(im);
		}
		return v;

	}

}
