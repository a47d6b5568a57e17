/*
 * Displays a terms page in the inherited web view: the link comes from the launching intent, is
 * loaded, and also decides which header title is shown.
 */
package com.fenvetix.cnbabynames.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;

/**
 * 展示隐私条款和使用条款
 */
public class PrivacyTermActivity extends BaseWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();   
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headerimageButton_return:
			finish();
			break;
		}
	}

	private void init(){
		String link = getIntent().getStringExtra("link");
		initWebView(this);
		loadUrl(link);
		initHeader(link);
	}
	
	private void initHeader(String link) {
		TextView headerTitle = (TextView) findViewById(R.id.tvTitle);

		findViewById(R.id.headerimageButton_return).setOnClickListener(this);
		findViewById(R.id.headerimageButton_home).setVisibility(View.INVISIBLE);
		
		int titleId = R.string.privacy;
		// String.valueOf turns a missing link into "null" instead of throwing, which falls through
		// to the privacy title; a link ending in /e200037, as RegisterLogin sends for its terms
		// row, switches to the terms-of-use title.
		if (String.valueOf(link).endsWith("/e200037")) {
			titleId = R.string.terms_of_use;
		} 
		headerTitle.setText(titleId);
	}
	
}
