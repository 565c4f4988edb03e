/*
 * Keeps a privacy status string in the single-table database hires.db, reached through a lazily
 * created singleton bound to the application context. The write and read methods open and cache
 * their own database handles on first use or after closeDB. closeDB may therefore be called and
 * the helper still reused.
 */
package com.dallavo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
    private SQLiteDatabase readableDatabase;
    private SQLiteDatabase writableDatabase;
    private static DataBaseHelper dataBaseHelper;

    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    public static DataBaseHelper getInstance(Context context) {
       if (dataBaseHelper==null){
           // The application context keeps the singleton from holding on to the caller's activity.
           dataBaseHelper = new DataBaseHelper(context.getApplicationContext(), "hires.db", null, 1);
       }
        return dataBaseHelper;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are id, name and status in that order; getPrivacyStatus reads status by index 2,
        // so this order must be kept.
        String CREATETABLE = "CREATE TABLE IF NOT EXISTS Privacy (id INTEGER,name VARCHAR NOT NULL, status VARCHAR NOT NULL )";
        db.execSQL(CREATETABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    private void getReadDB() {
        if (dataBaseHelper ==null){
            return;
        }
        if (readableDatabase ==null|| !readableDatabase.isOpen()){
            readableDatabase = dataBaseHelper.getReadableDatabase();
        }
    }

    private void getWriteDB() {
        if (dataBaseHelper ==null){
            return;
        }
        if (writableDatabase ==null|| !writableDatabase.isOpen()){
            writableDatabase = dataBaseHelper.getWritableDatabase();
        }
    }


    /**
     * Adds a new row on every call, even when a privacy row already exists, and returns the new
     * row id, or -1 if the insert fails.
     */
    public long insertData(String state) {
        getWriteDB();
        //声明一个ContentValues来进行存储数据
        ContentValues contentValues = new ContentValues();
        //第二个参数是数据
        contentValues.put("name", "privacy");
        //第二个参数是数据
        contentValues.put("status", state);
        return writableDatabase.insert("Privacy", null, contentValues);
    }
    /**
     * Updates every row named privacy and returns how many changed, which is 0 when insertData has
     * not been called yet.
     */
    public long updatePrivacy(String state){
        getWriteDB();
        ContentValues values = new ContentValues();
        values.put("name", "privacy");
        values.put("status", state);
        //更新数据
        return writableDatabase.update("Privacy", values, "name=?", new String[]{"privacy"});
    }

    public String getPrivacyStatus(){
        getReadDB();
        Cursor cursor = readableDatabase.query("Privacy", null, "name=?", new String[]{"privacy"}, null, null, null);
        String status ="";
        // Each matching row overwrites status, so the last row returned wins; with no row the
        // result is the empty string.
        while (cursor.moveToNext()){
            status = cursor.getString(2);
        }
        cursor.close();
        return status;
    }

    public void closeDB(){
        if(writableDatabase !=null&& writableDatabase.isOpen()){
            writableDatabase.close();
        }
        if(readableDatabase !=null&& readableDatabase.isOpen()){
            readableDatabase.close();
        }
    }
}
