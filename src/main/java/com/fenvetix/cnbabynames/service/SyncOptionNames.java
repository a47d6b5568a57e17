/*
 * Background sync of candidate names for a signed-in member. onStartCommand hands the work to the
 * thread pool. sync() then posts the pending added and deleted names, clears what was sent from
 * add_bx and del_bx, and stores the names the server returns. Runs are serialised on the class
 * lock, and a local broadcast goes out only when a sync succeeds and the caller asked for one.
 */
package com.fenvetix.cnbabynames.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.bean.User;
import com.fenvetix.cnbabynames.dao.UserNameDao;
import com.fenvetix.cnbabynames.http.HttpRequest;
import com.fenvetix.cnbabynames.util.DBUtils;
import com.fenvetix.cnbabynames.util.GetNamesFromNet;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 备选名同步服务：会员登录后，把新加的(add_bx)和删除的(del_bx)备选名发到服务器，
 * 再把会员的备选名取回到user_bx。
 * SyncOptionNames：1 启动时，2 删除后，3 添加后；Nofify为true时同步完发广播通知页面刷新
 */
public class SyncOptionNames extends Service {

	/**
	 * Action of the local broadcast that receivers listen for to refresh after a successful sync.
	 */
	public static final String ACTION_OPTION_NAMES_SYNC = "ACTION_OPTION_NAMES_SYNC";

	private static final String URL = "https://m.service-host.example/ws/external/babyNaming/candidateNames/v1";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final Member member = SharedPreferencesUtil.getInstance().getMember();
		// Without a member there is no token to send, so this start is ended at once.
		if (member == null || intent == null) {// 没有登录，不同步
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final boolean notify = intent.getBooleanExtra("Nofify", false);
		// The trigger code is only logged; it does not change what sync does.
		LogUtil.getInstance().d("sync option names: " + intent.getIntExtra("SyncOptionNames", 1));
		ThreadPoolUtils.execute(new Runnable() {
			@Override
			public void run() {
				if (sync(member) && notify) {
					LocalBroadcastManager.getInstance(SyncOptionNames.this).sendBroadcast(
							new Intent(ACTION_OPTION_NAMES_SYNC));
				}
				// stopSelf with this start's id stops the service only if no later start has
				// arrived, so an overlapping request keeps it running.
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}

	private boolean sync(Member member) {
		// Serialises concurrent runs so that two threads cannot post and clear the same pending
		// rows at once.
		synchronized (SyncOptionNames.class) {
			UserNameDao dao = new UserNameDao(this);
			ArrayList<User> added = dao.queryUserName("add_bx");
			ArrayList<User> deleted = dao.queryUserName("del_bx");
			// If either query returns null, the sync stops before any network call and the pending
			// tables are left as they were.
			if (added == null || deleted == null) {
				return false;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("authToken", member.getAuthToken());
			params.put("addNames", joinNames(added));
			params.put("deleteNames", joinNames(deleted));
			String result = new HttpRequest().post(URL, params);
			// On an empty reply, or one that contains an errors element, nothing local is cleared,
			// so the same names are sent on the next run.
			if (StringUtil.isEmptyAndBlank(result) || result.contains("<errors>")) {
				LogUtil.getInstance().e("sync option names failed");
				return false;
			}
			// 已发送的清掉
			SQLiteDatabase db = DBUtils.getInstance().getDB();
			for (User user : added) {
				// Sent rows are removed by matching lastname against the name that was posted.
				db.delete("add_bx", "lastname=?", new String[] { user.getSecondName() });
			}
			for (User user : deleted) {
				db.delete("del_bx", "lastname=?", new String[] { user.getSecondName() });
			}
			// 会员的备选名保存到本地
			List<User> names = new GetNamesFromNet().getNames(result);
			for (User user : names) {
				ContentValues cv = new ContentValues();
				cv.put("firstname", member.getSurname());
				cv.put("lastname", user.getSecondName());
				cv.put("gender", user.getGender());
				// Each returned name is stored with the member's surname as firstname.
				dao.storeData(cv, false);
			}
			return true;
		}
	}

	/**
	 * 名字-性别，以;分隔，如 张三-BOTH;小明-MALE;小红-FEMALE
	 */
	private String joinNames(List<User> users) {
		// Example: a user with gender "1" and one with null give "name1-MALE;name2-BOTH". An empty
		// list gives "", so the server receives an empty parameter.
		StringBuilder sb = new StringBuilder();
		for (User user : users) {
			if (sb.length() > 0) {
				sb.append(";");
			}
			String gender = "BOTH";
			if ("1".equals(user.getGender())) {
				gender = "MALE";
			} else if ("2".equals(user.getGender())) {
				gender = "FEMALE";
			}
			sb.append(user.getSecondName()).append("-").append(gender);
		}
		return sb.toString();
	}
}
