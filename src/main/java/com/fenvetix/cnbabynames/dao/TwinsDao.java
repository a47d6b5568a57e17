/*
 * Reads twin-name pairs from the shared SQLite database into Twins beans, with one query method
 * per table. Each method checks that the DBUtils connection is open, reads every row of its table
 * with a plain select, and copies nameOne, nameTwo and explin into a new bean. The girl and boy
 * queries copy names as stored, while the mixed query also derives a gender code for each name and
 * strips the marker text. On a closed database or any exception, the list built so far is
 * returned, so callers get an empty or partial list, never null.
 */
package com.fenvetix.cnbabynames.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.cnbabynames.bean.Twins;
import com.fenvetix.cnbabynames.util.DBUtils;

import java.util.ArrayList;
import java.util.List;

public class TwinsDao {
	/**
	 * Connection obtained from the DBUtils singleton; every query checks isOpen on it before
	 * running.
	 */
	private SQLiteDatabase mSQLiteDatabase;

	public TwinsDao(Context context) {
		mSQLiteDatabase = DBUtils.getInstance().getDB();
	}

	/*  获取 所有女名双胞胎姓名 */
	public List<Twins> queryTwinsGirl() {
		List<Twins> list = new ArrayList<Twins>();
		;
		Twins twins;
		try {
			if (mSQLiteDatabase.isOpen()) {
				// No ORDER BY, so rows come back in whatever order SQLite returns them.
				String sql = "select * from articleEight ";
				Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					twins = new Twins();
					twins.setNameone(cursor.getString(cursor.getColumnIndex("nameOne")));
					twins.setNametwo(cursor.getString(cursor.getColumnIndex("nameTwo")));
					// The schema spells this column explin; a different spelling gives index -1,
					// getString throws, and the catch returns the rows read so far.
					twins.setExplain(cursor.getString(cursor.getColumnIndex("explin")));
					list.add(twins);
				}
				cursor.close();
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached with an empty list when the database is closed, or with the rows read before an
		// exception.
		return list;
	}

	/*  获取 所有男名双胞胎姓名 */
	public List<Twins> queryTwinsBoy() {
		List<Twins> list = new ArrayList<Twins>();
		;
		Twins twins;
		try {
			if (mSQLiteDatabase.isOpen()) {
				String sql = "select * from articleSeven ";
				Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					twins = new Twins();
					twins.setNameone(cursor.getString(cursor.getColumnIndex("nameOne")));
					twins.setNametwo(cursor.getString(cursor.getColumnIndex("nameTwo")));
					twins.setExplain(cursor.getString(cursor.getColumnIndex("explin")));
					list.add(twins);
				}
				cursor.close();
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/*  获取 所有双胞胎姓名 */
	public List<Twins> queryTwinsAll() {
		List<Twins> list = new ArrayList<Twins>();
		;
		Twins twins;
		String one;
		String two;
		try {
			if (mSQLiteDatabase.isOpen()) {
				String sql = "select * from articleNine ";
				Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					twins = new Twins();
					one = cursor.getString(cursor.getColumnIndex("nameOne"));
					two = cursor.getString(cursor.getColumnIndex("nameTwo"));
					// A name whose text contains 女孩名 gets gender 2, and any other name gets 1.
					if (one.contains("女孩名")) {
						twins.setGenderOne(2);
					} else {
						twins.setGenderOne(1);
					}
					if (two.contains("女孩名")) {
						twins.setGenderTwo(2);
					} else {
						twins.setGenderTwo(1);
					}
					// 去掉名字末尾的5个字符的性别标注
					twins.setNameone(one.substring(0,one.length()-5));
					// For example, a stored name of 7 characters keeps its first 2. A name shorter
					// than 5 makes substring throw, which stops the loop with the rows already
					// added.
					twins.setNametwo(two.substring(0,two.length()-5));
					twins.setExplain(cursor.getString(cursor.getColumnIndex("explin")));
					list.add(twins);
				}
				cursor.close();
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
