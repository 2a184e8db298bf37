/*
 * Binds Horaire entries to horaire_cinemas_row rows with two text fields, the cinema name and the
 * entry's ID, reusing recycled rows through a ViewHolder kept in each row's tag.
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
import com.belrinex.cinemasguzzo.vo.Horaire;

import java.util.List;

public class CinemasHoraireAdapter extends ArrayAdapter<Horaire> {
    private List<Horaire> items;
    int resource;
    LayoutInflater vi;

    private Activity activity;

    public CinemasHoraireAdapter(Activity activity, int _resource, List<Horaire> listitems) {
        super(activity.getApplicationContext(), _resource, listitems);
        this.activity = activity;
        items = listitems;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;

        // The row is inflated and its TextViews looked up only when no recycled view is offered;
        // the layout is fixed whatever resource id the constructor got.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.horaire_cinemas_row, null);
            holder = new ViewHolder();

            holder.text1 = (TextView) v.findViewById(R.id.tvHoraireNomCinema);
            holder.text2 = (TextView) v.findViewById(R.id.tvHoraireHeuresJours);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }


        Horaire horaire = items.get(position);

        // A null entry leaves the texts a recycled row already had.
        if (horaire != null) {

            if (holder.text1 != null) {
                holder.text1.setText(horaire.nomCinema);
            }
            if (holder.text2 != null) {
                holder.text2.setText(horaire.ID);
            }

        }
        return v;
    }

    /**
     * Caches the row's two TextViews so binding needs no findViewById.
     */
    public static class ViewHolder {
        public TextView text1;
        public TextView text2;
    }
}
