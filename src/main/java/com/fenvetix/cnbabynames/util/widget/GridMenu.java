/*
 * Popup window the full width of the screen that holds a grid of icon-and-label cells. Taps on
 * cells go to the listener passed to the constructor. The cells come from a MenuBodyAdapter
 * supplied later through SetBodyAdapter, so the grid is empty until that call.
 */
package com.fenvetix.cnbabynames.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;

/**
 * 分享菜单：从底部弹出的图标和文字的格子菜单
 */
public class GridMenu extends PopupWindow {

	private GridView gvBody;

	public GridMenu(Context context, OnItemClickListener bodyClick) {
		super(context);
		View layout = LayoutInflater.from(context).inflate(R.layout.gridmenu, null);
		gvBody = (GridView) layout.findViewById(R.id.gridview);
		gvBody.setOnItemClickListener(bodyClick);
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable, together with being outside-touchable and focusable, lets a tap
		// outside the popup or the back key close it. The transparent color keeps the layout's own
		// look.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	/**
	 * 设置菜单的内容
	 */
	public void SetBodyAdapter(MenuBodyAdapter bodyAdapter) {
		gvBody.setAdapter(bodyAdapter);
	}

	/**
	 * 菜单项：图标和文字
	 */
	public static class MenuBodyAdapter extends BaseAdapter {

		private Context mContext;
		private int[] resID;
		private String[] texts;

		public MenuBodyAdapter(Context context, int[] resID, String[] texts) {
			this.mContext = context;
			this.resID = resID;
			this.texts = texts;
		}

		@Override
		public int getCount() {
			// The count follows resID, so texts needs at least as many entries as resID.
			return resID.length;
		}

		@Override
		public Object getItem(int position) {
			return texts[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Uses the same gridmenu_item layout as the main menu grid.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.gridmenu_item, parent, false);
			}
			((ImageView) convertView.findViewById(R.id.image)).setImageResource(resID[position]);
			((TextView) convertView.findViewById(R.id.text)).setText(texts[position]);
			return convertView;
		}
	}
}
