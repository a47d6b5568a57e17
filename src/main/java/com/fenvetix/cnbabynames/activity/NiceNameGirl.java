/*
 * Lists girl names grouped by initial. A horizontal strip holds the initials from the string array
 * hand_five_girl, and choosing one queries NameDao.queryGirl_500Name and refills the grid below.
 * The screen opens on the "A" group. Tapping a name opens NameContentActivity with that name.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.GridAdapterJX;
import com.fenvetix.cnbabynames.adapter.InitialBannerAdapter;
import com.fenvetix.cnbabynames.dao.NameDao;
import com.fenvetix.cnbabynames.util.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class NiceNameGirl extends BaseActivity{
	/**
	 * Kept as a field so the strip's click handler can move the highlight to the chosen initial.
	 */
	private InitialBannerAdapter adapter;
	
	private List<String> namelist = new ArrayList<String>();

	private GridView grid;//grid list
	private TextView sub_title;//副标题
	
	private HorizontalListView initialListView;
	/**
	 * Loaded in onCreate before getIntentData, which passes it to setGallery.
	 */
	private String[] name_arr;
	
	private Button pre;
	private Button next;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boy_name);
		
		initHeader(getString(R.string.s_babyname_title));
		name_arr = getResources().getStringArray(R.array.hand_five_girl);
		initeView();
		
		// The first query uses the literal "A", whatever the array's first entry is.
		getIntentData(this,"A");
	}
	
	
	/**
	 * The click handler indexes the same array the adapter shows, so a strip position maps
	 * directly to its initial.
	 */
	private void setGallery(final String[] namearr) {
		adapter = new InitialBannerAdapter(NiceNameGirl.this,namearr);
		initialListView.setAdapter(adapter);
		
		initialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				getDataName2View(namearr[position], NiceNameGirl.this);
				
				// notifyDataSetChanged makes the strip redraw so the new selection index takes
				// effect on screen.
				adapter.setSelectIndex(position);
				adapter.notifyDataSetChanged();
			}
		});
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
				NiceNameGirl.this.finish();
			}
		});
		headerBtnHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(NiceNameGirl.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取所有View
	 */
	private void initeView() {
		initialListView=(HorizontalListView) findViewById(R.id.gallery);
		initialListView.setBackgroundColor(Color.parseColor("#d0dfab"));
		grid = (GridView) findViewById(R.id.name_list);
		grid.setSelector(R.drawable.list_selector_color);
		sub_title = (TextView) findViewById(R.id.sub_title);
		sub_title.setVisibility(View.VISIBLE);
	}

	/**
	 * 
	 * @Title: getIntentData
	 * @Description:条目分流
	 * @param context
	 * @param index
	 * @return void
	 */
	private void getIntentData(Context context,String index) {
		
		sub_title.setText("500个好听女孩名");
		setGallery(name_arr);
		//首字母
		getDataName2View(index,this);
	}
	
	/**
	 * 
	 * @Title: getDataName2View
	 * @Description: 获取并加载数据-加载到view显示
	 * @param index
	 * @param context
	 * @return void
	 */
	private void getDataName2View(String index, final Context context){
		// Each call builds a new query, list, adapter and click handler. The handler reads the
		// namelist field when tapped, which by then holds the latest list, so taps match the grid
		// on show.
		NameDao dao = new NameDao(context);	
		namelist = dao.queryGirl_500Name(index);
		GridAdapterJX adapter = new GridAdapterJX(context, namelist,false);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent in = new Intent(context, NameContentActivity.class);
				Bundle b = new Bundle();
				b.putString("value", namelist.get(position));
				in.putExtras(b);
				// The name travels under "value", with an action that tells the content screen it
				// came from this list.
				in.setAction("com.fenvetix.nicename");
				startActivity(in);
			}
		});
	}
}
