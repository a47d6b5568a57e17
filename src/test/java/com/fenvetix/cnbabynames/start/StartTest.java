/*
 * Covers SplashActivity, WelcomeActivity, the main-menu grid and StringUtil's checks. The splash
 * copies the database on a background thread and then opens the welcome screen on a first start,
 * or the main menu once "firstopen" is "false" in userinfo. startFromSplash polls in real time
 * with waitFor while advancing the main looper one second per poll, until an activity start
 * appears. The copy test expects no database before the splash runs, while the menu test copies
 * one itself.
 */
package com.fenvetix.cnbabynames.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.BabyNameThinking;
import com.fenvetix.cnbabynames.activity.BabyNamelist;
import com.fenvetix.cnbabynames.activity.CalcWuxingActivity;
import com.fenvetix.cnbabynames.activity.CustomizeNameActivity;
import com.fenvetix.cnbabynames.activity.MainGridActivity;
import com.fenvetix.cnbabynames.activity.PracticalToolsActivity;
import com.fenvetix.cnbabynames.activity.RegisterLoginActivity;
import com.fenvetix.cnbabynames.activity.SpareNameGridActivity;
import com.fenvetix.cnbabynames.activity.SplashActivity;
import com.fenvetix.cnbabynames.activity.WelcomeActivity;
import com.fenvetix.cnbabynames.service.DownloadService;
import com.fenvetix.cnbabynames.service.SyncOptionNames;
import com.fenvetix.cnbabynames.util.DBUtils;
import com.fenvetix.cnbabynames.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The start, the welcome screens and the main menu. */
public class StartTest extends AppTestBase {

	private static SharedPreferences userinfo() {
		// These are the preferences the splash and welcome screens read and write for firstopen
		// and pgno.
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	/** Starts the splash and waits out its background copy and its 3 s; the screen it opened. */
	private static Intent startFromSplash() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The copy runs on a real thread, so advancing looper time alone cannot finish it; each
		// poll also moves the main looper on by one second.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return shadowOf(splash).peekNextStartedActivity() != null;
		});
		assertTrue(splash.isFinishing());
		return started(splash);
	}

	@Test
	public void firstStartCopiesTheDatabaseAndShowsWelcome() throws Exception {
		assertFalse(DBUtils.getInstance().checkDataBase());
		Intent next = startFromSplash();
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(DBUtils.getInstance().checkDataBase());
		Cursor c = DBUtils.getInstance().getDB().rawQuery("select count(*) from add_bx", null);
		assertTrue(c.moveToFirst());
		c.close();
		// The first start leaves pgno set to "1".
		assertEquals("1", userinfo().getString("pgno", null));
	}

	@Test
	public void leavingTheSplashHoldsTheNextScreenUntilReturn() throws Exception {
		// The splash is paused and stopped before its delay runs out.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop();
		waitFor(() -> DBUtils.getInstance().checkDataBase());
		Thread.sleep(100);
		// Four seconds of looper time pass its delay, yet a stopped splash starts nothing; after
		// restart and resume, three more seconds open the welcome screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity());
		splash.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(WelcomeActivity.class.getName(), started(splash.get()).getComponent().getClassName());
	}

	@Test
	public void laterStartGoesToTheMainMenu() throws Exception {
		userinfo().edit().putString("firstopen", "false").commit();
		assertEquals(MainGridActivity.class.getName(), startFromSplash().getComponent().getClassName());
	}

	@Test
	public void welcomeEntersOrRegisters() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		((ViewPager) welcome.findViewById(R.id.guidePages)).setCurrentItem(2);
		idle();
		welcome.findViewById(R.id.btnRegister).performClick();
		assertEquals(RegisterLoginActivity.class.getName(), started(welcome).getComponent().getClassName());
		// Entering from welcome saves firstopen as "false", so later starts skip it, and finishes
		// the welcome screen.
		welcome.findViewById(R.id.tvHaveLook).performClick();
		assertEquals(MainGridActivity.class.getName(), started(welcome).getComponent().getClassName());
		assertEquals("false", userinfo().getString("firstopen", null));
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		copyNameDatabase();
		MainGridActivity menu = Robolectric.buildActivity(MainGridActivity.class).setup().get();
		// Opening the menu starts SyncOptionNames with the extra set to 1.
		Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(SyncOptionNames.class.getName(), sync.getComponent().getClassName());
		assertEquals(1, sync.getIntExtra("SyncOptionNames", 0));
		GridView grid = (GridView) menu.findViewById(R.id.mainGrid);
		assertEquals(9, grid.getAdapter().getCount());
		// Expected screens for items 0 to 6 in order; items 1 and 6 both open BabyNameThinking.
		Class<?>[] screens = { CustomizeNameActivity.class, BabyNameThinking.class, BabyNamelist.class,
				CalcWuxingActivity.class, PracticalToolsActivity.class, SpareNameGridActivity.class,
				BabyNameThinking.class };
		// 每个按钮写着它打开的功能
		String[] words = { "定制名字", "起名思路", "宝宝美名", "五行八字", "实用工具", "备取名字", "网站首页", "下载孕期指南", "意见反馈" };
		for (int i = 0; i < words.length; i++) {
			View button = grid.getAdapter().getView(i, null, grid);
			assertEquals(words[i], ((TextView) button.findViewById(R.id.text)).getText().toString());
		}
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			// started consumes each launched intent, so every click is checked against its own
			// start.
			assertEquals(screens[i].getName(), started(menu).getComponent().getClassName());
		}
		// 下载孕期指南：确认后启动下载服务
		grid.performItemClick(null, 7, 7);
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		download.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		assertTrue(service.getStringExtra("fileName").endsWith("/FenveTix/Download/孕期指南.apk"));
		// 意见反馈：邮件
		grid.performItemClick(null, 8, 8);
		assertEquals(Intent.ACTION_CHOOSER, started(menu).getAction());
	}

	@Test
	public void stringChecks() {
		// checkString accepts only a non-empty all-Chinese string; isEmail needs an '@' and a
		// dotted domain; isEmptyAndBlank treats spaces as empty while isEmpty does not; for CN_zh
		// getCountry returns the part before the underscore; an unknown key gives an empty URL.
		assertTrue(StringUtil.checkString("王小明"));
		assertFalse(StringUtil.checkString("wang"));
		assertFalse(StringUtil.checkString("王a"));
		assertFalse(StringUtil.checkString(""));
		assertTrue(StringUtil.isEmail("mama@example.com"));
		assertFalse(StringUtil.isEmail("mama@example"));
		assertFalse(StringUtil.isEmail("mama example.com"));
		assertTrue(StringUtil.isEmptyAndBlank("  "));
		assertFalse(StringUtil.isEmpty("  "));
		assertEquals("CN", StringUtil.getCountry("CN_zh"));
		assertEquals("", StringUtil.getURL("XX"));
	}
}
