/*
 * Turns a list of Cinema objects into rows showing name, town and distance, reusing recycled row
 * views through a ViewHolder kept in each row's tag.
 */
package com.belrinex.cinemasguzzo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.vo.Cinema;

import java.util.List;

/**
 * Adapter pour l'affichage des cinémas dans la liste.
 */
public class CinemasArrayAdapter extends ArrayAdapter<Cinema> {
    private List<Cinema> items;
    int resource;
    LayoutInflater vi;

    private Activity activity;

    /**
     * The same list object is handed to ArrayAdapter and kept in items, so the positions getView
     * reads match the adapter's count.
     */
    public CinemasArrayAdapter(Activity activity, int _resource, List<Cinema> listitems) {
        super(activity.getApplicationContext(), _resource, listitems);
        this.activity = activity;
        items = listitems;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;

        // A row is inflated from cinemas_row, whatever resource id the constructor got, and its
        // TextViews are looked up only when no recycled view is offered; a recycled row takes its
        // holder from the tag.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.cinemas_row, null);
            holder = new ViewHolder();

            holder.text1 = (TextView) v.findViewById(R.id.tvNomCinema);
            holder.text2 = (TextView) v.findViewById(R.id.tvVilleCinema);
            holder.text3 = (TextView) v.findViewById(R.id.tvDistance);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        v.setBackgroundResource(R.drawable.listview_selectioncolor);

        Cinema cinema = items.get(position);
        if (cinema != null) {

            if (holder.text1 != null) {
                holder.text1.setText(cinema.nom);
            }
            if (holder.text2 != null) {
                holder.text2.setText(cinema.ville);
            }
            if (holder.text3 != null) {
                // A distance of zero or less shows an empty label. 3.456 gives "3.46 km", with the
                // decimal separator of the default locale, so "3,46 km" in French.
                if (cinema.distance > 0) {
                    String texte = String.format("%.02f", cinema.distance);
                    holder.text3.setText(texte + " km");
                } else
                    holder.text3.setText("");
            }
        }
        return v;
    }

    public static class ViewHolder {
        public TextView text1;
        public TextView text2;
        public TextView text3;
    }

}
