/*
 * Shows one movie's details, built in code: a header row with the poster and a showtimes button,
 * then the title, then a scrolling list of name and value pairs from generateListDetail. onCreate
 * takes the Movie from the intent and draws at once when its description is present. Otherwise
 * onResume starts a MovieDetailTask, and refreshDetails draws the movie it receives. The showtimes
 * button opens CinemasHoraireActivity with the film id.
 */
package com.belrinex.cinemasguzzo.utils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.MyAppActivity;
import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.vo.ItemDetail;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Présentation des détails d'un film
 */
public class MovieDetail extends MyActivity {

    /**
     * A null desription marks a movie whose details are not loaded yet; onCreate and onResume both
     * test it.
     */
    Movie detail;
    String filmId;
    String lang;

    /**
     * Fonction appelé lors du lancement de l'activité
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detail = null;
        Intent startingIntent = getIntent();
        if (startingIntent != null) {
            // Reads the Movie from a bundle stored under EXTRA_INTENT with the key "movie", the
            // packing Top5Activity.showVideo uses.
            Bundle b = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
            if (b != null) {
                detail = (Movie) b.getSerializable("movie");
            }
        }
        // Copied once here, so the showtimes button keeps this id even after refreshDetails
        // replaces detail.
        filmId = detail.filmId;
        // Without a description no content view is set, so the screen stays blank until the loaded
        // movie is drawn.
        if (detail.desription != null) {
            drawData();
        }
    }

    /**
     * N'est lancé que si l'activité reprend du focus (exemple : un onStart ou un onRestart)
     */
    @Override
    public void onResume() {

        super.onResume();

        String language = Locale.getDefault().getLanguage();
        Log.d("LOC : ", language);

        // English and French are kept, compared case-insensitively; any other language falls back
        // to "en".
        if (language.equalsIgnoreCase("en"))
            lang = "en";
        else if (language.equalsIgnoreCase("fr"))
            lang = "fr";
        else
            lang = "en";

        // Runs on each resume but requests only while the description is still null, so coming
        // back after a successful load does not fetch again.
        new Handler().post(new Runnable() {
            public void run() {
                if (detail.desription == null) {
                    new MovieDetailTask(MovieDetail.this, detail).execute("http://www.mobile-api.example/GetJSON.cfm?type=filmDetail&filmID=" + detail.filmId + "&langue=" + lang);
                }
            }
        });

    }

    /**
     * Fonction permettant de rafraichir l'information de l'activité
     *
     */
    @Override
    public void refreshDetails(Movie movie) {
        detail = movie;
        Log.d("DESC", String.valueOf(detail.desription));
        // Each call builds a fresh view tree and replaces the previous content view.
        drawData();

    }

    /**
     * Fonction générant la vue d'information du film
     */
    private void drawData() {

        ArrayList<ItemDetail> items = detail.generateListDetail();

        ImageLoader imageLoader = new ImageLoader(getApplicationContext());

        LinearLayout ll3 = new LinearLayout(this);
        ll3.setOrientation(LinearLayout.VERTICAL);

        // LAYOUT 1
        LinearLayout ll2 = new LinearLayout(this);
        ll2.setGravity(Gravity.CENTER_VERTICAL);
        ll2.setOrientation(LinearLayout.HORIZONTAL);
        ll3.addView(ll2);

        ImageView iv = new ImageView(this);
        // The app icon stays unless filmImage is longer than four characters: "a.jp" keeps the
        // icon, while "a.jpg" is loaded from the film image address.
        iv.setImageResource(R.drawable.ic_app);
        ll2.addView(iv);

        String url = "http://www.film-site.example/DATA/FILM/" + detail.filmImage;
        if (detail.filmImage != null && detail.filmImage.length() > 4) {
            iv.setTag(url);
            imageLoader.DisplayImage(url, this, iv);
        }

        TextView tvv3 = new TextView(this);
        // An empty TextView with weight 1 takes the leftover width, pushing the button column to
        // the right edge.
        tvv3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        tvv3.setText("");
        ll2.addView(tvv3);

        LinearLayout ll6 = new LinearLayout(this);
        ll6.setGravity(Gravity.CENTER_VERTICAL);
        ll6.setOrientation(LinearLayout.VERTICAL);
        ll2.addView(ll6);

        Button bt = new Button(this);
        bt.setText(R.string.title_horaire);
        bt.setTextColor(Color.WHITE);
        bt.setBackgroundResource(R.drawable.btn_trailer);
        bt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent itemIntent = new Intent(MyAppActivity.context, CinemasHoraireActivity.class);
                // The id goes as a plain string extra, which CinemasHoraireActivity reads with
                // getExtras().getString("movie").
                itemIntent.putExtra("movie", filmId);
                MyAppActivity.context.startActivity(itemIntent);
            }
        });
        ll6.addView(bt);

        //affichage : nomFilm
        TextView tv1 = new TextView(this);
        tv1.setText(detail.titre);
        tv1.setTextColor(Color.WHITE);
        tv1.setTypeface(null, Typeface.BOLD);
        tv1.setTextSize(20);

        // The header row and title sit outside the ScrollView, so they stay in place while the
        // detail fields scroll.
        ll3.addView(tv1);

        ScrollView sv = new ScrollView(this);

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        sv.addView(ll);

        // Each ItemDetail becomes a padded vertical block with its field name in bold above its
        // value.
        for (int i = 0; i < items.size(); i++) {
            ItemDetail idd = items.get(i);

            LinearLayout l4 = new LinearLayout(this);
            l4.setOrientation(LinearLayout.VERTICAL);
            l4.setPadding(5, 5, 5, 5);

            TextView tv3 = new TextView(this);
            tv3.setText(idd.fieldName);
            tv3.setTextColor(Color.WHITE);
            tv3.setTypeface(null, Typeface.BOLD);
            tv3.setTextSize(12);
            l4.addView(tv3);

            TextView tv4 = new TextView(this);
            tv4.setText(idd.valeur);
            tv4.setTextColor(Color.WHITE);
            tv4.setTextSize(12);
            l4.addView(tv4);

            ll.addView(l4);
        }

        ll3.addView(sv);
        setContentView(ll3);
    }
}
