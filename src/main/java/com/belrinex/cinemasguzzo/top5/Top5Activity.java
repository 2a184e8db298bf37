/*
 * Lists the top movies. onCreate only binds the ListView. onResume picks a language code from the
 * device locale and, while no movies are held, starts a MoviesTask for the top list in that
 * language. refreshData stores the list it is given and rebuilds the adapter on the UI thread, and
 * showVideo opens MyVideoView with one movie packed in a bundle.
 */
package com.belrinex.cinemasguzzo.top5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import com.belrinex.cinemasguzzo.MyAppActivity;
import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.MoviesArrayAdapter;
import com.belrinex.cinemasguzzo.utils.MoviesTask;
import com.belrinex.cinemasguzzo.utils.MyActivity;
import com.belrinex.cinemasguzzo.utils.MyVideoView;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Activité affichant le top des films :
 * - affichage des films
 *
 */
public class Top5Activity extends MyActivity {

    static final String TAG = "MovAct";
    private MoviesArrayAdapter adapter;
    private ListView lv;

    /**
     * Null until refreshData first runs; onResume treats null and empty alike as nothing loaded.
     */
    private ArrayList<Movie> items;
    String lang;

    /**
     * Fonction appelé lors du lancement de l'activité
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movies_list);
        lv = (ListView) findViewById(R.id.lvMovies);

    }

    /**
     * N'est lancé que si l'activité reprend du focus (exemple : un onStart ou un onRestart)
     */
    @Override
    public void onResume() {

        super.onResume();

        String language = Locale.getDefault().getLanguage();
        Log.d("LOC : ", language);

        // Only English and French are requested, compared case-insensitively; any other language,
        // such as "de", falls back to "en".
        if (language.equalsIgnoreCase("en"))
            lang = "en";
        else if (language.equalsIgnoreCase("fr"))
            lang = "fr";
        else
            lang = "en";

        // The check runs after onResume returns, so a non-empty list kept from an earlier load is
        // not fetched again when the user comes back.
        new Handler().post(new Runnable() {
            public void run() {
                if (items == null)
                    new MoviesTask(Top5Activity.this).execute("http://www.mobile-api.example/GetJSON.cfm?type=top&langue=" + lang);
                else if (items.size() == 0)
                    new MoviesTask(Top5Activity.this).execute("http://www.mobile-api.example/GetJSON.cfm?type=top&langue=" + lang);

            }
        });
    }

    @Override
    public void refreshData(ArrayList<Movie> movies) {

        items = movies;
        // Posting to the ListView makes the adapter swap run on the UI thread, whichever thread
        // calls refreshData.
        lv.post(new Runnable() {
            public void run() {
                adapter = new MoviesArrayAdapter(Top5Activity.this, R.layout.movies_row,
                        items, 0);
                lv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });

    }

    public void showVideo(Movie movie) {
        Intent itemIntent = new Intent(MyAppActivity.context, MyVideoView.class);
        Bundle b = new Bundle();
        b.putSerializable("movie", movie);
        // The movie travels inside a Bundle stored under EXTRA_INTENT, so the receiver must call
        // getBundleExtra(Intent.EXTRA_INTENT) and then read the "movie" key, as MovieDetail does.
        itemIntent.putExtra(Intent.EXTRA_INTENT, b);
        MyAppActivity.context.startActivity(itemIntent);
    }
}
