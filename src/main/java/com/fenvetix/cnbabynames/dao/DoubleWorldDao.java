/*
 * Reads two-character names from the doubleName table of the shared database taken from DBUtils in
 * the constructor. Most list methods build a parameterised SQL string and pass it to query, which
 * collects the doubleNM column. The SQL is chosen from wuxing, sex and single-character filters,
 * where a wuxing of "-1" and a sex of "0" mean no filter. Paged variants return 14 rows per page
 * in the order of the stored randNum column, and unpaged variants return every match.
 * queryDoubleWord and queryDoubleWordOnlyGender build DoubleWordInfo objects from their own
 * cursors.
 */
package com.fenvetix.cnbabynames.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenvetix.cnbabynames.bean.DoubleWordInfo;
import com.fenvetix.cnbabynames.util.DBUtils;

import java.util.ArrayList;
import java.util.List;

public class DoubleWorldDao {

	
	/**
	 * Shared handle from DBUtils. Each method checks isOpen first; when the database is closed,
	 * queryDoubleWordOnlyGender returns an empty list and the other methods return null.
	 */
	private SQLiteDatabase mSQLiteDatabase;	
 /*
	 * 查询对应的双字名
	 */
	public DoubleWorldDao(Context context){
	DBUtils openHelper = DBUtils.getInstance();
	mSQLiteDatabase = openHelper.getDB();
	}
	
	/**
	 * Runs sql with args bound as parameters and returns the doubleNM value of each row in cursor
	 * order. It returns an empty list when nothing matches, and null when the database is closed
	 * or the query throws. The SQL must select a column named doubleNM, because getColumnIndex
	 * looks it up by that name.
	 */
	public List<String> query(String sql,String[] args){
		Cursor c = null;
		try{
		if(mSQLiteDatabase.isOpen()){
			List<String> sinlist = new ArrayList<String>();
			 c = mSQLiteDatabase.rawQuery(sql,args);
			while(c.moveToNext()){
				int index = c.getColumnIndex("doubleNM");
				String cname = c.getString(index);			
				sinlist.add(cname);
			}
			
			c.close();//关闭
			return sinlist;
		  }
		}catch(Exception e){
			e.printStackTrace();
			if(c!=null) c.close();//关闭
		}
		return null;
			
	}

	public List<String> queryPPName(String page,String single) {
		// The page index is bound as text and multiplied by 14 in SQL to form the offset. Page "0"
		// gives rows 1–14, and page "2" gives offset 28, which is rows 29–42.
		String sql = " select doubleNM from doubleName where firstWord=? or secondWord=? order by (randNum)  limit ?*14, 14";
		return query(sql,new String[]{single,single,page});
	}

	public List<String> queryName(String page) {
		
		// Ordering by the stored randNum column gives a shuffled order that stays the same across
		// page requests, as long as randNum is unchanged.
		String sql = "select doubleNM from doubleName order by (randNum) limit ?*14,14";
		return query(sql,new String[]{page});
	}
	public List<String> queryNameWithWuxing(String page,String wuxing) {
		String sql = "select doubleNM from doubleName where  limerickOne=? or limerickTwo=? order by (randNum) limit ?*14,14";
		return query(sql,new String[]{wuxing,wuxing,page});
	}

	public List<String> queryNameWithSex(String page,String sex) {
		
		// Rows with gender 0 are included whichever sex is requested.
		String sql = "select a.[doubleNM] from doubleName a where a.[gender]=? or a.[gender]=0 order by (randNum) limit ?*14,14";
		return query(sql,new String[]{sex,page});
	}

	/**
	 * Picks one of four SQL forms. A "-1" wuxing with a "0" sex applies no filter; if only one of
	 * them is at its default, only that filter is dropped; otherwise both filters apply. Both
	 * arguments must be non-null, because equals is called on each. For example, wuxing "-1" with
	 * sex "2" goes to queryNameWithSex.
	 */
	public List<String> queryName(String page,String wuxing, String sex) {
           
		List<String> list = null;
		Log.e("wang", "wuxing = "+wuxing+",gender="+sex);
	if(wuxing.equals("-1") && sex.equals("0")){
		list = queryName(page);
	}else if(wuxing.equals("-1")){
		list = queryNameWithSex(page,sex);
	}else if(sex.equals("0")){
		list = queryNameWithWuxing(page,wuxing);
	}else{
		String sql = "select doubleNM from doubleName where  (limerickOne=? or limerickTwo=?)  and (gender =? or gender=0) order by (randNum) limit ?*14,14 ";
		list = query(sql,new String[]{wuxing,wuxing,sex,page});
	}
		
		return list;
	}


	 /**
	  * Looks up one name by exact doubleNM and copies explain, firstWord, secondWord and gender
	  * from the first matching row. It returns null when no row matches, the database is closed or
	  * the query throws.
	  */
	 public DoubleWordInfo queryDoubleWord(String doubleName) {
		 DoubleWordInfo doubleinfo = null;
			Cursor c = null;
			try{
			if(mSQLiteDatabase.isOpen()){
				 c = mSQLiteDatabase.rawQuery("select * from doubleName where doubleNM=?",new String[]{doubleName});
				 doubleinfo = new DoubleWordInfo();
				if(c!=null && c.moveToFirst()){
					
					doubleinfo.setExplain(c.getString(c.getColumnIndex("explain")));
					doubleinfo.setFirstWord(c.getString(c.getColumnIndex("firstWord")));
					doubleinfo.setSecondWord(c.getString(c.getColumnIndex("secondWord")));
					doubleinfo.setGender(c.getString(c.getColumnIndex("gender")));
					doubleinfo.setDoubleNM(doubleName);
				}else{
					doubleinfo = null;
				}
				
				
				c.close();//关闭
				return doubleinfo;
			  }
			}catch(Exception e){
				e.printStackTrace();
				if(c!=null) c.close();//关闭
			}
			return null;
	
		
	}
//查询双字名及其性别
public List<DoubleWordInfo> queryDoubleWordOnlyGender(String wuxing, String sex) {
	List<DoubleWordInfo> doubleinfolist = new ArrayList<DoubleWordInfo>();
	 DoubleWordInfo doubleinfo = null;
		Cursor c = null;
		try{
		if(mSQLiteDatabase.isOpen()){
			Log.e("wang", "wuxing = "+wuxing+",gender="+sex);
			
		if(wuxing.equals("-1") && sex.equals("0")){
				String sql ="select doubleNM,gender from doubleName order by (randNum)";
			 	 c = mSQLiteDatabase.rawQuery(sql,new String[]{});
			}else if(wuxing.equals("-1")){
				String sql = "select a.[doubleNM],a.[gender] from doubleName a where a.[gender]=? or a.[gender]=0 order by (a.randNum)";
				 c = mSQLiteDatabase.rawQuery(sql,new String[]{sex});
			}else if(sex.equals("0")){
				String sql = "select doubleNM,gender from doubleName where  limerickOne=? or limerickTwo=? order by (randNum) ";
				c = mSQLiteDatabase.rawQuery(sql,new String[]{wuxing,wuxing});
			}else{
				String sql = "select doubleNM,gender from doubleName where  (limerickOne=? or limerickTwo=?)  and (gender =? or gender=0) order by (randNum)";
				c = mSQLiteDatabase.rawQuery(sql,new String[]{wuxing,wuxing,sex});
			}
			if(c!=null){
				while(c.moveToNext()){
						doubleinfo = new DoubleWordInfo();
						doubleinfo.setGender(c.getString(c.getColumnIndex("gender")));
						doubleinfo.setDoubleNM(c.getString(c.getColumnIndex("doubleNM")));
						doubleinfolist.add(doubleinfo);
					}
			}

		  }
		if(c!=null) c.close();//关闭
		}catch(Exception e){
			e.printStackTrace();
			if(c!=null) c.close();//关闭
		}
		return doubleinfolist;
}

	/**
	 * Unpaged counterparts of the paged queries above: the same SQL without the limit clause, so
	 * every match comes back at once.
	 */
	public List<String> queryPPName(String single) {
		String sql = " select doubleNM from doubleName where firstWord=? or secondWord=? order by (randNum)";
		return query(sql,new String[]{single,single});
	}

	public List<String> queryName() {
		
		String sql = "select doubleNM from doubleName order by (randNum)";
		return query(sql,new String[]{});
	}
	public List<String> queryNameWithWuxing(String wuxing) {
		String sql = "select doubleNM from doubleName where  limerickOne=? or limerickTwo=? order by (randNum) ";
		return query(sql,new String[]{wuxing,wuxing});
	}

	public List<String> queryNameWithSex(String sex) {
		
		String sql = "select a.[doubleNM] from doubleName a where a.[gender]=? or a.[gender]=0 order by (a.randNum)";
		return query(sql,new String[]{sex});
	}

	/**
	 * Same four-way branching as the paged queryName, without paging.
	 */
	public List<String> queryName(String wuxing, String sex) {
           
		List<String> list = null;
		Log.e("wang", "wuxing = "+wuxing+",gender="+sex);
	if(wuxing.equals("-1") && sex.equals("0")){
		list = queryName();
	}else if(wuxing.equals("-1")){
		list = queryNameWithSex(sex);
	}else if(sex.equals("0")){
		list = queryNameWithWuxing(wuxing);
	}else{
		String sql = "select doubleNM from doubleName where  (limerickOne=? or limerickTwo=?)  and (gender =? or gender=0) order by (randNum)";
		list = query(sql,new String[]{wuxing,wuxing,sex});
	}
		
		return list;
	}

	/**
	 * Finds names containing the character single, optionally narrowed by wuxing and sex; here
	 * null counts as no filter, just as "-1" and "0" do. When neither argument gives a real
	 * filter, the character-only query runs, through the first branch if both are null and through
	 * the last branch otherwise. For example, wuxing null with sex "1" takes the
	 * gender-and-character query, and wuxing "3" with sex null takes the wuxing-and-character
	 * query.
	 */
	public List<String> queryppName(String wuxing, String sex, String single) {
		Log.e("wang", "queryppName wuxing = "+wuxing+",gender="+sex);

		
		List<String> list = null;
	if(wuxing==null && sex==null){//只选择了汉字
		String sql = " select doubleNM from doubleName where firstWord=? or secondWord=? order by (randNum)";
		list = query(sql,new String[]{single,single});
	}else if((wuxing!=null && !wuxing.equals("-1")) || (sex!=null && !sex.equals("0"))){
		
       if(wuxing!=null && !wuxing.equals("-1")){
    	   if(sex!=null && !sex.equals("0")){
    		   String sql = "select doubleNM from doubleName where (limerickOne=? or limerickTwo=?) and (gender =? or gender=0) and (firstWord=? or secondWord=?) order by (randNum)";
    		   list =  query(sql,new String[]{wuxing,wuxing,sex,single,single});
    	   }else{
    		   String sql = " select doubleNM from doubleName where (limerickOne=? or limerickTwo=?) and (firstWord=? or secondWord=?) order by (randNum)";
    		   list =  query(sql,new String[]{wuxing,wuxing,single,single});
    		   
    	   }
       }else{
    	   Log.e("wang", "queryppName wuxing = "+wuxing+",gender="+sex);
    	   String sql = " select doubleNM from doubleName where (gender=? or gender=0) and (firstWord=? or secondWord=?) order by (randNum)";
    	   list = query(sql,new String[]{sex,single,single});
    		   
       }
	}else{//五行和性别都不限
		String sql = " select doubleNM from doubleName where firstWord=? or secondWord=? order by (randNum)";
		list = query(sql,new String[]{single,single});
	}
		
		return list;
	}

	/**
	 * Paged twin of the method above, with identical branching. page is bound last to fill the
	 * trailing limit ?*14, 14 clause.
	 */
	public List<String> queryppName(String page,String wuxing, String sex, String single) {
		Log.e("wang", "queryppName wuxing = "+wuxing+",gender="+sex+",pageNo="+page+",single="+single);		
		List<String> list = null;
	if(wuxing==null && sex==null){//只选择了汉字
		String sql = " select doubleNM from doubleName where firstWord=? or secondWord=? order by (randNum) limit ?*14, 14";
		list = query(sql,new String[]{single,single,page});
	}else if((wuxing!=null && !wuxing.equals("-1")) || (sex!=null && !sex.equals("0"))){
		
       if(wuxing!=null && !wuxing.equals("-1")){
    	   if(sex!=null && !sex.equals("0")){
    		   String sql = "select doubleNM from doubleName where (limerickOne=? or limerickTwo=?) and (gender =? or gender=0) and (firstWord=? or secondWord=?) order by (randNum) limit ?*14, 14";
    		   list =  query(sql,new String[]{wuxing,wuxing,sex,single,single,page});
    	   }else{
    		   String sql = " select doubleNM from doubleName where (limerickOne=? or limerickTwo=?) and (firstWord=? or secondWord=?) order by (randNum) limit ?*14, 14";
    		   list =  query(sql,new String[]{wuxing,wuxing,single,single,page});
    		   
    	   }
       }else{
    	   Log.e("wang", "queryppName wuxing = "+wuxing+",gender="+sex);
    	   String sql = " select doubleNM from doubleName where (gender=? or gender=0) and (firstWord=? or secondWord=?) order by (randNum) limit ?*14, 14";
    	   list = query(sql,new String[]{sex,single,single,page});
    		   
       }
	}else{//五行和性别都不限
		String sql = " select doubleNM from doubleName where firstWord=? or secondWord=? order by (randNum) limit ?*14, 14";
		list = query(sql,new String[]{single,single,page});
	}
		
		return list;
	}
}
