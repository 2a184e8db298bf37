/*
 * Loads a film's showtimes off the UI thread and hands them to the activity. onPreExecute shows a
 * progress dialog, and doInBackground checks the connection and calls fetchHoraires. onPostExecute
 * dismisses the dialog, then passes the list to refreshHoraire or shows an error alert. Null is
 * the one failure signal across these steps.
 */
package com.belrinex.cinemasguzzo.utils;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.belrinex.cinemasguzzo.MyAppActivity;
import com.belrinex.cinemasguzzo.R;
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

/**
 * Tache trouvant les horaires d'un film par cinéma depuis le service web.
 * Ces données sont ensuite transmises à l'activité pour l'affichage.
 */
public class CinemasHoraireTask extends AsyncTask<String, ArrayList<Horaire>, ArrayList<Horaire>> {

    private MyActivity activity;
    private ProgressDialog progressDialog;

    public CinemasHoraireTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        Resources res = activity.getResources();
        // The dialog is shown on MyAppActivity.context rather than on the task's activity;
        // onPostExecute must dismiss it in every case.
        progressDialog = ProgressDialog.show(MyAppActivity.context, "", res.getText(R.string.loading_message), true);
    }

    @Override
    protected ArrayList<Horaire> doInBackground(String... params) {

        ArrayList<Horaire> response = null;
        // Without a connection nothing is fetched, and the null result leads to the error alert.
        if (Utils.isConnected(activity)) {
            try {
                Log.d("ss", "keywor = " + params[0]);
                response = fetchHoraires(params[0]);
            } catch (Exception e) {
                Log.i("Ex", "EXC = " + e);
            }

        }
        return response;
    }

    @Override
    protected void onPostExecute(ArrayList<Horaire> result) {
        progressDialog.dismiss();

        // fetchHoraires returns null on read or parse errors, which also end in the error alert.
        if (result != null) {
            activity.refreshHoraire(result);
        } else {
            Utils.showSimpleAlert(activity, "Erreur", "Erreur de branchement du webservice. Assurez-vous que le signal des données soit disponible.");
        }
    }

    private ArrayList<Horaire> fetchHoraires(String url) {

        // Starts empty, so a response with no lines returns an empty list rather than null, and
        // the activity shows its no-data alert.
        ArrayList<Horaire> listItems = new ArrayList<Horaire>();

        try {

            URL page = new URL(url);

            URLConnection pageConnect = page.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(pageConnect.getInputStream()));
            String ligne;
            // Each line is parsed as its own JSON array. Only its first object is read, and each
            // element of that object's "tableau_cinema" array adds one Horaire, so two elements
            // give two entries.
            while ((ligne = in.readLine()) != null) {
                JSONArray ja = new JSONArray(ligne);
                JSONObject jo = (JSONObject) ja.get(0);

                JSONArray ja1 = jo.getJSONArray("tableau_cinema");

                for (int j = 0; j < ja1.length(); j++) {
                    jo = (JSONObject) ja1.get(j);

                    Horaire horaire = new Horaire(jo, 2);
                    listItems.add(horaire);
                    Log.d("fetch horaire", horaire.toString());

                }

            }
        } catch (MalformedURLException e) {
            // Any of these errors discards entries parsed from earlier lines and returns null.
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
