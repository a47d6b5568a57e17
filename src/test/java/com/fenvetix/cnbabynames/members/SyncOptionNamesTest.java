/*
 * Checks the service that syncs spare names with the member account. The first test registers a
 * member over HttpRequest and stores the parsed member. It counts the broadcasts of the sync
 * action, then adds one name and deletes another on the device. After one sync, neither pending
 * table holds them. After the kept name is removed from the device and the service syncs again,
 * that name returns with its gender, and the deleted one does not. The second test shows that with
 * no member stored the service stops itself and leaves the pending addition in place.
 */
package com.fenvetix.cnbabynames.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import com.fenvetix.cnbabynames.bean.User;
import com.fenvetix.cnbabynames.dao.UserNameDao;
import com.fenvetix.cnbabynames.http.HttpRequest;
import com.fenvetix.cnbabynames.service.SyncOptionNames;
import com.fenvetix.cnbabynames.util.DBUtils;
import com.fenvetix.cnbabynames.util.GenMember;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** Spare-name sync. */
public class SyncOptionNamesTest extends MemberTestBase {

	/**
	 * Number of sync broadcasts seen so far. Each waitFor compares it with the number of syncs
	 * started.
	 */
	private int notified;

	private static int count(String table, String name) {
		// Counts the rows in the table whose lastname column equals the name. The add_bx, del_bx
		// and user_bx checks here all use that column.
		Cursor c = DBUtils.getInstance().getDB().rawQuery("select * from " + table + " where lastname=?", new String[] { name });
		int n = c.getCount();
		c.close();
		return n;
	}

	private static ContentValues name(String name, int gender) {
		ContentValues value = new ContentValues();
		value.put("lastname", name);
		value.put("gender", gender);
		return value;
	}

	/** Starts the sync the way the spare-name screen does. */
	private ServiceController<SyncOptionNames> sync() {
		Intent intent = new Intent(app(), SyncOptionNames.class).putExtra("SyncOptionNames", 1).putExtra("Nofify", true);
		// startCommand with start id 1 runs the command right after create, as for a first start.
		return Robolectric.buildService(SyncOptionNames.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void addedAndDeletedNamesGoToTheMemberAndItsNamesComeBack() throws Exception {
		copyNameDatabase();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, 3);
		Map<String, String> params = new HashMap<>();
		params.put("email", email());
		params.put("password", "secret1");
		params.put("babies[0].year", String.valueOf(day.get(Calendar.YEAR)));
		// The month goes out as Calendar's zero-based value, not plus one as in the form boxes.
		params.put("babies[0].month", String.valueOf(day.get(Calendar.MONTH)));
		params.put("babies[0].day", String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
		String answer = new HttpRequest().post("https://m.service-host.example/ws/external/mobileApp/registration/v1", params);
		// Parses the registration answer into a member and stores it, so a member is logged in
		// when the sync runs.
		SharedPreferencesUtil.getInstance().setMember(new GenMember(app()).getMember(answer));
		LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				notified++;
			}
		}, new IntentFilter(SyncOptionNames.ACTION_OPTION_NAMES_SYNC));

		UserNameDao dao = new UserNameDao(app());
		dao.storeData(name("子涵", 1));
		dao.storeData(name("若溪", 2));
		User deleted = new User();
		deleted.setSecondName("若溪");
		deleted.setGender("2");
		dao.deleteUserNameBx(deleted);
		// The sync must send both pending changes; afterwards neither add_bx nor del_bx holds
		// them.
		sync();
		waitFor(() -> notified == 1);
		assertEquals(0, count("add_bx", "子涵"));
		assertEquals(0, count("del_bx", "若溪"));

		// 本地没有的名字从会员取回，删掉的不回来
		User kept = new User();
		kept.setSecondName("子涵");
		// This removal must not reach the member: the next sync brings the name back into user_bx.
		dao.deleteUserNameBx(kept, false);
		sync();
		waitFor(() -> notified == 2);
		assertEquals(1, count("user_bx", "子涵"));
		assertEquals(0, count("user_bx", "若溪"));
		// The name comes back with gender 1, as it was first stored.
		for (User user : dao.queryUserNameBx()) {
			if ("子涵".equals(user.getSecondName())) {
				assertEquals("1", user.getGender());
			}
		}
	}

	@Test
	public void nobodyLoggedInSyncsNothing() {
		copyNameDatabase();
		assertNull(SharedPreferencesUtil.getInstance().getMember());
		new UserNameDao(app()).storeData(name("子涵", 1));
		// isStoppedBySelf shows the service stopped itself with no member stored. The add_bx row
		// stays for a later sync.
		assertTrue(shadowOf(sync().get()).isStoppedBySelf());
		assertEquals(1, count("add_bx", "子涵"));
	}
}
