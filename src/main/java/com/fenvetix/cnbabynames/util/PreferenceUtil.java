/*
 * Keeps key/value strings in the app's default shared preferences through one shared instance.
 */
package com.fenvetix.cnbabynames.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 微博授权的令牌等保存在应用默认的 SharedPreferences 里
 */
public class PreferenceUtil {

	private static PreferenceUtil instance;

	private SharedPreferences sp;

	public static synchronized PreferenceUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceUtil();
		}
		// Rebound on every call, so the instance uses the default preferences of the most recent
		// context. Reads and saves work only after a getInstance call has set it.
		instance.sp = PreferenceManager.getDefaultSharedPreferences(context);
		return instance;
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void saveString(String key, String value) {
		// commit writes synchronously before returning.
		sp.edit().putString(key, value).commit();
	}
}
