/*
 * Grid of saved candidate names in which each cell can be deleted. A cell shows the saved surname
 * plus the name and a gender icon. Its delete button removes the entry through UserNameDao, drops
 * it from the shared list and refreshes the grid.
 */
package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.User;
import com.fenvetix.cnbabynames.dao.UserNameDao;

import java.util.ArrayList;

/**
 * 我的备选名网格：姓+名字、性别图标，每个名字可删除
 */
public class NameBeixuanAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This is the caller's list itself, so deletions made here also change it for the caller.
	 */
	private ArrayList<User> userlist;
	private UserNameDao dao;

	public NameBeixuanAdapter(Context context, ArrayList<User> userlist, UserNameDao dao, View parent) {
		this.context = context;
		this.userlist = userlist;
		this.dao = dao;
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.beixuan_item, null);
		}
		final User user = userlist.get(position);
		String firstname = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("firstname", "");
		((TextView) convertView.findViewById(R.id.tv_name)).setText(firstname + user.getSecondName());
		ImageView gender = (ImageView) convertView.findViewById(R.id.iv_gender);
		// "1" shows the boy icon and "2" the girl icon; any other value shows the both icon.
		if ("1".equals(user.getGender())) {
			gender.setImageResource(R.drawable.boy);
		} else if ("2".equals(user.getGender())) {
			gender.setImageResource(R.drawable.girl);
		} else {
			gender.setImageResource(R.drawable.both);
		}
		Button delete = (Button) convertView.findViewById(R.id.btn_del);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry is deleted from storage first, then from the list, and
				// notifyDataSetChanged then rebuilds the cells so positions stay in step with the
				// list. remove(user) drops the first element equal to user.
				dao.deleteUserNameBx(user);
				userlist.remove(user);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
