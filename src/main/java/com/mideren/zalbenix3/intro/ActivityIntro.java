/*
 * Runs start-up as a chain of callbacks. onCreate either opens the session at once or first shows
 * ActivityPermission, whose OK leads to the system permission request. The session connect and the
 * terms request answer through onResponse on another thread, which hands each answer to onAnswer.
 * onAnswer stores the card, terms and member data in ZalbenixApplication's static fields, and
 * checkMember reads them to pick the next screen. Every child screen reports back through
 * onActivityResult.
 */
package com.mideren.zalbenix3.intro;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.member.ActivityRegist;
import com.mideren.zalbenix3.model.TermsInfoModel;
import com.mideren.zalbenix3.model.UserInfoModel;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Utility;
import com.zalbenix.chipmanager.entity.PurseInfoData;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

import org.json.JSONObject;

/**
 * The launcher: asks for the permissions, opens the card session, reads the member's terms and leave state,
 * sends a new member to sign-up and a leaving one to cancel it, a card another app took to the USIM mode and a
 * member whose phone number changed to the identity check and the number change, then hands on to the main screen
 * with its extras.
 */
public class ActivityIntro extends BaseActivity implements ZalbenixAPICallbackListener {

    /** The last error a carrier or the server layer reported while the intro ran. */
    public static String errorDetail = "";
    /** True while the intro runs; the main screen clears it. */
    public static boolean isRunning = false;

    /**
     * Request codes for screens started for a result, which onActivityResult tells apart;
     * REQUEST_PERMISSION is also given to requestPermissions, but that answer arrives in
     * onRequestPermissionsResult, so the shared value does not clash.
     */
    static final int REQUEST_PERMISSION = 1;
    static final int REQUEST_LEAVE_CANCEL = 2;
    static final int REQUEST_REGIST = 3;
    static final int REQUEST_USIM_MODE = 4;
    static final int REQUEST_AUTH = 5;
    static final int REQUEST_CHANGE_NUMBER = 6;
    /**
     * Codes of the two answers onAnswer acts on; a successful answer with any other code is
     * ignored.
     */
    static final int CODE_SESSION = 1000;
    static final int CODE_TERMS_INFO = 6015;

    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isRunning is raised and errorDetail cleared on every start, so a new run carries nothing
        // over from an earlier one.
        isRunning = true;
        errorDetail = "";
        setContentView(R.layout.activity_intro);
        statusText = (TextView) findViewById(R.id.tv_intro_status);
        DroidXLibraryManager.getInstance(this).startService(new DroidXServiceListener(this));

        if (hasPermissions())
            startSession();
        else
            startActivityForResult(new Intent(this, ActivityPermission.class), REQUEST_PERMISSION);
    }

    private boolean hasPermissions() {
        // Every listed permission must be granted, and the first missing one returns false.
        for (String permission : CommonConstant.PERMISSIONS_PHONE_STATE) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private void startSession() {
        statusText.setText(R.string.intro_connecting);
        apiManager.connect(this, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the system dialog a single denial ends the intro, and only a full grant goes on.
        if (requestCode == REQUEST_PERMISSION) {
            if (hasPermissions())
                startSession();
            else
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that ends without RESULT_OK, including one left with the back key,
        // closes the intro instead of moving on.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == REQUEST_PERMISSION)
            ActivityCompat.requestPermissions(this, CommonConstant.PERMISSIONS_PHONE_STATE, REQUEST_PERMISSION);
        else if (requestCode == REQUEST_USIM_MODE)
            checkMember(ZalbenixApplication.termsInfo);
        else if (requestCode == REQUEST_AUTH) // the identity check gives the number change the member's data
            startActivityForResult(new Intent(this, ActivityChangeNumber.class).putExtras(data), REQUEST_CHANGE_NUMBER);
        else
            startMain();
    }

    /** The helper answers on its own thread (the server's answers); the intro goes on on its screen's thread. */
    @Override
    public void onResponse(final int code, final int result, final String message, final String payload) {
        // onAnswer changes views and starts screens, so it has to run on the screen's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onAnswer(code, result, message, payload);
            }
        });
    }

    private void onAnswer(int code, int result, String message, String payload) {
        // A nonzero result stops the intro at a message, which is the payload's msg when the
        // payload parses and otherwise the message the helper passed.
        if (result != 0) {
            try { // the failed answer's own message (a ZalbenixException's JSON)
                message = new JSONObject(payload).getString("msg");
            } catch (Exception e) {
            }
            showMessage(message, true);
            return;
        }
        if (code == CODE_SESSION) {
            // the card on the session's SIM: its number (the purse's card serial)
            PurseInfoData purse = apiManager.transactor.getPurseInfo();
            if (purse != null)
                ZalbenixApplication.cardNumber = purse.getCardSerial();
            statusText.setText(R.string.intro_member_check);
            // the helper reads the terms request's value under the key the other terms screens put it ("")
            apiManager.requestWithTag(this, CODE_TERMS_INFO, "{\"\": \"\"}", this);
        } else if (code == CODE_TERMS_INFO) {
            try {
                // The same payload is read twice, as a JSONObject for the terms and by Gson for
                // the member; if either read fails, the exception's message is shown and
                // checkMember is not reached.
                ZalbenixApplication.termsInfo = new TermsInfoModel(this, new JSONObject(payload));
                // the member's answer: the member, session and card state the screens read, and the terms to agree to
                ZalbenixApplication.userInfo = new Gson().fromJson(payload, UserInfoModel.class);
                ZalbenixApplication.userInfo.provisionData = ZalbenixApplication.termsInfo.noTerms;
            } catch (Exception e) {
                showMessage(e.getMessage(), true);
                return;
            }
            checkMember(ZalbenixApplication.termsInfo);
        }
    }

    /**
     * A leave in progress goes to its cancel screen, a member who agreed no terms to sign-up, a card another app took to
     * the USIM mode (which takes it back), a member registered under another phone number than this phone's to the
     * identity check and the number change, others to the main screen.
     */
    private void checkMember(TermsInfoModel terms) {
        // The checks run in order and the first match wins, so a transYn of "Y" goes to leave
        // cancel even when agTerms is empty.
        if ("Y".equals(terms.transYn)) {
            Intent intent = new Intent(this, ActivityLeaveCancel.class);
            intent.putExtra("leaveReqYn", terms.transYn);
            intent.putExtra("leaveReqDtti", terms.transTime);
            startActivityForResult(intent, REQUEST_LEAVE_CANCEL);
        } else if (terms.agTerms.isEmpty()) {
            startActivityForResult(new Intent(this, ActivityRegist.class), REQUEST_REGIST);
        } else if (!CommonUtility.getPrefBoolean(this, "ownershipYN", true)) {
            // another app took the card (CBHceLibReceiver); the card number under the key ActivitySetUsimMode reads ("")
            startActivityForResult(new Intent(this, ActivitySetUsimMode.class).putExtra("", ZalbenixApplication.cardNumber),
                    REQUEST_USIM_MODE);
        } else if (!ZalbenixApplication.userInfo.phoneNumber.isEmpty()
                && !ZalbenixApplication.userInfo.phoneNumber.equals(Utility.getPhoneNumber(this))) {
            // a number the server knows and this phone's differ: the identity check's number-change page (7) returns
            // what ActivityChangeNumber reads
            startActivityForResult(new Intent(this, ActivityCommonAuth.class).putExtra("authCallPageType", 7), REQUEST_AUTH);
        } else {
            startMain();
        }
    }

    /** Opens the main screen with what the intro was started with (widget action, menu id, event, coupon …). */
    private void startMain() {
        Intent intent = new Intent(this, ActivityZalbenix.class);
        // The intro's own extras, if there are any, are copied whole; without them the main screen
        // starts with no extras.
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        // Finishing here keeps the back key on the main screen from returning to the intro.
        finish();
    }
}
