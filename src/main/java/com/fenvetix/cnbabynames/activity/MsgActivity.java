/*
 * Displays a message identified by a page number, showing either a line of text or a grid of
 * strings. On confirm, it opens the screen tied to that number. The pgno extra is read once in
 * init and kept in mpgno so that onClick can route the OK button. Cancel only closes the screen.
 * Creating the activity also cancels every notification the app has posted, so opening one message
 * clears the rest.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;

public class MsgActivity extends Activity implements View.OnClickListener {
	private int mpgno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg);
		init();
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}

	private void init() {
		TextView tvinfo = (TextView) findViewById(R.id.tvinfo);
		GridView grid = (GridView) findViewById(R.id.gridview);
		Button btnOk = (Button) findViewById(R.id.centain);
		Button btnCancel = (Button) findViewById(R.id.cancel);
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		Bundle b = getIntent().getExtras();
		mpgno = b.getInt("pgno");
		// Even numbers 2 to 30, plus 31 and 33, are text messages that use the info extra and hide
		// the grid. Any other number, including 0 when pgno is absent, fills the grid from the
		// list extra instead. For example, pgno 5 shows a grid of strings.
		switch (mpgno) {
		case 2:
		case 4:
		case 6:
		case 8:
		case 10:
		case 12:
		case 14:
		case 16:
		case 18:
		case 20:
		case 22:
		case 24:
		case 26:
		case 28:
		case 30:
		case 31:
		case 33:
			tvinfo.setText(b.getString("info"));
			grid.setVisibility(View.GONE);
			break;
		default:
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.msg_grid_item, b.getStringArrayList("list"));
			grid.setAdapter(adapter);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent in = null;
		switch (v.getId()) {
		case R.id.centain:
			// The routes follow init's numbering. 2 and 4 open the name list, 6 to 10 the
			// selection screen, and 12 the name test. 22 to 33 each open a web page with its own
			// link and title. Any other number, such as 14 to 20 or a list message, goes back to
			// the main menu.
			switch (mpgno) {
			case 2:
			case 4:
				in = new Intent(this, BabyNamelist.class);
				in.setAction("normal");
				break;
			case 6: // 精选姓名生成
			case 8: // 男孩
			case 10: // 女孩
				in = new Intent(this, SelectionNameActivity.class);
				break;
			case 12: // 姓名测试
				in = new Intent(this, CalcWuxingActivity.class);
				break;
			case 22: // 坐月子
				in = new Intent(this, BabyNameThinking.class);
				Bundle b = new Bundle();
				b.putString("link",
						"http://www.infantguide.example/baby/zuoyuezi/day1/");
				b.putString("title", "坐月子");
				in.putExtras(b);
				break;
			case 24: // 趣味测试
				in = new Intent(this, BabyNameThinking.class);
				Bundle b7 = new Bundle();
				b7.putString("link",
						"http://www.infantguide.example/tools/baby-gender-predictor/");
				b7.putString("title", "生男生女预测");
				in.putExtras(b7);
				break;
			case 26: // 宝宝知识
				in = new Intent(this, BabyNameThinking.class);
				Bundle b6 = new Bundle();
				b6.putString("link",
						"http://www.infantguide.example/baby/newborn/");
				b6.putString("title", "新生儿护理");
				in.putExtras(b6);
				break;
			case 28:
				in = new Intent(this, BabyNameThinking.class);
				Bundle b5 = new Bundle();
				b5.putString("link",
						"http://www.infantguide.example/horoscopes/");
				b5.putString("title", "星座对对碰");
				in.putExtras(b5);
				break;
			case 30: // 宝宝知识
				in = new Intent(this, BabyNameThinking.class);
				Bundle b4 = new Bundle();
				b4.putString("link",
						"http://www.infantguide.example/baby/breastfeeding/");
				b4.putString("title", "母乳喂养");
				in.putExtras(b4);
				break;
			case 31: // 宝宝知识
				in = new Intent(this, BabyNameThinking.class);
				Bundle b3 = new Bundle();
				b3.putString("link",
						"http://www.infantguide.example/baby/dailycare/qingshang/soothe/");
				b3.putString("title", "婴儿情商护理");
				in.putExtras(b3);
				break;
			case 33: // 宝宝知识
				in = new Intent(this, BabyNameThinking.class);
				Bundle b2 = new Bundle();
				b2.putString("link",
						"http://www.infantguide.example/pregnancy/laborandbirth/");
				b2.putString("title", "分娩全过程");
				in.putExtras(b2);
				break;
			default:
				in = new Intent(this, MainGridActivity.class);
				break;
			}
			// The message screen finishes after launching the target, so pressing back from the
			// target skips past it.
			startActivity(in);
			finish();
			break;
		case R.id.cancel:
			finish();
			break;
		}
	}
}
