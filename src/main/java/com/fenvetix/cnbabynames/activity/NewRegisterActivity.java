/*
 * Collects an email and a year, month and day, then submits a registration as a GET request to a
 * fixed endpoint with several constant fields added. The activity is its own HttpClient callback,
 * so the response arrives in onGetHttpResult. That method maps marker substrings in the response
 * body to a message shown through setDialogShow. Confirming the success message opens RegisterPage
 * on a fixed link.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.HttpResult;
import com.fenvetix.cnbabynames.http.HttpClient;
import com.fenvetix.cnbabynames.intrface.IHttpResult;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.widget.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing IHttpResult lets register pass this activity as the callback that receives the
 * server response.
 */
public class NewRegisterActivity extends BaseActivity implements IHttpResult{
	
	private EditText editText_email;
	private EditText editText_year; 
	private EditText editText_mouth;
	private EditText editText_day;
	private Button button_ok;
	
	/**
	 * Created on first show and set back to null on dismiss, so each show after a stop builds a
	 * new dialog.
	 */
	private CustomProgressDialog progressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_new);
		
		initHeader("注册会员");
		intiView();
	}
	
	/**
	 * 
	 * @Title: startProgressDialog 
	 * @Description: 打开进度条
	 * @return void    
	 */
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(this);
		}
		progressDialog.show();
	}
	
	/**
	 * 
	 * @Title: stopProgressDialog 
	 * @Description: 隐藏进度条
	 * @return void    
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the reference makes the next startProgressDialog build a fresh dialog
			// rather than reuse the dismissed one.
			progressDialog = null;
		}
	}
	
	private void intiView()
	{
		editText_year=(EditText) findViewById(R.id.editText_year);
		editText_mouth=(EditText) findViewById(R.id.editText_mouth);
		editText_day=(EditText) findViewById(R.id.editText_day);
		
		editText_email=(EditText) findViewById(R.id.editText_email);
		
		button_ok=(Button) findViewById(R.id.button_ok);
		
		button_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the fields as typed; the server judges them, and its error codes are
				// turned into messages in onGetHttpResult.
				register();
			}
		});
		
	}
	/**
	 * 
	 * @Title: initHeader 
	 * @Description: 顶部title样式
	 * @param title    
	 * @return void    
	 */
	private void initHeader(String title) {
		TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
		headerTitle.setText(title);

		ImageButton headerBtnReturn = (ImageButton) findViewById(R.id.headerimageButton_return);
		ImageButton headerBtnHome = (ImageButton) findViewById(R.id.headerimageButton_home);
		headerBtnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NewRegisterActivity.this.finish();
			}
		});
		headerBtnHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(NewRegisterActivity.this,
						MainGridActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 
	 * @param msg
	 * @Description: 填充dialog
	 */
	private void setDialogShow(final String msg) {   
		AlertDialog.Builder builder = new AlertDialog.Builder(this);   
		builder.setMessage(msg);
		builder.setTitle("提示");   
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {   
			@Override   
			public void onClick(DialogInterface dialog, int which) {   
			  dialog.dismiss();   
			}   
		});   
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {   
			@Override   
			public void onClick(DialogInterface dialog, int which) {   
				dialog.dismiss();
			
				// Success is recognised by the message text, which only the Success branch of
				// onGetHttpResult produces, so changing that wording stops the navigation to
				// RegisterPage.
				if (msg.contains("注册成功"))
				{
					Intent in = new Intent(NewRegisterActivity.this,RegisterPage.class);
					Bundle b = new Bundle();
					b.putString("link",
							"http://www.mama-school.example/mamaxuexiao/?scid=Android_baby_name_app");
					b.putString("title", "妈妈学校");
					b.putBoolean("fanye", true);
					in.putExtras(b);
					startActivity(in);
				}
					
				
			}   
		});   
		 builder.show();   
	}
	
	private void register()
	{
		Map<String, String> params = new HashMap<String, String>();
	
		String email=editText_email.getText().toString();
		// babyName, gender and the two opt-in flags are constants sent with every request; only
		// email and the three date parts come from the user.
		String babyName="";
		boolean specialOffers=true;
		boolean bulletin=true;
		String year=editText_year.getText().toString();
		String month=editText_mouth.getText().toString();
		String day=editText_day.getText().toString();
		String gender="male";
		
		String countryName="CN_zh";
		
		// The host comes from StringUtil.getURL for the fixed code "CN_zh", and the same code
		// feeds the country parameter below.
		String url = "https://"+StringUtil.getURL(countryName)+"/formlet/externalPost.jhtml?";
		
	    params.put("email", email);
	    
	    params.put("year", year);
	    params.put("month", month);
	    params.put("day", day);
	    params.put("babyName", babyName);
	    params.put("gender", gender);
	    
	    // String concatenation turns each boolean into "true" or "false".
	    params.put("specialOffers", specialOffers+"");
	    params.put("bulletin", bulletin+"");
	    
	    // Prefixing "" converts any return type to a String; a null would be sent as the text
	    // "null".
	    params.put("country", ""+StringUtil.getCountry(countryName));
	    
	    params.put("affiliateId", "android");
	    params.put("sourceid", "babynameapp");
	    
	    params.put("scid", "Android baby name app");

		// Response handling happens in onGetHttpResult, since this activity is passed as the
		// callback.
		new HttpClient(this).request(url, params,HttpClient.HTTP_METHOD_GET, this);
	}

	@Override
	public void onGetHttpResult(HttpResult httpResult) {
		String result = httpResult.getResult();
		// An empty or blank body is treated as a network failure.
		if (StringUtil.isEmptyAndBlank(result)) {
			setDialogShow("网络链接有误！请重试");
		}
		else
		{
			// The checks run in order and the first substring found wins. For example, a body
			// containing both "Success" and "Duplicate" reports success. A body with none of the
			// markers gets the same network-error message as an empty one.
			if (result.contains("Success"))
			{
				setDialogShow("注册成功!你将定期收到宝宝中心为你量身定制的邮件。");
			}
			else if(result.contains("Duplicate"))
			{
				setDialogShow("此邮件地址已经注册过");
			}
			else if(result.contains("INVALID_EMAIL"))
			{
				setDialogShow("邮件地址无效");
			}
			else if(result.contains("INVALID_DATE"))
			{
				setDialogShow("输入有效日期为当前时间的前一年或后9个月");
			}
			else if(result.contains("MISSING_DATE"))
			{
				setDialogShow("无效的日期");
			}
			else if(result.contains("INVALID_COUNTRY"))
			{
				setDialogShow("无效的国家名");
			}
			else {
				setDialogShow("网络链接有误！请重试");
			}
		}
		
	}

	
}
