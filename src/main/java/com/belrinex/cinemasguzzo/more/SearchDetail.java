/*
 * Searches movies by title: the search button hides the keyboard, builds a request URL from the
 * encoded title and a language code, and hands it to MoviesTask along with this activity.
 * refreshData stores the returned list and installs a new adapter on the list view, and tapping a
 * row opens MovieDetail inside MoreGroup with the chosen movie attached.
 */
package com.belrinex.cinemasguzzo.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.MovieDetail;
import com.belrinex.cinemasguzzo.utils.MoviesArrayAdapter;
import com.belrinex.cinemasguzzo.utils.MoviesTask;
import com.belrinex.cinemasguzzo.utils.MyActivity;
import com.belrinex.cinemasguzzo.utils.Utils;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.util.ArrayList;

public class SearchDetail extends MyActivity {
	
	/**
	 * Stays null until refreshData runs; the item click listener reads positions from it.
	 */
	private ArrayList<Movie> items;
    private MoviesArrayAdapter adapter;
    private ListView lv;
    EditText et;
    String searchTitle;
    static Context context;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_detail);

        context = this;
        
        lv = (ListView) findViewById(R.id.lvSearch);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

             public void onItemClick(AdapterView<?> a, View v, int position, long l) {
                   // The row position indexes straight into items, which matches the adapter built
                   // from the same list.
                   Movie im = items.get(position);
                   Intent itemintent = new Intent(SearchDetail.this,
                                       MovieDetail.class);
                   Bundle b = new Bundle();
                   // The Movie travels serialized under "movie" inside a Bundle stored as
                   // Intent.EXTRA_INTENT. The receiver has to read both keys.
                   b.putSerializable("movie", im);
                   itemintent.putExtra(Intent.EXTRA_INTENT, b);
                   // MovieDetail is started within MoreGroup's local activity manager, and its
                   // decor view replaces the search screen there.
                   View view = MoreGroup.group
                         .getLocalActivityManager()
                         .startActivity(
                               "MovieDetail",
                               itemintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                         .getDecorView();
                   MoreGroup.group.replaceView(view);
             }
       });
		
		et=(EditText)findViewById(R.id.etSearch);
		 Button b1=(Button)findViewById(R.id.btSearch);
		 b1.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                  InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
               imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                  searchTitle = et.getText().toString();
                  // The title is URI-encoded before it fills the film parameter, so "Star Wars" is
                  // sent as Star%20Wars.
                  String requestURL = String.format("http://www.movies-app.example/GetJSON.cfm?type=recherche&film=%s", Uri.encode(searchTitle));
                    
              String lang;
              
              String language=Utils.getCurrentDeviceDisplayLanguage ();
              Log.d("LOC : ", language); 
              // The display language name decides the langue parameter: English gives en, French
              // gives fr, and anything else falls back to en.
              if(language.equalsIgnoreCase("english"))
              {
            	  //Language is english
            	  lang ="en";
              }
              else if(language.equalsIgnoreCase("fran\u00e7ais"))
              {
            	  //Language is french
            	  lang ="fr";
              }
              else
              {
            	  
            	  lang ="en";
              }
              
              requestURL += "&langue=" + lang;
                  
                  new MoviesTask(SearchDetail.this).execute(requestURL);
            }
   });
		  
		  
	}

	
	@Override
	public void refreshData(ArrayList<Movie> lm) 
	{

		items = lm;
		
		 Log.d("DEBUG",String.valueOf(items.size()) );
		 // Posting to the list view runs the adapter swap on the UI thread, so refreshData can be
		 // called from another thread. A fresh adapter is built for each result list rather than
		 // updating the old one.
		 lv.post(new Runnable() {
	         public void run() {
	                adapter = new MoviesArrayAdapter(SearchDetail.this, R.layout.movies_row, items, 3);

	                lv.setAdapter(adapter);
	                adapter.notifyDataSetChanged();
	         }
	  });
        }
	

	/**
	 * Returning false here keeps any options menu from being shown for this screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}


	/**
	 * No menu items are handled, so every selection is reported as unhandled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}
}
