/*
 * Signs the user in with QQ inside a WebView. When the QQ page redirects back to the site, the
 * redirect is intercepted, its code parameter is stored in authorizationCode, and that code is
 * sent to the login web service. The reply arrives in onGetHttpResult and is routed by its status.
 * Status 2020 opens the email and due-date page, status 200 saves the member and opens the main
 * grid, and any other status shows a failure dialog.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.HttpResult;
import com.fenvetix.cnbabynames.bean.MemberInfo;
import com.fenvetix.cnbabynames.http.HttpClient;
import com.fenvetix.cnbabynames.intrface.IHttpResult;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.TrackingHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QqLoginActivity extends BaseWebViewActivity implements IHttpResult
{
	//QQ用户身份认证code
	private String authorizationCode;
	//本次点击的选项的名称
	private String optionName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		init();
	}
	
	/**
	 * 初始化组件并加载WebView页面
	 */
	private void init()
	{
		//获取本次点击的选项的名称
		optionName = this.getIntent().getStringExtra("optionName");
		initWebView(this);
		// 加载QQ登陆的WebView页面
		loadUrl("https://www.site.example/snslogin/qq");
		findViewById(R.id.title_bar).setVisibility(View.GONE);
		// Only URLs starting with the secure snslogin prefix are handled here. Every other URL
		// returns false, so the WebView loads it normally.
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isRedirected = false;
				//QQ授权完成后跳转回本站的页面被此处拦截，获取到其中的code参数
				if (url.startsWith("https://www.site.example/secure/snslogin")) {
					isRedirected = true;
					//获取拦截后地址中code值
					String subUrl = url.substring(url.lastIndexOf("code=") + "code=".length());
					authorizationCode = subUrl.split("&")[0];
					//发送此code到服务端请求进行身份认证
					Map<String, String> params = new HashMap<String, String>();
					params.put("authorizationCode", authorizationCode);
					// The cast assumes the WebView's context is this activity. The server reply
					// comes back through onGetHttpResult.
					new HttpClient(view.getContext()).request("https://m.site.example/ws/app/login/qq", params, HttpClient.HTTP_METHOD_GET,
							(QqLoginActivity) view.getContext());
				} 
				// Returning true stops the WebView from loading the intercepted redirect page.
				return isRedirected;
			}

		});
	
	}

	// 服务端接口回调返回JSON格式数据,解析JSON数据进行判断
	@Override
	public void onGetHttpResult(HttpResult httpResult) {
		// This event is tracked for every reply, before the status is checked.
		TrackingHelper.getInstance().trackEvent("androidQqLogin");
		String resultStr = httpResult.getResult();
		String status = MemberInfo.statusOf(resultStr);
		// Statuses are compared as strings, so a null status goes to the failure branch.
		if (String.valueOf(2020).equals(status) || String.valueOf(200).equals(status)) 
		{
			//跳至填写预产期和邮箱界面
			if (String.valueOf(2020).equals(status)) 
			{
				try{
					// If "payload" is missing, optJSONObject returns null and optString throws.
					// The catch below then shows the internal-error dialog, whose button opens
					// RegisterLoginActivity.
					String authenticationCode = new JSONObject(resultStr).optJSONObject("payload").optString("authenticationCode");
					Intent intent = new Intent(QqLoginActivity.this, SnsUserInputEmailDuedateActivity.class);
					intent.putExtra("authenticationCode", authenticationCode);
					intent.putExtra("authorizationCode", authorizationCode);
					intent.putExtra("optionName", optionName);
					nextPage(intent);
					finish();
				} catch(Exception e) {
					showDialogMsg(R.string.sns_login_internal_error);
					dialog.setDialogBtn(StringUtil.getStringByID(this, R.string.certain), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dismissDialog();
							Intent intent = new Intent(QqLoginActivity.this, RegisterLoginActivity.class);
							nextPage(intent);
							finish();
						}
					});
				}
				
				
			//成功登录，返回到主界面
			} 
			else if(String.valueOf(200).equals(status)) 
			{
				// Gson returns null for an empty reply, which shows the network-error dialog.
				MemberInfo memberInfor = new Gson().fromJson(resultStr, MemberInfo.class);
				if (memberInfor == null) 
				{
					showDialogMsg(R.string.net_error_please_try_again);
				} else {
					//保存登陆状态到本地
					SharedPreferencesUtil.getInstance().setMember(memberInfor);
					SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
					if(sharedPreferences!= null) {
						// commit writes the "firstopen" flag before the method goes on.
						sharedPreferences.edit().putString("firstopen", "false").commit();
					}
					Intent intent = new Intent(QqLoginActivity.this, MainGridActivity.class);
					// MainGridActivity is started in both cases. When an option name was passed
					// in, it is also handed back to the caller as the result.
					if(StringUtil.isEmptyAndBlank(optionName)) {
						TrackingHelper.getInstance().trackEvent("androidQqLoginSuccess");
					} else {
						Intent resultIntent = new Intent();
						resultIntent.putExtra("name", optionName);
						setResult(RESULT_OK ,resultIntent);
					}
					nextPage(intent);
					finish();
				}
			} 
		} else {
			// Any status other than 2020 or 200 comes here. Confirming the dialog only closes this
			// activity and opens no other page.
			showDialogMsg(R.string.sns_login_qq_auth_failed);
			dialog.setDialogBtn(StringUtil.getStringByID(this, R.string.certain),
					new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					dismissDialog();
					finish();
				}
			});
		}
	}
}
