/*
 * Stand-in for the Tencent Weibo Android SDK's API callback (HttpCallback), which no registry
 * serves.
 */
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback {

	void onResult(Object object);
}
