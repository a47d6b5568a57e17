/*
 * Runs one screen with a login panel and a registration panel, only one visible at a time, and
 * posts the entered credentials to the member web service. Text watchers keep each submit button
 * disabled until its fields are filled; the submit handlers then check the email and the password
 * length before HttpClient sends the request tagged with TYPE_LOGIN or TYPE_REGISTER. The reply
 * comes back to onGetHttpResult, which maps error markers in the body to messages or, on success,
 * stores the parsed member. When started with a "name" extra, the screen returns that name to its
 * caller with RESULT_OK, or cancels.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.HttpResult;
import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.http.HttpClient;
import com.fenvetix.cnbabynames.intrface.IHttpResult;
import com.fenvetix.cnbabynames.util.GenMember;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.TrackingHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 登录，注册界面
 */
public class RegisterLogin extends BaseActivity implements IHttpResult {

	/**
	 * Request tags passed to HttpClient and read back as httpResult.what, so onGetHttpResult can
	 * tell a registration reply from a login reply.
	 */
	private int TYPE_LOGIN = 1;
	private int TYPE_REGISTER = 2;// 注册

	private DatePickerDialog datePickerDialog;
	/**
	 * Chosen due date shared by the date dialog and register(); month is kept 1-based, and a year
	 * of 0 means no date has been picked yet.
	 */
	private MyDate myDate;
	private TextView tvRegEDD;
	/**
	 * Name handed in by the caller to be saved after signing in; when set, a successful reply
	 * finishes with RESULT_OK instead of showing a success message.
	 */
	private String optionName;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fenvetix.cnbabynames.activity.BaseActivity#onCreate(android.os.Bundle
	 * )
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_login);
		init();
	}

	private void init() {
		initOptionName();
		tvRegEDD = (TextView) findViewById(R.id.tvRegEDD);

		boolean isLogin = getIntent().getBooleanExtra(
				"isLogin", false);
		// 监听事件
		findViewById(R.id.tvPrivacy).setOnClickListener(this);
		findViewById(R.id.tvTerm).setOnClickListener(this);
		findViewById(R.id.tvGoLogin).setOnClickListener(this);
		findViewById(R.id.tvGoRegister).setOnClickListener(this);
		findViewById(R.id.btnRegister).setOnClickListener(this);
		findViewById(R.id.tvLoginForgetPwd).setOnClickListener(this);
		findViewById(R.id.btnLogin).setOnClickListener(this);
		findViewById(R.id.ivRegDate).setOnClickListener(this);
		// 输入框添加监听，监听登录注册按钮的变化
		initLoginInputListener();
		initRegisterInputListener();

		// Clears and shows the requested panel; myDate is created after this, and only click
		// handlers that run later read it.
		initLoginOrRegister(isLogin);
		myDate = new MyDate();
	}

	private void initOptionName() {
		optionName = getIntent().getStringExtra("name");
		// The close icon appears only when a name is waiting to be saved, and lets the user back
		// out with RESULT_CANCELED and no data.
		if (StringUtil.isNotEmptyAndBlank(optionName)) {
			showToastMsg(R.string.login_for_save_option_name);
			ImageView ivClose = (ImageView) findViewById(R.id.ivClose);
			ivClose.setVisibility(View.VISIBLE);
			ivClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setResult(Activity.RESULT_CANCELED, new Intent());
					finish();
				}
			});
		}
	}

	private void initLoginInputListener() {
		final EditText etEmail = (EditText) findViewById(R.id.tvLoginEmail);
		final EditText etPwd = (EditText) findViewById(R.id.tvLoginPwd);
		// The button starts disabled with the inactive background, so an empty form cannot be
		// submitted before anything is typed.
		findViewById(R.id.btnLogin).setClickable(false);
		findViewById(R.id.btnLogin).setBackgroundResource(R.drawable.bn_11);
		TextWatcher textWatcher = new TextWatcher() {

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
				// The same watcher is attached to both fields, so it rereads both instead of using
				// s; the button is enabled only when neither is empty, e.g. email "a" with an
				// empty password stays disabled.
				String email = etEmail.getText().toString();
				String pwd = etPwd.getText().toString();
				if (email.length() > 0 && pwd.length() > 0) {
					findViewById(R.id.btnLogin).setBackgroundResource(
							R.drawable.button_ok_selector);
					findViewById(R.id.btnLogin).setClickable(true);
				} else {
					findViewById(R.id.btnLogin).setClickable(false);
					findViewById(R.id.btnLogin).setBackgroundResource(
							R.drawable.bn_11);
				}
			}
		};
		etEmail.addTextChangedListener(textWatcher);
		etPwd.addTextChangedListener(textWatcher);
	}

	private void initRegisterInputListener() {
		final EditText etEmail = (EditText) findViewById(R.id.tvRegEmail);
		final EditText etPwd = (EditText) findViewById(R.id.tvRegPwd);
		findViewById(R.id.btnRegister).setClickable(false);
		findViewById(R.id.btnRegister).setBackgroundResource(R.drawable.bn_11);
		TextWatcher textWatcher = new TextWatcher() {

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
				String email = etEmail.getText().toString();
				String pwd = etPwd.getText().toString();
				// The due date shown in tvRegEDD counts as a third required field; the date dialog
				// fills it, and clearing it with setText(null) in initRegisterView disables the
				// button again.
				String date = tvRegEDD.getText().toString();
				if (email.length() > 0 && pwd.length() > 0 && date.length() > 0) {
					findViewById(R.id.btnRegister).setBackgroundResource(
							R.drawable.button_ok_selector);
					findViewById(R.id.btnRegister).setClickable(true);
				} else {
					findViewById(R.id.btnRegister).setClickable(false);
					findViewById(R.id.btnRegister).setBackgroundResource(
							R.drawable.bn_11);
				}
			}
		};
		etEmail.addTextChangedListener(textWatcher);
		etPwd.addTextChangedListener(textWatcher);
		// Watching the date view lets a date picked in the dialog re-enable the button without any
		// typing.
		tvRegEDD.addTextChangedListener(textWatcher);
	}

	private void initLoginView() {
		EditText etEmail = (EditText) findViewById(R.id.tvLoginEmail);
		EditText etPwd = (EditText) findViewById(R.id.tvLoginPwd);
		// Clearing the fields fires the login watcher, which disables the button again.
		etEmail.setText(null);
		etPwd.setText(null);
	}

	private void initRegisterView() {
		EditText etEmail = (EditText) findViewById(R.id.tvRegEmail);
		EditText etPwd = (EditText) findViewById(R.id.tvRegPwd);
		etEmail.setText(null);
		etPwd.setText(null);
		tvRegEDD.setText(null);
	}

	private void initLoginOrRegister(boolean isLogin) {
		// 动画效果
		AnimationSet as = new AnimationSet(true);
		// Scales the shown panel from nothing to full size around its centre over one second; only
		// this ScaleAnimation is started on the panel.
		ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(1000L);
		as.addAnimation(sa);

		// Each switch clears the fields of the panel being shown, so switching back and forth does
		// not keep earlier input.
		if (isLogin) {// 登录页面
			initLoginView();
			findViewById(R.id.llLogin).setVisibility(View.VISIBLE);
			findViewById(R.id.llRegister).setVisibility(View.GONE);
			findViewById(R.id.llLogin).startAnimation(sa);
		} else { // 注册页面
			initRegisterView();
			findViewById(R.id.llLogin).setVisibility(View.GONE);
			findViewById(R.id.llRegister).setVisibility(View.VISIBLE);
			findViewById(R.id.llRegister).startAnimation(sa);
		}
	}

	/**
	 * <li>登录操作</li>
	 */
	private void login() {
		EditText etEmail = (EditText) findViewById(R.id.tvLoginEmail);
		EditText etPwd = (EditText) findViewById(R.id.tvLoginPwd);
		// The full check runs here because the button only required the fields to be non-empty.
		if (checkInput(etEmail.getText().toString(), etPwd.getText().toString())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("m_email", etEmail.getText().toString());
			params.put("m_password", etPwd.getText().toString());
			// The last arguments tag the request as TYPE_LOGIN and make this activity the receiver
			// of onGetHttpResult.
			new HttpClient(this).request("https://www.portal.example/ws/external/login/v1", params,
					HttpClient.HTTP_METHOD_POST, true, TYPE_LOGIN, this);
		}
	}

	private void register() {
		EditText etEmail = (EditText) findViewById(R.id.tvRegEmail);
		EditText etPwd = (EditText) findViewById(R.id.tvRegPwd);
		if (checkInput(etEmail.getText().toString(), etPwd.getText().toString())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("email", etEmail.getText().toString());
			params.put("password", etPwd.getText().toString());
			params.put("regLoc", "50");
			params.put("leadSource", "cn_android_babynameapp");
			// Date parts come from myDate, which is always set by the time the register button is
			// enabled, since only the date dialog fills tvRegEDD; a January pick stored as 1 is
			// sent as 0.
			params.put("babies[0].year", myDate.year + "");
			params.put("babies[0].month", (myDate.month - 1) + "");// month从0开始
			params.put("babies[0].day", myDate.day + "");
			new HttpClient(this).request("https://www.portal.example/ws/external/mobileApp/registration/v1", params,
					HttpClient.HTTP_METHOD_POST, true, TYPE_REGISTER, this);
		}
	}

	private boolean checkInput(String email, String pwd) {
		// Short-circuits: an invalid email shows only the email message and the password is not
		// checked, so at most one toast appears per attempt.
		return checkEmail(email) && checkPassword(pwd);
	}

	private boolean checkEmail(String email) {
		boolean result = StringUtil.isEmail(email);
		if (!result) {
			showToastMsg(R.string.input_valid_email);
		}
		return result;
	}

	private boolean checkPassword(String pwd) {
		boolean result = true;
		// Only the length is checked: "12345" is rejected with a message and "123456" passes.
		if (pwd.length() < 6) {
			showToastMsg(R.string.input_pwd_format_error);
			result = false;
		}
		return result;
	}

	// 对话框统一显示月日
	private class MyDate {

		/**
		 * Fields start at 0, which showDateDialog reads as "not chosen" and replaces with today's
		 * date.
		 */
		public int year;
		public int month;
		public int day;

	}

	private void showDateDialog() {

		Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
		Date mydate = new Date(); // 获取当前日期Date对象
		mycalendar.setTime(mydate);// //为Calendar对象设置时间为当前日期
		// For example, on a first open in March, Calendar.MONTH gives 2 and myDate.month becomes
		// 3.
		if (myDate.year == 0) { // 还没选过日期时从今天开始
			myDate.year = mycalendar.get(Calendar.YEAR); // 获取Calendar对象中的年
			myDate.month = mycalendar.get(Calendar.MONTH) + 1;// 获取Calendar对象中的月，从1开始
			myDate.day = mycalendar.get(Calendar.DATE);// 获取这个月的第几天
		}
		LogUtil.getInstance().v(
				"---" + myDate.year + "年" + myDate.month + "月"
						+ myDate.day + "日");

		// The dialog is built once and reused on later taps; its listener writes into the shared
		// myDate and the date view.
		if (datePickerDialog == null) {
			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					myDate.year = year;
					// DatePicker months are 0-based, so adding 1 keeps myDate.month in the same
					// 1-based form the date text shows.
					myDate.month = monthOfYear + 1;
					myDate.day = dayOfMonth;
					// Setting this text triggers the registration watcher, which can enable the
					// register button.
					tvRegEDD.setText(myDate.year + "年" + myDate.month + "月"
							+ myDate.day + "日");

					LogUtil.getInstance().v(
							"- TextView -" + tvRegEDD.getText().toString());
					LogUtil.getInstance().v(
							"- MyDate -" + myDate.year + "年" + myDate.month
									+ "月" + myDate.day + "日");

					datePickerDialog.dismiss();
				}
			};
			datePickerDialog = new DatePickerDialog(RegisterLogin.this, dateListener,
					myDate.year, myDate.month, myDate.month);
		}

		// Runs on every open, so the picker shows the last chosen date, or today on first use; the
		// 1 is taken off again because the picker expects a 0-based month.
		datePickerDialog.updateDate(myDate.year, myDate.month - 1, myDate.day);

		// Keeps repeated taps from showing the same dialog twice.
		if (!datePickerDialog.isShowing()) {
			datePickerDialog.show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tvPrivacy:// 隐私条款
			Intent privacy = new Intent(RegisterLogin.this,
					PrivacyTermActivity.class);
			// PrivacyTermActivity picks its header title from this link; only the terms link
			// ending in /e200037 gets the terms title.
			privacy.putExtra("link", "http://www.portal.example/e200031");
			nextPage(privacy);
			break;
		case R.id.tvTerm:// 使用条款
			Intent useTerm = new Intent(RegisterLogin.this,
					PrivacyTermActivity.class);
			useTerm.putExtra("link", "http://www.portal.example/e200037");
			nextPage(useTerm);
			break;
		case R.id.tvGoLogin:// 登录
			// These two cases only swap panels; nothing is sent.
			initLoginOrRegister(true);
			break;
		case R.id.tvGoRegister:// 注册
			initLoginOrRegister(false);
			break;
		case R.id.btnLogin:// 登录
			login();
			break;
		case R.id.btnRegister:// 注册
			register();
			break;
		case R.id.ivRegDate:
			showDateDialog();
			break;
		case R.id.tvLoginForgetPwd:
			Intent in = new Intent(RegisterLogin.this, ForgetPwdActivity.class);
			nextPage(in);
			break;
		default:
			break;
		}
	}

	// 处理登陆注册之后的结果
	@Override
	public void onGetHttpResult(HttpResult httpResult) {
		String result = httpResult.getResult();
		LogUtil.getInstance().e(result);
		// Checks run in this order and the first match wins, so specific markers such as a
		// duplicate email are reported before the generic "<errors>" case; a blank body is treated
		// as a network failure.
		if (StringUtil.isEmptyAndBlank(result)) { // 失败
			showDialogMsg(R.string.net_error_please_try_again);
		} else if (result.contains("duplicate")) {
			showDialogMsg(R.string.duplicate_email_address);
		} else if (result.contains("notAuthenticated")) {
			showDialogMsg(R.string.name_or_pwd_error);
		} else if (result.contains("member.emailAddress.invalid")) {
			showDialogMsg(R.string.invalid_email);
		} else if (result.contains("member.birthDate.missingRequired")) {
			showDialogMsg(R.string.input_bitrhday);
		} else if (result.contains("<errors>")) {
			showDialogMsg(R.string.input_error);
		} else {
			// A body with none of the markers is parsed as a member; a null result is reported as
			// a network error rather than a login failure.
			Member member = new GenMember(RegisterLogin.this).getMember(result);
			if (member == null) {
				showDialogMsg(R.string.net_error_please_try_again);
			} else {
				// On success the member is stored first, then the confirm button of the inherited
				// dialog is wired to open MainGridActivity and close this screen.
				SharedPreferencesUtil.getInstance().setMember(member);
				dialog.setDialogBtn(StringUtil.getStringByID(this,
						R.string.certain), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismissDialog();
						Intent intent = new Intent(RegisterLogin.this,
								MainGridActivity.class);
						nextPage(intent);
						finish();
					}
				});

				// Marks the app as no longer on first open in the userinfo preferences; commit
				// writes synchronously.
				SharedPreferences user = this.getSharedPreferences(
						"userinfo", MODE_PRIVATE);
				if (user != null) {
					user.edit()
							.putString("firstopen",
									"false").commit();
				}

				if (StringUtil.isEmptyAndBlank(optionName)) {// 没有待保存的名字
					// Picks the tracking event and message from the request tag; a login reply,
					// tag 1, records "login" and shows the login message.
					if (TYPE_REGISTER == httpResult.what) {
						TrackingHelper.getInstance().trackEvent(
								"signUp");
						showDialogMsg(R.string.register_success);
					} else {
						TrackingHelper.getInstance().trackEvent(
								"login");
						showDialogMsg(R.string.login_success);
					}
				} else {
					// With a pending name, the caller gets it back with RESULT_OK and this screen
					// closes without a success message.
					Intent data = new Intent();
					data.putExtra("name", optionName);
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			}
		}
	}

}
