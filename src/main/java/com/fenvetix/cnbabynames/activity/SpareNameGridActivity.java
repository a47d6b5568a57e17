/*
 * Grid screen of stored candidate names. The user types a name and picks a gender, and the name is
 * stored through UserNameDao; when no member is signed in, it goes through a login screen first.
 * onCreate builds the views and the six-target share menu, registers a local receiver that reloads
 * the grid on "ACTION_OPTION_NAMES_SYNC", and starts the SyncOptionNames service. Each onResume
 * asks for a surname if none is saved, recreates the DAO and rebuilds the grid adapter. The
 * receiver is removed in onDestroy.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.NameBeixuanAdapter;
import com.fenvetix.cnbabynames.bean.User;
import com.fenvetix.cnbabynames.dao.UserNameDao;
import com.fenvetix.cnbabynames.service.SyncOptionNames;
import com.fenvetix.cnbabynames.util.IntentUtil;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.widget.GridMenu;

import java.util.ArrayList;

public class SpareNameGridActivity extends BaseActivity{
	private RadioGroup mSelectGender;
	private RadioButton noGender,rb_boy,rb_girl;
	private EditText editText_name;
	private Button button_ok,btn_share_all;
	private ImageButton imageButton_fold,imageButton_unfold;
	private RelativeLayout rl_fold,rl_unfold;
    private GridView mgrid;//备选的gridview
	private ArrayList<User> userlist;
    private GridMenu mGridMenu;
	private Dialog dialog;
	private String firstName;
	private SharedPreferences sharepreferences;
    private NameBeixuanAdapter adapter;
	private UserNameDao dao;
	private TextView  mAddSpreName;
	private ListView listview;
	 /**
	  * Any matching broadcast reloads the grid from the database. Because it is registered in
	  * onCreate and removed in onDestroy, reloads also happen while the activity is stopped.
	  */
	 private BroadcastReceiver updateNamesReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				setData2View();
			}
	 };
	/**
	 * Icons and labels are paired by index, and ClickEvent's switch relies on the same order:
	 * position 0 is the first pair and 5 the last. Reordering either array means changing the
	 * switch too.
	 */
	GridMenu.MenuBodyAdapter bodyAdapter = new GridMenu.MenuBodyAdapter(
			this,
			new int[] {
					R.drawable.sharemenu_sina_weibo,
					R.drawable.sharemenu_tx_weibo,
					R.drawable.sharemenu_mail,
					R.drawable.sharemenu_sms,
					R.drawable.sharemenu_wx_friend,
					R.drawable.sharemenu_wx_circl },
			new String[] { "新浪微博", "腾讯微博", "邮件", "短信", "微信亲友", "微信朋友圈" });

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybeixuan_gridview);
		initHeader("我的备选名");
		initView();
		// dao is assigned before the receiver is registered, because onReceive calls setData2View,
		// which queries through dao.
		dao = new UserNameDao(this);
		mGridMenu = new GridMenu(this, new ClickEvent());
		mGridMenu.update();
		mGridMenu.SetBodyAdapter(bodyAdapter);
		LocalBroadcastManager.getInstance(this).registerReceiver(updateNamesReceiver, new IntentFilter("ACTION_OPTION_NAMES_SYNC"));
		//启动备选名同步服务
		Intent intent = new Intent(this, SyncOptionNames.class);
		intent.putExtra("SyncOptionNames", 1);
		intent.putExtra("Nofify", true);
		startService(intent);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		trackOmniturePageView("MyNames");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(updateNamesReceiver);
	}


	private void initView(){
		mSelectGender = (RadioGroup) findViewById(R.id.rg_select_gender);
		noGender = (RadioButton) findViewById(R.id.rb_uncertain);
		rb_boy = (RadioButton) findViewById(R.id.rb_boy);
		rb_girl= (RadioButton) findViewById(R.id.rb_girl);

		editText_name = (EditText) findViewById(R.id.editText_name);
		button_ok = (Button) findViewById(R.id.button_ok);
		btn_share_all = (Button) findViewById(R.id.btn_share_all);
		imageButton_fold = (ImageButton) findViewById(R.id.imageButton_fold);
		imageButton_unfold = (ImageButton) findViewById(R.id.imageButton_unfold);
		//备选名的GridView
	    mgrid = (GridView) findViewById(R.id.beixuangrid);
	    // The no-gender option is checked by default, so saveOption stores gender 0 unless boy or
	    // girl is picked.
	    noGender.setChecked(true);
	    rl_fold = (RelativeLayout) findViewById(R.id.rl_fold);
	    rl_unfold = (RelativeLayout) findViewById(R.id.rl_unfold);
		imageButton_fold = (ImageButton) findViewById(R.id.imageButton_fold);
		// The fold button shows rl_fold and hides rl_unfold, and the unfold button does the
		// reverse, so one of the two layouts is visible after either click.
		imageButton_fold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_fold.setVisibility(View.VISIBLE);
				rl_unfold.setVisibility(View.GONE);
			}
		});
		imageButton_unfold = (ImageButton) findViewById(R.id.imageButton_unfold);
		imageButton_unfold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_fold.setVisibility(View.GONE);
				rl_unfold.setVisibility(View.VISIBLE); 
			}
		});
		btn_share_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same button toggles the menu: a second tap dismisses it instead of opening
				// another. It opens anchored to the bottom of the root layout.
				if(mGridMenu.isShowing()){
					mGridMenu.dismiss();
                }else{
                	mGridMenu.showAtLocation(
                        (View) findViewById(R.id.mybeixuan_gridview), 
                        Gravity.BOTTOM, 0, 0);
                }
			}
		});
		button_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String n = editText_name.getText().toString();
				// Only an exactly empty string is rejected here; whitespace or non-Chinese text
				// falls through to saveOption's checkString test.
				if(n.equals("")){
					showToastMsg("不能为空");
				}  else {
					// Without a member, the name goes to RegisterLoginActivity under request code
					// 1000. It is saved in onActivityResult only if login hands it back under
					// "name".
					if (getMember() == null) {
						Intent intent = new Intent(SpareNameGridActivity.this, RegisterLoginActivity.class);
						intent.putExtra("name", n);
						startActivityForResult(intent, 1000);
					} else {
						saveOption(n);
					}
				}

			}		
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only a successful result for request 1000 with a non-blank "name" extra is saved; a
		// cancelled login or a missing extra drops the name with no message.
		if(RESULT_OK==resultCode && 1000 == requestCode){
			if(data!=null){
				String name = data.getStringExtra("name");
				if (StringUtil.isNotEmptyAndBlank(name)) {
					saveOption(name);
				}
			}
		}
	}

	/**
	 * Gender is read from the radio buttons at save time, so after the login detour it uses
	 * whatever is checked when the result returns. The mapping is boy 1, girl 2, otherwise 0.
	 */
	private void saveOption(String name) {
		ContentValues value = new ContentValues();
		if (!StringUtil.checkString(name)) {
			showToastMsg("请输入汉字");
		}
		else {
			if (rb_boy.isChecked()) {
				value.put("gender", 1);
			} else if (rb_girl.isChecked()) {
				value.put("gender", 2);
			} else {
				value.put("gender", 0);
			}
			value.put("lastname", name);
			dao.storeData(value);
			// After storing, the grid is reloaded, a confirmation alert is shown, the field is
			// cleared and the soft keyboard is hidden for the input's window.
			setData2View();
     		dialogShow(R.string.addbx);
			editText_name.setText("");
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText_name.getWindowToken(), 0);
		}
	}

    public  void dialogShow(int messageId){
    	AlertDialog.Builder builder=new  AlertDialog.Builder(this);
    	builder.setTitle(R.string.alert);
    	builder.setMessage(messageId);
    	// The listener is empty; the positive button only closes the alert, as AlertDialog buttons
    	// do by default.
    	builder.setPositiveButton(R.string.certain, new  DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
    	builder.create().show();
    
    }
    private void initHeader(String title){
    	TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
    	headerTitle.setText(title);
    	ImageButton headerBtnReturn=(ImageButton)findViewById(R.id.headerimageButton_return);
    	ImageButton headerBtnHome=(ImageButton)findViewById(R.id.headerimageButton_home);
    	headerBtnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	headerBtnHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The home button starts MainGridActivity without finishing this screen, so it
				// stays in the back stack.
				Intent intent = new Intent(SpareNameGridActivity.this, MainGridActivity.class);
				startActivity(intent);
			}
		});
    }
  
	@Override
	public void onResume() {
		super.onResume();
		setName2File();
		// A new DAO is made on every resume, and the receiver and click handlers use whichever
		// instance is current.
		dao = new UserNameDao(this);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		setData2View();
	}
	//未保存姓氏时弹窗让用户输入
	private void setName2File() {
		sharepreferences = getSharedPreferences("userinfo",MODE_PRIVATE);
		firstName = sharepreferences.getString("firstname", "");
		if (firstName.equals("") && (dialog == null || !dialog.isShowing())) { // 输入框还开着时不再弹一个
			final EditText edit;
			Button   reset,centain;
			// The dialog is kept in the field so the guard above can tell, on the next resume,
			// that it is still showing.
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = LayoutInflater.from(this).inflate(R.layout.spare_inputname, null);
			view.setBackgroundResource(R.drawable.headgb);
			edit = (EditText) view.findViewById(R.id.edit);
			reset = (Button) view.findViewById(R.id.reset);
			centain = (Button) view.findViewById(R.id.centain);
			reset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					edit.setText("");
				}
			});
			centain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String n = edit.getText().toString().trim();
					boolean isChinesecharacter = StringUtil.checkString(n);
					if (!isChinesecharacter|| n.equals("")) {
						showToastMsg("不能为空或只能是中文！");
					} else {
						// commit() writes synchronously, so a resume after this finds the surname
						// and skips the prompt.
						sharepreferences.edit()
								.putString("firstname", n).commit();
						dialog.dismiss();
					}
				}
			});
			dialog.setContentView(view);
			dialog.show();
		}
	}
    private void setData2View() {
		userlist = dao.queryUserNameBx();
		// The adapter is also given the DAO and the root view. It is replaced on every call,
		// whether that comes from a resume, a save or a sync broadcast.
		adapter = new NameBeixuanAdapter(this, userlist,dao,findViewById(R.id.mybeixuan_gridview));
		mgrid.setAdapter(adapter);
	}
	class ClickEvent implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.i("Log", " BodyClickEvent implements OnItemClickListener " + position);
			// Positions follow bodyAdapter's order: 0 and 1 use the weibo share types, 2 email, 3
			// SMS, and 4 and 5 the WeChat types. Every option shares the full userlist, and the
			// menu closes after any tap, including unknown positions.
			switch (position) {
			case 0:
				IntentUtil.shareNameByOther(SpareNameGridActivity.this, userlist,ShareActivity.SHARETYPE_SINA_WEIBO);
				break;
			case 1:
				IntentUtil.shareNameByOther(SpareNameGridActivity.this, userlist,ShareActivity.SHARETYPE_TENGXUN_WEIBO);
				break;
			case 2:
				IntentUtil.shareNameByEmail(SpareNameGridActivity.this, userlist);
				break;
			case 3:
				IntentUtil.shareNameBySMS(SpareNameGridActivity.this,userlist);
				break;
			case 4:
				IntentUtil.shareNameByOther(SpareNameGridActivity.this, userlist,ShareActivity.SHARETYPE_WEIXIN);
				break;
			case 5:
				IntentUtil.shareNameByOther(SpareNameGridActivity.this, userlist,ShareActivity.SHARETYPE_WEIXIN_QUAN);
				break;
			default:
				break;
			}
			mGridMenu.dismiss();
		}
	}
}
