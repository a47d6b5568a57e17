/*
 * Lists the two infant-nickname topics and opens BabyNameInfantContent for a tapped row. It sends
 * a fixed title, a 1-based index and the URL array.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetix.cnbabynames.R;

/**
 * 宝宝起名字信息-婴儿
 * 
 */
public class BabyNameInfant extends MyListViewActivity {
	
	private String[] infant_url;
	private ListView listview;
	
	int[] mImageId = new int[] { R.drawable.idea };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		infant_url = getResources().getStringArray(R.array.baby_name_infant_url);
		listview = getListView(getResources().getStringArray(R.array.baby_name_infant), mImageId);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// Row 0 opens index 1 and row 1 opens index 2; other positions do nothing.
				switch (position) {
				case 0:
					skipIntent(1);
					break;
				case 1:
					skipIntent(2);
					break;
				}
			}
		});
	}
	
	/**
	 * No infant_name extra is added here, so the content screen falls back to the resource name
	 * for its sub-title.
	 */
	private void skipIntent(int index){
		Intent in = new Intent(BabyNameInfant.this,BabyNameInfantContent.class);
		Bundle b = new Bundle();
		b.putString("title", "如何起小名");
		b.putInt("index", index);
		b.putStringArray("links", infant_url);
		in.putExtras(b);
		startActivity(in);
	}
}
