/*
 * Drives the newsletter sign-up screen: it types a new email and a due date four months ahead into
 * the year, month and day boxes, then presses OK. The positive button on the success dialog must
 * start the page screen with the school link. The same form is then sent again to get the
 * duplicate-email message, and once more with a fresh email and an empty day to get the date
 * message.
 */
package com.fenvetix.cnbabynames.members;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.NewRegisterActivity;
import com.fenvetix.cnbabynames.activity.RegisterPage;

import org.junit.Test;

import java.util.Calendar;

/** Newsletter sign-up. */
public class NewRegisterTest extends MemberTestBase {

	@Test
	public void signUpShowsTheAnswerAndOpensTheSchoolPage() throws Exception {
		NewRegisterActivity screen = open(NewRegisterActivity.class, new Intent(app(), NewRegisterActivity.class));
		assertEquals("注册会员", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, 4);
		type(screen, R.id.editText_email, email());
		type(screen, R.id.editText_year, String.valueOf(day.get(Calendar.YEAR)));
		// Calendar counts months from zero, so one is added for the box. A day in May gives MONTH
		// 4, and the box gets 5.
		type(screen, R.id.editText_mouth, String.valueOf(day.get(Calendar.MONTH) + 1));
		type(screen, R.id.editText_day, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
		screen.findViewById(R.id.button_ok).performClick();
		expectDialog("注册成功!你将定期收到宝宝中心为你量身定制的邮件。").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent page = started(screen);
		assertEquals(RegisterPage.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.mama-school.example/mamaxuexiao/?scid=Android_baby_name_app", page.getStringExtra("link"));

		// The email box still holds the address that was just registered, so sending the form
		// again hits the duplicate check.
		screen.findViewById(R.id.button_ok).performClick();
		expectDialog("此邮件地址已经注册过");
		type(screen, R.id.editText_email, email());
		type(screen, R.id.editText_day, "");
		screen.findViewById(R.id.button_ok).performClick();
		expectDialog("无效的日期");
	}
}
