/*
 * Shows the details of one or two characters chosen for a baby's given name, placed after the
 * surname saved in preferences, and then asks a remote service to score the full name. onCreate
 * calls init, which wires the header, the popup and the views, reads any saved birth date and
 * hour, and calls showNameData. showNameData uses the intent action to choose a single-character
 * or two-character lookup through the DAO classes, and fills the single panel or the double panel.
 * Each fill ends in requestScore; the reply comes back through onGetHttpResult and paserResult and
 * is written to both panels. Birth data lives in the "userinfo" preferences: a valid value drives
 * the element banner through CalcWuxing and is added to the score request, and the banner's fold
 * state goes back to the caller as the activity result.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.DoubleWordInfo;
import com.fenvetix.cnbabynames.bean.HttpResult;
import com.fenvetix.cnbabynames.bean.SingleWordInfo;
import com.fenvetix.cnbabynames.dao.DoubleWorldDao;
import com.fenvetix.cnbabynames.dao.SingleWordDao;
import com.fenvetix.cnbabynames.dao.UserNameDao;
import com.fenvetix.cnbabynames.http.HttpClient;
import com.fenvetix.cnbabynames.intrface.IHttpResult;
import com.fenvetix.cnbabynames.listener.AdImgClickListener;
import com.fenvetix.cnbabynames.util.CalcWuxing;
import com.fenvetix.cnbabynames.util.IntentUtil;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.StringUtil;
import com.fenvetix.cnbabynames.util.widget.GridMenu;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NameContentActivity extends BaseActivity implements IHttpResult{

	private ImageView imageView;
	/**
	 * imageGender belongs to the single panel and t_imageGender to the double panel; every gender
	 * update below sets both to the same drawable.
	 */
	private ImageView imageGender;
	private ImageView t_imageGender;
	private int imageIndex;

	/**
	 * The three content panels; showNameData, the view-filling methods and errView switch which of
	 * them is visible.
	 */
	private View single_content;
	private View double_content;
	private View error_content;
	private GridMenu mGridMenu;
	
	/**
	 * Score sections for the single and double panels; paserResult makes them visible when any
	 * score is non-zero and nothing here hides them again.
	 */
	private LinearLayout mJiming;
	private LinearLayout mDjiming;
	
	private TextView name_s;
	private TextView name_spell;
	private TextView name_explain;
	private TextView name_pronou;
	private TextView name_wuxing;
	private TextView name_strokes;
	private TextView name_scorewuge;
	private TextView name_scorewuxing;
	private TextView name_scoretotal;
	private TextView name_wugeall;
	private TextView name_tianDes;
	private TextView name_diDes;
	private TextView name_renDes;
	private TextView name_waiDes;
	private TextView name_zongDes;
	private TextView name_renYun;
	private TextView name_diYun;
	private TextView name_waiYun;
	private TextView name_zongYun;
	private TextView name_trd;
	private TextView name_rd;
	private TextView name_tr;
	private TextView name_rw;
	private TextView whatiswuxing;
	private TextView inputtime;
	private TextView no_word;
	private TextView no_double_word;
	
	private ImageButton pop_addbeixuan;
	private ImageButton pop_query_shuangzi;
	private ImageButton pop_sharename;
	private ImageButton pop_tobeixuan;

	private TextView t_name;
	private TextView t_name_spell;
	private TextView t_name_explain;
	private TextView t_name_wuxing;
	private TextView t_name_strokes;
	private TextView t_name_pronou;
	private TextView t_name_next;
	private TextView t_name_pre;
	private Button send_now,refresh;
	private TextView t_name_scorewuge;
	private TextView t_name_scorewuxing;
	private TextView t_name_scoretotal;
	private TextView t_name_wugeall;
	private TextView t_name_tianDes;
	private TextView t_name_diDes;
	private TextView t_name_renDes;
	private TextView t_name_waiDes;
	private TextView t_name_zongDes;
	private TextView t_name_renYun;
	private TextView t_name_diYun;
	private TextView t_name_waiYun;
	private TextView t_name_zongYun;
	private TextView t_name_trd;
	private TextView t_name_rd;
	private TextView t_name_tr;
	private TextView t_name_rw;
	private TextView t_whatiswuxing;
	private TextView t_inputtime;
	
	private TextView tv_bazi;
	private TextView tv_shengxiao;
	private TextView tv_wuxing;
	private TextView tv_wuxingque;
	
	private ImageButton imageButton_fold,imageButton_unfold;
	private RelativeLayout rl_fold,rl_unfold;
	private ImageButton imgbtnMenu,imgbtnMenud;
	private PopupWindow mpop;
	private View mpopview;
	private Dialog dialog;
	private EditText editY,editM,editD,editH;
	
	/**
	 * Label prefixes placed in front of database fields and server values before display.
	 */
	private String t_spell = "拼音：";
	private String t_pronou = "粤语发音：";
	private String t_strokes = "康熙笔画：";
	private String t_wx = "五行：";
	private String t_explain = "基本解释：";
	private String t_tian = "天格:";
	private String t_ren = "人格:";
	private String t_di = "地格:";
	private String t_wai = "外格:";
	private String t_zong = "总格:";
	private String t_tianDes = "天格解析:\n";
	private String t_diDes = "地格解析:\n";
	private String t_renDes = "人格解析:\n";
	private String t_waiDes = "外格解析:\n";
	private String t_zongDes = "总格解析:\n";
	private String t_renYun = "人格数理暗示:\n";
	private String t_diYun = "地格数理暗示:\n";
	private String t_waiYun = "外格数理暗示:\n";
	private String t_zongYun = "总格数理暗示:\n";
	private String t_trd = "三才数理影响:\n";
	private String t_rd = "基础运影响:\n";
	private String t_tr = "成功运影响:\n";
	private String t_rw = "人际关系影响:\n";
	
	
	private SingleWordInfo singleinfo = null;
	/**
	 * The one or two characters being shown; filled from the intent extra "singleWord" or "value"
	 * depending on the path, and reused by the add, query and share actions.
	 */
	private String lastname = "";
	/**
	 * Prefix read from preferences key "firstname" in init and put before lastname in every
	 * displayed, scored, stored or shared name.
	 */
	private String firstName = "";
	/**
	 * Gender code taken from the last database row that had one: "1" shows the boy icon, "2" the
	 * girl icon, anything else neither. It keeps its value when a lookup finds no row.
	 */
	private String mgender = "0";
	/**
	 * Gender from the launching intent, forwarded unchanged to NameResult by the query button.
	 */
	private String mSelectGender = "0";

	/**
	 * Values typed into the birth-time dialog. They stay in these fields between uses, so an empty
	 * box reuses the previous entry, or 0 the first time.
	 */
	private int year = 0;
	private int mouth = 0;
	private int day = 0;
	private int hour = 0;
	private String wuxing;

	/**
	 * Filled by setymdh only after the stored date passes validation; the banner getters read from
	 * it afterwards.
	 */
	private CalcWuxing calcwx = new CalcWuxing();
	/**
	 * Birth stamp built by getFileData, or null when any of the four preference values is missing;
	 * null also makes the view show the underlined prompt to enter a time.
	 */
	private String mYMDH;
	private SharedPreferences sharepreferences;
	private JSONObject obj;
	
	/**
	 * The icon array and the label array are parallel, and their order fixes the positions that
	 * ClickEvent.onItemClick switches on (0 to 5).
	 */
	GridMenu.MenuBodyAdapter bodyAdapter = 
				new GridMenu.MenuBodyAdapter(this, new int[]{R.drawable.sharemenu_sina_weibo,
							                                 R.drawable.sharemenu_tx_weibo,
							                                 R.drawable.sharemenu_mail,
							                                 R.drawable.sharemenu_sms,
							                                 R.drawable.sharemenu_wx_friend,
							                                 R.drawable.sharemenu_wx_circl
																},
											 new String[]{"新浪微博",
							                              "腾讯微博",
							                              "邮件",
							                              "短信",
							                              "微信亲友",
							                              "微信朋友圈"});
	
	
    /**
     * The layout must be set before init, because every findViewById in init depends on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.name_content);
        
        init();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        trackOmniturePageView("NameExplanation");
    };
    
    /**
     * Back is intercepted so that leaving always goes through back(), which returns the banner
     * state as the result instead of just finishing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Sends RESULT_OK with "hideWXBanner" so the previous screen can keep the same fold state, and
     * a later NameContentActivity can restore it in showWuXingBanner.
     */
    private void back(){
        Intent intent = new Intent();
        intent.putExtra("hideWXBanner", hideWXBanner());
        setResult(RESULT_OK, intent);
        finish();
    }
    
    
    /**
     * True whenever the expanded banner rl_unfold is not VISIBLE, whether folded or GONE, so it
     * can only be called after initView has assigned rl_unfold.
     */
    public boolean hideWXBanner()
    {
        return rl_unfold.getVisibility()!=RelativeLayout.VISIBLE;
    }
    
    /**
     * Order matters: the popup view must exist before initView looks up its buttons, and firstName
     * and the views must be ready before showNameData writes names into them.
     */
    private void init(){
	initHeader("个性起名");
	initPopup();
	sharepreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	firstName = sharepreferences.getString("firstname", "");
	initView();
	showNameData();
    }
    
    /**
     * Acts only when the caller passed "hideWXBanner": true shows the folded bar, false shows the
     * expanded banner. Without the extra, the state set in initView stays.
     */
    private void showWuXingBanner()
    {
	Bundle bundle = getIntent().getExtras();
	if(bundle != null)
	{
	    if(bundle.containsKey("hideWXBanner"))
	    {
		if(bundle.getBoolean("hideWXBanner", false))
		{
		    // 收起五行信息栏
		    rl_unfold.setVisibility(RelativeLayout.GONE);
		    rl_fold.setVisibility(RelativeLayout.VISIBLE);
		}
		else
		{
		    rl_unfold.setVisibility(RelativeLayout.VISIBLE);
		    rl_fold.setVisibility(RelativeLayout.GONE);
		}
	    }
	}
    }
    
    /**
     * The popup holds the add, query, share and go-to-list buttons. A background drawable with
     * outside-touchable and focusable lets a tap outside or the back key close it.
     */
    private void initPopup(){
	
	mpopview = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
	mpop = new PopupWindow(mpopview,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
	mpop.setBackgroundDrawable(new BitmapDrawable());
	mpop.setOutsideTouchable(true);
	mpop.setFocusable(true); 
	
    }
    
    /**
     * Return goes through back() so the result is set. Home starts MainGridActivity and leaves
     * this activity on the stack.
     */
    private void initHeader(String title){
	TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
	headerTitle.setText(title);
	
	ImageButton headerBtnReturn = (ImageButton) findViewById(R.id.headerimageButton_return);
	ImageButton headerBtnHome = (ImageButton) findViewById(R.id.headerimageButton_home);
	
	headerBtnReturn.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		back();
	    }
	});
	
	headerBtnHome.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		Intent intent = new Intent(NameContentActivity.this, MainGridActivity.class);
		startActivity(intent);
	    }
	});
    }
    
    /**
     * Finds both panels' widgets and sets the listeners routed to onClick. It then reads the
     * stored birth data, and when the data is complete and valid, fills the element banner.
     */
    private void initView() {
	single_content = findViewById(R.id.single_content);
	double_content = findViewById(R.id.double_content);
	error_content = findViewById(R.id.error_content);
	
	name_s = (TextView)findViewById(R.id.single_name);
	name_spell = (TextView)findViewById(R.id.single_spell);
	name_explain = (TextView)findViewById(R.id.single_explain);
	name_pronou = (TextView)findViewById(R.id.single_pronou);
	name_wuxing = (TextView)findViewById(R.id.single_wuxing);
	name_strokes = (TextView)findViewById(R.id.single_strokes);
	name_scorewuge = (TextView)findViewById(R.id.single_scorewuge);
	name_scorewuxing = (TextView)findViewById(R.id.single_scorewuxing);
	name_scoretotal = (TextView)findViewById(R.id.single_total);
	name_wugeall = (TextView)findViewById(R.id.single_wugeall);
	name_tianDes = (TextView)findViewById(R.id.single_tianDes);
	name_diDes = (TextView)findViewById(R.id.single_diDes);
	name_renDes = (TextView)findViewById(R.id.single_renDes);
	name_waiDes = (TextView)findViewById(R.id.single_waiDes);
	name_zongDes = (TextView)findViewById(R.id.single_zongDes);
	name_renYun = (TextView)findViewById(R.id.single_renYun);
	name_diYun = (TextView)findViewById(R.id.single_diYun);
	name_waiYun = (TextView)findViewById(R.id.single_waiYun);
	name_zongYun = (TextView)findViewById(R.id.single_zongYun);
	name_trd = (TextView)findViewById(R.id.single_trd);
	name_rd = (TextView)findViewById(R.id.single_rd);
	name_tr = (TextView)findViewById(R.id.single_tr);
	name_rw = (TextView)findViewById(R.id.single_rw);
	imageGender = (ImageView)findViewById(R.id.img_gender);
	mJiming = (LinearLayout)findViewById(R.id.jimingpingce_view);
	
	whatiswuxing =(TextView)findViewById(R.id.whatiswuxing);
	whatiswuxing.setOnClickListener(this);
	inputtime = (TextView)findViewById(R.id.single_input);
	inputtime.setOnClickListener(this);
	no_word = (TextView)findViewById(R.id.no_word);
	no_double_word = (TextView)findViewById(R.id.no_double_word);
	// These buttons live inside the popup layout, not the activity layout, so initPopup must
	// already have inflated mpopview.
	pop_addbeixuan = (ImageButton)mpopview.findViewById(R.id.add_beixuan);
	pop_query_shuangzi = (ImageButton)mpopview.findViewById(R.id.query_ppsz);
	pop_sharename = (ImageButton)mpopview.findViewById(R.id.share_babyname);
	
	pop_tobeixuan = (ImageButton)mpopview.findViewById(R.id.goto_beixuan);
	
	t_name = (TextView)findViewById(R.id.d_name);
	t_name_spell = (TextView)findViewById(R.id.d_name_spell);
	t_name_explain = (TextView)findViewById(R.id.d_name_explain);
	t_name_wuxing = (TextView)findViewById(R.id.d_name_wx);
	t_name_strokes = (TextView)findViewById(R.id.d_name_strokes);
	t_name_pronou = (TextView)findViewById(R.id.d_name_pronou);
	
	mDjiming = (LinearLayout)findViewById(R.id.d_jimingpingce_view);
	t_name_next = (TextView)findViewById(R.id.d_name_next_explain);
	t_name_pre = (TextView)findViewById(R.id.d_name_pre_plain);
	
	refresh = (Button)findViewById(R.id.refresh);
	send_now = (Button)findViewById(R.id.send_now);
	
	t_name_scorewuge = (TextView)findViewById(R.id.d_single_scorewuge);
	t_name_scorewuxing = (TextView)findViewById(R.id.d_single_scorewuxing);
	t_name_scoretotal = (TextView)findViewById(R.id.d_single_total);
	t_name_wugeall = (TextView)findViewById(R.id.d_single_wugeall);
	t_name_tianDes = (TextView)findViewById(R.id.d_single_tianDes);
	t_name_diDes = (TextView)findViewById(R.id.d_single_diDes);
	t_name_renDes = (TextView)findViewById(R.id.d_single_renDes);
	t_name_waiDes = (TextView)findViewById(R.id.d_single_waiDes);
	t_name_zongDes = (TextView)findViewById(R.id.d_single_zongDes);
	t_name_renYun = (TextView)findViewById(R.id.d_single_renYun);
	t_name_diYun = (TextView)findViewById(R.id.d_single_diYun);
	t_name_waiYun = (TextView)findViewById(R.id.d_single_waiYun);
	t_name_zongYun = (TextView)findViewById(R.id.d_single_zongYun);
	t_name_trd = (TextView)findViewById(R.id.d_single_trd);
	t_name_rd = (TextView)findViewById(R.id.d_single_rd);
	t_name_tr = (TextView)findViewById(R.id.d_single_tr);
	t_name_rw = (TextView)findViewById(R.id.d_single_rw);
	t_whatiswuxing = (TextView)findViewById(R.id.d_whatiswuxing);
	t_whatiswuxing.setOnClickListener(this);
	t_inputtime = (TextView)findViewById(R.id.d_single_input);
	t_inputtime.setOnClickListener(this);
	t_imageGender =(ImageView)findViewById(R.id.d_img_gender);
	
	imgbtnMenu = (ImageButton)findViewById(R.id.imgbtn_menu);
	imgbtnMenud = (ImageButton)findViewById(R.id.d_imgbtn_menu);
	
	refresh.setOnClickListener(this);
	send_now.setOnClickListener(this);
	pop_query_shuangzi.setOnClickListener(this);
	pop_sharename.setOnClickListener(this);
	
	pop_addbeixuan.setClickable(true);
	pop_tobeixuan.setClickable(true);
	pop_addbeixuan.setOnClickListener(this);
	pop_tobeixuan.setOnClickListener(this);
	pop_addbeixuan.setImageResource(R.drawable.o_11);
	pop_tobeixuan.setImageResource(R.drawable.o_44);
	
	imgbtnMenu.setOnClickListener(this);
	imgbtnMenud.setOnClickListener(this);
	// The share grid menu reports item taps to ClickEvent; its adapter is the six-entry
	// bodyAdapter above.
	mGridMenu = new GridMenu(this, new ClickEvent());
	mGridMenu.update();
	mGridMenu.SetBodyAdapter(bodyAdapter);
	
	
	// getFileData must run first because the check below relies on mYMDH still being null when no
	// complete birth data is stored.
	getFileData();
	/**
	 * 如果没有输入日期等信息，默认就是可输入状态
	 */
	if(mYMDH==null){
	inputtime.setVisibility(View.VISIBLE);
	String content = inputtime.getText().toString();
	content  = "<u>" + content+ "</u>";
	inputtime.setText(Html.fromHtml(content));
	name_scorewuxing.setVisibility(View.GONE);
	
	t_inputtime.setVisibility(View.VISIBLE);
	String t_content = t_inputtime.getText().toString();
	t_content  = "<u>" + t_content+ "</u>";
	t_inputtime.setText(Html.fromHtml(t_content));
	t_name_scorewuxing.setVisibility(View.GONE);
	}
	
	
	ImageView adImg = (ImageView) findViewById(R.id.image1);
	adImg.setOnClickListener(new AdImgClickListener(this, adImg));
	
	// The fold and unfold buttons toggle between the two banner layouts; hideWXBanner later
	// reports which one is showing.
	rl_fold = (RelativeLayout)findViewById(R.id.rl_fold);
	rl_unfold = (RelativeLayout)findViewById(R.id.rl_unfold);
	imageButton_fold = (ImageButton)findViewById(R.id.imageButton_fold);
	imageButton_fold.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    rl_fold.setVisibility(View.VISIBLE);
			 rl_unfold.setVisibility(View.GONE);
		}
	});
	imageButton_unfold = (ImageButton)findViewById(R.id.imageButton_unfold);
	imageButton_unfold.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		    rl_fold.setVisibility(View.GONE);
		     rl_unfold.setVisibility(View.VISIBLE);
		}
	});
	tv_bazi = (TextView)findViewById(R.id.tv_bazi);
	tv_shengxiao = (TextView)findViewById(R.id.tv_shengxiao);
	tv_wuxing = (TextView)findViewById(R.id.tv_wuxing);
	tv_wuxingque = (TextView)findViewById(R.id.tv_wuxingque);
	
	// Fills the banner only when the stored date passes setymdh, which also loads calcwx.
	// showWuXingBanner may then switch to the expanded form.
	if(setymdh())
	{
		rl_fold.setVisibility(View.VISIBLE);
		tv_bazi.setText(calcwx.getbazi());
		tv_shengxiao.setText(calcwx.getshengxiao());
		tv_wuxing.setText(calcwx.getwuxing());
		tv_wuxingque.setText(calcwx.getwuxingque());
		showWuXingBanner();
	}
    }
    
    /**
     * Re-reads the four preference values, validates them, and only on success loads calcwx; false
     * means calcwx was not updated.
     */
    private Boolean setymdh(){
		int y = 0;
		int m = 0;
		int d = 0;
		int h = 0;
		sharepreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// A missing key leaves the part at 0, which the checks below reject. A stored value that
		// is not a number throws NumberFormatException, and nothing here catches it.
		if(!sharepreferences.getString("year", "").isEmpty())y = Integer.valueOf(sharepreferences.getString("year", "").trim());
		if(!sharepreferences.getString("month", "").isEmpty())m = Integer.valueOf(sharepreferences.getString("month", "").trim());
		if(!sharepreferences.getString("day", "").isEmpty())d = Integer.valueOf(sharepreferences.getString("day", "").trim());
		if(!sharepreferences.getString("hour", "").isEmpty())h = Integer.valueOf(sharepreferences.getString("hour", "").trim());
		
		LogUtil.getInstance().v("y="+y+",m="+m+",d="+d+",h="+h);
		
		// Checks run in order and the first failure returns false. The month test groups as (m !=
		// 0 && m > 12) || m < 1, so m = 0 fails through m < 1 and m = 13 fails through the first
		// part; only 1 to 12 pass.
		if(y < 1901 || y > 2050)
		{
			return false;
		}
		else if(m != 0 && m > 12|| m < 1){
			return false;
		}
		else if(d>31||d<1){
			return false;
		}
		else if((m == 4||m == 6||m == 9||m == 11) && d>30){
			return false;
		}
		else if(y%4 != 0 && m == 2 && d > 28)
		{
			// Within the allowed years 1901 to 2050, divisibility by 4 matches the calendar leap
			// rule, because 2000 is a leap year. For example, day 29 in February is rejected for
			// 1903 and accepted for 1904.
			return false;
		}
		else if(m == 2 && d > 29)
		{
			return false;
		}
		else if(h > 23 || h < 0)
		{
			return false;
		}
		else
		{
			// Only here is calcwx given the date, so the banner getters are valid only after a
			// true return.
			calcwx.setymdh(y, m, d, h);
			return true;
		}
    }
	 /**
     * 从sp文件中读取日期
     */
    private void getFileData(){
		// Builds mYMDH only when all four values are present; otherwise mYMDH keeps its previous
		// value.
		sharepreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		String year = sharepreferences.getString("year", "");
		String month = sharepreferences.getString("month", "");
		String day = sharepreferences.getString("day", "");
		String hour = sharepreferences.getString("hour", "");
		if(!year.isEmpty() && !month.isEmpty() && !day.isEmpty() && !hour.isEmpty()){
			// The year is written unpadded, then month, day and hour are padded to two digits, and
			// "00" is appended. Month 3, day 5 and hour 8 give "030508" after the year digits,
			// followed by "00".
			String data = String.format("%1$d%2$02d%3$02d%4$02d00", Integer.valueOf(year.trim()),Integer.valueOf(month.trim()),Integer.valueOf(day.trim()),Integer.valueOf(hour.trim()));
			mYMDH = data;
			LogUtil.getInstance().v("data="+String.format("%1$d%2$02d%3$02d%4$02d00", Integer.valueOf(year.trim()),Integer.valueOf(month.trim()),Integer.valueOf(day.trim()),Integer.valueOf(hour.trim())));
		
		}
    }
	
    /**
     * Dispatches on the intent action. A single-character action with a name longer than one
     * character matches no later branch except the last, and so ends in errView.
     */
    private void showNameData()
    {
    	SingleWordInfo firstinfo = null;
    	SingleWordInfo secondinfo = null;
	DoubleWordInfo doubleinfo = null;
	
	Intent in = getIntent();
	Bundle bundle = in.getExtras();
	lastname = bundle.getString("singleWord");
	mSelectGender =  bundle.getString("gender");
	wuxing = bundle.getString("wuxing");
	
	if((in.getAction().equals("com.fenvetix.singledata")) && (lastname.length() == 1))
	{
	    SingleWordDao singleWordDao = new SingleWordDao(this);
	    singleinfo = singleWordDao.querySingleWord(lastname);
	    
	    if(singleinfo != null){
		setSingleData2View(singleinfo);
	    }else{
		//查不到该名字或字
		single_content.setVisibility(View.GONE);
		double_content.setVisibility(View.GONE);
		error_content.setVisibility(View.VISIBLE);
		
		no_word.setVisibility(View.VISIBLE);
	    }
	}
	else if(in.getAction().equals("com.fenvetix.doubledata"))
	{
		// The bundle was already read above, so a null bundle would have failed earlier; inside,
		// "value" replaces the earlier "singleWord".
		if(bundle != null)
		{
			SingleWordDao single = new SingleWordDao(this);
			DoubleWorldDao doub = new DoubleWorldDao(this);
			lastname = bundle.getString("value");
			// Only two-character values are handled; any other length leaves every panel as the
			// layout declared it.
			switch (lastname.length())
			{
			case 2:
				    doubleinfo = doub.queryDoubleWord(lastname);
				    if(doubleinfo == null){ //双字名表中没有：与好名列表的名字一样按单字显示
					// With no row in the two-character table, getDoubleContent re-reads "value"
					// and falls back to looking up each character on its own.
					getDoubleContent(firstinfo, secondinfo, doubleinfo);
					break;
				    }
					// Either character may be missing from the single table; setDoubleData2View
					// shows whichever is present.
					firstinfo = single.querySingleWord(doubleinfo.getFirstWord());
					secondinfo = single.querySingleWord(doubleinfo.getSecondWord());
					setDoubleData2View(lastname,firstinfo, secondinfo, doubleinfo);
					
				break;

			default:
				break;
			}
		}
		
	}else if(getIntent().getAction().equals("com.fenvetix.nicename")){
	    
	    getDoubleContent(firstinfo, secondinfo, doubleinfo);
	}
	else if(getIntent().getAction().equals("com.fenvetix.single_word"))
	{
		// Looks up one character from "value" and shows the single panel, or the error panel when
		// it is not found.
		lastname = getIntent().getExtras().getString("value");
		SingleWordDao single = new SingleWordDao(this);
		firstinfo = single.querySingleWord(lastname);
		if(firstinfo != null){
		    setSingleData2View(firstinfo);
		}else{
		    errView(); //查不到该字
		}
	}
	else if(getIntent().getAction().equals("com.fenvetix.bestnameboy2namecontent")){
	    
	    getDoubleContent(firstinfo, secondinfo, doubleinfo);
	}
	else if(getIntent().getAction().equals("com.fenvetix.errorview"))
	{
		// Uses the error panel but swaps the not-found message for the two-character variant.
		errView();
		no_word.setVisibility(View.GONE);
		no_double_word.setVisibility(View.VISIBLE);
		
	}else{
	    // Any other action shows the error panel after recording the "singleWord" extra.
	    lastname = bundle.getString("singleWord");
	    errView();
	}
	
	
    }
    /**
     * Fills the double panel when only one of two characters has single-table data. The heading
     * still shows the full name, while spelling, element, strokes and pronunciation come from that
     * one character.
     */
    private void setSingle2View(SingleWordInfo firstinfo,DoubleWordInfo doubleinfo){
	
    	t_name.setText(firstName + lastname);
		t_name_spell.setText(t_spell+""+ firstinfo.getSpell());
		t_name_wuxing.setText(t_wx+ loadWuxing(Integer.valueOf(firstinfo.getWuxing())));
		t_name_strokes.setText(t_strokes + ""+firstinfo.getStrokes());
		t_name_pronou.setText(t_pronou+ firstinfo.getPronounce());
		t_name_pre.setText(t_explain + "\n" + firstinfo.getSingleNM()+":"+ firstinfo.getExplain());
		
		// The combined explanation is written only when the pair row exists and its text is not
		// empty; otherwise the view keeps its layout text.
		if(doubleinfo!=null && !doubleinfo.getExplain().equals("")){
		    t_name_explain.setText(doubleinfo.getFirstWord() + doubleinfo.getSecondWord() + ":" + doubleinfo.getExplain().trim());
		}
		
		double_content.setVisibility(View.VISIBLE);
		Boolean gender = false;
		// Gender comes from the two-character table looked up by the whole lastname. If no row is
		// found, mgender keeps any earlier value.
		DoubleWorldDao dao1 = new DoubleWorldDao(this);
		DoubleWordInfo i1 = dao1.queryDoubleWord(lastname);
		if(i1 != null){
		    mgender = i1.getGender();
		}
		if(mgender.equals("1")){
		    imageGender.setImageResource(R.drawable.boy);
		    t_imageGender.setImageResource(R.drawable.boy);
		    gender = true;
		}else if(mgender.equals("2")){
		    imageGender.setImageResource(R.drawable.girl);
		    t_imageGender.setImageResource(R.drawable.girl);
		}
		setscore(firstName, lastname,true,gender);
    
    }
    
    /**
     * Fills the single panel from one character row, enables the paired-name query button, sets
     * the gender icons, and requests a score for the full name.
     */
    private void setSingleData2View(SingleWordInfo info){

		name_s.setText(firstName + info.getSingleNM());
		name_pronou.setText(t_pronou+ info.getPronounce());
		name_explain.setText(t_explain+ info.getExplain());
		name_wuxing.setText(t_wx+ loadWuxing(Integer.valueOf(info.getWuxing())));
		name_spell.setText(t_spell + replaceBlank(info.getSpell()));
		name_strokes.setText(t_strokes+ info.getStrokes());
	
	single_content.setVisibility(View.VISIBLE);
	pop_query_shuangzi.setImageResource(R.drawable.o_22);
	pop_query_shuangzi.setClickable(true);
	Boolean gender = false;
	
	// Queries the same character again only to read its gender.
	SingleWordDao dao1 = new SingleWordDao(this);
	SingleWordInfo i = dao1.querySingleWord(info.getSingleNM());
	if(i!=null)
	{
    	mgender = i.getGender();
	}
	if(mgender.equals("1")){
	    	imageGender.setImageResource(R.drawable.boy);
	    	t_imageGender.setImageResource(R.drawable.boy);
	    	gender = true;
	    }else if(mgender.equals("2")){
	    	imageGender.setImageResource(R.drawable.girl);
	    	t_imageGender.setImageResource(R.drawable.girl);
	    }
    setscore(firstName, info.getSingleNM(),false,gender);
    }
    
    /**
     * Forwards the joined surname and given name to requestScore.
     */
    private void setscore(String firstname,String lastname,Boolean isdouble,Boolean gender){
    	
    	requestScore(firstname + lastname,gender);
    }
    /**
     * Builds a GET request from the encoded name, a one-digit gender flag ("1" only for boy) and
     * the birth stamp, which is an empty string when no birth data is stored. This activity is the
     * callback, so the reply arrives in onGetHttpResult.
     */
    private void requestScore(String name,Boolean gender){
    	
    	String url;
    	
    	if(mYMDH == null){
    		url = "http://www.qimingtong.com/test4bbzxapp.do/" +stringToUnicode(name)+(gender?"1":"0")+"/"+ "";
    	}else{
    		url = "http://www.qimingtong.com/test4bbzxapp.do/" + stringToUnicode(name)+(gender?"1":"0")+"/"+ mYMDH;
    	}
    	LogUtil.getInstance().e("http = "+url);
    	
    	HttpClient client = new HttpClient(this);
    	client.request(url, null, HttpClient.HTTP_METHOD_GET, this);
    }
    /**
     * Turns each UTF-16 char into "$" plus its lowercase hex code with no padding: "A" (65)
     * becomes "$41" and a newline becomes "$a". A character outside the basic plane gives two
     * entries, one per surrogate.
     */
    public static String stringToUnicode(String string) {

        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {

	    // 取出每一个字符
	    char c = string.charAt(i);
	    int value = (int)c;
	    
	    String str = Integer.toHexString(value);
	    unicode.append("$"+str);
        }
        return unicode.toString();
    }
    
    /**
     * Fills the double panel from whichever character rows exist: both, first only, or second
     * only. With neither, only the heading name is set. Then it sets the gender icons and requests
     * a score for allname.
     */
    private void setDoubleData2View(String allname,SingleWordInfo firstinfo,SingleWordInfo secondinfo,DoubleWordInfo doubleinfo){
	
	
	t_name.setText(firstName + allname);
	
	if(firstinfo!=null && secondinfo!=null){
		
		// Spaces inside each spelling are removed first, so the single space added here is the
		// only separator between the two characters.
		t_name_spell.setText(t_spell+ replaceBlank(firstinfo.getSpell())+" " + replaceBlank(secondinfo.getSpell()));
		t_name_wuxing.setText(t_wx+ loadWuxing(Integer.valueOf(firstinfo.getWuxing()))+" " + loadWuxing(Integer.valueOf(secondinfo.getWuxing())));
		t_name_strokes.setText(t_strokes + firstinfo.getStrokes() +" " + secondinfo.getStrokes());
		t_name_pronou.setText(t_pronou+ firstinfo.getPronounce()+" " + secondinfo.getPronounce());
		t_name_pre.setText(t_explain + "\n" + firstinfo.getSingleNM().trim()+":"+firstinfo.getExplain().trim());
		t_name_next.setText(secondinfo.getSingleNM()+":"+ secondinfo.getExplain().trim());
		
		if(doubleinfo!=null && !doubleinfo.getExplain().equals("")){
		    t_name_explain.setText(allname + ":"+replaceBlank(doubleinfo.getExplain()));
		}
		
	}else if(firstinfo != null){
		t_name_spell.setText(t_spell+ replaceBlank(firstinfo.getSpell()));
		t_name_wuxing.setText(t_wx+ loadWuxing(Integer.valueOf(firstinfo.getWuxing())));
		t_name_strokes.setText(t_strokes + firstinfo.getStrokes());
		t_name_pronou.setText(t_pronou+ firstinfo.getPronounce());
		t_name_pre.setText(t_explain + "\n" + firstinfo.getSingleNM().trim()+":"+firstinfo.getExplain().trim());
		
		if(doubleinfo!=null && !doubleinfo.getExplain().equals("")){
		    t_name_explain.setText(allname + ":"+replaceBlank(doubleinfo.getExplain()));
		}
	}else if(secondinfo != null){
		t_name_spell.setText(t_spell+ replaceBlank(secondinfo.getSpell()));
		t_name_wuxing.setText(t_wx+ loadWuxing(Integer.valueOf(secondinfo.getWuxing())));
		
		t_name_strokes.setText(t_strokes + secondinfo.getStrokes());
		t_name_pronou.setText(t_pronou+ secondinfo.getPronounce());
		t_name_pre.setText(t_explain + "\n" + secondinfo.getSingleNM().trim()+":"+secondinfo.getExplain().trim());
		if(doubleinfo!=null && !doubleinfo.getExplain().equals("")){
		    t_name_explain.setText(allname + ":"+replaceBlank(doubleinfo.getExplain()));
		}
	}
	
	double_content.setVisibility(View.VISIBLE);
	Boolean gender = false;
    	DoubleWorldDao dao1 = new DoubleWorldDao(this);
    	// Looks up gender by the field lastname; both callers pass that same value as allname, so
    	// the lookup matches the displayed name.
    	DoubleWordInfo i1 = dao1.queryDoubleWord(lastname);
    	if(i1!=null){
    		mgender = i1.getGender();
    	}
    	if(mgender.equals("1")){
	    	imageGender.setImageResource(R.drawable.boy);
	    	t_imageGender.setImageResource(R.drawable.boy);
	    	gender = true;
    	}else if(mgender.equals("2")){
	    	imageGender.setImageResource(R.drawable.girl);
	    	t_imageGender.setImageResource(R.drawable.girl);
    	}
    	
	setscore(firstName, allname,true,gender);
    	
    }
    /**
     * Hides both content panels and shows the error panel with the default not-found message.
     */
    private void errView(){
	no_word.setVisibility(View.VISIBLE);
	error_content.setVisibility(View.VISIBLE);
	single_content.setVisibility(View.GONE);
	double_content.setVisibility(View.GONE);
    }
    /**
     * Information dialog whose OK button only closes it.
     */
    public void dialogShow(int messageId) {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(R.string.alert);
	builder.setMessage(messageId);
	builder.setPositiveButton(R.string.certain,
		new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog,
			    int whichButton) {
		    }
		});
	builder.create().show();
    }
    
    /**
     * Saves the displayed name with its gender to the shortlist. Gender comes from the
     * two-character table for two characters and from the single table for one, with "0" when no
     * row exists. Other lengths save no gender key.
     */
    private void addData2Base(int msg,String lastname,String firstname){
	
	ContentValues content = new ContentValues();
	content.put("firstname",firstname); 
	content.put("lastname", lastname);
	
	
	if(lastname.length() == 2){
        	DoubleWorldDao dao = new DoubleWorldDao(this);
    		DoubleWordInfo i = dao.queryDoubleWord(lastname);
    		if(i!=null){
    		    content.put("gender", i.getGender());
    		}else{
    		    content.put("gender", "0");
    		}
    		
	}
	else if(lastname.length() == 1){
        	SingleWordDao dao = new SingleWordDao(this);
        	SingleWordInfo i = dao.querySingleWord(lastname);
		if(i!=null){
		    content.put("gender", i.getGender());
		}else{
		    content.put("gender", "0");
		}
	}
    	
    	// The confirmation dialog is shown after storeData is called, whatever its outcome.
    	UserNameDao d = new UserNameDao(this);
    	d.storeData(content);
    	dialogShow(R.string.addbx);
    }
    /**
     * Request code 1000 matches the login screen started from the add button, so a successful
     * login that returns a non-blank "name" completes the pending add.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 登录界面返回时，执行
        if(RESULT_OK==resultCode&&1000==requestCode)
        {
            if(null!=data)
            {
                String name=data.getStringExtra("name");
                if(StringUtil.isNotEmptyAndBlank(name))
                {
                    // 添加到备选
                    addData2Base(R.string.addbx, lastname, firstName);
                }
            }
            
        } 
    }
    
    @Override
    public void onClick(View v) {
	
	
    	// One handler serves the panel widgets and the popup buttons; views not listed here do
    	// nothing.
    	switch (v.getId()) {
    	
    	case R.id.send_now:
			IntentUtil.lanuncherEmail1(this,lastname);
			break;
		case R.id.d_imgbtn_menu:
		case R.id.imgbtn_menu:
			// Both menu buttons toggle the same popup, shown 10 px below the tapped button.
			if(mpop.isShowing())
			{
				mpop.dismiss();
			}else
			{
				mpop.showAsDropDown(v,0,10);
			}
			break;
		case R.id.refresh:
			// Returns to the previous screen the same way as the back key, with the banner state
			// as the result.
			this.back();
		break;
    	case R.id.add_beixuan:
    	    
    	    // 如果未登录,则弹出登录窗口
            if(null==getMember())
            {
                // Adding needs a member, so without one the login screen opens; onActivityResult
                // finishes the add when it returns.
                Intent intent=new Intent(this,RegisterLoginActivity.class);
                intent.putExtra("name", lastname);
                startActivityForResult(intent,1000);
            }
            else
            {
                // 添加入备选
                addData2Base(R.string.addbx,lastname,firstName);
            }
            
	    break;
	case R.id.query_ppsz:
		// Opens the paired-name results for the current characters, using the gender that came
		// with the launching intent.
		Intent in1 = new Intent(this, NameResult.class);
			in1.setAction("com.fenvetix.namecontent2nameresult");
			Bundle bb = new Bundle();
			bb.putString("lastname", lastname);
			bb.putString("gender", mSelectGender);
			in1.putExtras(bb);
			startActivity(in1);
			break;
	case R.id.share_babyname:
		// Toggles the share grid at the bottom center of the window; the anchor view only supplies
		// the window token.
		if(mGridMenu.isShowing())
		{
			mGridMenu.dismiss();
		}else
		{
			mGridMenu.showAtLocation((View) findViewById(R.id.tv_wuxingque_title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
			break;
	case R.id.goto_beixuan:
		Intent intent6 =new Intent(this,SpareNameGridActivity.class);
		startActivity(intent6);
			break;
	case R.id.single_input:
	case R.id.d_single_input:
		inputTime();
		break;
	case R.id.whatiswuxing:
	case R.id.d_whatiswuxing:
		// Opens an explanation page in BabyNameThinking with the given title.
		skipIntent("http://www.qimingtong.com/mobileknowledge/3", "什么是五格");
		break;
	}
    }
    /**
     * Shows a dialog for entering birth year, month, day and hour. On valid input it saves them,
     * reloads the name data with the new stamp, and shows the expanded banner.
     */
    private void inputTime(){
	dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	
	View view = LayoutInflater.from(this).inflate(R.layout.input_time_dialog, null);
	view.setBackgroundResource(R.drawable.headgb);

	editY = (EditText)view.findViewById(R.id.editText_year);
	editM = (EditText)view.findViewById(R.id.editText_mouth);
	editD = (EditText)view.findViewById(R.id.editText_day);
	editH = (EditText)view.findViewById(R.id.editText_hour);
	Button reset = (Button)view.findViewById(R.id.reset);
	Button  centain= (Button)view.findViewById(R.id.centain);
	// Clears only the boxes; the saved fields keep their values until the confirm button reads the
	// boxes again.
	reset.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			editY.setText("");
			editM.setText("");
			editD.setText("");
			editH.setText("");
		}
	});
	centain.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// An empty box leaves the field unchanged. A box that cannot be parsed as a number
			// throws NumberFormatException in this click handler.
			if(!editY.getText().toString().isEmpty())year = Integer.valueOf(editY.getText().toString().trim());
			if(!editM.getText().toString().isEmpty())mouth = Integer.valueOf(editM.getText().toString().trim());
			if(!editD.getText().toString().isEmpty())day = Integer.valueOf(editD.getText().toString().trim());
			if(!editH.getText().toString().isEmpty())hour = Integer.valueOf(editH.getText().toString().trim());
			
			// Uses the same checks and order as setymdh, but shows a message for the first failed
			// check instead of returning false.
			if(year < 1901 || year > 2050){
				dialogShow("年应在1901—2050之间。请重新输入");
			}
			else if(mouth != 0 && mouth > 12|| mouth < 1){
				dialogShow("月应在1与12之间。");
			}
			else if(day>31||day<1){
				dialogShow("日应在1与31之间。");
			}
			else if((mouth == 4||mouth == 6||mouth == 9||mouth == 11) && day>30){
				dialogShow(mouth+"月只有30天。");
			}
			else if(year%4 != 0&&mouth == 2 && day > 28){
				dialogShow(year+"年是平年，2月只有28天。");
			}
			else if(mouth == 2 && day > 29){
				dialogShow(year+"年是闰年，2月只有29天。");
			}
			else if(hour > 23 || hour < 0){
				dialogShow("时应在0与23之间。");
			}
			else{
				// Saving must come before getFileData so mYMDH is rebuilt from the new values.
				// showNameData then queries the database again and sends a new score request that
				// includes the stamp.
				setFileData(year+"", mouth+"", day+"", hour+"");
				getFileData();
				showNameData();
				dialog.dismiss();
				// setymdh re-reads the values just saved; since they passed the same checks, it
				// loads calcwx for the banner.
				if(setymdh())
				{
					rl_unfold.setVisibility(View.VISIBLE);
					tv_bazi.setText(calcwx.getbazi());
					tv_shengxiao.setText(calcwx.getshengxiao());
					tv_wuxing.setText(calcwx.getwuxing());
					tv_wuxingque.setText(calcwx.getwuxingque());
				}
			}
		}
	});
	dialog.setContentView(view);
	dialog.show();
    }
    /**
     * Each value is written and committed separately as its decimal string, so getFileData and
     * setymdh can parse it back with Integer.valueOf.
     */
    private void setFileData(String year,String month,String day,String hour)
    {
		sharepreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		sharepreferences.edit().putString("year", year).commit();
    	
		sharepreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		sharepreferences.edit().putString("month", month).commit();
    	
		sharepreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		sharepreferences.edit().putString("day", day).commit();
    	
		sharepreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		sharepreferences.edit().putString("hour", hour).commit();
    }
    /**
     * Same as the resource-id version, but takes the message as text.
     */
    public void dialogShow(String message) {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(R.string.alert);
	builder.setMessage(message);
	builder.setPositiveButton(R.string.certain,
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
			    int whichButton) {
		    }
		});
	builder.create().show();
    }
    
    /**
     * Shows a two-character name from "value". The incoming arguments are overwritten before use.
     * When the pair row exists, its two characters are looked up; otherwise the first two
     * characters of the value are looked up directly.
     */
    private void getDoubleContent(SingleWordInfo firstinfo,SingleWordInfo secondinfo,DoubleWordInfo doubleinfo){
	lastname = getIntent().getExtras().getString("value");
	DoubleWorldDao doub = new DoubleWorldDao(this);
	SingleWordDao single = new SingleWordDao(this);
	
	DoubleWordInfo info = doub.queryDoubleWord(lastname);
	
	// With a pair row but neither character found in the single table, none of the branches runs
	// and no panel is changed.
	if(info!=null){
	    
	    firstinfo = single.querySingleWord(info.getFirstWord());
	    secondinfo = single.querySingleWord(info.getSecondWord());
	    
	    if(firstinfo!=null && secondinfo!=null){
		    setDoubleData2View(lastname, firstinfo, secondinfo, info);
		}
		else if (firstinfo != null){
		    setSingle2View(firstinfo, info);
		}
		else if (secondinfo != null){
		    setSingle2View(secondinfo, info);
		}
		
	}
	else{
	    
	    // substring(0, 1) needs a non-empty value; a one-character value skips the second lookup
	    // and can only reach the single-character or error view.
	    firstinfo = single.querySingleWord(lastname.substring(0, 1));
	    
	    if(lastname.length() > 1){
		secondinfo = single.querySingleWord(lastname.substring(1, 2));
	    }
	    
	    if(firstinfo!=null && secondinfo!=null){
	    setDoubleData2View(lastname, firstinfo, secondinfo, info);
	    }
	    else if(firstinfo!=null){
		setSingle2View(firstinfo, info);
	    }
	    else if(secondinfo!=null){
		setSingle2View(secondinfo, info);
	    }
	    else{
		errView();
	    }
	    
	}
    }
    
    /**
     * Maps the stored element code 1 to 5 to its character; any other code gives an empty string,
     * so the label shows with nothing after it.
     */
    private String loadWuxing(int num){
	String wuxing = "";
		switch (num) {
		case 4:
			wuxing = "火";
			break;
		case 5:
			wuxing = "土";
			break;
		case 2:
			wuxing = "木";
			break;
		case 3:
			wuxing = "水";
			break;
		case 1:
			wuxing = "金";
			break;
		default:
			break;
		}
	return wuxing;
    }
	/**
	 * Removes every whitespace character, so "a b\n" becomes "ab". The input is logged before the
	 * change.
	 */
	private String replaceBlank(String str) {
    	Pattern p = Pattern.compile("\\s|\t|\r|\n|\b");
    	LogUtil.getInstance().i("before:"+str);
    	Matcher m = p.matcher(str);
    	String after = m.replaceAll("");
    	return after;
    }
	
	/**
	 * The "fanye" flag is always false from here.
	 */
	private void skipIntent(String link, String title) {
		Intent in = new Intent(this, BabyNameThinking.class);
		Bundle b = new Bundle();
		b.putString("link", link);
		b.putString("title", title);
		b.putBoolean("fanye", false);
		in.putExtras(b);
		startActivity(in);
	}
	
	/**
	 * Called with the reply to the request sent in requestScore.
	 */
	@Override
	public void onGetHttpResult(HttpResult httpResult) {
	    
	    paserResult(httpResult.getResult());
	}
	
	/**
	 * Parses the score reply and writes it to the single and double panels at once, whichever
	 * panel is showing.
	 */
	private void paserResult(String result){
	    
	    try {
		LogUtil.getInstance().i("result = "+result);
		JSONObject jsonObject = new JSONObject(result);
		LogUtil.getInstance().e("single_content.getVisibility() = "+single_content.getVisibility());
		
		// optString returns an empty string for a missing key, so an absent field shows its label
		// with nothing after it.
		String val = jsonObject.optString("value");
		String scoreWuge = jsonObject.optString("scoreWuge");
		String scoreWuxing = jsonObject.optString("scoreWuxing");
		String scoreTotal = jsonObject.optString("scoreTotal");
		String tian = jsonObject.optString("tian");
		String di = jsonObject.optString("di");
		String ren = jsonObject.optString("ren");
		String wai = jsonObject.optString("wai");
		String zong = jsonObject.optString("zong");
		String tianDes = jsonObject.optString("tianDes");
		String diDes = jsonObject.optString("diDes");
		String renDes = jsonObject.optString("renDes");
		String waiDes = jsonObject.optString("waiDes");
		String zongDes = jsonObject.optString("zongDes");
		String renYun = jsonObject.optString("renYun");
		String diYun = jsonObject.optString("diYun");
		String waiYun = jsonObject.optString("waiYun");
		String zongYun = jsonObject.optString("zongYun");
		String trd = jsonObject.optString("trd");
		String rd = jsonObject.optString("rd");
		String tr = jsonObject.optString("tr");
		String rw = jsonObject.optString("rw");
		

		// A score is shown only when it is neither blank nor "0"; any shown score reveals the
		// score sections.
		if(scoreWuge != null && !"".equals(scoreWuge.trim()) && scoreWuge!=null && !"0".equals(scoreWuge.trim())){
			name_scorewuge.setText(scoreWuge);
			t_name_scorewuge.setText(scoreWuge);
			mJiming.setVisibility(View.VISIBLE);
			mDjiming.setVisibility(View.VISIBLE);
		}
		
		// An element score replaces the input prompt with the value, reversing the state initView
		// set when no birth data existed.
		if(scoreWuxing != null && !"".equals(scoreWuxing.trim()) && !"0".equals(scoreWuxing.trim())){
			name_scorewuxing.setVisibility(View.VISIBLE);
			t_name_scorewuxing.setVisibility(View.VISIBLE);
			inputtime.setVisibility(View.GONE);
			t_inputtime.setVisibility(View.GONE);
			name_scorewuxing.setText(scoreWuxing);
			t_name_scorewuxing.setText(scoreWuxing);
			mJiming.setVisibility(View.VISIBLE);
			mDjiming.setVisibility(View.VISIBLE);
		}
		
		if(scoreTotal != null && !"".equals(scoreTotal.trim()) && !"0".equals(scoreTotal.trim())){
			name_scoretotal.setText(scoreTotal);
			t_name_scoretotal.setText(scoreTotal);
			mJiming.setVisibility(View.VISIBLE);
			mDjiming.setVisibility(View.VISIBLE);
		}
		// The message shows only when no score, in this reply or an earlier one, has made the
		// sections visible.
		if(mJiming.getVisibility() != View.VISIBLE && mDjiming.getVisibility() != View.VISIBLE)
		{
			showToastMsg("该名字暂时无法提供五格信息");
		}
		// Joins the five values with their labels and single spaces: tian "12" and ren "20" give
		// "天格:12 人格:20" followed by the di, wai and zong parts.
		name_wugeall.setText(t_tian + tian +" "+ t_ren + ren+" "+ t_di + di +" "+t_wai + wai +" "+ t_zong + zong);
		name_tianDes.setText(t_tianDes + tianDes);
		name_diDes.setText(t_diDes + diDes);
		name_renDes.setText(t_renDes + renDes);
		name_waiDes.setText(t_waiDes + waiDes);
		name_zongDes.setText(t_zongDes + zongDes);
		name_renYun.setText(t_renYun + renYun);
		name_diYun.setText(t_diYun + diYun);
		name_waiYun.setText(t_waiYun + waiYun);
		name_zongYun.setText(t_zongYun + zongYun);
		name_trd.setText(t_trd + trd);
		name_rd.setText(t_rd + rd);
		name_tr.setText(t_tr + tr);
		name_rw.setText(t_rw + rw);
		
		LogUtil.getInstance().e("single_content.getVisibility() = "+name_zongDes.getVisibility());
		
		t_name_wugeall.setText(t_tian + tian +" "+ t_ren + ren+" "+ t_di + di +" "+t_wai + wai +" "+ t_zong + zong);
		t_name_tianDes.setText(t_tianDes + tianDes);
		t_name_diDes.setText(t_diDes + diDes);
		t_name_renDes.setText(t_renDes + renDes);
		t_name_waiDes.setText(t_waiDes + waiDes);
		t_name_zongDes.setText(t_zongDes + zongDes);
		t_name_renYun.setText(t_renYun + renYun);
		t_name_diYun.setText(t_diYun + diYun);
		t_name_waiYun.setText(t_waiYun + waiYun);
		t_name_zongYun.setText(t_zongYun + zongYun);
		t_name_trd.setText(t_trd + trd);
		t_name_rd.setText(t_rd + rd);
		t_name_tr.setText(t_tr + tr);
		t_name_rw.setText(t_rw + rw);
		
		LogUtil.getInstance().i("请求结果为-->"+val);
	} catch (Exception e) {
		// Invalid JSON or any failure while writing views ends here; views written before the
		// failure keep the new text and the rest keep their old text.
		e.printStackTrace();
	}
	}
	
	
	/**
	 * Handles taps on the share grid; each position matches the same index in bodyAdapter.
	 */
	class ClickEvent implements AdapterView.OnItemClickListener
    {

	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3)
	{
	    LogUtil.getInstance().i(" BodyClickEvent implements OnItemClickListener "+position);
	    String sex;
	    // The suitability text comes from mgender, so it reflects the last gender a database
	    // lookup found, or "都可以" when none was found.
	    if(mgender.equals("1"))
	    {
		sex = "适合男孩";
	    }
	    else if(mgender.equals("2"))
	    {
		sex = "适合女孩";
	    }
	    else
	    {
		sex = "都可以";
	    }
	    // Positions 0, 1, 4 and 5 go through the generic share with a share-type constant; 2 uses
	    // email and 3 uses SMS.
	    switch(position)
	    {
	    case 0:// 新浪微博
		IntentUtil.shareNameByOther(NameContentActivity.this, firstName + lastname, sex, ShareActivity.SHARETYPE_SINA_WEIBO);
		break;
	    case 1:// 腾讯微博
		IntentUtil.shareNameByOther(NameContentActivity.this, firstName + lastname, sex, ShareActivity.SHARETYPE_TENGXUN_WEIBO);
		break;
	    case 2:// 邮件
		IntentUtil.shareNameByEmail(NameContentActivity.this, firstName + lastname, sex);
		break;
	    case 3:// 短信
		IntentUtil.shareNameBySMS(NameContentActivity.this, firstName + lastname, sex);
		break;
	    case 4:// 微信亲友
		IntentUtil.shareNameByOther(NameContentActivity.this, firstName + lastname, sex, ShareActivity.SHARETYPE_WEIXIN);
		break;
	    case 5:// 微信朋友圈
		IntentUtil.shareNameByOther(NameContentActivity.this, firstName + lastname, sex, ShareActivity.SHARETYPE_WEIXIN_QUAN);
		break;
	    default:
		break;
	    }
	    // Closes the menu after any tap, including positions outside 0 to 5.
	    mGridMenu.dismiss();
	}

    }
}
