/*
 * Lists the names stored through UserNameDao and lets the user add, delete and share them. Each
 * resume first asks for a surname if none is saved under "firstname" in the "userinfo"
 * preferences. It then recreates the DAO and rebuilds the list adapter from a fresh query. Adding
 * goes through a dialog that stores a row and reloads the list. Deleting and sharing read the
 * adapter's checked flags and map each index onto userlist, so both rely on the adapter and
 * userlist coming from the same query in setData2View.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.NameBXAdapter;
import com.fenvetix.cnbabynames.bean.User;
import com.fenvetix.cnbabynames.dao.UserNameDao;
import com.fenvetix.cnbabynames.util.IntentUtil;
import com.fenvetix.cnbabynames.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SpareNameActivity extends BaseActivity implements View.OnClickListener{
	private ListView listview;
	private ArrayList<User> userlist;
	private NameBXAdapter adapter;
	private TextView  mAddSpreName;
	private Button send,delete;
    private Dialog dialog,dialog_f;
    private RadioButton sex_boy, sex_girl;
	private String gender;
	private EditText name;
	private UserNameDao dao;
	private SharedPreferences sharepreferences;
	private String firstName;
	List<Integer> listItemID=new ArrayList<Integer>();
	/**
	 * Reused across share clicks and cleared before each fill, so earlier selections do not carry
	 * over.
	 */
	private ArrayList<User> sharelist = new ArrayList<User>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spare_name);
		initView();
	}
	//未保存姓氏时弹窗让用户输入
	private void setName2File() {
		// A missing key reads as an empty string, so only a saved non-empty surname skips the
		// prompt.
		sharepreferences = getSharedPreferences("userinfo",MODE_PRIVATE);
		firstName = sharepreferences.getString("firstname", "");
		if (firstName.equals("")) {
			final EditText edit;
			Button   reset,centain;
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = LayoutInflater.from(this).inflate(R.layout.spare_inputname, null);
			view.setBackgroundResource(R.drawable.corner);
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
					// The trimmed input must be non-empty and pass StringUtil.checkString;
					// otherwise a toast is shown and the dialog stays open, so a blank surname is
					// never stored.
					if (!isChinesecharacter|| n.equals("")) {
						showToastMsg("不能为空或只能是中文！");
					} else {
						// commit() writes synchronously, so the next onResume reads the new value
						// and does not prompt again.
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

	@Override
	public void onResume() {
		super.onResume();
		setName2File();
		// The DAO is created here rather than in onCreate, so the click handlers that use dao rely
		// on onResume having run first.
		dao = new UserNameDao(this);
		// The current adapter is notified, but setData2View then replaces it with a new one built
		// from a fresh query.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		setData2View();
	}
	
	public void initView(){
		initTilte(R.string.tab4, this);
		mTitleRightBtn.setVisibility(View.VISIBLE);
		mTitleRightBtn.setText(R.string.share);
		mTitleRightBtn.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.listview);
		mAddSpreName= (TextView) findViewById(R.id.tv_add);
		mAddSpreName.setOnClickListener(this);
	
		delete = (Button) findViewById(R.id.delete);
		delete.setVisibility(View.VISIBLE);
		delete.setOnClickListener(this);
		// The send button sits in a list footer inflated from its own layout, and its clicks
		// arrive through the activity's shared onClick.
		View v = LayoutInflater.from(this).inflate(R.layout.add_send_bx, null);
		send= (Button) v.findViewById(R.id.send_now);
		send.setOnClickListener(this);
		listview.addFooterView(v);
	}

	public void showDialog(){
		Button certainBtn,cancelBtn;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(this).inflate(R.layout.spare_name_dialog, null);
		view.setBackgroundResource(R.drawable.corner);
		certainBtn = (Button) view.findViewById(R.id.bn_dialog_certain);
		sex_boy = (RadioButton) view.findViewById(R.id.fit_boy);
		sex_girl=(RadioButton) view.findViewById(R.id.fit_girl);
		name = (EditText) view.findViewById(R.id.name);
		certainBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ContentValues value = new ContentValues();
				String n = name.getText().toString();
				// Empty input and input failing checkString each show their own toast and keep the
				// dialog open; only valid input is stored.
				if (StringUtil.isEmpty(n)) {
					showToastMsg("不能为空");
				}
				else if (!StringUtil.checkString(n)) {
					showToastMsg("请输入汉字");

				}else {
				// Gender is stored as 1 for boy, 2 for girl and 0 when neither radio button is
				// checked. For example, a name saved with no selection is stored with gender 0.
				if (sex_boy.isChecked()) {
					gender = "男孩";
					value.put("gender", 1);
				} else if (sex_girl.isChecked()) {
					gender = "女孩";
					value.put("gender",2);
				}else{
					gender="都可以"; 
					value.put("gender", 0);
				}
				value.put("lastname", n);
				
				if (gender.equals("男孩")) {
				}
				else if (gender.equals("女孩")) {
				}
				else if (gender.equals("都可以")) {
				}
				
				// The row is stored and the list reloaded so the new name appears; the dialog
				// closes only on this path.
				dao.storeData(value);
				dialog.dismiss();
				setData2View();
				}
			}
			
		});
		cancelBtn = (Button) view.findViewById(R.id.bn_dialog_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
			
		});
		dialog.setContentView(view); 
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add:
			showDialog();
			break;
		case R.id.delete:
			// mChecked is indexed like userlist, so a true flag at x deletes userlist.get(x). For
			// example, flags [false, true, true] delete the second and third users before the list
			// is queried again. An empty flag list does nothing.
			List<Boolean> l = adapter.mChecked;
			if (l.size() != 0) {
			for (int x = 0; x< l.size(); x++) {
				if (l.get(x)) {
					User u = userlist.get(x);
		        	dao.deleteUserNameBx(u);
		        	
				}
	      }
			
            setData2View();
			}
			break;
		case R.id.send_now:
			IntentUtil.lanuncherEmail3(this);
			break;
		case R.id.right_btn:
			// Only checked users are shared. If every flag is false, an empty list is still passed
			// to shareName; an empty flag list skips sharing.
			List<Boolean> checkedList = adapter.mChecked;
			sharelist.clear();
			if (checkedList.size() != 0) {
			for (int x = 0; x < checkedList.size(); x++) { 
					if (checkedList.get(x)) {
						User u = userlist.get(x);
						sharelist.add(u);
					}
			}
			IntentUtil.shareName(this, sharelist);
			}
			break;
		default:
			break;
		}
	}
       /**
        * Queries all stored names and installs a new adapter each call, so onClick reads mChecked
        * from the adapter that matches the current userlist.
        */
       private void  setData2View(){
		userlist = dao.queryUserNameBx();
		adapter = new NameBXAdapter(this, userlist);
		listview.setAdapter(adapter);
       }
}
