/*
 * Shows the walk service's terms from the layout activity_walk_agree. It sets the header, the
 * color_F7F7F7 background and the walk_agree_title text, and logs a screen view during onCreate.
 */
package com.mideren.zalbenix3.walk;

import android.os.Bundle;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.CommonFAnalytics;

// The walk service's terms (the title bar's right button and the stop confirmation of ActivityWalk open it).
public class ActivityWalkAgree extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_walk_agree);
        setHeaderType(1);
        setHeaderType(9);
        setBackgroundColorRes(R.color.color_F7F7F7);

        CommonFAnalytics.logScreenView(this);

        setTitleText(R.string.walk_agree_title);
    }

}
