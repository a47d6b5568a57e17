/*
 * Tests the spare-name grid opened from the main menu. It covers the surname prompt, adding names
 * with input checks, the login detour when no member is saved, sync broadcasts that reload the
 * grid, deletion, and the share-all popup. Names are stored in user_bx by given name and gender,
 * which gender reads back directly. surname and member write the userinfo surname and a member
 * with a token, and other test classes in this package reuse them. cell lays the grid out at a
 * fixed 480x800, so its child views exist before a cell is read.
 */
package com.fenvetix.cnbabynames.spare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.MainGridActivity;
import com.fenvetix.cnbabynames.activity.RegisterLoginActivity;
import com.fenvetix.cnbabynames.activity.SpareNameGridActivity;
import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.service.SyncOptionNames;
import com.fenvetix.cnbabynames.util.DBUtils;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The spare-name grid (main menu → 备取名字). */
public class SpareNameGridTest extends AppTestBase {

	private SpareNameGridActivity screen;

	@Before
	public void database() {
		copyNameDatabase();
	}

	private void open() {
		MainGridActivity main = Robolectric.buildActivity(MainGridActivity.class).setup().get();
		// The intent is built with the main menu as its context, so the screen opens the same way
		// as from the menu.
		screen = Robolectric.buildActivity(SpareNameGridActivity.class,
				new Intent(main, SpareNameGridActivity.class)).setup().get();
		idle();
	}

	static void surname(String name) {
		// Saved under "firstname"; the grid puts this in front of each given name.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.edit().putString("firstname", name).commit();
	}

	static void member() {
		Member member = new Member();
		// Any saved member with a token; tests that skip this take the login path when adding.
		member.setAuthToken("token");
		SharedPreferencesUtil.getInstance().setMember(member);
	}

	private void add(String name, int gender) {
		((EditText) screen.findViewById(R.id.editText_name)).setText(name);
		((RadioButton) screen.findViewById(gender)).setChecked(true);
		screen.findViewById(R.id.button_ok).performClick();
		// idle lets the add reach the database and the grid refresh before the asserts run.
		idle();
	}

	/** The grid's cells as shown: name text and gender icon id, laid out like the screen. */
	static View cell(GridView grid, int i) {
		// A GridView creates its children only during layout, so without measure and layout
		// getChildAt would return null.
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 800);
		return grid.getChildAt(i);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int gender(String lastname) {
		Cursor c = DBUtils.getInstance().getDB().rawQuery("select gender from user_bx where lastname=?",
				new String[] { lastname });
		try {
			// -1 means no row for that given name, used to show that a name was never stored or
			// was removed.
			return c.moveToFirst() ? c.getInt(0) : -1;
		} finally {
			c.close();
		}
	}

	@Test
	public void surnameAddGridSyncAndShareAll() {
		open();
		// No surname is saved yet, so opening the screen asks for one.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		EditText edit = (EditText) ask.findViewById(R.id.edit);
		// Latin letters are rejected with a toast and the dialog stays open.
		edit.setText("Li");
		ask.findViewById(R.id.centain).performClick();
		assertEquals("不能为空或只能是中文！", ShadowToast.getTextOfLatestToast());
		assertTrue(ask.isShowing());
		edit.setText("王");
		ask.findViewById(R.id.centain).performClick();
		assertFalse(ask.isShowing());

		member();
		add("小明", R.id.rb_boy);
		// With a member saved, adding shows a confirmation, clears the input, stores gender 1 for
		// the boy radio and starts SyncOptionNames.
		assertEquals(screen.getString(R.string.addbx), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("", ((EditText) screen.findViewById(R.id.editText_name)).getText().toString());
		assertEquals(1, gender("小明"));
		assertEquals(SyncOptionNames.class.getName(), lastService().getComponent().getClassName());
		GridView grid = (GridView) screen.findViewById(R.id.beixuangrid);
		assertEquals("王小明", text(cell(grid, 0), R.id.tv_name));

		// the sync service brought a name from the member's account
		DBUtils.getInstance().getDB().execSQL("insert into user_bx(lastname, gender) values('小雪', 2)");
		// The broadcast alone makes the grid reload, so the row inserted directly appears as the
		// second cell.
		LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(SyncOptionNames.ACTION_OPTION_NAMES_SYNC));
		idle();
		assertEquals("王小雪", text(cell((GridView) screen.findViewById(R.id.beixuangrid), 1), R.id.tv_name));

		screen.findViewById(R.id.btn_share_all).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		GridView items = (GridView) menu.getContentView().findViewById(R.id.gridview);
		// Item 3 of the menu yields an SMS intent and item 2 an email intent, both wrapped in
		// EXTRA_INTENT and carrying the same body with every grid name.
		items.performItemClick(null, 3, 3);
		assertFalse(menu.isShowing());
		Intent sms = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		String body = sms.getStringExtra("sms_body");
		assertTrue(body, body.contains("王小明") && body.contains("王小雪"));
		screen.findViewById(R.id.btn_share_all).performClick();
		items.performItemClick(null, 2, 2);
		Intent mail = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:", mail.getDataString());
		assertEquals(body, mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	private Intent lastService() {
		Intent last = null;
		// Each call consumes one started service, so this keeps the last one and cannot be
		// repeated.
		for (Intent i; (i = shadowOf(screen).getNextStartedService()) != null;) {
			last = i;
		}
		return last;
	}

	@Test
	public void emptyAndNonChineseNamesAreNotAdded() {
		surname("王");
		member();
		open();
		// Empty and Latin names each raise their own toast, and the grid stays empty.
		add("", R.id.rb_boy);
		assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
		add("Tom", R.id.rb_boy);
		assertEquals("请输入汉字", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((GridView) screen.findViewById(R.id.beixuangrid)).getAdapter().getCount());
	}

	@Test
	public void withoutMemberLoginFirstThenTheNameHandedBackIsAdded() {
		surname("王");
		open();
		add("小红", R.id.rb_girl);
		// Without a member the name goes to the login screen and no row is stored yet.
		Intent login = started(screen);
		assertEquals(RegisterLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("小红", login.getStringExtra("name"));
		assertEquals(-1, gender("小红"));

		Intent data = new Intent();
		data.putExtra("name", "小红");
		// When login returns RESULT_OK with the name, it is stored with gender 2 from the girl
		// radio and shown in the grid.
		shadowOf(screen).receiveResult(login, Activity.RESULT_OK, data);
		idle();
		assertEquals(2, gender("小红"));
		assertEquals("王小红", text(cell((GridView) screen.findViewById(R.id.beixuangrid), 0), R.id.tv_name));
	}

	@Test
	public void deletingANameTakesItOffTheGrid() {
		surname("王");
		member();
		open();
		add("小明", R.id.rb_boy);
		add("小雪", R.id.rb_girl);
		GridView grid = (GridView) screen.findViewById(R.id.beixuangrid);
		// Deleting the first cell removes it from the grid and from user_bx and records it in
		// del_bx.
		cell(grid, 0).findViewById(R.id.btn_del).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("王小雪", text(cell(grid, 0), R.id.tv_name));
		assertEquals(-1, gender("小明"));
		Cursor c = DBUtils.getInstance().getDB().rawQuery("select * from del_bx where lastname='小明'", null);
		assertTrue(c.moveToFirst());
		c.close();
	}
}
