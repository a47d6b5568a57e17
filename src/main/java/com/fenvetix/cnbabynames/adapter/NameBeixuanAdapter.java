package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.User;
import com.fenvetix.cnbabynames.dao.UserNameDao;
import com.fenvetix.cnbabynames.util.IntentUtil;
import com.fenvetix.cnbabynames.util.widget.GridMenu;

import java.util.ArrayList;

/**
 * 我的备选名网格：姓+名字、性别图标，每个名字可单独分享或删除
 */
public class NameBeixuanAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<User> userlist;
	private UserNameDao dao;
	private View parent;//分享菜单显示在这个页面上
	private GridMenu mGridMenu;
	private ArrayList<User> sharelist = new ArrayList<User>();

	public NameBeixuanAdapter(Context context, ArrayList<User> userlist, UserNameDao dao, View parent) {
		this.context = context;
		this.userlist = userlist;
		this.dao = dao;
		this.parent = parent;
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
		if ("1".equals(user.getGender())) {
			gender.setImageResource(R.drawable.boy);
		} else if ("2".equals(user.getGender())) {
			gender.setImageResource(R.drawable.girl);
		} else {
			gender.setImageResource(R.drawable.both);
		}
		Button share = (Button) convertView.findViewById(R.id.btn_share);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharelist.clear();
				sharelist.add(user);
				showShareMenu();
			}
		});
		Button delete = (Button) convertView.findViewById(R.id.btn_del);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dao.deleteUserNameBx(user);
				userlist.remove(user);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	//分享一个名字的菜单，与“分享全部”相同
	private void showShareMenu() {
		if (mGridMenu == null) {
			mGridMenu = new GridMenu(context, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					switch (position) {
					case 2:
						IntentUtil.shareNameByEmail(context, sharelist);
						break;
					case 3:
						IntentUtil.shareNameBySMS(context, sharelist);
						break;
					default:
						//0新浪微博 1腾讯微博 4微信亲友 5微信朋友圈
						IntentUtil.shareNameByOther(context, sharelist, position < 2 ? position : position - 2);
						break;
					}
					mGridMenu.dismiss();
				}
			});
			mGridMenu.update();
			mGridMenu.SetBodyAdapter(new GridMenu.MenuBodyAdapter(context,
					new int[] { R.drawable.sharemenu_sina_weibo, R.drawable.sharemenu_tx_weibo,
							R.drawable.sharemenu_mail, R.drawable.sharemenu_sms,
							R.drawable.sharemenu_wx_friend, R.drawable.sharemenu_wx_circl },
					new String[] { "新浪微博", "腾讯微博", "邮件", "短信", "微信亲友", "微信朋友圈" }));
		}
		mGridMenu.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
