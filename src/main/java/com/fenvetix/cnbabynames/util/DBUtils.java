/*
 * Keeps one shared SQLite connection to "name.db" in a static field, which init opens and every
 * other method reuses. getInstance lazily builds a single instance with double-checked locking,
 * and because the handle is static, any instance made through the public constructor sees the same
 * connection. init must run before the other methods, since only checkDataBase checks for a null
 * handle. insertRandom reshuffles the randNum column, initSyncBXDB seeds the add_bx table once,
 * and checkDataBase reports whether signalName holds any rows.
 */
package com.fenvetix.cnbabynames.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.cnbabynames.bean.User;
import com.fenvetix.cnbabynames.dao.UserNameDao;

import java.util.ArrayList;

public class DBUtils {

    /**
     * Null until init runs; it may also be closed elsewhere (FileUtil.copyNamesDB closes it),
     * which is why init checks isOpen as well.
     */
    private static SQLiteDatabase sqliteDB;
    private final String DB_NAME = "name.db";

    private static volatile DBUtils instance = null;

    public DBUtils(){}

    public static DBUtils getInstance(){
        if(instance == null){
            synchronized (DBUtils.class){
                if(instance == null){
                    instance = new DBUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        // Opens the database only when there is no handle or the current one is closed, so
        // repeated calls reuse an open connection.
        if(sqliteDB == null || !sqliteDB.isOpen())
            sqliteDB = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE ,  null);

    }

    public void insertRandom(){
        try {
            if(sqliteDB.isOpen()){
                // Gives every row a new randNum value so that queries ordering by randNum, as
                // checkDataBase does, return rows in a different order; any SQL error is only
                // printed.
                sqliteDB.execSQL("update signalName set randNum=Random(*)");
                sqliteDB.execSQL("update doubleName set randNum=Random(*)");
            }
        }catch (Exception ex){ 
            ex.printStackTrace();
        }
    }



    public void initSyncBXDB() {
        boolean needSyncNames = true;
        
        // The existence check runs before the CREATE statements below, so needSyncNames is true
        // only on the call that first creates add_bx.
        Cursor cursor = sqliteDB.rawQuery("select name from sqlite_master where type='table' and name='add_bx'", null);
        while (cursor.moveToNext()) {//遍历出表名
            String name = cursor.getString(0);
            if("add_bx".equals(name)) {
                needSyncNames = false;
            }
        }
        cursor.close();
        sqliteDB.execSQL("CREATE TABLE IF NOT EXISTS  add_bx(id INT, firstname TEXT, lastname TEXT, gender INT)");
        sqliteDB.execSQL("CREATE TABLE IF NOT EXISTS  del_bx(id INT, firstname TEXT, lastname TEXT, gender INT)");
        UserNameDao dao = new UserNameDao();
        ArrayList<User> userList = dao.queryUserNameBx();
        // Seeding is skipped when the DAO returns null or an empty list, or when add_bx already
        // existed, so later calls never insert duplicates.
        if(userList==null || userList.size()<1 || !needSyncNames)
            return;
        for(User user: userList) {
            ContentValues values = new ContentValues();
            values.put("lastname", user.getSecondName());
            values.put("gender", user.getGender());
            // Only lastname and gender are written; id and firstname stay NULL in each inserted
            // row.
            sqliteDB.insert("add_bx", null, values);
        }
    }

    public String getDBpath(){
        return sqliteDB.getPath();
    }

    public SQLiteDatabase getDB(){
        return sqliteDB;
    }

    public boolean checkDataBase(){
        boolean checkFlag = false;
        if(null!=sqliteDB) {
            try {
                Cursor cursor = sqliteDB.rawQuery("select signalNM  " +
                        "from signalName order by (randNum)", new String[]{});
                LogUtil.getInstance().w("DataBase num = "+cursor.getCount());
                // Any row makes the check pass; a missing signalName table throws inside the try
                // and leaves the flag false.
                if (cursor.getCount() > 0) {
                    checkFlag = true;
                }
                cursor.close();
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        return checkFlag;
    }
}
