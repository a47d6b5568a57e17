/*
 * Presents the home menu as a grid of nine image buttons and sends each tap to a feature screen, a
 * web page, a feedback email or a download prompt. mThumbIds is both the adapter's data and the
 * lookup table for onItemClick, so a tap is identified by the drawable at its position, not by the
 * position itself. init also hides the header's back and home buttons and starts the name sync
 * service. onStart records a page view each time the screen becomes visible.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.MainGridAdapter;
import com.fenvetix.cnbabynames.service.DownloadService;
import com.fenvetix.cnbabynames.service.SyncOptionNames;
import com.fenvetix.cnbabynames.util.IntentUtil;
import com.umeng.analytics.MobclickAgent;

public class MainGridActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    
	/**
	 * The array order is the on-screen order. The last three slots hold index8, index9 and then
	 * index7, so reordering the array moves buttons without changing what each one does.
	 */
	private Integer[] mThumbIds = { 
			R.drawable.btn_main_index1,	R.drawable.btn_main_index2,
			R.drawable.btn_main_index3,	R.drawable.btn_main_index4,
			R.drawable.btn_main_index5,	R.drawable.btn_main_index6,
			R.drawable.btn_main_index8, R.drawable.btn_main_index9,
			R.drawable.btn_main_index7};
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maingrid);
        init();
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		trackOmniturePageView("Main menu");
	}
	
	private void init() {
	    GridView g = (GridView) findViewById(R.id.mainGrid);
        g.setAdapter(new MainGridAdapter(this, mThumbIds));
        g.setOnItemClickListener(this);
        // A transparent selector removes the grid's default pressed highlight.
        g.setSelector(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tvTitle)).setText("宝宝起名大全");
        findViewById(R.id.headerimageButton_return).setVisibility(View.INVISIBLE);
        findViewById(R.id.headerimageButton_home).setVisibility(View.INVISIBLE);
        
        //启动名字同步服务
		Intent intent = new Intent(this,SyncOptionNames.class);
		intent.putExtra("SyncOptionNames", 1);
		startService(intent);
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    // The switch is on the drawable at the tapped position. For example, position 6 holds
	    // index8, so that tap opens the website home page, not the index7 feedback action.
	    switch(mThumbIds[position]) {
	    case R.drawable.btn_main_index1:
	        Intent intent = new Intent(this, CustomizeNameActivity.class);
	        nextPage(intent);
	        break;
	    case R.drawable.btn_main_index2:
	    	Intent in = new Intent(this, BabyNameThinking.class);
			Bundle b = new Bundle();
			// The link, title and fanye flag are passed to BabyNameThinking as extras.
			b.putString("link", "http://www.infantguide.example/c10800075/宝宝起名方法");
			b.putString("title", "起名思路");
			b.putBoolean("fanye", true);
			in.putExtras(b);
			trackOmniturePageView("CustomizedNames");
	        nextPage(in);
	        break;
	    case R.drawable.btn_main_index3:
	    	//宝宝美名
			Intent intent3 = new Intent(this,BabyNamelist.class);
			intent3.setAction("normal");
			// Unlike the other entries, this one calls startActivity directly instead of nextPage,
			// and its action is "normal".
			startActivity(intent3);
	        break;
	    case R.drawable.btn_main_index4:
	    	//五行八字
	    	Intent intent4 = new Intent(this,CalcWuxingActivity.class);
	    	nextPage(intent4);
	    	break;
	    case R.drawable.btn_main_index5:
	    	//实用工具
	    	Intent intent5 = new Intent(this,PracticalToolsActivity.class);
	    	nextPage(intent5);
	    	break;
	    case R.drawable.btn_main_index6:
	    	//备取名字
	    	Intent intent6 = new Intent(this,SpareNameGridActivity.class);
	    	nextPage(intent6);
	        break;
	    case R.drawable.btn_main_index7:
	    	//意见反馈
	    	IntentUtil.lanuncherEmail3(this);
		break;
	    case R.drawable.btn_main_index8:
	    	//网站首页
	    	Intent in2 = new Intent(this, BabyNameThinking.class);
			Bundle b2 = new Bundle();
			b2.putString("link", "http://www.infantguide.example");
			b2.putString("title", "育儿资讯网站");
			b2.putBoolean("fanye", true);
			in2.putExtras(b2);
			trackOmniturePageView("Welcome Screen");
	        nextPage(in2);
	        break;
	    case R.drawable.btn_main_index9:
	    	//下载孕期指南
	    	downloadMpt();
		break;
        // Any drawable with no case of its own does nothing.
        default:
	    	
	    }
    }
	
	/**
	 * Asks for confirmation before downloading. Only the positive button logs the analytics event,
	 * records a page view and starts DownloadService. It passes the file's URL and a target path
	 * in the FenveTix/Download folder on external storage.
	 */
	private void downloadMpt() {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.alert)
				.setMessage(R.string.download_mpt_now)
				.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								MobclickAgent.onEvent(MainGridActivity.this, "MPT_download_yes");
								trackOmniturePageView("Tools | Tools Menu | MPT app");
								Intent intent = new Intent(MainGridActivity.this,DownloadService.class);
								intent.putExtra("url","https://download.infantguide.example/yunqizhinan.apk");
								intent.putExtra("fileName",Environment.getExternalStorageDirectory().getPath() 
										+ "/FenveTix/Download/孕期指南.apk");
								startService(intent);
							}
						})
				.setNegativeButton(R.string.no,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
							}
						}).create();
		dialog.show();
	}
}
