package com.fenvetix.cnbabynames.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.ForgetPwdActivity;
import com.fenvetix.cnbabynames.activity.MainGridActivity;
import com.fenvetix.cnbabynames.activity.MoreActivity;
import com.fenvetix.cnbabynames.activity.NameEvaluationActivity;
import com.fenvetix.cnbabynames.activity.PracticalToolsActivity;
import com.fenvetix.cnbabynames.activity.PrivacyTermActivity;
import com.fenvetix.cnbabynames.activity.RegisterPage;
import com.fenvetix.cnbabynames.activity.SelectionNameActivity;
import com.fenvetix.cnbabynames.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Each test drives the app through Robolectric: it clicks a list or menu item, opens the page the
 * click started, and checks that page's title and the URL its WebView loaded.
 */
public class WebToolsTest extends AppTestBase {

	/** 主菜单按钮的位置 */
	private static final int THINKING = 1, TOOLS = 4, DOWNLOAD = 7, FEEDBACK = 8;

	/**
	 * read gives null when the file cannot be read, so this path must resolve from the directory
	 * the tests run in.
	 */
	private static final byte[] GUIDE = read("stubs/server/files/yunqizhinan.apk");

	/**
	 * Class.forName only gives Class<?>, so the cast is unchecked.
	 */
	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		// The intent must name an explicit component, or getComponent() is null. setup() takes the
		// activity through to resumed and visible.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}

	private static Activity open(Class<? extends Activity> cls, Intent intent) throws Exception {
		// setClassName changes the intent passed in and returns that same intent.
		return open(intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName()));
	}

	/** 在列表（或主菜单）上点第 position 项，返回它打开的页面的 Intent */
	private static Intent click(Activity a, int id, int position) {
		((AdapterView<?>) a.findViewById(id)).performItemClick(null, position, position);
		return started(a);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String loaded(Activity a) {
		// The page's WebView must have the id basewebview. This returns only the URL of the last
		// load.
		return shadowOf((WebView) a.findViewById(R.id.basewebview)).getLastLoadedUrl();
	}

	private static byte[] read(String path) {
		try {
			return Files.readAllBytes(new File(path).toPath());
		} catch (Exception e) {
			return null;
		}
	}

	/** 应用启动的下一个下载服务 */
	private static Intent downloadStarted() {
		Intent in;
		// getNextStartedService takes each service off the queue, so services skipped here are
		// gone for later calls.
		while ((in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (in.getComponent().getClassName().equals(DownloadService.class.getName())) {
				return in;
			}
		}
		throw new AssertionError("no download started");
	}

	/** 运行下载服务直到它结束，返回保存的文件内容（没有文件时为null） */
	private static byte[] download(Intent in) throws Exception {
		// The download runs until the service stops itself. Only then is the saved file read back.
		final DownloadService service = Robolectric.buildService(DownloadService.class, in).create().startCommand(0, 1)
				.get();
		waitFor(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				return shadowOf(service).isStoppedBySelf();
			}
		});
		// This gives null when no file exists at fileName, because read turns any failure into
		// null.
		return read(in.getStringExtra("fileName"));
	}

	private static Activity mainMenu() {
		return Robolectric.buildActivity(MainGridActivity.class).setup().get();
	}

	@Test
	public void toolsOpenTheirPagesAndTheGuideDownload() throws Exception {
		// Without a mounted state, the download only reports a missing SD card (see
		// downloadWithoutStorageSaysSo).
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity tools = open(click(mainMenu(), R.id.mainGrid, TOOLS));
		assertEquals("实用工具", text(tools, R.id.tvTitle));
		// There are eight rows. Row 3 opens a web page and row 5 starts the guide download.
		assertEquals(8, ((AdapterView<?>) tools.findViewById(R.id.listview)).getCount());

		Activity page = open(click(tools, R.id.listview, 3));
		assertEquals("生男生女预测", text(page, R.id.tvTitle));
		assertEquals("http://www.portal.example/q7300031/生男生女预测表", loaded(page));

		// Row 5 opens no page: it shows a toast and starts DownloadService instead.
		assertEquals(null, click(tools, R.id.listview, 5));
		assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
		Intent in = downloadStarted();
		assertEquals("https://download.portal.example/yunqizhinan.apk", in.getStringExtra("url"));
		// The saved file must match GUIDE byte for byte.
		assertArrayEquals(GUIDE, download(in));
	}

	@Test
	public void webPagesShowTheirTitleAndLoadTheirLink() throws Exception {
		Activity page = open(click(mainMenu(), R.id.mainGrid, THINKING));
		assertEquals("起名思路", text(page, R.id.tvTitle));
		assertEquals("http://www.infantguide.example/c10800075/宝宝起名方法", loaded(page));

		// MoreActivity takes its URL from "link" and shows "sub_title" as a visible subtitle.
		Intent more = new Intent().putExtra("link", "http://www.portal.example/more").putExtra("sub_title", "更多");
		page = open(MoreActivity.class, more);
		assertEquals("http://www.portal.example/more", loaded(page));
		assertEquals("更多", text(page, R.id.sub_title));
		assertEquals(View.VISIBLE, page.findViewById(R.id.sub_title).getVisibility());

		page = open(PrivacyTermActivity.class, new Intent().putExtra("link", "http://www.portal.example/e200037"));
		assertEquals("使用条款", text(page, R.id.tvTitle));
		assertEquals("http://www.portal.example/e200037", loaded(page));
		// The home button is INVISIBLE, so it still takes up its space, unlike GONE.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.headerimageButton_home).getVisibility());
		page.findViewById(R.id.headerimageButton_return).performClick();
		assertTrue(page.isFinishing());
		page = open(PrivacyTermActivity.class, new Intent().putExtra("link", "http://www.portal.example/e200031"));
		assertEquals("隐私政策", text(page, R.id.tvTitle));

		page = open(ForgetPwdActivity.class, new Intent());
		assertEquals("https://www.infantguide.example/secure/forgotPassword", loaded(page));
		// This page hides its title bar entirely.
		assertEquals(View.GONE, page.findViewById(R.id.title_bar).getVisibility());

		page = open(NameEvaluationActivity.class, new Intent());
		assertEquals("http://www.qimingtong.com/mobiletest", loaded(page));
	}

	@Test
	public void webPageWithoutSubTitleHidesIt() throws Exception {
		// 注册成功后 NewRegisterActivity 打开的妈妈学校页面
		Intent in = new Intent().putExtra("link", "http://www.mama-school.example/mamaxuexiao/")
				.putExtra("title", "妈妈学校").putExtra("fanye", true);
		Activity page = open(RegisterPage.class, in);
		assertEquals("妈妈学校", text(page, R.id.tvTitle));
		assertEquals("http://www.mama-school.example/mamaxuexiao/", loaded(page));
		assertEquals(View.GONE, page.findViewById(R.id.sub_title).getVisibility());
	}

	@Test
	public void namingIdeasOpenTheirPages() throws Exception {
		Activity ideas = open(SelectionNameActivity.class, new Intent());
		ideas.findViewById(R.id.foot).performClick();
		// The foot button starts a page of its own, which is opened here.
		assertEquals("http://www.namesite.example/pregnancy/babynaming", loaded(open(started(ideas))));

		int[] names = { R.array.baby_name_method, R.array.baby_name_infant, R.array.baby_name_english,
				R.array.baby_name_story };
		int[] urls = { R.array.baby_name_method_url, R.array.baby_name_infant_url, R.array.baby_name_englist_url,
				R.array.baby_name_story_url };
		// These are the expected row counts of the four idea lists. Each list is checked at its
		// last row, e.g. 14 rows gives row 13.
		int[] counts = { 14, 2, 11, 4 };
		for (int i = 0; i < 4; i++) {
			Activity list = open(click(ideas, R.id.listview, i));
			assertEquals(counts[i], ((AdapterView<?>) list.findViewById(R.id.listview)).getCount());
			int last = counts[i] - 1;
			Activity page = open(click(list, R.id.listview, last));
			assertEquals("起名思路", text(page, R.id.tvTitle));
			// The subtitle and URL come from the entry at the same index as the row. The name and
			// URL arrays must therefore stay aligned with the list order.
			assertEquals(page.getResources().getStringArray(names[i])[last], text(page, R.id.sub_title));
			assertEquals(page.getResources().getStringArray(urls[i])[last], loaded(page));
		}
	}

	@Test
	public void mainMenuDownloadsTheGuide() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(mainMenu(), R.id.mainGrid, DOWNLOAD);
		// From the main menu, the download starts only after the dialog's positive button is
		// pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent in = downloadStarted();
		assertEquals("https://download.infantguide.example/yunqizhinan.apk", in.getStringExtra("url"));
		// The guide is saved under FenveTix/Download with a fixed file name.
		assertTrue(in.getStringExtra("fileName").endsWith("/FenveTix/Download/孕期指南.apk"));
		assertArrayEquals(GUIDE, download(in));
	}

	@Test
	public void downloadWithoutStorageSaysSo() throws Exception {
		// 默认没有挂载SD卡
		click(open(click(mainMenu(), R.id.mainGrid, TOOLS)), R.id.listview, 5);
		// Even without storage the service starts. It saves nothing and says why in a toast.
		Intent in = downloadStarted();
		assertEquals(null, download(in));
		assertEquals("没有找到SD卡，无法下载", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadOfMissingFileSavesNothing() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String fileName = Environment.getExternalStorageDirectory().getPath() + "/FenveTix/Download/missing.apk";
		Intent in = new Intent().putExtra("url", "http://download.infantguide.example/missing.apk")
				.putExtra("fileName", fileName);
		// When the URL serves nothing, no file may be left at fileName, not even an empty one.
		assertEquals(null, download(in));
		assertFalse(new File(fileName).exists());
	}

	/** 重开列表页直到广告栏随机显示给定的广告图片 */
	private static ImageView ad(int drawable) throws Exception {
		// The ad is chosen at random each time the page is created, so this tries up to 200 times.
		// create() alone is enough to read the image.
		for (int i = 0; i < 200; i++) {
			Activity tools = Robolectric.buildActivity(PracticalToolsActivity.class).create().get();
			ImageView img = (ImageView) tools.findViewById(R.id.image1);
			if (shadowOf(img.getDrawable()).getCreatedFromResId() == drawable) {
				return img;
			}
		}
		throw new AssertionError("ad never shown");
	}

	@Test
	public void adsOpenTheirPageOrTheDownload() throws Exception {
		ImageView img = ad(R.drawable.ad_3);
		img.performClick();
		// The image's context is the activity that was clicked, which is what started() reads.
		Activity page = open(started((Activity) img.getContext()));
		assertEquals("孕妇食谱", text(page, R.id.tvTitle));
		assertEquals("http://www.parenting-site.example/c6900059/孕妇食谱", loaded(page));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Unlike ad_3, ad_7 asks before downloading instead of opening a page.
		ad(R.drawable.ad_7).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent in = downloadStarted();
		assertEquals("https://download.parenting-site.example/yunqizhinan.apk", in.getStringExtra("url"));
		assertArrayEquals(GUIDE, download(in));
	}

	@Test
	public void feedbackOpensEmailChooser() throws Exception {
		Intent chooser = click(mainMenu(), R.id.mainGrid, FEEDBACK);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("cn_feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		// Only the start of the body is fixed: the version, the model and the Android release,
		// each followed by "\n". On failure the message shows the whole body.
		assertTrue(body, body.startsWith("我的软件版本号：1\n我的手机型号：" + Build.MODEL + "\n我的安卓版本号："
				+ Build.VERSION.RELEASE + "\n"));
	}
}
