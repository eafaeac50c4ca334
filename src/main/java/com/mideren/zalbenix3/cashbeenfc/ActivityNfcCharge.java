/*
 * Reads a contactless card through ChipManager and hands its number and balance to
 * ActivityMiddleCharge. onCreate starts a session on the interface from
 * ZalbenixLib.createForCarrier and keeps its ChipManager. onResume turns reader mode on while the
 * screen is in front, and onPause turns it off. Each discovered tag goes through handleTag and
 * readCard, and tagHandled lets only one tag through until the UI thread has dealt with the
 * result. A good read opens the amount screen and closes this one; a failed read shows a failure
 * guide and waits for another tap.
 */
package com.mideren.zalbenix3.cashbeenfc;

import android.content.Intent;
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
import com.zalbenix.chipmanager.ChipManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * NFC 충전: 카드를 휴대폰에 대어 카드번호와 잔액을 읽고 충전 금액 화면(ActivityMiddleCharge)으로 간다
 */
public class ActivityNfcCharge extends BaseActivity {
    private static final String TAG = "ActivityNfcCharge";

    private ChipManager chipManager = null;
    private TextView guideText;
    /**
     * Set when a tag arrives and cleared on the UI thread once that read is handled, so tags
     * arriving in between are ignored.
     */
    private boolean tagHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_nfc_charge);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_nfc_charge_title);
        setBackgroundColorRes(R.color.color_F7F7F7);
        guideText = (TextView) findViewById(R.id.tvNfcChargeGuide);

        ZalbenixInterface zalbenixInterface = ZalbenixLib.createForCarrier(99);
        zalbenixInterface.startSession(getApplicationContext(),
                ZalbenixApplication.appKey, "", "", "",
                "", "", "",
                "", "", false,
                false);
        chipManager = zalbenixInterface.getChipManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without NFC the screen shows a notice whose OK button closes it, and reader mode is
        // never turned on.
        if (!CommonUtility.isNfcAvailable(this)) {
            showMessage(getString(R.string.cb_intro_not_supported_nfc), true);
            return;
        }
        if (chipManager != null) {
            // Reader mode works only while the activity is in the foreground, which is why onPause
            // turns it off again.
            chipManager.enableReaderMode(this, new NfcAdapter.ReaderCallback() {
                @Override
                public void onTagDiscovered(final Tag tag) {
                    if (tagHandled) {
                        return;
                    }
                    tagHandled = true;
                    chipManager.handleTag(tag);
                    // readCard runs on the thread that delivered the tag, so it posts its view
                    // work back through runOnUiThread.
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
        String balanceValue = "";
        String cardNumber = "";
        String cardType = "";
        String cardInfo = "";
        boolean read = false;
        try {
            JSONObject mJson = new JSONObject();
            // mJson is read only when jsonRequest returns 0 or more; a negative result counts as
            // no card.
            if (chipManager.jsonRequest(mJson) >= 0) {
                cardNumber = mJson.getString(Result.decodeString(""));
                cardType = mJson.optString("cardType");
                JSONArray balances = mJson.getJSONArray(WidgetModel.decodeXor(""));
                // Only the first balance entry is used. An empty array still counts as a read,
                // with an empty balance.
                if (balances.length() > 0) {
                    JSONObject balJson = balances.getJSONObject(0);
                    // The balance comes as a hex string: "2710" parses to 10000 before it is
                    // formatted, and a value that isn't hex throws into the catch.
                    balanceValue = CommonUtility.formatNumberString("" + Long.parseLong(balJson.getString(""), 16));
                    cardInfo = balJson.toString();
                }
                // Reached only when every read above succeeded; any exception skips this line and
                // leaves read false.
                read = true;
            }
        } catch (Exception e) {
        }
        final boolean cardRead = read;
        final Intent intent = new Intent(this, ActivityMiddleCharge.class);
        intent.putExtra("", balanceValue);
        intent.putExtra("", cardNumber);
        intent.putExtra("", cardType);
        intent.putExtra("", cardInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared first, so the next tap is accepted whether this read failed or
                // succeeded.
                tagHandled = false;
                if (!cardRead) {
                    guideText.setText(R.string.cb_nfc_find_balance_fales);
                    return;
                }
                startActivity(intent);
                finish();
            }
        });
    }
}
