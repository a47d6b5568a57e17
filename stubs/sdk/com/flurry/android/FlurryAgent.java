/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), which no registry
 * serves. Only the members the app calls; it only logs the events it is told of.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

	private static final String TAG = "flurry";

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void onPageView() {
	}

	public static void onEvent(String eventName, Map<String, String> params) {
		Log.d(TAG, eventName + " " + params);
	}
}
