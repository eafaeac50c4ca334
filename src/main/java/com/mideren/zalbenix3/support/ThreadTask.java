/*
 * Base for one-off background jobs built from four argument-less hooks. Subclasses move results
 * from doInBackground to onPostExecute through their own fields, since no hook takes or returns a
 * value.
 */
package com.mideren.zalbenix3.support;

import android.os.Handler;
import android.os.Looper;

/**
 * 백그라운드 작업: onPreExecute() 는 호출한 스레드에서, doInBackground() 는 작업 스레드에서,
 * onPostExecute() 는 작업이 끝난 뒤 메인 스레드에서 실행된다.
 */
public abstract class ThreadTask {

    protected void onPreExecute() {
    }

    protected abstract void doInBackground();

    protected void onPostExecute() {
    }

    protected void onCancelled() {
    }

    public void execute() {
        onPreExecute();
        // The handler is bound to the main looper rather than the caller's, so the post reaches
        // the main thread even when execute is called from a thread without a looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                doInBackground();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute();
                    }
                });
            }
        }).start();
    }

    public static String decodeString(String input) {
        return input;
    }
}
