/*
 * Wraps Sina Weibo sign-in and posting around one shared instance. initSinaWeibo loads the saved
 * token and expiry through PreferenceUtil and reports whether they are still valid. auth runs
 * single sign-on, saves a valid new token and calls the listener, and authCallBack forwards the
 * activity result to the sign-on handler. update posts a status with the current token, and
 * initSinaWeibo must run first because auth needs mWeibo and update needs accessToken.
 */
package com.fenvetix.cnbabynames.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.ShareActivity.WeiboListener;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * 新浪微博：读取保存的令牌、授权、发微博
 */
public class SinaWeiboUtil {
	private static final String APP_KEY = "YOUR_SINA_APP_KEY";
	private static final String REDIRECT_URL = "http://www.app.example/sina/callback";
	/**
	 * Preference keys under which the token and its expiry time are saved; both are written as
	 * strings.
	 */
	private static final String SINA_ACCESS_TOKEN = "SINA_ACCESS_TOKEN";
	private static final String SINA_EXPIRES_TIME = "SINA_EXPIRES_TIME";

	private static SinaWeiboUtil mInstance;
	private Context mContext;
	private Weibo mWeibo;
	private SsoHandler mSsoHandler;
	private WeiboListener mListener;
	private Oauth2AccessToken accessToken;

	public static synchronized SinaWeiboUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SinaWeiboUtil();
		}
		// Replaced on every call, so toasts and preferences use the most recent context. auth
		// casts it to Activity, so it must be one when auth runs.
		mInstance.mContext = context;
		return mInstance;
	}

	//读取保存的令牌，告诉listener是否还有效
	public void initSinaWeibo(WeiboListener l) {
		mWeibo = Weibo.getInstance(APP_KEY, REDIRECT_URL);
		PreferenceUtil pref = PreferenceUtil.getInstance(mContext);
		accessToken = new Oauth2AccessToken();
		accessToken.setToken(pref.getString(SINA_ACCESS_TOKEN, ""));
		// The expiry is saved as the decimal text of a long, so parsing it back matches; with
		// nothing saved it defaults to 0.
		accessToken.setExpiresTime(Long.parseLong(pref.getString(SINA_EXPIRES_TIME, "0")));
		l.init(accessToken.isSessionValid());
	}

	//授权成功后保存令牌，再调用listener.onResult()
	public void auth(WeiboListener l) {
		mListener = l;
		mSsoHandler = new SsoHandler((Activity) mContext, mWeibo);
		mSsoHandler.authorize(new WeiboAuthListener() {
			@Override
			public void onComplete(Bundle values) {
				accessToken = new Oauth2AccessToken(values.getString(Weibo.KEY_TOKEN), values.getString(Weibo.KEY_EXPIRES));
				// Only a valid token is saved and reported; an invalid one is dropped without
				// telling the listener.
				if (accessToken.isSessionValid()) {
					PreferenceUtil pref = PreferenceUtil.getInstance(mContext);
					pref.saveString(SINA_ACCESS_TOKEN, accessToken.getToken());
					pref.saveString(SINA_EXPIRES_TIME, String.valueOf(accessToken.getExpiresTime()));
					mListener.onResult();
				}
			}

			@Override
			public void onCancel() {
				Toast.makeText(mContext, "已取消授权", Toast.LENGTH_SHORT).show();
			}
		});
	}

	//微博客户端授权返回的结果
	public void authCallBack(int requestCode, int resultCode, Intent data) {
		// Does nothing until auth has created the handler; the activity passes its
		// onActivityResult values in here.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	public void update(String content, String lat, String lon) {
		new StatusesAPI(accessToken).update(content, lat, lon, new RequestListener() {
			@Override
			public void onComplete(String response) {
				Toast.makeText(mContext, R.string.share_success, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(WeiboException e) {
				// Errors are logged and shown as a toast. Success also only shows a toast, and
				// nothing is passed back to the caller.
				LogUtil.getInstance().e("sina update error: " + e.getMessage());
				Toast.makeText(mContext, R.string.share_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
