/*
 * Stand-in for the Tencent Weibo Android SDK's AccountModel, which no registry serves: the token
 * the API is called with.
 */
package com.tencent.weibo.sdk.android.model;

public class AccountModel {

	private String accessToken;

	public AccountModel(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
