/*
 * Sets up the app-wide helpers once when the process starts, then hands screens the signed-in
 * member and this app's own package info.
 */
package com.fenvetix.cnbabynames;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.util.DBUtils;
import com.fenvetix.cnbabynames.util.NetUtil;
import com.fenvetix.cnbabynames.util.SharedPreferencesUtil;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.TrackingHelper;

public class FenveTixApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Each helper gets its context here, before any screen runs, so later getInstance()
		// callers find it ready. SharedPreferencesUtil.getMember() would hit null preferences if
		// its init were skipped.
		DBUtils.getInstance().init(this);
		NetUtil.getInstance().init(this);
		SharedPreferencesUtil.getInstance().init(this);
		StringUtil.init(this);
		TrackingHelper.getInstance().initializeTracking(this);
	}

	public Member getMember() {
		return SharedPreferencesUtil.getInstance().getMember();
	}

	public PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up this app's own package is not expected to fail, so the checked exception
			// is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
