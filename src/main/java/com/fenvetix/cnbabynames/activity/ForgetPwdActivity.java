/*
 * Shows the password-recovery web page in the shared web view screen with the title bar hidden.
 */
package com.fenvetix.cnbabynames.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvetix.cnbabynames.R;

/** 忘记密码 */
public class ForgetPwdActivity extends BaseWebViewActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private void init(){
		initWebView(this);
		loadUrl("https://www.infantguide.example/secure/forgotPassword");
		// Hiding the title bar lets the page fill the screen.
		findViewById(R.id.title_bar).setVisibility(View.GONE);
	}
}
