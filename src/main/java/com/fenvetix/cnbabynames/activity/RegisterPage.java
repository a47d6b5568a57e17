/*
 * Shows a web page with a title bar and an optional subtitle, all taken from the launching
 * intent's extras, which must be present because getExtras is used without a null check. The
 * return button closes the page, the home button opens MainGridActivity on top of it, and loading
 * is stopped whenever the activity stops.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;

/**
 * 展示带标题和副标题的网页
 */
public class RegisterPage extends BaseWebViewActivity {

	private boolean flag;
	private RelativeLayout mTitleLayout;
	private Button nextPg;
	private Button previousPg;
	private TextView t_sub_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		String link = bundle.getString("link");
		String title = bundle.getString("title");
		String sub_title = bundle.getString("sub_title");
		// Stored from the "fanye" extra; it is false when that extra is absent.
		this.flag = bundle.getBoolean("fanye");
		initView(link, title, sub_title);
		initHeader(title);
	}

	private void initHeader(String title) {
		TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
		headerTitle.setText(title);
		ImageButton headerBtnReturn = (ImageButton) findViewById(R.id.headerimageButton_return);
		ImageButton headerBtnHome = (ImageButton) findViewById(R.id.headerimageButton_home);
		headerBtnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		headerBtnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts MainGridActivity without finishing this page, so going back returns here.
				Intent intent = new Intent(RegisterPage.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initView(String link, String title, String sub_title) {
		this.mTitleLayout = (RelativeLayout) this.findViewById(R.id.title_bar);
		mTitleLayout.setFocusableInTouchMode(false);
		initWebView(this);
		// GBK is used to decode pages that do not declare their own encoding.
		mWebView.getSettings().setDefaultTextEncodingName("GBK");
		loadUrl(link);
		t_sub_title = (TextView) this.findViewById(R.id.sub_title);
		// The subtitle view keeps its layout state unless a subtitle was passed.
		if (sub_title != null) { // 判断是否含有副标题
			this.t_sub_title.setText(sub_title);
			this.t_sub_title.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping the load keeps the page from loading on after the activity has left the screen.
		if (mWebView != null) {
			mWebView.stopLoading();
		}
	}

}
