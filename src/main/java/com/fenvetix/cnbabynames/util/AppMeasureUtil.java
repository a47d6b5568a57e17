/*
 * Sends page-view and link analytics through the AppMeasurement library from one lazily created
 * shared instance. init must store the Application before either setAppMeasureValue call, because
 * each call builds a new AppMeasurement from it and fills the same fixed fields.
 */
package com.fenvetix.cnbabynames.util;

import android.app.Application;

import com.omniture.AppMeasurement;

public class AppMeasureUtil {

	private Application application;
	/**
	 * volatile is needed for the double-checked locking below, so other threads see a fully
	 * constructed instance.
	 */
	private static volatile AppMeasureUtil instance;

	public AppMeasureUtil() {

	}

	public static AppMeasureUtil getInstance() {
		if (instance == null) {
			synchronized (AppMeasureUtil.class) {
				// Checked again under the lock so two threads that both passed the first check
				// create only one instance.
				if (instance == null) {
					instance = new AppMeasureUtil();
				}
			}
		}
		return instance;
	}

	public void init(Application application) {
		this.application = application;
	}

	public void setAppMeasureValue(String PageName) {
		LogUtil.getInstance().v("setAppMeasureValue pageName = " + PageName);
		AppMeasurement appMeasurement = new AppMeasurement(application);
		appMeasurement.channel = "Baby Name App";
		appMeasurement.account = "YOUR_ACCOUNT_ID";
		// The page name gets a fixed prefix, so "Home" becomes "Baby Name App/Home".
		appMeasurement.pageName = "Baby Name App" + "/" + PageName;
		appMeasurement.currencyCode = "CNY";
		appMeasurement.trackingServer = "metrics.tracking.example";
		appMeasurement.server = "Android";
		appMeasurement.debugTracking = false;
		appMeasurement.ssl = true;
		appMeasurement.track();
	}

	public void setAppMeasureValue(String PageName, String Link) {
		LogUtil.getInstance().v("setAppMeasureValue pageName = " + PageName + ",link = " + Link);
		AppMeasurement appMeasurement = new AppMeasurement(application);
		appMeasurement.channel = "Baby Name App";
		appMeasurement.account = "YOUR_ACCOUNT_ID";
		appMeasurement.pageName = "Baby Name App" + "/" + PageName;
		appMeasurement.pageURL = Link;
		appMeasurement.currencyCode = "CNY";
		appMeasurement.trackingServer = "metrics.tracking.example";
		appMeasurement.server = "Android";
		appMeasurement.debugTracking = false;
		appMeasurement.ssl = true;
		// Unlike the one-argument overload, this sends a link event through trackLink, with type
		// "o", instead of calling track.
		appMeasurement.trackLink(Link, "o", "");
	}
}
