/*
 * Hosts an OfferwallFragment full screen and passes the intent's "referrer" extra on as the
 * fragment's argument.
 */
package com.dravedor.sdk.greenp.v3.activity;

import android.os.Bundle;

import com.dravedor.sdk.greenp.offerwall.BaseOfferwallActivity;
import com.dravedor.sdk.greenp.offerwall.OfferwallFragment;
import com.dravedor.sdk.greenp.offerwall.R;

/**
 * The full-screen offerwall: the offer list.
 */
public class OfferwallActivity extends BaseOfferwallActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        // getStringExtra yields null when the intent has no referrer, and that null goes into the
        // bundle as is.
        args.putString("referrer", getIntent().getStringExtra("referrer"));
        OfferwallFragment fragment = new OfferwallFragment();
        fragment.setArguments(args);
        replaceFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back finishes the activity at once instead of popping a fragment
        // back stack first.
        finish();
    }
}
