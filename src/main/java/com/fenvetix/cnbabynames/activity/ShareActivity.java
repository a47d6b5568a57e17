/*
 * Shows a confirmation screen for sharing a piece of text to one of four targets. The text comes
 * from the "ShareContent" extra and the target from the "type" extra. init binds the views, sets
 * the icon and caption for the chosen type, and registers the WeChat API for the two WeChat types.
 * The share button sends a WeChat text request directly. For the two weibo types it first asks the
 * matching util whether the session is valid: if so it uploads at once, otherwise it authorizes
 * first when the network is up. onActivityResult passes the results of authorization screens back
 * to those utils so their listeners can fire.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.NetUtil;
import com.fenvetix.cnbabynames.util.PreferenceUtil;
import com.fenvetix.cnbabynames.util.SinaWeiboUtil;
import com.fenvetix.cnbabynames.util.TencentWeiboUtil;
import com.fenvetix.cnbabynames.util.widget.MyToast;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;

public class ShareActivity extends BaseActivity {
    /**
     * ShareListActivity passes its row id minus 2 as "type", so these four codes must stay 0 to 3
     * in this order.
     */
    public static final int SHARETYPE_SINA_WEIBO = 0; 
    public static final int SHARETYPE_TENGXUN_WEIBO = 1;
    public static final int SHARETYPE_WEIXIN = 2;
    public static final int SHARETYPE_WEIXIN_QUAN = 3;
    /**
     * The same id is used both to create the WeChat API object and to register the app with it.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    
    //UI组件
    private ImageView mImgIcon;
    private TextView mTvShareTitle;
    private TextView mTvShareContent; 
    private Button mBtnShare;
    private Button mBtnCancel;
    
    //内容字符串
    private String mShare;
    private int mType;
    
    //同步操作句柄
    private static Handler mHandler;
    
    //新浪微博
    Weibo mWeibo;
    private Oauth2AccessToken access_token;
    private String  result;
    private String sinatoken;
    private String sinaexpires_in;
    private MyToast toast;
    
    //微信
    private IWXAPI wxApi;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.share); 
        
        init();
    }
   

    private void init(){
    	toast = new MyToast(this);
    	mShare = this.getIntent().getStringExtra("ShareContent");
    	// If "type" is missing, the screen falls back to Sina Weibo. If "ShareContent" is missing,
    	// mShare is null and the content view shows nothing.
    	mType = this.getIntent().getIntExtra("type", SHARETYPE_SINA_WEIBO);
    	
    	//初始化顶部Header
    	initHeader("分享"); 
    	
    	mImgIcon = (ImageView)this.findViewById(R.id.shareicon);
    	mTvShareTitle = (TextView)this.findViewById(R.id.sharetitle);
    	mTvShareContent = (TextView)this.findViewById(R.id.sharecontent);        			
    	mBtnShare = (Button)this.findViewById(R.id.btn_share);
    	mBtnCancel = (Button)this.findViewById(R.id.btn_cancel);     	
    	
    	mTvShareContent.setText(mShare);  

    	// A type outside 0 to 3 keeps the layout's default icon and title, and the share button
    	// then does nothing.
    	switch (mType) {
			case SHARETYPE_SINA_WEIBO:
				mImgIcon.setImageResource(R.drawable.sharemenu_sina_weibo);
				mTvShareTitle.setText("分享到新浪微博：");	
				break; 
			case SHARETYPE_TENGXUN_WEIBO:
				mImgIcon.setImageResource(R.drawable.sharemenu_tx_weibo);
				mTvShareTitle.setText("分享到腾讯微博：");
				break;
			case SHARETYPE_WEIXIN:
				mImgIcon.setImageResource(R.drawable.sharemenu_wx_friend);
				mTvShareTitle.setText("分享给微信好友：");  
				// If registerApp fails, only a toast is shown. The activity stays open, and the
				// share button will still call sendReq on wxApi.
				wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
				if (!wxApi.registerApp(APP_ID)) {
					showToastMsg(R.string.none_wechat);  
				}  
				break;
			case SHARETYPE_WEIXIN_QUAN:
				mImgIcon.setImageResource(R.drawable.sharemenu_wx_circl);
				mTvShareTitle.setText("分享到微信朋友圈：");  
				wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
				if (!wxApi.registerApp(APP_ID)) {
					showToastMsg(R.string.none_wechat);  
				}
				break;
			default:
				break;
		} 
        
    	mBtnCancel.setOnClickListener(new View.OnClickListener() { 
			 @Override
			 public void onClick(View v) {
				 ShareActivity.this.finish(); 
			 }
		});
        
        // This switch on mType relies on wxApi having been created in init for the two WeChat
        // cases.
        mBtnShare.setOnClickListener(new View.OnClickListener() { 
			 @Override
			 public void onClick(View v) {
				 switch (mType) {
					case SHARETYPE_SINA_WEIBO:
						//初始化新浪微博
				        SinaWeiboUtil.getInstance(ShareActivity.this).initSinaWeibo(new WeiboListener(){
				        	public void init(boolean isValid) {	
				        		LogUtil.getInstance().v("sina~~~~~~~~~~~~isValid = " + isValid);
				        		if (isValid) {
									// The upload is posted to the shared static handler, and
									// finish() is called right away without waiting for it.
									// sinaUpload reads this instance's mShare when the post runs.
									ShareActivity.getHandler().post(new Runnable() { 
										@Override
										public void run() {
											sinaUpload();
										}
									});
									ShareActivity.this.finish();
								} else {
									// When no session is valid and the network is up, auth runs
									// and its onResult uploads on the UI thread; this path does
									// not finish the activity. Without a network, only a toast is
									// shown.
									if (NetUtil.getInstance().checkNetState()) {
										SinaWeiboUtil.getInstance(ShareActivity.this).auth(new WeiboListener() {	
									        	public void onResult() {
									        		LogUtil.getInstance().i("sinaauth --> auth onResult");
									        		ShareActivity.this.runOnUiThread(new Runnable() {
									        		
									        		   public void run() {
									        			   sinaUpload();
														}				
									        		});
									        	}
											});
									} else {
										toast.show("无网络连接...");
									}									
								} 	
				        	}
				        });
						break; 
					case SHARETYPE_TENGXUN_WEIBO:
						// The stored token is used only to build the log line; initTencentWeibo
						// decides validity on its own.
						String txAccessToken = PreferenceUtil.getInstance(ShareActivity.this).getString("TX_ACCESS_TOKEN", "");
						LogUtil.getInstance().v("!!!!!!!!!!!!!!!!!!!!tx~~~~~~~~~~~~hasTxAccessToken = " + (txAccessToken != null && txAccessToken.length() > 0));

						TencentWeiboUtil.getInstance(ShareActivity.this).initTencentWeibo(new WeiboListener(){
				        	public void init(boolean isValid) {	
				        		LogUtil.getInstance().v("tx~~~~~~~~~~~~isValid = " + isValid);
				        		// This follows the same valid, auth or no-network branches as the
				        		// Sina case, calling txUpload instead.
				        		if (isValid) {
									ShareActivity.getHandler().post(new Runnable() { 
										@Override
										public void run() {
											txUpload();
										}
									});  
									ShareActivity.this.finish();
								} else {
									if (NetUtil.getInstance().checkNetState()) {
										TencentWeiboUtil.getInstance(ShareActivity.this).auth(new WeiboListener() {	
									        	public void onResult() {
									        		LogUtil.getInstance().v("sinaauthauth onResult");
									        		ShareActivity.this.runOnUiThread(new Runnable() {
									        		
									        		   public void run() {
									        			   txUpload();
														}				
									        		});
									        	}
											});
									} else {
										toast.show("无网络连接...");
									} 									
								} 			        		
				        	}
						});
						break;
					case SHARETYPE_WEIXIN:
						WXTextObject wxtext = new WXTextObject();
						wxtext.text = mShare;
						
						WXMediaMessage msg = new WXMediaMessage();
						msg.mediaObject = wxtext;
						msg.description = mShare;
						
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						// The current time in milliseconds labels this request, so each send gets
						// its own transaction string.
						req.transaction = String.valueOf(System.currentTimeMillis());
						req.message = msg;
						
						// scene is left at its default here. The timeline case below differs only
						// by setting WXSceneTimeline.
						wxApi.sendReq(req);
						ShareActivity.this.finish();
						break;
					case SHARETYPE_WEIXIN_QUAN:
						WXTextObject wxtext1 = new WXTextObject();
						wxtext1.text = mShare;
						
						WXMediaMessage msg1 = new WXMediaMessage();
						msg1.mediaObject = wxtext1;
						msg1.description = mShare;
						
						SendMessageToWX.Req req1 = new SendMessageToWX.Req();
						req1.transaction = String.valueOf(System.currentTimeMillis());
						req1.message = msg1;
						req1.scene = SendMessageToWX.Req.WXSceneTimeline;
						
						wxApi.sendReq(req1);
						ShareActivity.this.finish();
						break;

				}
			 }
		});
    }
    
    
    /**
     * The return button closes this screen. The home button starts MainGridActivity without
     * finishing this one.
     */
    private void initHeader(String title){
    	TextView headerTitle = (TextView)findViewById(R.id.tvTitle);
    	headerTitle.setText(title);
    	
    	//返回按钮	
    	ImageButton headerBtnReturn = (ImageButton)findViewById(R.id.headerimageButton_return);
        //首页按钮	
    	ImageButton headerBtnHome = (ImageButton)findViewById(R.id.headerimageButton_home);
    	
    	headerBtnReturn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				ShareActivity.this.finish();								
			}
		});  
        
        headerBtnHome.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) { 							 			
				Intent intent = new Intent(ShareActivity.this, MainGridActivity.class);
				ShareActivity.this.startActivity(intent);							
			}
		}); 
    }
    
    /**
     * The handler is created lazily and shared by every instance through a static field. new
     * Handler() binds to the looper of the thread that makes the first call, and later calls reuse
     * that same handler.
     */
    public static Handler getHandler() {
		if (mHandler == null) {
			mHandler = new Handler(); 
		}
		return mHandler;
	}
    
    /**
     * Request code 32973 is routed to SinaWeiboUtil.authCallBack and code 1 to
     * TencentWeiboUtil.webAuthOnResult. Any other code only reaches the superclass.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.getInstance().v("===================onActivityResult===========requestCode = "+ requestCode);
		if (requestCode == 32973) {
			SinaWeiboUtil.getInstance(this).authCallBack(requestCode, resultCode, data);
		} else if (requestCode == 1) {
			TencentWeiboUtil.getInstance(this).webAuthOnResult();
		}
	}
        
    public void sinaUpload() {      
        LogUtil.getInstance().v("sinaUpload:"+mShare);
	    // Only the text is posted; the two extra arguments are passed as null.
	    SinaWeiboUtil.getInstance(this).update(mShare, null, null);
    }
    
    public void txUpload() {    
        LogUtil.getInstance().v("txUpload:"+mShare);
		// Only the text is posted; the numeric arguments are passed as zeros.
		TencentWeiboUtil.getInstance(this).addWeibo(mShare, 0L, 0L, 0, 0);
	}
    
	/**
	 * A no-op base class with two callbacks. The init* calls above override init(isValid), and the
	 * auth calls override onResult(). As an inner class, each instance keeps a reference to this
	 * activity.
	 */
	public class WeiboListener {
		public void init(boolean isValid) {}
		public void onResult() {}
	} 
}
