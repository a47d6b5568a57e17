/*
 * Wraps an AlertDialog with one positive button whose text and action can be set before or while
 * it shows. Each show closes any earlier dialog, builds a new one and then takes over the button's
 * click handling through applyBtn.
 */
package com.fenvetix.cnbabynames.util.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.fenvetix.cnbabynames.R;

/**
 * 提示框：一条消息和一个按钮，按钮默认关闭提示框
 */
public class MyDialog {

	private Context context;
	private AlertDialog alert;
	private String btnText;
	private DialogInterface.OnClickListener btnListener;

	public MyDialog(Context context) {
		this.context = context;
	}

	public void show(String msg) {
		dismiss();
		alert = new AlertDialog.Builder(context).setTitle(R.string.alert).setMessage(msg)
				.setPositiveButton(R.string.certain, null).create();
		alert.show();
		// A pending button set through setDialogBtn applies to this showing only and is then
		// cleared. The next show falls back to the default text and a plain close.
		if (btnText != null || btnListener != null) {
			applyBtn(btnText, btnListener);
			btnText = null;
			btnListener = null;
		} else {
			applyBtn(null, null);
		}
	}

	/**
	 * 设置按钮文字和点击事件；提示框未显示时用于下一次显示
	 */
	public void setDialogBtn(String text, DialogInterface.OnClickListener listener) {
		if (alert != null && alert.isShowing()) {
			applyBtn(text, listener);
		} else {
			btnText = text;
			btnListener = listener;
		}
	}

	private void applyBtn(String text, final DialogInterface.OnClickListener listener) {
		Button button = alert.getButton(DialogInterface.BUTTON_POSITIVE);
		if (text != null) {
			button.setText(text);
		}
		// Setting this listener on the button bypasses the AlertDialog's own close. A given
		// listener must therefore dismiss the dialog itself if the dialog should close.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(alert, DialogInterface.BUTTON_POSITIVE);
				} else {
					alert.dismiss();
				}
			}
		});
	}

	public void dismiss() {
		if (alert != null && alert.isShowing()) {
			alert.dismiss();
		}
	}
}
