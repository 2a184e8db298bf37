/*
 * Downloads a showtimes feed in the background and hands the parsed Horaire list to the calling
 * MyActivity. onPreExecute shows a modal progress dialog on MyAppActivity.context, and
 * doInBackground fetches and parses the first URL given. onPostExecute runs on the UI thread,
 * dismisses the dialog, and either calls refreshHoraire or shows a French error alert. A null
 * result stands for every failure: no connection, a network or parse error, or any other
 * exception.
 */
package com.belrinex.cinemasguzzo.findguzzo;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.belrinex.cinemasguzzo.MyAppActivity;
import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.MyActivity;
import com.belrinex.cinemasguzzo.utils.Utils;
import com.belrinex.cinemasguzzo.vo.Horaire;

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

public class HoraireMoviesTask extends AsyncTask<String, ArrayList<Horaire>, ArrayList<Horaire>> {

	private ProgressDialog progressDialog;
	private MyActivity activity;

	public HoraireMoviesTask(final MyActivity a) {
		activity = a;
	}

	@Override
	protected void onPreExecute() {
		Resources res = activity.getResources();
		// The dialog is attached to the tab activity held in MyAppActivity.context, which must
		// already exist; its text comes from the calling activity's resources.
		progressDialog = ProgressDialog.show(MyAppActivity.context, "", res.getText(R.string.loading_message), true);
	}

	/**
	 * The system calls this to perform work in the UI thread and delivers the result from doInBackground()
	 */
	protected void onPostExecute(final ArrayList<Horaire> result) {
		progressDialog.dismiss();
		// Every null result, offline or failed, gets the same alert; an empty list is still passed
		// to refreshHoraire.
		if (result != null) {
			activity.refreshHoraire(result);
		} else {
			Utils.showSimpleAlert(MyAppActivity.context, "Erreur", "Erreur de branchement du webservice. Assurez-vous que le signal des donn\u00e9es soit disponible.");
		}
	}

	@Override
	protected ArrayList<Horaire> doInBackground(final String... urls) {

		// Without a connection, no request is made and null is returned. Only urls[0] is used.
		if (Utils.isConnected(activity)) {
			try {
				Log.d("ss", "keywor = " + urls[0]);
				return fetchHoraires(urls[0]);
			} catch (Exception e) {
				Log.i("Ex", "EXC = " + e);
				return null;
			}
		}
		return null;
	}

	/**
	 * Each response line must be a JSON array whose first object holds "tableau_film". Each
	 * element becomes one Horaire. An I/O or parse error returns null, which leads to the alert.
	 */
	private ArrayList<Horaire> fetchHoraires(final String url) {

		ArrayList<Horaire> items = new ArrayList<Horaire>();
		try {
			URL page = new URL(url);
			URLConnection pageConnect = page.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(pageConnect.getInputStream()));

			String str;
			// Each line is parsed as its own JSON document and its films are appended, so a
			// two-line response yields the films of both lines in order.
			while ((str = in.readLine()) != null) {
				JSONArray json = new JSONArray(str);
				// If the array's first element is not an object, this cast throws
				// ClassCastException, which is not caught here; doInBackground turns it into null.
				JSONObject jobj = (JSONObject) json.get(0);
				JSONArray ja = jobj.getJSONArray("tableau_film");

				for (int i = 0; i < ja.length(); i++) {
					jobj = (JSONObject) ja.get(i);
					Horaire horaire = new Horaire(jobj, 1);
					items.add(horaire);
					Log.d("fetch horaire", horaire.toString());
				}
			}
		} catch (final MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (final IOException e) {
			e.printStackTrace();
			return null;
		} catch (final JSONException e) {
			e.printStackTrace();
			return null;
		}
		return items;

	}
}
