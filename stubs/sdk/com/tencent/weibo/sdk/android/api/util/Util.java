/*
 * Stand-in for the Tencent Weibo SDK's Util (com.tencent.weibo.sdk.android.api.util.Util), which
 * no registry serves. isNetworkAvailable answers from the connectivity manager, as the SDK does.
 */
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}
}
