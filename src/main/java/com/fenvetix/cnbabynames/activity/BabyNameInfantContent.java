/*
 * Shows one infant-naming article in a WebView, chosen by the 1-based index extra. Index 1 or 2
 * loads the matching entry of the links array and labels it from R.array.baby_name_infant. An
 * optional infant_name extra replaces that label when it is present and non-empty; without it,
 * Bundle.getString yields null and the resource label is used.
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
 * 宝宝起名字内容-婴儿
 * 
 */
public class BabyNameInfantContent extends BaseWebViewActivity {
	private RelativeLayout mTitleLayout;
	
	private TextView t_sub_title;
	private String title;
	private String[] infant_url;
	private String[] infant_name;
	private int index = 1;
	private Button previousPg;
	private Button nextPg;
	/**
	 * Stays null unless the caller supplies infant_name.
	 */
	private String name = null; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		infant_name = getResources().getStringArray(R.array.baby_name_infant);
		Bundle bundle = getIntent().getExtras();
		infant_url  = bundle.getStringArray("links");
		title = bundle.getString("title");
		name = bundle.getString("infant_name");
		index = bundle.getInt("index");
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
				Intent intent = new Intent(BabyNameInfantContent.this, MainGridActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void skipWebView(int index){
		// Index i reads element i − 1, so index 2 loads infant_url[1] with infant_name[1]; any
		// other index loads nothing.
		switch (index) {
		case 1:
			initView(infant_url[0],title,infant_name[0]);
			break;
		case 2:
			initView(infant_url[1],title,infant_name[1]);
			break;
		}
	}
	
	/**
	 * The title argument goes unused; the header text is set separately by initHeader.
	 */
	private void initView(String link,String title,String sub_title) {
		mTitleLayout = (RelativeLayout) findViewById(R.id.title_bar);
		mTitleLayout.setFocusableInTouchMode(false);
		initWebView(this);
		mWebView.getSettings().setDefaultTextEncodingName("GBK");
		loadUrl(link);
		t_sub_title = (TextView) findViewById(R.id.sub_title);
		// 传入的名字优先于资源中的标题
		if(name!=null && !name.isEmpty())
			t_sub_title.setText(name);
		else
			t_sub_title.setText(sub_title);
		
		t_sub_title.setVisibility(View.VISIBLE);
	}
}
