/*
 * Picks one of seven promotional banners at random when constructed, shows its image in the given
 * ImageView and logs an impression, then handles clicks on that view. init stores the chosen index
 * in whichAd and onClick switches on the same index, so the image and the click action match for
 * the life of the listener. Indexes 0 to 5 open BabyNameThinking with a link and a title in the
 * extras. Index 6 asks for confirmation and, on yes, starts DownloadService to fetch an installer
 * into external storage. Impressions and clicks are reported through MobclickAgent.
 */
package com.fenvetix.cnbabynames.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.BabyNameThinking;
import com.fenvetix.cnbabynames.service.DownloadService;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class AdImgClickListener implements View.OnClickListener {

	private Context context;
	private ImageView imageView;
	/**
	 * Set once in init to a value from 0 to 6 and never changed afterwards.
	 */
	private int whichAd;

	public AdImgClickListener(Context context, ImageView img) {
		this.context = context;
		this.imageView = img;
		init();
	}

	@Override
	public void onClick(View v) {
		// Each click event id is the impression id logged in init with _click appended, for
		// example homepage and homepage_click.
		switch (whichAd) {
		case 0:
			MobclickAgent.onEvent(context, "homepage_click");
			// Cases 0 to 5 differ only in the event id, link and title, which are passed under the
			// keys link and title.
			Intent intent0 = new Intent(context, BabyNameThinking.class);
			Bundle b0 = new Bundle();
			b0.putString("link", "http://www.parenting-site.example");
			b0.putString("title", "育儿网站");
			intent0.putExtras(b0);
			context.startActivity(intent0);
			break;
		case 1:
			MobclickAgent.onEvent(context, "c8600187_click");
			Intent intent1 = new Intent(context, BabyNameThinking.class);
			Bundle b = new Bundle();
			b.putString("link", "http://www.parenting-site.example/c8600187/胎儿发育视频");
			b.putString("title", "胎儿发育视频");
			intent1.putExtras(b);
			context.startActivity(intent1);
			break;
		case 2:
			MobclickAgent.onEvent(context, "c6900059_click");
			Intent intent2 = new Intent(context, BabyNameThinking.class);
			Bundle b2 = new Bundle();
			b2.putString("link", "http://www.parenting-site.example/c6900059/孕妇食谱");
			b2.putString("title", "孕妇食谱");
			intent2.putExtras(b2);
			context.startActivity(intent2);
			break;
		case 3:
			MobclickAgent.onEvent(context, "q7300031_click");
			Intent intent3 = new Intent(context, BabyNameThinking.class);
			Bundle b3 = new Bundle();
			b3.putString("link", "http://www.parenting-site.example/q7300031/生男生女预测表");
			b3.putString("title", "生男生女预测");
			intent3.putExtras(b3);
			context.startActivity(intent3);
			break;
		case 4:
			MobclickAgent.onEvent(context, "c12000453_click");
			Intent intent4 = new Intent(context, BabyNameThinking.class);
			Bundle b4 = new Bundle();
			b4.putString("link", "http://www.parenting-site.example/c12000453/婴儿用品");
			b4.putString("title", "婴儿用品");
			intent4.putExtras(b4);
			context.startActivity(intent4);
			break;
		case 5:
			MobclickAgent.onEvent(context, "c50000911_click");
			Intent intent5 = new Intent(context, BabyNameThinking.class);
			Bundle b5 = new Bundle();
			b5.putString("link", "http://www.parenting-site.example/c50000911/坐月子30天指南");
			b5.putString("title", "坐月子指南");
			intent5.putExtras(b5);
			context.startActivity(intent5);
			break;
		case 6:
			MobclickAgent.onEvent(context, "MPT_download_click");
			// AlertDialog needs an Activity context to show, so this banner requires the listener
			// to be built with one.
			AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.alert).setMessage(R.string.download_mpt_now)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// A separate event records acceptance, distinct from the click itself.
							MobclickAgent.onEvent(context, "MPT_download_yes");
							
							Intent intent = new Intent(context,DownloadService.class);
							// DownloadService receives the source under url and the destination
							// path under fileName.
							intent.putExtra("url", "https://download.parenting-site.example/yunqizhinan.apk");
							// The destination is built under the external storage root, outside
							// the app's private directory.
							intent.putExtra("fileName", Environment.getExternalStorageDirectory().getPath()+"/ParentingApp/Download/"+"孕期指南.apk");
							context.startService(intent);
						}
					}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}).create();
			dialog.show();
			break;
		default:
			break;
		}
	}

	private void init() {
		// nextInt(7) yields 0 to 6 inclusive, so every case below can be chosen and default is
		// never reached.
		whichAd = new Random().nextInt(7);
		switch (whichAd) {
		case 0:
			// Logged once per listener construction, so one impression is counted each time a
			// listener is built.
			MobclickAgent.onEvent(context, "homepage");
			imageView.setImageResource(R.drawable.ad_1);
			break;
		case 1:
			MobclickAgent.onEvent(context, "c8600187");
			imageView.setImageResource(R.drawable.ad_2);
			break;
		case 2:
			MobclickAgent.onEvent(context, "c6900059");
			imageView.setImageResource(R.drawable.ad_3);
			break;
		case 3:
			MobclickAgent.onEvent(context, "q7300031");
			imageView.setImageResource(R.drawable.ad_4);
			break;
		case 4:
			MobclickAgent.onEvent(context, "c12000453");
			imageView.setImageResource(R.drawable.ad_5);
			break;
		case 5:
			MobclickAgent.onEvent(context, "c50000911");
			imageView.setImageResource(R.drawable.ad_6);
			break;
		case 6:
			MobclickAgent.onEvent(context, "MPT_download");
			imageView.setImageResource(R.drawable.ad_7);
			break;
		default:
			break;
		}
	}

}
