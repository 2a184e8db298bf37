/*
 * Binds Horaire items to rows of the cinemas_row layout, with the original-version title in the
 * first text view and the French title in the second.
 */
package com.belrinex.cinemasguzzo.findguzzo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.vo.Horaire;

import java.util.List;

public class MovieHoraireAdapter extends ArrayAdapter<Horaire> {

	private Activity activity;
	private List<Horaire> items;
	int resource;
	LayoutInflater vi;

	public MovieHoraireAdapter(Activity a, int textViewResourceId,
			List<Horaire> objects) {
		// items refers to the same list handed to ArrayAdapter, so the adapter's positions index
		// it directly.
		super(a.getApplicationContext(), textViewResourceId, objects);
		this.activity = a;
		items = objects;
	}

	public static class ViewHolder {
		public TextView text1;
		public TextView text2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		ViewHolder holder;

		// A row is inflated only when there is no view to recycle. Its TextViews are cached in a
		// ViewHolder tag, so recycled rows skip findViewById.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.cinemas_row, null);
			holder = new ViewHolder();
			holder.text1 = (TextView) v.findViewById(R.id.tvNomCinema);
			holder.text2 = (TextView) v.findViewById(R.id.tvVilleCinema);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		final Horaire im = items.get(position);
		if (im != null) {

			if (holder.text1 != null) {
				holder.text1.setText(im.titreFilmVA);
			}
			if (holder.text2 != null) {
				holder.text2.setText(im.titreFilmVF);
			}
		}

		return v;
	}

}
