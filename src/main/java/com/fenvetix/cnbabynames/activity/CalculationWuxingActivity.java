/*
 * Shows the bundled page wuxing.html from the app's assets in a WebView. initView calls
 * initWebView before it reads mWebView's settings, and it sets UTF-8 as the default encoding
 * before the page loads.
 */
package com.fenvetix.cnbabynames.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.fenvetix.cnbabynames.R;

public class CalculationWuxingActivity extends BaseWebViewActivity {

    private RelativeLayout mTitleLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {

        mTitleLayout = (RelativeLayout) this.findViewById(R.id.title_bar);
        mTitleLayout.setFocusableInTouchMode(false);
        initWebView(this);
        WebSettings webSettings = mWebView.getSettings();         
        webSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.loadUrl("file:///android_asset/wuxing.html");
 
    }  
    @Override
    protected void onStart() {
    	super.onStart();
    	trackOmniturePageView("Wuxing");
    }
    
}
