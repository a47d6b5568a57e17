/*
 * Splash screen that makes sure the names database exists and then moves on after three seconds. A
 * pool thread copies the database if DBUtils reports none, then posts a delayed message. The
 * handler seeds data and opens the next page unless the activity is paused; in that case onResume
 * posts the wait again.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.util.DBUtils;
import com.fenvetix.cnbabynames.util.FileUtil;
import com.fenvetix.cnbabynames.util.ThreadPoolUtils;
import com.fenvetix.cnbabynames.util.TrackingHelper;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity{
	private SharedPreferences sharedpreferences;
	private boolean paused, skipped; // 离开启动页时不进入下一页，回来时再等3秒进入
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashy);
		TrackingHelper.getInstance().trackEvent(
				"Launch img showed");
		init();
	}
    
	/**
	 * The handler is created on the main thread, so handleMessage runs there even though the
	 * message is posted from the pool thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (paused) {
				skipped = true;
				return;
			}
			DBUtils.getInstance().insertRandom();
			DBUtils.getInstance().initSyncBXDB();
            loadMain();
		}
	};

	private void init() {
		MobclickAgent.updateOnlineConfig(this);
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				//初始化数据库
				if (!DBUtils.getInstance().checkDataBase()) {
					new FileUtil(SplashActivity.this).copyNamesDB();
				}
           // The three-second wait starts only after the copy, so the handler's database calls run
           // once the file is in place.
           handler.sendEmptyMessageDelayed(0, 3000);		
			}
		};
		ThreadPoolUtils.execute(runnable);
		//初始化第一页名字信息
		saveNameInfo();
	}
 
	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		if (skipped) {
			skipped = false;
			handler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	public  void loadMain() {
		sharedpreferences = getSharedPreferences("userinfo",MODE_PRIVATE);
		// A missing key defaults to "true", so a first launch goes to WelcomeActivity; only a
		// stored "false" goes straight to MainGridActivity.
		if (sharedpreferences!=null&&"false".equals(sharedpreferences.getString("firstopen", "true"))) {
			Intent intent = new Intent(this, MainGridActivity.class);
			nextPage(intent);
		}else{
			Intent intent = new Intent(this,WelcomeActivity.class);
			nextPage(intent);
		}
		// finish() removes the splash from the back stack.
		finish();
	}
	
	private void saveNameInfo(){
		sharedpreferences = getSharedPreferences("userinfo",MODE_PRIVATE);
		if (sharedpreferences!=null) {
			// Runs on the main thread right away and sets "pgno" to "1" on every launch.
			sharedpreferences.edit().putString("pgno", "1").commit();
		}
	}

}
