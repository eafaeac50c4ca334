/*
 * Fetches an image from a URL on a new thread and hands the decoded Bitmap, or null, to the
 * callback on the UI thread. execute starts the thread and loadBitmap does the blocking download
 * and decode. runOnUiThread carries the result back, and the result is dropped if the activity is
 * already finishing by then.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 주소의 이미지를 작업 스레드에서 받아 메인 스레드에서 callback 에 넘긴다.
 */
public class MakeBitmapTask {

    private final Activity activity;
    private final IMakeBitmapResultCallback callback;

    public MakeBitmapTask(Activity activity, IMakeBitmapResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void execute(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            callback.onResult(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap loadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both limits are 10000 ms, so a silent server ends the attempt after ten seconds,
            // whether it stalls at connect or at read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any exception, such as a bad URL, a timeout or an HTTP error status, becomes null
            // for the callback; an undecodable body also gives null, from decodeStream itself.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
