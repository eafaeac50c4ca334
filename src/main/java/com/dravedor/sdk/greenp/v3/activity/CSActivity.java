/*
 * Hosts either the customer service screen or the user info screen, chosen by the "target" intent
 * extra, and closes on Back.
 */
package com.dravedor.sdk.greenp.v3.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dravedor.sdk.greenp.offerwall.R;
import com.dravedor.sdk.greenp.offerwall.MyInfoFragment;
import com.dravedor.sdk.greenp.offerwall.BaseOfferwallActivity;
import com.dravedor.sdk.greenp.offerwall.ReplaceFragmentTask;
import com.dravedor.sdk.greenp.offerwall.CustomerServiceFragment;

public class CSActivity extends BaseOfferwallActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gr_v3_activity_cs);

        try
        {
            String target = getIntent().getStringExtra("target");
            Fragment fragment;

            Bundle bundle = new Bundle();
            // Only the exact value "cs" selects CustomerServiceFragment; a missing, null or other
            // value falls back to MyInfoFragment.
            if ("cs".equals(target))
            {
                fragment = new CustomerServiceFragment();
            }
            else
            {
                fragment = new MyInfoFragment();
            }

            // The fragment always gets an empty Bundle as its arguments.
            fragment.setArguments(bundle);

            ReplaceFragmentTask task = new ReplaceFragmentTask(this, fragment);
            // onCreate already runs on the UI thread, so runOnUiThread executes the replacement
            // task at once instead of posting it.
            runOnUiThread(task);
        }
        catch (Exception e)
        {
            Toast.makeText(this, getString(R.string.adbc_gr_common_error_dialog), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the key-down of Back is consumed and routed to onBackPressed; every other key
        // returns false, reporting it as not handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            this.onBackPressed();
            return true;
        }
        return false;
    }
}
