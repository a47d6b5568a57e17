/*
 * Base activity for app screens. onCreate creates the dialog and toast helpers, which the show and
 * dismiss methods then use, so subclasses must call super.onCreate first. It forwards page-view
 * tracking to the TrackingHelper singleton. onResume and onPause report foreground and background
 * to Umeng and comScore, keyed by the simple class name.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.TrackingHelper;
import com.fenvetix.cnbabynames.util.widget.MyDialog;
import com.fenvetix.cnbabynames.util.widget.MyToast;
import com.comscore.analytics.comScore;
import com.umeng.analytics.MobclickAgent;

import java.util.Hashtable;

public class BaseActivity extends Activity implements View.OnClickListener {

	protected MyDialog dialog;

	private MyToast toast;

	protected LayoutInflater inflater;

	protected ImageView mTitleIcon;

	protected Button mTitleRightBtn;

	protected TextView mTitleTextView;
	
	/**
	 * Declared here for subclasses; nothing in this class sets them.
	 */
	protected Button nextPg;
	protected Button previousPg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with analysisEnd in onPause, so each start report is matched by one end report.
		analysisStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		analysisEnd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		dialog = new MyDialog(this);
		toast = new MyToast(this);
	}

	protected void showToastMsg(String msg) {
		toast.show(msg);
	}

	protected void showToastMsg(int redId) {
		toast.show(redId);
	}

	/**
	 * Resolves the resource id to text through StringUtil before showing it.
	 */
	protected void showDialogMsg(int resId) {
		dialog.show(StringUtil.getStringByID(this, resId));
	}

	protected void showDialogMsg(String msg) {
		dialog.show(msg);
	}

	protected void dismissDialog() {
		dialog.dismiss();
	}

	protected void trackOmniturePageView(String pageName) {
		TrackingHelper.getInstance().trackOmniturePageView(pageName);
	}

	protected void trackOmniturePageView(String pageName,
			Hashtable<String, Object> data) {
		TrackingHelper.getInstance().trackOmniturePageView(pageName, data);
	}

	/**
	 * Empty so that subclasses may override it and register this as a listener.
	 */
	@Override
	public void onClick(View v) {
	}

	protected void nextPage(Intent intent) {
		startActivity(intent);
	}

	/**
	 * Looks up the title views on the given activity, whose layout must contain top_title. Only
	 * this overload sets mTitleIcon; the String overload leaves it unchanged.
	 */
	public void initTilte(int titleTextId, BaseActivity activity) {
		inflater = LayoutInflater.from(this);
		mTitleIcon = (ImageView) activity.findViewById(R.id.iv_title_icon);
		mTitleRightBtn = (Button) activity.findViewById(R.id.right_btn);
		mTitleTextView = (TextView) activity.findViewById(R.id.top_title);
		mTitleTextView.setText(titleTextId);
	}

	public void initTilte(String title, BaseActivity activity) {
		inflater = LayoutInflater.from(this);
		mTitleRightBtn = (Button) activity.findViewById(R.id.right_btn);
		mTitleTextView = (TextView) activity.findViewById(R.id.top_title);
		mTitleTextView.setText(title);
	}

	/**
	 * get current member
	 */
	protected Member getMember() {
		// Reads the member from the SharedPreferencesUtil singleton on each call.
		Member member = SharedPreferencesUtil.getInstance().getMember();
		return member;
	}

	private void analysisStart() {
		uMengStart();
		comScore.onEnterForeground();
	}

	private void analysisEnd() {
		uMengEnd();
		comScore.onExitForeground();
	}

	/**
	 * Starts both the page timer under the class name and the session for this activity.
	 */
	private void uMengStart() {
		String name = getClassName();
		LogUtil.getInstance().d("U-Meng start : " + name);
		MobclickAgent.onPageStart(name);
		MobclickAgent.onResume(this);
	}

	private void uMengEnd() {
		String name = getClassName();
		LogUtil.getInstance().d("U-Meng end : " + name);
		MobclickAgent.onPageEnd(name);
		MobclickAgent.onPause(this);
	}

	/**
	 * Splits the fully qualified name on literal dots and keeps the last piece. For example,
	 * "com.fenvetix.cnbabynames.activity.BestNameBoy" becomes "BestNameBoy", and an inner class
	 * keeps its "$" suffix.
	 */
	private String getClassName() {
		String[] name = this.getClass().getName().split("\\.");
		return name != null && name.length >= 1 ? name[name.length - 1] : "";
	}

}
