/*
 * Receives WeChat's callback intent. The API turns it into onReq or onResp, and the code from a
 * successful authorisation is posted on the default EventBus as an EventWXLogin. The activity
 * finishes after handling the intent, or at once when the intent is not handled.
 */
package com.fenvetix.cnbabynames.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fenvetix.cnbabynames.event.EventWXLogin;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信回调页面：微信带着授权结果打开此页面，授权码交给登录页面去登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// An intent the API cannot handle closes the page immediately.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests coming from WeChat are not acted on; the page just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// 用户同意授权，带着code去登录
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("authorizationCode", ((SendAuth.Resp) resp).code);
			EventBus.getDefault().post(new EventWXLogin(params));
		}
		// The page also finishes for refusals and other replies, so no blank page stays on top.
		finish();
	}
}
