/*
 * Base activity for the screens that MoviesTask calls back into. Its three refresh hooks only log,
 * so a subclass overrides the hook for the data it loads.
 */
package com.belrinex.cinemasguzzo.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.belrinex.cinemasguzzo.vo.Horaire;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.util.ArrayList;

public class MyActivity extends Activity {
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  /**
   * MoviesTask calls this on the UI thread with the parsed list, which may be empty.
   */
  public void refreshData(ArrayList<Movie> list)
  {
	  Log.d("Refresh Movie", "ssss");
  }
  
  public void refreshHoraire(ArrayList<Horaire> list)
  {
	  Log.d("Refresh Movie", "ssss");
  }
  
  public void refreshDetails(Movie m)
  {
	  Log.d("Refresh Movie Details", "ssss");
  }
}
