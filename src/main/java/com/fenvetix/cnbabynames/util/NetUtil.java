/*
 * Lazily created, process-wide singleton that reports whether an active network is available. init
 * must be given a Context before checkNetState or isConnected runs, because both read that stored
 * context.
 */
package com.fenvetix.cnbabynames.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	private volatile static NetUtil instance; // 必须利用volatile关键字，否则在多线程访问的时候可能会出现不可预知的事情

	public static NetUtil getInstance() {
		if (instance == null) {
			synchronized (NetUtil.class) { // 最可靠的同步判断重入锁
				if (instance == null)
					instance = new NetUtil();
			}
		}
		return instance;
	}
	private Context context;
	public void init(Context context) {
		this.context = context;
	}

	/**
	 * Returns true only when a ConnectivityManager exists and its active network reports itself
	 * available; having no active network gives false.
	 */
	public boolean checkNetState() {
		boolean netstate = false;
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if (info.isAvailable())
					netstate = true;
			}
		}
		return netstate;
	}

	
	public boolean isConnected(){
		return checkNetState();
	}
}
