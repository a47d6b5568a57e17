/*
 * Shows a grid of single characters that belong to one of five element groups, 金, 木, 水, 火 or 土,
 * queried through WuXingDao. The action of the launching Intent picks the first group. The index
 * field records the group on screen. skipViewPre and skipViewNext step that group backward or
 * forward, and past either end they open NameWuxing or NameTwins instead. Every change of list
 * goes through loadView, which rebuilds the grid adapter and its click handler. Tapping a
 * character opens NameContentActivity with that character.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.GridAdapterJX;
import com.fenvetix.cnbabynames.dao.WuXingDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 五行-单字取名界面
 */
public class NameWuxing_SingleWord extends BaseActivity {

	/**
	 * Current group's characters; each query replaces the whole list, and loadView hands that same
	 * list to both the adapter and the click handler.
	 */
	private List<String> namelist = new ArrayList<String>();

	private GridView grid;// grid list
	private TextView sub_title;// 副标题

	private Button pre;// 顶部标签
	private Button next;// 顶部标签
	/**
	 * Group number: 1 金, 2 木, 3 水, 4 火, 5 土, matching the branches below; skipViewPre and
	 * skipViewNext read it to choose the neighbouring group.
	 */
	private int index = 1;//上一级和下一级的转化分组标记

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_suitable_grid);

		// Must run before getIntentData, which writes to sub_title and fills grid; both would
		// still be null otherwise.
		initeView();
		initHeader(getString(R.string.s_babyname_title));
		getIntentData(this);
	}

	/**
	 * 
	 * @Title: initHeader 
	 * @Description: 顶部title样式
	 * @param title    
	 * @return void    
	 */
	private void initHeader(String title) {
		TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
		headerTitle.setText(title);

		ImageButton headerBtnReturn = (ImageButton) findViewById(R.id.headerimageButton_return);
		ImageButton headerBtnHome = (ImageButton) findViewById(R.id.headerimageButton_home);
		headerBtnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NameWuxing_SingleWord.this.finish();
			}
		});
		headerBtnHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(NameWuxing_SingleWord.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取所有View
	 * 
	 * @return void
	 */
	private void initeView() {
		grid = (GridView) findViewById(R.id.grid);
		grid.setSelector(R.drawable.list_selector_color);
		sub_title = (TextView) findViewById(R.id.sub_title);
		sub_title.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 
	 * @Title: getIntentData
	 * @Description: 读取传入的数据值
	 * @param context
	 * @return void
	 */
	private void getIntentData(Context context){
		WuXingDao queryDao = new WuXingDao(NameWuxing_SingleWord.this);
		// The launching Intent must carry an action, since equals is called on it. An action that
		// matches no branch leaves namelist empty and index at 1, so an empty grid is shown.
		if (getIntent().getAction().equals("com.fenvetix.singlename_gold")) {
			sub_title.setText("500个五行属金的单字");
			namelist = queryDao.queryWuXingSingleWord("金");	
			index = 1;
		} else if (getIntent().getAction().equals("com.fenvetix.singlename_wood")) {
			sub_title.setText("500个五行属木的单字");
			namelist = queryDao.queryWuXingSingleWord("木");
			index = 2;
		} else if (getIntent().getAction().equals("com.fenvetix.singlename_water")) {
			sub_title.setText("500个五行属水的单字");
			namelist = queryDao.queryWuXingSingleWord("水");
			index = 3;
		} else if (getIntent().getAction().equals("com.fenvetix.singlename_fire")) {
			sub_title.setText("500个五行属火的单字");
			namelist = queryDao.queryWuXingSingleWord("火");
			index = 4;
		} else if (getIntent().getAction().equals("com.fenvetix.singlename_earth")) {
			sub_title.setText("400个五行属土的单字");
			namelist = queryDao.queryWuXingSingleWord("土");
			index =5;
		}
		else if (getIntent().getAction().equals("com.fenvetix.wuxing2wuxingsingle")) {
			sub_title.setText("500个五行属金的单字");
			namelist = queryDao.queryWuXingSingleWord("金");
			index = 1;
		}else if (getIntent().getAction().equals("com.fenvetix.twins2wuxingsingle")) {
			sub_title.setText("400个五行属土的单字");
			namelist = queryDao.queryWuXingSingleWord("土");
			index =5;
		}
		// Runs for every action, including one that matched nothing.
		loadView(namelist);
	}
	
	/**
	 * 
	 * @Title: skipViewPre
	 * @Description: 上级按钮
	 * @param position
	 * @return void
	 */
	private void skipViewPre(int position){
		// Moves one group back from position. For example, position 3 (水) loads 木 and sets index
		// to 2. Position 1 instead opens NameWuxing and leaves namelist and index unchanged.
		WuXingDao dao = new WuXingDao(this);
		switch (position) {
		case 1:
			Intent in = new Intent(NameWuxing_SingleWord.this,NameWuxing.class);
			in.setAction("com.fenvetix.wuxingsingle2wuxing");
			startActivity(in);
			break;
		case 2:
			sub_title.setText("500个五行属金的单字");
			namelist = dao.queryWuXingSingleWord("金");
			index = 1;
			break;
		case 3:
			sub_title.setText("500个五行属木的单字");
			namelist = dao.queryWuXingSingleWord("木");
			index = 2;
			break;
		case 4:
			sub_title.setText("500个五行属水的单字");
			namelist = dao.queryWuXingSingleWord("水");
			index = 3;
			break;
		case 5:
			sub_title.setText("500个五行属火的单字");
			namelist = dao.queryWuXingSingleWord("火");
			index = 4;
			break;
		default:break;
		}
		// Reached in every case, so after leaving for NameWuxing, or on an unknown position, the
		// same list is simply reloaded.
		loadView(namelist);
	}
	
	/**
	 * 
	 * @Title: skipViewNext
	 * @Description: 下级按钮
	 * @param position
	 * @return void
	 */
	private void skipViewNext(int position){
		// Moves one group forward. For example, position 4 (火) loads 土 and sets index to 5.
		// Position 5 opens NameTwins and keeps the current list.
		WuXingDao dao = new WuXingDao(this);
		switch (position) {
		case 1:
			sub_title.setText("500个五行属木的单字");
			namelist = dao.queryWuXingSingleWord("木");
			index = 2;
			break;
		case 2:
			sub_title.setText("500个五行属水的单字");
			namelist = dao.queryWuXingSingleWord("水");
			index = 3;
			break;
		case 3:
			sub_title.setText("500个五行属火的单字");
			namelist = dao.queryWuXingSingleWord("火");
			index = 4;
			break;
		case 4:
			sub_title.setText("400个五行属土的单字");
			namelist = dao.queryWuXingSingleWord("土");
			index = 5;
			break;
		case 5:
			Intent in = new Intent(NameWuxing_SingleWord.this,NameTwins.class);	
			in.setAction("com.fenvetix.wuxingsingle2twins");
			startActivity(in);
			break;
		default:break;
		}
		loadView(namelist);
	}
	
	/**
	 * 
	 * @Title: loadView
	 * @Description: 装载数据并显示
	 * @param namelist
	 * @return void
	 */
	private void loadView(List<String> namelist){
		// The namelist parameter shadows the field, so a tap reads from the exact list given to
		// this adapter and grid positions always line up with it.
		GridAdapterJX adapter = new GridAdapterJX(this, namelist, false);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String name = namelist.get(position);
				Intent in = new Intent(NameWuxing_SingleWord.this,
						NameContentActivity.class);
				Bundle b = new Bundle();
				// The tapped character travels under the key "value", with an action that tells
				// the receiving screen it came from the single-character list.
				b.putString("value", name);
				in.putExtras(b);
				in.setAction("com.fenvetix.single_word");
				startActivity(in);
			}
		});
	}
	
}
