/*
 * Helper activity base that bundles dialog, timer, download, XML, SQLite and device utilities. The
 * database helpers build SQL strings from table and column names and bind only the values, and
 * most of them take an already open SQLiteDatabase from the caller. The seven-argument
 * select_value instead opens and closes its own read-only connection at file_path. Timer_set,
 * handler and Dialog form one chain: the timer fires, posts message 0, and the handler shows an
 * exit dialog through temp_alt_bld.
 */
package com.zalnomex.freecharge.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zalnomex.freecharge.common.Variable;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Lint checks for hard-coded data paths, locale-free date formats and non-static Handler
 * subclasses are silenced for the whole class.
 */
@SuppressLint({ "SdCardPath", "SimpleDateFormat", "HandlerLeak" })
public class Function extends Activity {
	
	public String DB_NAME = "ohPointAPP.db";
	public int DB_MODE = MODE_PRIVATE;
	public String Packge_name = "com.ohpoint.adplay";
	public String SharedPreferences_name = "ohpointapp";
	// The databases directory is derived from Packge_name, so changing that field moves where
	// file_path points.
	String path = "/data/data/" + Packge_name + "/databases/";
	// This is the only database location the seven-argument select_value opens; the other helpers
	// use the connection passed to them.
	String file_path = path + DB_NAME;
	Date today = new Date();
	SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
	// Computed once when the instance is built, as a four-digit year, month and day joined by
	// hyphens, so it does not roll over while the instance lives.
	String today_date = formater.format(today);
	
	Calendar calendar;
	
	Timer timer;
	
	Context context;
	// Builder the handler passes to Dialog; it must be assigned before a message reaches the
	// handler.
	AlertDialog.Builder temp_alt_bld;
	
	public static int intHeight;
	
	// Runs once after sec seconds (sec = 5 gives a 5000 ms delay); each call replaces the timer
	// field with a new Timer.
	public void Timer_set(final int sec, final String end_yn)
	{
		TimerTask MyTask = new TimerTask() { 
	        public void run() { 
	            // Cancelling inside the task stops the timer thread, so the task never repeats.
	            timer.cancel();
	            // The dialog is requested through the handler because this runs on the timer's
	            // background thread, and UI work must happen on the handler's looper thread.
	            if(end_yn.equals("Y"))		// 종료 안내 다이얼로그 요청
	            handler.sendEmptyMessage(0);
	        } 
	    }; 

	    timer = new Timer(); 
	    timer.schedule(MyTask, 1000*sec); 	// sec초 후 실행
	}
	
	// Created with the no-argument constructor, so it handles messages on the looper of the thread
	// that built this instance; every message, whatever its what value, shows the network-error
	// dialog with exit on both buttons.
	public Handler handler = new Handler() { 
        @Override  
        public void handleMessage(Message msg) { 
        	String Error_MSG = getErrorText("0030");
        	Dialog(temp_alt_bld, Error_MSG, "확인", "", "알림", "Y", "Y");
        }
    };
    
	// f_yn drives the positive button: "Y" ends the process, "S" opens wireless settings and
	// finishes this activity, anything else only closes the dialog; b_yn equal to "Y" makes the
	// negative button end the process as well.
	public void Dialog(AlertDialog.Builder Ad, String msg, String button1, String button2, String title, final String f_yn, final String b_yn)	// S:세팅으로이동 Y/N:끝/닫기
	{
		Ad.setMessage(msg)
        .setCancelable(false)
        .setPositiveButton(button1, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int id) {
           		if ("Y".equals(f_yn)) {
           			System.exit(0);
           		} else if ("S".equals(f_yn)) {
           			startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
           			finish();
           		}
        	}
		})
        .setNegativeButton(button2, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int id) {
	   			if ("Y".equals(b_yn)) {
	   				System.exit(0);
	       		}
        	}
    	});
   		AlertDialog alert = Ad.create();
   		alert.setTitle(title);
   		alert.show();
   	}
	
	// Returns an open stream that the caller must read and close, or null when the trimmed URL is
	// malformed or cannot be opened.
	public InputStream getFile_down(String file_url)	// URL -> STREAM
    {
		InputStream return_get = null;
		try {
			String get_url = file_url.trim();
			URL url = new URL (get_url);
			return_get = url.openStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return return_get;
    }
	
	// Copies until read returns -1, flushing after each chunk of up to 1024 bytes; neither stream
	// is closed here, and an IOException stops the copy, leaving whatever was already written.
	public void getFile_save(InputStream is, FileOutputStream fos) //STREAM->저장..
	{
		
		try {
			int readByte;
			byte[] buf = new byte[1024];			
			while(true)
			{
				readByte = is.read(buf);
				if (readByte == -1) 
					break;
				
				fos.write(buf, 0, readByte);
				fos.flush();
			}						
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// Concatenates the text of every element whose name exactly equals Tag, including text of
	// nested children, because the flag stays set from the start tag to the matching end tag. For
	// example, with "<a><b>1</b><b>2</b></a>" and Tag "b" it returns "12". It returns "" when the
	// tag is absent and null when parsing fails.
	public String getXpar(String xml_cont, String Tag) // XML에서 지정 태그의 텍스트 추출
	{
		try
    	{
    		String return_par = "";
			boolean is_Jumun_item = false;
    		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();			
			xpp.setInput(new StringReader(xml_cont));
		    int eventType = xpp.getEventType();

		    while (eventType != XmlPullParser.END_DOCUMENT) {      
	            switch (eventType) 
	            {    	        
		            case XmlPullParser.START_TAG:
		            	String startTag = xpp.getName();
		            	if (startTag.compareTo(Tag) == 0) 
		            	{
		            		is_Jumun_item = true;
		            	}
		            	break;
	            
		            case XmlPullParser.TEXT:
		            	xpp.getName();
		            	
		            	if(is_Jumun_item){
		            		return_par += xpp.getText();
		            	}
		    	            break;
	            		            		            
		    		case XmlPullParser.END_TAG:
		    			String endTag = xpp.getName();
		    			if (endTag.compareTo(Tag) == 0) 
		    			{
		    				is_Jumun_item = false;
		    			}
		    			break;
	            }
	            eventType = xpp.next();
		    }
		    Variable.e("ohcLog", "read_cont : " + return_par + "-");
			return return_par;

		} catch (Exception e) {				
			Variable.e("ohcLog", "getXpar() error : " + e.toString());
			return null;
		}
    }
	
	// Only code "0030" has a message, which is the network-failure text; any other code yields an
	// empty string.
	public String getErrorText(String code)
	{
		String returnText = "";
		if(code.equals("0030"))
			returnText = "무선네트워크 접속이\n원활하지 않습니다.\n네트워크 상태를 확인 해주시거나.\n잠시후 다시 시도해 주세요.";
		
		return returnText;
	}
	
	/*Database***********************************************/
	public boolean execSQL(SQLiteDatabase sd, String sql)	//SQL 실행...
	{
		try {
			sd.execSQL(sql);
			return true;
		} catch (SQLException e) {}
		return false;
	}
	
	// Returns "yes" when a table with that exact name exists, and null when none does or the query
	// fails.
	public String TB_chk(SQLiteDatabase sd, String TB_name)	//table chk.
	{
		String returnString = null;
		String sql = "select name from sqlite_master where type='table' and name = ?";
		try {
			Cursor cursor = sd.rawQuery(sql, new String[]{ String.valueOf(TB_name) });
	   		cursor.moveToFirst();
	   		int count = cursor.getCount();
	   		if(count > 0)
	   		{
	   			String tempString = "";
	   			int rowCount = 1;
		   		do{
		   			// Text is appended only for the first row, so the result stays "yes" even if
		   			// several rows come back.
		   			if(rowCount == 1)
		   			{
		   				tempString += "yes";
		   			}
		   			rowCount++;
		   		}while (cursor.moveToNext());
		   		returnString = tempString;
	   		}
	   		cursor.close();
		} catch (SQLException e) {}
    	return returnString;
    }

    // Fixed schema keyed by e_id; IF NOT EXISTS makes repeated calls harmless.
    public void createTable2(SQLiteDatabase sd){
        String sql = "CREATE TABLE IF NOT EXISTS OHC_INSTALLAPP ";
        sql += "(e_id TEXT primary key, package1 TEXT, usedate TEXT );";
        sd.execSQL(sql);
        Variable.e("ohcLog", "createTable return_sql: " + sql);
    }


	
	// Adds an autoincrement idx column before the given columns, pairing each name with the type
	// at the same index, so type_list must be at least as long as colum_list. With table "t",
	// columns {"a"} and types {"TEXT"} the statement is CREATE TABLE IF NOT EXISTS t(idx INTEGER
	// primary key autoincrement, a TEXT). An empty column list creates nothing.
	public void createTable(SQLiteDatabase sd, String TB_name, String colum_list[], String type_list[]) 	//table 생성...
	{
		Variable.e("ohcLog", "createTable : " + TB_name);
		if(colum_list.length > 0){		//생성할 table의 field 갯수(1개 이상).. 넘겨 받은 field명, 타입(1개 이상)
			
			String sql = "CREATE TABLE IF NOT EXISTS ";
			sql += TB_name;
			sql += "(\tidx\tINTEGER primary key autoincrement";

			for(int i = 0; i < colum_list.length; i++)			
			{
				sql += "\t, " + colum_list[i] + "   " + type_list[i];
			}
			sql += ");";
			
			sd.execSQL(sql);
			Variable.e("ohcLog", "createTable return_sql: " + sql);
		}
    }
	
	// Column values and the WHERE value are bound as arguments, while table and column names go
	// into the text. Columns {"a","b"}, values {"1","2"} and where id = "7" give UPDATE t SET a =
	// ?, b = ? WHERE id = ? with args 1, 2, 7.
	public void DB_update(SQLiteDatabase sd, String table, String colum_name[], String colum_value[], String where_Name, String where_Value)	//업데이트문
	{
		if(colum_name.length > 0)		//colum name갯수와 value갯수 .. where 키의 name, value 값
		{
			ArrayList<Object> args = new ArrayList<Object>();
			String sql = "UPDATE " + table + " SET ";
			for(int i = 0; i < colum_name.length; i++)	
			{
				if(i > 0)  sql += "\t, ";
				sql += colum_name[i] +" = ?";
				args.add(String.valueOf(colum_value[i]));
			}
			// The WHERE clause is added only when both name and value are non-blank after
			// trimming; otherwise every row is updated.
			if(where_Name.trim().length() > 0 && where_Value.trim().length() > 0) {
				sql += " WHERE "+where_Name+" = ?";
				args.add(where_Value);
			}
	
			Variable.e("ohcLog", "sql = " + sql);
			sd.execSQL(sql, args.toArray());
		}
    }
	
	public void DB_delete(SQLiteDatabase sd, String table, String where_Name, String where_Value)	//삭제문
	{
		String sql = "DELETE FROM " + table;
		Object[] args = {};
		// Without both a non-blank name and value, the statement deletes every row of the table.
		if(where_Name.trim().length() > 0 && where_Value.trim().length() > 0){
			sql += " WHERE " + where_Name + " = ?";	//where문..
			args = new Object[]{ where_Value };
		}
		sd.execSQL(sql, args);
    }

    // Deletes rows whose column sorts before the local time minus N days; where_Value "30" becomes
    // the modifier "-30 days". Stored values must use the same text format as datetime() for the
    // comparison to follow time order.
    public void DB_delete2(SQLiteDatabase sd, String table, String where_Name, String where_Value)	//삭제문 (where_Value일 이전 데이터)
    {
        String sql = "DELETE FROM " + table;
        Object[] args = {};
        if(where_Name.trim().length() > 0 && where_Value.trim().length() > 0){
            sql += " WHERE " + where_Name + " < datetime('now', 'localtime', ?) ";	//where문..
            args = new Object[]{ "-" + where_Value + " days" };
        }
        sd.execSQL(sql, args);
    }


	
	public void dropTable(SQLiteDatabase sd, String table_name){	//테이블 정리(전체삭제..)
		String sql = "DROP TABLE IF EXISTS " + table_name + ";";
		
		// An empty name skips the drop; the name is not trimmed, so a blank name still reaches
		// execSQL.
		if(table_name.length() > 0)
			sd.execSQL(sql);
	}
	
	// Result shape shared by the select helpers: element 0 is the row count as text, followed by
	// the trimmed first-column value of each row. For example, rows "a " and "b" give
	// ["2","a","b"]. It returns null when nothing matches or the query fails.
	public ArrayList<String> select_value(SQLiteDatabase sd, String sqliteDB, String select_colum, String where_Name, String where_Value, String order_by_Name, String order_by_Name2, String limit)	//select data..
	{
		ArrayList<String> select_Array = new ArrayList<String>();
		String[] args = null;
		
		String	sql = "SELECT  ";
		sql += select_colum+" FROM "+sqliteDB;	
		// Unlike the seven-argument overload, only the name has to be non-blank; the value is
		// bound even when empty.
		if(where_Name.trim().length() > 0 ) {
			sql += " WHERE "+where_Name+" = ?";
			args = new String[]{ String.valueOf(where_Value) };
		}
		if(order_by_Name.trim().length() > 0 && order_by_Name2.trim().length() > 0)
			sql += " order by  "+order_by_Name+" "+order_by_Name2;
		// A non-numeric limit throws NumberFormatException before any query runs; zero or negative
		// means no limit.
		if(limit.trim().length() > 0 && Integer.parseInt(limit) > 0)
			sql += " limit  "+Integer.parseInt(limit);
		   
		try {				
			Cursor cursor = sd.rawQuery(sql, args);
		   	cursor.moveToFirst();
		   	int count = cursor.getCount();
		   	if(count > 0){					
		   		select_Array.add(""+cursor.getCount());	//select Data count.
			   	do{
			   		select_Array.add(cursor.getString(0).trim());	//지정컬럼값 Arraylist로 리턴..(trim())
			   	}while (cursor.moveToNext());
		   		
		   	}else{
		   		select_Array = null;
		   	}
		   	cursor.close();
		} catch (SQLException e) {
			select_Array = null;
		}
    	return select_Array;
    }
	
	// Runs the given SQL as is, with no bound arguments, and returns the same count-then-values
	// list or null.
	public ArrayList<String> select_value(SQLiteDatabase sd, String sql, String end_s)	//select query return string -- array
	{
		ArrayList<String> select_Array = new ArrayList<String>();
		
		try {				
			Cursor cursor = sd.rawQuery(sql, null);
		   	cursor.moveToFirst();
		   	int count = cursor.getCount();
		   	if(count > 0){					
		   		select_Array.add(""+cursor.getCount());	//select Data count.
			   	do{
			   		select_Array.add(cursor.getString(0).trim());	//지정컬럼값 Arraylist로 리턴..(trim())
			   	}while (cursor.moveToNext());
		   		
		   	}else{
		   		select_Array = null;
		   	}
		   	cursor.close();
		} catch (SQLException e) {
			select_Array = null;
		}
    	return select_Array;
    }
	
	// Each row becomes one string in which every selected column value is followed by "C.U.T", so
	// columns {"x","y"} with a row (1, 2) give "1C.U.T2C.U.T". A null value appears as "null".
	// Element 0 is still the row count.
	public ArrayList<String> select_value_array(SQLiteDatabase sd, String sqliteDB, String select_colum[], String where_Name[], String where_Value[], String order_by_Name[], String order_by_Name2[], String limit)	//select data.. 행마다 컬럼값을 'C.U.T'로 구분
	{
		ArrayList<String> select_Array = new ArrayList<String>();
		ArrayList<String> args = new ArrayList<String>();
		
		String	sql = "SELECT  ";	//컬럼명들
		// An empty column array selects "*", but then no row strings are added, so the list holds
		// only the count.
		if(select_colum.length > 0)
		{
			for(int i = 0; i < select_colum.length; i++)
			{
				if(i > 0) sql += "\t, ";
				sql += select_colum[i];
			}
		}
		else{
			sql += "\t* ";
		}
		sql += " FROM "+sqliteDB;
		
		// WHERE terms are joined with AND, and are used only when both arrays are non-empty and
		// the same length; otherwise they are ignored entirely.
		if(where_Name.length > 0 && where_Value.length > 0 && where_Name.length == where_Value.length)	//where 키 이름과 값 배열갯수가 같으면...
		{
			sql += " WHERE ";
			for(int i = 0; i < where_Name.length; i++)			
			{
				if(i > 0) sql += "\tAND ";
				sql += where_Name[i]+"= ?";
				args.add(String.valueOf(where_Value[i]));
			}
		}
		
		// The same equal-length rule applies here; order_by_Name2 holds the direction for the
		// column at the same index.
		if(order_by_Name.length > 0 && order_by_Name2.length > 0 && order_by_Name.length == order_by_Name2.length)	//order 키 이름과 값 배열갯수가 같으면...
		{
			sql += " order by ";
			for(int i = 0; i < order_by_Name.length; i++)			
			{
				if(i > 0) sql += "\t, ";
				sql += order_by_Name[i]+" "+order_by_Name2[i];		//order by name,name,name,----desc , asc, asc ...
			}
		}
			
		if(limit.trim().length() > 0 && Integer.parseInt(limit) > 0)
			sql += " limit  "+Integer.parseInt(limit);
		   
		try {				
			Cursor cursor = sd.rawQuery(sql, args.toArray(new String[0]));
		   	cursor.moveToFirst();
		   	int count = cursor.getCount();
		   	if(count > 0){					
		   		select_Array.add(""+cursor.getCount());	//select Data count.
			   	do{
					if(select_colum.length > 0)//지정컬럼값들 Arraylist로 리턴..('C.U.T');		
					{
					    String add_temp_data = "";
						for(int i = 0; i < select_colum.length; i++)			
						{
							add_temp_data += cursor.getString(i) + "C.U.T";
						}
						select_Array.add(add_temp_data);
					}
			   	}while (cursor.moveToNext());
		   		
		   	}else{
		   		select_Array =null;
		   	}
		   	cursor.close();
		} catch (SQLException e) {
	 		e.printStackTrace();
	 		select_Array = null;
	 	}
		return select_Array;
    }
	
	// Names and values are paired by index, so colum_value must be at least as long as colum_name.
	public void DB_insert(SQLiteDatabase sd, String sqliteDB, String colum_name[], String colum_value[])	// Insert
	{
		ContentValues cont = new ContentValues();
		if(colum_name.length > 0)
		{
			for(int i = 0; i < colum_name.length; i++)	
			{
				Variable.e("ohcLog", "DB_insert : " + colum_name[i] + "," + colum_value[i]);
				cont.put(colum_name[i], colum_value[i]);
			}
		}
		try{
		    // SQLiteDatabase.insert reports most failures by returning -1 rather than throwing,
		    // and that return value is ignored here.
		    sd.insert(sqliteDB, null, cont);
		}catch(Exception e){
			Variable.e("ohcLog", e.toString());
		}
    }
	
	// Creates a JPEG entry in external MediaStore images and writes the bitmap at quality 100,
	// returning its Uri, or null if the output stream cannot be opened or written.
	public Uri img_convert(Bitmap img)
    {
    	ContentValues cv = new ContentValues();
    	cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    	Uri path = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
    	
        try {
        	OutputStream stream = getContentResolver().openOutputStream(path);
        	img.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        	stream.close();
        	return path;
        } catch (FileNotFoundException ex) {
        	return null;
        } catch (IOException ex) {
        	return null;
        } 
    }
	
	// Reads the file-path column of the first row; managedQuery ties the cursor to this activity's
	// lifecycle, so it is not closed here.
	public String getRealPathFromURI(Uri contentUri) 
	{
		String result = "";
		String[] proj = {MediaStore.Images.Media.DATA};
		
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    result = cursor.getString(column_index);
	    
	    return result;
	}
	
	// getLine1Number may return null or an empty string when the SIM does not expose the number.
	public String phone_number(TelephonyManager phone_num)
	{
	    return phone_num.getLine1Number();
	}  
	
	public String phone_model()
	{
		// Spaces become hyphens, so a model "Model X 2" is returned as "Model-X-2".
		String phone_model = Build.MODEL;
		phone_model = phone_model.replace(" ", "-");
	    return phone_model;
	}  
	
	// Opens its own read-only connection to file_path and closes it before returning. When nothing
	// matches it returns ["0"] rather than null, and it returns null only when the query throws.
	public ArrayList<String> select_value(String sqliteDB, String select_colum, String where_Name, String where_Value, String order_by_Name, String order_by_Name2, String limit)	//select data.
	{
		ArrayList<String> select_Array = new ArrayList<String>();
		SQLiteDatabase sd = SQLiteDatabase.openDatabase(file_path, null, SQLiteDatabase.OPEN_READONLY);
		String[] args = null;
		
		String	sql = "SELECT  ";
		sql += select_colum+" FROM "+sqliteDB;	
		if(where_Name.trim().length() > 0 && where_Value.trim().length() > 0) {
			sql += " WHERE "+where_Name+" = ?";
			args = new String[]{ where_Value };
		}
		if(order_by_Name.trim().length() > 0 && order_by_Name2.trim().length() > 0)
			sql += " order by  "+order_by_Name+" "+order_by_Name2;
		if(limit.trim().length() > 0 && Integer.parseInt(limit) > 0)
			sql += " limit  "+Integer.parseInt(limit);
		   
		try {				
			Cursor cursor = sd.rawQuery(sql, args);
		   	cursor.moveToFirst();
		   	int count = cursor.getCount();
		   	if(count > 0){					
		   		select_Array.add(""+cursor.getCount());	//select Data count.
			   	do{
			   		select_Array.add(cursor.getString(0).trim());	//지정컬럼값 Arraylist로 리턴..(trim())
			   	}while (cursor.moveToNext());
		   		
		   	}else{
		   		select_Array.add("0");
		   	}
		   	cursor.close();
		} catch (SQLException e) {
			select_Array = null;
		}
		sd.close();
    	return select_Array;
    }
	
	
	
	// Ten digits split 3-3-4, so "0212345678" becomes "021-234-5678". Any other length splits
	// 3-4-rest, so "01012345678" becomes "010-1234-5678". Input shorter than seven characters
	// throws StringIndexOutOfBoundsException.
	public String setHyphen(String Phone)//하이픈 삽입
	{
		if(Phone.length() == 10)
		{
			return (Phone.substring(0,3) + "-" + Phone.substring(3,6) + "-" + Phone.substring(6));
		}
		else	//11자리.
		{
			return (Phone.substring(0,3) + "-" + Phone.substring(3,7) + "-" + Phone.substring(7));
		}
	}

    // Both the neutral button and cancelling the dialog, for example with back, end the process.
    public static void msgAndExit(Context mCt, String message) {
        new AlertDialog.Builder(mCt).setTitle(message).setNeutralButton("확인", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                System.exit(0);
            }
        }).show();
    }
}
