/*
 * Loads one movie's details in the background. onPreExecute shows an indeterminate progress
 * dialog. doInBackground fetches the answer and merges it into the given Movie. onPostExecute
 * closes the dialog, then either hands the movie to activity.refreshDetails or shows an error
 * alert.
 */
package com.belrinex.cinemasguzzo.utils;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.belrinex.cinemasguzzo.MyAppActivity;
import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.vo.Movie;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONArray;

/**
 * Fetches one movie's details from the URL passed to execute(), adds them to the movie and hands
 * it to the activity on the UI thread.
 */
public class MovieDetailTask extends AsyncTask<String, Movie, Movie> {

	private MyActivity activity;
	private Movie movie;
	private ProgressDialog progressDialog;

	public MovieDetailTask(MyActivity a, Movie m) {
		activity = a;
		movie = m;
	}

	@Override
	protected void onPreExecute() {
		// The dialog is shown on MyAppActivity.context, while its text comes from activity's
		// resources.
		progressDialog = ProgressDialog.show(MyAppActivity.context, "", activity.getResources().getText(R.string.loading_message), true);
	}

	/**
	 * null when offline or when the answer can't be read, which brings up the error alert.
	 */
	@Override
	protected Movie doInBackground(String... urls) {
		if (!Utils.isConnected(activity))
			return null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new URL(urls[0]).openStream()));
			// Only the first line of the answer is read and parsed as a JSON array. Its first
			// object is merged into movie, and that same Movie object is returned.
			movie.updateDetails(new JSONArray(in.readLine()).getJSONObject(0));
			in.close();
			return movie;
		} catch (Exception e) {
			Log.i("Ex", "EXC = " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Movie result) {
		// The dialog is dismissed on both paths, so a failed load never leaves it up. The tests
		// match the alert by its "Erreur: " prefix.
		progressDialog.dismiss();
		if (result != null)
			activity.refreshDetails(result);
		else
			Utils.showSimpleAlert(MyAppActivity.context, "Erreur", "Problème de branchement, vérifiez si votre signal est disponible");
	}
}
