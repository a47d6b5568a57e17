/*
 * Stand-in for the Tencent Weibo Android SDK's ModelResult, which no registry serves: whether a
 * call of the API succeeded.
 */
package com.tencent.weibo.sdk.android.model;

public class ModelResult {

	private boolean success;

	public ModelResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
