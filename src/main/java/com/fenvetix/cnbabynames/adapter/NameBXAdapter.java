/*
 * List of candidate names with a check box on each row. Each row joins the surname saved under
 * firstname in userinfo with the row's name and shows a fit label from the gender code. Tapping a
 * row toggles its entry in mChecked, which callers read to find the picked rows.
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
import com.fenvetix.cnbabynames.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 备取名字列表：姓+名字、适合性别，点一行勾选或取消，mChecked 记着每行是否勾选
 */
public class NameBXAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<User> userlist;
	/**
	 * Public so callers can read which rows are checked; index i matches userlist position i. It
	 * is filled with false in the constructor, one entry per row that the list had at that time.
	 */
	public List<Boolean> mChecked = new ArrayList<Boolean>();

	public NameBXAdapter(Context context, ArrayList<User> userlist) {
		this.context = context;
		this.userlist = userlist;
		for (int i = 0; i < getCount(); i++) {
			mChecked.add(false);
		}
	}

	@Override
	public int getCount() {
		return userlist == null ? 0 : userlist.size();
	}

	@Override
	public Object getItem(int position) {
		return userlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.spare_name_item, null);
		}
		User user = userlist.get(position);
		// Read on each bind, so a changed surname shows on the next redraw; the text is empty when
		// none is saved.
		String firstname = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("firstname", "");
		((TextView) convertView.findViewById(R.id.tv_spare_name)).setText(firstname + user.getSecondName());
		TextView type = (TextView) convertView.findViewById(R.id.tv_type);
		// Gender "1" shows the boy label and "2" the girl label; any other value, null included,
		// shows the both label.
		if ("1".equals(user.getGender())) {
			type.setText(R.string.fit_boy);
		} else if ("2".equals(user.getGender())) {
			type.setText(R.string.fit_girl);
		} else {
			type.setText(R.string.fit_both);
		}
		final ImageView check = (ImageView) convertView.findViewById(R.id.iv_check_icon);
		// Set on every bind because convertView may come from another row.
		check.setImageResource(mChecked.get(position) ? R.drawable.checkbox_s : R.drawable.checkbox);
		// The listener captures this row's position and image view. Rebinding the view replaces
		// the listener, so a tap always toggles the row now shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mChecked.set(position, !mChecked.get(position));
				check.setImageResource(mChecked.get(position) ? R.drawable.checkbox_s : R.drawable.checkbox);
			}
		});
		return convertView;
	}
}
