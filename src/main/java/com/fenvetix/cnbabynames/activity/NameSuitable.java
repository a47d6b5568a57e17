/*
 * Shows a grid of Chinese characters suited to boys' names or to girls' names, and lets the user
 * tap one to open its details. onCreate inflates the layout and binds the views in initeView. It
 * then wires the header buttons in initHeader. Finally getIntentData reads the launching action,
 * picks the boy or girl list and hands it to getDataName2View. That method queries NameDao, fills
 * the grid through GridAdapterJX and installs a click listener. The listener reads the namelist
 * field, which holds the list the adapter was built from.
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
import com.fenvetix.cnbabynames.dao.NameDao;

import java.util.ArrayList;
import java.util.List;

/**
 * show 适合男宝宝/女宝宝起名的汉字's list
 *
 */
public class NameSuitable extends BaseActivity {

	private TextView sub_title;
	private GridView grid;
	/**
	 * Starts true, so any action that does not explicitly switch to girls loads the boy list.
	 */
	private boolean isBoy = true;

	private Button pre, next;

	private List<String> namelist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_suitable_grid);
		// Must run before getIntentData, which writes to sub_title and grid through the fields set
		// here.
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
				Intent intent = new Intent(NameSuitable.this,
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
		// The launching intent must carry an action, because equals is called on it directly. Two
		// actions lead to the boy list and two to the girl list. Any other action leaves the grid
		// without an adapter.
		if (this.getIntent().getAction().equals("com.fenvetix.namesuitable_boy")) {
			//适合男宝宝起名的汉字本页标题，子标题
			sub_title.setText("适宜男宝宝起名的汉字");
			getDataName2View(this ,isBoy);

		} else if (this.getIntent().getAction().equals("com.fenvetix.namesuitable_girl")) {
			//适合女宝宝起名的汉字本页标题，子标题
			sub_title.setText("适宜女宝宝起名的汉字");
			isBoy = false;
			getDataName2View(this,isBoy);
		}
		else if(this.getIntent().getAction().equals("com.fenvetix.bestname2suitable"))
		{
			// This action shows the same boy list and subtitle as namesuitable_boy.
			sub_title.setText("适宜男宝宝起名的汉字");
			getDataName2View(this ,isBoy);

		}
		else if(this.getIntent().getAction().equals("com.fenvetix.wuxing2suitable"))
		{
			// This action shows the same girl list and subtitle as namesuitable_girl.
			sub_title.setText("适宜女宝宝起名的汉字");
			isBoy = false;
			getDataName2View(this,isBoy);
		}
	}

	private void getDataName2View(Context context,boolean isBoy) {
		NameDao dao = new NameDao(context);
		if (isBoy) {
			// Replaces the field rather than adding to it, so a grid position maps straight into
			// this list when the listener below reads it.
			namelist = dao.querySuitableBoyName();
		} else {
			namelist = dao.querySuitableGirlName();
		}
		final GridAdapterJX adapter = new GridAdapterJX(context, namelist, false);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent in = new Intent(context, NameContentActivity.class);

				Bundle b = new Bundle();
				// The tapped character goes under the key "value", and the single_word action is
				// set alongside it.
				b.putString("value", namelist.get(position));
				in.putExtras(b);
				in.setAction("com.fenvetix.single_word");
				startActivity(in);
			}
		});

	}

}
