/*
 * Stand-in for the Sina Weibo Android SDK's StatusesAPI (statuses/update), which no registry
 * serves. It posts only with a valid token; what was posted is kept, in order, in posted, so
 * that a run can read what was shared.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class StatusesAPI {

	public static final List<String> posted = new ArrayList<String>();

	private Oauth2AccessToken mAccessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		mAccessToken = accessToken;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		if (mAccessToken == null || !mAccessToken.isSessionValid()) {
			listener.onError(new WeiboException("expired_token"));
			return;
		}
		synchronized (posted) {
			posted.add(content);
			listener.onComplete("{\"id\":" + posted.size() + "}");
		}
	}
}
