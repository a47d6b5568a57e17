/*
 * Collects an email address and an expected date after a WeChat or QQ sign-in, registers the
 * account with the signup service, then opens the home grid. startMe passes the sign-in codes and
 * login type as extras, and init reads them and wires the views. One text watcher enables the
 * submit button only while both fields hold text. A picker that is built once stores the chosen
 * date in myDate, and submitEmailAndDuedate later formats it; the HTTP response comes back through
 * onGetHttpResult, which either shows an error dialog or saves the member and moves on.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.HttpResult;
import com.fenvetix.cnbabynames.bean.MemberInfo;
import com.fenvetix.cnbabynames.http.HttpClient;
import com.fenvetix.cnbabynames.intrface.IHttpResult;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.TrackingHelper;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SnsUserInputEmailDuedateActivity extends BaseActivity implements
		IHttpResult {

	private EditText etEmail;
	private TextView tvRegEDD;

	private DatePickerDialog datePickerDialog;
	private MyDate myDate;
	
	/**
	 * Only this loginType selects the WeChat endpoint; any other value, including the default 0
	 * when the extra is absent, selects QQ.
	 */
	public static final int LOGIN_WECHAT = 1;
	
	private int loginType;
	
	/**
	 * Holds the picked date with a one-based month; year 0 means no date has been chosen yet,
	 * because the int fields start at zero.
	 */
	private class MyDate {
		public int year;
		public int month;
		public int day;
	}
	
	/**
	 * Read from an "optionName" extra that startMe does not put; when it is non-blank, it is
	 * handed back to the caller as the activity result after signup.
	 */
	private String optionName;

	/**
	 * from is stored as loginType and compared with LOGIN_WECHAT to choose the signup endpoint.
	 */
	public static void startMe(Activity context, String authenticationCode,
			String authorizationCode, int from) {
		Intent intent = new Intent(context,
				SnsUserInputEmailDuedateActivity.class);
		intent.putExtra("authenticationCode", authenticationCode);
		intent.putExtra("authorizationCode", authorizationCode);
		intent.putExtra("loginType", from);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sns_email_duedate_input);
		trackOmniturePageView("Register | SNS | InputEmailAndDuedate");
		init();
	}

	private void init() {
		loginType = getIntent().getIntExtra("loginType", 0);
		
		optionName = getIntent().getStringExtra("optionName");
		
		myDate = new MyDate();
		tvRegEDD = (TextView) findViewById(R.id.tvRegEDD);
		// Both fields start empty, so the watcher keeps the submit button disabled until each one
		// gets text.
		tvRegEDD.setText(null);
		etEmail = (EditText) findViewById(R.id.tvRegEmail);
		etEmail.setText(null);
		
		findViewById(R.id.tvRegEmail).setOnClickListener(this);
		findViewById(R.id.ivRegDate).setOnClickListener(this);
		findViewById(R.id.btnSubmitEmailDuedate).setOnClickListener(this);

		// Must run after the click listeners are set, because setOnClickListener makes the button
		// clickable again, and initInputListener then turns that off.
		initInputListener();
	}

	private void initInputListener() {
		// The button starts unclickable with the inactive background; only the watcher turns it
		// on.
		findViewById(R.id.btnSubmitEmailDuedate).setClickable(false);
		findViewById(R.id.btnSubmitEmailDuedate).setBackgroundResource(
				R.drawable.bn_11);

		TextWatcher watch = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The same watcher is attached to the email box and the date label, so a change to
				// either rechecks both; the date label gets text only from the picker callback.
				String email = etEmail.getText().toString();
				String date = tvRegEDD.getText().toString();

				if (email.length() > 0 && date.length() > 0) {
					findViewById(R.id.btnSubmitEmailDuedate)
							.setBackgroundResource(
									R.drawable.button_ok_selector);
					findViewById(R.id.btnSubmitEmailDuedate).setClickable(true);
				} else {
					findViewById(R.id.btnSubmitEmailDuedate).setClickable(
							false);
					findViewById(R.id.btnSubmitEmailDuedate)
							.setBackgroundResource(R.drawable.bn_11);
				}
			}
		};

		etEmail.addTextChangedListener(watch);
		tvRegEDD.addTextChangedListener(watch);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivRegDate:
			showDateDialog();
			break;

		case R.id.btnSubmitEmailDuedate:
			submitEmailAndDuedate();
			break;
		}
	}

	/**
	 * Submit user's email address and duedate to register a new account.
	 */
	private void submitEmailAndDuedate() {
		// An invalid email stops here after a toast, so no request is sent.
		if (checkEmail(etEmail.getText().toString())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("email", etEmail.getText().toString());
			params.put("regLoc", "50");
		    params.put("leadSource", "cn_android_babynameapp");
			// Month and day are not zero-padded, so year y, month 3, day 5 is sent as "y-3-5".
			params.put("referenceDate", myDate.year + "-" + myDate.month
					+ "-" + myDate.day);
			// The authentication code is URL-encoded, while the authorization code is passed as it
			// is.
			params.put("authenticationCode", URLEncoder
					.encode(getIntent().getStringExtra("authenticationCode")));
			params.put("authorizationCode",
					getIntent().getStringExtra("authorizationCode"));
			params.put("app","cn_android_babynameapp");
			
			String url;
			if (LOGIN_WECHAT == loginType) {
				url = "https://m.signup-service.example/ws/app/signup/wechat";
			} else {
				url = "https://m.signup-service.example/ws/app/signup/qq";
			}
			
			// This activity is its own IHttpResult, so the response arrives in onGetHttpResult.
			new HttpClient(this).request(url, params, HttpClient.HTTP_METHOD_GET, this);
		}
	}

	/**
	 * check the input email address whether it's valid or not. <br>
	 * true is valid. <br>
	 * false is invalid.<br>
	 * 
	 * @param email
	 * @return
	 */
	private boolean checkEmail(String email) {
		// The toast is shown here as a side effect when the check fails, so callers only need the
		// boolean.
		boolean result = StringUtil.isEmail(email);
		if (!result) {
			showToastMsg(R.string.input_valid_email);
		}
		return result;
	}

	/**
	 * Show date picker dialog.
	 */
	private void showDateDialog() {
		Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
		Date mydate = new Date();
		mycalendar.setTime(mydate);
		if (myDate.year == 0) { // 还没选过日期时从今天开始，月份从1开始
			myDate.year = mycalendar.get(Calendar.YEAR);
			myDate.month = mycalendar.get(Calendar.MONTH) + 1;
			myDate.day = mycalendar.get(Calendar.DAY_OF_MONTH);
		}
		LogUtil.getInstance().v("---" + myDate.year + "年" + myDate.month + "月"
				+ myDate.day + "日");

		// The dialog and its listener are built once and reused; later opens only move the picker
		// to the stored date.
		if (datePickerDialog == null) {

			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					myDate.year = year;
					// The picker reports a zero-based month, so 2 becomes 3 in myDate.
					myDate.month = monthOfYear + 1;
					myDate.day = dayOfMonth;

					// Setting this text fires the shared watcher, which can enable the submit
					// button.
					tvRegEDD.setText(myDate.year + "年"
							+ myDate.month + "月" + myDate.day + "日");
					LogUtil.getInstance().v(
							"- TextView -"
									+ tvRegEDD.getText().toString());
					LogUtil.getInstance().v(
							"- MyDate -" + myDate.year + "年"
									+ myDate.month + "月" + myDate.day + "日");

					datePickerDialog.dismiss();
				}
			};

			datePickerDialog = new DatePickerDialog(
					SnsUserInputEmailDuedateActivity.this, dateListener,
					myDate.year, myDate.month, myDate.month);
		}

		// Each open positions the picker on myDate and converts its one-based month back to the
		// picker's zero-based month.
		datePickerDialog.updateDate(myDate.year, myDate.month - 1, myDate.day);

		// The isShowing guard avoids calling show on a dialog that is already visible.
		if (!datePickerDialog.isShowing()) {
			datePickerDialog.show();
		}
	}

	@Override
	public void onGetHttpResult(HttpResult httpResult) {
		String result = httpResult.getResult();
		// The response carries the auth token, so only its size is logged
		LogUtil.getInstance().e("result length: " + (result == null ? 0 : result.length()));

		// statusOf returns null instead of throwing for null or non-JSON text, so it can run
		// before the blank check.
		String status = MemberInfo.statusOf(result);
		// Checks run in order: a blank body is a network error, the listed status codes map to
		// their own messages, and any other status, including null, falls through to parsing.
		if (StringUtil.isEmptyAndBlank(result)) {
			showDialogMsg(R.string.net_error_please_try_again);
			return;
		} else if ("2000".equals(status) || "2007".equals(status)
				|| "2008".equals(status) || "1000".equals(status)) {
			showDialogMsg(R.string.input_error);
			return;
		} else if ("2003".equals(status)) {
			showDialogMsg(R.string.invalid_email);
			return;
		} else if ("1003".equals(status)) {
			showDialogMsg(R.string.duplicate_email_address);
			return;
		} else if ("2006".equals(status)) {
			showDialogMsg(R.string.input_bitrhday);
			return;
		}

		Gson gson = new Gson();

		// 返回内容不是JSON时按网络错误处理
		MemberInfo member = status == null ? null : gson.fromJson(result, MemberInfo.class);
		
		// A JSON body without a status key also gives a null status and skips Gson, so it gets
		// this network-error dialog too, as does a Gson result of null.
		if (member == null) {
			showDialogMsg(R.string.net_error_please_try_again);
			return;
		}
		
		SharedPreferencesUtil.getInstance().setMember(member);
		
        // Marks the app as opened; commit writes synchronously before the screen switches.
        SharedPreferences sp=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		if(sp!=null){
			SharedPreferences.Editor editorPrefs=sp.edit();
			editorPrefs.putString("firstopen", "false");
			editorPrefs.commit();
		}
		// jumper to home page
		Intent intent = new Intent(SnsUserInputEmailDuedateActivity.this,
				MainGridActivity.class);
		
		// Without an optionName the signup is tracked as an event; with one, the name goes back to
		// the caller as a RESULT_OK result, which is delivered once finish runs.
		if (StringUtil.isEmptyAndBlank(optionName)) {
			TrackingHelper.getInstance().trackEvent("androidQqSubmitEmailDuedate");
		} else {
			Intent data = new Intent();
		    data.putExtra("name", optionName);
		    setResult(RESULT_OK, data); 
		}

		// finish removes this form from the back stack, so pressing back on the home grid does not
		// return to it.
		nextPage(intent);
		finish();
	}
}
