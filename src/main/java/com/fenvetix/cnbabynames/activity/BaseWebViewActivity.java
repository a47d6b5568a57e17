/*
 * Base screen that shows one in-app browser with a progress bar. Subclasses call initWebView once
 * the layout holding the view ids is set, and only then call loadUrl. initWebView turns on
 * JavaScript, keeps links inside the page and wires progress display; calling loadUrl before it
 * finds mWebView null.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenvetix.cnbabynames.R;

/**
 * 网页页面的基类：标题栏、网页和加载进度条
 */
public class BaseWebViewActivity extends BaseActivity {

	protected WebView mWebView;

	private ProgressBar mProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
	}

	/**
	 * 初始化当前布局中的网页
	 */
	protected void initWebView(Activity activity) {
		mWebView = (WebView) activity.findViewById(R.id.basewebview);
		mProgressBar = (ProgressBar) activity.findViewById(R.id.webview_progress_bar);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面中打开
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of passing the URL to another app.
				view.loadUrl(url);
				return true;
			}
		});
		// 显示加载进度
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mProgressBar.setProgress(newProgress);
				// The bar stays visible while loading and is hidden once progress reaches 100.
				mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * 在网页中打开链接
	 */
	protected void loadUrl(String url) {
		mWebView.loadUrl(url);
	}
}
