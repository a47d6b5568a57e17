/*
 * Handles Tencent Weibo login state and posting, with the token kept in PreferenceUtil.
 * initTencentWeibo tells the listener whether a saved token is present and unexpired. auth stores
 * the listener and starts the SDK's Authorize screen for a result with request code 1. The
 * activity's result handler must then call webAuthOnResult, which copies the SDK's token and
 * expiry into preferences and notifies the listener. addWeibo posts with the saved token and shows
 * a success or failure toast.
 */
package com.fenvetix.cnbabynames.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.ShareActivity.WeiboListener;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.SharePersistent;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * 腾讯微博：读取保存的令牌、网页授权、发微博
 */
public class TencentWeiboUtil {
	private static final String TX_ACCESS_TOKEN = "TX_ACCESS_TOKEN";
	private static final String TX_EXPIRES_TIME = "TX_EXPIRES_TIME";

	private static TencentWeiboUtil mInstance;
	private Context mContext;
	private WeiboListener mListener;

	public static synchronized TencentWeiboUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new TencentWeiboUtil();
		}
		// The single instance keeps whichever context was passed last. auth casts it to Activity,
		// and the addWeibo callback reads it when the reply arrives.
		mInstance.mContext = context;
		return mInstance;
	}

	//有保存的令牌且未过期时有效
	public void initTencentWeibo(WeiboListener l) {
		PreferenceUtil pref = PreferenceUtil.getInstance(mContext);
		String accessToken = pref.getString(TX_ACCESS_TOKEN, "");
		// Expiry is stored as milliseconds in a string; the default "0" makes a missing value
		// count as expired.
		long expiresTime = Long.parseLong(pref.getString(TX_EXPIRES_TIME, "0"));
		l.init(accessToken.length() > 0 && System.currentTimeMillis() < expiresTime);
	}

	//打开腾讯微博的网页授权，结果回到 onActivityResult(requestCode 1) 再调用 webAuthOnResult()
	public void auth(WeiboListener l) {
		mListener = l;
		Intent intent = new Intent(mContext, Authorize.class);
		((Activity) mContext).startActivityForResult(intent, 1);
	}

	//网页授权结束：保存授权页给的令牌，再调用listener.onResult()
	public void webAuthOnResult() {
		SharePersistent sp = SharePersistent.getInstance();
		String accessToken = sp.get(mContext, "ACCESS_TOKEN");
		// Nothing is saved unless auth set a listener on this instance.
		if (accessToken.length() > 0 && mListener != null) {
			// The SDK values are treated as seconds and turned into milliseconds to compare with
			// currentTimeMillis: authorize time 1000 plus expires-in 3600 gives 4600000.
			long expiresTime = (Long.parseLong(sp.get(mContext, "AUTHORIZETIME")) + Long.parseLong(sp.get(mContext, "EXPIRES_IN"))) * 1000;
			PreferenceUtil pref = PreferenceUtil.getInstance(mContext);
			pref.saveString(TX_ACCESS_TOKEN, accessToken);
			pref.saveString(TX_EXPIRES_TIME, String.valueOf(expiresTime));
			mListener.onResult();
		}
	}

	public void addWeibo(String content, double longitude, double latitude, int syncflag, int compatibleflag) {
		String accessToken = PreferenceUtil.getInstance(mContext).getString(TX_ACCESS_TOKEN, "");
		new WeiboAPI(new AccountModel(accessToken)).addWeibo(mContext, content, "json", longitude, latitude,
				syncflag, compatibleflag, new HttpCallback() {
					@Override
					public void onResult(Object object) {
						// A null reply and an unsuccessful one both show the failure toast.
						if (object != null && ((ModelResult) object).isSuccess()) {
							Toast.makeText(mContext, R.string.share_success, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(mContext, R.string.share_failed, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
}
