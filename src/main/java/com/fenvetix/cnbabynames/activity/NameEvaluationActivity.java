/*
 * Shows the name-scoring web page: it sets the layout, stops the title bar from taking focus in
 * touch mode, then sets up the inherited web view and loads a fixed page.
 */
package com.fenvetix.cnbabynames.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.fenvetix.cnbabynames.R;

/**
 * 宝宝起名评分
 */
public class NameEvaluationActivity extends BaseWebViewActivity {

	private RelativeLayout mTitleLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.name_evaluation);
		initView();
	}
	
	public void initView() {
		mTitleLayout = (RelativeLayout) findViewById(R.id.title_bar);
		mTitleLayout.setFocusableInTouchMode(false);
		
		// The web view has to be set up before loadUrl can use it.
		initWebView(this);
		loadUrl("http://www.qimingtong.com/mobiletest");
	}
}
