/*
 * Stores favourite images in a single SQLite table through SQLiteOpenHelper, where each row gets
 * an auto-increment ID plus name, image and category text. Inserts and deletes open the writable
 * database and close it after the write. getData hands back an open cursor over every row, and the
 * caller must close it.
 */
package com.ixrinix.Images360;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "inspirit.db";
    private static final String TABLE_NAME = "inspirit";
    private static final String id = "ID";
    private static final String name = "NAME";
    private static final String image = "IMAGE";
    private static final String imagecat = "IMAGECAT";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,IMAGE TEXT,IMAGECAT TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version upgrades drop the table and recreate it, so stored favourites are discarded
        // whenever the version passed to the constructor rises.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean insertData(String name_r, String image_r,String imagecat_r) {
        SQLiteDatabase db = this.getWritableDatabase();
         ContentValues contentValues = new ContentValues();
            contentValues.put(image, image_r);
            contentValues.put(name, name_r);
            contentValues.put(imagecat, imagecat_r);
            long result = db.insert(TABLE_NAME, null, contentValues);
            db.close();

            // SQLiteDatabase.insert returns -1 when the row could not be written, which becomes
            // false here.
            if (result == -1)
                return false;
            else
                return true;

    }

    public void deleteData(String name_r) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row whose NAME equals the argument, so duplicate names are all deleted
        // together.
        db.delete(TABLE_NAME, "NAME = ?", new String[]{String.valueOf(name_r)});
        db.close();
    }
    public Cursor getData(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }
}
