/*
 * Feeds the main menu grid. Each cell pairs the image resource at one index with the label at the
 * same index of the main_menu string array, and the gridmenu_item layout is inflated only when no
 * recycled view is passed in.
 */
package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;

/**
 * 主菜单九宫格的按钮：图片和文字
 */
public class MainGridAdapter extends BaseAdapter {

	private Context context;
	private Integer[] thumbIds;
	private String[] labels;

	public MainGridAdapter(Context context, Integer[] thumbIds) {
		this.context = context;
		this.thumbIds = thumbIds;
		// The labels are read once here. Because getCount follows thumbIds, the array needs at
		// least as many entries as thumbIds.
		this.labels = context.getResources().getStringArray(R.array.main_menu);
	}

	@Override
	public int getCount() {
		return thumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		return thumbIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView == null
				? LayoutInflater.from(context).inflate(R.layout.gridmenu_item, parent, false) : convertView;
		((ImageView) view.findViewById(R.id.image)).setImageResource(thumbIds[position]);
		((TextView) view.findViewById(R.id.text)).setText(labels[position]);
		return view;
	}
}
