/*
 * Tests WeChat and QQ login for a new member who must give an email and a due date, and the later
 * login with the same code. For WeChat, answerWeChat builds a response from the last request the
 * app sent and opens the WeChat entry screen with it. For QQ, qqRedirect opens the QQ web page and
 * feeds its client the redirect with the code. Both paths end on the sign-up form for an unknown
 * code and on the main grid once that code belongs to a member. signUp fills and submits the form,
 * and the checks read the stored member and its token. logOut clears the stored login between
 * passes.
 */
package com.fenvetix.cnbabynames.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.MainGridActivity;
import com.fenvetix.cnbabynames.activity.QqLoginActivity;
import com.fenvetix.cnbabynames.activity.RegisterLoginActivity;
import com.fenvetix.cnbabynames.activity.SnsUserInputEmailDuedateActivity;
import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;
import com.fenvetix.cnbabynames.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WeChatApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** WeChat login and QQ login, a new user signing up with email and due date. */
public class SnsLoginTest extends MemberTestBase {

	private static void logOut() {
		// commit writes the clear synchronously, not later as apply would, so the next step
		// already sees no member.
		app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().clear().commit();
	}

	private static Member member() {
		return SharedPreferencesUtil.getInstance().getMember();
	}

	/** WeChat's answer to the sign-in request: the user agreed, it opens the app's entry with the code. */
	private void answerWeChat(String code) {
		// Reads back the request the login screen actually sent, so the scope check covers what
		// the app asked for.
		SendAuth.Req req = (SendAuth.Req) WeChatApp.lastReq();
		assertEquals("snsapi_userinfo", req.scope);
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = code;
		// The state is copied from the request rather than invented.
		resp.state = req.state;
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		// The entry screen must finish at once after it takes the code.
		assertTrue(open(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class).putExtras(extras)).isFinishing());
	}

	/** The QQ page, and its redirect back to the site with the code; the screen this opened. */
	private Intent qqRedirect(Intent intent, String code) throws Exception {
		QqLoginActivity qq = open(QqLoginActivity.class, intent);
		WebView page = (WebView) qq.findViewById(R.id.basewebview);
		assertEquals("https://www.site.example/snslogin/qq", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, qq.findViewById(R.id.title_bar).getVisibility());
		// A true result means the page client handles the redirect itself instead of loading it.
		// The code and its source travel in the query.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"https://www.site.example/secure/snslogin?state=cn&code=" + code + "&from=qq"));
		// Polls until the QQ screen finishes on its own after the redirect.
		waitFor(qq::isFinishing);
		// The intent the QQ screen started shows where the code led: the sign-up form for a new
		// user, or the main grid for a known one.
		return started(qq);
	}

	/**
	 * Picks the due date through the date dialog, where pickDate also checks that the date sticks,
	 * then submits. It returns the picked day so callers can compare it with what was stored.
	 * Toasts, dialogs and finishing are left for the caller to check.
	 */
	private static Calendar signUp(Activity form, String email, int months) {
		type(form, R.id.tvRegEmail, email);
		Calendar day = pickDate(form, months);
		form.findViewById(R.id.btnSubmitEmailDuedate).performClick();
		return day;
	}

	@Test
	public void wechatNewUserSignsUpThenComesBackForTheName() throws Exception {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = WeChatApp.PACKAGE;
		// Registers a package under WeChat's name so the login screen finds WeChat installed and
		// sends its request.
		shadowOf(app().getPackageManager()).installPackage(wechat);
		// nanoTime gives each run a fresh code.
		String code = "wx" + System.nanoTime();
		RegisterLoginActivity screen = open(RegisterLoginActivity.class, new Intent(app(), RegisterLoginActivity.class));
		screen.findViewById(R.id.wechatLogo).performClick();
		answerWeChat(code);
		waitFor(screen::isFinishing);
		Intent intent = started(screen);
		assertEquals(SnsUserInputEmailDuedateActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(code, intent.getStringExtra("authorizationCode"));
		// Nothing is stored yet; only the code is handed to the form.
		assertNull(member());

		SnsUserInputEmailDuedateActivity form = open(SnsUserInputEmailDuedateActivity.class, intent);
		// the member's answers then hold digits such as a status code's
		Calendar day = signUp(form, "2000" + email(), 2);
		waitFor(form::isFinishing);
		assertEquals(MainGridActivity.class.getName(), started(form).getComponent().getClassName());
		// 所选的预产期按年-月-日（月份从1起）送到会员服务
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()), member().getBirthDate());
		// The token is kept to show that the second login returns the same member. logOut and
		// closeScreens then start that pass logged out, with no screens open.
		String token = member().getAuthToken();
		logOut();
		closeScreens();

		// This time the login screen gets a name extra, which must come back in its OK result.
		RegisterLoginActivity again = open(RegisterLoginActivity.class,
				new Intent(app(), RegisterLoginActivity.class).putExtra("name", "子涵"));
		again.findViewById(R.id.wechatLogo).performClick();
		// The same code again: now that it belongs to a member, login skips the form and opens the
		// main grid.
		answerWeChat(code);
		waitFor(again::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
		assertEquals("子涵", shadowOf(again).getResultIntent().getStringExtra("name"));
		assertEquals(MainGridActivity.class.getName(), started(again).getComponent().getClassName());
		assertEquals(token, member().getAuthToken());
	}

	@Test
	public void qqNewUserSignsUpThenLogsIn() throws Exception {
		RegisterLoginActivity screen = open(RegisterLoginActivity.class,
				new Intent(app(), RegisterLoginActivity.class).putExtra("name", "子涵"));
		screen.findViewById(R.id.qqLogo).performClick();
		// Unlike WeChat, QQ login is a screen of its own, started by the login screen.
		Intent qq = started(screen);
		assertEquals(QqLoginActivity.class.getName(), qq.getComponent().getClassName());
		String code = "qq" + System.nanoTime();
		Intent intent = qqRedirect(qq, code);
		assertEquals(SnsUserInputEmailDuedateActivity.class.getName(), intent.getComponent().getClassName());
		// The name given to the login screen is passed on as optionName.
		assertEquals("子涵", intent.getStringExtra("optionName"));

		SnsUserInputEmailDuedateActivity form = open(SnsUserInputEmailDuedateActivity.class, intent);
		signUp(form, "1000" + email(), 2);
		waitFor(form::isFinishing);
		String token = member().getAuthToken();
		logOut();

		// The same QQ intent and code, used again after logging out, now lead straight to the main
		// grid with the same token.
		assertEquals(MainGridActivity.class.getName(), qqRedirect(qq, code).getComponent().getClassName());
		assertEquals(token, member().getAuthToken());
	}

	@Test
	public void signUpErrorsAndFailedQqLogin() throws Exception {
		// A bare QQ intent with no name extra.
		Intent qq = new Intent(app(), QqLoginActivity.class);
		Intent intent = qqRedirect(qq, "qq" + System.nanoTime());
		SnsUserInputEmailDuedateActivity form = open(SnsUserInputEmailDuedateActivity.class, intent);
		// An email with no dot after the @ is caught by a toast, before any dialog appears.
		signUp(form, "mama@qq", 2);
		assertEquals(app().getString(R.string.input_valid_email), ShadowToast.getTextOfLatestToast());
		// This email passes the toast check but gets the invalid-email dialog.
		signUp(form, "mama@qq.c1", 2);
		expectDialog(R.string.invalid_email);
		String taken = email();
		// -36 puts the due date three years back, which the form refuses with the birthday
		// message.
		signUp(form, taken, -36);
		expectDialog(R.string.input_bitrhday);
		// The same email with a valid date succeeds and the form finishes, so this address is now
		// taken.
		signUp(form, taken, 2);
		waitFor(form::isFinishing);

		// A second new QQ user tries the address that is now taken.
		SnsUserInputEmailDuedateActivity other = open(SnsUserInputEmailDuedateActivity.class, qqRedirect(qq, "qq" + System.nanoTime()));
		signUp(other, taken, 2);
		expectDialog(R.string.duplicate_email_address);
		// 已用过的认证码
		signUp(open(SnsUserInputEmailDuedateActivity.class, intent), email(), 2);
		expectDialog(R.string.input_error);

		// Opens the QQ page again with the same intent and feeds it a redirect whose code is
		// empty.
		QqLoginActivity failed = open(QqLoginActivity.class, qq);
		WebView page = (WebView) failed.findViewById(R.id.basewebview);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.site.example/secure/snslogin?code=&state=cn");
		// Confirming the failure dialog finishes the QQ screen.
		expectDialog(R.string.sns_login_qq_auth_failed).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(failed.isFinishing());
	}
}
