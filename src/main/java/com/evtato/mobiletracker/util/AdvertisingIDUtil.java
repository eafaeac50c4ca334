/*
 * Fetches the advertising ID on a background thread, retrying a few times, caches it in
 * preferences and passes the result to a listener. getId stores the listener and starts an
 * AdvertisingGettingTask. doInBackground fills the task's id and isLAT fields, and onPostExecute
 * then delivers them on the main thread and clears the listener.
 */
package com.evtato.mobiletracker.util;

import android.content.Context;
import android.util.Log;

import com.evtato.mobiletracker.advertisingid.AdvertisingIdClient;

public class AdvertisingIDUtil {

    private static final String TAG = "AdvertisingIDUtil";

    static final Logger LOG = Logger.getInstance();
    /**
     * Upper bound on fetch attempts. With the half-second pause after each one, a complete failure
     * takes about 2.5 seconds.
     */
    private static final int MAX_TRY_COUNT = 5;

    public static enum Result {
        AVAILABLE,
        RECOVERABLE_ERROR,
        NOT_SUPPORT;
    }

    public interface OnGetListener {
        public abstract void onGetAdvertisingId(String id, boolean isLAT);
    }

    private Context mContext;

    private OnGetListener mOnGetListener;

    public AdvertisingIDUtil(Context context) {
        mContext = context;
    }

    public void setOnGetListener(OnGetListener listener) {
        mOnGetListener = listener;
    }

    /**
     * Overwrites any listener set earlier through setOnGetListener, then starts a new task.
     * Overlapping calls share one listener field, so only the first task to finish reaches it.
     */
    public void getId(OnGetListener listener) {
        mOnGetListener = listener;
        new AdvertisingGettingTask().exec();
    }

    private class AdvertisingGettingTask extends SafeExecuteAsyncTask<Void, Void, Void> {
        private String id;
        private boolean isLAT;

        @Override
        protected Void doInBackground(Void... params) {
            int count = 0;

            AdvertisingIdClient.AdInfo advertisingIdInfo = null;
            // Repeats until a result arrives or the count reaches MAX_TRY_COUNT. The sleep runs
            // even after a success, so the first try always costs at least 500 ms.
            do {
                count++;
                try {
                    advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                } catch (Exception e) {
                    LOG.e(TAG, e.getMessage());
                    LOG.e(TAG, "advertisingIdInfo error");
                }

                try {
                    Thread.sleep(500l);
                } catch (InterruptedException e) {
                    // Nothing.
                }

                // Example: five failures leave count at 5, and the loop exits with
                // advertisingIdInfo still null, which sends control to the cached-value branch.
                if (count >= MAX_TRY_COUNT) break;

            } while (advertisingIdInfo == null);

            PrefUtil prefUtil = new PrefUtil(mContext);

            // On failure the last stored ID is reused, or "" if none was ever saved, and isLAT
            // stays false.
            if (advertisingIdInfo == null) {
                // 광고아이디를 가져오지 못한 경우 이전에 것이 있으면 그걸 사용
                id = prefUtil.getAdvertisingId();
            } else {
                id = advertisingIdInfo.getId();
                isLAT = advertisingIdInfo.isLimitAdTrackingEnabled();

                // 광고아이디를 쉐어드에 비교
                String beforeAdvertisingId = prefUtil.getAdvertisingId();
                // Writes only when the stored value is empty or different, which avoids a needless
                // commit on repeat fetches.
                if (StringUtil.isNullOrEmpty(beforeAdvertisingId) || !beforeAdvertisingId.equals(id)) {
                    prefUtil.putAdvertisingId(id);
                }
            }

            Log.v(TAG, "Advertising ID: " + id);
            Log.v(TAG, "Limit AD tracking enabled? " + isLAT);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (mOnGetListener != null) {
                mOnGetListener.onGetAdvertisingId(id, isLAT);
                // Clearing the listener makes each registration fire at most once.
                mOnGetListener = null;
            }
        }

    }

}
