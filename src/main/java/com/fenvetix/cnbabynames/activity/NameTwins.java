/*
 * Shows curated lists of twin names: girl twins, boy twins, or boy-girl twins, chosen by the
 * launching action and loaded from TwinsDao into one ListView. The girl and boy lists render
 * through TwinsAdapter, and the mixed list renders through TwinsAllAdapter. The index field
 * records which list is on screen: 1 for girls, 2 for boys, 3 for mixed. skipViewPre and
 * skipViewNext take such a number and move to the previous or next list. At the ends they either
 * start NameWuxing_SingleWord or show a last-page toast.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.TwinsAdapter;
import com.fenvetix.cnbabynames.adapter.TwinsAllAdapter;
import com.fenvetix.cnbabynames.bean.Twins;
import com.fenvetix.cnbabynames.dao.TwinsDao;

import java.util.ArrayList;
import java.util.List;

/*
 * 双胞胎名字精选：女孩、男孩及龙凤胎
 */
public class NameTwins extends BaseActivity{
	private ListView listview ;
	private TextView sub_title;
	

	private Button pre,next;

	private List<Twins> list =new ArrayList<Twins>();

	/**
	 * Holds 1 for girls, 2 for boys or 3 for mixed, and every branch that loads a list updates it
	 * to match.
	 */
	private int index = 1;   //标记现为双胞胎女孩名字精选。
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_listview);

		initeView();
		initHeader(getString(R.string.s_babyname_title));
		getIntentData();
		
	}

	private void initHeader(String titleMsg) {
		TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
		headerTitle.setText(titleMsg);

		ImageButton headerBtnReturn = (ImageButton) this.findViewById(R.id.headerimageButton_return);
		ImageButton headerBtnHome = (ImageButton) this.findViewById(R.id.headerimageButton_home);
		headerBtnReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		headerBtnHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NameTwins.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initeView()
	{
		listview = (ListView) findViewById(R.id.listview);
		sub_title = (TextView)findViewById(R.id.sub_title);
		sub_title.setVisibility(View.VISIBLE);
	}
	private void getIntentData()
	{
		TwinsDao dao = new TwinsDao(this);
		// Only the three listed action branches load data. Any other action leaves the list empty,
		// and getAction must not be null.
		if(this.getIntent().getAction().equals("com.fenvetix.twins_all"))
		{
			//龙凤双胞胎名字精选
			sub_title.setText("龙凤双胞胎名字精选");
			list = dao.queryTwinsAll();
			index = 3;
			loadAllView(list);
		}
		else if(this.getIntent().getAction().equals("com.fenvetix.twins_boy"))
		{
			//双胞胎男孩名字精选
			sub_title.setText("双胞胎男孩名字精选");
			list = dao.queryTwinsBoy();
			index = 2;
			loadView(list);
		}
		else if(this.getIntent().getAction().equals("com.fenvetix.twins_girl")||this.getIntent().getAction().equals("com.fenvetix.wuxingsingle2twins"))
		{
			//双胞胎女孩名字精选
			sub_title.setText("双胞胎女孩名字精选");
			list = dao.queryTwinsGirl();
			index = 1;
			loadView(list);
		}
	}
	/**
	 * Builds a fresh adapter on every call, and the divider is cleared after each setAdapter.
	 */
	private void loadView(List<Twins> list)
	{
		TwinsAdapter adapter = new TwinsAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setDivider(null);
	}
	private void loadAllView(List<Twins> list)
	{
		TwinsAllAdapter adapter = new TwinsAllAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setDivider(null);
	}

	/**
	 * position is the current index, and the method steps back one list. skipViewPre(3) shows boys
	 * and skipViewPre(2) shows girls. Case 1 starts NameWuxing_SingleWord with the
	 * twins2wuxingsingle action and does not finish this activity.
	 */
	private void skipViewPre(int position)
	{
		TwinsDao dao = new TwinsDao(this);
		switch (position)
		{
		case 1:
		{
			//五行里面的单字
			Intent in = new Intent(this,NameWuxing_SingleWord.class);
			in.setAction("com.fenvetix.twins2wuxingsingle");
			this.startActivity(in);
			break;
		}
		case 2:
		{
			sub_title.setText(" 双胞胎女孩名字精选");
			list = dao.queryTwinsGirl();
			index = 1;
			loadView(list);
			break;
		}
		case 3:
		{
			sub_title.setText(" 双胞胎男孩名字精选");
			list = dao.queryTwinsBoy();
			index = 2;
			loadView(list);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Steps forward one list: skipViewNext(1) shows boys and skipViewNext(2) shows the mixed list
	 * through TwinsAllAdapter. Case 3 only shows a toast and leaves the mixed list on screen.
	 */
	private void skipViewNext(int position)
	{
		TwinsDao dao = new TwinsDao(this);
		switch (position)
		{
		case 1:
		{
			sub_title.setText(" 双胞胎男孩名字精选");
			list = dao.queryTwinsBoy();
			index = 2;
			loadView(list);
			break;
		}
		case 2:
		{
			sub_title.setText(" 龙凤胎名字精选");
			list = dao.queryTwinsAll();
			index = 3;
			loadAllView(list);
			break;
		}
		case 3:
		{
			showToastMsg(R.string.lastpage);
			break;
		}

		default:
			break;
		}
	}
}
