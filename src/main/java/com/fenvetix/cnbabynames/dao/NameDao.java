/*
 * Read-only access to the bundled name tables. Every query runs through query(), which collects
 * the column called name from each row, so queries on other columns alias them as name. The
 * database comes from the shared DBUtils instance, which must be initialised before a NameDao is
 * built.
 */
package com.fenvetix.cnbabynames.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.cnbabynames.util.DBUtils;

import java.util.ArrayList;
import java.util.List;

public class NameDao {

	private SQLiteDatabase mSQLiteDatabase;

	/*
	 * 查询好名精选：按首字母分组的男孩名/女孩名，适宜起名的汉字
	 */
	public NameDao(Context context) {
		// The context is not used; the handle is the one DBUtils already holds.
		mSQLiteDatabase = DBUtils.getInstance().getDB();
	}

	/**
	 * Returns an empty list, never null, when the database is closed or the query throws. args
	 * fills the ? placeholders in order and may be null when there are none.
	 */
	public List<String> query(String sql, String[] args) {
		List<String> namelist = new ArrayList<String>();
		try {
			if (mSQLiteDatabase.isOpen()) {
				Cursor c = mSQLiteDatabase.rawQuery(sql, args);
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

	/* 1200个好听男孩名，index为首字母 */
	public List<String> queryBoyName(String index) {
		return query("select name from boyName where initial=?", new String[] { index });
	}

	/* 1600个好听女孩名，index为首字母 */
	public List<String> queryGirlName(String index) {
		return query("select name from girlName where initial=?", new String[] { index });
	}

	/* 500个好听女孩名，index为首字母 */
	public List<String> queryGirl_500Name(String index) {
		return query("select name from girlName500 where initial=?", new String[] { index });
	}

	/* 适宜男宝宝起名的汉字 */
	public List<String> querySuitableBoyName() {
		// Rows with gender 0 appear both in this list and in the girl list.
		return query("select signalNM as name from signalName where gender=1 or gender=0", null);
	}

	/* 适宜女宝宝起名的汉字 */
	public List<String> querySuitableGirlName() {
		return query("select signalNM as name from signalName where gender=2 or gender=0", null);
	}
}
