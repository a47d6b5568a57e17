/*
 * Turns row counts into page counts for the paged name lists, at 14 rows per page. Each public
 * method picks a count(*) statement using the same "-1" wuxing and "0" sex defaults as the list
 * queries. querySingleNum then runs that statement and rounds the count up to whole pages.
 */
package com.fenvetix.cnbabynames.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.cnbabynames.util.DBUtils;

public class PgnoDao {

	private SQLiteDatabase mSQLiteDatabase;	
	 /*
	 * 查询对应的页数
	 */
	public PgnoDao(Context context){
	DBUtils openHelper = DBUtils.getInstance();
	mSQLiteDatabase = openHelper.getDB();
}
	/**
	 * These single-character counts match gender and limerick exactly, with no gender 0 clause.
	 */
	public int querySinglePgCount(String wuxing, String sex) {
		
		String sql = "";
		int count = 0;
		if(wuxing.equals("-1") && sex.equals("0")){
			sql = "select count(*) from signalName";
			count = querySingleNum(sql,null);
		}else if(wuxing.equals("-1")){
			sql = "select count(*) from signalName where gender=?";
			count = querySingleNum(sql,new String[]{sex});
		}else if(sex.equals("0")){
			sql = "select count(*) from signalName where limerick=?";
			count = querySingleNum(sql,new String[]{wuxing});
		}else{
			sql = "select count(*) from signalName where gender=? and limerick=?";
			count = querySingleNum(sql,new String[]{sex,wuxing});
		}
		return count;
	}
	public int queryDoublePgCount(String wuxing, String sex){
		String sql = "";
		int count = 0;
		if(wuxing.equals("-1") && sex.equals("0")){
			sql = "select count(*) from doubleName";
			count = querySingleNum(sql,null);
		}else if(wuxing.equals("-1")){
			sql = "select count(*) from doubleName a where a.[gender]=?";
			count = querySingleNum(sql,new String[]{sex});
		}else if(sex.equals("0")){
			// One row is counted per matching doubleName and signalName pair, so a name
			// contributes once for each of its characters that matches.
			sql = "select count(*) from doubleName a,signalName b where  b.[limerick]=? and (a.[firstWord]=b.[signalNM] or a.[secondWord]=b.signalNM) ";
			count = querySingleNum(sql,new String[]{wuxing});
		}else{
			sql = "select count(*) from (select a.* from doubleName a,signalName b where a.firstWord = b.[signalNM] and b.[limerick] =? and a.[gender]=? union all select a.* from doubleName a, signalName b where a.[secondWord] = b.[signalNM] and b.[limerick]=? and a.[gender]=? ) c ";
			count = querySingleNum(sql,new String[]{wuxing,sex,wuxing,sex});
		}
		return count;
	}
	public int queryPPPgCount(String single)  {
		
		String sql = "select count(*) from doubleName where firstWord=? or secondWord=? ";
		int count = querySingleNum(sql,new String[]{single,single});
		return count;
	}
	/**
	 * For example, a count of 29 gives 29/14 = 2 with remainder 1, so 3 pages, while a count of 28
	 * gives exactly 2 pages.
	 */
	public int querySingleNum(String sql,String[] args){
		
		// Stays 0 when the database is closed, which gives 0 pages.
		long recSize = 0;
		if(mSQLiteDatabase.isOpen()){
		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		// count(*) yields exactly one row, so moving to the last row reaches it.
		c.moveToLast();
		recSize = c.getLong(0);
		c.close();
		}
		return recSize%14==0?(int)(recSize/14):(int)(recSize/14)+1; // 每页14条（limit ?*14,14），末页不足14条也算一页
	}
}
