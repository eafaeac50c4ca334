/*
 * Lets this app and the app named in init share string values through each other's DataProvider,
 * addressed by authorities built from the two package names. Reads try the local provider first
 * and then the remote one, except for keys with the local-only prefix, which never leave this app.
 * Keys with the local-sync prefix are mirrored between the two apps and recorded in each
 * provider's CACHED_KEYS list. The static init must run before any instance is used, because the
 * authorities and the target package are static and start out null. DataStorageReceiver uses the
 * recorded list to delete mirrored keys when the target package is removed or its data is cleared.
 */
package com.zenvitec.buzzscreen.bridge;

import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 앱 간 간단한 데이터 교환을 위한 공간.
 */
public class DataStorage {

    public static final String LOCAL_ONLY_PREFIX = "ds_local_only_";
    public static final String LOCAL_SYNC_PREFIX = "ds_local_sync_";

    private static final String logTag = DataStorage.class.getSimpleName();

    /**
     * Set only by init and shared by all instances and by the receiver.
     */
    private static String localAuthority;
    private static String remoteAuthority;

    private static String targetPackage;

    private Handler mainHandler;
    private ContentResolver resolver;

    /**
     * DataStorage 사용 전, init 메소드를 호출하도록 한다.
     * @param buzzScreenPackage buzzscreen 라이브러리를 사용하는 앱의 패키지명
     */
    public static void init(Context context, String buzzScreenPackage) {
        DataStorage.localAuthority = context.getPackageName() + ".DataProvider";
        DataStorage.remoteAuthority = buzzScreenPackage + ".DataProvider";
        DataStorage.targetPackage = buzzScreenPackage;
    }

    /**
     * 주어진 key에 해당하는 값을 반환한다.
     * @return 키가 존재하지 않을 경우 null 반환.
     */
    public String get(String key) {
        // Local is tried before remote, so a value stored in both places is served from this app's
        // provider.
        for (String authority : new String [] {localAuthority, remoteAuthority}) {
            if (isLocalOnlyKey(key) && authority.equals(remoteAuthority))
                continue;

            Uri uri = buildUri(authority, key);
            String result = readValue(resolver.query(uri, null, null, null, null));
            if (result == null) {
                continue;
            }
            // A local-sync value found only remotely is copied into the local provider with the
            // cache flag. The next get then finds it locally, and a later clearLocalSync can
            // remove it.
            if (isLocalSyncKey(key) && authority.equals(remoteAuthority)) {
                insertLocalSync(localAuthority, key, result);
            }
            return result;
        }
        LogHelper.w(logTag, "[get] Not found : " + key);
        return null;
    }

    /**
     * 주어진 key에 해당하는 값을 listener 콜백을 통해 비동기적으로 읽어낸다.
     */
    public void getAsync(final String key, final AsyncQueryListener listener) {
        // The local read happens synchronously on the calling thread; only the remote read is
        // asynchronous.
        Uri localUri = buildUri(localAuthority, key);
        String localValue = readValue(resolver.query(localUri, null, null, null, null));
        // A local-only key completes immediately, passing null if it is not stored locally,
        // because it must never be looked up remotely.
        if (localValue != null || isLocalOnlyKey(key)) {
            listener.onQueryComplete(localValue);
            return;
        }

        // AsyncQueryHandler runs the query on a worker thread and posts the result back to the
        // Looper of the thread that created it. getAsync must therefore be called from a thread
        // that has a Looper, and the listener runs on that thread.
        DataStorageAsyncQueryHandler queryHandler = new DataStorageAsyncQueryHandler(resolver);
        queryHandler.setListener(new AsyncQueryListener() {
            @Override
            public void onQueryComplete(String value) {
                if (value != null && isLocalSyncKey(key)) {
                    insertLocalSync(localAuthority, key, value);
                }
                listener.onQueryComplete(value);
            }
        });

        Uri remoteUri = buildUri(remoteAuthority, key);
        queryHandler.startQuery(-1, null, remoteUri, null, null, null, null);
    }

    public boolean put(String key, String value) {
        Uri uri = buildUri(localAuthority, key);

        ContentValues cv = new ContentValues();
        cv.put(key, value);

        try {
            // An unknown provider authority surfaces from ContentResolver as
            // IllegalArgumentException, which is reported to the caller as false.
            resolver.insert(uri, cv);
        } catch (IllegalArgumentException e) {
            LogHelper.w(logTag, Log.getStackTraceString(e));
            return false;
        }

        // After a successful local write, a local-sync key is also sent to the remote provider
        // with the cache flag, so the other app records it in its own CACHED_KEYS list.
        if (isLocalSyncKey(key)) {
            insertLocalSync(remoteAuthority, key, value);
        }
        return true;
    }


    public DataStorage(Context context) {
        this.resolver = context.getContentResolver();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the second column only when the cursor has exactly one row; zero or several rows
     * give null. The cursor is always closed here, so callers must not use it afterwards.
     */
    private static String readValue(Cursor cursor) {
        String result = null;
        if (cursor != null) {
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                result = cursor.getString(1);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * The authority becomes the URI host and the key its single path segment, which DataProvider
     * reads back with getLastPathSegment.
     */
    private static Uri buildUri(String authority, String key) {
        String dirs = "content://" + authority;
        return Uri.withAppendedPath(Uri.parse(dirs), key);
    }

    /**
     * Local data 초기화 : Local Preference에 저장된 데이터들을 삭제한다.
     * 대상 패키지가 삭제되거나 데이터가 초기화될 때 호출된다.
     */
    private static void clearLocalSync(Context context) {
        LogHelper.d(logTag, "clearLocalSync");
        boolean success = true;
        Uri localSyncUri = buildUri(localAuthority, DataProvider.CACHED_KEYS);

        ContentResolver resolver = context.getContentResolver();
        String localSyncKeys = readValue(resolver.query(localSyncUri, null, null, null, null));
        LogHelper.d(logTag, "clearLocalSync - get localSyncKeys : " + localSyncKeys);

        if (localSyncKeys != null) {
            for (String key : new HashSet<>(Arrays.asList(localSyncKeys.split(",")))) {
                try {
                    resolver.delete(buildUri(localAuthority, key), null, null);
                } catch (IllegalArgumentException e) {
                    LogHelper.w(logTag, Log.getStackTraceString(e));
                    success = false;

                }
            }
        }

        // The CACHED_KEYS entry is kept if any delete failed, so the keys it lists can still be
        // found by a later call.
        if (!success) {
            return;
        }

        try {
            resolver.delete(localSyncUri, null, null);
        } catch (IllegalArgumentException e) {
            LogHelper.w(logTag, Log.getStackTraceString(e));
        }
    }

    /**
     * 로컬 데이터 초기화 Broadcast event를 받기 위한 broadcast receiver class.
     */
    public static class DataStorageReceiver extends BroadcastReceiver {
        private static final String logTag = "DataStorageReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            LogHelper.d(logTag, "onReceive - " + intent.getAction());
            if (!Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction()) && !Intent.ACTION_PACKAGE_DATA_CLEARED.equals(intent.getAction())) {
                return;
            }

            Uri data = intent.getData();
            // If init has not run in this process, targetPackage is null and no package matches,
            // so nothing is cleared.
            if (data.getSchemeSpecificPart().equals(targetPackage)) {
                clearLocalSync(context);
            }
        }
    }

    private boolean isLocalOnlyKey(String key) {
        return key.startsWith(LOCAL_ONLY_PREFIX);
    }

    private boolean isLocalSyncKey(String key) {
        return key.startsWith(LOCAL_SYNC_PREFIX);
    }

    private void insertLocalSync(String authority, String key, String value) {
        LogHelper.d(logTag, "insertLocalSync - key : " + key + ", value : " + value);
        final Uri localSyncUri = buildUri(authority, key).
                buildUpon().appendQueryParameter(DataProvider.QUERY_KEY_CACHE, "1").build();
        final String finalKey = key;
        final String finalValue = value;

        // The handler is built on the main thread because an AsyncQueryHandler needs a Looper on
        // the thread that creates it; this lets insertLocalSync be called from any thread.
        mainHandler.post(new Runnable() {
            public void run() {
                AsyncQueryHandler insertHandler = new DataStorageAsyncQueryHandler(resolver);
                ContentValues cvp = new ContentValues();
                cvp.put(finalKey, finalValue);
                insertHandler.startInsert(-1, null, localSyncUri, cvp);
            }
        });
    }

    private static class DataStorageAsyncQueryHandler extends AsyncQueryHandler {

        private AsyncQueryListener listener;

        DataStorageAsyncQueryHandler(ContentResolver resolver) {
            super(resolver);
        }

        protected Handler createHandler(Looper looper) {
            return new DataStorageWorkerHandler(looper);
        }

        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            String result = readValue(cursor);
            if (listener != null) {
                listener.onQueryComplete(result);
            }
        }

        private void setListener(AsyncQueryListener listener) {
            this.listener = listener;
        }

        protected class DataStorageWorkerHandler extends AsyncQueryHandler.WorkerHandler {

            DataStorageWorkerHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                try {
                    super.handleMessage(msg);
                } catch (Exception e) {
                    LogHelper.w(logTag,"DataStorageWorkerHandler handleMessage Exception: \n" + Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * 비동기 호출의 결과를 받을 리스너.
     */
    public interface AsyncQueryListener {
        void onQueryComplete(String result);
    }
}
