/*
 * Loads a single page, given by the intent's "link" extra, into a web view, with the header and an
 * optional subtitle taken from the "title" and "sub_title" extras. onCreate reads the extras,
 * calls initView and then initHeader. onStop halts any page still loading.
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

public class BabyNameThinking extends BaseWebViewActivity {

	private RelativeLayout mTitleLayout;
	private TextView t_sub_title;
	private Button previousPg;
	private Button nextPg;
	private boolean flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		String link = bundle.getString("link");
		String title = bundle.getString("title");
		String sub_title = bundle.getString("sub_title");
		// The "fanye" extra defaults to false when absent.
		flag = bundle.getBoolean("fanye");

		// The title is passed to initView too, but only initHeader puts it on screen.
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
				Intent intent = new Intent(BabyNameThinking.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * initWebView must run before mWebView is touched. The GBK default is set before loadUrl so
	 * the fetched page is decoded with it when it declares no charset.
	 */
	private void initView(String link, String title, String sub_title) {

		mTitleLayout = (RelativeLayout) findViewById(R.id.title_bar);
		mTitleLayout.setFocusableInTouchMode(false);
		initWebView(BabyNameThinking.this);
		mWebView.getSettings().setDefaultTextEncodingName("GBK");
		loadUrl(link);
		t_sub_title = (TextView) findViewById(R.id.sub_title);
		// The subtitle is optional. When the extra is missing, the view keeps its layout
		// visibility and text.
		if (sub_title != null) {
			t_sub_title.setText(sub_title);
			t_sub_title.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Stops loading when the screen leaves view. The null check covers a web view that was never
	 * set up.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (null != mWebView)
			mWebView.stopLoading();
	}
}
