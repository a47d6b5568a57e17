/*
 * Shows a grid of candidate names for one zodiac animal, picked by the launching intent's action,
 * and opens a detail screen when a name is tapped. onCreate inflates the layout, and initeView
 * binds the grid and subtitle views. Then the header is set up. Last, getIntentData loads the list
 * from ShuXiangDao, sets the subtitle text, hands the list to a GridAdapterJX and installs the tap
 * listener. initeView must run before getIntentData, because the latter writes to sub_title and
 * grid.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.ProgressDialog;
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
import com.fenvetix.cnbabynames.dao.ShuXiangDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 生肖取名结果 取名结果
 */
public class DoubleName_Shuxiang extends BaseActivity {
	private List<String> namelist = new ArrayList<String>();
	private GridView grid = null;
	private Button pre, next;
	private TextView sub_title;
	private boolean isDragon = true;
	ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_shuxiang_listitem);
		initeView();
		initHeader(getString(R.string.s_babyname_title));
		getIntentData();
	}

	/** 初始化页头 */
	private void initHeader(String title) {
		TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
		headerTitle.setText(title);
		ImageButton headerBtnReturn = (ImageButton) findViewById(R.id.headerimageButton_return);
		ImageButton headerBtnHome = (ImageButton) findViewById(R.id.headerimageButton_home);
		headerBtnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		headerBtnHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(DoubleName_Shuxiang.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

	private void getIntentData() {
		ShuXiangDao dao = new ShuXiangDao(this);
		// Two pairs of actions load the same data: name_dragon and suitable2shuxiang both load the
		// dragon list, and name_snake and wuxing2shuxiang both load the snake list. If the action
		// matches none of the branches, namelist stays the empty list created with the field, and
		// the grid shows no names.
		if (this.getIntent().getAction().equals("com.fenvetix.name_dragon")) {
			namelist = dao.queryDragonWord();
			sub_title.setText("600个适合龙宝宝的吉祥好名字");
		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.name_snake")) {
			namelist = dao.querySnakeWord();
			isDragon = false;
			sub_title.setText("600个适合蛇宝宝的吉祥好名字");
		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.suitable2shuxiang")) {
			namelist = dao.queryDragonWord();
			sub_title.setText("600个适合龙宝宝的吉祥好名字");
		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.wuxing2shuxiang")) {
			namelist = dao.querySnakeWord();
			isDragon = false;
			sub_title.setText("600个适合蛇宝宝的吉祥好名字");
		} else if (this.getIntent().getAction()
				.equals("com.fenvetix.name_horse")) {
			namelist = dao.queryHorseWord();
			isDragon = false;
			sub_title.setText("600个适合马宝宝的吉祥好名字");
		} else if ("com.fenvetix.name_sheep".equals(getIntent().getAction())) {
			namelist = dao.querySheepWord();
			isDragon = false;
			sub_title.setText("600个适合羊宝宝的吉祥好名字");
		}
		setAdapter2Data(namelist);
		// The listener reads the namelist field. The same list was just given to the adapter, so a
		// grid position indexes the name shown in that cell.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = namelist.get(position);
				Intent in = new Intent(DoubleName_Shuxiang.this,
						NameContentActivity.class);
				Bundle b = new Bundle();
				b.putString("value", name);
				// The detail screen gets the tapped name under the key "value". The action string
				// is the same for every zodiac list.
				in.setAction("com.fenvetix.bestnameboy2namecontent");
				in.putExtras(b);
				startActivity(in);
			}
		});
	}

	private void initeView() {
		grid = (GridView) this.findViewById(R.id.grid);
		grid.setSelector(R.drawable.list_selector_color);
		sub_title = (TextView) this.findViewById(R.id.sub_title);
		// The subtitle is made visible here because getIntentData fills it for each recognised
		// action.
		sub_title.setVisibility(View.VISIBLE);
	}

	private void setAdapter2Data(List<String> namelist) {
		GridAdapterJX adapter = new GridAdapterJX(this, namelist, false);
		grid.setAdapter(adapter);
	}

}
