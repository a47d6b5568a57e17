/*
 * Lists the installed apps that the shared text can go to, and sends the text when a row is
 * tapped. initList scans the installed packages by package-name substring. Each row it builds
 * holds an icon, a label, the package name and an id from 0 to 5, and WeChat yields two rows. A
 * custom ViewBinder lets SimpleAdapter show the Drawable icons. Tapping id 0 or 1 opens a chooser
 * for SMS or email; ids 2 to 5 start ShareActivity with type id minus 2. onResume and onPause
 * report page start and end to Umeng analytics.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.SinaWeiboUtil;
import com.fenvetix.cnbabynames.util.TencentWeiboUtil;
import com.umeng.analytics.MobclickAgent;
import com.weibo.sdk.android.Weibo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareListActivity extends ListActivity {
	private static Handler mHandler;
    
	//新浪微博
    Weibo mWeibo;
    
    private String mShare;
    
	protected void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);		
				
		mShare = this.getIntent().getStringExtra("ShareContent");
		SimpleAdapter adapter = getSimpleAdapter();   
		setListAdapter(adapter);
		
        // Returning true only for an ImageView given a Drawable takes over that binding. Returning
        // false leaves the text column to SimpleAdapter's default binding, which cannot show a
        // Drawable itself.
        adapter.setViewBinder(new SimpleAdapter.ViewBinder(){  //使SimpleAdapter可以显示图片
            @Override
            public boolean setViewValue(View view, Object data,
                    String textRepresentation) {
                boolean isbind = false;
                if(view instanceof ImageView && data instanceof Drawable ){
                    ImageView iv=(ImageView)view;
                    iv.setImageDrawable((Drawable)data);
                    isbind = true;
                }
                return isbind;
            }              
        });
	}
	
	public SimpleAdapter getSimpleAdapter() { 
		// Only the icon and label keys are bound to views. The "package" and "id" entries stay in
		// each row's map and are read back on click.
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this,
				initList(),//需要绑定的数据   
				R.layout.share_listview_item,//每一行的布局  
				//动态数组中的数据源的键对应到定义布局的View中  
				new String[] {"itemImageLeft" ,"itemText"},
				new int[] {R.id.iv_listview_left, R.id.tv_listview});  
		
		return mSimpleAdapter;
	} 
	
	 public ArrayList<HashMap<String, Object>> initList(){
		 PackageManager pManager;
		 pManager = this.getPackageManager();
		 // Flag 0 asks for basic package info only; applicationInfo, which is needed for the icon
		 // and label, is part of that.
		 List<PackageInfo> paklist = pManager.getInstalledPackages(0);
		 
		 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		 if (list != null) {
	        for (int i = 0; i<paklist.size();i++){
	        	PackageInfo pak = paklist.get(i);
	        	// The substring checks run in order and the first match wins, so each package
	        	// yields at most one branch. Rows follow the order of the installed-package list,
	        	// not id order. Two packages that both contain "mms" give two SMS rows with id 0.
	        	if (pak.packageName.contains("mms")) {	//相当于一个item	 
	        		HashMap<String, Object> map = new HashMap<String, Object>();  
	        		 map.put("itemImageLeft", pak.applicationInfo.loadIcon(getPackageManager()));//应用图标 
	        		 map.put("itemText", pak.applicationInfo.loadLabel(getPackageManager()).toString()); //标题文字  
	        		 map.put("package", pak.packageName); //包名  
	        		 map.put("id", 0);
		             list.add(map);	
				} else if (pak.packageName.contains("android.email")) {
					HashMap<String, Object> map = new HashMap<String, Object>();  
					 map.put("itemImageLeft", pak.applicationInfo.loadIcon(getPackageManager()));//应用图标 
					 map.put("itemText", pak.applicationInfo.loadLabel(getPackageManager()).toString()); //标题文字  
	        		 map.put("package", pak.packageName); //包名  
	        		 map.put("id", 1);
		             list.add(map);	
				} else if (pak.packageName.contains("sina.weibo")) {	//相当于一个item	 
					HashMap<String, Object> map = new HashMap<String, Object>();  
					 map.put("itemImageLeft", pak.applicationInfo.loadIcon(getPackageManager()));//应用图标 
					 map.put("itemText", pak.applicationInfo.loadLabel(getPackageManager()).toString()); //标题文字  
			 		 map.put("package", pak.packageName); //包名  
			 		 map.put("id", 2);
				     list.add(map);	
				} else if (pak.packageName.contains("tencent.WBlog")) {	//相当于一个item	 
					HashMap<String, Object> map = new HashMap<String, Object>();  
					 map.put("itemImageLeft", pak.applicationInfo.loadIcon(getPackageManager()));//应用图标 
					 map.put("itemText", pak.applicationInfo.loadLabel(getPackageManager()).toString()); //标题文字  
			 		 map.put("package", pak.packageName); //包名  
			 		 map.put("id", 3);
				     list.add(map);
				} else if (pak.packageName.contains("tencent.mm")) {	//相当于一个item	 
					HashMap<String, Object> map = new HashMap<String, Object>();  
					HashMap<String, Object> map1 = new HashMap<String, Object>();  
				 	 map.put("itemImageLeft", pak.applicationInfo.loadIcon(getPackageManager()));//应用图标 
				 	 map.put("itemText", "微信好友"); //标题文字  
				 	 map.put("package", pak.packageName); //包名  
				 	 map.put("id", 4);
				     list.add(map);	
				     map1.put("itemImageLeft", pak.applicationInfo.loadIcon(getPackageManager()));//应用图标 
				 	 map1.put("itemText", "微信朋友圈"); //标题文字  
				 	 map1.put("package", pak.packageName); //包名  
				 	 map1.put("id", 5);
				     list.add(map1);
				}
	        }     
        	return list;
		 } else {
			 return list;
		 } 
	 } 
	 
	 @Override
	 protected void onListItemClick(ListView l, View v, int position, long id) {
		 super.onListItemClick(l, v, position, id);
	
	    /**
		 * 获取点击位置的Map对象，通过Map对象获取列表项的值
		 * */
	    Map<?, ?> map = (Map<?, ?>)l.getItemAtPosition(position);
	    LogUtil.getInstance().v(map.get("itemText") + "," + map.get("package") + "," + map.get("id"));
	    // The id was stored as an autoboxed Integer, so this cast and unboxing assume every row
	    // map has an "id" entry.
	    int appid = (Integer) map.get("id");
	    
	    switch (appid) {
	    	case 0:
	    		// smsto: has no number, so the user picks a recipient; the text goes in the
	    		// "sms_body" extra, and the intent is wrapped in a chooser.
	    		Uri urisms = Uri.parse("smsto:");     
	    		Intent it = new Intent(Intent.ACTION_SENDTO, urisms);
	    		it.putExtra("sms_body", mShare);  
	    		it = Intent.createChooser(it, "请选择用于发送短信的应用");
	    		startActivity(it);
	    		break;
	    	case 1:
	    		// mailto: has no address; the subject is fixed and the shared text is the body.
	    		Uri urimail = Uri.parse("mailto:");
	    		Intent itmail = new Intent(android.content.Intent.ACTION_SENDTO, urimail);  
	    		itmail.putExtra(android.content.Intent.EXTRA_SUBJECT, "我给宝宝起的名字");  
	    		itmail.putExtra(android.content.Intent.EXTRA_TEXT, mShare);  
	    		itmail = Intent.createChooser(itmail, "请选择用于发送邮件的应用");
	    		startActivity(itmail);
	    		break;
	    	default://新浪微博、腾讯微博、微信好友、微信朋友圈由分享页发送
	    		Intent itshare = new Intent(this, ShareActivity.class);
	    		// Subtracting 2 maps the ids onto ShareActivity's types: 2 to Sina, 3 to Tencent,
	    		// 4 to WeChat friend and 5 to WeChat moments.
	    		itshare.putExtra("type", appid - 2);
	    		itshare.putExtra("ShareContent", mShare);
	    		startActivity(itshare);
	    		break;
	    }
	 }
	 
	 /**
	  * This is a lazily created static handler, separate from ShareActivity's.
	  */
	 public static Handler getHandler() {
			if (mHandler == null) {
				mHandler = new Handler(); 
			}
			return mHandler;
		}
	    
	 /**
	  * This routes the same request codes to the same util callbacks as
	  * ShareActivity.onActivityResult.
	  */
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		    super.onActivityResult(requestCode, resultCode, data);
		    LogUtil.getInstance().i("===================onActivityResult===========requestCode = "+ requestCode);
			if (requestCode == 32973) {
				SinaWeiboUtil.getInstance(this).authCallBack(requestCode, resultCode, data);
			} else if (requestCode == 1) {
				TencentWeiboUtil.getInstance(this).webAuthOnResult();
			}
		}
	    
	 public void sinaUpload() {      
	        LogUtil.getInstance().i("sina~~~~~~~~~~~~isValid = sinaUpload:"+mShare);
		    SinaWeiboUtil.getInstance(this).update(mShare, null, null);
	    }
	    
	    public void txUpload() {    
	        LogUtil.getInstance().i("tx~~~~~~~~~~~~isValid = txUpload:"+mShare);
			TencentWeiboUtil.getInstance(this).addWeibo(mShare, 0L, 0L, 0, 0);
		}	 
	    
		/**
		 * This is a no-op callback base with the same shape as ShareActivity.WeiboListener.
		 */
		public class WeiboListener {
			public void init(boolean isValid) {}
			public void onResult() {}
		}	
		
		@Override
		public void onResume() {		
			super.onResume();
			// onPageStart here pairs with onPageEnd in onPause, so the analytics page spans the
			// time this list is visible.
			MobclickAgent.onPageStart("ShareListActivity");
			MobclickAgent.onResume(this);
		}

		@Override
		public void onPause() {		
			super.onPause();
			MobclickAgent.onPageEnd("ShareListActivity");
			MobclickAgent.onPause(this);
		}

}
