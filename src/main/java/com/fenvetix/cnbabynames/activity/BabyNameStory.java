/*
 * Lists naming anecdotes and opens BabyNameStoryContent for the tapped row. It passes a title, a
 * 1-based index and the story URL array.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetix.cnbabynames.R;

/**
 * 宝宝起名字信息-起名趣事
 * 
 */
public class BabyNameStory extends MyListViewActivity {

	private ListView listview;
	
	int[] mImageId = new int[] { R.drawable.idea };
	String[] story_url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		story_url = getResources().getStringArray(R.array.baby_name_story_url);
		listview = getListView(getResources().getStringArray(R.array.baby_name_story), mImageId);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// Rows 0 to 3 send indices 1 to 4 with the same title; other rows open nothing.
				switch (position) {
				case 0:
					skipIntent("起名趣事",1);
					break;
				case 1:
					skipIntent("起名趣事",2);
					break;
				case 2:
					skipIntent("起名趣事",3);
					break;
				case 3:
					skipIntent("起名趣事",4);
					break;
				}
			}
		});
	}
	
	/**
	 * Unlike the sibling lists, this screen takes the title as a parameter, though every caller
	 * passes the same text.
	 */
	private void skipIntent(String title,int index){
		Intent in = new Intent(BabyNameStory.this,BabyNameStoryContent.class);
		Bundle b = new Bundle();
		b.putString("title", title);
		b.putInt("index", index);
		b.putStringArray("links", story_url);
		in.putExtras(b);
		startActivity(in);
	}

}
