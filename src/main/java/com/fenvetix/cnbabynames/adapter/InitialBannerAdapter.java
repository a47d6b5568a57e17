/*
 * Horizontal list of initial letters in which one position is drawn highlighted. The selected
 * index lives here and is read in getView, so a new selection shows only when rows are redrawn,
 * for instance after notifyDataSetChanged.
 */
package com.fenvetix.cnbabynames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;

/**
 * 名字首字母横幅：每项一个首字母，选中的一项高亮
 */
public class InitialBannerAdapter extends BaseAdapter {

	private Context context;
	private String[] initials;
	private int selectIndex = 0; // 选中的首字母，默认第一个

	public InitialBannerAdapter(Context context, String[] initials) {
		this.context = context;
		this.initials = initials;
	}

	/**
	 * Only stores the index and does not trigger a redraw. An index outside 0..getCount()-1
	 * highlights nothing.
	 */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	@Override
	public int getCount() {
		return initials.length;
	}

	@Override
	public Object getItem(int position) {
		return initials[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.boy_name_gallery_item, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText(initials[position]);
		boolean selected = position == selectIndex;
		// Both branches set the background and text colour, so a recycled view that was
		// highlighted is reset. Example: with selectIndex 2, position 2 gets a white background
		// and titleblue text, and every other position gets transparent and black.
		text.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : R.color.transparent));
		text.setTextColor(context.getResources().getColor(selected ? R.color.titleblue : R.color.black));
		return convertView;
	}
}
