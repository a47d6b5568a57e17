/*
 * Lists twin name pairs, with two names and an explanation on each row. The layout id is kept in a
 * field so a subclass can supply a row layout with extra views and still reuse this binding. The
 * public constructor uses the plain twins row.
 */
package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.Twins;

import java.util.List;

/**
 * 双胞胎女孩/男孩名字：每行一对名字及其解释
 */
public class TwinsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Twins> list;
	private int layout;

	public TwinsAdapter(Context context, List<Twins> list) {
		this(context, list, R.layout.name_twins_listitem);
	}

	/**
	 * The given layout must contain name_one, name_two and explain, because getView looks them up
	 * on every row.
	 */
	protected TwinsAdapter(Context context, List<Twins> list, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is, and all three texts are overwritten below.
			convertView = inflater.inflate(layout, parent, false);
		}
		Twins twins = list.get(position);
		((TextView) convertView.findViewById(R.id.name_one)).setText(twins.getNameone());
		((TextView) convertView.findViewById(R.id.name_two)).setText(twins.getNametwo());
		((TextView) convertView.findViewById(R.id.explain)).setText(twins.getExplain());
		return convertView;
	}
}
