/*
 * Shows lists of names queried from the word DAOs as pages of twenty in a ViewPager, under a
 * banner that CalcWuxing fills from the birth date stored in preferences. init reads the query
 * settings from the launching intent. initView binds the widgets and fills the banner. calcCount
 * then runs the database query in the background, stores every matching name in alllist and builds
 * one ListView per page. Once the pager has its adapter, each page it instantiates sets the shared
 * pgno and loads its slice: page 0 at once through Data2View and the handler, later pages through
 * setData2View's AsyncTask. The progress dialog, pgno, list and pageViews are shared by these
 * paths.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.ListSubAdapter;
import com.fenvetix.cnbabynames.bean.DoubleWordInfo;
import com.fenvetix.cnbabynames.dao.DoubleWorldDao;
import com.fenvetix.cnbabynames.dao.SingleWordDao;
import com.fenvetix.cnbabynames.listener.AdImgClickListener;
import com.fenvetix.cnbabynames.util.CalcWuxing;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.widget.CustomProgressDialog;
import com.fenvetix.cnbabynames.util.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener for the previous and next buttons and for the first-open
 * instruction overlay.
 */
public class NameResult extends BaseActivity implements OnClickListener {
    private Context context;
    private ListView listview;
    private ViewPager mVpResult;
    private SharedPreferences sharedpreferences;
    /**
     * Created lazily by startProgressDialog and set back to null by stopProgressDialog, so a null
     * value means no dialog is showing.
     */
    private CustomProgressDialog progressDialog = null;
    private MyToast toast;
    private ImageButton nextbutton, prebutton;
    /**
     * Total number of matching names, set by getPageCount; it stays 0 when the query finds
     * nothing.
     */
    private int resultcount;
    private String lastname, gender, wuxing, selectTable;
    private ProgressDialog progressdialog;
    private int imageIndex;
    private ImageView imageView;
    private RelativeLayout rlInstruction;
    private ImageView ivInstruction;
    /**
     * Index of the page being loaded. instantiateItem overwrites it with each position, and the
     * handler and setData2View step it back by one when a page turns out empty.
     */
    private int pgno = 0;
    /**
     * Page count, rounded up from resultcount at twenty names per page; pageViews gets exactly
     * this many ListViews.
     */
    private int resultPageNum;
    private String bazi, shengxiao, wuxingque, wuxingis, brithdaytime;
    private SharedPreferences sharepreferences;
    private TextView tv_bazi, tv_shengxiao, tv_wuxing, tv_wuxingque;
    private RelativeLayout rl_fold, rl_unfold;
    private ImageButton imageButton_fold, imageButton_unfold;
    /**
     * Rows of up to two names for the page loaded through Data2View. setData2View later reads it
     * to tell "no results at all" apart from "past the last page".
     */
    private List<List<String>> list = new ArrayList<List<String>>();

    private CalcWuxing calcwx = new CalcWuxing();

    private ListSubAdapter adapter;
    /**
     * One ListView per result page, indexed by page number; the pager adapter adds and removes
     * these same objects.
     */
    private ArrayList<ListView> pageViews;
    /**
     * Every matching name, in query order; pages are twenty-name windows over it cut by getList.
     */
    private List<String> alllist;

    /**
     * Set only in the doubleName branch of getPageCount and passed to every ListSubAdapter; in the
     * other branches it stays null.
     */
    private List<DoubleWordInfo> mdoubleinfolist;

    private static final int FLING_MIN_DISTANCE = 120; // 移动最小距离
    private static final int FLING_MIN_VELOCITY = 200; // 移动最小速度
    GestureDetector mygesture;


    /**
     * Receives results that Data2View posts. Because messages run after the current call returns,
     * the adapter or navigation change happens after instantiateItem has finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 means a non-empty page: bind a fresh adapter to the ListView of the
                // page pgno points at when the message runs.
                case 0:
                    stopProgressDialog();
                    if (list.size() != 0 && list != null) {
                        adapter = new ListSubAdapter(NameResult.this, list, mdoubleinfolist);
                        pageViews.get(pgno).setAdapter(adapter);

                    }
                    break;
                // Message 1 means the requested slice was empty. With no names loaded at all, it
                // opens the error view in NameContentActivity and closes this screen; otherwise
                // the page lies past the end, so it shows a toast and moves pgno back.
                case 1:
                    stopProgressDialog();
                    if (list.size() == 0) {
                        Intent in = new Intent(NameResult.this, NameContentActivity.class);
                        in.setAction("com.fenvetix.errorview");
                        // Passes on whether the banner is folded, so the next screen can start in
                        // the same state.
                        in.putExtra("hideWXBanner", hideWXBanner());
                        startActivityForResult(in, 0);
                        finish();
                    } else {
                        toast.show("已经是最后一页");
                        pgno--;

                    }
                    break;
                case 2:
                    stopProgressDialog();
                    mVpResult.setAdapter(new ResoultPageAdapter());
                    mVpResult.setOnPageChangeListener(new ResultPageChangeListener());
                    mVpResult.refreshDrawableState();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because init and the methods it calls look up views
        // by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_result);
        context = this;
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records a page view on every start, not only on the first creation.
        trackOmniturePageView("SearchResult");
    }

    private void init() {
        toast = new MyToast(NameResult.this);

        // The launching action selects the query. From NameContent, selectTable is left empty, so
        // getPageCount takes its last branch and searches by lastname; the custom path passes
        // selectTable explicitly.
        if (getIntent().getAction().equals("com.fenvetix.namecontent2nameresult")) {
            Bundle b = getIntent().getExtras();
            lastname = b.getString("lastname");
            gender = b.getString("gender");
            wuxing = b.getString("wuxing");
            bazi = b.getString("bazi");
            shengxiao = b.getString("shengxiao");
            wuxingque = b.getString("wuxingque");
            wuxingis = b.getString("wuxingis");
            brithdaytime = b.getString("brithdaytime");
            selectTable = "";

        } else if (getIntent().getAction().equals("com.fenvetix.custom2nameresult")) {
            Bundle b = getIntent().getExtras();
            lastname = b.getString("lastname");
            gender = b.getString("gender");
            selectTable = b.getString("selectTable");
            wuxing = b.getString("wuxing");
            bazi = b.getString("bazi");
            shengxiao = b.getString("shengxiao");
            wuxingque = b.getString("wuxingque");
            wuxingis = b.getString("wuxingis");
            brithdaytime = b.getString("brithdaytime");

        }
        // The header must exist before initView and calcCount, since its buttons are wired here.
        initHeader("个性起名");
        initView(); // 先于后台任务：无结果时任务要读五行信息栏
        calcCount();
        // Runs last, so the overlay is shown over a screen that is already laid out.
        initrlInstruction();
    }

    private void initrlInstruction() {

        // Both preference fields open the same "userinfo" file; this one is kept so onClick can
        // record that the overlay was dismissed.
        sharedpreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        if (sharedpreferences != null) {

            // A missing key counts as "true", so the overlay appears until onClick stores "false".
            if ("true".equals(sharedpreferences.getString("NameResult_firstopen", "true"))) {
                rlInstruction = (RelativeLayout) findViewById(R.id.rl_instruction);
                ivInstruction = (ImageView) findViewById(R.id.iv_instruction);

                rlInstruction.setVisibility(View.VISIBLE);
                rlInstruction.setOnClickListener(this);

            }
        }
    }

    /**
     * Reads year, month, day and hour from "userinfo", where an empty value becomes 0, and passes
     * them to CalcWuxing only when they form a valid date. It returns false, leaving calcwx
     * unchanged, when any part is out of range.
     */
    private Boolean setymdh() {
        int y = 0, m = 0, d = 0, h = 0;
        sharepreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        if (!sharepreferences.getString("year", "").isEmpty())
            y = Integer.valueOf(sharepreferences.getString("year", "").trim());
        if (!sharepreferences.getString("month", "").isEmpty())
            m = Integer.valueOf(sharepreferences.getString("month", "").trim());
        if (!sharepreferences.getString("day", "").isEmpty())
            d = Integer.valueOf(sharepreferences.getString("day", "").trim());
        if (!sharepreferences.getString("hour", "").isEmpty())
            h = Integer.valueOf(sharepreferences.getString("hour", "").trim());
        LogUtil.getInstance().i("y=" + y + ",m=" + m + ",d=" + d + ",h=" + h);
        // Only years 1901 to 2050 are accepted. In this range the only century year is 2000, a
        // leap year, so the y % 4 test below agrees with the calendar's leap rule.
        if (y >= 1901 && y <= 2050) {
            // Together the two tests pass only months 1 to 12; a month of 0 fails m >= 1.
            if ((m == 0 || m <= 12) && (m >= 1)) {

                if (d <= 31 && d >= 1) {
                    // Days above 30 are rejected for April, June, September and November. February
                    // allows 28 days, or 29 when the year divides by 4; for example 2023-02-29 is
                    // rejected and 2024-02-29 is accepted.
                    if ((m == 4 || m == 6 || m == 9 || m == 11) && d > 30) {
                        return false;
                    } else if ((y % 4 != 0) && (m == 2) && (d > 28)) {
                        return false;
                    } else if ((m == 2) && (d > 29)) {
                        return false;
                    }
                } else {
                    return false;
                }
                // The hour must be 0 to 23; 0 is also what an empty stored hour becomes.
                if (h <= 23 && h >= 0)
                    calcwx.setymdh(y, m, d, h);
                else {
                    return false;
                }

            } else {
                return false;
            }
        } else {
            return false;

        }
        return true;
    }

    /**
     * Starts the whole load. The dialog opened here is closed either by the first page that loads,
     * or below when there is nothing to load.
     */
    private void calcCount() {
        startProgressDialog();


        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {

                LogUtil.getInstance().i("getPageCount start!!!!!");
                // The database query runs on the background thread; it fills alllist, resultcount
                // and resultPageNum, which the page views below depend on.
                getPageCount();
                LogUtil.getInstance().i("getPageCount end!!!!!");
                pageViews = new ArrayList<ListView>();
                // Creates resultPageNum empty ListViews, one per page, with no dividers and a
                // transparent cache colour hint.
                for (int i = 0; i < resultPageNum; i++) {
                    pageViews.add(new ListView(NameResult.this));
                    pageViews.get(i).setDividerHeight(0);
                    pageViews.get(i).setCacheColorHint(Color.parseColor("#00000000"));

                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {

                // Setting the adapter makes the pager instantiate its first pages, which starts
                // loading page 0's names. This therefore has to wait until pageViews and alllist
                // are ready.
                mVpResult.setAdapter(new ResoultPageAdapter());
                mVpResult.setOnPageChangeListener(new ResultPageChangeListener());
                mVpResult.refreshDrawableState();

                if (alllist == null || alllist.isEmpty()) { // 没有页可载入：不会有页来关掉进度框
                    try {
                        stopProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();


    }

    /**
     * Runs the query chosen by selectTable and leaves every matching name in alllist and the
     * derived counts in resultcount and resultPageNum.
     */
    private void getPageCount() {
        SingleWordDao singleinfo = new SingleWordDao(context);
        DoubleWorldDao doubleinfo = new DoubleWorldDao(NameResult.this);
        List<String> queryName;
        List<String> l;
        List<DoubleWordInfo> querydoublewordinfo;
        LogUtil.getInstance().i( "getPageCount selectTable = " + selectTable + ",pgno = " + pgno + ",wuxing = " + wuxing + ",gender = " + gender);
        // "signalName" queries single words by wuxing and gender; "doubleName" queries double
        // words and keeps their details for the adapter; anything else, including the empty value
        // from NameContent, queries by wuxing, gender and lastname.
        if (selectTable.equals("signalName")) {
            l = singleinfo.queryName(wuxing, gender);
            if (l != null && l.size() != 0) {
                resultcount = l.size();
            }
        } else if (selectTable.equals("doubleName")) {
            LogUtil.getInstance().i( "queryDoubleWordOnlyGender start!!!!!");
            querydoublewordinfo = doubleinfo.queryDoubleWordOnlyGender(
                    wuxing, gender);
            LogUtil.getInstance().i( "queryDoubleWordOnlyGender end!!!!!");
            mdoubleinfolist = querydoublewordinfo;
            queryName = new ArrayList<String>();
            // Takes only the name text from each DoubleWordInfo, in the same order as
            // mdoubleinfolist, so both lists share one index.
            for (int i = 0; i < querydoublewordinfo.size(); i++) {

                queryName.add(querydoublewordinfo.get(i).getDoubleNM());
            }
            l = queryName;
            if (queryName != null && queryName.size() != 0) {
                resultcount = queryName.size();
            }
        } else {
            // In this branch an empty result hands the query on to NameContentActivity with the
            // singledata action and closes this screen.
            l = doubleinfo.queryppName(wuxing, gender, lastname);
            if (l != null && l.size() != 0) {
                resultcount = l.size();
            } else {
                Intent intent = new Intent(NameResult.this,
                        NameContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("singleWord", lastname);
                bundle.putString("gender", gender);
                bundle.putString("wuxing", wuxing);
                intent.putExtras(bundle);
                intent.putExtra("hideWXBanner", hideWXBanner());

                intent.setAction("com.fenvetix.singledata");
                startActivityForResult(intent, 0);
                finish();

            }
        }
        // Rounds up. For example, 45 names give 45 / 20 = 2, and the remainder of 5 adds a third
        // page.
        resultPageNum = resultcount / 20;
        if (resultcount % 20 > 0) {
            resultPageNum++;
        }

        alllist = l;

    }

    /**
     * Cuts windows of twenty names from l but keeps none of them; no method shown in this class
     * calls it.
     */
    private void fillDataToPageView(List<String> l) {
        if (l != null) {
            for (int i = 0; i < resultPageNum; i++) {
                List<String> subList = l.subList(i * 20, (i + 1) * 20);
            }
        }
    }

    /**
     * Reuses the current dialog if one exists, so several starts before one stop share a single
     * dialog that one stop closes.
     */
    private void startProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        progressDialog.show();
    }

    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Child screens return whether the banner should be folded. When data or its extras are null,
     * the exception is caught and the banner stays as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            boolean hide = data.getExtras().getBoolean("hideWXBanner", false);
            showWuXingBanner(hide);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills and shows the banner only when setymdh accepts the stored date; otherwise the text
     * views and layouts are left as they were. hide shows the folded layout; false shows the
     * unfolded one.
     */
    private void showWuXingBanner(boolean hide) {
        LogUtil.getInstance().i( "Hide wu xing banner = " + hide);
        if (setymdh()) {
            tv_bazi.setText(calcwx.getbazi());
            tv_shengxiao.setText(calcwx.getshengxiao());
            tv_wuxing.setText(calcwx.getwuxing());
            tv_wuxingque.setText(calcwx.getwuxingque());
            if (hide) {
                rl_unfold.setVisibility(View.GONE);
                rl_fold.setVisibility(View.VISIBLE);
            } else {
                rl_unfold.setVisibility(View.VISIBLE);
                rl_fold.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        // This standalone ListView is not added to the layout; result pages use the ListViews in
        // pageViews.
        listview = new ListView(NameResult.this);
        mVpResult = (ViewPager) findViewById(R.id.resultpages);
        prebutton = (ImageButton) findViewById(R.id.imageButton_previous);
        nextbutton = (ImageButton) findViewById(R.id.imageButton_next);
        prebutton.setOnClickListener(this);
        nextbutton.setOnClickListener(this);
        rl_fold = (RelativeLayout) findViewById(R.id.rl_fold);
        rl_unfold = (RelativeLayout) findViewById(R.id.rl_unfold);
        imageButton_fold = (ImageButton) findViewById(R.id.imageButton_fold);
        // The fold and unfold buttons switch between the two banner layouts, whose visibility
        // hideWXBanner later reads.
        imageButton_fold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_fold.setVisibility(View.VISIBLE);
                rl_unfold.setVisibility(View.GONE);
            }
        });
        imageButton_unfold = (ImageButton) findViewById(R.id.imageButton_unfold);
        imageButton_unfold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_fold.setVisibility(View.GONE);
                rl_unfold.setVisibility(View.VISIBLE);
            }
        });

        tv_bazi = (TextView) findViewById(R.id.tv_bazi);
        tv_shengxiao = (TextView) findViewById(R.id.tv_shengxiao);
        tv_wuxing = (TextView) findViewById(R.id.tv_wuxing);
        tv_wuxingque = (TextView) findViewById(R.id.tv_wuxingque);

        LogUtil.getInstance().i( "calcwuxing != null bazi:" + bazi);
        // Starts unfolded. The other banner call comes when a child screen returns its fold state.
        showWuXingBanner(false);
        // The previous button stays hidden; paging back still works by swiping.
        prebutton.setVisibility(View.GONE);

        // Still 0 here, because calcCount has not run yet when initView is called.
        LogUtil.getInstance().i( "resultcount = " + resultcount + ",(resultcount/20) = " + (resultcount / 20)
                + ",resultPageNum=" + resultPageNum);
        setImageAD();


    }

    private void initHeader(String title) {
        TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
        headerTitle.setText(title);

        ImageButton headerBtnReturn = (ImageButton) findViewById(R.id.headerimageButton_return);
        ImageButton headerBtnHome = (ImageButton) findViewById(R.id.headerimageButton_home);
        // Return closes this screen; home opens MainGridActivity through the base class's
        // nextPage.
        headerBtnReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerBtnHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NameResult.this,
                        MainGridActivity.class);
                nextPage(intent);
            }
        });
    }

    /**
     * Called again on each page change and each button press, so the ad image gets a new click
     * listener every time.
     */
    private void setImageAD() {
        ImageView adImg = (ImageView) findViewById(R.id.image1);
        adImg.setOnClickListener(new AdImgClickListener(NameResult.this, adImg));


    }

    /**
     * Loads the page at pgno on a background task so the UI thread does not block; instantiateItem
     * uses it for every page except the first.
     */
    private void setData2View() {
        startProgressDialog();
        DoubleWorldDao doubleinfo = new DoubleWorldDao(NameResult.this);
        final int pgno = this.pgno; // 本任务的页：载入期间翻页会改动 this.pgno
        new AsyncTask<Void, Void, Integer>() {
            private List<List<String>> list; // 本页的名字，不与其他页的任务共用

            @Override
            protected Integer doInBackground(Void... params) {
                Integer re = null;
                // All three branches cut the same twenty-name slice from alllist. getFilesSub
                // returns at least three rows for a non-null slice, so a non-empty slice gives
                // result 0 and an empty slice gives result 1.
                if (selectTable.equals("signalName")) {

                    SingleWordDao singleinfo = new SingleWordDao(context);
                    List<String> subList;
                    subList = getList(alllist, pgno);
                    if (subList.size() != 0 && subList != null) {

                        list = getFilesSub(subList);
                        if (list.size() != 0) {
                            re = 0;
                        }
                    } else {
                        re = 1;
                    }
                } else if (selectTable.equals("doubleName")) {

                    List<String> subList;
                    subList = getList(alllist, pgno);
                    if (subList.size() != 0 && subList != null) {

                        list = getFilesSub(subList);
                        if (list.size() != 0) {
                            re = 0;
                        }
                    } else {
                        re = 1;
                    }
                } else {

                    List<String> subList;
                    subList = getList(alllist, pgno);
                    if (subList.size() != 0 && subList != null) {

                        list = getFilesSub(subList);
                        re = 0;
                    } else {
                        re = 1;
                    }
                }

                return re;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Binds the rows to this task's own page, even if the user has paged elsewhere in
                // the meantime.
                if (result != null && result == 0) {


                    if (list.size() != 0 && list != null) {
                        adapter = new ListSubAdapter(NameResult.this, list, mdoubleinfolist);
                        pageViews.get(pgno).setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                    stopProgressDialog();
                } else if (result != null && result == 1) {
                    stopProgressDialog();
                    // Reads the activity's list, filled by the first page, not this task's list:
                    // empty means nothing was ever found; otherwise this page simply lies past the
                    // end.
                    if (NameResult.this.list.size() == 0) {

                        Intent in = new Intent(NameResult.this, NameContentActivity.class);
                        in.putExtra("hideWXBanner", hideWXBanner());
                        in.setAction("com.fenvetix.errorview");
                        startActivityForResult(in, 0);
                        finish();
                    } else {
                        toast.show("已经是最后一页");
                        NameResult.this.pgno--;
                    }

                }

            }
        }.execute();

    }

    /**
     * Returns page pgno's window of twenty names, or fewer on the last page. With 45 names, page 2
     * gives indexes 40 to 45 (five names) and page 3 gives an empty list, because the start is
     * clamped to the size. The result is a subList view of listall, not a copy.
     */
    protected List<String> getList(List<String> listall, int pgno) {
        List<String> subList;
        if (listall == null) {
            return null;
        }
        if (listall.size() < (pgno + 1) * 20) {
            subList = listall.subList(Math.min(pgno * 20, listall.size()), listall.size());
        } else {
            subList = listall.subList(pgno * 20, (pgno + 1) * 20);
        }
        return subList;
    }

    /**
     * Loads page pgno on the calling thread, the UI thread when called from instantiateItem. It
     * sets the shared list and posts message 0 or 1 to the handler, which finishes the work after
     * this call returns.
     */
    private void Data2View() {
        DoubleWorldDao doubleinfo = new DoubleWorldDao(NameResult.this);
        LogUtil.getInstance().i( "Data2View selectTable = " + selectTable + ",pgno = " + pgno + ",wuxing = "
                + wuxing + ",gender = " + gender);
        if (selectTable.equals("signalName")) {

            SingleWordDao singleinfo = new SingleWordDao(context);

            LogUtil.getInstance().i( "query start!!!!!");
            List<String> subList = getList(alllist, pgno);
            LogUtil.getInstance().i( "query end!!!!!");
            if (subList.size() != 0 && subList != null) {
                list = getFilesSub(subList);
                if (list.size() != 0) {
                    handler.sendEmptyMessage(0);
                }
            } else {
                handler.sendEmptyMessage(1);
            }


        } else if (selectTable.equals("doubleName")) {
            LogUtil.getInstance().i( "query start!!!!!");
            List<String> subList = getList(alllist, pgno);
            LogUtil.getInstance().i( "query end!!!!!");
            if (subList.size() != 0 && subList != null) {
                list = getFilesSub(subList);
                if (list.size() != 0) {
                    LogUtil.getInstance().i( "-------------------one---");
                    handler.sendEmptyMessage(0);
                }
            } else {
                LogUtil.getInstance().i( "-------------------two---");
                handler.sendEmptyMessage(1);
            }
        } else {

            List<String> subList = getList(alllist, pgno);
            if (subList.size() != 0 && subList != null) {
                list = getFilesSub(subList);
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }

        }
        // Binds page pgno at once, without waiting for the handler's message 0 to rebuild the
        // adapter.
        adapter = new ListSubAdapter(NameResult.this, list, mdoubleinfolist);
        pageViews.get(pgno).setAdapter(adapter);
    }


    /**
     * Splits the names into rows of two, in order; five names give [a, b], [c, d], [e]. Each row
     * is a subList view of the input. Short results are padded with empty rows: zero or one row
     * grows to three, while two rows grow to four, because the loop bound shrinks as rows are
     * added.
     */
    public List<List<String>> getFilesSub(List<String> list) {
        if (list != null) {
            LogUtil.getInstance().i( "-----sublist---size---=" + list.size());
            List<String> sublist;
            List<List<String>> listall = new ArrayList<List<String>>();
            // 每两个名字分为一组
            for (int i = 0, j = 2; i < list.size(); i++) {
                // Only even indexes start a row, and j tracks that row's end; the last row is cut
                // short when the count is odd.
                if (i % 2 == 0) {
                    if (j > list.size()) {
                        sublist = list.subList(i, list.size());
                    } else {
                        sublist = list.subList(i, j);
                    }
                    listall.add(sublist);
                    j += 2;
                }
            }

            if (listall.size() < 3) {
                for (int i = 0; i <= (4 - listall.size()); i++) {
                    listall.add(new ArrayList<String>());
                }
            }
            return listall;
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Moves the pager one page back, or shows a toast on the first page.
            case R.id.imageButton_previous:

                setImageAD();
                if (mVpResult.getCurrentItem() > 0) {
                    LogUtil.getInstance().i( "---------pgno------nextpg------------" + pgno);
                    mVpResult.setCurrentItem(mVpResult.getCurrentItem() - 1);

                } else {
                    toast.show(R.string.firstpage);

                }
                break;
            case R.id.imageButton_next:

                setImageAD();
                // Page indexes run from 0 to resultPageNum - 1, so for three pages, Next stops at
                // index 2.
                if (mVpResult.getCurrentItem() + 1 < resultPageNum) {
                    LogUtil.getInstance().i( "---------pgno------nextpg------------" + pgno);
                    mVpResult.setCurrentItem(mVpResult.getCurrentItem() + 1);
                } else {
                    toast.show("已经是最后一页");
                }

                break;

            // Hides the overlay and stores "false", so initrlInstruction no longer shows it on
            // later openings.
            case R.id.rl_instruction:
                rlInstruction.setVisibility(View.GONE);
                if (sharedpreferences != null) {
                    sharedpreferences.edit().putString("NameResult_firstopen", "false")
                            .commit();
                }
            default:
                break;
        }
    }

    /**
     * True when the unfolded banner is not visible; passed to child screens so they can start
     * folded too.
     */
    public boolean hideWXBanner() {
        if (rl_unfold.getVisibility() == View.VISIBLE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Pages are the ListViews in pageViews themselves, so isViewFromObject compares identity, and
     * the pager's page count equals the number of ListViews.
     */
    class ResoultPageAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View v, int position, Object object) {
            LogUtil.getInstance().i( "destroyItem position = " + position + ",v" + v.toString());
            ((ViewPager) v).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View v, int position) {
            LogUtil.getInstance().i( "instantiateItem position = " + position + ",v" + v.toString());
            pgno = position;
            // 数据加载
            if (position == 0) {
                Data2View();
            } else {
                setData2View();
            }
            try {
                // A ListView can have only one parent, so it is added again only after destroyItem
                // has removed it.
                if (pageViews.get(position).getParent() == null) {
                    ((ViewPager) v).addView(pageViews.get(position), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v == object;

        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    class ResultPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            LogUtil.getInstance().i( "arg0 = " + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Shows the progress dialog for pages after the first, except the last page; with three
         * pages, only position 1 shows it. setImageAD rebinds the ad on every change.
         */
        @Override
        public void onPageSelected(int position) {
            LogUtil.getInstance().i( "onPageSelected resultcount = " + resultcount + ",position = " + position);
            if (position > 0 && resultPageNum != position + 1)
                startProgressDialog();

            setImageAD();
        }

    }

    /**
     * Return the query settings that init read from the launching intent.
     */
    public String getGender() {
        return gender;
    }

    public String getWuxing() {
        return wuxing;
    }


}
