/*
 * Exposes one named PreferenceStore as a key-value ContentProvider, so other apps can read and
 * write entries through content URIs. The key is always the last path segment of the URI. query
 * answers with a one-row KEY/VAL cursor or null. insert stores a value and can also record the key
 * in a comma-separated list under CACHED_KEYS, and delete removes the key.
 */
package com.zenvitec.buzzscreen.bridge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DataProvider extends ContentProvider {

    private static final String logTag = DataProvider.class.getSimpleName();

    public static final String CACHED_KEYS = "cached_keys";
    public static final String QUERY_KEY_CACHE = "cache";

    @Override
    public boolean onCreate() {
        // The store must be opened here, before any insert, query or delete reaches it.
        PreferenceStore.init(this.getContext(), "BridgeDataProvider");
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        LogHelper.d(logTag, "delete called : " + uri);

        String key = uri.getLastPathSegment();
        PreferenceStore.remove(key);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        LogHelper.d(logTag, "insert called : " + uri + ", " + values.toString());

        String key = uri.getLastPathSegment();
        // The value is read from the ContentValues entry named after the same key, so callers must
        // put the value under the key that ends the URI.
        PreferenceStore.put(key, values.getAsString(key));

        // cache param 이 명시적으로 주어진 경우에만 캐시에 추가
        String cache = uri.getQueryParameter(QUERY_KEY_CACHE);
        if ("1".equals(cache)) {
            String keysString = PreferenceStore.get(CACHED_KEYS, "");
            Set<String> cachedKeySet = new HashSet<>();
            // Example: a stored list of a,b plus a new key c gives the set {a, b, c}, written back
            // comma-joined in the set's iteration order; inserting a again leaves the set
            // unchanged and skips the write.
            Collections.addAll(cachedKeySet, keysString.split(","));
            boolean isModified = cachedKeySet.add(key);
            LogHelper.d(logTag, "insert - cachedKeySet : " + cachedKeySet.toString());
            if (isModified)
                PreferenceStore.put(CACHED_KEYS, TextUtils.join(",", cachedKeySet));
        }
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        LogHelper.d(logTag, "query called : " + uri);

        String key = uri.getLastPathSegment();
        String value = PreferenceStore.get(key, null);
        LogHelper.d(logTag, "query result : " + key + ", " + value);
        if (value == null) {
            return null;
        } else {
            // VAL sits at column index 1, which is where readers take the value from.
            MatrixCursor cursor = new MatrixCursor(new String[] { "KEY", "VAL" }, 2);
            cursor.addRow(new String[] { key, value });
            return cursor;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
