/*
 * Runs the lock-screen settings screen. Each onResume asks the server for the lock status, and
 * onResponse reposts every answer to messageHandler so the handle* methods can update views.
 * handleLockStatus chooses which layouts are shown, restores the two toggles from the preferences
 * check_lock_act and check_lock, and then calls requestHistory; that answer fills lockDetail and
 * the amount text. A tap on the use row either deactivates BuzzScreenHost or activates it,
 * directly or through requestAgreement when the agreement box is shown. A tap on the push row
 * keeps check_lock in step with a runtime permission on newer Android versions, and can fall back
 * to a settings screen opened through settingsLauncher.
 */
package com.mideren.zalbenix3.setting.cashbeelock;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.zenvitec.buzzscreen.extension.BuzzScreenHost;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.gift.ActivityGiftHistory;
import com.mideren.zalbenix3.support.AppPermissionCheck;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemRefundProgressStatus;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.cashbeewear.packet.Opcodes;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own API callback and its own click listener. Every clickable view bound in
 * bindViews routes to the single onClick below, and every server answer enters through onResponse.
 */
public class ActivityLock extends BaseActivity
        implements ZalbenixAPICallbackListener, View.OnClickListener {
    /**
     * Request code that the push row passes to ActivityCompat.requestPermissions;
     * onRequestPermissionsResult ignores results that carry any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;

    int state = 0;

    private boolean flag = false;

    /**
     * The handler is built in a field initializer, so it binds to the looper of the thread that
     * constructs the activity, which lets the handle* methods touch views directly. Message.what
     * selects the method, arg1 is the result code where 0 means success, and obj carries the JSON
     * text. Returning false passes the message on to the Handler's own handleMessage, which is not
     * overridden here.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 6021:
                    handleLockStatus(msg.arg1, (String) msg.obj);
                    break;
                case 6022:
                    handleActivationResult(msg.arg1, (String) msg.obj);
                    break;
                case 6023:
                    handleHistoryResult(msg.arg1, (String) msg.obj);
                    break;
                // Codes other than the three above are dropped without any feedback.
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Handles the history answer and ends the chain started by requestLockStatus, so it is the
     * method that hides the progress shown by requestHistory. On success it overwrites the summary
     * fields of lockDetail and rebuilds its history list; a nonzero code shows the server msg
     * instead. Any parse failure, including a missing key, lands in the catch and shows a generic
     * message.
     */
    private void handleHistoryResult(int arg1, String json) {
        hideProgress();

        try {
            JSONObject response = new JSONObject(json);

            if (arg1 == 0) {
                // 잠금 조회 조회내역 취득
                lockDetail.summary = response.getString("");
                lockDetail.totalAmount = response.getString("");
                lockDetail.period = response.getString("");
                lockDetail.memo = response.getString("");

                // The list arrives as a string field that holds JSON array text, so it is read as
                // a string and then parsed a second time.
                JSONArray list = new JSONArray(response.getString("list"));
                // Clearing before refilling keeps repeated onResume refreshes from adding
                // duplicate entries; if parsing fails part-way, the list keeps the entries added
                // before the failure.
                lockDetail.histories.clear();

                for (int i = 0; i < list.length(); i++) {
                    LockHistory history = new LockHistory();

                    JSONObject item = list.getJSONObject(i);
                    history.type = item.getString("");
                    history.date = item.getString("giftTrDtti");
                    history.amount = item.getString("");

                    lockDetail.histories.add(history);
                }

                // 참가금액 세팅
                wonText.setText(lockDetail.totalAmount + getString(R.string.cb_common_won));
            } else {
                String msg = response.getString("msg");
                showMessage(msg, true);
                return;
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Handles the lock status answer. If the package check fails, the install layout replaces
     * everything else and check_lock_act is cleared, so the next refresh does not show the lock as
     * on. Both branches of the package check then call requestHistory, so history is refreshed
     * only after a successful status answer.
     */
    private void handleLockStatus(int arg1, String json) {
        try {
            JSONObject response = new JSONObject(json);

            if (arg1 == 0) {
                if (CommonUtility.isPackageInstalled(ActivityLock.this, ItemRefundProgressStatus.decodeText(""))) {
                    // 설정여부
                    JSONArray status = new JSONArray(response.getString("pedoAgOne"));

                    // Each entry in the array sets the same three views, so when there are several
                    // entries the last one decides; an empty array leaves their visibility
                    // unchanged.
                    for (int i = 0; i < status.length(); i++) {
                        JSONObject item = status.getJSONObject(i);

                        String ag = item.getString("");
                        if (ag.equals("")) {
                            agreeLayout.setVisibility(View.GONE);
                            pointLayout.setVisibility(View.VISIBLE);
                            noticeTv.setVisibility(View.VISIBLE);
                        } else {
                            agreeLayout.setVisibility(View.VISIBLE);
                            pointLayout.setVisibility(View.GONE);
                            noticeTv.setVisibility(View.GONE);
                        }
                    }

                    // The toggles come from local preferences, not from the response.
                    // check_lock_act drives the use toggle and the visibility of the notification
                    // row, and check_lock drives the push toggle.
                    if (!CommonUtility.getPrefBoolean(ActivityLock.this, "check_lock_act", false)) {
                        useToggle.setChecked(false);
                        notiLayout.setVisibility(View.INVISIBLE);
                        pushToggle.setChecked(false);
                    } else {
                        useToggle.setChecked(true);
                        notiLayout.setVisibility(View.VISIBLE);

                        // From API level 33 on, the push toggle is shown on only when the
                        // permission is also held. A missing permission also writes check_lock
                        // back to false, so the stored flag cannot stay true after the permission
                        // has been withdrawn.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (permissionCheck.checkPermissions(new String[]{Opcodes.xorDecode("")})) {
                                if (CommonUtility.getPrefBoolean(ActivityLock.this, "check_lock", false)) {
                                    pushToggle.setChecked(true);
                                } else {
                                    pushToggle.setChecked(false);
                                }
                            } else {
                                pushToggle.setChecked(false);
                                CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", false);
                            }
                        } else {
                            // Below API 33 no runtime check is made and the stored flag alone
                            // decides.
                            if (CommonUtility.getPrefBoolean(ActivityLock.this, "check_lock", false)) {
                                pushToggle.setChecked(true);
                            } else {
                                pushToggle.setChecked(false);
                            }
                        }
                    }

                    // Reached only when the package check passed, so the use controls replace the
                    // install prompt.
                    installLayout.setVisibility(View.GONE);
                    useLayout.setVisibility(View.VISIBLE);
                } else {
                    installLayout.setVisibility(View.VISIBLE);
                    useLayout.setVisibility(View.GONE);
                    notiLayout.setVisibility(View.INVISIBLE);
                    agreeLayout.setVisibility(View.GONE);
                    pointLayout.setVisibility(View.GONE);
                    noticeTv.setVisibility(View.GONE);
                    CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock_act", false);
                }

                // There is no hideProgress call on this path; requestHistory shows progress again
                // and handleHistoryResult hides it.
                requestHistory();
            } else {
                // On a nonzero result code the server msg is shown and no history request is made.
                String msg = response.getString("msg");
                showMessage(msg, true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Handles message code 6022. A zero code checks the use toggle, sets the user profile on
     * BuzzScreenHost and requests activation, which is the same sequence the use row runs when no
     * agreement is shown; any other code shows a generic message.
     */
    private void handleActivationResult(int arg1, String json) {
        hideProgress();

        try {
            if (arg1 == 0) {
                useToggle.setChecked(true);

                // Buzz Screen 회원등록
                if (ZalbenixApplication.userInfo.userNo == null || ZalbenixApplication.userInfo.userNo.equals("")) return;

                try {
                    // The full profile is sent only when the birthday preference is exactly eight
                    // characters long and the second preference is not empty. The birth year is
                    // the first four characters parsed as an integer, and sync is called only on
                    // this path.
                    if (CommonUtility.getPrefString(ActivityLock.this, "pref_birthDay").length() == 8
                            && !CommonUtility.getPrefString(ActivityLock.this, "").equals("")) {
                        BuzzScreenHost.getUserProfile(). setUserId(ZalbenixApplication.userInfo.userNo)
                                .setBirthYear(Integer.parseInt(CommonUtility.getPrefString(ActivityLock.this, "pref_birthDay").substring(0, 4)))
                                .setGender(CommonUtility.getPrefString(ActivityLock.this, "")).sync();
                    } else {
                        BuzzScreenHost.getUserProfile().setUserId(ZalbenixApplication.userInfo.userNo);
                    }
                } catch (Exception e) {
                    // If building the full profile throws, for example because the year is not
                    // numeric, only the user id is set; if even that throws, activation is
                    // skipped.
                    try {
                        BuzzScreenHost.getUserProfile().setUserId(ZalbenixApplication.userInfo.userNo);
                    } catch (Exception ex) {
                        return;
                    }
                }

                try {
                    // Activation reports back asynchronously. Both success callbacks store
                    // check_lock_act as true and show the same views, so a repeated request on an
                    // account that is already active looks the same to the user. An error only
                    // clears check_lock_act, so the next status refresh shows the use toggle as
                    // off when the package check passes.
                    BuzzScreenHost.requestActivation(new BuzzScreenHost.OnRequestActivateResponseListener() {
                        @Override
                        public void onActivated() {
                            // 회원등록이 정상적으로 완료되었을 때 호출
                            CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock_act", true);
                            CommonUtility.showCustomToast(ActivityLock.this, getString(R.string.cb_lock_setting8), Toast.LENGTH_SHORT);
                            agreeLayout.setVisibility(View.GONE);
                            notiLayout.setVisibility(View.VISIBLE);
                            pointLayout.setVisibility(View.VISIBLE);
                            noticeTv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAlreadyActivated() {
                            // 이미 회원등록이 완료된 상태에서 requestActivation을 호출했을 때 호출
                            CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock_act", true);
                            CommonUtility.showCustomToast(ActivityLock.this, getString(R.string.cb_lock_setting8), Toast.LENGTH_SHORT);
                            agreeLayout.setVisibility(View.GONE);
                            notiLayout.setVisibility(View.VISIBLE);
                            pointLayout.setVisibility(View.VISIBLE);
                            noticeTv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(BuzzScreenHost.RequestActivationError error) {
                            // 회원등록이 실패했을 때 호출
                            CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock_act", false);
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                showMessage("", true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Starts the chain that runs on each onResume. The body and request tag 7247 go to apiManager
     * with this activity as the listener, so the answer arrives in onResponse. A JSON error while
     * building the body is caught and no request is sent.
     */
    public void requestLockStatus() {
        showProgress();

        try {
            JSONObject body = new JSONObject();
            body.put("", "2");

            apiManager.requestWithTag(ActivityLock.this, 7247, body.toString(), ActivityLock.this);
        } catch (Exception e) {
        }
    }

    /**
     * Sends request tag 7248 with a fixed body; onClick calls it only when the agreement layout is
     * visible and its box is checked.
     */
    public void requestAgreement() {
        showProgress();

        try {
            JSONObject body = new JSONObject();
            body.put("", "2");
            body.put("", "");

            apiManager.requestWithTag(ActivityLock.this, 7248, body.toString(), ActivityLock.this);
        } catch (Exception e) {
        }
    }

    /**
     * Requests the history for the current month. The formatter output for today is the prefix of
     * both bounds: the start adds "0" and the calendar's smallest day, and the end adds the
     * largest day. In a 30-day month the start ends in "01" and the end in "30".
     */
    public void requestHistory() {
        showProgress();

        try {
            JSONObject body = new JSONObject();

            SimpleDateFormat dateFormat = new SimpleDateFormat(ItemRefundProgressStatus.decodeText(""));
            Date currentTime = new Date();
            Calendar cal = Calendar.getInstance();
            // The literal "0" pads the one-digit minimum; the actual minimum of DAY_OF_MONTH in
            // the default Gregorian calendar is 1, which gives "01".
            String startDate = dateFormat.format(currentTime) + "0" + String.valueOf(cal.getActualMinimum(Calendar.DAY_OF_MONTH));
            // No padding is needed at this end, because the actual maximum is between 28 and 31
            // and so always has two digits.
            String endDate = dateFormat.format(currentTime) + String.valueOf(cal.getActualMaximum(Calendar.DAY_OF_MONTH));

            body.put("", startDate);
            body.put("", endDate);

            apiManager.requestWithTag(ActivityLock.this, 7251, body.toString(), ActivityLock.this);
        } catch (Exception e) {
        }
    }

    /**
     * Copies the codes and JSON into a Message and hands it to messageHandler, so the handle*
     * methods run on that handler's thread. The msg parameter is not forwarded; the handlers read
     * messages from the JSON instead.
     */
    @Override
    public void onResponse(int what, int arg1, String msg, String json) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        message.obj = json;

        messageHandler.sendMessage(message);
    }

    private RelativeLayout installLayout;
    private LinearLayout useLayout, popupLayout, questionLayout, agreeSubLayout, notiLayout, pushLayout, agreeLayout, pointLayout;
    private Button installButton;
    private RelativeLayout framePopupLayout, agreeRowLayout;
    private ImageView agreeIv, popupIv;
    private TextView messageTv, noticeTv, giftHistoryTv, leftTimeTv;

    private ToggleButton pushToggle, useToggle;
    private CheckBox agreeCheckBox;
    /**
     * Created once per activity and overwritten in place by handleHistoryResult, which is the only
     * method that fills its fields and list.
     */
    private LockDetailData lockDetail = new LockDetailData();
    private TextView wonText;

    /**
     * Both the settingsLauncher callback and the push row use this to check the permission.
     */
    private AppPermissionCheck permissionCheck;

    private ImageView noticeIv, popupCancelIv2;
    private LinearLayout popupLayout2;

    /**
     * Sets up the header, whose right button opens ActivityLockAgree, logs the screen view and
     * binds the views. No server call is made here; the first status request comes from onResume,
     * which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_lock);

        setHeaderType(1);
        setHeaderType(10);
        setTitleBarColor(R.color.color_F7F7F7);
        setTitleText(R.string.cb_setting_lock);
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityLock.this, ActivityLockAgree.class);
                startActivity(intent);
            }
        });

        // GA
        CommonFAnalytics.logScreenView(ActivityLock.this);

        // Must exist before bindViews registers the result callback that uses it.
        permissionCheck = new AppPermissionCheck(ActivityLock.this);

        bindViews();
    }

    /**
     * Finds every view, attaches this activity as the click listener, and then registers
     * settingsLauncher. The registration has to happen during onCreate, because
     * registerForActivityResult may only be called before the activity is started.
     */
    public void bindViews() {
        noticeIv = (ImageView) findViewById(R.id.iv_notice);
        noticeIv.setOnClickListener(this);

        popupLayout2 = (LinearLayout) findViewById(R.id.ll_popup2);
        popupCancelIv2 = (ImageView) findViewById(R.id.iv_pop_close2);
        popupCancelIv2.setOnClickListener(this);

        wonText = (TextView) findViewById(R.id.tv_won);
        messageTv = (TextView) findViewById(R.id.tv_text);
        // The string resource is rendered as HTML; String.format gets no arguments, so the text
        // passes through apart from format escapes.
        messageTv.setText(Html.fromHtml(String.format(getString(R.string.cb_lock_1_2))));
        giftHistoryTv = (TextView) findViewById(R.id.tv_gift);
        leftTimeTv = (TextView) findViewById(R.id.tv_history);
        giftHistoryTv.setOnClickListener(this);
        leftTimeTv.setOnClickListener(this);

        popupLayout = (LinearLayout) findViewById(R.id.ll_popup);
        framePopupLayout = (RelativeLayout) findViewById(R.id.rl_popup);
        framePopupLayout.setOnClickListener(this);
        popupIv = (ImageView) findViewById(R.id.iv_popup);
        popupIv.setOnClickListener(this);

        questionLayout = (LinearLayout) findViewById(R.id.ll_question);
        questionLayout.setOnClickListener(this);

        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        agreeLayout = (LinearLayout) findViewById(R.id.ll_agree);
        pointLayout = (LinearLayout) findViewById(R.id.ll_point);

        agreeRowLayout = (RelativeLayout) findViewById(R.id.rl_agree);
        agreeRowLayout.setOnClickListener(this);
        noticeTv = (TextView) findViewById(R.id.tv_noti);
        agreeIv = (ImageView) findViewById(R.id.iv_agree);
        agreeSubLayout = (LinearLayout) findViewById(R.id.ll_agree_sub);

        pushToggle = (ToggleButton) findViewById(R.id.tb_push);
        installLayout = (RelativeLayout) findViewById(R.id.rl_install);

        useLayout = (LinearLayout) findViewById(R.id.ll_use);
        useLayout.setOnClickListener(this);
        notiLayout = (LinearLayout) findViewById(R.id.ll_noti);
        pushLayout = (LinearLayout) findViewById(R.id.ll_push);
        pushLayout.setOnClickListener(this);
        installButton = (Button) findViewById(R.id.bt_install);
        installButton.setOnClickListener(this);

        useToggle = (ToggleButton) findViewById(R.id.tb_use);

        // Receives the result from the settings screen opened in onRequestPermissionsResult. The
        // returned result code is ignored: the permission is checked again, and check_lock follows
        // that outcome.
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>(){
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // 권한이 활성화 되었는지 확인
                        if (permissionCheck.checkPermissions(new String[]{ LockDetailData.xorDecode("") })) {
                            // 권한 있음
                            pushToggle.setChecked(true);
                            CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", true);
                        } else {
                            // 권한 없음
                            pushToggle.setChecked(false);
                            CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", false);
                        }
                    }
                });
    }

    /**
     * Launched only from the dialog in onRequestPermissionsResult.
     */
    private ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * A single click handler that dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        // Each tap on the notice icon switches the explanation popup between visible and gone; its
        // close icon only hides it.
        if (v.getId() == R.id.iv_notice) {
            // 설명 팝업 노출
            if (popupLayout2.getVisibility() == View.VISIBLE) {
                popupLayout2.setVisibility(View.GONE);
            } else {
                popupLayout2.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.iv_pop_close2) {
            popupLayout2.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_question) {
            // The question row shows the framed popup, and the popup image hides it again.
            framePopupLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_popup) {
            framePopupLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_gift) {
            // 기프트 이력
            Intent intent = new Intent(ActivityLock.this, ActivityGiftHistory.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_history) {
            // 잠금 상세
            Intent intent = new Intent(ActivityLock.this, ActivityLockDetail.class);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_use) {
            // 사용여부
            if (useToggle.isChecked()) {
                // 잠금 비활성화
                useToggle.setChecked(false);
                // Turning the lock off clears both preferences together, so a later status refresh
                // shows both toggles off and the notification row hidden.
                BuzzScreenHost.requestDeactivation();
                pushToggle.setChecked(false);
                CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock_act", false);
                CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", false);
                notiLayout.setVisibility(View.INVISIBLE);
                CommonUtility.showCustomToast(ActivityLock.this, getString(R.string.cb_lock_setting9), Toast.LENGTH_SHORT);
            } else {
                // 잠금 활성화
                if (!agreeCheckBox.isChecked() && agreeLayout.getVisibility() == View.VISIBLE) {
                    // Reached when the agreement is shown but unchecked. Nothing is sent: both
                    // toggles and check_lock are reset, and a dialog whose three buttons all just
                    // dismiss it asks the user to agree first.
                    useToggle.setChecked(false);
                    pushToggle.setChecked(false);
                    CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", false);
                    DialogGeneral dg = new DialogGeneral(ActivityLock.this, getString(R.string.cb_setting_noti)
                            , getString(R.string.cb_lock_setting7), null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onRightClick(Dialog dialog, View v) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick(Dialog dialog, View v) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onExtraClick(Dialog dialog, View v) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog can be closed only through its buttons.
                    dg.setCancelable(false);
                    dg.show();
                } else {
                    // The agreement is first confirmed with the server; when the agreement layout
                    // is hidden, activation starts straight away.
                    if (agreeCheckBox.isChecked() && agreeLayout.getVisibility() == View.VISIBLE) {
                        requestAgreement();
                    } else {
                        // Same sequence as the success branch of handleActivationResult: check the
                        // toggle, return if there is no user number, set the profile, then request
                        // activation.
                        useToggle.setChecked(true);

                        if (ZalbenixApplication.userInfo.userNo == null || ZalbenixApplication.userInfo.userNo.equals("")) return;

                        try {
                            if (CommonUtility.getPrefString(ActivityLock.this, "pref_birthDay").length() == 8
                                    && !CommonUtility.getPrefString(ActivityLock.this, "").equals("")) {
                                BuzzScreenHost.getUserProfile(). setUserId(ZalbenixApplication.userInfo.userNo)
                                        .setBirthYear(Integer.parseInt(CommonUtility.getPrefString(ActivityLock.this, "pref_birthDay").substring(0, 4)))
                                        .setGender(CommonUtility.getPrefString(ActivityLock.this, "")).sync();
                            } else {
                                BuzzScreenHost.getUserProfile().setUserId(ZalbenixApplication.userInfo.userNo);
                            }
                        } catch (Exception e) {
                            try {
                                BuzzScreenHost.getUserProfile().setUserId(ZalbenixApplication.userInfo.userNo);
                            } catch (Exception ex) {
                                return;
                            }
                        }

                        try {
                            BuzzScreenHost.requestActivation(new BuzzScreenHost.OnRequestActivateResponseListener() {
                                @Override
                                public void onActivated() {
                                    // 회원등록이 정상적으로 완료되었을 때 호출
                                    CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock_act", true);
                                    CommonUtility.showCustomToast(ActivityLock.this, getString(R.string.cb_lock_setting8), Toast.LENGTH_SHORT);
                                    agreeLayout.setVisibility(View.GONE);
                                    notiLayout.setVisibility(View.VISIBLE);
                                    pointLayout.setVisibility(View.VISIBLE);
                                    noticeTv.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAlreadyActivated() {
                                    // 이미 회원등록이 완료된 상태에서 requestActivation을 호출했을 때 호출
                                    CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock_act", true);
                                    CommonUtility.showCustomToast(ActivityLock.this, getString(R.string.cb_lock_setting8), Toast.LENGTH_SHORT);
                                    agreeLayout.setVisibility(View.GONE);
                                    notiLayout.setVisibility(View.VISIBLE);
                                    pointLayout.setVisibility(View.VISIBLE);
                                    noticeTv.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError(BuzzScreenHost.RequestActivationError error) {
                                    // 회원등록이 실패했을 때 호출
                                    CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock_act", false);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.rl_agree) {
            // 약관 버튼
            if (agreeSubLayout.getVisibility() == View.VISIBLE) {
                // The terms section expands or collapses, and the arrow icon follows its state.
                agreeSubLayout.setVisibility(View.GONE);
                agreeIv.setImageResource(R.drawable.btn_arrow_down_selector);
            } else {
                agreeSubLayout.setVisibility(View.VISIBLE);
                agreeIv.setImageResource(R.drawable.btn_arrow_up_selector);
            }
        } else if (v.getId() == R.id.ll_push) {
            // 알림 버튼
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above, the push toggle flips only while the permission is held;
                // otherwise the system prompt is shown, and the toggle is left for
                // onRequestPermissionsResult to set.
                if (permissionCheck.checkPermissions(new String[]{ Opcodes.xorDecode("") })) {
                    if (pushToggle.isChecked()) {
                        pushToggle.setChecked(false);
                        CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", false);
                    } else {
                        pushToggle.setChecked(true);
                        CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", true);
                    }
                } else {
                    ActivityCompat.requestPermissions(this, new String[] { ItemRefundProgressStatus.decodeText("") }, PERMISSION_REQUEST_CODE);
                }
            } else {
                // Below API 33, a tap flips the toggle and check_lock directly.
                if (pushToggle.isChecked()) {
                    pushToggle.setChecked(false);
                    CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", false);
                } else {
                    pushToggle.setChecked(true);
                    CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", true);
                }
            }
        } else if (v.getId() == R.id.bt_install) {
            // 설치 버튼
            CommonUtility.dialNumber(ActivityLock.this, Opcodes.xorDecode(""));
        }
    }

    /**
     * Runs on first display and on every return to this screen, for example back from
     * ActivityLockDetail or ActivityGiftHistory, so the status and history are fetched again each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestLockStatus();
    }

    /**
     * Handles only the request code from the push row. The permission state is read back with
     * checkPermissions rather than from grantResults. When it is granted, the push toggle turns on
     * at once, since the user tapped to enable it. When it is denied, a dialog offers to open a
     * settings screen through settingsLauncher, whose callback checks the permission again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (permissionCheck.checkPermissions(new String[] { ItemRefundProgressStatus.decodeText("") })) {
                pushToggle.setChecked(true);
                CommonUtility.savePrefBoolean(ActivityLock.this, "check_lock", true);
            } else {
                DialogGeneral dg = new DialogGeneral(this, R.string.cb_common_notice, R.string.cb_popup_location_auth15, R.string.cb_common_cancel, R.string.cb_popup_location_auth11, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();

                        Intent intent = new Intent(Opcodes.xorDecode(""));
                        // The data URI is a fixed prefix followed by getPackageName, so it refers
                        // to this app.
                        intent.setData(Uri.parse(BuildConfig.xorTransform("") + getPackageName()));
                        settingsLauncher.launch(intent);
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
                // The dialog can be closed only through its two buttons; cancel leaves the push
                // toggle and check_lock unchanged.
                dg.setCancelable(false);
                dg.show();
            }
        }
    }
}
