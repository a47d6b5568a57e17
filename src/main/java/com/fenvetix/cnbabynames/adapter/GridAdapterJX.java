/*
 * Grid adapter that shows one string per cell, taken in order from the given list. Cells are
 * recycled through convertView, and each bind overwrites the name text, so a reused cell never
 * keeps an earlier name.
 */
package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;

import java.util.List;

/**
 * 好名精选的名字网格：每格一个名字或汉字
 */
public class GridAdapterJX extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> namelist;
	public GridAdapterJX(Context context, List<String> namelist, boolean showIndex) {
		this.inflater = LayoutInflater.from(context);
		this.namelist = namelist;
	}

	@Override
	public int getCount() {
		// Expects a non-null list; the count is read from it on each call.
		return namelist.size();
	}

	@Override
	public Object getItem(int position) {
		return namelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// parent is passed with attachToRoot false so the grid's layout params apply without
			// the view being added here.
			convertView = inflater.inflate(R.layout.jxname_result_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(namelist.get(position));
		return convertView;
	}
}
