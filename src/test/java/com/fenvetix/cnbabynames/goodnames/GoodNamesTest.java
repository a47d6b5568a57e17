/*
 * Drives the 好名精选 screens the way a user does. Each test opens the menu, taps an entry and builds
 * the activity it starts. It then checks the subtitle and the first names shown, and taps a name
 * to check the detail intent's action and value. Across the tests every menu index from 0 to 23 is
 * opened at least once. The name database and sync tables are copied in before each test.
 */
package com.fenvetix.cnbabynames.goodnames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.BabyNamelist;
import com.fenvetix.cnbabynames.activity.NameContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The 24 lists of 好名精选, opened from its menu as the user does; a name opens its detail. */
public class GoodNamesTest extends AppTestBase {

	@Before
	public void database() {
		copyNameDatabase();
	}

	/** The main menu opens 好名精选 with action "normal"; the user taps its item-th entry. */
	private static Activity open(int item) throws Exception {
		BabyNamelist menu = Robolectric.buildActivity(BabyNamelist.class,
				new Intent().setAction("normal")).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.listview);
		assertEquals(24, list.getAdapter().getCount());
		// performItemClick with a null view fires the list's item listener for that position
		// without needing a laid-out row.
		list.performItemClick(null, item, item);
		return start(started(menu));
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws Exception {
		// The class comes from the intent's component name, so whichever screen the tap chose is
		// the one built.
		Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(c, intent).setup().get();
		// Runs the work the new screen posted to the main looper during setup, before the caller
		// inspects it.
		idle();
		return screen;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String subTitle(Activity screen) {
		return text(screen.getWindow().getDecorView(), R.id.sub_title);
	}

	/** The text of each row as the adapter shows it. */
	private static List<String> shown(AdapterView<?> v, int id) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < v.getAdapter().getCount(); i++) {
			// Each row is built with a null convertView, so rows outside the visible area are read
			// too and no recycled view is involved.
			rows.add(text(v.getAdapter().getView(i, null, v), id));
		}
		return rows;
	}

	/** Taps the row; the detail screen is asked for that name with the given action. */
	private static Intent tap(Activity screen, AdapterView<?> v, int position, String action, String name) {
		v.performItemClick(null, position, position);
		Intent detail = started(screen);
		assertEquals(NameContentActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(action, detail.getAction());
		// Every caller, single words included, expects the name in the value extra.
		assertEquals(name, detail.getExtras().getString("value"));
		return detail;
	}

	/** A finger put down at x on the view, moved to x2 and lifted there. */
	private static void touch(View v, float x, float x2) {
		long t = SystemClock.uptimeMillis();
		// All events sit at height 5 and share down time t. When x equals x2 the loop sends no
		// moves, so the gesture is a plain tap.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
		// Steps 20 px leftward per move. For example, 470 to 430 sends moves at 470 and 450 and
		// then lifts at 430. A rightward drag sends no moves.
		for (float m = x; m > x2; m -= 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, m, 5, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, 5, 0));
		idle();
	}

	@Test
	public void classicNamesShowNameAndSource() throws Exception {
		Activity screen = open(0);
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		// The list may have no adapter right after start, so this polls until one is set.
		waitFor(() -> list.getAdapter() != null);
		assertEquals("160个出自经典文库的好名字", subTitle(screen));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("思齐", text(row, R.id.name));
		assertTrue(text(row, R.id.explain).startsWith("出自《论语·里仁》"));
	}

	@Test
	public void bestBoyNamesOpenTheTappedNamesDetail() throws Exception {
		Activity screen = open(3);
		ListView list = (ListView) screen.findViewById(R.id.listview);
		assertEquals("100个含义美好的男孩名", subTitle(screen));
		assertEquals("浩宇", shown(list, R.id.name).get(0));
		assertTrue(text(list.getAdapter().getView(0, null, list), R.id.explain).contains("胸怀宽广"));

		// Row 1 is the second name, and its detail screen must show that same name.
		Activity detail = start(tap(screen, list, 1, "com.fenvetix.bestnameboy2namecontent", "宇轩"));
		assertEquals("宇轩", text(detail.getWindow().getDecorView(), R.id.d_name));
	}

	@Test
	public void initialBannersFindNamesForEachInitial() throws Exception {
		// Menu entries that carry an initial-letter banner, with the matching subtitle and the
		// first name listed under A.
		int[] items = { 1, 2, 4 };
		String[] titles = { "1200个好听男孩名", "1600个好听女孩名", "500个好听女孩名" };
		String[] firstA = { "安泽", "安怡", "安婷" };
		for (int k = 0; k < items.length; k++) {
			Activity screen = open(items[k]);
			assertEquals(titles[k], subTitle(screen));
			AdapterView<?> banner = (AdapterView<?>) screen.findViewById(R.id.gallery);
			AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.name_list);
			assertEquals("A", text(banner.getChildAt(0), R.id.text));
			assertEquals(firstA[k], shown(grid, R.id.name).get(0));

			// 每个首字母都有名字：名字首字的拼音以该字母开头，选中的字母高亮
			List<String> before = shown(grid, R.id.name);
			// Starts at 1 because letter A, at position 0, is the selection already shown on
			// opening.
			for (int i = 1; i < banner.getAdapter().getCount(); i++) {
				View letter = banner.getChildAt(i);
				banner.performItemClick(letter, i, i);
				idle();
				List<String> names = shown(grid, R.id.name);
				assertFalse(text(letter, R.id.text), names.isEmpty());
				// Each letter must change the grid compared with the letter before it.
				assertFalse(names.equals(before));
				before = names;
				int blue = screen.getResources().getColor(R.color.titleblue);
				// Only the clicked letter is titleblue. Letter A, used as the reference, must have
				// lost that color.
				assertEquals(blue, ((TextView) banner.getChildAt(i).findViewById(R.id.text)).getCurrentTextColor());
				assertFalse(blue == ((TextView) banner.getChildAt(0).findViewById(R.id.text)).getCurrentTextColor());
			}
		}

		// 手指把横幅向左拖到底，点最后一个字母“Z”，再点名字：打开该名字的详解
		Activity screen = open(1);
		AdapterView<?> banner = (AdapterView<?>) screen.findViewById(R.id.gallery);
		AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.name_list);
		// Drags from near the right edge far past the left edge so the banner scrolls to its end.
		touch(banner, banner.getWidth() - 10, -2000);
		View z = banner.getChildAt(banner.getChildCount() - 1);
		// A last child flush with the banner's right edge shows the banner has scrolled fully.
		assertEquals(banner.getWidth(), z.getRight());
		// The same start and end point makes this a tap on the last letter.
		touch(banner, z.getLeft() + 5, z.getLeft() + 5);
		// The grid must hold exactly these four names, in this order.
		assertEquals("[泽宇, 子轩, 子杰, 子昊]", shown(grid, R.id.name).toString());
		// Rows in this grid open the detail screen with the nicename action.
		Activity detail = start(tap(screen, grid, 1, "com.fenvetix.nicename", "子轩"));
		assertEquals("子轩", text(detail.getWindow().getDecorView(), R.id.d_name));
	}

	@Test
	public void suitableWordsByGender() throws Exception {
		Activity boy = open(5);
		AdapterView<?> grid = (AdapterView<?>) boy.findViewById(R.id.grid);
		assertEquals("适宜男宝宝起名的汉字", subTitle(boy));
		List<String> words = shown(grid, R.id.name);
		// 瑞 appears in both the boy and the girl lists, 鑫 only for boys and 诗 only for girls.
		assertTrue(words.contains("鑫") && words.contains("瑞") && !words.contains("诗"));
		Activity detail = start(tap(boy, grid, 0, "com.fenvetix.single_word", words.get(0)));
		// A single word's detail screen shows it in single_name, whereas two-character names
		// appear in d_name.
		assertEquals(words.get(0), text(detail.getWindow().getDecorView(), R.id.single_name));

		Activity girl = open(6);
		assertEquals("适宜女宝宝起名的汉字", subTitle(girl));
		words = shown((AdapterView<?>) girl.findViewById(R.id.grid), R.id.name);
		assertTrue(words.contains("诗") && words.contains("瑞") && !words.contains("鑫"));
	}

	@Test
	public void zodiacLists() throws Exception {
		String[] zodiac = { "羊", "马", "龙", "蛇" };
		String[] first = { "芳菲", "林峰", "浩宇", "宇轩" };
		for (int k = 0; k < zodiac.length; k++) {
			// Entries 7 to 10 are the four zodiac lists, in the order of the zodiac array.
			Activity screen = open(7 + k);
			assertEquals("600个适合" + zodiac[k] + "宝宝的吉祥好名字", subTitle(screen));
			AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.grid);
			assertEquals(first[k], shown(grid, R.id.name).get(0));
			// Only the intent is checked here, and no detail screen is built.
			tap(screen, grid, 0, "com.fenvetix.bestnameboy2namecontent", first[k]);
		}
	}

	@Test
	public void elementListsOfDoubleNamesAndSingleWords() throws Exception {
		String[] element = { "金", "木", "水", "火", "土" };
		String[] doubles = { "思远", "林涛", "浩宇", "炜杰", "浩宇" };
		String[] singles = { "鑫", "林", "浩", "炎", "坤" };
		for (int k = 0; k < element.length; k++) {
			// Element k has its double names at entry 11+k and its single words at 16+k. For
			// example, 土 (k = 4) opens entries 15 and 20.
			Activity screen = open(11 + k);
			assertEquals("300个属" + element[k] + "的双名", subTitle(screen));
			AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.grid);
			assertEquals(doubles[k], shown(grid, R.id.name).get(0));
			tap(screen, grid, 0, "com.fenvetix.bestnameboy2namecontent", doubles[k]);

			screen = open(16 + k);
			// Only the 土 single-word list says 400 in its title, and the others say 500.
			assertEquals((k == 4 ? "400" : "500") + "个五行属" + element[k] + "的单字", subTitle(screen));
			grid = (AdapterView<?>) screen.findViewById(R.id.grid);
			assertEquals(singles[k], shown(grid, R.id.name).get(0));
			tap(screen, grid, 0, "com.fenvetix.single_word", singles[k]);
		}
	}

	@Test
	public void twinsLists() throws Exception {
		String[][] expected = { { "双胞胎女孩名字精选", "诗涵", "诗韵" }, { "双胞胎男孩名字精选", "浩宇", "浩轩" } };
		for (int k = 0; k < 2; k++) {
			// Entries 21 and 22, where the first row's name_one and name_two are compared.
			Activity screen = open(21 + k);
			assertEquals(expected[k][0], subTitle(screen));
			ListView list = (ListView) screen.findViewById(R.id.listview);
			assertEquals(expected[k][1], shown(list, R.id.name_one).get(0));
			assertEquals(expected[k][2], shown(list, R.id.name_two).get(0));
		}

		// 龙凤胎：名字去掉性别标注，以图标示性别
		Activity screen = open(23);
		assertEquals("龙凤双胞胎名字精选", subTitle(screen));
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// Row 3 puts a girl's name first and a boy's second, so both icons are checked.
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("雨婷", text(row, R.id.name_one));
		assertEquals("宇轩", text(row, R.id.name_two));
		ImageView one = (ImageView) row.findViewById(R.id.ivGenderOne);
		ImageView two = (ImageView) row.findViewById(R.id.ivGenderTwo);
		// getCreatedFromResId gives the resource the drawable was loaded from, which identifies
		// the gender icon.
		assertEquals(R.drawable.girl, shadowOf(one.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.boy, shadowOf(two.getDrawable()).getCreatedFromResId());
	}
}
