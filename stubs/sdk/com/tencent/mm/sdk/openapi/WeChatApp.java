/*
 * Stand-in for the WeChat app as the WeChat SDK reaches it (IWXAPI), which can't be had here.
 * WeChat counts as installed only when its package com.tencent.mm is on the device, which is
 * never the case unless a test installs that package itself; then the app's requests reach it
 * and it keeps the last one (lastReq). Its answers come to the app's wxapi.WXEntryActivity as
 * intent extras (BaseResp.toBundle), which handleIntent turns back into the answer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WeChatApp implements IWXAPI {

	public static final String PACKAGE = "com.tencent.mm";

	private static BaseReq lastReq;

	private final Context context;

	WeChatApp(Context context) {
		this.context = context;
	}

	/** The last request WeChat was sent, or null. */
	public static synchronized BaseReq lastReq() {
		return lastReq;
	}

	private boolean installed() {
		try {
			context.getPackageManager().getPackageInfo(PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean registerApp(String appId) {
		return installed();
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!installed()) {
			return false;
		}
		synchronized (WeChatApp.class) {
			lastReq = req;
		}
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras == null || extras.getInt("_wxapi_command_type") != SendAuth.COMMAND_SENDAUTH) {
			return false;
		}
		handler.onResp(new SendAuth.Resp(extras));
		return true;
	}
}
