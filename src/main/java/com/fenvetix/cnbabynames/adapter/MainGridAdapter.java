package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 主菜单九宫格的图片按钮
 */
public class MainGridAdapter extends BaseAdapter {

	private Context context;
	private Integer[] thumbIds;

	public MainGridAdapter(Context context, Integer[] thumbIds) {
		this.context = context;
		this.thumbIds = thumbIds;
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
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setImageResource(thumbIds[position]);
		return imageView;
	}
}
