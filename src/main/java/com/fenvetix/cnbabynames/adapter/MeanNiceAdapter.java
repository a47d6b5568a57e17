/*
 * Passes context and list straight to NameContentAdapter and adds nothing of its own.
 */
package com.fenvetix.cnbabynames.adapter;

import android.content.Context;

import com.fenvetix.cnbabynames.bean.NiceName;

import java.util.List;

/**
 * 100个含义美好的男孩名：每行名字及其含义，与经典好名字相同
 */
public class MeanNiceAdapter extends NameContentAdapter {

	public MeanNiceAdapter(Context context, List<NiceName> list) {
		super(context, list);
	}
}
