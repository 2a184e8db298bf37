/*
 * Shows the movies currently playing: on resume it fetches the list through MoviesTask using the
 * locale's language code, and refreshData installs the result into the list view. A loaded
 * non-empty list is kept across later resumes, so returning to the screen does not fetch again.
 */
package com.belrinex.cinemasguzzo.nowplaying;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.MoviesArrayAdapter;
import com.belrinex.cinemasguzzo.utils.MoviesTask;
import com.belrinex.cinemasguzzo.utils.MyActivity;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.util.ArrayList;
import java.util.Locale;

public class NowPlayingActivity extends MyActivity {


    static final String TAG = "MovAct";
	private ArrayList<com.belrinex.cinemasguzzo.vo.Movie> items;
    private MoviesArrayAdapter adapter;
    private ListView lv;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
		  setContentView(R.layout.movies_list);
		  
		  lv = (ListView) findViewById(R.id.lvMovies);
    }

   
    @Override
    public void onResume() {
          super.onResume();

          // The fetch is posted to a Handler on the calling thread, so it runs after onResume
          // returns rather than inside it.
          new Handler().post(new Runnable() {
                public void run() {
                	
                	String lang;
                    // Unlike SearchDetail, this uses the ISO language code, so "en" and "fr" map
                    // to themselves and any other code, such as "de", falls back to "en".
                    String language=Locale.getDefault().getLanguage();
                    Log.d("LOC : ", language); 
                    if(language.equalsIgnoreCase("en"))
                    {
                  	  //Language is english
                    	lang ="en";
                    }
                    else if(language.equalsIgnoreCase("fr"))
                    {
                  	  //Language is french
                    	lang ="fr";
                    }
                    else
                    {
                    	lang ="en";
                    }
                    
       		 		// A fetch starts when no list has arrived yet or the last one was empty; a
       		 		// loaded list skips it.
       		 		if(items == null)
       		 		{
       		 			new MoviesTask(NowPlayingActivity.this).execute("http://www.movies-app.example/GetJSON.cfm?type=affiche&langue=" + lang);
       		 		}
       		 		else if(items.size() == 0)
       		 		{
       		 			new MoviesTask(NowPlayingActivity.this).execute("http://www.movies-app.example/GetJSON.cfm?type=affiche&langue=" + lang);
       		 		}
    
                }
          });
    }
    
    @Override
    public void refreshData(ArrayList<com.belrinex.cinemasguzzo.vo.Movie> lm) 
	{

		items = lm;
		 
		 // The adapter is rebuilt and set on the UI thread through the list view's post.
		 lv.post(new Runnable() {
	         @Override
			public void run() {
	                adapter = new MoviesArrayAdapter(NowPlayingActivity.this, R.layout.movies_row, items, 1);
	                lv.setAdapter(adapter);
	                adapter.notifyDataSetChanged();
	         }
	  });
        }
    
   
}
