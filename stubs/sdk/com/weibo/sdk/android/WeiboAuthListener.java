/*
 * Stand-in for the Sina Weibo Android SDK's authorisation callback (WeiboAuthListener), which no
 * registry serves. Only the members the stand-in calls.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onCancel();
}
