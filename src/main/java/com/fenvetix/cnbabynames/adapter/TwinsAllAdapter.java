package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.Twins;

import java.util.List;

/**
 * 龙凤双胞胎名字：每行一对名字、各自的性别图标及其解释
 */
public class TwinsAllAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Twins> list;

	public TwinsAllAdapter(Context context, List<Twins> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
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
			convertView = inflater.inflate(R.layout.name_twinsall_listitem, parent, false);
		}
		Twins twins = list.get(position);
		((TextView) convertView.findViewById(R.id.name_one)).setText(twins.getNameone());
		((TextView) convertView.findViewById(R.id.name_two)).setText(twins.getNametwo());
		// 性别：1 男孩，2 女孩
		((ImageView) convertView.findViewById(R.id.ivGenderOne)).setImageResource(twins.getGenderOne() == 2 ? R.drawable.girl : R.drawable.boy);
		((ImageView) convertView.findViewById(R.id.ivGenderTwo)).setImageResource(twins.getGenderTwo() == 2 ? R.drawable.girl : R.drawable.boy);
		((TextView) convertView.findViewById(R.id.explain)).setText(twins.getExplain());
		return convertView;
	}
}
