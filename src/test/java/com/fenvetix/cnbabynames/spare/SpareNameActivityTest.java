/*
 * Covers the older spare-name list screen. Names are added through its dialog and shown with the
 * surname 王 and a gender label; a checked name is shared through ShareListActivity and then
 * deleted. add and row wrap the dialog and the ListView. install registers a fake package with the
 * shadow package manager, and ShareTest reuses it, so the share list and the WeChat paths see the
 * app as present.
 */
package com.fenvetix.cnbabynames.spare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.ShareActivity;
import com.fenvetix.cnbabynames.activity.ShareListActivity;
import com.fenvetix.cnbabynames.activity.SpareNameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The old spare-name list; its share goes through ShareListActivity. */
public class SpareNameActivityTest extends AppTestBase {

	private static void add(SpareNameActivity screen, String name, int gender) {
		// Opens the add dialog, fills in the name, checks the radio button given by id and
		// confirms; the dialog must close, which fails if the input was rejected.
		screen.findViewById(R.id.tv_add).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.name)).setText(name);
		((RadioButton) dialog.findViewById(gender)).setChecked(true);
		dialog.findViewById(R.id.bn_dialog_certain).performClick();
		assertFalse(dialog.isShowing());
	}

	private static String row(ListView list, int i, int id) {
		// populateItems makes the ListView create its child views, so getChildAt returns the row.
		shadowOf(list).populateItems();
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	static void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The label stored here is the text ShareListActivity shows for the app, which lets tests
		// find its row.
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void addCheckShareThroughAppListAndDelete() {
		copyNameDatabase();
		SpareNameGridTest.surname("王");
		SpareNameActivity screen = Robolectric.buildActivity(SpareNameActivity.class).setup().get();
		add(screen, "小明", R.id.fit_girl);
		add(screen, "小雪", R.id.rb_both);
		ListView list = (ListView) screen.findViewById(R.id.listview);
		assertEquals("王小明", row(list, 0, R.id.tv_spare_name));
		assertEquals("适合女孩", row(list, 0, R.id.tv_type));
		assertEquals("男女都可以", row(list, 1, R.id.tv_type));

		// Clicking row 0 checks only 王小明, so the share must contain it and not the unchecked 王小雪.
		list.getChildAt(0).performClick();
		screen.findViewById(R.id.right_btn).performClick();
		Intent share = started(screen);
		assertEquals(ShareListActivity.class.getName(), share.getComponent().getClassName());
		String content = share.getStringExtra("ShareContent");
		assertTrue(content, content.contains("王小明") && !content.contains("王小雪"));
		// 再分享一次：每个勾选的名字只发一次
		screen.findViewById(R.id.right_btn).performClick();
		// The second share's content equals the first, so the checked name is not appended twice.
		assertEquals(content, started(screen).getStringExtra("ShareContent"));

		install("com.android.mms", "信息");
		install("com.tencent.mm", "微信");
		ShareListActivity apps = Robolectric.buildActivity(ShareListActivity.class, share).setup().get();
		ListView appList = apps.getListView();
		assertEquals(3, appList.getAdapter().getCount());
		int sms = -1, moments = -1;
		// With two packages installed the list has three rows; sms and moments are found by label
		// so the test does not depend on row order.
		for (int i = 0; i < 3; i++) {
			String label = row(appList, i, R.id.tv_listview);
			sms = "信息".equals(label) ? i : sms;
			moments = "微信朋友圈".equals(label) ? i : moments;
		}
		appList.performItemClick(null, sms, sms);
		// The SMS row wraps a smsto intent, carrying the content as sms_body, inside EXTRA_INTENT.
		Intent sent = started(apps).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("smsto:", sent.getDataString());
		assertEquals(content, sent.getStringExtra("sms_body"));
		appList.performItemClick(null, moments, moments);
		sent = started(apps);
		assertEquals(ShareActivity.class.getName(), sent.getComponent().getClassName());
		assertEquals(ShareActivity.SHARETYPE_WEIXIN_QUAN, sent.getIntExtra("type", -1));
		assertEquals(content, sent.getStringExtra("ShareContent"));

		screen.findViewById(R.id.delete).performClick();
		// Footer views are subtracted so that only name rows are counted.
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("王小雪", row(list, 0, R.id.tv_spare_name));
	}
}
