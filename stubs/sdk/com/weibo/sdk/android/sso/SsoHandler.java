/*
 * Stand-in for the Sina Weibo Android SDK's SsoHandler, which no registry serves. No Weibo client
 * is on the device, so authorize() takes the web authorisation of Weibo; a client's answer (request
 * code 32973) reaches the listener through authorizeCallBack.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {

	public static final int DEFAULT_AUTH_ACTIVITY_CODE = 32973;

	private Activity mAuthActivity;
	private Weibo mWeibo;
	private WeiboAuthListener mAuthListener;

	public SsoHandler(Activity activity, Weibo weibo) {
		mAuthActivity = activity;
		mWeibo = weibo;
	}

	public void authorize(WeiboAuthListener listener) {
		mAuthListener = listener;
		mWeibo.authorize(mAuthActivity, listener);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != DEFAULT_AUTH_ACTIVITY_CODE || mAuthListener == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK && data != null) {
			mAuthListener.onComplete(data.getExtras());
		} else {
			mAuthListener.onCancel();
		}
	}
}
