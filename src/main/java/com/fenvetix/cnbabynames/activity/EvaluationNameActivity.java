/*
 * Opens a name-test web page in the shared web view screen and stops the title bar from taking
 * focus in touch mode.
 */
package com.fenvetix.cnbabynames.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenvetix.cnbabynames.R;

public class EvaluationNameActivity extends BaseWebViewActivity {
    
    private RelativeLayout mTitleLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan makes the on-screen keyboard shift the window instead of resizing it, so
        // fields on the loaded page stay in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); 
        initView();
    }
    
    public void initView() {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_bar);
        mTitleLayout.setFocusableInTouchMode(false);
        initWebView(this);
        loadUrl("http://www.qimingtong.com/mobiletest");
    }
}
