/*
 * Exercises ShareActivity for three targets, using SDK classes that record what was sent
 * (StatusesAPI.posted, WeiboAPI.posted, WeChatApp.lastReq) so the tests can read it back. Share
 * intents are produced the way the app produces them: from the spare-name grid's share-all menu,
 * or from IntentUtil.shareNameByOther on a main-menu activity. Each intent is then fed to a fresh
 * ShareActivity. The Sina test covers authorising once and then reusing the saved token, the
 * Tencent test drives the Authorize page and hands its result back, and the WeChat test checks the
 * not-installed path before installing the package.
 */
package com.fenvetix.cnbabynames.spare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.MainGridActivity;
import com.fenvetix.cnbabynames.activity.ShareActivity;
import com.fenvetix.cnbabynames.activity.SpareNameGridActivity;
import com.fenvetix.cnbabynames.util.DBUtils;
import com.fenvetix.cnbabynames.util.IntentUtil;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WeChatApp;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.weibo.sdk.android.api.StatusesAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sharing to Sina Weibo, Tencent Weibo and WeChat through ShareActivity. */
public class ShareTest extends AppTestBase {

	private static ShareActivity open(Intent intent) {
		// Full setup runs onCreate, so the share type and content are read from the intent before
		// any click.
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	private static String last(java.util.List<String> posted) {
		// Returns null when nothing was posted, so an empty list fails the equality check instead
		// of throwing.
		return posted.isEmpty() ? null : posted.get(posted.size() - 1);
	}

	/** Detail screen's share: a name and its gender to the given target. */
	private static Intent shareName(int type) {
		// A set-up main-menu activity serves as the context the share starts from; started returns
		// the intent it launched.
		Activity main = Robolectric.buildActivity(MainGridActivity.class).setup().get();
		IntentUtil.shareNameByOther(main, "王小明", "适合男孩", type);
		return started(main);
	}

	@Test
	public void oneSpareNameToSinaWeiboAuthorisesOnceThenUsesTheSavedToken() {
		copyNameDatabase();
		SpareNameGridTest.surname("王");
		// Stores one given name with gender 1 directly, so the grid has exactly one entry to
		// share.
		DBUtils.getInstance().getDB().execSQL("insert into user_bx(lastname, gender) values('小明', 1)");
		SpareNameGridActivity grid = Robolectric.buildActivity(SpareNameGridActivity.class).setup().get();
		grid.findViewById(R.id.btn_share_all).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((GridView) menu.getContentView().findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		Intent intent = started(grid);
		assertEquals(ShareActivity.SHARETYPE_SINA_WEIBO, intent.getIntExtra("type", -1));
		String content = intent.getStringExtra("ShareContent");
		assertTrue(content, content.contains("“王小明"));

		// no saved token: the Weibo page authorises, then the post goes out
		ShareActivity share = open(intent);
		assertEquals("分享到新浪微博：", ((TextView) share.findViewById(R.id.sharetitle)).getText().toString());
		assertEquals(content, ((TextView) share.findViewById(R.id.sharecontent)).getText().toString());
		// Posts are counted from this point because the list is a static field and may already
		// hold entries.
		int before = StatusesAPI.posted.size();
		share.findViewById(R.id.btn_share).performClick();
		idle();
		assertEquals(before + 1, StatusesAPI.posted.size());
		assertEquals(content, last(StatusesAPI.posted));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The first post leaves a non-empty access token in default preferences, and the second
		// share depends on it.
		String token = PreferenceManager.getDefaultSharedPreferences(share).getString("SINA_ACCESS_TOKEN", "");
		assertFalse(token.isEmpty());

		// saved token: posts at once and closes
		share = open(intent);
		share.findViewById(R.id.btn_share).performClick();
		// With a saved token the click finishes the activity at once, and the post only shows up
		// after idle.
		assertTrue(share.isFinishing());
		idle();
		assertEquals(before + 2, StatusesAPI.posted.size());
		assertEquals(token, PreferenceManager.getDefaultSharedPreferences(share).getString("SINA_ACCESS_TOKEN", ""));
	}

	@Test
	public void tencentWeiboPostsAfterWebAuthorisation() {
		Intent intent = shareName(ShareActivity.SHARETYPE_TENGXUN_WEIBO);
		ShareActivity share = open(intent);
		assertEquals("分享到腾讯微博：", ((TextView) share.findViewById(R.id.sharetitle)).getText().toString());
		share.findViewById(R.id.btn_share).performClick();
		// With no token the click starts Authorize for a result instead of posting.
		ShadowActivity.IntentForResult auth = shadowOf(share).getNextStartedActivityForResult();
		assertEquals(Authorize.class.getName(), auth.intent.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(Authorize.class, auth.intent).setup().get();
		// The Authorize page finishes by itself with RESULT_OK here; delivering that result to the
		// share screen is what triggers the post.
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		shadowOf(share).receiveResult(auth.intent, Activity.RESULT_OK, null);
		idle();
		assertEquals(intent.getStringExtra("ShareContent"), last(WeiboAPI.posted));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weChatNotInstalledSaysSoAndSendsNothingOnceInstalledMomentsGetTheText() {
		// The last request is captured first, so "nothing sent" can be checked as unchanged.
		Object before = WeChatApp.lastReq();
		ShareActivity share = open(shareName(ShareActivity.SHARETYPE_WEIXIN));
		assertEquals(share.getString(R.string.none_wechat), ShadowToast.getTextOfLatestToast());
		share.findViewById(R.id.btn_share).performClick();
		assertTrue(share.isFinishing());
		assertSame(before, WeChatApp.lastReq());

		// Once the package is installed, opening the moments share must raise no new toast.
		SpareNameActivityTest.install(WeChatApp.PACKAGE, "微信");
		Intent intent = shareName(ShareActivity.SHARETYPE_WEIXIN_QUAN);
		int toasts = ShadowToast.shownToastCount();
		share = open(intent);
		assertEquals(toasts, ShadowToast.shownToastCount());
		share.findViewById(R.id.btn_share).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WeChatApp.lastReq();
		// The moments share targets the timeline scene and carries the share content as a plain
		// text object.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(intent.getStringExtra("ShareContent"), ((WXTextObject) req.message.mediaObject).text);
	}
}
