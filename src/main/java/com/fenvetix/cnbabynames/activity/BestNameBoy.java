/*
 * Lists boy names from NiceNameDao.queryBestName using MeanNiceAdapter, under a fixed header and
 * subtitle. Tapping a row opens NameContentActivity with the name's first two characters as the
 * "value" extra and an action naming this source. The header's return button closes the screen,
 * and its home button opens MainGridActivity.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.MeanNiceAdapter;
import com.fenvetix.cnbabynames.bean.NiceName;
import com.fenvetix.cnbabynames.dao.NiceNameDao;

import java.util.List;

public class BestNameBoy extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView;
	private Button next;
	private Button pre;
	private TextView sub_title;
	private List<NiceName> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById call below, which would otherwise return null.
		setContentView(R.layout.base_listview);
		initHeader(getString(R.string.s_babyname_title));
		listView = (ListView) findViewById(R.id.listview);
		sub_title = (TextView) findViewById(R.id.sub_title);
		sub_title.setVisibility(View.VISIBLE);
		sub_title.setText("100个含义美好的男孩名");
		listView.setDivider(null);
		NiceNameDao dao = new NiceNameDao(this);
		list = dao.queryBestName();
		// On a null result the screen shows a toast and sets no adapter or click listener, so
		// onItemClick never runs.
		if (list != null) {
			MeanNiceAdapter adapter = new MeanNiceAdapter(this, list);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		} else {
			showToastMsg(R.string.dataisnull);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The adapter got this same list, so the position indexes it directly. substring keeps the
		// first two characters, and a name shorter than two characters throws
		// StringIndexOutOfBoundsException.
		String s = list.get(position).getName();
		Intent in = new Intent(this, NameContentActivity.class);
		Bundle b = new Bundle();
		b.putString("value", s.substring(0, 2));
		in.putExtras(b);
		in.setAction("com.fenvetix.bestnameboy2namecontent");
		startActivity(in);

	}

	private void initHeader(String title) {
		TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
		headerTitle.setText(title);
		ImageButton headerBtnReturn = (ImageButton) findViewById(R.id.headerimageButton_return);
		ImageButton headerBtnHome = (ImageButton) findViewById(R.id.headerimageButton_home);
		headerBtnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Starts MainGridActivity without finishing this screen, so this screen stays on the back
		// stack.
		headerBtnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BestNameBoy.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

}
