/*
 * Mixed-gender twins list. It reuses TwinsAdapter's text binding with its own row layout, then
 * sets a gender icon for each of the two names.
 */
package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.Twins;

import java.util.List;

/**
 * 龙凤双胞胎名字：每行一对名字、各自的性别图标及其解释
 */
public class TwinsAllAdapter extends TwinsAdapter {

	public TwinsAllAdapter(Context context, List<Twins> list) {
		super(context, list, R.layout.name_twinsall_listitem);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or recycles the row and fills the texts; this method only adds
		// the icons.
		convertView = super.getView(position, convertView, parent);
		// This is the same Twins the superclass bound. Any gender code other than 2 gets the boy
		// icon below, so 0 or unknown values show as boy.
		Twins twins = (Twins) getItem(position);
		// 性别：1 男孩，2 女孩
		((ImageView) convertView.findViewById(R.id.ivGenderOne)).setImageResource(twins.getGenderOne() == 2 ? R.drawable.girl : R.drawable.boy);
		((ImageView) convertView.findViewById(R.id.ivGenderTwo)).setImageResource(twins.getGenderTwo() == 2 ? R.drawable.girl : R.drawable.boy);
		return convertView;
	}
}
