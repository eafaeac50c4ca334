/*
 * Keeps event ids in an SQLite database of four tables sharing one schema: eId, an optional name,
 * and the insert time in milliseconds. insert() stamps each row with the current time, the readers
 * return one column ordered by that time, and the delete methods remove rows by age or by eId.
 */
package com.zalnomex.ohccharge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The events this device took part in, by table: cpi_event (CPI installs awaiting confirmation), cpi_result
 * (rewarded), error_event (refused) and inquiry_event (joined, with the event name). Each row keeps when it was
 * stored, so old rows can be dropped.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String[] TABLES = {"cpi_event", "cpi_result", "error_event", "inquiry_event"};

    public DbHelper(Context context) {
        // With version 1 and an empty onUpgrade, the tables are created once per install and never
        // altered.
        super(context, "ohc_charge.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // Table names are joined into the SQL directly; here they come only from TABLES.
            db.execSQL("CREATE TABLE " + table + " (eId TEXT NOT NULL, name TEXT, date INTEGER NOT NULL)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String table, String eId, String name) {
        ContentValues values = new ContentValues();
        values.put("eId", eId);
        values.put("name", name);
        // eId is NOT NULL, so a null eId makes insert fail and return -1 rather than throw; there
        // is no key, so duplicate rows are kept.
        values.put("date", System.currentTimeMillis());
        getWritableDatabase().insert(table, null, values);
    }

    /** The eIds stored in the table, oldest first. */
    public ArrayList<String> getEvent(String table) {
        return getColumn(table, "eId");
    }

    /** The event names stored in the table, oldest first. */
    public ArrayList<String> getEventNames(String table) {
        return getColumn(table, "name");
    }

    /** Drops the rows stored more than the given number of days ago. */
    public void deleteDate(String table, int days) {
        // The 24L makes the product a long: 7 days is 604,800,000 ms, and from 25 days an int
        // product would pass 2,147,483,647 and overflow.
        long limit = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        getWritableDatabase().delete(table, "date < ?", new String[]{String.valueOf(limit)});
    }

    public void deleteEid(String table, String eId) {
        // Removes every row with this eId, duplicates included.
        getWritableDatabase().delete(table, "eId = ?", new String[]{eId});
    }

    private ArrayList<String> getColumn(String table, String column) {
        ArrayList<String> values = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{column}, null, null, null, null, "date")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
