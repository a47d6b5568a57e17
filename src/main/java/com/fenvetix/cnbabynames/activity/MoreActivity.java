/*
 * Loads a page given by the launching intent into the shared web view and shows the given subtitle
 * below the title bar. The extras bundle is required: onCreate reads link, title, sub_title and
 * fanye from it before it builds the view.
 */
package com.fenvetix.cnbabynames.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;

public class MoreActivity extends BaseWebViewActivity {

	private boolean flag;
	private Button previousPg, nextPg;
	private RelativeLayout mTitleLayout;
	private TextView t_sub_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		String link = bundle.getString("link");
		String title = bundle.getString("title");
		String sub_title = bundle.getString("sub_title");
		flag = bundle.getBoolean("fanye");
		initView(link, title, sub_title);
	}

	private void initView(String link, String title, String sub_title) {
		mTitleLayout = (RelativeLayout) findViewById(R.id.title_bar);
		mTitleLayout.setFocusableInTouchMode(false);
		initWebView(this);
		// GBK is used only when a page does not declare its own charset. It is set before loadUrl
		// so that it applies to the first load.
		mWebView.getSettings().setDefaultTextEncodingName("GBK");
		loadUrl(link);
		t_sub_title = (TextView) findViewById(R.id.sub_title);
		t_sub_title.setText(sub_title);
		t_sub_title.setVisibility(View.VISIBLE);
	}
}
