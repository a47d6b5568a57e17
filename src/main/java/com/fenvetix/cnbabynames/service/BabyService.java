/*
 * Once a week, this service reads the page number stored under "pgno" in the "userinfo"
 * preferences and builds that page's content. It then posts a notification that opens MsgActivity.
 * Pages 1 to 40 each supply either recommended names from a string-array resource or a text tip
 * kept in recommendInfo, and getNameList advances the stored page so that later weeks step through
 * the cycle. The timer task, getNameList and showNotification share list, recommendInfo and mpgno.
 * For that reason the three must run in this order on the same tick.
 */
package com.fenvetix.cnbabynames.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.MsgActivity;
import com.fenvetix.cnbabynames.util.DBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class BabyService extends Service {

	/**
	 * Together with first through sixth, this is used only by getDataBase, which holds one
	 * database row's six columns here.
	 */
	private SQLiteDatabase mSQLiteDatabase;
	private String first = "";
	private String second = "";
	private String third = "";
	private String fourth = "";
	private String fifth = "";
	private String sixth = "";
	private Context context;
	private ArrayList<String> list;
	private SharedPreferences sharedpreferences;
	private String mpgno;
	private String recommendInfo;
	private Timer timer;

	/**
	 * Returning null means clients cannot bind, so the service only works through startService.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// 再次启动时沿用已有的定时器，不再另开一个
		if (timer != null) {
			return;
		}
		timer = new Timer();
		// The delay and period are both 1*60*60*1000*24*7 = 604,800,000 ms, which is one week and
		// fits in an int. The first notification therefore comes a week after the service first
		// starts.
		timer.schedule(new TimerTask() {

			public void run() {
				// 读取配置文件，判断推的是第几页数据
				sharedpreferences = getSharedPreferences("userinfo",
						Context.MODE_PRIVATE);
				// If no page has been stored yet, this defaults to "1". mpgno keeps this
				// pre-advance value, so showNotification reports the page whose content was just
				// built.
				mpgno = sharedpreferences.getString("pgno", "1");
				showNotification(getNameList(mpgno));
			}

		}, 1 * 60 * 60 * 1000 * 24 * 7, 1 * 60 * 60 * 1000 * 24 * 7);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops any further weekly runs; a later onStart only creates a new timer if
		// the field is null, so a cancelled timer left in the field blocks rescheduling in the
		// same instance.
		if (timer != null) {
			timer.cancel();
		}
	}

	// 当开启定时器的时候，每隔一段时间执行的程序

	/**
	 * 获取推荐名评，每周一页，如有特殊周通知，轮空一页
	 **/
	protected ArrayList<String> getNameList(String pgno) {
		list = new ArrayList<String>();
		// parseInt throws NumberFormatException on a non-numeric stored value. A number outside 1
		// to 40, such as 0 or 41, reaches default and returns null.
		switch (Integer.parseInt(pgno)) {
		case 1:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname1));
			break;
		case 2:
			// Tip pages set only recommendInfo, so the list stays empty. Name pages leave
			// recommendInfo holding whatever text the last tip page set.
			recommendInfo = "属马的宝宝起名宜用带“草”字头的字，寓意福禄双收，幸福安康。比如：荌荌、茂学、荣轩……快来查看更多适合马宝宝的吉祥好名字吧！";
			break;
		case 3:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname3));
			break;
		case 4:
			recommendInfo = "小名常在家人和关系亲密的人之间使用，而且使用率非常高，因此，小名一定要“好听”，读起来朗朗上口、活泼悦耳。来看看365个好听的小名！";
			break;
		case 5:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname5));
			break;
		case 6:
			recommendInfo = "那么多的汉字，任意组合都是人名，哪个更适合自己的宝宝呢？起个好名字，首先要注意“音、形、义、境”四大要素。来看看宝宝起名四要素分析！";
			break;
		case 7:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname7));
			break;
		case 8:
			recommendInfo = "宝宝的英文名字既要地道，还要符合中国文化习惯；既要具有美好含义，还要与宝宝的中文名字有巧妙的呼应。如果你也在考虑给宝宝起个英文名，看看我们的建议！";
			break;
		case 9:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname9));
			break;
		case 10:
			recommendInfo = "名字，作为一个人区别于其他人的重要符号，在某种程度上，可以反映出一个人的文化素养、价值观念、理想情趣等。所以给宝宝起名字也要避免使用一些有歧义的字。";
			break;
		case 11:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname11));
			break;
		case 12:
			recommendInfo = "五行姓名学，就是把姓名中的汉字，按字的结构，分为金、木、水、火、土五大类。这种分类，来自于中国古代。来查查宝宝五行缺什么？";
			break;
		case 13:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname13));
			break;
		case 14:
			recommendInfo = "生辰八字或者说八字，其实是周易术语四柱的另一种说法。四柱是指一个人出生的时间，即年、月、日、时。生辰八字就是宝宝出生年、月、日、时所对应的天干地支。";
			break;
		case 15:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname15));
			break;
		case 16:
			recommendInfo = "如果你们还选好宝宝的名字，不妨对肚子里的宝宝大声叫叫备选的名字，这可能会有助于你们最后确定，给宝宝起的名字哪个最合适。";
			break;
		case 17:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname17));
			break;
		case 18:
			recommendInfo = "宝宝出生后并不需要马上报户口，宝宝的出生证也可以等等再办。这段时间你正好可以根据宝宝出生的年月日时，计算八字五行，仔细斟酌备选名字。";
			break;
		case 19:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname19));
			break;
		case 20:
			recommendInfo = "不同的时期可能会流行不同的名字。选择非常流行的名字所带来的问题是，可能有很多人和你的孩子重名。如果是这样的话，建议你再根据宝宝的姓氏做进一步的考量。";
			break;
		case 21:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname21));
			break;
		case 22:
			recommendInfo = "宝宝快要出生了？你可以先来了解坐月子到底是怎么回事，哪些规则是需要遵循的，哪些则可以灵活掌握。";
			break;
		case 23:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname23));
			break;
		case 24:
			recommendInfo = "想不想猜测一下你肚子的宝宝是男是女？我们总结了相关的科学研究成果，希望能给你的孕期增添一些乐趣。";
			break;
		case 25:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname25));
			break;
		case 26:
			recommendInfo = "如果你是第一次当爸爸妈妈，一定来看看我们为你准备的新生儿护理攻略，宝宝出生后你就不会手忙脚乱了。";
			break;
		case 27:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname27));
			break;
		case 28:
			recommendInfo = "出生日期对应的星座可能会影响到一个人的性格，你知道你的星座和宝宝爸爸的星座会如何影响你们的育儿之路吗？";
			break;
		case 29:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname29));
			break;
		case 30:
			recommendInfo = "如果你希望宝宝出生后能够成功进行母乳喂养，不妨现在就开始了解母乳喂养的相关信息，做好充足的准备。";
			break;
		case 31:
			recommendInfo = "刚出生的宝宝不会说话，只能用哭声来表达需要。如果你提前了解了宝宝哭闹的7个主要原因，就能有效减少宝宝的哭声。";
			break;
		case 32:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname32));
			break;
		case 33:
			recommendInfo = "顺产是最自然的分娩方式，但也需要付出艰苦的努力，我们为你准备了分娩全过程的介绍和有助顺产的各类知识，助你顺利生下宝宝！";
			break;
		case 34:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname34));
			break;
		case 35:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname35));
			break;
		case 36:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname36));
			break;
		case 37:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname37));
			break;
		case 38:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname38));
			break;
		case 39:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname39));
			break;
		case 40:
			Collections.addAll(list, getResources().getStringArray(
					R.array.recommendname40));
			break;
		default:
			list = null;
			break;
		}
		// This advances the page for next week: "17" stores "18", while "40" or any larger value
		// stores "1". This happens even when default returned null.
		int pgnumber = Integer.parseInt(pgno);
		if (pgnumber < 40) {
			sharedpreferences = getSharedPreferences("userinfo",
					Context.MODE_PRIVATE);
			sharedpreferences.edit().putString("pgno", (pgnumber + 1) + "")
					.commit();
		} else {
			sharedpreferences = getSharedPreferences("userinfo",
					Context.MODE_PRIVATE);
			sharedpreferences.edit().putString("pgno", "1").commit();
		}
		return list;
	}

	/**
	 * 读取数据库，并轮询推送信息
	 * **/
	private ArrayList<String> getDataBase(String pgno) {
		// This does not touch the resource arrays; it reads the recommendname table instead and
		// returns null when the database is not open.
		mSQLiteDatabase = DBUtils.getInstance().getDB();
		list = new ArrayList<String>();
		if (mSQLiteDatabase.isOpen()) {
			// "limit ?, 1" uses pgno as the row offset. So pgno "3" skips three rows and returns
			// the fourth, and an offset past the end gives an empty list.
			String sql = "select * from recommendname limit?, 1 ";
			Cursor cursor = mSQLiteDatabase.rawQuery(sql,
					new String[] { pgno });
			while (cursor.moveToNext()) {
				first = cursor.getString(cursor.getColumnIndex("first"));

				second = cursor.getString(cursor.getColumnIndex("second"));
				third = cursor.getString(cursor.getColumnIndex("third"));
				fourth = cursor.getString(cursor.getColumnIndex("fourth"));
				fifth = cursor.getString(cursor.getColumnIndex("fifth"));
				sixth = cursor.getString(cursor.getColumnIndex("sixth"));
				list.add(first);
				list.add(second);
				list.add(third);
				list.add(fourth);
				list.add(fifth);
				list.add(sixth);
			}
			cursor.close();

			int pgnumber = Integer.parseInt(pgno);
			// Unlike getNameList, this only increments below 40 and never wraps, so a stored "40"
			// stays at 40.
			if (pgnumber < 40) {
				sharedpreferences = getSharedPreferences("userinfo",
						Context.MODE_PRIVATE);
				sharedpreferences.edit()
						.putString("pgno", (pgnumber + 1) + "").commit();
			}
			return list;
		} else {
			return null;
		}
	}

	// 显示Notification
	private void showNotification(ArrayList<String> message) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nm = (NotificationManager) getSystemService(ns);
		Bundle b = new Bundle();
		// The Bundle carries the list, possibly null or empty, the tip text and the page number
		// that MsgActivity receives.
		b.putStringArrayList("list", message);
		b.putString("info", recommendInfo);
		b.putInt("pgno", Integer.parseInt(mpgno));
		Intent in = new Intent(BabyService.this, MsgActivity.class);
		in.putExtras(b);// 同样将参数通过Bundle传递

		// With request code 0 and FLAG_UPDATE_CURRENT, a pending intent that already exists keeps
		// its identity but gets these new extras.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, in,
				PendingIntent.FLAG_UPDATE_CURRENT);

		CharSequence contentTitle;
		String tickerText;
		if(checkpgno()){
			 // The message list is passed as a format argument to the string resource, so the
			 // ticker text depends on that resource's placeholders.
			 tickerText = getString(R.string.app_name,
					message);
			 contentTitle = "宝宝起名大全";
		}else{
			 tickerText = getString(R.string.msg_title,
					message);
			 contentTitle = "宝宝起名大全本周推荐好名";
		}
		;

		Notification notif = new Notification.Builder(this)
				.setSmallIcon(R.drawable.icon).setTicker(tickerText)
				.setWhen(System.currentTimeMillis()).setContentTitle(contentTitle)
				.setContentIntent(contentIntent).build();

		// Using the fixed id R.string.app_name means each weekly notification replaces the
		// previous one rather than stacking.
		nm.notify(R.string.app_name, notif);
	}
	/**检查是否需要跳页**/
	private boolean checkpgno(){
		// Within 1 to 40, this is true exactly for the tip pages: the even pages up to 30, plus 31
		// and 33. For example, 32 and 34 are name pages and give false, which selects the
		// name-recommendation title.
		if((Integer.parseInt(mpgno)<=30&&Integer.parseInt(mpgno) % 2 == 0)
				||Integer.parseInt(mpgno)==31||Integer.parseInt(mpgno)==33){
			return true;
		}else{
			return false;
		}
	}

}
