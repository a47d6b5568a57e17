/*
 * Stand-in for the comScore analytics SDK (com.comscore.analytics.comScore), which no registry
 * serves. Only the members the app calls; it measures nothing and sends nothing.
 */
package com.comscore.analytics;

import android.content.Context;

public class comScore {

	public static void setAppContext(Context context) {
	}

	public static void setAppName(String name) {
	}

	public static void setPublisherSecret(String secret) {
	}

	public static void setCustomerC2(String c2) {
	}

	public static void onEnterForeground() {
	}

	public static void onExitForeground() {
	}
}
