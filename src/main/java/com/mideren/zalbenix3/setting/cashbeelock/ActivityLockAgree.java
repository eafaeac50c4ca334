/*
 * Shows a static screen built from the activity_lock_agree layout under the standard header with a
 * fixed title, and logs a screen view. ActivityLockDetail opens it from its left header button.
 */
package com.mideren.zalbenix3.setting.cashbeelock;

import android.os.Bundle;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.CommonFAnalytics;

public class ActivityLockAgree extends BaseActivity {
    private static final String TAG = ActivityLockAgree.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_lock_agree);
        setHeaderType(1);
        setHeaderType(9);
        setBackgroundColorRes(R.color.color_F7F7F7);

        CommonFAnalytics.logScreenView(this);

        setTitleText(R.string.cb_svc_center_menu2);
    }

}
