/*
 * Reads an NFC card and, when its number matches the one passed in the "originCardNo" extra, shows
 * its balance and asks the server to move that balance with API code 3033. onCreate opens the chip
 * session. onResume and onPause switch reader mode on and off. Each discovered tag goes through
 * handleTag into readCard, whose result is judged on the UI thread before requestMoveBalance runs.
 * The tagHandled flag is shared by the reader callback, readCard and onResponse; it lets one tag
 * be processed at a time and is cleared whenever a retry should be possible.
 */
package com.mideren.zalbenix3.cashbeenfc;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.zalbenix.chipmanager.ChipManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 잔액 이전: ActivityNfcMoveBalance 에서 넣은 카드를 NFC 로 읽어 같은 카드이면 그 잔액의 이전을 요청한다
 */
public class ActivityNfcMoveBalanceResult extends BaseActivity implements ZalbenixAPICallbackListener {
    private static final String TAG = "ActivityNfcMoveBalanceResult";

    private ChipManager chipManager = null;
    /**
     * Card number the user entered on the previous screen. If the extra is missing it is null, and
     * every card that is read then counts as a different card, because equals(null) is false.
     */
    private String originCardNo = "";
    private TextView guideText;
    private TextView balanceText;
    /**
     * True while a tag is being read or while a matching card's request is pending; after a match
     * it stays true, so further taps are ignored.
     */
    private boolean tagHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_nfc_move_balance_result);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_nfc_move_balance_title);
        setBackgroundColorRes(R.color.color_F7F7F7);

        originCardNo = getIntent().getStringExtra("originCardNo");
        guideText = (TextView) findViewById(R.id.tvNfcMoveGuide);
        balanceText = (TextView) findViewById(R.id.tvMoveBalance);
        ((TextView) findViewById(R.id.tvOriginCardNo)).setText(originCardNo);

        ZalbenixInterface zalbenixInterface = ZalbenixLib.createForCarrier(99);
        zalbenixInterface.startSession(getApplicationContext(),
                ZalbenixApplication.appKey, "", "", "",
                "", "", "",
                "", "", false,
                false);
        // The chip manager is taken from the interface only after startSession has been called on
        // it.
        chipManager = zalbenixInterface.getChipManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!CommonUtility.isNfcAvailable(this)) {
            showMessage(getString(R.string.cb_intro_not_supported_nfc), true);
            return;
        }
        if (chipManager != null) {
            // Reader mode is enabled here and disabled in onPause, so tags are delivered only
            // while this screen is in front.
            chipManager.enableReaderMode(this, new NfcAdapter.ReaderCallback() {
                @Override
                public void onTagDiscovered(final Tag tag) {
                    // The callback can fire again while a card is held or tapped again; the flag
                    // drops those repeats until it is reset.
                    if (tagHandled) {
                        return;
                    }
                    tagHandled = true;
                    // handleTag gives the tag to the chip manager first, so the jsonRequest in
                    // readCard reads this card.
                    chipManager.handleTag(tag);
                    readCard();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (chipManager != null) {
            chipManager.disableReaderMode(this);
        }
    }

    private void readCard() {
        String cardNumber = null;
        long balance = -1;
        try {
            JSONObject mJson = new JSONObject();
            if (chipManager.jsonRequest(mJson) >= 0) {
                cardNumber = mJson.getString(Result.decodeString(""));
                JSONArray balances = mJson.getJSONArray(WidgetModel.decodeXor(""));
                // The first balance entry is a hexadecimal string, so "0003E8" becomes 1000; an
                // empty array gives 0, and a failed request leaves -1.
                balance = balances.length() > 0 ? Long.parseLong(balances.getJSONObject(0).getString(""), 16) : 0;
            }
        } catch (Exception e) {
            // Any failure here, such as a missing key or a balance that is not hex, is treated
            // like an unreadable card.
            cardNumber = null;
        }
        final String readCardNo = cardNumber;
        final long readBalance = balance;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a read that matches the entered card keeps the flag set; an unreadable or
                // different card clears it so the next tap is read again.
                tagHandled = readCardNo != null && readCardNo.equals(originCardNo);
                if (readCardNo == null) {
                    guideText.setText(R.string.cb_nfc_find_balance_fales);
                } else if (!readCardNo.equals(originCardNo)) {
                    // 입력한 카드와 다른 카드
                    guideText.setText(R.string.cb_nfc_move_balance_other_card);
                } else {
                    balanceText.setText(CommonUtility.formatNumberString("" + readBalance));
                    requestMoveBalance(readBalance);
                }
            }
        });
    }

    private void requestMoveBalance(long balance) {
        try {
            JSONObject params = new JSONObject();
            params.put("", originCardNo);
            params.put("", balance);
            showProgress();
            apiManager.requestWithTag(this, 3033, params.toString(), this);
        } catch (JSONException e) {
        }
    }

    /**
     * Result 0 means the move succeeded. Any other result clears tagHandled so the user can tap
     * the card again, and shows the reply's "msg" text, or a generic failure when the reply has no
     * such field.
     */
    @Override
    public void onResponse(final int requestCode, final int result, String message, final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (result == 0) {
                    showMessage(getString(R.string.cb_nfc_move_balance_complete), true);
                    return;
                }
                tagHandled = false;
                try {
                    showMessage(new JSONObject(response).getString("msg"));
                } catch (JSONException e) {
                    showMessage(getString(R.string.cb_common_fail));
                }
            }
        });
    }
}
