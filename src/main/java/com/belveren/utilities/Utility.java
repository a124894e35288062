/*
 * Stateless helpers, plus public static fields that screens write and read to pass choices along.
 * The fields live as long as the process, so a value set by one screen stays until another screen
 * overwrites it. Nothing here resets them.
 */
package com.belveren.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Stack;

/**
 * Static helpers shared by every screen (connection check, fonts, messages, app lookups) and the
 * few values the screens hand to one another.
 */
public class Utility {

	private static final String TAG = Utility.class.getSimpleName();

	/** Header title for TodayMatchesFragment, set before the fragment is created. */
	public static String MATCH_FRAGMENT = "";
	/** Team, match and team name chosen for rating; "" while nothing is chosen. */
	public static String mTeamIdForRating = "";
	public static String mMatchIdForRating = "";
	public static String mTeamNameForRating = "";
	/** Fragments hidden behind the one on screen, shown again by the back buttons. */
	public static Stack<Fragment> myStack = new Stack<Fragment>();

	/** The team logos' base URL: the setting belveren.logo.url, else the caller's own fixed path. */
	public static String logoBaseUrl(String fixedBase) {
		// System.getProperty returns the default only when the key is unset. With no setting, the
		// caller's fixed base is used unchanged, and an empty setting comes back as empty rather
		// than being replaced.
		return System.getProperty("belveren.logo.url", fixedBase);
	}

	/**
	 * Returns true only when the active network is connected. A null context gives false.
	 */
	public static boolean isConnectiongToInternet(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both a missing service and no active network give false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Walks the view tree and gives every TextView the app's (system) typeface, keeping its style.
	 */
	public static void overrideFonts(Context context, View view) {
		// A TextView is not a ViewGroup, so the two branches never overlap. Views that are neither
		// are left alone.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				overrideFonts(context, group.getChildAt(i));
			}
		} else if (view instanceof TextView) {
			TextView textView = (TextView) view;
			Typeface typeface = textView.getTypeface();
			// The style is kept from the old typeface, so a bold label stays bold. A view with no
			// typeface gets NORMAL.
			textView.setTypeface(Typeface.SANS_SERIF, typeface == null ? Typeface.NORMAL : typeface.getStyle());
		}
	}

	/** Shows the text as a short Toast. */
	public static void showMessage(Context context, String message) {
		// A null context makes this a no-op, so callers need no check of their own.
		if (context != null) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the text in a dialog with an OK button and returns at once. The dialog is attached to
	 * the activity, or to the context when the activity is null.
	 */
	public static void showMessageDialog(Context context, String message, Activity activity) {
		Context host = activity != null ? activity : context;
		// A finishing activity can no longer host a dialog window, so the message is only logged.
		// A plain context is used without that check.
		if (host == null || (activity != null && activity.isFinishing())) {
			Log.d(TAG, "message not shown :: " + message);
			return;
		}
		// The OK button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(host).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	/** Whether the Facebook app is installed. */
	public static boolean CheckFacebookAppAvailability(Context context) {
		return isInstalled(context, "com.facebook.katana");
	}

	/** Whether the Twitter app is installed. */
	public static boolean CheckTwitterAppAvailability(Context context) {
		return isInstalled(context, "com.twitter.android");
	}

	private static boolean isInstalled(Context context, String packageName) {
		try {
			// Flag 0 asks only for basic package info. NameNotFoundException is the single failure
			// read as not installed; any other exception propagates.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
