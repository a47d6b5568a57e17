/*
 * Stand-in for the Sina Weibo Android SDK's WeiboException, which no registry serves: an error the
 * Weibo API answered.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}
