/*
 * Stand-in for the Tencent Weibo Android SDK's web authorisation page (Authorize), which no
 * registry serves. It acts as the user who taps "authorise" on the page: it keeps a new token,
 * its lifetime (seconds) and the time of authorisation in the SDK's SharePersistent and closes
 * with RESULT_OK.
 */
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.weibo.sdk.android.api.util.SharePersistent;

import java.util.UUID;

public class Authorize extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharePersistent sp = SharePersistent.getInstance();
		sp.put(this, "ACCESS_TOKEN", UUID.randomUUID().toString().replace("-", ""));
		sp.put(this, "EXPIRES_IN", String.valueOf(7 * 24 * 3600));
		sp.put(this, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000));
		setResult(RESULT_OK);
		finish();
	}
}
