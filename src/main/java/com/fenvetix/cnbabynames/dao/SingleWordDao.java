/*
 * Reads single characters from the signalName table of the shared DBUtils database. List methods
 * choose SQL from a wuxing filter, matched against the limerick column, and a sex filter, where
 * "-1" and "0" mean no filter. They pass that SQL to query, which collects the signalNM column.
 * Paged versions return 14 rows per page in stored randNum order, and querySingleWord loads one
 * character's full details into a SingleWordInfo.
 */
package com.fenvetix.cnbabynames.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.cnbabynames.bean.SingleWordInfo;
import com.fenvetix.cnbabynames.util.DBUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleWordDao {
	private SQLiteDatabase mSQLiteDatabase;	
	 /*
	 * 查询对应的单词
	 */
	public SingleWordDao(Context context){
	DBUtils openHelper = DBUtils.getInstance();
	mSQLiteDatabase = openHelper.getDB();
}
	/**
	 * Returns the signalNM value of each row, or an empty list when nothing matches. It returns
	 * null when the database is closed or the query throws.
	 */
	public List<String> query(String sql,String[] args){
		Cursor c = null;
		List<String> sinlist = new ArrayList<String>();
		try{
		if(mSQLiteDatabase.isOpen()){
			c = mSQLiteDatabase.rawQuery(sql,args);
			while(c.moveToNext()){
				int index = c.getColumnIndex("signalNM");
				String word = c.getString(index);
				sinlist.add(word);
			}
			c.close(); //关闭
			return sinlist;
		}
		}catch(Exception e){
			e.printStackTrace();
			if(c!=null)
			    c.close(); //关闭
		}
		return null;
			
	}
	public List<String> queryName(String page){
		// Page "1" becomes limit 1*14,14, which is rows 15–28 of the randNum order.
		String sql = "select signalNM  from signalName order by (randNum) limit ?*14,14";
		return  query(sql,new String[]{page});
		
	}

	public List<String> queryNameWithWuxing(String page,String wuxing){	
		String sql = "select signalNM from signalName where limerick=? order by (randNum) limit ?*14,14";
		return query(sql,new String[]{wuxing,page});
	}

	public List<String> queryNameWithSex(String page,String sex){
		// Characters with gender 0 appear whichever sex is requested.
		String sql = "select signalNM from signalName where gender=? or gender = 0 order by (randNum) limit ?*14,14";
		return query(sql,new String[]{sex,page});
	}

	public List<String> queryName(String page,String wuxing, String sex) {
		List<String> namelist = null;
	// Both arguments must be non-null. A "-1" wuxing with a "0" sex reads the whole table, a
	// single default drops only that filter, and otherwise both filters apply.
	if(wuxing.equals("-1") && sex.equals("0")){
		namelist = queryName(page);
	}else if(wuxing.equals("-1")){
		namelist = queryNameWithSex(page,sex);
	}else if(sex.equals("0")){
		namelist = queryNameWithWuxing(page,wuxing);
	}else{
		String sql = "select signalNM from signalName where limerick=? and (gender=? or gender=0) order by (randNum) limit ?*14,14";
		namelist = query(sql,new String[]{wuxing,sex,page});
	}
		return namelist;
	}
	
	/**
	 * Returns null when no row has this exact signalNM or the database is closed; otherwise it
	 * copies the first row's columns into a new SingleWordInfo. If reading a column throws, the
	 * partly filled object created before the read is returned.
	 */
	public SingleWordInfo querySingleWord(String single) {
		SingleWordInfo siginfo = null;
		Cursor c = null;
		try{
		if(mSQLiteDatabase.isOpen()){
			c = mSQLiteDatabase.rawQuery("select * from signalName where signalNM=?",new String[]{single});
			 siginfo = new SingleWordInfo();
			if(c!=null && c.moveToFirst()){

				
				siginfo.setSingleNM(single);
				
				String spell = c.getString(c.getColumnIndex("spell"));
	    		// The wuxing field is filled from the limerick column.
	    		String wuxing = c.getString(c.getColumnIndex("limerick"));
	    		String strokes = c.getString(c.getColumnIndex("strokes"));
	    		String pronounce = c.getString(c.getColumnIndex("pronounce"));
	    		String explain = c.getString(c.getColumnIndex("explain"));
	    		String gender = c.getString(c.getColumnIndex("gender"));
	    		
	    		siginfo.setSpell(spell);
	    		siginfo.setWuxing(wuxing);
	    		siginfo.setStrokes(strokes);
	    		siginfo.setPronounce(pronounce);
	    		siginfo.setExplain(explain);
	    		siginfo.setGender(gender);
	    		
				if(c!=null)
					c.close();
				
			}else{
				siginfo = null;
				if(c!=null)
					c.close();
			}
			

		  }
		}catch(Exception e){
			e.printStackTrace();
			if(c!=null)
			    c.close(); //关闭
		}
		return siginfo;
	}
	/**
	 * Unpaged versions of the queries above, returning every matching character at once.
	 */
	public List<String> queryName(){
		String sql = "select signalNM  from signalName order by (randNum)";
		return  query(sql,new String[]{});
		
	}

	public List<String> queryNameWithWuxing(String wuxing){	
		String sql = "select signalNM from signalName where limerick=? order by (randNum) ";
		return query(sql,new String[]{wuxing});
	}

	public List<String> queryNameWithSex(String sex){
		String sql = "select signalNM from signalName where gender=? or gender = 0 order by (randNum)";
		return query(sql,new String[]{sex});
	}

	/**
	 * Same branching as the paged queryName, without the limit clause.
	 */
	public List<String> queryName(String wuxing, String sex) {
		List<String> namelist = null;
	if(wuxing.equals("-1") && sex.equals("0")){
		namelist = queryName();
	}else if(wuxing.equals("-1")){
		namelist = queryNameWithSex(sex);
	}else if(sex.equals("0")){
		namelist = queryNameWithWuxing(wuxing);
	}else{
		String sql = "select signalNM from signalName where limerick=? and (gender=? or gender=0) order by (randNum)";
		namelist = query(sql,new String[]{wuxing,sex});
	}
		return namelist;
	}
}
