/*
 * Covers the name detail screen for a given character, for a matched two-character name, and for
 * the error paths. Each test copies the name database first. openWord reaches the detail the way
 * the customize form does for surname 王. scoreAnswered waits for the latest dialog, the score
 * request's progress dialog, to close. menu presses the menu button of whichever layout is shown
 * and clicks an item in the popup. birth fills the birth-time dialog and returns the alert
 * message, or null. The tests check the character fields, the scores before and after a birth
 * time, adding a name to the spare list through login, sharing by SMS, a character not in the
 * database and a score server that doesn't answer.
 */
package com.fenvetix.cnbabynames.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.NameContentActivity;
import com.fenvetix.cnbabynames.activity.NameResult;
import com.fenvetix.cnbabynames.activity.RegisterLoginActivity;
import com.fenvetix.cnbabynames.http.HttpRequest;
import com.fenvetix.cnbabynames.util.DBUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The name detail, opened by the customize form (given word) and by the results. */
public class NameContentTest extends AppTestBase {

	private NameContentActivity screen;

	@Before
	public void database() {
		copyNameDatabase();
	}

	/** The detail of a given word, as the customize form opens it for surname 王. */
	private void openWord(String word) {
		Intent intent = CustomizeNameTest.search(CustomizeNameTest.open(), "王", R.id.rb_single_word,
				R.id.rb_uncertain, 0, word);
		screen = Robolectric.buildActivity(NameContentActivity.class, intent).setup().get();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		return screen.findViewById(id).isShown();
	}

	/** Waits until the score request has been answered (its progress dialog is gone). */
	private void scoreAnswered() throws Exception {
		// Relies on the progress dialog having been shown when the detail opened. Otherwise the
		// latest dialog could be null or another dialog.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Clicks an item of the detail's menu. */
	private void menu(int item) {
		// The single and double layouts each have their own menu button; the one on the shown
		// layout is used.
		screen.findViewById(shown(R.id.single_content) ? R.id.imgbtn_menu : R.id.d_imgbtn_menu).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(item).performClick();
		idle();
	}

	/** Enters a birth time in the dialog of the detail; returns the message it gives, if any. */
	private String birth(Dialog dialog, String y, String m, String d, String h) {
		((EditText) dialog.findViewById(R.id.editText_year)).setText(y);
		((EditText) dialog.findViewById(R.id.editText_mouth)).setText(m);
		((EditText) dialog.findViewById(R.id.editText_day)).setText(d);
		((EditText) dialog.findViewById(R.id.editText_hour)).setText(h);
		// Cleared so that a null return means this press gave no message.
		ShadowAlertDialog.reset();
		dialog.findViewById(R.id.centain).performClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void singleWordWithScoresAndBirthTime() throws Exception {
		openWord("涵");
		assertTrue(shown(R.id.single_content));
		assertFalse(shown(R.id.double_content));
		assertEquals("王涵", text(R.id.single_name));
		assertEquals("拼音：hán", text(R.id.single_spell));
		assertEquals("五行：水", text(R.id.single_wuxing));
		assertEquals("康熙笔画：12", text(R.id.single_strokes));
		assertEquals("基本解释：包容，包含，如涵养、海涵。", text(R.id.single_explain));

		// 五格评分：没有出生时间时不评五行
		scoreAnswered();
		assertTrue(shown(R.id.jimingpingce_view));
		// With no birth time, only the five-grid score is given, so the total equals it and the
		// element score stays hidden.
		assertEquals("天格:13 人格:18 地格:7 外格:2 总格:18", text(R.id.single_wugeall));
		assertTrue(text(R.id.single_renYun).startsWith("人格数理暗示:\n人格18为吉数"));
		String wuge = text(R.id.single_scorewuge);
		assertEquals(wuge, text(R.id.single_total));
		assertFalse(shown(R.id.single_scorewuxing));

		// 出生时间的检查
		screen.findViewById(R.id.single_input).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("年应在1901—2050之间。请重新输入", birth(dialog, "1900", "2", "10", "8"));
		assertEquals("月应在1与12之间。", birth(dialog, "2024", "0", "10", "8"));
		assertEquals("日应在1与31之间。", birth(dialog, "2024", "1", "0", "8"));
		assertEquals("6月只有30天。", birth(dialog, "2024", "6", "31", "8"));
		assertEquals("2023年是平年，2月只有28天。", birth(dialog, "2023", "2", "29", "8"));
		assertEquals("2024年是闰年，2月只有29天。", birth(dialog, "2024", "2", "30", "8"));
		assertEquals("时应在0与23之间。", birth(dialog, "2024", "2", "10", "24"));
		// Invalid input keeps the dialog open for another try.
		assertTrue(dialog.isShowing());

		// 出生时间有效：八字信息栏，重新评分含五行评分
		assertEquals(null, birth(dialog, "2024", "2", "10", "0"));
		assertFalse(dialog.isShowing());
		// A valid time closes the dialog and shows the eight-character banner.
		assertTrue(shown(R.id.rl_unfold));
		assertEquals("甲辰　丙寅　甲辰　甲子", text(R.id.tv_bazi));
		assertEquals("金", text(R.id.tv_wuxingque));
		scoreAnswered();
		assertTrue(shown(R.id.single_scorewuxing));
		// The birth-time button hides once a time is given.
		assertFalse(shown(R.id.single_input));
		// The total is the mean of the two scores, rounded up by integer division. With 85 and 60,
		// (85 + 60 + 1) / 2 = 73.
		int total = (Integer.parseInt(wuge) + Integer.parseInt(text(R.id.single_scorewuxing)) + 1) / 2;
		assertEquals(String.valueOf(total), text(R.id.single_total));

		// 返回时告诉打开它的页面五行信息栏的状态
		screen.findViewById(R.id.headerimageButton_return).performClick();
		// A missing extra would default to true and fail the check; false means the element banner
		// is shown.
		assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("hideWXBanner", true));
	}

	@Test
	public void doubleNameFromMatchingNamesAddedAndShared() throws Exception {
		openWord("涵");
		scoreAnswered();
		// 匹配双字名
		menu(R.id.query_ppsz);
		Intent intent = started(screen);
		// The matching menu item starts the results screen with this action.
		assertEquals("com.fenvetix.namecontent2nameresult", intent.getAction());
		final NameResult result = Robolectric.buildActivity(NameResult.class, intent).setup().get();
		final ViewPager pager = (ViewPager) result.findViewById(R.id.resultpages);
		// Polls until the pager's first page is a list with its adapter set, since the results
		// load after setup.
		waitFor(() -> pager.getChildCount() > 0 && ((ListView) pager.getChildAt(0)).getAdapter() != null);
		ListView list = (ListView) pager.getChildAt(0);
		// Builds the first row straight from the adapter, not from laid-out children.
		View row = list.getAdapter().getView(0, null, list);
		TextView name = (TextView) row.findViewById(R.id.name_one);
		assertTrue(name.getText().toString().contains("涵"));
		name.performClick();
		intent = started(result);
		assertEquals("com.fenvetix.doubledata", intent.getAction());

		screen = Robolectric.buildActivity(NameContentActivity.class, intent).setup().get();
		String doubleName = name.getText().toString();
		// first is the name's first character, whose explanation heads the basic explanation.
		String first = doubleName.substring(0, 1);
		assertTrue(shown(R.id.double_content));
		assertFalse(shown(R.id.single_content));
		assertEquals("王" + doubleName, text(R.id.d_name));
		// One pinyin syllable per character, separated by a space.
		assertEquals(2, text(R.id.d_name_spell).split(" ").length);
		assertTrue(text(R.id.d_name_pre_plain).startsWith("基本解释：\n" + first + ":"));
		// The given character 涵 is the second character of each matched name.
		assertTrue(text(R.id.d_name_next_explain).startsWith("涵:包容"));
		assertTrue(text(R.id.d_name_explain).startsWith(doubleName + ":"));
		scoreAnswered();
		assertTrue(shown(R.id.d_jimingpingce_view));
		assertTrue(text(R.id.d_single_wugeall).startsWith("天格:13 人格:"));

		// 加入备选：未登录时先登录，登录页交回名字后加入
		menu(R.id.add_beixuan);
		intent = started(screen);
		assertEquals(RegisterLoginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(doubleName, intent.getStringExtra("name"));
		// Stands in for the login screen coming back OK with the name; that result makes the
		// detail add the name.
		shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("name", doubleName));
		idle();
		assertEquals("已加入备取名字", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// In user_bx the lastname column holds the given name and firstname holds the surname 王.
		Cursor c = DBUtils.getInstance().getDB().rawQuery("select firstname from user_bx where lastname=?",
				new String[] { doubleName });
		assertTrue(c.moveToFirst());
		assertEquals("王", c.getString(0));
		c.close();

		// 分享菜单：短信
		menu(R.id.share_babyname);
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		GridView grid = (GridView) share.getContentView().findViewById(R.id.gridview);
		// Six share targets; this test uses position 3 as the SMS one.
		assertEquals(6, grid.getAdapter().getCount());
		grid.performItemClick(null, 3, 3);
		// The started intent wraps the SMS intent in EXTRA_INTENT.
		intent = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertTrue(intent.getStringExtra("sms_body").contains("“王" + doubleName + "”"));
		// Choosing a target closes the share popup.
		assertFalse(share.isShowing());
	}

	@Test
	public void missingWordAndFailedScoreRequest() throws Exception {
		// 字库中没有的字：错误页，立即发送邮件告诉编辑组
		openWord("龙");
		assertTrue(shown(R.id.error_content));
		assertTrue(shown(R.id.no_word));
		assertFalse(shown(R.id.single_content));
		screen.findViewById(R.id.send_now).performClick();
		// The mail intent is likewise wrapped in EXTRA_INTENT.
		Intent email = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("\"龙\" 字还没被收录"));
		// The single_word action with value 龙 opens the same error page directly.
		screen = Robolectric.buildActivity(NameContentActivity.class,
				new Intent("com.fenvetix.single_word").putExtra("value", "龙")).setup().get();
		assertTrue(shown(R.id.no_word));
		// 双字名表中没有的名字：按单字显示
		screen = Robolectric.buildActivity(NameContentActivity.class,
				new Intent("com.fenvetix.doubledata").putExtra("value", "涵雪")).setup().get();
		// The name is shown as single characters, starting with 涵's explanation.
		assertTrue(text(R.id.d_name_pre_plain).startsWith("基本解释：\n涵:"));
		scoreAnswered();

		// 评分服务没有应答：只显示字的解释
		String server = System.getProperty(HttpRequest.SERVER);
		System.setProperty(HttpRequest.SERVER, server + "/unreachable");
		try {
			openWord("涵");
			scoreAnswered();
		} finally {
			System.setProperty(HttpRequest.SERVER, server);
		}
		assertEquals("王涵", text(R.id.single_name));
		// Without an answer, the score block stays hidden while the character fields still show.
		assertFalse(shown(R.id.jimingpingce_view));
	}
}
