/*
 * Shows the curated-names list. onCreate builds the views and header, shows a progress dialog,
 * then runs an AsyncTask that queries NiceNameDao off the main thread. Back on the UI thread, the
 * task dismisses the dialog and binds the result to the ListView through a NameContentAdapter. The
 * list field hands the data from the background query to the UI-thread binding, so it must be
 * assigned before onPostExecute reads it.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.NameContentAdapter;
import com.fenvetix.cnbabynames.bean.NiceName;
import com.fenvetix.cnbabynames.dao.NiceNameDao;
import com.fenvetix.cnbabynames.util.widget.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝名字信息-好名精选
 * 
 */
public class BabyNameContent extends BaseActivity {
	private ProgressDialog dialog;
	private ListView listview;
	
	private TextView sub_title;
	private Button prebutton;
	private Button nextbutton;
	/**
	 * Page number passed to the query as a string; it stays 1 here, so the query asks for "1".
	 */
	private int pgno = 1;
	
	/**
	 * Replaced wholesale by the background query; the adapter is built from whatever this
	 * reference holds when binding runs.
	 */
	private List<NiceName> list = new ArrayList<NiceName>();
	
	private CustomProgressDialog progressDialog = null;
	/**
	 * On message 0, dismisses the dialog and rebuilds the adapter the same way onPostExecute does.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				stopProgressDialog();
				NameContentAdapter adapter = new NameContentAdapter(BabyNameContent.this, list);
				listview.setAdapter(adapter);
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_listview);
		initView();
		initHeader("好名精选");

		// 显示ProgressDialog
		startProgressDialog();
		// 查询数据
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			// Runs on a worker thread, so it touches only the DAO and the list field, never a
			// view; the result is always true.
			@Override
			protected Boolean doInBackground(Void... params) {
				 NiceNameDao dao = new NiceNameDao(BabyNameContent.this);
				 list = dao.queryNiceName(pgno+"");
				return true;
			}

			// Runs on the UI thread after the query finishes, which is why the dialog and ListView
			// are touched here.
			@Override
			protected void onPostExecute(Boolean result) {
				stopProgressDialog();
				NameContentAdapter adapter = new NameContentAdapter(BabyNameContent.this, list);
				listview.setAdapter(adapter);
				super.onPostExecute(result);
			}
		};
		task.execute();
	}
	
	/**
	 * Reuses the current dialog if one exists, otherwise creates one, so repeated calls before a
	 * stop show the same dialog.
	 */
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(this);
		}
		 progressDialog.show();
	}

	/**
	 * Clearing the reference makes a second call do nothing and lets the next start create a fresh
	 * dialog.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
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
		
		headerBtnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the main grid without finishing this activity, so this screen stays on the
				// back stack.
				Intent intent = new Intent(BabyNameContent.this, MainGridActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		listview = (ListView) findViewById(R.id.listview);
		
		sub_title = (TextView) findViewById(R.id.sub_title);
		sub_title.setVisibility(View.VISIBLE);
		sub_title.setText("160个出自经典文库的好名字");
	}
}
