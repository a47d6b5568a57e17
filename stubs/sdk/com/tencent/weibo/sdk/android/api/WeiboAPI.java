/*
 * Stand-in for the Tencent Weibo Android SDK's WeiboAPI (t/add), which no registry serves. It
 * posts only with a token; what was posted is kept, in order, in posted, so that a run can read
 * what was shared. The result reaches the callback as a ModelResult.
 */
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class WeiboAPI {

	public static final List<String> posted = new ArrayList<String>();

	private AccountModel account;

	public WeiboAPI(AccountModel account) {
		this.account = account;
	}

	public void addWeibo(Context context, String content, String format, double longitude, double latitude,
			int syncflag, int compatibleflag, HttpCallback callback) {
		boolean success = account != null && !TextUtils.isEmpty(account.getAccessToken());
		if (success) {
			synchronized (posted) {
				posted.add(content);
			}
		}
		callback.onResult(new ModelResult(success));
	}
}
