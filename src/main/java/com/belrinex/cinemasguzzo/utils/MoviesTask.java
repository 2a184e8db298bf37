/*
 * Downloads a movie list in the background and hands it to the activity. onPreExecute shows a
 * progress dialog, and doInBackground checks connectivity before fetching the URL given as the
 * first argument. onPostExecute dismisses the dialog, then calls activity.refreshData on success
 * or shows an error alert when the result is null. A missing connection and any fetch failure both
 * give null, so they show the same alert.
 */
package com.belrinex.cinemasguzzo.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.belrinex.cinemasguzzo.MyAppActivity;
import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoviesTask extends AsyncTask<String, ArrayList<Movie>, ArrayList<Movie>> {

  private MyActivity activity;
  /**
   * Created in onPreExecute and dismissed in onPostExecute, which both run on the UI thread.
   */
  private ProgressDialog progressDialog;


  public MoviesTask(MyActivity a) {
    activity = a;
  }

  @Override
  protected void onPreExecute() {
    Resources res = activity.getResources();
    // The dialog has an empty title and is indeterminate (true), and it stays up until
    // onPostExecute.
    progressDialog= ProgressDialog.show(MyAppActivity.context, "", res.getText(R.string.loading_message), true);
  }

  @Override
  protected ArrayList<Movie> doInBackground(String... arg0) {

    ArrayList<Movie> items = null;

    // Without a connection no request is made, and null leads to the error alert.
    if(!Utils.isConnected(activity))
      return items;

    try{
      Log.d("ss", "keywor = "+ arg0[0]);
      // execute must be called with at least one string. Otherwise the index error is caught below
      // and also yields null.
      items =  fetchMovies(arg0[0]);
    }
    catch(Exception e)
    {
      Log.i("Ex", "EXC = "+e);
    }
    return items;
  }

  @Override
  protected void onPostExecute(ArrayList<Movie> result) {	

    // The dialog is dismissed first so it never stays over the alert or the refreshed list.
    progressDialog.dismiss();

    if(result != null)
      activity.refreshData(result);
    else {
      AlertDialog al = new AlertDialog.Builder(
          MyAppActivity.context).setTitle("Erreur").setMessage(
          "Problème de branchement, vérifiez si votre signal est disponible").create();

      // The listener does nothing; pressing an AlertDialog button dismisses the alert by itself.
      al.setButton("OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface arg0, int arg1) {
          return;
        }
      });

      al.show();	
    }
  }

  /**
   * URL, network and JSON errors return null, which brings up the error dialog.
   */
  private ArrayList<Movie> fetchMovies(String url) {
    // An empty response returns this empty list, not null, so refreshData still runs with no
    // movies.
    ArrayList<Movie> listItems = new ArrayList<Movie>();	

    try {
      URL page = new URL(url);
      URLConnection pageConnect = page.openConnection();

      BufferedReader in = new BufferedReader(new InputStreamReader(pageConnect.getInputStream()));

      // Each line of the response is a JSON array of movies
      String line;
      // Movies from every line are appended in order, so two lines of 3 and 2 entries give 5
      // movies.
      while ((line = in.readLine()) != null) {
        // A line that is not a JSON array makes the fetch return null.
        JSONArray ja = new JSONArray(line);

        for (int i = 0; i < ja.length(); i++) {
          // An element that is not an object throws ClassCastException, which is not caught here.
          // It reaches doInBackground's catch and gives null.
          JSONObject jo = (JSONObject) ja.get(i);
          // Movie's constructor handles its own JSON errors, so an entry with a missing key adds a
          // partly filled movie instead of failing the fetch.
          Movie movie = new Movie(jo);			
          listItems.add(movie);
          Log.d("fetch inscription", movie.toString());
        }
      }

    } catch (MalformedURLException e) {

      e.printStackTrace();
      return null;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
    return listItems;

  }

}
