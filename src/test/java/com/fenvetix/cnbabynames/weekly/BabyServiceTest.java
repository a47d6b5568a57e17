/*
 * Drives BabyService's weekly reminder under Robolectric without waiting a week. week() stores a
 * week number under "pgno" in the "userinfo" preferences and starts the service. It then builds
 * the service's first anonymous inner class by reflection, runs it once as a TimerTask and reads
 * back the notification posted under id R.string.app_name. open() follows that notification into
 * MsgActivity, while grid() and confirm() read and press that screen. The tests check that each
 * run advances the stored week, that week 40 wraps to 1, where each week's confirm leads, and that
 * repeated starts share one timer thread.
 */
package com.fenvetix.cnbabynames.weekly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.BabyNameThinking;
import com.fenvetix.cnbabynames.activity.BabyNamelist;
import com.fenvetix.cnbabynames.activity.CalcWuxingActivity;
import com.fenvetix.cnbabynames.activity.MainGridActivity;
import com.fenvetix.cnbabynames.activity.MsgActivity;
import com.fenvetix.cnbabynames.activity.SelectionNameActivity;
import com.fenvetix.cnbabynames.service.BabyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

public class BabyServiceTest extends AppTestBase {

	/**
	 * Preferences and the notification manager come from the same Robolectric application the
	 * service and activities use, so the test sees what they write.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final NotificationManager nm = (NotificationManager) app
			.getSystemService(Context.NOTIFICATION_SERVICE);

	/** 以第 pgno 周运行服务每周一次的定时任务（一周等不得），返回它发出的通知 */
	private Notification week(String pgno) throws Exception {
		// commit() writes the week synchronously, so the service created next already reads it.
		app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("pgno", pgno).commit();
		BabyService service = Robolectric.buildService(BabyService.class)
				.create().startCommand(0, 1).get();
		// "$1" picks BabyService's first anonymous class; its constructor takes the enclosing
		// service, which is why the service is passed to newInstance.
		Constructor<?> c = Class.forName(BabyService.class.getName() + "$1")
				.getDeclaredConstructor(BabyService.class);
		c.setAccessible(true);
		TimerTask task = (TimerTask) c.newInstance(service);
		task.run();
		// Gives null when the task posted nothing under that id.
		return shadowOf(nm).getNotification(R.string.app_name);
	}

	private String pgno() {
		return app.getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getString("pgno", null);
	}

	/** 点通知打开 MsgActivity */
	private Activity open(Notification n) {
		Intent in = shadowOf(n.contentIntent).getSavedIntent();
		// Fails early if the notification leads anywhere but MsgActivity.
		assertEquals(MsgActivity.class.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(MsgActivity.class, in).setup().get();
	}

	private List<String> grid(Activity a) {
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		String[] names = new String[grid.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) grid.getAdapter().getItem(i);
		}
		return Arrays.asList(names);
	}

	private Intent confirm(Activity a) {
		a.findViewById(R.id.centain).performClick();
		// Confirm must close MsgActivity; callers then check the target component of the intent
		// returned here.
		assertTrue(a.isFinishing());
		return started(a);
	}

	@Test
	public void namesWeekNotifiesTheWeeksNamesAndOpensTheGrid() throws Exception {
		Notification n = week("1");
		// Week "1" goes in and "2" is stored afterwards, so one run advances the week by one.
		assertEquals("2", pgno());
		assertEquals("宝宝起名大全本周推荐好名", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("本周推荐名字", n.tickerText.toString());
		Activity a = open(n);
		// Opening MsgActivity leaves no notification behind.
		assertEquals(0, shadowOf(nm).size());
		assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.recommendname1)), grid(a));
		assertEquals(6, grid(a).size());
		assertEquals("本周推荐名字", ((TextView) a.findViewById(R.id.tvinfo)).getText().toString());
		assertEquals(MainGridActivity.class.getName(), confirm(a).getComponent().getClassName());
	}

	@Test
	public void messageWeekShowsTheMessageAndOpensItsScreen() throws Exception {
		Notification n = week("12");
		assertEquals("13", pgno());
		assertEquals("宝宝起名大全", n.tickerText.toString());
		Activity a = open(n);
		assertTrue(((TextView) a.findViewById(R.id.tvinfo)).getText().toString().startsWith("五行姓名学"));
		assertEquals(View.GONE, a.findViewById(R.id.gridview).getVisibility());
		assertEquals(CalcWuxingActivity.class.getName(), confirm(a).getComponent().getClassName());
	}

	@Test
	public void lastWeekWrapsToTheFirst() throws Exception {
		Activity a = open(week("40"));
		// Week 40 shows recommendname40 yet stores "1", so the screen reflects the week read
		// before the advance.
		assertEquals("1", pgno());
		assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.recommendname40)), grid(a));
	}

	@Test
	public void confirmOpensTheScreenTheWeekPointsTo() throws Exception {
		Intent in = confirm(open(week("2")));
		assertEquals(BabyNamelist.class.getName(), in.getComponent().getClassName());
		assertEquals("normal", in.getAction());
		in = confirm(open(week("6")));
		assertEquals(SelectionNameActivity.class.getName(), in.getComponent().getClassName());
		in = confirm(open(week("22")));
		assertEquals(BabyNameThinking.class.getName(), in.getComponent().getClassName());
		assertEquals("http://www.infantguide.example/baby/zuoyuezi/day1/", in.getStringExtra("link"));
		assertEquals("坐月子", in.getStringExtra("title"));
		// Cancel also finishes the screen but must leave no started intent.
		Activity a = open(week("24"));
		a.findViewById(R.id.cancel).performClick();
		assertTrue(a.isFinishing());
		assertNull(started(a));
	}

	/** 活着的定时器线程数 */
	private static int timers() {
		int n = 0;
		// java.util.Timer names its threads "Timer-" plus a number; counting against the earlier
		// total ignores timers left by other tests.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			n += t.getName().startsWith("Timer-") ? 1 : 0;
		}
		return n;
	}

	@Test
	public void startedTwiceKeepsOneTimerAndStopEndsIt() throws Exception {
		final int before = timers();
		ServiceController<BabyService> c = Robolectric.buildService(BabyService.class).create()
				.startCommand(0, 1).startCommand(0, 2);
		assertEquals(before + 1, timers());
		c.destroy();
		// The timer thread ends after destroy on its own schedule, so the count is polled rather
		// than checked once.
		waitFor(() -> timers() == before);
	}
}
