/*
 * A Timer fires this task once a second. Each tick moves to the main thread, since it touches
 * views, and updates the reader's counter, text and progress bar. All state is shared through
 * public fields of NewsContentActivity: count, limit, timer, service and the two layouts.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.view.View;

import com.dravedor.sdk.greenp.v3.activity.NewsContentActivity;

import java.util.TimerTask;

/**
 * One second of reading. When count reaches limit the timer stops and the reading is reported
 * for the reward.
 */
public class CountdownTask extends TimerTask {
    public final NewsContentActivity activity;

    public CountdownTask(NewsContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.count++;
                activity.countText.setText(String.format(activity.getString(R.string.adbc_gr_news_count), activity.count));
                activity.progressBar.setProgress(activity.count);
                // With limit 30 the report is sent on the 30th tick. The timer is cancelled first,
                // so no later tick is scheduled.
                if (activity.count >= activity.limit) {
                    activity.timer.cancel();
                    activity.service.sendRequest(AppUtils.getDeviceId(activity), activity.newsId, new DeviceCallback() {
                        @Override
                        public void onSuccess() {
                            // Marks the news item saved, then swaps the countdown layout for the
                            // finished one.
                            NewsContentActivity.setSaved(activity, true);
                            activity.saveLayout.setVisibility(View.GONE);
                            activity.finLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure the timer stays cancelled, so the report is not retried
                            // by this task.
                            activity.navigator.showMessage(msg);
                        }
                    });
                }
            }
        });
    }
}
