/*
 * Lets the user enter a birth year, month, day and hour, checks them, passes them to a CalcWuxing
 * instance and shows what it computed. onCreate loads the layout and wires the header and the two
 * buttons. onClick sends the confirm button to calcWuxing, the clear button to clearInput, and the
 * header buttons to finish or the main grid screen. calcWuxing hides any earlier result, rejects
 * missing or out-of-range fields with a dialog, then calls setymdh and updateResult, which reads
 * the results back from the same calcwx object. clearInput empties the fields and resets that
 * object.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.util.CalcWuxing;
import com.fenvetix.cnbabynames.util.LogUtil;

/*
 * 五行缺失计算页面
 */
public class CalcWuxingActivity extends BaseActivity {

	Button btnConfirm;
	Button btnClear;

	TextView tv_chunjie1;
	TextView tv_chunjie2;
	TextView tv_jieqian1;
	TextView tv_jieqian2;
	TextView tv_jiehou1;
	TextView tv_jiehou2;
	TextView tv_gongli1;
	TextView tv_gongli2;
	TextView tv_nongli2;
	TextView tv_bazi2;

	TextView tv_shengxiao2;
	TextView tv_fangwei2;
	TextView tv_wuxing2;
	TextView tv_wuxingque2;

	EditText editText_year;
	EditText editText_mouth;
	EditText editText_day;
	EditText editText_hour;
	
	LinearLayout ll_result1;
	LinearLayout ll_result2;
	LinearLayout ll_spliteline;

	/**
	 * One calculator for the screen's lifetime; updateResult reads its getters only after
	 * calcWuxing has passed it checked values through setymdh.
	 */
	private CalcWuxing calcwx = new CalcWuxing();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calcwuxing);
		initHeader("五行测算");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackOmniturePageView("Wuxing");
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button_ok:
			calcWuxing();
			break;
		case R.id.button_clear:
			clearInput();
			break;
		case R.id.headerimageButton_return:
			finish();
			break;
		case R.id.headerimageButton_home:
			nextPage(new Intent(this, MainGridActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Binds each widget field after setContentView has inflated the layout. Only the confirm and
	 * clear buttons get listeners here; initHeader registers the header buttons.
	 */
	private void initView() {
		
		btnConfirm = (Button) findViewById(R.id.button_ok);
		btnClear = (Button) findViewById(R.id.button_clear);

		tv_gongli1 = (TextView) findViewById(R.id.tv_gongli1);
		tv_chunjie1 = (TextView) findViewById(R.id.tv_chunjie1);
		tv_jieqian1 = (TextView) findViewById(R.id.tv_jieqian1);
		tv_jiehou1 = (TextView) findViewById(R.id.tv_jiehou1);

		tv_gongli2 = (TextView) findViewById(R.id.tv_gongli2);
		tv_nongli2 = (TextView) findViewById(R.id.tv_nongli2);
		tv_wuxingque2 = (TextView) findViewById(R.id.tv_wuxingque2);
		tv_chunjie2 = (TextView) findViewById(R.id.tv_chunjie2);
		tv_jieqian2 = (TextView) findViewById(R.id.tv_jieqian2);
		tv_jiehou2 = (TextView) findViewById(R.id.tv_jiehou2);
		tv_bazi2 = (TextView) findViewById(R.id.tv_bazi2);

		tv_wuxing2 = (TextView) findViewById(R.id.tv_wuxing2);
		tv_fangwei2 = (TextView) findViewById(R.id.tv_fangwei2);
		tv_shengxiao2 = (TextView) findViewById(R.id.tv_shengxiao2);

		editText_year = (EditText) findViewById(R.id.editText_year);
		editText_mouth = (EditText) findViewById(R.id.editText_mouth);
		editText_day = (EditText) findViewById(R.id.editText_day);
		editText_hour = (EditText) findViewById(R.id.editText_hour);
		
		ll_spliteline = (LinearLayout) findViewById(R.id.ll_spliteline);
		ll_result1 = (LinearLayout) findViewById(R.id.ll_result1);
		ll_result2 = (LinearLayout) findViewById(R.id.ll_result2);

		btnConfirm.setOnClickListener(this);
		btnClear.setOnClickListener(this);

	}

	/**
	 * Empties all four inputs, hides both result panels and the separator, and calls clearResult
	 * so calcwx keeps no values from the last calculation.
	 */
	private void clearInput() {
		editText_year.setText("");
		editText_mouth.setText("");
		editText_day.setText("");
		editText_hour.setText("");
		
		ll_result1.setVisibility(View.GONE);
		ll_result2.setVisibility(View.GONE);
		ll_spliteline.setVisibility(View.GONE);
		calcwx.clearResult();
	}

	/**
	 * Picks one of two panels: when getwuxingque is non-null, ll_result2 is filled from every
	 * getter; otherwise only ll_result1 with the gongli and chunjie values. The separator is shown
	 * in both cases.
	 */
	private void updateResult() {
		ll_spliteline.setVisibility(View.VISIBLE);
		//能计算出五行缺
		if (calcwx.getwuxingque() != null) {
			ll_result2.setVisibility(View.VISIBLE);
			tv_gongli2.setText("公历:" + calcwx.getgongli());
			tv_nongli2.setText("农历:" + calcwx.getnongli());
			tv_wuxingque2.setText("五行缺:" + calcwx.getwuxingque());

			tv_chunjie2.setText("春节:" + calcwx.getchunjie());
			tv_jieqian2.setText("春节前:" + calcwx.getchunjieqian());
			tv_jiehou2.setText("春节后:" + calcwx.getchunjiehou());

			tv_bazi2.setText("八字:" + calcwx.getbazi());
			tv_wuxing2.setText("五行:" + calcwx.getwuxing());
			tv_fangwei2.setText("方位:" + calcwx.getfangwei());
			tv_shengxiao2.setText("生肖:" + calcwx.getshengxiao());
		} else {
			ll_result1.setVisibility(View.VISIBLE);
			tv_gongli1.setText("公历:" + calcwx.getgongli());
			tv_chunjie1.setText("春节:" + calcwx.getchunjie());
			tv_jieqian1.setText("春节前:" + calcwx.getchunjieqian());
			tv_jiehou1.setText("春节后:" + calcwx.getchunjiehou());
		}

	}

	private void calcWuxing() {

		int year = 0, mouth = 0, day = 0, hour = 0;
		// Turns false once month, day or hour has text; the detailed date checks below run only
		// then.
		Boolean isnull = true;
		// Hidden first so that input rejected below leaves no earlier result on screen.
		ll_result1.setVisibility(View.GONE);
		ll_result2.setVisibility(View.GONE);
		ll_spliteline.setVisibility(View.GONE);
		// toInt maps unparsable text to Integer.MAX_VALUE, so a year typed as "abc" becomes
		// 2147483647 and fails the 1901 to 2050 check below.
		if(!editText_year.getText().toString().isEmpty()) year=toInt(editText_year.getText().toString());
		if(!editText_mouth.getText().toString().isEmpty()) {
			isnull = false;
			mouth=toInt(editText_mouth.getText().toString());
		}
		if(!editText_day.getText().toString().isEmpty()) {
			isnull = false;
			day=toInt(editText_day.getText().toString());
		}
		if(!editText_hour.getText().toString().isEmpty()){
			isnull = false;
			hour=toInt(editText_hour.getText().toString());
		}
		

		// Any empty field stops here with a prompt, so setymdh is never called with a missing
		// value.
		if (editText_year.getText().toString().isEmpty()
				|| editText_day.getText().toString().isEmpty()
				|| editText_mouth.getText().toString().isEmpty()
				|| editText_hour.getText().toString().isEmpty()) {

			showDialogMsg("请输入宝宝的出生年月日时！");
			return;

		}

		LogUtil.getInstance().v("y="+ year + ",m="+mouth+",d="+day+",h="+hour);
		
		// Both ends are allowed: 1901 and 2050 pass, 1900 and 2051 show the range message.
		if ((year < 1901 || year > 2050)) {
			showDialogMsg("年应在" + "1901—2050" + "之间。请重新输入");
			return;
		}

		if (!isnull) {
			if ((mouth == 0 || mouth > 12) || mouth < 1) {
				showDialogMsg("月应在" + "1与12之间。");
				return;
			}

			if (day > 31 || day < 1) {
				showDialogMsg("日应在" + "1与31之间。");
				return;
			}
			
			// April, June, September and November are capped at 30, so 4/31 is rejected.
			if(mouth==4||mouth==6||mouth==9||mouth==11)
			{
				if(day>30){
					showDialogMsg(mouth+"月只有30天。");
					return;
				}
			}
			
			// February is checked twice: when the year is not divisible by 4, day 29 is rejected
			// (1901-02-29); in any year day 30 or more is rejected, so 1904-02-29 passes both
			// checks.
			if(year%4!=0&&mouth==2)
			{
				if(day>28){
					showDialogMsg(year+"年是平年，2月只有28天。");
					return;
				}
			}
			
			if(mouth==2)
			{
				if(day>29){
					showDialogMsg(year+"年是闰年，2月只有29天。");
					return;
				}
			}
			
			// Hours run from 0 to 23, so 24 is rejected.
			if (hour > 23 || hour < 0) {
				showDialogMsg("时应在" + "0与23之间。");
				return;
			}
		}

		// Only values that passed every check reach setymdh, and updateResult then reads the
		// results back from the same calcwx.
		calcwx.setymdh(year, mouth, day, hour);
		updateResult();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Uses the year field's window token to close the soft keyboard so it no longer covers the
		// results; flag 0 asks for no special hide behaviour.
		imm.hideSoftInputFromWindow(editText_year.getWindowToken(), 0); // 强制隐藏键盘
	}

	/** 超出int的数字按超出范围处理，显示范围提示 */
	private static int toInt(String digits) {
		try {
			// trim drops surrounding spaces, so "12 " parses as 12; the Integer result is unboxed
			// to int.
			return Integer.valueOf(digits.trim());
		} catch (NumberFormatException e) {
			// Values too large for an int, such as "99999999999", also end up here and then fail
			// the range checks.
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * Sets the header title and routes the return and home buttons to onClick.
	 */
	private void initHeader(String title) {
		TextView headerTitle = (TextView) this.findViewById(R.id.tvTitle);
		headerTitle.setText(title);
		findViewById(R.id.headerimageButton_return).setOnClickListener(this);
		findViewById(R.id.headerimageButton_home).setOnClickListener(this);

	}
}
