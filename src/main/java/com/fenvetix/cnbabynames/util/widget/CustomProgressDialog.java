/*
 * Loading dialog in its own style, showing a spinning image, which the user can cancel with the
 * back key.
 */
package com.fenvetix.cnbabynames.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fenvetix.cnbabynames.R;

/**
 * 加载中的进度框
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.customprogressdialog);
		setCancelable(true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The rotation is restarted on every focus change, both gaining and losing, since hasFocus
		// is not checked.
		ImageView loading = (ImageView) findViewById(R.id.loadingImageView);
		loading.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.progress_round));
	}
}
