/*
 * Lists English-name topics from string arrays and opens BabyNameEnglishContent for the tapped
 * row. It passes a fixed title, a 1-based index and the whole URL array, and the content screen
 * uses the index to pick its page.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetix.cnbabynames.R;

/**
 * 宝宝起名字信息-英文
 * 
 */
public class BabyNameEnglish extends MyListViewActivity {
	private String[] english_url;
	private ListView listview;
	
	int[] mImageId = new int[] { R.drawable.idea };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		english_url = getResources().getStringArray(R.array.baby_name_englist_url);
		listview = getListView(getResources().getStringArray(R.array.baby_name_english), mImageId);
		Intent in = getIntent();
		if (in != null) {
			// 根据传入的序号定位列表位置
			int index = in.getExtras().getInt("index");
			// getInt gives 0 when the key is absent; any index from 0 to 7 scrolls to the top, and
			// anything else, such as 9, puts row 7 first.
			if(index>=0 && index<=7)
			 listview.setSelection(0);
			else
			 listview.setSelection(7);
		}

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// Position p sends index p + 1, so row 0 opens index 1; positions above 10 open
				// nothing.
				switch (position) {
				case 0:
					skipIntent(1);
					break;
				case 1:
					skipIntent(2);
					break;
				case 2:
					skipIntent(3);
					break;
				case 3:
					skipIntent(4);
					break;
				case 4:
					skipIntent(5);
					break;
				case 5:
					skipIntent(6);
					break;
				case 6:
					skipIntent(7);
					break;
				case 7:
					skipIntent(8);
					break;
				case 8:
					skipIntent(9);
					break;
				case 9:
					skipIntent(10);
					break;
				case 10:
					skipIntent(11);
					break;
				}
			}
		});
	}
	
	/**
	 * The index is 1-based; the content screen reads element index − 1 of the URL and name arrays.
	 */
	private void skipIntent(int index){
		Intent in = new Intent(BabyNameEnglish.this,BabyNameEnglishContent.class);
		Bundle b = new Bundle();
		b.putString("title", "起个英文名");
		b.putInt("index", index);
		b.putStringArray("links", english_url);
		in.putExtras(b);
		startActivity(in);
	}

}
