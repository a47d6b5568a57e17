/*
 * Stand-in for the Sina Weibo Android SDK's Weibo (com.weibo.sdk.android.Weibo), which no registry
 * serves. Its web authorisation acts as the user who taps "authorise" on the Weibo page: it hands
 * the listener a new token valid for one day.
 */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {

	public static final String KEY_TOKEN = "access_token";
	public static final String KEY_EXPIRES = "expires_in";

	private static Weibo mWeiboInstance;

	private String appKey;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (mWeiboInstance == null) {
			mWeiboInstance = new Weibo();
		}
		mWeiboInstance.appKey = appKey;
		return mWeiboInstance;
	}

	/** The authorisation page: the user agrees, and the app gets a token valid for one day. */
	public void authorize(Context context, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString(KEY_TOKEN, appKey + "." + UUID.randomUUID());
		values.putString(KEY_EXPIRES, String.valueOf(24 * 3600));
		listener.onComplete(values);
	}
}
