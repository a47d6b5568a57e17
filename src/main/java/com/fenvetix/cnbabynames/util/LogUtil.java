/*
 * Single shared logger that writes every message under one fixed tag at the chosen level.
 */
package com.fenvetix.cnbabynames.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

	private static final String TAG = "cnbabynames";

	private static final LogUtil instance = new LogUtil();

	public static LogUtil getInstance() {
		return instance;
	}

	public void d(String msg) {
		// String.valueOf turns a null message into the text "null" before it reaches Log.
		Log.d(TAG, String.valueOf(msg));
	}

	public void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public void v(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public void w(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}
}
