/*
 * Shows the practical-tools list and turns each tapped row into an action: most rows open a web
 * page in BabyNameThinking, passing a link, a title and the paging flag, while one row starts
 * DownloadService to fetch an APK file to external storage. The click listener fills link and
 * title for the clicked position and records a page view. The shared check after the switch alone
 * decides whether to navigate, so a row that leaves link empty never opens a page. The row order
 * of the practicaltool string array has to match the TYPE_ positions, or a tap opens the wrong
 * tool.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.service.DownloadService;
import com.fenvetix.cnbabynames.util.StringUtil;

/**
 * 实用工具
 */
public class PracticalToolsActivity extends MyListViewActivity {

	/**
	 * List positions, compared directly against the clicked row index: row 0 of the practicaltool
	 * array maps to TYPE_JI_MING_PING_CE and row 7 to TYPE_BABY_CENTER, and any higher position
	 * matches no case.
	 */
	private final int TYPE_JI_MING_PING_CE = 0;
	private final int TYPE_YU_CHAN_QI = 1;
	private final int TYPE_PAI_LUAN_QI = 2;
	private final int TYPE_SHENG_NAN_SHENG_NV = 3;
    private final int TYPE_XING_ZUO_DUI_DUI_PENG = 4;
	private final int TYPE_YUN_QI_ZHI_NAN = 5;
	private final int TYPE_QING_KONG_TU = 6;
	private final int TYPE_BABY_CENTER=7;
	


	private ListView mListView;
	/**
	 * Sent as the "fanye" extra by skipIntent; every case that navigates sets it to false first,
	 * and nothing in this class sets it to true.
	 */
	private boolean flag;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fenvetix.cnbabynames.activity.MyListViewActivity#onCreate(android
	 * .os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] mTextId = this.getResources().getStringArray(
				R.array.practicaltool);
		mListView = getListView(mTextId, new int[] { R.drawable.tool });
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Empty defaults mean that a position with no case, or a case that does not fill
				// them, skips navigation below.
				String link = "", title = "";
				switch (position) {
				// 吉名测试
				case TYPE_JI_MING_PING_CE:
					flag=false;
					link = "http://www.portal.example/t50001225/\u8d77\u540d\u901a\u5409\u540d\u6d4b\u8bc4";
					title = "\u5409\u540d\u6d4b\u8bd5";
					trackOmniturePageView("Tools | Tools Menu | Jiming");
					break;
				case TYPE_YU_CHAN_QI:
					flag=false;
					link = "http://www.portal.example/t400215/\u9884\u4ea7\u671f\u8ba1\u7b97\u5668";
					title = "\u9884\u4ea7\u671f\u8ba1\u7b97\u5668";
					trackOmniturePageView("Tools | Tools Menu | Due date cal");
					break;
				case TYPE_PAI_LUAN_QI:
					flag=false;
					link = "http://www.portal.example/t400221/\u7b97\u7b97\u4f60\u7684\u6392\u5375\u65e5";
					title = "\u6392\u5375\u671f\u8ba1\u7b97\u5668 ";
					trackOmniturePageView("Tools | Tools Menu | Ovu date cal");
					break;
				case TYPE_SHENG_NAN_SHENG_NV:
					flag=false;
					link = "http://www.portal.example/q7300031/\u751f\u7537\u751f\u5973\u9884\u6d4b\u8868";
					title = "\u751f\u7537\u751f\u5973\u9884\u6d4b";
					trackOmniturePageView("Tools | Tools Menu | Boy or Girl");
					break;
				case TYPE_XING_ZUO_DUI_DUI_PENG:
				    flag=false;
				    link = "http://www.portal.example/h7000002/\u661f\u5ea7\u5bf9\u5bf9\u78b0";
				    title = "\u661f\u5ea7\u5bf9\u5bf9\u78b0";
				    trackOmniturePageView("Tools | Tools Menu | Xingzuo");
				    break;
				// Starts a download instead of opening a page: link and title stay empty, so the
				// check after the switch does not call skipIntent. The service receives the source
				// url and the full target path under the external storage directory.
				case TYPE_YUN_QI_ZHI_NAN:
					showToastMsg(R.string.start_download);
					Intent intent = new Intent(PracticalToolsActivity.this,DownloadService.class);
					intent.putExtra("url", "https://download.portal.example/yunqizhinan.apk");
					intent.putExtra("fileName",Environment.getExternalStorageDirectory().getPath() + "/FenveTix/Download/\u5b55\u671f\u6307\u5357.apk");
					startService(intent);
					trackOmniturePageView("Tools | Tools Menu | MPT app");
					break;
				case TYPE_QING_KONG_TU:
					flag=false;
					link = "http://www.portal.example/t8500007/\u751f\u7537\u751f\u5973\u6e05\u5bab\u56fe2014";
					title = "\u6e05\u5bab\u56fe";
					trackOmniturePageView("Tools | Tools Menu | Qinggong");
					break;
				case TYPE_BABY_CENTER:
                    flag=false;
                    link = "http://www.portal.example";
                    title = "\u624b\u673a\u7ad9";
                    trackOmniturePageView("Tools | Tools Menu | Fenvetix website");
                    break;
				}
				
				// Both values must be non-blank; for example position 5 leaves both empty and
				// stops here, while position 1 has both set and opens the page.
				if (!StringUtil.isEmptyAndBlank(link)
						&& !StringUtil.isEmptyAndBlank(title)) {
					skipIntent(link, title);
				}
			}
		});

		MyListViewActivity.setTitle("\u5b9e\u7528\u5de5\u5177");
	}

	/**
	 * Packs link, title and the current flag into a Bundle and starts BabyNameThinking; flag is
	 * read at call time, so the switch must assign it before this runs.
	 */
	private void skipIntent(String link, String title) {
		Intent in = new Intent(PracticalToolsActivity.this,
				BabyNameThinking.class);
		Bundle bundle = new Bundle();
		bundle.putString("link", link);
		bundle.putString("title", title);
		bundle.putBoolean("fanye", flag);
		in.putExtras(bundle);
		startActivity(in);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Records the menu page view each time the screen becomes visible, separately from the
		// per-tool views recorded on click.
		trackOmniturePageView("Tools | Tools Menu");
	}
}
