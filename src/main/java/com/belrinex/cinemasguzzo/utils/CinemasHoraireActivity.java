/*
 * Shows one film's showtimes grouped by cinema. onCreate reads the film id and posts a
 * CinemasHoraireTask request with a language code from the device locale. refreshHoraire receives
 * the list and either calls fillData, which builds the whole screen in code and replaces the
 * content view, or shows an alert when the list is empty. The horaire_movies layout set first
 * stays visible while loading and after that alert.
 */
package com.belrinex.cinemasguzzo.utils;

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
import com.belrinex.cinemasguzzo.vo.Horaire;
import com.belrinex.cinemasguzzo.vo.MiniHoraire;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Affiche les horaires d'un film, regroupés par cinéma,
 * en version française et en version originale.
 */
public class CinemasHoraireActivity extends MyActivity {

    String detail = null;
    /**
     * Null until refreshHoraire runs; the posted request starts only while it is still null.
     */
    ArrayList<Horaire> items;

    /**
     * Fonction appelé lors du lancement de l'activité
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.horaire_movies);


        Intent startingIntent = getIntent();
        if (startingIntent != null) {

            // The id comes from the plain extras because MovieDetail sends it with
            // putExtra("movie", filmId), not inside a bundle.
            Bundle b = startingIntent.getExtras();
            if (b != null) {
                detail = b.getString("movie");
            }
        }

        // Posting defers the request until onCreate has finished.
        new Handler().post(new Runnable() {
            public void run() {

                String language = Locale.getDefault().getLanguage();
                Log.d("LOC : ", language);
                String lang;

                // English and French are kept, compared case-insensitively; any other language
                // falls back to "en".
                if (language.equalsIgnoreCase("en"))
                    lang = "en";
                else if (language.equalsIgnoreCase("fr"))
                    lang = "fr";
                else
                    lang = "en";

                if (items == null) {
                    String url = "http://www.mobile-api.example/GetJSON.cfm?type=horaireFilm&filmID=" + detail
                            + "&langue=" + lang;
                    new CinemasHoraireTask(CinemasHoraireActivity.this).execute(url);

                }

            }
        });
    }

    /**
     * Lors du chargement de la liste des horaires depuis le service web
     *
     */
    @Override
    public void refreshHoraire(ArrayList<Horaire> horaires) {
        // An empty list leaves the initial layout on screen under the no_data_available_cinema
        // alert.
        items = horaires;

        if (items.size() > 0)
            fillData();
        else {
            String mess = getResources().getText(R.string.no_data_available_cinema).toString();
            Utils.showSimpleAlert(this, "Information", mess);
        }
    }

    /**
     * Fonction générant la vue des horaires du film
     */
    private void fillData() {
        // The view tree is one ScrollView holding a vertical LinearLayout, to which rows are
        // appended in list order.
        ScrollView sv = new ScrollView(this);

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        sv.addView(ll);

        Horaire h;
        for (int i = 0; i < items.size(); i++) {
            h = items.get(i);

            // A cinema whose siDisponible() is false adds nothing, not even its name.
            if (h.siDisponible()) {
                //Affichage
                //affichage : nomCinema
                TextView tv1 = new TextView(this);
                tv1.setText(h.nomCinema);
                tv1.setTextColor(Color.WHITE);
                tv1.setTypeface(null, Typeface.BOLD);
                tv1.setTextSize(20);
                ll.addView(tv1);

                TextView tv2;
                MiniHoraire mh;

                // A version header appears only when that version has at least one entry, so a
                // cinema with French showings only gets no original-version section.
                if (h.horaireFR.size() > 0) {
                    tv2 = new TextView(this);
                    tv2.setText(R.string.french_version);
                    tv2.setTextColor(Color.WHITE);
                    tv2.setTypeface(null, Typeface.BOLD);
                    tv2.setTextSize(14);
                    ll.addView(tv2);

                    //For each Fr horaire
                    for (int j = 0; j < h.horaireFR.size(); j++) {
                        // Each MiniHoraire adds two rows: its days in bold, then its hours.
                        mh = h.horaireFR.get(j);

                        TextView tv3 = new TextView(this);
                        tv3.setText(mh.listeJours);
                        tv3.setTypeface(null, Typeface.BOLD);
                        tv3.setTextSize(14);
                        ll.addView(tv3);

                        TextView tv4 = new TextView(this);
                        tv4.setText(mh.heures);
                        tv4.setTextSize(14);
                        ll.addView(tv4);
                    }
                }

                // Same layout as the French block, under the original-version header.
                if (h.horaireEN.size() > 0) {
                    tv2 = new TextView(this);
                    tv2.setText(R.string.originial_horaire);
                    tv2.setTextColor(Color.WHITE);
                    tv2.setTypeface(null, Typeface.BOLD);
                    tv2.setTextSize(14);
                    ll.addView(tv2);

                    //For each En horaire
                    for (int j = 0; j < h.horaireEN.size(); j++) {
                        mh = h.horaireEN.get(j);

                        TextView tv3 = new TextView(this);
                        tv3.setText(mh.listeJours);
                        tv3.setTypeface(null, Typeface.BOLD);
                        tv3.setTextSize(14);
                        ll.addView(tv3);

                        TextView tv4 = new TextView(this);
                        tv4.setText(mh.heures);
                        tv4.setTextSize(14);
                        ll.addView(tv4);
                    }
                }
            }
        }

        // If every cinema is unavailable, the list is still not empty, so no alert is shown and
        // the screen becomes an empty scroll view.
        setContentView(sv);
    }
}
