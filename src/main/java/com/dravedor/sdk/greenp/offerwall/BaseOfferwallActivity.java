/*
 * Base activity for offerwall screens: it sets the shared layout and window look, builds the
 * DialogView navigator, toggles a progress overlay and swaps fragments on the UI thread. The
 * navigator is created only after setContentView, so it is null until super.onCreate has returned.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base Offerwall Activity
 * */
public abstract class BaseOfferwallActivity extends FragmentActivity {
    public DialogView navigator;
    public FrameLayout progressWrap;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gr_v3_activity_offerwall);

        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Change status bar color for API level 23 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag draws dark status icons, so they stay visible on the white
            // bar set on the next line.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.adbc_gr_white));
        }

        navigator = new DialogView(this, getSupportFragmentManager());
    }

    public void showProgress() {
        // The overlay is looked up again on each call, and nothing happens once the activity is
        // finishing.
        if (!isFinishing()) {
            progressWrap = findViewById(R.id.progressbar_wrap);
            progressWrap.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (!isFinishing()) {
            progressWrap = findViewById(R.id.progressbar_wrap);
            progressWrap.setVisibility(View.GONE);
        }
    }

    public void replaceFragment(Fragment content) {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it, so worker threads may call this.
        runOnUiThread(new ReplaceFragmentTask(this, content));
    }
}
