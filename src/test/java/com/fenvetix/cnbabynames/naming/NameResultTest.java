/*
 * Drives the name-result screen under Robolectric. Each test opens it from a customize-form search
 * for the surname 王, then checks paging, row contents, the detail intents it starts and the
 * birth-time banner. Background tasks are routed through a paused executor, so nothing runs until
 * settle drains it together with the main looper. For that reason every helper that changes the
 * page (open, show, press) ends with settle, so the asserts see loaded rows. One test swaps in an
 * inline executor instead, and another calls the page DAOs directly to check that the counted
 * pages cover every name.
 */
package com.fenvetix.cnbabynames.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.NameContentActivity;
import com.fenvetix.cnbabynames.activity.NameResult;
import com.fenvetix.cnbabynames.dao.PgnoDao;
import com.fenvetix.cnbabynames.dao.SingleWordDao;
import com.fenvetix.cnbabynames.util.DBUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The name results (customize form → 开始起名). */
public class NameResultTest extends AppTestBase {

	private final PausedExecutorService tasks = new PausedExecutorService();
	private NameResult screen;

	@Before
	public void database() {
		// Each test gets a fresh copy of the name database before the executor is swapped in.
		copyNameDatabase();
		// 后台任务在测试让它运行时才运行
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	/**
	 * Runs tasks and idles the main looper in turns until no task is queued, because a finished
	 * task's result handling can queue more work, such as loading another page; a single pass
	 * could leave those pages empty.
	 */
	private void settle() {
		do {
			tasks.runAll();
			idle();
		} while (tasks.hasQueuedTasks());
	}

	private void open(int word, int gender) {
		// The search intent is built through CustomizeNameTest with surname 王, the given
		// word-count and gender radio ids, and the remaining fields left at 0 and empty; settle
		// then loads the first page's names.
		Intent intent = CustomizeNameTest.search(CustomizeNameTest.open(), "王", word, gender, 0, "");
		screen = Robolectric.buildActivity(NameResult.class, intent).setup().get();
		settle();
	}

	private void show(int page) {
		((ViewPager) screen.findViewById(R.id.resultpages)).setCurrentItem(page, false);
		settle();
	}

	/** Presses a page button and lets the pager scroll, as its drawing would. */
	private void press(int button) {
		screen.findViewById(button).performClick();
		// The click only starts a smooth scroll, which advances on computeScroll; 40 steps of 20
		// ms give 800 ms of clock time for it to finish before settle.
		for (int i = 0; i < 40; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			screen.findViewById(R.id.resultpages).computeScroll();
		}
		settle();
	}

	/** The rows of the page the pager shows. */
	private List<View> rows() {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.resultpages);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page shown is the child whose left edge equals the pager's scroll offset;
			// neighbouring pages are also attached as offscreen children and are skipped.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				ListView list = (ListView) pager.getChildAt(i);
				List<View> rows = new ArrayList<View>();
				for (int r = 0; r < list.getAdapter().getCount(); r++) {
					// Rows are built from the adapter with no convertView, so each row is freshly
					// bound even if the ListView has not laid it out.
					rows.add(list.getAdapter().getView(r, null, list));
				}
				return rows;
			}
		}
		throw new AssertionError("no page shown");
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (View row : rows()) {
			for (int id : new int[] { R.id.name_one, R.id.name_two }) {
				String name = ((TextView) row.findViewById(id)).getText().toString();
				// A row holds up to two names; an empty slot, as on a short last page, is skipped,
				// so the list counts names rather than rows.
				if (name.length() > 0) {
					names.add(name);
				}
			}
		}
		return names;
	}

	@Test
	public void pagesOfTwentySingleWords() {
		open(R.id.rb_single_word, R.id.rb_uncertain);
		// 首次使用的操作说明
		View instruction = screen.findViewById(R.id.rl_instruction);
		assertEquals(View.VISIBLE, instruction.getVisibility());
		instruction.performClick();
		assertEquals(View.GONE, instruction.getVisibility());
		assertEquals("false", screen.getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getString("NameResult_firstopen", ""));
		assertEquals(View.GONE, screen.findViewById(R.id.rl_unfold).getVisibility());

		// 68 个单字：4 页
		assertEquals(4, ((ViewPager) screen.findViewById(R.id.resultpages)).getAdapter().getCount());
		// With 68 words at 20 per page the pages hold 20, 20, 20 and 8, which is why page index 3
		// is later expected to show 8 names.
		List<String> first = names();
		assertEquals(20, first.size());
		// 翻页按钮：只在首页和末页提示
		press(R.id.imageButton_previous);
		assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
		press(R.id.imageButton_next);
		List<String> second = names();
		assertEquals(20, second.size());
		// retainAll keeps only the names found on both pages, so an empty result means page two
		// shares none of page one's names.
		second.retainAll(first);
		assertTrue(second.isEmpty());
		press(R.id.imageButton_previous);
		assertEquals(first, names());
		// Only the first-page toast has appeared; moving forward and back inside the range raised
		// none.
		assertEquals(1, ShadowToast.shownToastCount());
		show(3);
		assertEquals(8, names().size());
		press(R.id.imageButton_next);
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
		assertEquals(8, names().size());

		// 点名字 → 单字详解
		TextView name = (TextView) rows().get(0).findViewById(R.id.name_two);
		name.performClick();
		Intent detail = started(screen);
		assertEquals(NameContentActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("com.fenvetix.singledata", detail.getAction());
		assertEquals(name.getText().toString(), detail.getStringExtra("singleWord"));
		assertEquals("0", detail.getStringExtra("gender"));
		assertTrue(detail.getBooleanExtra("hideWXBanner", false));

		// 名字详解中输入出生时间后返回：五行信息栏展开
		screen.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("year", "2023")
				.putString("month", "9").putString("day", "29").putString("hour", "14").commit();
		// The result is delivered for the detail intent after the birth time was saved to
		// userinfo, and the banner is expected to open and show values derived from that time.
		shadowOf(screen).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("hideWXBanner", false));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_unfold).getVisibility());
		assertEquals("癸卯　辛酉　庚寅　癸未", ((TextView) screen.findViewById(R.id.tv_bazi)).getText().toString());
		assertEquals("火", ((TextView) screen.findViewById(R.id.tv_wuxingque)).getText().toString());
	}

	@Test
	public void pagesSwipedBeforeTheyLoadGetTheirOwnNames() {
		open(R.id.rb_single_word, R.id.rb_uncertain);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.resultpages);
		pager.setCurrentItem(1, false);
		pager.setCurrentItem(2, false); // 连翻两页：第三页的名字载入前第四页也开始载入
		settle();
		// After the double jump, page three must still hold twenty names, none of them also on
		// page four, so the two overlapping loads each filled their own page.
		List<String> third = names();
		assertEquals(20, third.size());
		show(3);
		third.retainAll(names());
		assertTrue(third.isEmpty());
	}

	@Test
	public void noMatchingDoubleNamesLeavesNoSpinner() {
		// Tasks run as soon as they are queued, so the whole search finishes during setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // 后台任务立即运行
		Intent intent = new Intent("com.fenvetix.namecontent2nameresult").putExtra("lastname", "荣").putExtra("gender", "2");
		screen = Robolectric.buildActivity(NameResult.class, intent).setup().get();
		idle();
		// With surname 荣 and gender "2" from the name-detail action, the screen is expected to
		// start a single-word detail and leave its progress dialog closed.
		assertEquals("com.fenvetix.singledata", started(screen).getAction());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void countedPagesReachEveryName() {
		for (String word : new String[] { "甲", "乙", "丙" }) { // 71 个单字
			// Three extra rows on top of the 68 give 71 words, so the last page holds 11 and must
			// still be counted.
			DBUtils.getInstance().getDB().execSQL("insert into signalName (signalNM) values (?)", new Object[] { word });
		}
		int pages = new PgnoDao(null).querySinglePgCount("-1", "0");
		// A set drops any name repeated across pages, so reaching 71 shows that the counted pages
		// together return every word.
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < pages; i++) {
			names.addAll(new SingleWordDao(null).queryName(String.valueOf(i)));
		}
		assertEquals(71, names.size());
	}

	@Test
	public void doubleNamesWithBirthBanner() {
		// 名字详解中输入过的出生时间
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("year", "2024").putString("month", "2").putString("day", "10").putString("hour", "0").commit();
		open(R.id.rb_double_word, R.id.rb_girl);
		// The banner is already open on load because the birth time was saved before the screen
		// started.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_unfold).getVisibility());
		assertEquals("甲辰　丙寅　甲辰　甲子", ((TextView) screen.findViewById(R.id.tv_bazi)).getText().toString());
		assertEquals("龙", ((TextView) screen.findViewById(R.id.tv_shengxiao)).getText().toString());
		assertEquals("金", ((TextView) screen.findViewById(R.id.tv_wuxingque)).getText().toString());

		// 女孩和男女皆可的双字名，女孩名有女孩图标
		List<String> names = names();
		assertEquals(20, names.size());
		boolean girlIcon = false;
		for (View row : rows()) {
			ImageView icon = (ImageView) row.findViewById(R.id.ivGenderOne);
			// name_one holds a two-character given name without the surname.
			assertEquals(2, ((TextView) row.findViewById(R.id.name_one)).getText().length());
			// Only rows whose icon is visible are checked, and at least one of them must show the
			// girl drawable.
			if (icon.getVisibility() == View.VISIBLE) {
				assertEquals(R.drawable.girl, shadowOf(icon.getDrawable()).getCreatedFromResId());
				girlIcon = true;
			}
		}
		assertTrue(girlIcon);

		rows().get(0).findViewById(R.id.name_one).performClick();
		Intent detail = started(screen);
		assertEquals("com.fenvetix.doubledata", detail.getAction());
		assertEquals(names.get(0), detail.getStringExtra("value"));
		// Here the flag comes back false, while the single-word detail in the first test carried
		// true.
		assertFalse(detail.getBooleanExtra("hideWXBanner", true));

		// 收起五行信息栏
		screen.findViewById(R.id.imageButton_fold).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_fold).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.rl_unfold).getVisibility());
	}
}
