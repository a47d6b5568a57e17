/*
 * Shows a list of naming-idea topics and opens the matching screen when a row or the footer is
 * tapped. The row texts come from the name_short string array and each row gets the same icon. The
 * footer opens BabyNameThinking with a link, a title and a paging flag. Each row position starts
 * its own activity through nextPage, and positions 0 and 2 pass an "index" of 0.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;

public class SelectionNameActivity extends MyListViewActivity {
	/**
	 * One icon per row; the click switch below handles positions 0 to 3, which matches these four
	 * entries.
	 */
	private int[] imageId = {	R.drawable.idea, 
								R.drawable.idea, 
								R.drawable.idea, 
								R.drawable.idea };
	
	private TextView textView;
	private ListView mListView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String[] mTextId = getResources().getStringArray(R.array.name_short);
		MyListViewActivity.setTitle("起名思路");
		setFlag();
		
		mListView = getListView(mTextId, imageId);
		textView = (TextView)findViewById(R.id.foot);
		
		// The footer is separate from the list rows and opens the naming-ideas page rather than a
		// topic.
		textView.setOnClickListener( new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(SelectionNameActivity.this, BabyNameThinking.class); 
				Bundle b = new Bundle();
				trackOmniturePageView("CustomizedNames");					
				b.putString("link", "http://www.namesite.example/pregnancy/babynaming");
				b.putString("title", "起名思路");
				// The "fanye" flag is set to true here; BabyNameThinking reads it together with
				// "link" and "title".
				b.putBoolean("fanye", true);
				in.putExtras(b);
				startActivity(in);
			}
		});
		
		
		// Only positions 0 to 3 are handled; a tap on any other position starts nothing.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			// These fields belong to the listener and are replaced on every tap, so no value
			// carries over between clicks.
			Intent mIntent;
			Bundle mBundle;
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch(position)
				{
					case 0 :
						mIntent = new Intent(SelectionNameActivity.this, BabyNameMethod.class);
						
						mBundle = new Bundle();
						mBundle.putInt("index", 0);
						mIntent.putExtras(mBundle);
						nextPage(mIntent);
						break ;
					case 1: 
						mIntent = new Intent(SelectionNameActivity.this, BabyNameInfant.class);
						nextPage(mIntent);
						break ;
					case 2:
						mIntent = new Intent(SelectionNameActivity.this, BabyNameEnglish.class); // 英文名
						mBundle = new Bundle();
						mBundle.putInt("index", 0);
						mIntent.putExtras(mBundle);
						nextPage(mIntent);
						break ;
					case 3:
						Intent i = new Intent(SelectionNameActivity.this, BabyNameStory.class); // 名字故事
						nextPage(i);
						break ;
				}
			}
		});
    }
}
