/*
 * Hosts a generic page with a title bar, a clickable ad image and a list of icon-and-text rows.
 * Callers fill the list through getListView, which builds it via getSimpleAdapter and initList
 * from parallel text and image-resource arrays. The title is kept in static fields, so setTitle
 * can change the header of the page that currently holds them. Calling setFlag before the
 * single-array getListView adds a standard footer row.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.listener.AdImgClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通用listView页面
 */
public class MyListViewActivity extends BaseActivity {

	/**
	 * Static so the static setTitle can reach the title view of the page that last ran initHeader.
	 */
	private static TextView headerTitle;
	private static String mtitle;
	/**
	 * Read only by getListView(String[], int[]), so setFlag has to be called before that method to
	 * take effect.
	 */
	private boolean flag = false; // 是否需要添加footerView

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_listview);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headerimageButton_return:
			finish();
			break;
		case R.id.headerimageButton_home:
			Intent intent = new Intent(MyListViewActivity.this,
					MainGridActivity.class);
			nextPage(intent);
			break;
		}
	}

	private void init() {
		// The title comes from the static mtitle, which holds whatever setTitle last stored,
		// shared by every instance.
		initHeader(mtitle);
		// 广告图片点击监听
		ImageView adImg = (ImageView) findViewById(R.id.image1);
		adImg.setOnClickListener(new AdImgClickListener(this, adImg));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		headerTitle = null; // 不再让静态字段留住已销毁页面的标题栏
	}

	/**
	 * 公共的static方法，动态设置标题
	 */
	public static void setTitle(String title) {
		mtitle = title;
		headerTitle.setText(mtitle);
	}

	/**
	 * 初始化页面标题栏
	 * 
	 * @param title
	 *            标题文本
	 */
	private void initHeader(String title) {
		headerTitle = (TextView) findViewById(R.id.tvTitle);
		headerTitle.setText(title);
		findViewById(R.id.headerimageButton_return).setOnClickListener(this);
		findViewById(R.id.headerimageButton_home).setOnClickListener(this);
	}

	/**
	 * 获取listview对象*
	 * 
	 * @param mTextId
	 *            对应布局item文字
	 * @param mImageId
	 *            对应布局item图片资源id
	 */
	public ListView getListView(String[] mTextId, int[] mImageId) {
		ListView mListView = (ListView) findViewById(R.id.listview);
		// The footer is added before setAdapter, the order older platform ListViews require for
		// footers.
		if (flag) {
			View v = LayoutInflater.from(this).inflate(R.layout.footview, null);
			mListView.addFooterView(v);
		}
		mListView.setAdapter(getSimpleAdapter(mTextId, mImageId));
		mListView.setSelector(R.drawable.list_bg);
		return mListView;
	}

	/**
	 * 设置footview标识
	 */
	public void setFlag() {
		flag = true;
	}

	/**
	 * 获取listview对象*
	 * 
	 * @param footer
	 *            footview的view
	 * @param mTextId
	 *            对应布局item文字
	 * @param mImageId
	 *            对应布局item图片资源id
	 */
	public ListView getListView(View footer, String[] mTextId, int[] mImageId) {
		ListView mListView = (ListView) findViewById(R.id.listview);
		// The caller's footer is added before the adapter is set, as in the other overload; this
		// overload sets no selector.
		mListView.addFooterView(footer);
		mListView.setAdapter(getSimpleAdapter(mTextId, mImageId));
		return mListView;
	}

	/**
	 * 绑定对象到view上
	 * 
	 * @param mTextId
	 *            对应布局item文字
	 * @param mImageId
	 *            对应布局item图片资源id
	 */
	public SimpleAdapter getSimpleAdapter(String[] mTextId, int[] mImageId) {
		// Each key is bound to the view id at the same index, so "itemImageLeft" fills the left
		// image and "itemText" fills the text view of each row.
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this,
				initList(mTextId, mImageId), R.layout.base_listview_item,
				new String[] { "itemImageLeft", "itemText", }, new int[] {
						R.id.iv_listview_left, R.id.tv_listview });
		return mSimpleAdapter;
	}

	/**
	 * 初始化页面list*
	 * 
	 * @param mTextId
	 *            对应布局item文字
	 * @param mImageId
	 *            对应布局item图片资源id
	 */
	public ArrayList<HashMap<String, Object>> initList(String[] mTextId,
			int[] mImageId) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map;
		// Rows follow the text array, so an empty text array gives an empty list.
		int size = mTextId.length;
		// A one-element image array is reused for every row: texts {"A","B","C"} with images
		// {icon} give three rows, all showing icon.
		if (mImageId.length == 1) {
			for (int i = 0; i < size; i++) {
				map = new HashMap<String, Object>();
				map.put("itemImageLeft", mImageId[0]);
				map.put("itemText", mTextId[i]);
				list.add(map);
			}
		} else {
			// Here each row takes its own image, so mImageId must be at least as long as mTextId.
			for (int i = 0; i < size; i++) {
				map = new HashMap<String, Object>();
				map.put("itemImageLeft", mImageId[i]);
				map.put("itemText", mTextId[i]);
				list.add(map);
			}
		}
		return list;
	}
}
