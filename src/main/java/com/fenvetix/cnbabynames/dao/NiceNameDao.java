/*
 * Reads name-and-explanation pairs from two fixed tables of the shared DBUtils database into
 * NiceName objects. queryNiceName reads articleOne and queryBestName reads articleFour, and each
 * returns every row in cursor order.
 */
package com.fenvetix.cnbabynames.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.cnbabynames.bean.NiceName;
import com.fenvetix.cnbabynames.util.DBUtils;

import java.util.ArrayList;
import java.util.List;

public class NiceNameDao {
	
	private SQLiteDatabase mSQLiteDatabase;	
	
	 /*
		 * 查询优美名字
		 */
		public NiceNameDao(Context context){
			DBUtils openHelper = DBUtils.getInstance();
		    mSQLiteDatabase = openHelper.getDB();
		}
	/**
	 * Returns an empty list rather than null when the database is closed or reading fails. Rows
	 * added before a failure stay in the list.
	 */
	public List<NiceName> queryNiceName(String page){
		List<NiceName> namelist = new ArrayList<NiceName>();
		try{
			if(mSQLiteDatabase.isOpen()){
				Cursor c = mSQLiteDatabase.rawQuery("select * from articleOne ",null);
				while(c.moveToNext()){
					NiceName n = new NiceName();
					n.setName(c.getString(c.getColumnIndex("name")));
					n.setExplain(c.getString(c.getColumnIndex("explain")));
					namelist.add(n);
				}
				c.close();//关闭
				return namelist;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return namelist;
	}
	
public List<NiceName> queryBestName(){
	List<NiceName> snlist = new ArrayList<NiceName>();
	try{
		if(mSQLiteDatabase.isOpen()){
			// No paging here: the whole table is loaded in one pass.
			Cursor c = mSQLiteDatabase.rawQuery("select * from articleFour",null);
			while(c.moveToNext()){
				NiceName n = new NiceName();
				n.setName(c.getString(c.getColumnIndex("name")));
				n.setExplain(c.getString(c.getColumnIndex("explain")));
				snlist.add(n);
			}
			c.close();//关闭
			return snlist;
		}
	}catch(Exception e){
		e.printStackTrace();
	}
	return snlist;
}
}
