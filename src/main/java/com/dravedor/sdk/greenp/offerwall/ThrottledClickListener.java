/*
 * Runs onThrottledClick for the first click, then ignores clicks on this listener for one second.
 * For example, taps at 0, 400 and 1200 ms run only the first and the last.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.os.Handler;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private boolean clickEnabled = true;
    @Override
    public void onClick(View v) {
        if(clickEnabled) {
            clickEnabled = false;
            onThrottledClick(v);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickEnabled = true;
                }
            }, 1000L);
        }
    }
    public abstract void onThrottledClick(View v);
}
