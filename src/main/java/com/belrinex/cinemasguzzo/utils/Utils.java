/*
 * Stateless static helpers: a connectivity check, a one-button alert and the language name of the
 * default locale.
 */
package com.belrinex.cinemasguzzo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Helpers shared by the screens and tasks: network state, simple alerts and the display language.
 */
public class Utils {

	/**
	 * True when an active network is connected.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline instead of failing.
		return info != null && info.isConnected();
	}

	/**
	 * Shows an alert with a title, a message and an OK button that closes it.
	 */
	public static void showSimpleAlert(Context context, String title, String message) {
		// A null listener on the positive button still lets the button close the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	/**
	 * The device language named in itself, e.g. "English" or "français".
	 */
	public static String getCurrentDeviceDisplayLanguage() {
		return Locale.getDefault().getDisplayLanguage();
	}
}
