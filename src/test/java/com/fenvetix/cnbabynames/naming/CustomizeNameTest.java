/*
 * Opens the customize form from the main grid's first item and drives it through search. search
 * types a surname, clicks the word-count and gender radio buttons, picks an element by spinner
 * position, types an optional given character and presses search. It returns the screen the form
 * started, or null when the form stopped at a message dialog. NameContentTest reuses open and
 * search. The tests check the input messages, the extras sent to the results screen or to the
 * detail, and that the calculation button opens the element page with its asset.
 */
package com.fenvetix.cnbabynames.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.CalculationWuxingActivity;
import com.fenvetix.cnbabynames.activity.CustomizeNameActivity;
import com.fenvetix.cnbabynames.activity.MainGridActivity;
import com.fenvetix.cnbabynames.activity.NameContentActivity;
import com.fenvetix.cnbabynames.activity.NameResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.util.Scanner;

/** The customize form (main menu, first button) and its element explanation page. */
public class CustomizeNameTest extends AppTestBase {

	/** Opens the form from the main menu's first button. */
	static CustomizeNameActivity open() {
		MainGridActivity main = Robolectric.buildActivity(MainGridActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.mainGrid);
		// Position 0 is the first grid item.
		grid.performItemClick(null, 0, 0);
		Intent intent = started(main);
		assertEquals(CustomizeNameActivity.class.getName(), intent.getComponent().getClassName());
		// The activity is built only up to create so that focus can be set before start and resume
		// run.
		ActivityController<CustomizeNameActivity> form = Robolectric.buildActivity(CustomizeNameActivity.class, intent).create();
		// 如在设备上，第一个输入框有焦点（Robolectric 只报告测试设定的焦点）
		shadowOf(form.get()).setCurrentFocus(form.get().findViewById(R.id.et_customizename_lastname));
		// Runs by hand the rest of what setup would do after create.
		form.start().postCreate(null).resume().visible();
		idle();
		return form.get();
	}

	/** Fills the form and presses the calculation button; returns the screen it started, if any. */
	static Intent search(Activity form, String surname, int word, int gender, int element, String single) {
		((EditText) form.findViewById(R.id.et_customizename_lastname)).setText(surname);
		// word and gender are the ids of radio buttons, which are clicked rather than set.
		form.findViewById(word).performClick();
		form.findViewById(gender).performClick();
		((Spinner) form.findViewById(R.id.spinner)).setSelection(element);
		((EditText) form.findViewById(R.id.et_single_word)).setText(single);
		// Lets the spinner's selection be delivered before the button reads the form.
		idle();
		form.findViewById(R.id.btn_search).performClick();
		idle();
		// null when the press started nothing, as when a message dialog stops the form.
		return started(form);
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void formChecksInputAndOpensResultsOrDetail() {
		CustomizeNameActivity form = open();
		// Single word and an unspecified gender are the form's defaults.
		assertTrue(((RadioButton) form.findViewById(R.id.rb_single_word)).isChecked());
		assertTrue(((RadioButton) form.findViewById(R.id.rb_uncertain)).isChecked());

		// An empty surname, a Latin surname and a Latin given character each stop at a message and
		// start nothing.
		assertEquals(null, search(form, "", R.id.rb_single_word, R.id.rb_uncertain, 0, ""));
		assertEquals("请输入宝宝的姓氏", message());
		assertEquals(null, search(form, "Li", R.id.rb_single_word, R.id.rb_uncertain, 0, ""));
		assertEquals("请输入汉字", message());
		assertEquals(null, search(form, "李", R.id.rb_single_word, R.id.rb_uncertain, 0, "a"));
		assertEquals("请输入汉字", message());

		// 双字、女孩、五行木 → 起名结果
		Intent result = search(form, "李", R.id.rb_double_word, R.id.rb_girl, 2, "");
		assertEquals(NameResult.class.getName(), result.getComponent().getClassName());
		assertEquals("com.fenvetix.custom2nameresult", result.getAction());
		assertEquals("李", result.getStringExtra("lastname"));
		assertEquals("doubleName", result.getStringExtra("selectTable"));
		assertEquals("2", result.getStringExtra("gender"));
		// Spinner position 2 goes out as wuxing 2, and the girl button as gender 2.
		assertEquals("2", result.getStringExtra("wuxing"));
		// The surname is also saved in userinfo under firstname.
		assertEquals("李", form.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("firstname", ""));

		// 单字、男孩、不限五行
		result = search(form, "李", R.id.rb_single_word, R.id.rb_boy, 0, "");
		assertEquals("signalName", result.getStringExtra("selectTable"));
		assertEquals("1", result.getStringExtra("gender"));
		// Spinner position 0, meaning any element, goes out as -1. The boy button is sent as 1,
		// and single word as signalName.
		assertEquals("-1", result.getStringExtra("wuxing"));

		// 指定用字 → 名字详解
		Intent detail = search(form, "李", R.id.rb_single_word, R.id.rb_uncertain, 0, "涵");
		assertEquals(NameContentActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("com.fenvetix.singledata", detail.getAction());
		assertEquals("涵", detail.getStringExtra("singleWord"));
	}

	@Test
	public void calculationButtonShowsElementPage() throws Exception {
		CustomizeNameActivity form = open();
		form.findViewById(R.id.btn_calculation).performClick();
		Intent intent = started(form);
		assertEquals(CalculationWuxingActivity.class.getName(), intent.getComponent().getClassName());
		CalculationWuxingActivity page = Robolectric.buildActivity(CalculationWuxingActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.basewebview);
		assertEquals("file:///android_asset/wuxing.html", shadowOf(web).getLastLoadedUrl());
		InputStream in = page.getAssets().open("wuxing.html");
		// The \A delimiter makes Scanner return the whole asset as one token.
		String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		assertTrue(html.contains("木生火，火生土，土生金，金生水，水生木"));
	}
}
