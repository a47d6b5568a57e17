/*
 * Keeps the user's saved names in user_bx and records each change in add_bx or del_bx, then starts
 * the SyncOptionNames service with a sync type: 3 after an addition, 2 after a deletion. Reads map
 * the firstname, lastname and gender columns into User beans, and lastname is the key for
 * existence checks and deletes. Passing false for addTodel changes only user_bx, with no journal
 * row and no service start. Only the Context constructor sets the context that startSyncService
 * uses, so an instance built without one must pass addTodel false.
 */
package com.fenvetix.cnbabynames.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.cnbabynames.bean.User;
import com.fenvetix.cnbabynames.service.SyncOptionNames;
import com.fenvetix.cnbabynames.util.DBUtils;
import com.fenvetix.cnbabynames.util.LogUtil;

import java.util.ArrayList;

public class UserNameDao {

	private SQLiteDatabase mSQLiteDatabase;
	/**
	 * Null when built with the no-argument constructor; only startSyncService reads it.
	 */
	private Context context;

	public UserNameDao(Context context) {
		this.context = context;
		mSQLiteDatabase = DBUtils.getInstance().getDB();
	}

	public UserNameDao() {
		mSQLiteDatabase = DBUtils.getInstance().getDB();
	}

	/**
	 * Returns every user_bx row as a User, or null when the database is closed or a read throws,
	 * unlike the twin queries, which return a list.
	 */
	public ArrayList<User> queryUserNameBx() {
		ArrayList<User> list = new ArrayList<User>();
		try {
			if (mSQLiteDatabase.isOpen()) {
				String sql = "select * from user_bx  ";
				Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					User user = new User();
					int index = cursor.getColumnIndex("firstname");
					user.setFirstName(cursor.getString(index));
					user.setSecondName(cursor.getString(cursor.getColumnIndex("lastname")));
					user.setGender(cursor.getString(cursor.getColumnIndex("gender")));
					list.add(user);
					LogUtil.getInstance().i(" ---query----dao- -----" + user.getSecondName());
				}
				cursor.close();
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Same mapping for any table with firstname, lastname and gender columns. The table name is
	 * concatenated into the SQL because a placeholder can't stand for a table, so it must be a
	 * bare table name.
	 */
	public ArrayList<User> queryUserName(String tableName) {
		ArrayList<User> list = new ArrayList<User>();
		try {
			if (mSQLiteDatabase.isOpen()) {
				String sql = "select * from "+tableName+"  ";
				Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					User user = new User();
					int index = cursor.getColumnIndex("firstname");
					user.setFirstName(cursor.getString(index));
					user.setSecondName(cursor.getString(cursor.getColumnIndex("lastname")));
					user.setGender(cursor.getString(cursor.getColumnIndex("gender")));
					list.add(user);
					LogUtil.getInstance().i(" ---query----dao- -----" + user.getSecondName());
				}
				cursor.close();
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void deleteUserNameBx(User u) {
		deleteUserNameBx(u, true);
	}

	public void deleteUserNameBx(User u, boolean addTodel) {

		String lastname = u.getSecondName();
		if (mSQLiteDatabase.isOpen()) {
			// Built from the passed User rather than read from the table, so the del_bx row
			// carries whatever gender the caller supplied.
			ContentValues insertData = new ContentValues();
			insertData.put("gender", u.getGender());
			insertData.put("lastname", u.getSecondName());
			
			String sql = "delete from user_bx  where lastname=?";
			// Removes every user_bx row with this lastname, not just one.
			mSQLiteDatabase.execSQL(sql, new String[] { lastname });
			 
			
			if(addTodel){
			 // Drops any pending addition for the same name, so an add followed by a delete leaves
			 // only the del_bx record.
			 mSQLiteDatabase.execSQL("delete from add_bx  where lastname=?", new String[] { lastname });
			 
			 mSQLiteDatabase.insert("del_bx", null, insertData);
			 
			 startSyncService(2);
			}

		}
	}

	public void storeData(ContentValues value, boolean addTodel) {

		if (mSQLiteDatabase.isOpen()) {
			String lastname = value.getAsString("lastname");
			// Inserts into user_bx only when no row has this lastname, so repeated stores don't
			// duplicate it. A value without a lastname is never inserted here.
			if (lastname != null && !queryUserIsExists(lastname)) {
				LogUtil.getInstance().e("lastname is exist !!! " + lastname);
				mSQLiteDatabase.insert("user_bx", null, value);
			}

			// The add_bx journal gets the row even when user_bx already held the name.
			if(addTodel){
				mSQLiteDatabase.insert("add_bx", null, value);
				startSyncService(3);
			}
		}

	}

	public void storeData(ContentValues value) {
		storeData(value, true);
	}

	/**
	 * True when tableName has at least one row with this lastname; false when none match or the
	 * database is closed.
	 */
	public boolean queryUserIsExists(String tableName, String lastname) {
		if (mSQLiteDatabase.isOpen()) {
			String sql = "select * from "+tableName+" where lastname=? ";
			Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[] { lastname });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					cursor.close();
					return true;
				}
			}
			cursor.close();
		}
		return false;
	}
	
	public boolean queryUserIsExists(String lastname) {
		if (mSQLiteDatabase.isOpen()) {
			String sql = "select * from user_bx where lastname=? ";
			Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[] { lastname });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					cursor.close();
					return true;
				}
			}
			cursor.close();
		}
		return false;
	}
	
	
	/**
	 * Passes syncType under the extra key SyncOptionNames; a null context makes startService
	 * throw.
	 */
	private void startSyncService(int syncType) {
		Intent intent = new Intent(context, SyncOptionNames.class);
		intent.putExtra("SyncOptionNames", syncType);
		context.startService(intent);
	}

}
