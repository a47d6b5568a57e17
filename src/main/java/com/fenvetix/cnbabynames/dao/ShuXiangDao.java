package com.fenvetix.cnbabynames.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.cnbabynames.util.DBUtils;

import java.util.ArrayList;
import java.util.List;

public class ShuXiangDao {

	private SQLiteDatabase mSQLiteDatabase;

	/*
	 * 查询适合各生肖宝宝的双名
	 */
	public ShuXiangDao(Context context) {
		mSQLiteDatabase = DBUtils.getInstance().getDB();
	}

	public List<String> queryShuXiangWord(String shuxiang) {
		List<String> namelist = new ArrayList<String>();
		try {
			if (mSQLiteDatabase.isOpen()) {
				Cursor c = mSQLiteDatabase.rawQuery("select name from shuxiangName where shuxiang=?", new String[] { shuxiang });
				while (c.moveToNext()) {
					namelist.add(c.getString(c.getColumnIndex("name")));
				}
				c.close();// 关闭
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return namelist;
	}

	public List<String> querySheepWord() {
		return queryShuXiangWord("羊");
	}

	public List<String> queryHorseWord() {
		return queryShuXiangWord("马");
	}

	public List<String> queryDragonWord() {
		return queryShuXiangWord("龙");
	}

	public List<String> querySnakeWord() {
		return queryShuXiangWord("蛇");
	}
}
