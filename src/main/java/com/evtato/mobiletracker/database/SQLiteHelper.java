/*
 * Keeps tracking objects as JSON text rows in one table, temporary, of amp.db. putTemporary
 * inserts one row and putTrackingToDatabase inserts a list on a single connection. clearTemporary
 * deletes the oldest rows by _id, so rows added since a read stay. Each method opens a writable
 * database and closes it in finally; any exception is caught there and the caller gets no result
 * either way.
 */
package com.evtato.mobiletracker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtato.mobiletracker.tracking.EnumAdapterFactory;
import com.evtato.mobiletracker.tracking.Tracking;
import com.evtato.mobiletracker.util.Logger;

import java.util.List;

/**
 * Sqlite 관련 help class
 */
public class SQLiteHelper extends SQLiteOpenHelper {

	private final String TAG = "SQLiteHelper";
	
	private Gson mGson;
	
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "amp.db";
	
	// Table name
	public static final String TABLE_TEMPORARY = "temporary";
	
	// Table Columns names
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_DATA = "data";
	
	// Logger
	private Logger LOG = Logger.getInstance();
	
	public SQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapterFactory(new EnumAdapterFactory());
		// The enum adapter factory shapes how enum fields are written, so stored rows should be
		// read back with a Gson built the same way.
		mGson = builder.create();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LOG.i(TAG, "onCreate(db)");		
		// An INTEGER PRIMARY KEY is SQLite's rowid, so each new row gets an id above the current
		// largest, and ordering by _id matches insertion order.
		db.execSQL("CREATE TABLE " + TABLE_TEMPORARY + "(" + COLUMN_ID + " INTEGER PRIMARY KEY ASC, " + COLUMN_DATA + " TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LOG.i(TAG, "onUpgrade(db)");
		// Dropping the table discards every stored row before it is recreated empty; this only
		// runs when DATABASE_VERSION is raised.
		db.execSQL("DROP TABLE " + TABLE_TEMPORARY);
		onCreate(db);
	}
	
	public synchronized void putTemporary(Tracking tracking) {
		LOG.i(TAG, "putTemporary(tracking)");
		SQLiteDatabase sqldb = null;
		try {
			sqldb = getWritableDatabase();
			ContentValues temporary = new ContentValues();
			temporary.put(COLUMN_DATA, mGson.toJson(tracking));
			sqldb.insert(TABLE_TEMPORARY, null, temporary);
		}catch (Exception e) {
		} finally {
			if(sqldb != null) sqldb.close();
		}
	}
	
	public synchronized void putTrackingToDatabase(List<Tracking> tracking) {
		LOG.i(TAG, "putTrackingToDatabase(List tracking)");
		SQLiteDatabase sqldb = null;
		try {
			sqldb = getWritableDatabase();
			
			// Rows are inserted one by one with no transaction, so an exception part-way keeps the
			// rows already inserted.
			for(Tracking t : tracking) {
				ContentValues temporary = new ContentValues();
				temporary.put(COLUMN_DATA, mGson.toJson(t));
				sqldb.insert(TABLE_TEMPORARY, null, temporary);
			}
		}catch (Exception e) {
		} finally {
			if(sqldb != null) sqldb.close();
		}
	}
	
	/**
	 * Example: with rows holding ids 3, 4, 7 and 9, clearTemporary(2) deletes ids 3 and 4.
	 */
	public synchronized void clearTemporary(int rows) {
		LOG.i(TAG, "clearTemporary(rows)");
		SQLiteDatabase sqldb = null;
		try {
			sqldb = getWritableDatabase();
			// Only the oldest rows, those a request read in _id order and sent, are deleted; rows
			// saved since stay.
			sqldb.delete(TABLE_TEMPORARY, COLUMN_ID + " IN (SELECT " + COLUMN_ID + " FROM " + TABLE_TEMPORARY + " ORDER BY " + COLUMN_ID + " LIMIT ?)",
					new String[]{String.valueOf(rows)});
		}catch (Exception e) {
		} finally {
			if(sqldb != null) sqldb.close();
		}
	}
	
}
