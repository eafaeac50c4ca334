package com.dravedor.sdk.greenp.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravedor.sdk.greenp.offerwall.BaseOfferwallActivity;
import com.dravedor.sdk.greenp.offerwall.OfferwallFragment;
import com.dravedor.sdk.greenp.offerwall.R;

/**
 * The full-screen offerwall: the offer list, with buttons to my info and to the inquiry form.
 */
public class OfferwallActivity extends BaseOfferwallActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.myinfo).setOnClickListener(this);
        findViewById(R.id.inquiry).setOnClickListener(this);
        Bundle args = new Bundle();
        args.putString("referrer", getIntent().getStringExtra("referrer"));
        OfferwallFragment fragment = new OfferwallFragment();
        fragment.setArguments(args);
        replaceFragment(fragment);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, CSActivity.class);
        if (v.getId() == R.id.inquiry) {
            intent.putExtra("target", "cs");
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
