/*
 * Shows a grid of two-character names for one of the five elements 金, 木, 水, 火 or 土. WuXingDao
 * queries the names by that element's character, and the launching action decides which element is
 * used. The index field tracks the element from 1 to 5 in that order. skipViewPre and skipViewNext
 * step one element back or forward, and past either end they start DoubleName_Shuxiang or
 * NameWuxing_SingleWord instead. loadView rebuilds the grid, and tapping a name opens
 * NameContentActivity with it.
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

/*
 * show 300个金属性、木性、水性，火性和土性的双名
 * 
 */
public class NameWuxing extends BaseActivity {

	private TextView sub_title;
	private GridView grid;

	private Button pre, next;

	private List<String> namelist = new ArrayList<String>();

	/**
	 * Runs from 1 (金) through 5 (土), matching the case numbers in skipViewPre and skipViewNext.
	 */
	private int index = 1; // 标记为金属性双名词List

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The inflated layout must contain the grid and sub_title ids that initeView looks up.
		setContentView(R.layout.name_shuxiang_listitem);

		initeView();
		initHeader(getString(R.string.s_babyname_title));
		getIntentData(this);

	}

	private void initHeader(String titleMsg) {
		TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
		headerTitle.setText(titleMsg);

		ImageButton headerBtnReturn = (ImageButton) this
				.findViewById(R.id.headerimageButton_return);
		ImageButton headerBtnHome = (ImageButton) this
				.findViewById(R.id.headerimageButton_home);
		headerBtnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		headerBtnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NameWuxing.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initeView() {
		grid = (GridView) findViewById(R.id.grid);
		grid.setSelector(R.drawable.list_selector_color);
		sub_title = (TextView) findViewById(R.id.sub_title);
		sub_title.setVisibility(View.VISIBLE);
	}

	private void getIntentData(final Context context) {
		WuXingDao dao = new WuXingDao(this);
		// Each branch passes one element character to queryWuXingWord. The 金 branch leaves index
		// at its default of 1. The intent must carry a non-null action.
		if (this.getIntent().getAction().equals("com.fenvetix.name_gold")) {
			sub_title.setText("300个属金的双名");
			namelist = dao.queryWuXingWord("金");

		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.name_wood")) {
			sub_title.setText("300个属木的双名");

			namelist = dao.queryWuXingWord("木");
			index = 2;

		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.name_water")) {
			sub_title.setText("300个属水的双名");

			namelist = dao.queryWuXingWord("水");
			index = 3;

		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.name_fire")) {
			sub_title.setText("300个属火的双名");

			namelist = dao.queryWuXingWord("火");
			index = 4;

		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.name_earth")) {
			sub_title.setText("300个属土的双名");
			namelist = dao.queryWuXingWord("土");
			index = 5;
		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.shuxiang2wuxing")) {
			// Arrivals with shuxiang2wuxing open on 金, the first element, while
			// wuxingsingle2wuxing opens on 土, the last.
			sub_title.setText("300个属金的双名");

			namelist = dao.queryWuXingWord("金");
			index = 1;
		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.wuxingsingle2wuxing")) {
			sub_title.setText("300个属土的双名");
			namelist = dao.queryWuXingWord("土");
			index = 5;
		}
		// Runs even when no action matched, in which case namelist is still the empty initial list
		// and the grid shows nothing.
		loadView(namelist);
	}

	/**
	 * Takes the current index and steps back one element: skipViewPre(3) loads 木 and sets index to
	 * 2. Case 1 starts DoubleName_Shuxiang instead, leaving namelist unchanged.
	 */
	private void skipViewPre(int position) {

		WuXingDao dao = new WuXingDao(this);
		switch (position) {
		case 1: {
			// 双字词
			Intent in = new Intent(this, DoubleName_Shuxiang.class);
			in.setAction("com.fenvetix.wuxing2shuxiang");
			this.startActivity(in);
			break;
		}
		case 2: {
			sub_title.setText("300个属金的双名");
			namelist = dao.queryWuXingWord("金");
			index = 1;
			break;
		}
		case 3: {
			sub_title.setText("300个属木的双名");
			namelist = dao.queryWuXingWord("木");
			index = 2;
			break;
		}
		case 4: {
			sub_title.setText("300个属水的双名");

			namelist = dao.queryWuXingWord("水");
			index = 3;
			break;
		}
		case 5: {
			sub_title.setText("300个属火的双名");

			namelist = dao.queryWuXingWord("火");
			index = 4;
			break;
		}
		default:
			break;
		}
		// Runs after every case, including the navigation and default cases, so the grid is
		// rebuilt from whatever namelist holds.
		loadView(namelist);
	}

	/**
	 * Steps forward one element: skipViewNext(4) loads 土 and sets index to 5. Case 5 starts
	 * NameWuxing_SingleWord and leaves the current list in place.
	 */
	private void skipViewNext(int position) {
		WuXingDao dao = new WuXingDao(this);
		switch (position) {
		case 1: {
			sub_title.setText("300个属木的双名");

			namelist = dao.queryWuXingWord("木");
			index = 2;
			break;
		}
		case 2: {
			sub_title.setText("300个属水的双名");

			namelist = dao.queryWuXingWord("水");
			index = 3;
			break;
		}
		case 3: {
			sub_title.setText("300个属火的双名");

			namelist = dao.queryWuXingWord("火");
			index = 4;
			break;
		}
		case 4: {
			sub_title.setText("300个属土的双名");
			namelist = dao.queryWuXingWord("土");
			index = 5;
			break;
		}
		case 5: {
			// 五行单字
			Intent in = new Intent(this, NameWuxing_SingleWord.class);
			in.setAction("com.fenvetix.wuxing2wuxingsingle");
			this.startActivity(in);
			break;
		}
		default:
			break;
		}
		loadView(namelist);
	}

	/**
	 * The parameter shadows the field, and the click listener reads the parameter. Taps therefore
	 * index the list handed to this adapter, even if the field is reassigned later.
	 */
	private void loadView(List<String> namelist) {
		GridAdapterJX adapter = new GridAdapterJX(this, namelist, false);
		grid.setAdapter(adapter);

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				String name = namelist.get(position);
				Intent in = new Intent(NameWuxing.this, NameContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("value", name);
				// Every element's list opens names with the same bestnameboy2namecontent action.
				in.setAction("com.fenvetix.bestnameboy2namecontent");
				in.putExtras(bundle);
				startActivity(in);
			}
		});
	}

}
