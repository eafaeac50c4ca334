package com.mideren.zalbenix3.intro;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.member.ActivityRegist;
import com.mideren.zalbenix3.model.TermsInfoModel;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

import org.json.JSONObject;

/**
 * The launcher: asks for the permissions, opens the card session, reads the member's terms and leave state,
 * sends a new member to sign-up and a leaving one to cancel it, then hands on to the main screen with its extras.
 */
public class ActivityIntro extends BaseActivity implements ZalbenixAPICallbackListener {

    /** The last error a carrier or the server layer reported while the intro ran. */
    public static String errorDetail = "";
    /** True while the intro runs; the main screen clears it. */
    public static boolean isRunning = false;

    static final int REQUEST_PERMISSION = 1;
    static final int REQUEST_LEAVE_CANCEL = 2;
    static final int REQUEST_REGIST = 3;
    static final int CODE_SESSION = 1000;
    static final int CODE_TERMS_INFO = 6015;

    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (requestCode == REQUEST_PERMISSION)
            startSession();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == REQUEST_PERMISSION)
            ActivityCompat.requestPermissions(this, CommonConstant.PERMISSIONS_PHONE_STATE, REQUEST_PERMISSION);
        else
            startMain();
    }

    @Override
    public void onResponse(int code, int result, String message, String payload) {
        if (result != 0) {
            showMessage(errorDetail.isEmpty() ? message : errorDetail, true);
            return;
        }
        if (code == CODE_SESSION) {
            statusText.setText(R.string.intro_member_check);
            apiManager.requestWithTag(this, CODE_TERMS_INFO, new JSONObject().toString(), this);
        } else if (code == CODE_TERMS_INFO) {
            try {
                ZalbenixApplication.termsInfo = new TermsInfoModel(this, new JSONObject(payload));
            } catch (Exception e) {
                showMessage(e.getMessage(), true);
                return;
            }
            checkMember(ZalbenixApplication.termsInfo);
        }
    }

    /** A leave in progress goes to its cancel screen, a member who agreed no terms to sign-up, others to the main screen. */
    private void checkMember(TermsInfoModel terms) {
        if ("Y".equals(terms.transYn)) {
            Intent intent = new Intent(this, ActivityLeaveCancel.class);
            intent.putExtra("leaveReqYn", terms.transYn);
            intent.putExtra("leaveReqDtti", terms.transTime);
            startActivityForResult(intent, REQUEST_LEAVE_CANCEL);
        } else if (terms.agTerms.isEmpty()) {
            startActivityForResult(new Intent(this, ActivityRegist.class), REQUEST_REGIST);
        } else {
            startMain();
        }
    }

    /** Opens the main screen with what the intro was started with (widget action, menu id, event, coupon …). */
    private void startMain() {
        Intent intent = new Intent(this, ActivityZalbenix.class);
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }
}
