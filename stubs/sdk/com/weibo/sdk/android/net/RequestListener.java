/*
 * Stand-in for the Sina Weibo Android SDK's API callback (RequestListener), which no registry
 * serves. Only the members the stand-in calls.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {

	void onComplete(String response);

	void onError(WeiboException e);
}
