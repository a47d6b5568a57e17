/*
 * Builds Android intents that pass the app's text to outside SMS and mail apps or to the in-app
 * share screens. The list-based methods build one line per User by joining the stored "firstname"
 * preference with that user's second name, then wrap those lines in a fixed message. The
 * single-name overloads take a ready name string instead. Where a size test is made, lists of zero
 * or one entries get the "this name is good" wording and longer lists get the "help me choose"
 * wording. Only some start calls sit in a try that shows a toast when no app can take the intent.
 */
package com.fenvetix.cnbabynames.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.fenvetix.cnbabynames.activity.ShareActivity;
import com.fenvetix.cnbabynames.activity.ShareListActivity;
import com.fenvetix.cnbabynames.bean.User;

import java.util.ArrayList;

public class IntentUtil {
	/**
	 * Opens a messaging app with a prefilled recommendation text and an empty recipient for the
	 * user to fill in; the MIME type set below is what steers this ACTION_VIEW intent to an
	 * SMS/MMS handler.
	 */
	public static void lanuncherSMS(Context context)
	{
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);      
		smsIntent.putExtra("address", "");
	    smsIntent.putExtra("sms_body","你好，我正在使用示例育儿起名大全给我的宝宝起名字，这个app好玩又实用！推荐你也用用，完全免费的哦！下载地址:http://itunes.apple.com/cn/app/bao-bao-qi-ming-da-quan/idYOUR_APP_ID?ls=1&mt=8(适用于Iphone)http://www.app.example/download/(适用于Android)");   
	    smsIntent.setType("vnd.android-dir/mms-sms");
	    context.startActivity(smsIntent);
	}
	
	/**
	 * Drafts a mail asking for the given word to be added to the character library; word must be
	 * non-null because its length picks the subject, so a two-character word gets the
	 * double-character subject and any other length, such as 1 or 3, gets the single-character
	 * one.
	 */
	public static void lanuncherEmail1(Context context,String word){
        Intent emailIntent=new Intent(Intent.ACTION_SEND);      
        String[] Rec={"cn_feedback@app.example"};    
        emailIntent.putExtra(Intent.EXTRA_EMAIL,Rec);
        emailIntent.putExtra(Intent.EXTRA_CC,new String[] {});
        emailIntent.putExtra(Intent.EXTRA_TEXT,"示例育儿编辑组，\n\""+word+"\" 字还没被收录进宝宝起名大全应用的字库，请尽快收录更新吧！");
        if(word.length()==2)
        {
        	 emailIntent.putExtra(Intent.EXTRA_SUBJECT,"宝宝起名大全双字库");
        }else{
        	emailIntent.putExtra(Intent.EXTRA_SUBJECT,"宝宝起名大全单字库");
        }
        
        // message/rfc822 limits the chooser to apps that handle mail.
        emailIntent.setType("message/rfc822");
        context.startActivity(Intent.createChooser(emailIntent, null));// 调用系统的mail客户端进行发送
	}
	/**
	 * Mails the candidate names through a chooser without a fixed recipient, using the "help me
	 * choose" wording whatever the list size.
	 */
	public static void lanuncherEmail2(Context context,ArrayList<User> nameList){
		    StringBuilder sb=new StringBuilder();
		    for (int x = 0; x < nameList.size(); x++) {
				User info = nameList.get(x);
				String firstName = info.getFirstName();
				String secondName = info.getSecondName();
				String gender = info.getGender();
				if (gender.equals("1")) {
					
				} else if (gender.equals("2")) {
					
				}
				// The surname comes from the "userinfo" preferences, not from the User, so every
				// line carries the same surname; when the key is unset the default is used and the
				// line shows only the second name.
				SharedPreferences userPrefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
				String firstname=userPrefs.getString("firstname", "");
				// Each entry ends with three spaces, a newline and a tab, so surname "A" and
				// second name "BC" give "ABC   \n\t", and the next name starts indented under the
				// previous one.
				String text = firstname + info.getSecondName() + "   " + "\n\t";
				sb.append(text);
			}
	        Intent emailIntent=new Intent(Intent.ACTION_SEND);      
	        String[] Rec={""};    
	        emailIntent.putExtra(Intent.EXTRA_EMAIL, Rec[0]);
	        emailIntent.putExtra(Intent.EXTRA_TEXT,"你好！我正在用示例育儿宝宝起名大全手机app给我的宝宝起名，以下是我挑出的备选名，请你帮我出出主意，哪个最好？（以下为姓+名字及适合性别列表）\n\t"+sb.toString());
	        emailIntent.putExtra(Intent.EXTRA_SUBJECT,"我给宝宝起的名字");
	        emailIntent.setType("message/rfc822");
	        context.startActivity(Intent.createChooser(emailIntent, null));// 调用系统的mail客户端进行发送
	}
	
	/**
	 * Opens a feedback mail whose body is prefilled with the app's version code, the device model
	 * and the Android release.
	 */
	public static void lanuncherEmail3(Context context){

			Uri uriMail = Uri.parse("mailto:"); 
			Intent itMail = new Intent(Intent.ACTION_SEND, uriMail);
			// Stays 0 if the package lookup throws, so the mail still opens and reports version 0.
			int verCode=0;
			try {
				verCode = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
		    itMail.putExtra(Intent.EXTRA_EMAIL,new String[]{ "cn_feedback@app.example"}); 
		    itMail.putExtra(Intent.EXTRA_TEXT, ""); 
		    itMail.putExtra(Intent.EXTRA_SUBJECT, "关于宝宝起名大全app的反馈");
		    // This second EXTRA_TEXT replaces the empty one above, so the body the user sees is
		    // the environment report.
		    itMail.putExtra(Intent.EXTRA_TEXT, "我的软件版本号："+verCode+"\n我的手机型号："+Build.MODEL+"\n我的安卓版本号："+Build.VERSION.RELEASE+"\n我有如下信息需要反馈：\n");
		    itMail.setType("message/rfc822");
			
		    // A failure to start the chooser is caught and shown as a toast instead of reaching
		    // the caller.
		    try
		    {
		    	context.startActivity(Intent.createChooser(itMail, null)); 
		    }
		    catch (Exception e)
		    {
		    	Toast.makeText(context, "未找到能够发送邮件的应用！", Toast.LENGTH_SHORT).show();
		    }
	}
	
	
	/**
	 * Passes the assembled list text to ShareListActivity in the "ShareContent" extra instead of
	 * calling a system app.
	 */
	public static void shareName(Context context,ArrayList<User> nameList){
	    StringBuilder sb=new StringBuilder();
	    for (int x = 0; x < nameList.size(); x++) {
			User info = nameList.get(x);
			String firstName = info.getFirstName();
			String secondName = info.getSecondName();
			String gender = info.getGender();
			if (gender.equals("1")) {
				
			} else if (gender.equals("2")) {
				
			}
			SharedPreferences userPrefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			String firstname=userPrefs.getString("firstname", "");
			String text = firstname + info.getSecondName() + "   " + "\n\t";
			sb.append(text);
		}
	    Intent intent=new Intent(context,ShareListActivity.class);
		intent.putExtra("ShareContent", "你好！我正在用示例育儿宝宝起名大全手机app给我的宝宝起名，以下是我挑出的备选名，请你帮我出出主意，哪个最好？（以下为姓+名字及适合性别列表）\n\t"+sb.toString());
		context.startActivity(intent);
	}
	
	/**
	 * Sends the names through ACTION_SENDTO with a bare smsto: URI, which has no number, so the
	 * user picks the recipient in the messaging app.
	 */
	public static void shareNameBySMS(Context context,ArrayList<User> nameList){
	    StringBuilder sb=new StringBuilder();
	    for (int x = 0; x < nameList.size(); x++) {
			User info = nameList.get(x);
			String firstName = info.getFirstName();
			String secondName = info.getSecondName();
			String gender = info.getGender();
			if (gender.equals("1")) {
				
			} else if (gender.equals("2")) {
				
			}
			SharedPreferences userPrefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			String firstname=userPrefs.getString("firstname", "");
			String text = firstname + info.getSecondName() + "   " + "\n\t";
			sb.append(text);
		}
		Uri uri=Uri.parse("smsto:");
		Intent sendIntent=new Intent(Intent.ACTION_SENDTO,uri);
		// With zero or one entries the text goes inside quotes, trailing spaces and newline
		// included, so one name "ABC" gives a quoted "ABC   \n\t"; two or more names use the list
		// wording.
		if(nameList.size()<=1){
			sendIntent.putExtra("sms_body", "我正在用宝宝起名大全手机app给我的宝宝起名，觉得“"+sb.toString()+"”这个名字不错，大家觉得怎么样?\n也推荐你到http://www.app.example/download 下载宝宝起名大全应用。");
		}else{
			sendIntent.putExtra("sms_body", "我正在用示例育儿宝宝起名大全手机app给我的宝宝起名，以下是我挑出的备选名，请你帮我出出主意，哪个最好？\n\t"+sb.toString()+"\n也推荐你到http://www.app.example/download 下载宝宝起名大全应用。");
		}
		// The chooser title asks the user to pick an SMS app; the try below turns a failed start
		// into a toast.
		sendIntent = Intent.createChooser(sendIntent, "请选择用于发送短信的应用");
		try 
		{
			context.startActivity(sendIntent); 
		}
		catch (Exception e) 
		{
			Toast.makeText(context, "未找到能够发送短信的应用！", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Follows the SMS variant but uses a mailto: URI and a fixed subject, so ACTION_SENDTO matches
	 * mail apps.
	 */
	public static void shareNameByEmail(Context context,ArrayList<User> nameList){
	    StringBuilder sb=new StringBuilder();
	    for (int x = 0; x < nameList.size(); x++) {
			User info = nameList.get(x);
			String firstName = info.getFirstName();
			String secondName = info.getSecondName();
			String gender = info.getGender();
			if (gender.equals("1")) {
				
			} else if (gender.equals("2")) {
				
			}
			SharedPreferences userPrefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			String firstname=userPrefs.getString("firstname", "");
			String text = firstname + info.getSecondName() + "   " + "\n\t";
			sb.append(text);
		}
		Uri uri=Uri.parse("mailto:");
		Intent sendIntent=new Intent(Intent.ACTION_SENDTO,uri);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "我给宝宝起的名字"); 
		// Same size test as the SMS variant: zero or one names give the quoted single-name
		// sentence.
		if(nameList.size()<=1){
			sendIntent.putExtra(Intent.EXTRA_TEXT, "我正在用宝宝起名大全手机app给我的宝宝起名，觉得“"+sb.toString()+"”这个名字不错，大家觉得怎么样?\n也推荐你到http://www.app.example/download 下载宝宝起名大全应用。");
		}else{
			sendIntent.putExtra(Intent.EXTRA_TEXT, "我正在用示例育儿宝宝起名大全手机app给我的宝宝起名，以下是我挑出的备选名，请你帮我出出主意，哪个最好？\n\t"+sb.toString()+"\n也推荐你到http://www.app.example/download 下载宝宝起名大全应用。");
		}

		
		sendIntent = Intent.createChooser(sendIntent, "请选择用于发送邮件的应用");
		try 
		{
			context.startActivity(sendIntent); 
		}
		catch (Exception e) 
		{
			Toast.makeText(context, "未找到能够发送邮件的应用！", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Forwards the message to ShareActivity together with the caller's type value, which this
	 * method passes through without reading.
	 */
	public static void shareNameByOther(Context context,ArrayList<User> nameList,int type){
	    StringBuilder sb=new StringBuilder();
	    for (int x = 0; x < nameList.size(); x++) {
			User info = nameList.get(x);
			String firstName = info.getFirstName();
			String secondName = info.getSecondName();
			String gender = info.getGender();
			if (gender.equals("1")) {
				
			} else if (gender.equals("2")) {
				
			}
			SharedPreferences userPrefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			String firstname=userPrefs.getString("firstname", "");
			String text = firstname + info.getSecondName() + "   " + "\n\t";
			sb.append(text);
		}

		Intent intent=new Intent(context,ShareActivity.class);
		intent.putExtra("type", type);
		// Zero or one names pick the single-name wording, as in the SMS and mail variants.
		if(nameList.size()<=1){
			intent.putExtra("ShareContent", "我正在用宝宝起名大全手机app给我的宝宝起名，觉得“"+sb.toString()+"”这个名字不错，大家觉得怎么样?\n也推荐你到http://www.app.example/download 下载宝宝起名大全应用。");
		}else{
			intent.putExtra("ShareContent", "我正在用示例育儿宝宝起名大全手机app给我的宝宝起名，以下是我挑出的备选名，请你帮我出出主意，哪个最好？\n\t"+sb.toString()+"\n也推荐你到http://www.app.example/download 下载宝宝起名大全应用。");
		}
		context.startActivity(intent);
	}
	
	
	/**
	 * Shares one name as plain text through any app that accepts ACTION_SEND, with the gender
	 * string placed after three spaces.
	 */
	public static void shareName(Context context,String babyname,String gender){
		StringBuilder sb=new StringBuilder();
		String text = babyname + "   " +gender+"\n\t";
		sb.append(text);
	    Intent itWeibo = new Intent(android.content.Intent.ACTION_SEND);
		itWeibo.setType("text/plain"); // 纯文本
		itWeibo.putExtra(Intent.EXTRA_SUBJECT, "");  
		itWeibo.putExtra(Intent.EXTRA_TEXT, "你好！我正在用示例育儿宝宝起名大全手机app给我的宝宝起名，以下是我挑出的备选名，请你帮我出出主意，哪个最好？（以下为姓+名字及适合性别列表）\n\t"+sb.toString());  
		context.startActivity(Intent.createChooser(itWeibo, null));
	}
	/**
	 * The SMS body quotes babyname alone, so gender does not appear in the message.
	 */
	public static void shareNameBySMS(Context context,String babyname,String gender){
	    StringBuilder sb=new StringBuilder();
		String text = babyname +"   " +gender+ "\n\t";
		sb.append(text);

		Uri uri=Uri.parse("smsto:");
		Intent sendIntent=new Intent(Intent.ACTION_SENDTO,uri);
		sendIntent.putExtra("sms_body", "我正在用宝宝起名大全手机app给我的宝宝起名，觉得“"+babyname+"”这个名字不错，大家觉得怎么样?\n也推荐你到http://www.app.example/download 下载宝宝起名大全应用。");
		sendIntent = Intent.createChooser(sendIntent, "请选择用于发送短信的应用");
		try 
		{
			context.startActivity(sendIntent); 
		}
		catch (Exception e) 
		{
			Toast.makeText(context, "未找到能够发送短信的应用！", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Mail counterpart of the single-name SMS method, with the same quoted-name body and a fixed
	 * subject.
	 */
	public static void shareNameByEmail(Context context,String babyname,String gender){
	    StringBuilder sb=new StringBuilder();
		String text = babyname + "   " +gender+ "\n\t";
		sb.append(text);

		Uri uri=Uri.parse("mailto:");
		Intent itMail=new Intent(Intent.ACTION_SENDTO,uri);
		itMail.putExtra(Intent.EXTRA_SUBJECT, "我给宝宝起的名字"); 
		itMail.putExtra(Intent.EXTRA_TEXT, "我正在用宝宝起名大全手机app给我的宝宝起名，觉得“"+babyname+"”这个名字不错，大家觉得怎么样?\n也推荐你到http://www.app.example/download 下载宝宝起名大全应用。");
		
		itMail = Intent.createChooser(itMail, "请选择用于发送邮件的应用");
		try 
		{
			context.startActivity(itMail); 
		}
		catch (Exception e) 
		{
			Toast.makeText(context, "未找到能够发送邮件的应用！", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Sends the single-name message and the type value to ShareActivity in the same extras as the
	 * list overload.
	 */
	public static void shareNameByOther(Context context,String babyname,String gender,int type){
	    StringBuilder sb=new StringBuilder();
		String text = babyname + "   " +gender+ "\n\t";
		sb.append(text);

		Intent intent=new Intent(context,ShareActivity.class);
		intent.putExtra("type", type);

		intent.putExtra("ShareContent", "我正在用宝宝起名大全手机app给我的宝宝起名，觉得“"+babyname+"”这个名字不错，大家觉得怎么样?\n也推荐你到http://www.app.example/download 下载宝宝起名大全应用。");
		context.startActivity(intent);
	}
}
