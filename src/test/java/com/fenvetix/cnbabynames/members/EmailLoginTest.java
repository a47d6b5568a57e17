/*
 * Registers and logs in by email through the two account screens, checking what each step shows
 * and what ends up stored. The helpers fill the email and password fields, pick a date and press
 * the screen's button. logOut clears the stored login so that a later step can sign in again.
 */
package com.fenvetix.cnbabynames.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.ForgetPwdActivity;
import com.fenvetix.cnbabynames.activity.MainGridActivity;
import com.fenvetix.cnbabynames.activity.RegisterLogin;
import com.fenvetix.cnbabynames.activity.RegisterLoginActivity;
import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Login/register by email, on RegisterLoginActivity and RegisterLogin. */
public class EmailLoginTest extends MemberTestBase {

	/**
	 * Returns the picked day so callers can compare it with the stored birth date. months is
	 * passed to pickDate unchanged.
	 */
	private static Calendar register(Activity screen, String email, String password, int months) {
		type(screen, R.id.tvRegEmail, email);
		type(screen, R.id.tvRegPwd, password);
		Calendar day = pickDate(screen, months);
		screen.findViewById(R.id.btnRegister).performClick();
		return day;
	}

	private static void login(Activity screen, String email, String password) {
		type(screen, R.id.tvLoginEmail, email);
		type(screen, R.id.tvLoginPwd, password);
		screen.findViewById(R.id.btnLogin).performClick();
	}

	private static void logOut() {
		// Clears every key of the userinfo preferences, and the tests use this as logging out.
		app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().clear().commit();
	}

	@Test
	public void registerKeepsTheMemberAndHandsTheNameBack() throws Exception {
		RegisterLoginActivity screen = open(RegisterLoginActivity.class,
				new Intent(app(), RegisterLoginActivity.class).putExtra("name", "子涵"));
		// Opening with a name extra shows the toast asking the user to log in to save that name,
		// along with the close button.
		assertEquals(app().getString(R.string.login_for_save_option_name), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ivClose).getVisibility());
		type(screen, R.id.tvRegEmail, email());
		type(screen, R.id.tvRegPwd, "secret1");
		// The register button stays unclickable until a date is picked.
		assertFalse(screen.findViewById(R.id.btnRegister).isClickable());
		Calendar day = pickDate(screen, 3);
		// Calendar months count from 0, hence the +1, so a day in March shows as 3月.
		assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日",
				((TextView) screen.findViewById(R.id.tvRegEDD)).getText().toString());
		assertTrue(screen.findViewById(R.id.btnRegister).isClickable());
		screen.findViewById(R.id.btnRegister).performClick();
		// Registration completes in the background, so the test waits until the screen finishes.
		waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The name passed in comes back in the result for the caller.
		assertEquals("子涵", shadowOf(screen).getResultIntent().getStringExtra("name"));
		assertEquals(MainGridActivity.class.getName(), started(screen).getComponent().getClassName());
		Member member = SharedPreferencesUtil.getInstance().getMember();
		assertFalse(member.getAuthToken().isEmpty());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()), member.getBirthDate());
		// A successful registration sets firstopen to the text false.
		assertEquals("false", app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("firstopen", null));
	}

	@Test
	public void registerLoginRegistersLogsInAndOpensItsPages() throws Exception {
		RegisterLogin screen = open(RegisterLogin.class, new Intent(app(), RegisterLogin.class));
		// The privacy and terms links each open a page whose address travels in the link extra.
		screen.findViewById(R.id.tvPrivacy).performClick();
		assertEquals("http://www.portal.example/e200031", started(screen).getStringExtra("link"));
		screen.findViewById(R.id.tvTerm).performClick();
		assertEquals("http://www.portal.example/e200037", started(screen).getStringExtra("link"));
		String email = email();
		Calendar day = register(screen, email, "secret1", 3);
		// RegisterLogin reports success in a dialog, and pressing its positive button leads on to
		// the main grid.
		expectDialog(R.string.register_success).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(MainGridActivity.class.getName(), started(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()),
				SharedPreferencesUtil.getInstance().getMember().getBirthDate());
		String token = SharedPreferencesUtil.getInstance().getMember().getAuthToken();
		logOut();

		// The isLogin extra opens the screen on its login section.
		RegisterLogin again = open(RegisterLogin.class, new Intent(app(), RegisterLogin.class).putExtra("isLogin", true));
		assertEquals(View.VISIBLE, again.findViewById(R.id.llLogin).getVisibility());
		again.findViewById(R.id.tvLoginForgetPwd).performClick();
		assertEquals(ForgetPwdActivity.class.getName(), started(again).getComponent().getClassName());
		login(again, email, "secret1");
		expectDialog(R.string.login_success);
		// Logging in with the registered credentials yields the same token that registration
		// stored.
		assertEquals(token, SharedPreferencesUtil.getInstance().getMember().getAuthToken());
	}

	@Test
	public void badInputAndEachErrorAnswerShowTheirMessage() throws Exception {
		String taken = email();
		RegisterLoginActivity first = open(RegisterLoginActivity.class, new Intent(app(), RegisterLoginActivity.class));
		// Registers the address that later registrations must reject as taken.
		register(first, taken, "secret1", 3);
		waitFor(first::isFinishing);
		logOut();

		RegisterLoginActivity screen = open(RegisterLoginActivity.class, new Intent(app(), RegisterLoginActivity.class));
		// mama@qq here, and the five-character password below, fail the screen's own checks and
		// show toasts.
		register(screen, "mama@qq", "secret1", 3);
		assertEquals(app().getString(R.string.input_valid_email), ShadowToast.getTextOfLatestToast());
		register(screen, email(), "12345", 3);
		assertEquals(app().getString(R.string.input_pwd_format_error), ShadowToast.getTextOfLatestToast());
		// 服务器的检查更严
		register(screen, "mama@qq.c1", "secret1", 3);
		expectDialog(R.string.invalid_email);
		register(screen, taken, "secret1", 3);
		expectDialog(R.string.duplicate_email_address);
		// A date picked with -36 is refused with input_bitrhday.
		register(screen, email(), "secret1", -36);
		expectDialog(R.string.input_bitrhday);
		// A 21-character password gets the general input_error.
		register(screen, email(), "secret1secret1secret1", 3);
		expectDialog(R.string.input_error);
		// Switches the same screen to its login form.
		screen.findViewById(R.id.tvGoLogin).performClick();
		login(screen, taken, "secret2");
		expectDialog(R.string.name_or_pwd_error);
		// A failed login keeps the screen open and stores no member.
		assertFalse(screen.isFinishing());
		assertNull(SharedPreferencesUtil.getInstance().getMember());
	}
}
