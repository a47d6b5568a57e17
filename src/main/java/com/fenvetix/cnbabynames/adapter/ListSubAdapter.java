/*
 * Binds one page of naming results to rows of two names each, with a gender icon beside each name,
 * and opens the tapped name's detail screen. setName draws each slot: it looks the gender up in
 * the double-name info list and attaches a click handler that calls showName. showName builds the
 * detail intent and adds the gender, wuxing and banner settings read from the hosting NameResult,
 * which then receives the detail screen's result.
 */
package com.fenvetix.cnbabynames.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.NameContentActivity;
import com.fenvetix.cnbabynames.activity.NameResult;
import com.fenvetix.cnbabynames.bean.DoubleWordInfo;

import java.util.List;

/**
 * 起名结果的一页：每行两个名字，点击名字查看详细解释
 */
public class ListSubAdapter extends BaseAdapter {

	/**
	 * The hosting screen: rows are inflated from it, it supplies the gender and wuxing extras, and
	 * it starts the detail screen for a result.
	 */
	private NameResult context;
	/**
	 * Each inner list is one row. Only its first two entries are shown, and a shorter list leaves
	 * the missing slots blank.
	 */
	private List<List<String>> list;
	private List<DoubleWordInfo> doubleinfolist; // 双字名的性别信息

	public ListSubAdapter(NameResult context, List<List<String>> list, List<DoubleWordInfo> doubleinfolist) {
		this.context = context;
		this.list = list;
		this.doubleinfolist = doubleinfolist;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.name_result_listitem, parent, false);
		}
		List<String> names = list.get(position);
		setName(names.size() > 0 ? names.get(0) : null, (TextView) convertView.findViewById(R.id.name_one),
				(ImageView) convertView.findViewById(R.id.ivGenderOne));
		setName(names.size() > 1 ? names.get(1) : null, (TextView) convertView.findViewById(R.id.name_two),
				(ImageView) convertView.findViewById(R.id.ivGenderTwo));
		return convertView;
	}

	private void setName(final String name, TextView tvName, ImageView ivGender) {
		// An empty slot must clear both the text and the click listener, because a recycled row
		// view still holds the previous row's name and handler.
		if (name == null) {
			tvName.setText("");
			tvName.setOnClickListener(null);
			ivGender.setVisibility(View.INVISIBLE);
			return;
		}
		tvName.setText(name);
		tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showName(name);
			}
		});
		String gender = getGender(name);
		// Gender "1" shows the boy icon and "2" the girl icon. A null or unknown code, or a name
		// missing from the info list, hides the icon.
		if ("1".equals(gender)) {
			ivGender.setImageResource(R.drawable.boy);
			ivGender.setVisibility(View.VISIBLE);
		} else if ("2".equals(gender)) {
			ivGender.setImageResource(R.drawable.girl);
			ivGender.setVisibility(View.VISIBLE);
		} else {
			ivGender.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Scans the list in order and returns the gender of the first entry whose name matches
	 * exactly. A null list gives no icons.
	 */
	private String getGender(String name) {
		if (doubleinfolist != null) {
			for (DoubleWordInfo info : doubleinfolist) {
				if (name.equals(info.getDoubleNM())) {
					return info.getGender();
				}
			}
		}
		return null;
	}

	/**
	 * 打开名字的详细解释：单字用singledata，双字用doubledata
	 */
	private void showName(String name) {
		Intent in = new Intent(context, NameContentActivity.class);
		Bundle b = new Bundle();
		// A one-character name such as 林 goes out as singleWord with the single-data action. Two
		// or more characters, such as 子轩, go out as value with the double-data action.
		if (name.length() == 1) {
			b.putString("singleWord", name);
			in.setAction("com.fenvetix.singledata");
		} else {
			b.putString("value", name);
			in.setAction("com.fenvetix.doubledata");
		}
		b.putString("gender", context.getGender());
		b.putString("wuxing", context.getWuxing());
		in.putExtras(b);
		in.putExtra("hideWXBanner", context.hideWXBanner());
		context.startActivityForResult(in, 0);
	}
}
