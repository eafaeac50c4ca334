/*
 * Wraps one SQLite database, opened through the inner helper, and builds SQL text by joining
 * decoded fragments with the caller's table names, columns and conditions. The constructor stores
 * a writable handle in the database field that every other method uses; if opening fails the field
 * stays null, so later calls fall into their own catch blocks or, for updateColumn, throw. query
 * turns a cursor into a list of maps keyed by the caller's column names, and loadAll, fetchAll,
 * saveMaxValue, getStoredInt and getStringValue read through it. saveRecord and saveMaxValue write
 * through insert2 or update, and replaceValue calls replace directly. encrypt and decrypt form a
 * matching pair that derive a key and IV from the same string and exchange Base64 text.
 */
package com.mideren.zalbenix30.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.mideren.zalbenix3.model.CancelChargeModel;
import com.mideren.zalbenix30.entity.ChargeInfo;

import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SqliteQuery {

    /**
     * Passed to the helper as the schema version; onUpgrade is empty, so raising it runs no
     * migration.
     */
    public static final int version = 1;
    /**
     * Used only as the log tag when query fails.
     */
    private static final String tag = "";
    private String keyName = "key";
    private Context context;
    private OpenHelper dbHelper;
    /**
     * Shared handle for all statements; null when the constructor's open failed.
     */
    private SQLiteDatabase database;

    public SqliteQuery(Context context, String path) {
        try {
            this.context = context;
            // The file name joins a decoded prefix, the app's package name, a decoded middle part
            // and the caller's path, so each distinct path opens a separate database file.
            this.dbHelper = new OpenHelper(context,
                    ChargeInfo.decodeString("") + context.getPackageName() + CancelChargeModel.decodeText("") + path, null, version);
            // Opening runs the empty onCreate, so a new file has no tables until createTable,
            // createDefaultTable, createPairTable or replaceValue makes them.
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
        }
    }

    /**
     * Inserts a record unless one with the same value4 already exists.
     */
    public void saveRecord(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) {
        // A missing table, or a null database making tableExists return false, ends the call
        // before any row is read.
        try {
            String tableName = ChargeInfo.decodeString("");
            if (!tableExists(tableName)) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        try {
            // Duplicate check: every row is loaded and one column is compared with value4, so the
            // cost grows with the table size.
            ArrayList<HashMap> item_query = loadAll();
            for (int i = 0; i < item_query.size(); i++) {
                HashMap hashMap = item_query.get(i);
                // A row whose column was NULL lacks this key in its map, so the cast value is null
                // and equals throws; the catch then returns without inserting.
                if (((String) hashMap.get("")).equals(value4)) {
                    return;
                }
            }
            ContentValues initialValues = new ContentValues();
            initialValues.put("", value1);
            initialValues.put("", value2);
            initialValues.put("", value3);
            initialValues.put("", value4);
            initialValues.put("", value5);
            initialValues.put("", value6);
            initialValues.put("", value7);
            CLog.d(CancelChargeModel.decodeText("") + value1);
            CLog.d(ChargeInfo.decodeString("") + value2);
            CLog.d(CancelChargeModel.decodeText("") + value3);
            CLog.d(ChargeInfo.decodeString("") + value4);
            CLog.d(CancelChargeModel.decodeText("") + value5);
            CLog.d(ChargeInfo.decodeString("") + value6);
            CLog.d(CancelChargeModel.decodeText("") + value7);
            // The boolean from insert2 is ignored, so a failed insert is silent apart from its
            // stack trace.
            insert2(ChargeInfo.decodeString(""), initialValues);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Joins the column definitions with a decoded separator and wraps them with the table name
     * into one statement; both paths return true, so the result does not tell whether the table
     * was made.
     */
    public boolean createTable(String asd, ArrayList<String> list12) {
        try {
            String string = "";
            for (int e = 0; e < list12.size(); e++) {
                string += list12.get(e) + ChargeInfo.decodeString("");
            }
            // delete the last char
            string = string.substring(0, string.length() - 1);

            String q = CancelChargeModel.decodeText("") + asd + ChargeInfo.decodeString("") + string + CancelChargeModel.decodeText("");
            database.execSQL(q);

            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return true;

        }
    }

    /**
     * Query the table
     * @param list 	column names, in the order of the result columns
     * @param tableName 	tableName
     * @param selection 	condition, empty for none
     * @return 				result, or null on failure
     */
    public ArrayList<HashMap> query(ArrayList<String> list, String tableName, String selection) {
        // Builds the statement from a decoded prefix, the caller's columns, the table name and,
        // when selection is non-empty, the condition; a null selection throws at equals and the
        // method returns null.
        ArrayList<HashMap> list1 = new ArrayList<HashMap>();
        Cursor c = null;
        try {
            String temp = ChargeInfo.decodeString("");
            for (int e = 0; e < list.size(); e++) {
                temp += list.get(e) + CancelChargeModel.decodeText("");
            }
            // delete the last char
            temp = temp.substring(0, temp.length() - 1);
            if (selection.equals("")) {
                temp += ChargeInfo.decodeString("") + tableName;
            } else {
                temp += CancelChargeModel.decodeText("") + tableName + ChargeInfo.decodeString("") + selection;
            }
            // No bind arguments are used, so the selection text goes into the SQL exactly as
            // given.
            c = database.rawQuery(temp, null);
            c.moveToFirst();

            while (c.isAfterLast() == false) {
                HashMap hm = new HashMap();
                // Columns are matched by position: result column i is stored under list.get(i), so
                // the list order must match the order in which the statement returns columns.
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // NULL and BLOB columns have no case and are left out of the map; numbers
                    // become strings, so an integer 7 is stored as "7" and a float 2.5 as "2.5".
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_FLOAT:
                            hm.put(list.get(i), String.valueOf(c.getFloat(i)));
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            hm.put(list.get(i), String.valueOf(c.getInt(i)));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            hm.put(list.get(i), String.valueOf(c.getString(i)));
                            break;
                    }
                }
                list1.add(hm);
                c.moveToNext();
            }
            c.close();
            return list1;
        } catch (Exception e) {
            if (c != null) {
                c.close();
            }
            CLog.d(tag, CancelChargeModel.decodeText("") + e);
            // Null marks a failure and differs from an empty list, which means no rows; the
            // callers below turn null into an empty list, 0 or "".
            return null;
        }
    }

    /**
     * True when the decoded lookup statement with the table name embedded returns at least one
     * row; any exception, including a null database, yields false.
     */
    public boolean tableExists(String tableName) {
        Cursor c = null;
        try {
            String temp = ChargeInfo.decodeString("");
            temp += tableName + CancelChargeModel.decodeText("");

            c = database.rawQuery(temp, null);
            c.moveToFirst();
            if (c.getCount() > 0) {
                c.close();
                return true;
            } else {
                c.close();
                return false;
            }
        } catch (Exception e) {
            if (c != null) {
                c.close();
            }
            return false;
        }
    }

    public ArrayList<HashMap> loadAll() {
        try {
            ArrayList<HashMap> item_query;
            String tableName = ChargeInfo.decodeString("");
            boolean exitsHere = tableExists(tableName);
            if (exitsHere) {
                ArrayList<String> item = new ArrayList<String>();
                item.add("");
                item.add("");
                item.add("");
                item.add("");
                item.add("");
                item.add("");
                item.add("");
                // A failed query becomes an empty list, so callers cannot tell a read error from
                // an empty table.
                item_query = query(item, CancelChargeModel.decodeText(""), "");
                if (item_query == null) {
                    item_query = new ArrayList<HashMap>();
                }
                // The copy-and-log loop has its own try, so an error part way returns the list
                // with earlier rows already processed.
                try {
                    for (int i = 0; i < item_query.size(); i++) {
                        HashMap hm = item_query.get(i);
                        hm.put("", hm.get(""));
                        hm.put("", hm.get(""));
                        hm.put("", hm.get(""));
                        hm.put("", hm.get(""));
                        hm.put("", hm.get(""));
                        hm.put("", hm.get(""));
                        hm.put("", hm.get(""));
                        CLog.d(ChargeInfo.decodeString("") + hm.get(""));
                        CLog.d(CancelChargeModel.decodeText("") + hm.get(""));
                        CLog.d(ChargeInfo.decodeString("") + hm.get(""));
                        CLog.d(CancelChargeModel.decodeText("") + hm.get(""));
                        CLog.d(ChargeInfo.decodeString("") + hm.get(""));
                        CLog.d(CancelChargeModel.decodeText("") + hm.get(""));
                        CLog.d(ChargeInfo.decodeString("") + hm.get(""));
                        // The map was changed in place, so setting it back stores the same object
                        // again.
                        item_query.set(i, hm);
                    }
                } catch (Exception e) {
                    CLog.d(CancelChargeModel.decodeText("") + e.getMessage());
                }
            } else {
                return new ArrayList<HashMap>();
            }
            return item_query;
        } catch (Exception e) {
            return new ArrayList<HashMap>();
        }
    }

    /**
     * Update data in the table
     * @param list 			entries of a field name and its new value, joined by a separator
     * @param tableName 	tableName
     * @param selection 	condition
     * @return 				if it succeeds in updating, returns true
     */
    public boolean update(ArrayList<String> list, String tableName, String selection) {
        // Each entry is split on a decoded separator into a column name and a value; an entry
        // without the separator throws at item[1] and the method returns false.
        try {
            String temp = "";
            String[] item;
            for (int e = 0; e < list.size(); e++) {
                item = list.get(e).split(ChargeInfo.decodeString(""));
                temp += item[0] + CancelChargeModel.decodeText("") + item[1] + ChargeInfo.decodeString("");
            }
            // delete the last char
            temp = temp.substring(0, temp.length() - 1);
            temp = CancelChargeModel.decodeText("") + tableName + ChargeInfo.decodeString("") + temp;
            temp = temp + CancelChargeModel.decodeText("") + selection;
            // The full statement, including values, is printed to standard output before it runs.
            System.out.println(temp);
            database.execSQL(temp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void reset() {
    }

    public boolean insert2(String tableName, ContentValues initialValues) {
        try {
            // SQLiteDatabase.insert reports most failures by returning -1 rather than throwing,
            // and that value is ignored, so true only means no exception escaped.
            database.insert(tableName, null, initialValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Load all data from the table and return arraylist
     * @return all data from the table
     */
    public ArrayList<HashMap> fetchAll() {
        ArrayList<HashMap> item_query;
        try {
            ArrayList<String> item = new ArrayList<String>();
            item.add("");
            item.add("");
            item.add("");
            item.add("");
            item.add("");
            item.add("");
            item.add("");
            String tableName = ChargeInfo.decodeString("");
            // Unlike loadAll there is no existence check; a missing table makes query return null,
            // which becomes an empty list below.
            item_query = query(item, tableName, CancelChargeModel.decodeText("") + "" + ChargeInfo.decodeString("") + "" + CancelChargeModel.decodeText(""));
            if (item_query == null) {
                item_query = new ArrayList<HashMap>();
            }
            for (int i = 0; i < item_query.size(); i++) {
                HashMap hm = item_query.get(i);
                hm.put("", hm.get(""));
                hm.put("", hm.get(""));
                hm.put("", hm.get(""));
                hm.put("", hm.get(""));
                hm.put("", hm.get(""));
                hm.put("", hm.get(""));
                hm.put("", hm.get(""));
                item_query.set(i, hm);
            }
            return item_query;
        } catch (Exception e) {
            return new ArrayList<HashMap>();
        }
    }

    public void notifyChanged(String tableName) {
    }

    public void dropTable(String tableName) {
        try {
            // The existence check uses a fixed decoded name, not the tableName argument, so the
            // drop runs only when that table exists.
            if (tableExists(CancelChargeModel.decodeText(""))) {
                // The parameter is reused to hold the full statement text.
                tableName = ChargeInfo.decodeString("") + tableName + CancelChargeModel.decodeText("");
                database.execSQL(tableName);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the value for the key, or raises the stored one if the new value is larger
     * @param key 			key value
     * @param value 		value to compare to
     */
    public void saveMaxValue(String key, String value) {
        try {
            ArrayList<String> item = new ArrayList<String>();
            item.add(CancelChargeModel.decodeText(""));
            item.add(ChargeInfo.decodeString(""));
            // Looks up the key's row; no match and a failed query are both treated as absent and
            // lead to an insert.
            ArrayList<HashMap> item_query = query(item, CancelChargeModel.decodeText(""), ChargeInfo.decodeString("") + key + CancelChargeModel.decodeText(""));

            if (item_query == null || item_query.size() == 0) {

                ContentValues initialValues = new ContentValues();
                initialValues.put(ChargeInfo.decodeString(""), key);
                initialValues.put(CancelChargeModel.decodeText(""), value + "");
                insert2(ChargeInfo.decodeString(""), initialValues);
                return;
            } else {
                // Values are compared as ints: stored "5" with value "9" gives 9 > 5 and an
                // update, while value "3" writes nothing; a non-numeric string throws
                // NumberFormatException and the catch leaves the row unchanged.
                int currentV = Integer.parseInt((String) item_query.get(0).get(CancelChargeModel.decodeText("")));

                if (Integer.parseInt(value) > currentV) {
                    // update the new value
                    ArrayList<String> item1 = new ArrayList<String>();
                    // The entry is a decoded prefix followed by the value, which update later
                    // splits into a column name and a value.
                    item1.add(ChargeInfo.decodeString("") + value);

                    CLog.d(CancelChargeModel.decodeText("") + key + ChargeInfo.decodeString("") + value);
                    update(item1, CancelChargeModel.decodeText(""), ChargeInfo.decodeString("") + key +
                            CancelChargeModel.decodeText(""));

                }

            }

        } catch (Exception e) {
            return;
        }
    }

    /**
     * Decrypt the encoded string
     * @param strMsg  encoded string
     * @param strKey secret key
     * @return decrypted string
     */
    public String decrypt(String strMsg, String strKey) throws Exception {
        SecretKeySpec skeyspec;
        // The transformation name is decoded at run time; an unknown one throws from getInstance
        // to the caller.
        Cipher cipher = Cipher.getInstance(ChargeInfo.decodeString(""));
        // The same 16 bytes become both key and IV: the first 16 bytes of the encoded key string
        // are copied and the rest stay zero, so a 10-byte key leaves bytes 10 to 15 as zero and a
        // 20-byte key is cut to its first 16.
        byte[] ivBytes = new byte[16];
        // An unsupported charset name throws UnsupportedEncodingException, which the method passes
        // on.
        byte[] byteBuffer = strKey.getBytes("");
        int len = byteBuffer.length;
        if (len > ivBytes.length) {
            len = ivBytes.length;
        }
        // the key bytes also serve as the IV
        System.arraycopy(byteBuffer, 0, ivBytes, 0, len);

        skeyspec = new SecretKeySpec(ivBytes, CancelChargeModel.decodeText(""));
        cipher.init(Cipher.DECRYPT_MODE, skeyspec, new IvParameterSpec((ivBytes)));
        // Decode
        byte[] msgBytes = Base64.decode(strMsg, Base64.DEFAULT);
        // Cipher errors, such as a key that does not match the ciphertext, propagate because the
        // method declares throws.
        msgBytes = cipher.doFinal(msgBytes);
        return new String(msgBytes, "");
    }

    public void createDefaultTable() {
        try {
            ArrayList<String> item = new ArrayList<String>();
            item.add("");
            item.add("");
            item.add("");
            item.add("");
            item.add("");
            item.add("");
            item.add("");
            // Seven columns, the same count that loadAll and fetchAll request.
            createTable(CancelChargeModel.decodeText(""), item);
        } catch (Exception e) {}
        return;
    }

    /**
     * return the stored integer for the key
     * @param key key value
     * @return the stored integer, or 0 if none
     */
    public int getStoredInt(String key) {
        try {

            ArrayList<String> item = new ArrayList<String>();

            item.add(CancelChargeModel.decodeText(""));
            item.add(ChargeInfo.decodeString(""));
            // Reads the key's row; the value is parsed from the first matching row only.
            ArrayList<HashMap> item_query = query(item, CancelChargeModel.decodeText(""), ChargeInfo.decodeString("") + key + CancelChargeModel.decodeText(""));

            if (item_query == null) {
                return 0;
            } else {

                if (item_query.size() > 0) {
                    CLog.d(ChargeInfo.decodeString("") + item_query.get(0).get(CancelChargeModel.decodeText("")) + ChargeInfo.decodeString("") + item_query.get(0).get(CancelChargeModel.decodeText("")));
                    // A stored "42" returns 42, while an absent key, a failed query or an
                    // unparseable value all return 0, so 0 alone does not prove the key is
                    // missing.
                    return Integer.parseInt((String) item_query.get(0).get(ChargeInfo.decodeString("")));
                }
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Both lifecycle callbacks are empty, so all schema work happens through the outer class's
     * statements.
     */
    private class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
            // The factory argument is dropped and null passed, so default cursors are used.
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db1) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * used to replace the stored value for the key
     * @param key key value
     * @param value new value
     */
    public void replaceValue(String key, String value) {
        try {
            String tableName = ChargeInfo.decodeString("");

            // The table is made with a decoded statement on first use, so this method works on a
            // fresh database without createPairTable.
            if (!tableExists(CancelChargeModel.decodeText(""))) {
                String save = ChargeInfo.decodeString("");
                database.execSQL(save);
            }
            ContentValues initialValues = new ContentValues();

            initialValues.put(CancelChargeModel.decodeText(""), key);
            initialValues.put(ChargeInfo.decodeString(""), value);
            // replace performs INSERT OR REPLACE: it overwrites an existing row only when the key
            // column carries a unique or primary key constraint, otherwise it adds another row;
            // its -1 failure result is ignored.
            database.replace(tableName, null, initialValues);

        } catch (Exception e) {
            CLog.d(CancelChargeModel.decodeText("") + e.getMessage());
        }
    }

    /**
     *  Update the column
     */
    public void updateColumn(String value, String columnName, String akkStr_id) {
        // The value, column name and id are spliced into the statement text with no escaping.
        String temp = ChargeInfo.decodeString("") + value + CancelChargeModel.decodeText("") + columnName +
                ChargeInfo.decodeString("") + akkStr_id + CancelChargeModel.decodeText("");

        // No try block, so SQL errors and a null database reach the caller as exceptions.
        database.execSQL(temp);
    }

    public void createPairTable() {
        try {
            ArrayList<String> item = new ArrayList<String>();
            item.add(ChargeInfo.decodeString(""));
            item.add(CancelChargeModel.decodeText(""));
            // Two columns, the count that saveMaxValue, getStoredInt and getStringValue request.
            createTable(ChargeInfo.decodeString(""), item);
        } catch (Exception e) {
        }
    }

    /**
     * Encrypt the string
     * @param value value to be encoded
     * @param strKey  secret key
     * @return generated encoded string
     */
    public String encrypt(String value, String strKey) throws Exception
    {
        // Mirror of decrypt with the same key and IV derivation, so decrypt with the same key
        // string reverses it.
        SecretKeySpec skeyspec;
        Cipher cipher = Cipher.getInstance(ChargeInfo.decodeString(""));

        byte[] ivBytes = new byte[16];
        byte[] byteBuffer = strKey.getBytes("");
        int len = byteBuffer.length;
        if (len > ivBytes.length) {
            len = ivBytes.length;
        }
        // the key bytes also serve as the IV
        System.arraycopy(byteBuffer, 0, ivBytes, 0, len);

        skeyspec = new SecretKeySpec(ivBytes, CancelChargeModel.decodeText(""));
        cipher.init(Cipher.ENCRYPT_MODE, skeyspec, new IvParameterSpec(ivBytes));

        byte[] msg = cipher.doFinal(value.getBytes(""));
        // Base64.DEFAULT output contains line breaks, including a trailing one, which must be kept
        // or tolerated wherever the text is stored.
        return Base64.encodeToString(msg, Base64.DEFAULT);
    }

    public String getStringValue(String key) {
        String ggotQRcode = ChargeInfo.decodeString("");
        ArrayList<String> itemmm = new ArrayList<String>();
        itemmm.add(CancelChargeModel.decodeText(""));
        itemmm.add(ChargeInfo.decodeString(""));
        // Returns the first matching row's value, or "" when the query fails or finds nothing.
        ArrayList<HashMap> item_query = query(itemmm, ggotQRcode, CancelChargeModel.decodeText("") + key + ChargeInfo.decodeString(""));
        if (item_query == null) {
            return "";
        }
        if (item_query.size() > 0) {
            CLog.d(CancelChargeModel.decodeText("") + item_query.get(0).get(ChargeInfo.decodeString("")) + CancelChargeModel.decodeText("") + item_query.get(0).get(ChargeInfo.decodeString("")));
            // A NULL column is absent from the map, so this can return null rather than "".
            return (String) item_query.get(0).get(CancelChargeModel.decodeText(""));
        } else {
            if (item_query.size() > 0) {
                return (String) item_query.get(0).get(ChargeInfo.decodeString(""));
            }
            return "";

        }
    }
}
