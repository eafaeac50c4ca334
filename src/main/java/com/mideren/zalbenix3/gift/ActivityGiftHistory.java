/*
 * Hosts the gift history screen. It reads an amount, a completed-items flag, a start month and an
 * account id from the launching intent, then hands the last three to a FragmentGiftboxHistory
 * shown in the content area. The fragment side can call openSelectMonth, and the month picker's
 * result is passed back to the fragment's onMonthSelected. Back presses go to the fragment alone.
 */
package com.mideren.zalbenix3.gift;

import android.content.Intent;
import android.os.Bundle;

import com.zalbenix.chipmanager.entity.TransData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.ItemAccount;

public class ActivityGiftHistory extends BaseActivity {
    private static final String TAG = "ActivityGiftHistory";

    /**
     * Defaults to true, matching the default used when the caller omits the extra.
     */
    private boolean showCompleted = true;

    /**
     * Request code that ties the month picker's result back to onActivityResult.
     */
    private final int REQUEST_SELECT_MONTH = 1000;

    private FragmentGiftboxHistory giftboxFragment;

    public double amount = 0;
    private int startMonth = 0;
    private int accountId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        // Stays 0 when the launching intent carries no such extra.
        amount = getIntent().getDoubleExtra(TransData.xorDecode(""), 0);

        setupView();
    }

    private void setupView() {
        setContentLayout(R.layout.activity_gift);

        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_gift_history_title);
        setBackgroundColorRes(R.color.color_F7F7F7);

        showCompleted = getIntent().getBooleanExtra(TransData.xorDecode(""), true);
        startMonth = getIntent().getIntExtra("startMonth", 0);
        accountId = getIntent().getIntExtra(ItemAccount.decode(""), 0);
        giftboxFragment = new FragmentGiftboxHistory();
        // Options are set before setFragment, so the fragment holds them before it is shown.
        giftboxFragment.setHistoryOptions(showCompleted, accountId, startMonth);
        setFragment(giftboxFragment);
    }

    public void openSelectMonth(){
        Intent intent = new Intent(getApplicationContext(), ActivityGiftSelectMonth.class);
        startActivityForResult(intent, REQUEST_SELECT_MONTH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled pick or another request code leaves the fragment untouched; the result
        // intent is only read on RESULT_OK.
        if (requestCode == REQUEST_SELECT_MONTH && resultCode == RESULT_OK) {
            intent.getStringExtra("thisMonth");
            giftboxFragment.onMonthSelected(intent.getStringExtra("term"), intent.getStringExtra("thisMonth"),
                    intent.getStringExtra(""), intent.getStringExtra(""));
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish here; whether it
        // closes depends on the fragment.
        giftboxFragment.onBackPressed();
    }
}
