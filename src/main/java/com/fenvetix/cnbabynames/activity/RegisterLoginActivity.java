/*
 * Runs one screen with an email login panel, a registration panel, and WeChat and QQ sign-in
 * buttons. Email login and registration post form fields through HttpClient with this activity as
 * the callback. onGetHttpResult then either maps error markers in the reply to dialogs or turns
 * the reply into a stored MemberInfo. WeChat sign-in sends an authorization request, takes an
 * EventWXLogin from EventBus on a background thread, moves it to the main thread through a
 * Handler, and posts it to the server. Both success paths save the member, write the first-open
 * flag and go to MainGridActivity; when a "name" extra came in, the caller also gets RESULT_OK.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.HttpResult;
import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.bean.MemberInfo;
import com.fenvetix.cnbabynames.event.EventWXLogin;
import com.fenvetix.cnbabynames.http.HttpClient;
import com.fenvetix.cnbabynames.intrface.IHttpResult;
import com.fenvetix.cnbabynames.util.GenMember;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.TrackingHelper;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.weibo.sdk.android.api.util.Util;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class RegisterLoginActivity extends BaseActivity implements IHttpResult{
	/**
	 * Passed to HttpClient as the request code and read back from httpResult.what, so one callback
	 * can tell a login reply from a registration reply.
	 */
	private int TYPE_LOGIN = 1;
	private int TYPE_REGISTER = 2;

	private IWXAPI api;

	private DatePickerDialog datePickerDialog;

	/**
	 * The EDD view.
	 */
	private TextView tvRegEDD;

	/**
	 * The EDD value.
	 */
	private MyDate myDate;

	/**
	 * The optionName.
	 */
	private String optionName;

	/**
	 * The header bar title textview
	 */
	private TextView headerTitle;

	private View wechatBtnView, qqBtnView;

	/**
	 * Set when a WeChat login event is accepted and cleared in the server callback; while it is
	 * true, further EventWXLogin events are dropped, so only one WeChat login request is in flight
	 * at a time.
	 */
	private boolean isLoading = false;

	/**
	 * Holds the chosen due date with a 1-based month (1 to 12); a year of 0 means no date has been
	 * picked yet.
	 */
	private class MyDate {
		public int year;
		public int month;
		public int day;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_login);

		// The same app id is used both to create the WeChat API object and to register it.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");

		init();

		// Registered after init() so views and fields exist before any event can arrive; onDestroy
		// undoes this.
		EventBus.getDefault().register(this);

	}

	private void initHeader(){
		//初始化头部
		findViewById(R.id.headerimageButton_return).setOnClickListener(this);
		findViewById(R.id.headerimageButton_home).setVisibility(View.INVISIBLE);
		headerTitle = (TextView) findViewById(R.id.tvTitle);
		headerTitle.setText(R.string.register);
	}

	/**
	 * EventBus calls this on a background thread, where views must not be touched, so the event
	 * only travels to the Handler, which runs on the main thread.
	 */
	public void onEventAsync(EventWXLogin e) {
		if (!isLoading) {
			isLoading = true;
			Message msg = handler.obtainMessage();
			msg.obj = e;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * main looper and may update views and dialogs.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			final EventWXLogin event = (EventWXLogin) msg.obj;
			new HttpClient(RegisterLoginActivity.this).request("https://m.service-host.example/ws/app/login/wechat", event.getParams()
																	  , HttpClient.HTTP_METHOD_POST, new IHttpResult() {
						@Override
						public void onGetHttpResult(HttpResult httpResult) {
							TrackingHelper.getInstance().trackEvent("androidWechatLogin");
							wechatBtnView.setEnabled(true);
							isLoading = false;
							String result = httpResult.getResult();
							// Status codes decide the branch: a null reply or status 2000, 2007,
							// 3001, 10002 or 1000 shows the auth-failed dialog, 2020 means the
							// account still needs details, and 200 is a full login.
							String status = MemberInfo.statusOf(result);
							if (result == null || String.valueOf(2000).equals(status) || String.valueOf(2007).equals(status)
									||String.valueOf(3001).equals(status)||String.valueOf(10002).equals(status)
									||String.valueOf(1000).equals(status)) {
								showDialogMsg(R.string.sns_login_wechat_auth_failed);
								dialog.setDialogBtn(StringUtil.getStringByID(
										RegisterLoginActivity.this, R.string.certain), null);
							} else {
								if (String.valueOf(2020).equals(status)) {
									try {
										JSONObject jsonObject = new JSONObject(result);
										JSONObject payloadObject = jsonObject.optJSONObject("payload");
										// optJSONObject returns null when "payload" is absent, so
										// the next call throws; the catch below turns that into
										// the internal-error dialog.
										String authenticationCode = payloadObject.optString("authenticationCode");
										// Forwards both the server's authenticationCode and the
										// authorizationCode from the original event params so the
										// next screen can finish the WeChat login.
										SnsUserInputEmailDuedateActivity.startMe(RegisterLoginActivity.this, authenticationCode,
													event.getParams().get("authorizationCode"), SnsUserInputEmailDuedateActivity.LOGIN_WECHAT);
										finish();
									} catch (Exception e) {
										showDialogMsg(R.string.sns_login_internal_error);
										dialog.setDialogBtn(StringUtil.getStringByID(
												RegisterLoginActivity.this, R.string.certain), new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dismissDialog();
												// Its OK button starts a fresh copy of this screen
												// and finishes the current one, so the user can try
												// again from a clean state.
												Intent intent = new Intent(RegisterLoginActivity.this, RegisterLoginActivity.class);
												nextPage(intent);
												finish();
											}
										});
									}
								} else if(String.valueOf(200).equals(status)){
									// Gson maps the whole reply onto MemberInfo; the null check
									// guards against a reply that yields no object.
									MemberInfo member = new Gson().fromJson(result, MemberInfo.class);
									if (member == null) {
										showDialogMsg(R.string.net_error_please_try_again);
										return;
									} else {
										SharedPreferencesUtil.getInstance().setMember(member);
										// The "firstopen" flag is stored as the string "false" in
										// the private "userinfo" file; commit writes it
										// synchronously before the screen changes.
										SharedPreferences sharedpreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
										if (sharedpreferences != null) {
											sharedpreferences.edit().putString("firstopen", "false").commit();
										}
										Intent intent = new Intent(RegisterLoginActivity.this, MainGridActivity.class);
										// Success tracking runs only for a plain login; when a
										// name is being saved, the name goes back to the caller as
										// RESULT_OK data instead.
										if (StringUtil.isEmptyAndBlank(optionName)) {
											TrackingHelper.getInstance().trackEvent("androidWechatLoginSuccess");
										} else {
											Intent data = new Intent();
											data.putExtra("name", optionName);

											RegisterLoginActivity.this.setResult(RESULT_OK, data);
										}
										nextPage(intent);
										RegisterLoginActivity.this.finish();
									}

								}
							}
						}
					});

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops EventBus from delivering WeChat events to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * init view
	 */
	private void init() {
		trackOmniturePageView("RegisterOrLogin");

		initHeader();
		initOptionName();
		tvRegEDD = (TextView) findViewById(R.id.tvRegEDD);

		// Without the "isLogin" extra the screen opens on the registration panel.
		boolean isLogin = getIntent().getBooleanExtra("isLogin", false);

		findViewById(R.id.tvTerm).setOnClickListener(this);
		findViewById(R.id.tvGoLogin).setOnClickListener(this);
		findViewById(R.id.tvGoRegister).setOnClickListener(this);

		findViewById(R.id.btnRegister).setOnClickListener(this);
		findViewById(R.id.tvLoginPwd).setOnClickListener(this);
		findViewById(R.id.tvLoginForgetPwd).setOnClickListener(this);
		findViewById(R.id.btnLogin).setOnClickListener(this);

		findViewById(R.id.ivRegDate).setOnClickListener(this);

		wechatBtnView = findViewById(R.id.wechatLogo);
		wechatBtnView.setOnClickListener(this);

		qqBtnView = findViewById(R.id.qqLogo);
		qqBtnView.setOnClickListener(this);

		initLoginInputListener();
		initRegisterInputListener();

		// Must run after initHeader, because it sets the header title, and after the watchers are
		// attached, so clearing the fields also re-evaluates the buttons.
		initLoginOrRegister(isLogin);
		// myDate is created last; it is read only when the date icon is clicked or a registration
		// is sent.
		myDate = new MyDate();
	}

	private void initOptionName() {
		optionName = getIntent().getStringExtra("name");
		if (StringUtil.isNotEmptyAndBlank(optionName)) {
			showToastMsg(R.string.login_for_save_option_name);
			ImageView ivClose = (ImageView) findViewById(R.id.ivClose);
			ivClose.setVisibility(View.VISIBLE);
			ivClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setResult(RESULT_CANCELED, new Intent());
					finish();
				}

			});
		}
	}

	private void initLoginInputListener() {
		final EditText etEmail = (EditText) findViewById(R.id.tvLoginEmail);
		final EditText etPwd = (EditText) findViewById(R.id.tvLoginPwd);

		// The login button starts unclickable with the grey bn_11 background until both fields
		// have text.
		findViewById(R.id.btnLogin).setClickable(false);
		findViewById(R.id.btnLogin)
				.setBackgroundResource(R.drawable.bn_11);
		// One watcher is shared by both fields, so an edit in either field re-checks both lengths;
		// only emptiness is checked here, and format checks wait for login().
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

				if (email.length() > 0 && pwd.length() > 0) {
					findViewById(R.id.btnLogin)
							.setBackgroundResource(
									R.drawable.button_ok_selector);
					findViewById(R.id.btnLogin).setClickable(true);
				} else {
					findViewById(R.id.btnLogin).setClickable(false);
					findViewById(R.id.btnLogin)
							.setBackgroundResource(R.drawable.bn_11);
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
		findViewById(R.id.btnRegister)
				.setBackgroundResource(R.drawable.bn_11);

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
				// Registration also needs the due-date text, which only the date dialog fills in.
				String date = tvRegEDD.getText().toString();
				if (email.length() > 0 && pwd.length() > 0
						&& date.length() > 0) {
					findViewById(R.id.btnRegister)
							.setBackgroundResource(
									R.drawable.button_ok_selector);
					findViewById(R.id.btnRegister).setClickable(true);
				} else {
					findViewById(R.id.btnRegister).setClickable(false);
					findViewById(R.id.btnRegister)
							.setBackgroundResource(R.drawable.bn_11);
				}
			}
		};
		etEmail.addTextChangedListener(textWatcher);
		etPwd.addTextChangedListener(textWatcher);
		// Watching the date TextView lets a picked date enable the button once email and password
		// are already filled.
		tvRegEDD.addTextChangedListener(textWatcher);
	}

	/**
	 * init the login edittext value
	 */
	private void initLoginView() {
		EditText etEmail = (EditText) findViewById(R.id.tvLoginEmail);
		EditText etPwd = (EditText) findViewById(R.id.tvLoginPwd);
		// Setting null clears the field and fires the watchers, which disables the login button
		// again.
		etEmail.setText(null);
		etPwd.setText(null);
	}

	/**
	 * init the register edittext value
	 */
	private void initRegisterView() {
		EditText etEmail = (EditText) findViewById(R.id.tvRegEmail);
		EditText etPwd = (EditText) findViewById(R.id.tvRegPwd);
		etEmail.setText(null);
		etPwd.setText(null);
		tvRegEDD.setText(null);
	}

	/**
	 * 判断 登录/注册
	 *
	 * @param isLogin
	 *            login true,register false
	 */
	private void initLoginOrRegister(boolean isLogin) {
		// Grows the shown panel from zero to full size around its centre over 1000 ms.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(1000);
		animationSet.addAnimation(scaleAnimation);
		if (isLogin) {
			initLoginView();
			findViewById(R.id.llLogin).setVisibility(View.VISIBLE);
			findViewById(R.id.llRegister).setVisibility(View.GONE);
			findViewById(R.id.llLogin).startAnimation(scaleAnimation);
			headerTitle.setText(R.string.login);
		} else {
			initRegisterView();
			findViewById(R.id.llLogin).setVisibility(View.GONE);
			findViewById(R.id.llRegister).setVisibility(View.VISIBLE);
			findViewById(R.id.llRegister).startAnimation(scaleAnimation);
			headerTitle.setText(R.string.register);
		}
	}

	/**
	 * login
	 */
	private void login() {
		trackOmniturePageView("Login");
		EditText etEmail = (EditText) findViewById(R.id.tvLoginEmail);
		EditText etPwd = (EditText) findViewById(R.id.tvLoginPwd);
		if (checkInput(etEmail.getText().toString(), etPwd.getText().toString())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("m_email", etEmail.getText().toString());
			params.put("m_password", etPwd.getText().toString());

			new HttpClient(this).request(
					"https://m.service-host.example/ws/external/login/v1", params, HttpClient.HTTP_METHOD_POST,
					true, TYPE_LOGIN, this);
		}
	}

	/**
	 * register
	 */
	private void register() {
		trackOmniturePageView("Sign Up");
		EditText etEmail = (EditText) findViewById(R.id.tvRegEmail);
		EditText etPwd = (EditText) findViewById(R.id.tvRegPwd);

		if (checkInput(etEmail.getText().toString(), etPwd.getText().toString())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("email", etEmail.getText().toString());
			params.put("password", etPwd.getText().toString());
			params.put("regLoc", "50");
			params.put("leadSource", "cn_android_babynameapp");
			params.put("babies[0].year", myDate.year + "");
			// MyDate keeps a 1-based month, so 1 is subtracted here: a date picked in March is
			// stored as 3 and sent as 2.
			params.put("babies[0].month", (myDate.month - 1) + ""); // NOTE:
																	// min value
																	// is 0, max
																	// value is
																	// 11
			params.put("babies[0].day", myDate.day + "");

			new HttpClient(this).request(
					"https://m.service-host.example/ws/external/mobileApp/registration/v1",
					params, HttpClient.HTTP_METHOD_POST, true, TYPE_REGISTER, this);
		}
	}

	private boolean checkInput(String email, String pwd) {
		// Short-circuit order: an invalid email shows only the email toast, and the password is
		// not checked.
		return checkEmail(email) && checkPassword(pwd);
	}

	/**
	 * check email
	 *
	 * @param email
	 * @return
	 */
	private boolean checkEmail(String email) {
		boolean result = StringUtil.isEmail(email);
		if (!result) {
			showToastMsg(R.string.input_valid_email);
		}
		return result;
	}

	/**
	 * check password
	 *
	 * @param pwd
	 * @return
	 */
	private boolean checkPassword(String pwd) {
		// Only length is checked: "12345" is rejected with a toast, "123456" passes.
		if (pwd.length() < 6) {
			showToastMsg(R.string.input_pwd_format_error);
			return false;
		}
		return true;
	}

	private void showDateDialog() {
		Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
		Date mydate = new Date();
		mycalendar.setTime(mydate);
		// On the first open the dialog starts at today's date in the China locale, stored with a
		// 1-based month like a picked date.
		if (myDate.year == 0) { // 还没选过日期时从今天开始，月份从1开始
			myDate.year = mycalendar.get(Calendar.YEAR);
			myDate.month = mycalendar.get(Calendar.MONTH) + 1;
			myDate.day = mycalendar.get(Calendar.DAY_OF_MONTH);
		}
		LogUtil.getInstance().v(
				"---" + myDate.year + "年" + myDate.month + "月"
						+ myDate.day + "日");
		// The dialog and its listener are built once and reused on later clicks; the listener
		// writes the choice back into myDate and the TextView.
		if (datePickerDialog == null) {
			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
									  int monthOfYear, int dayOfMonth) {
					myDate.year = year;
					// DatePicker gives a 0-based month, so March arrives as 2, is stored as 3 and
					// shown as "…年3月…日".
					myDate.month = monthOfYear + 1;
					myDate.day = dayOfMonth;

					tvRegEDD.setText(myDate.year + "年" + myDate.month + "月"
							+ myDate.day + "日");
					LogUtil.getInstance().v(
							"- TextView -"
									+ tvRegEDD.getText().toString());
					LogUtil.getInstance().v(
							"- MyDate -" + myDate.year + "年" + myDate.month
									+ "月" + myDate.day + "日");

					datePickerDialog.dismiss();
				}
			};
			datePickerDialog = new DatePickerDialog(this, dateListener,
					myDate.year, myDate.month, myDate.month);
		}
		// Runs on every open with the month converted back to 0-based, so the dialog shows the
		// last picked date or today.
		datePickerDialog.updateDate(myDate.year, myDate.month - 1, myDate.day);
		// Avoids calling show() again if the dialog is already on screen.
		if (!datePickerDialog.isShowing()) {
			datePickerDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.headerimageButton_return:
				finish();
				break;
			case R.id.tvLoginForgetPwd:
				intent = new Intent(this, ForgetPwdActivity.class);
				nextPage(intent);
				break;
			case R.id.tvTerm:
				intent = new Intent(this, PrivacyTermActivity.class);
				intent.putExtra("link", "http://m.service-host.example/e200037");
				nextPage(intent);
				break;
			case R.id.btnLogin:
				login();
				break;
			case R.id.btnRegister:
				register();
				break;
			case R.id.tvGoLogin:
				initLoginOrRegister(true);
				break;
			case R.id.tvGoRegister:
				initLoginOrRegister(false);
				break;
			case R.id.ivRegDate:
				showDateDialog();
				break;
			// The WeChat and QQ branches record the page view after starting the sign-in.
			case R.id.wechatLogo:
				wechatLogin();
				trackOmniturePageView("Login | Wechat");
				break;
			case R.id.qqLogo:
				qqLogin();
				trackOmniturePageView("Login | QQ");
				break;
			default:
				break;
		}
	}

	private void wechatLogin() {
		// Without a network connection only the retry dialog is shown and no request is sent.
		if (!Util.isNetworkAvailable(RegisterLoginActivity.this)) {
			showDialogMsg(R.string.net_error_please_try_again);
		} else {
			SendAuth.Req req = new SendAuth.Req();
			// Asks WeChat for user-info scope; nothing here waits for the reply, and the login
			// continues only when an EventWXLogin reaches onEventAsync.
			req.scope = "snsapi_userinfo";
			req.state = "bc_wx_login";
			api.sendReq(req);
		}
	}

	private void qqLogin() {
		if (!Util.isNetworkAvailable(RegisterLoginActivity.this)) {
			showDialogMsg(R.string.net_error_please_try_again);
		} else {
			Intent intent = new Intent(this, QqLoginActivity.class);
			// The saved name is passed on under the key "optionName".
			intent.putExtra("optionName",optionName);
			nextPage(intent);
		}
	}

	@Override
	public void onGetHttpResult(HttpResult httpResult) {
		String result = httpResult.getResult();
		// Markers are tested in order by substring, so the specific errors (duplicate email, wrong
		// password, invalid email, missing due date) are matched before the generic "<errors>"
		// fallback.
		if (StringUtil.isEmptyAndBlank(result)) {
			showDialogMsg(R.string.net_error_please_try_again);
		} else if (result.contains("duplicate")) {// 邮箱注册过
			showDialogMsg(R.string.duplicate_email_address);
		} else if (result.contains("notAuthenticated")) {// 用户密码错误
			showDialogMsg(R.string.name_or_pwd_error);
		} else if (result.contains("member.emailAddress.invalid")) {// 邮箱不正确
			showDialogMsg(R.string.invalid_email);
		} else if (result.contains("member.birthDate.missingRequired")) {// 未填写预产期
			showDialogMsg(R.string.input_bitrhday);
		} else if (result.contains("<errors>")) {
			showDialogMsg(R.string.input_error);
		} else {
			// Any reply that matches none of the error markers is parsed as a member; a null
			// member falls back to the retry dialog.
			Member member = new GenMember(this).getMember(result);
			if (member == null) {
				showDialogMsg(R.string.net_error_please_try_again);
			} else {

				// Wraps the email-login member in a MemberInfo with status "200" so it is stored
				// in the same form as a WeChat login.
				MemberInfo mi = new MemberInfo();
				mi.status = "200";
				mi.payload = new MemberInfo.Payload();
				mi.payload.member = new MemberInfo.Member();
				mi.payload.member.authToken = member.getAuthToken();
				mi.payload.member.birthDate = member.getBirthDate();
				mi.payload.member.memberId = member.getBcMemberId();
				mi.payload.member.surname = member.getSurname();
				mi.payload.member.babies = member.getNames();

				SharedPreferencesUtil.getInstance().setMember(mi);
				SharedPreferences sharedpreferences = getSharedPreferences(
						"userinfo", Context.MODE_PRIVATE);
				if (sharedpreferences != null) {
					sharedpreferences.edit().putString("firstopen", "false")
							.commit();
				}
				Intent intent = new Intent(this, MainGridActivity.class);
				if (StringUtil.isEmptyAndBlank(optionName)) {
					// httpResult.what carries the request code given in login() or register(),
					// which picks the tracking event.
					if (TYPE_REGISTER == httpResult.what) {
						TrackingHelper.getInstance().trackEvent("signUp");
					} else {
						TrackingHelper.getInstance().trackEvent("login");
					}
				} else {
					// Unlike the WeChat path, the same intent serves both as the result for the
					// caller and as the intent that opens MainGridActivity.
					intent.putExtra("name", optionName);
					setResult(RESULT_OK, intent);
				}
				nextPage(intent);
				finish();
			}
		}
	}
}
