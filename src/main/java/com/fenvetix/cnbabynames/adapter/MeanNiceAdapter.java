package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.NiceName;

import java.util.List;

/**
 * 100个含义美好的男孩名：每行名字及其含义
 */
public class MeanNiceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<NiceName> list;

	public MeanNiceAdapter(Context context, List<NiceName> list) {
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
			convertView = inflater.inflate(R.layout.nice_name_h, parent, false);
		}
		NiceName n = list.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(n.getName());
		((TextView) convertView.findViewById(R.id.explain)).setText(n.getExplain());
		return convertView;
	}
}
