package com.fenvetix.cnbabynames.util.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts from a string or a string resource id, using the context given at
 * construction.
 */
public class MyToast {

	private Context context;

	public MyToast(Context context) {
		this.context = context;
	}

	public void show(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void show(int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
