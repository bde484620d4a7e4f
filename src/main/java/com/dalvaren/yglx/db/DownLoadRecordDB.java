/*
 * Keeps download records in one SQLite table and reads them back column by column for a given
 * state. The three public queries share queryColumn, which filters on state and sorts by _id, so
 * their results line up index for index: names.get(i), urls.get(i) and iconUrls.get(i) describe
 * the same row, provided no row changes between the calls.
 */
package com.dalvaren.yglx.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The download records: one DownLoadRecord row a download, state 0 while it runs and 1 once done.
 */
public class DownLoadRecordDB extends SQLiteOpenHelper {

    public DownLoadRecordDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id rising, so sorting on it gives insertion order.
        db.execSQL("CREATE TABLE DownLoadRecord (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT,"
                + " iconUrl TEXT, name TEXT, date TEXT, state INTEGER, packagename TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<String> queryDownLoadNames(String state) {
        return queryColumn("name", state);
    }

    public ArrayList<String> queryDownLoadUrls(String state) {
        return queryColumn("url", state);
    }

    public ArrayList<String> queryDownLoadIconUrls(String state) {
        return queryColumn("iconUrl", state);
    }

    /** One column of the rows in the given state, in the order they were inserted. */
    private ArrayList<String> queryColumn(String column, String state) {
        ArrayList<String> values = new ArrayList<>();
        // state is bound as a query parameter, so callers pass text such as "0" or "1".
        Cursor cursor = getReadableDatabase().query("DownLoadRecord", new String[]{column},
                "state=?", new String[]{state}, null, null, "_id");
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }
}
