/*
 * Shows one of four story pages in a web view and sets a fixed header. onCreate reads the subtitle
 * array from resources and the "links", "title" and "index" extras from the intent. skipWebView
 * then turns the 1-based index into an array slot and passes that URL and subtitle to initView.
 * initView uses initWebView, mWebView and loadUrl from the parent class. The header's return
 * button closes this screen, and its home button opens MainGridActivity.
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

public class BabyNameStoryContent extends BaseWebViewActivity {

	private RelativeLayout mTitleLayout;
	private Button previousPg;
	private Button nextPg;
	private TextView t_sub_title;
	private String[] story_name;
	private String[] story_url;
	private String title;
	/**
	 * The default of 1 is always overwritten in onCreate. Bundle.getInt returns 0 when the "index"
	 * key is absent, and skipWebView ignores 0, so nothing would load.
	 */
	private int index = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		story_name = getResources().getStringArray(R.array.baby_name_story);
		Bundle bundle = getIntent().getExtras();
		// The "links" array must hold at least as many entries as the index value, and must follow
		// the same order as the resource array baby_name_story.
		story_url = bundle.getStringArray("links");
		title = bundle.getString("title");
		index = bundle.getInt("index");
		// Runs before initHeader, so the page starts loading before the header listeners exist.
		// The header text is the fixed string passed below, not the "title" extra.
		skipWebView(index);
		// 增加判断，显示四个webview中的一个

		initHeader("起名思路");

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
				Intent intent = new Intent(BabyNameStoryContent.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Maps index 1 to 4 onto array slot index - 1. For example, index 3 loads story_url[2] with
	 * subtitle story_name[2]. Any other value skips initView, leaving the web view unloaded and
	 * the subtitle hidden.
	 */
	private void skipWebView(int index) {
		switch (index) {
		case 1:
			initView(story_url[0], title, story_name[0]);
			break;
		case 2:
			initView(story_url[1], title, story_name[1]);
			break;
		case 3:
			initView(story_url[2], title, story_name[2]);
			break;
		case 4:
			initView(story_url[3], title, story_name[3]);
			break;
		}

	}

	/**
	 * initWebView must come before the mWebView settings call and loadUrl. GBK is set before
	 * loading so it applies to the page being fetched whenever the page declares no charset of its
	 * own.
	 */
	private void initView(String link, String title, String sub_title) {

		mTitleLayout = (RelativeLayout) findViewById(R.id.title_bar);
		mTitleLayout.setFocusableInTouchMode(false);
		initWebView(BabyNameStoryContent.this);
		mWebView.getSettings().setDefaultTextEncodingName("GBK");
		loadUrl(link);
		t_sub_title = (TextView) findViewById(R.id.sub_title);
		// The subtitle view is made visible only here, so it stays at its layout visibility when
		// no valid index arrives.
		t_sub_title.setText(sub_title);
		t_sub_title.setVisibility(View.VISIBLE);

	}
}
