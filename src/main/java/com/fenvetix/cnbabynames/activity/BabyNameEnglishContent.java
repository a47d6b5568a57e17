/*
 * Shows one English-naming article in a WebView. onCreate reads the URL array, title and 1-based
 * index from the intent extras and the sub-title names from resources, loads the chosen page, then
 * wires the header buttons. The URLs come from the caller while the names come from
 * R.array.baby_name_english, so both arrays must hold matching entries at the same positions.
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
 * 宝宝起名英文内容
 * 
 */
public class BabyNameEnglishContent extends BaseWebViewActivity {
	private RelativeLayout mTitleLayout;
	
	private TextView t_sub_title;
	private String title;
	private String[] english_url;
	private String[] english_name;
	/**
	 * 1-based position received from the list; it holds 1 until onCreate overwrites it.
	 */
	private int index = 1;
	private Button previousPg;
	private Button nextPg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		english_name = getResources().getStringArray(R.array.baby_name_english);
		Bundle bundle = getIntent().getExtras();
		english_url  = bundle.getStringArray("links");
		title = bundle.getString("title");
		index = bundle.getInt("index");
		// The page is set up before the header, and initHeader then shows a fixed heading rather
		// than the title extra.
		skipWebView(index);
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
				Intent intent = new Intent(BabyNameEnglishContent.this, MainGridActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void skipWebView(int index){
		// Index i reads element i − 1 of both arrays, so index 3 loads english_url[2] with
		// english_name[2] as the sub-title; values outside 1 to 11 load nothing.
		switch (index) {
		case 1:
			initView(english_url[0],title,english_name[0]);
			break;
		case 2:
			initView(english_url[1],title,english_name[1]);
			break;
		case 3:
			initView(english_url[2],title,english_name[2]);
			break;
		case 4:
			initView(english_url[3],title,english_name[3]);
			break;
		case 5:
			initView(english_url[4],title,english_name[4]);
			break;
		case 6:
			initView(english_url[5],title,english_name[5]);
			break;
		case 7:
			initView(english_url[6],title,english_name[6]);
			break;
		case 8:
			initView(english_url[7],title,english_name[7]);
			break;
		case 9:
			initView(english_url[8],title,english_name[8]);
			break;
		case 10:
			initView(english_url[9],title,english_name[9]);
			break;
		case 11:
			initView(english_url[10],title,english_name[10]);
			break;
		}
	}
	
	/**
	 * The title argument is not used here; only the link and sub_title reach the screen.
	 */
	private void initView(String link,String title,String sub_title) {
		mTitleLayout = (RelativeLayout) findViewById(R.id.title_bar);
		mTitleLayout.setFocusableInTouchMode(false);
		initWebView(this);
		// GBK becomes the charset used for pages that do not declare their own.
		mWebView.getSettings().setDefaultTextEncodingName("GBK");
		loadUrl(link);
		t_sub_title = (TextView) findViewById(R.id.sub_title);
		t_sub_title.setText(sub_title);
		t_sub_title.setVisibility(View.VISIBLE);
	}
}
