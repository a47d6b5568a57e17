/*
 * Stand-in for the Tencent Weibo Android SDK's SharePersistent, which no registry serves: where
 * the SDK keeps what the authorisation gave.
 */
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

public class SharePersistent {

	private static final String FILE_NAME = "ANDROID_SDK";

	private static SharePersistent instance;

	public static synchronized SharePersistent getInstance() {
		if (instance == null) {
			instance = new SharePersistent();
		}
		return instance;
	}

	public boolean put(Context context, String key, String value) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public String get(Context context, String key) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
