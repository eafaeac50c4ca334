/*
 * Runs the walking-reward screen. It reads today's step count from a local SQLite store and shows
 * it as a counter, a stepped progress image and status messages, with start and stop controls and
 * a list of past walk records from the server. Start and play clicks go through a
 * runtime-permission flow that ends in startWalking, which flips per-day preference flags, starts
 * or stops the background walk service and redraws through refreshControls. Server replies arrive
 * in onResponse and are re-posted to messageHandler, so the handle* methods run on the main
 * thread; they update the shared fields walkState, sessionId and walkList before the views are
 * refreshed. A broadcast receiver, registered only between onResume and onPause, pushes step
 * counts into the counter.
 */
package com.mideren.zalbenix3.walk;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.zalbenix.chipmanager.entity.InfoData;
import com.zalbenix.chipmanager.entity.LogData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.TTCardInfoData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.bgsvc.ZalbenixWalkService;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.gift.ActivityGiftHistory;
import com.mideren.zalbenix3.main.ActivityFree;
import com.mideren.zalbenix3.model.AppMainInf;
import com.mideren.zalbenix3.model.GiftDinialRspModel;
import com.mideren.zalbenix3.model.GiftGiveStep2RspModel;
import com.mideren.zalbenix3.model.GiftReceiveStep1RspModel;
import com.mideren.zalbenix3.model.GiftRequestRemovelRspModel;
import com.mideren.zalbenix3.model.GiftRspModel;
import com.mideren.zalbenix3.model.LMenuCardInfo;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.model.StampCouponStmpRvInfModel;
import com.mideren.zalbenix3.model.StampLocker;
import com.mideren.zalbenix3.model.TransUseHistoryModel;
import com.mideren.zalbenix3.setting.cashbeelock.LockDetailData;
import com.mideren.zalbenix3.support.AppPermissionCheck;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.RecycleUtils;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.AppLogData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.MideRenDESUtil;
import com.mideren.zalbenix30.support.SqliteQuery;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;
import com.mideren.cashbeewear.packet.NetworkMessage;
import com.mideren.cashbeewear.packet.ProviderBasePacket;
import com.mobwith.sdk.InterstitialDialog;
import com.mobwith.sdk.Key;
import com.mobwith.sdk.callback.iInterstitialCallback;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the click listener for its own views and the API callback; it passes itself
 * as the listener on every request it makes.
 */
public class ActivityWalk extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    /**
     * Passed to ActivityCompat.requestPermissions and matched in onRequestPermissionsResult, where
     * it sends the result into the start-walking flow.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 1000;
    /**
     * Matched in onRequestPermissionsResult to finish the alarm-toggle flow started from the
     * ll_alram click.
     */
    private static final int REQUEST_CODE_ALARM_PERMISSION = 1001;
    private static final String EMPTY_STRING = "";

    private TextView startButton = null;
    private TextView countText = null;
    private TextView finishText = null;
    private ImageView footprintImage = null;
    private AnimationDrawable footprintAnimation = null;
    private AnimationDrawable pollenAnimation = null;
    private ImageView loadingImage = null;
    private ImageView playButton = null;
    /**
     * The adapter is built on this same list object, so handleWalkListResponse clears and refills
     * it in place and then calls notifyDataSetChanged. Assigning a new list to this field would
     * leave the adapter showing the old one.
     */
    private ArrayList<WalkList> walkList = new ArrayList<WalkList>();
    private TextView messageText1 = null;
    private TextView messageText2 = null;
    private LinearLayout noHistoryLayout = null;
    private LinearLayout historyLayout = null;
    private LinearLayout stopLayout = null;
    private PersonAdapter walkAdapter = null;
    private ListView listView = null;
    private Intent walkServiceIntent;
    private ImageView centerImage = null;
    private ImageView stopImage = null;
    /**
     * Holds the last state string from the server. refreshControls and refreshWalkDisplay compare
     * it with a fixed value to pick the message set, and PlayingReceiver clears it when it equals
     * "0000" and the count reaches 10000.
     */
    private String walkState = EMPTY_STRING;
    /**
     * A non-empty value means a session the server still reports as open. Start and play then show
     * a stop-confirmation dialog instead of starting. handleSessionResponse fills it and
     * handleStartResponse clears it.
     */
    private String sessionId = EMPTY_STRING;
    private ImageView bannerImage = null;

    private AppPermissionCheck permissionCheck = null;
    /**
     * Returns from a settings screen opened by the permission rationale dialogs. Its callback
     * checks the permission again and either starts walking or asks again.
     */
    private ActivityResultLauncher<Intent> settingsLauncher = null;
    /**
     * Returns from ActivityWalkAgree when it was opened through the stop-confirmation dialog. Any
     * result, including a cancel, sends a stop request.
     */
    private ActivityResultLauncher<Intent> agreeLauncher = null;
    /**
     * Returns from the settings screen opened by the alarm-permission dialog and sets the toggle
     * to match the actual permission.
     */
    private ActivityResultLauncher<Intent> permissionLauncher = null;

    private ToggleButton alarmToggle = null;
    BroadcastReceiver playingReceiver = null;

    public InterstitialDialog interstitialDialog = null;
    private AppPermissionCheck alarmPermissionCheck = null;
    LinearLayout alarmLayout = null;
    /**
     * When false, onResume skips requestWalkCheck. It is cleared just before the alarm permission
     * request, because the system dialog pauses and resumes the activity. It is set back to true
     * only by a granted alarm result or by the permissionLauncher callback.
     */
    private boolean resumeAlarmCheck = true;
    private ImageView questionButton = null;
    private LinearLayout popupLayout = null;
    private ImageView popupCloseButton = null;

    // 핸들러 메시지 처리 (onResponse에서 사용)
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Switches on the code that onResponse copied into msg.what. Any other code is
            // ignored.
            switch (msg.what) {
                case 6021:
                    handleSessionResponse(msg.arg1, (String) msg.obj);
                    break;
                case 6022:
                    handleStartResponse(msg.arg1, (String) msg.obj);
                    break;
                case 7037:
                    handleWalkListResponse(msg.arg1, (String) msg.obj);
                    break;
                case 7038:
                    handleStateResponse(msg.arg1, (String) msg.obj);
                    break;
            }
            // Returning false lets Handler.handleMessage run as well. For a plain Handler that
            // method does nothing.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here and registered in onResume, so the same instance can be unregistered in
        // onPause.
        playingReceiver = new PlayingReceiver();

        setContentLayout(R.layout.activity_walk);

        setHeaderType(1);
        setHeaderType(10);

        setStatusBarColor(R.color.color_F7F7F7);

        // Opens the agree screen with plain startActivity. Its return therefore does not reach
        // agreeLauncher and does not send a stop request.
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityWalk.this, ActivityWalkAgree.class);
                intent.putExtra(EMPTY_STRING, EMPTY_STRING);
                startActivity(intent);
            }
        });

        // Builds the interstitial ad dialog. The dialog shows itself from onLoadedAdInfo once
        // loading reports back.
        interstitialDialog = new InterstitialDialog(this)
                .setBackCancel(true)
                .setType(Key.INTERSTITIAL_TYPE.NORMAL)
                .setUnitId(TTCardInfoData.decodeText(""))
                .build();
        interstitialDialog.setAdListener(new iInterstitialCallback() {

            @Override
            public void onLoadedAdInfo(boolean b, String message) {
                // Posting to the main looper makes show() run on the UI thread, whatever thread
                // delivers the load callback. The boolean result is not checked before showing.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        interstitialDialog.show();
                    }
                });
            }

            @Override
            public void onClickEvent(Key.INTERSTITIAL_KEYCODE key) {
                if (key == Key.INTERSTITIAL_KEYCODE.CLOSE_AD) {
                    // 닫힘이벤트
                    CLog.d(GiftGiveStep2RspModel.decodeValue(""));
                } else if (key == Key.INTERSTITIAL_KEYCODE.ADCLICK) {
                    // 광고 클릭이벤트
                    CLog.d(GiftRequestRemovelRspModel.decodeText(""));
                }

            }

            @Override
            public void onClosed() {
                CLog.d(GiftRequestRemovelRspModel.decodeText(""));
            }

            @Override
            public void onOpened() {
                CLog.d(GiftGiveStep2RspModel.decodeValue(""));
            }
        });
        // Loading starts only after the listener is attached, so the load callback has somewhere
        // to go.
        interstitialDialog.load();

        // currentDay is the current time formatted with the shared pattern. It prefixes the
        // preference keys used throughout this class.
        Date currentTime = new Date();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("", Locale.KOREA);
        String currentDay = mSimpleDateFormat.format(currentTime);

        permissionCheck = new AppPermissionCheck(this);
        // On API 29 and above, a missing permission at screen open clears a currentDay-prefixed
        // flag and stops the walk service, so counting does not go on without the permission.
        if (!permissionCheck.
                checkPermissions(new String[]
                        {GiftDinialRspModel.unscramble("")})) {
            if (Build.VERSION.SDK_INT >= 29) {
                CommonUtility.savePrefBoolean(this, currentDay + TTCardInfoData.decodeText(""), false);
                stopService(new Intent(this, ZalbenixWalkService.class));
            }
        }

        setTitleText(R.string.cb_setting_walk);

        CommonFAnalytics.logScreenView(this);

        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        bannerImage.setOnClickListener(this);

        //걸음히스토리 유무 레이아웃
        noHistoryLayout = (LinearLayout) findViewById(R.id.ll_nohistory);
        historyLayout = (LinearLayout) findViewById(R.id.ll_history);
        stopLayout = (LinearLayout) findViewById(R.id.ll_stop);

        //중앙 플레이,멈춤버튼+ 텍스트부분
        playButton = (ImageView) findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        // 물음표 버튼
        questionButton = (ImageView) findViewById(R.id.iv_question);
        questionButton.setOnClickListener(this);
        popupLayout = (LinearLayout) findViewById(R.id.ll_popup);
        popupCloseButton = (ImageView) findViewById(R.id.iv_pop_close);
        popupCloseButton.setOnClickListener(this);

        finishText = (TextView) findViewById(R.id.tv_finish);
        centerImage = (ImageView) findViewById(R.id.iv_center);
        stopImage = (ImageView) findViewById(R.id.iv_stop);
        countText = (TextView) findViewById(R.id.tv_count);

        startButton = (TextView) findViewById(R.id.tv_start);
        startButton.setOnClickListener(this);

        walkServiceIntent = new Intent(this, ZalbenixWalkService.class);

        messageText1 = (TextView) findViewById(R.id.tv_msg1);
        messageText2 = (TextView) findViewById(R.id.tv_msg2);
        footprintImage = (ImageView) findViewById(R.id.iv_footprint);
        loadingImage = (ImageView) findViewById(R.id.iv_loading);

        listView = (ListView) findViewById(R.id.listview);

        // The adapter shares walkList by reference (see the field note above).
        walkAdapter = new PersonAdapter(this, R.layout.walk_row, walkList);
        listView.setAdapter(walkAdapter);

        //걸음 알림설정 토글
        alarmToggle = (ToggleButton) findViewById(R.id.tb_alram);
        alarmPermissionCheck = new AppPermissionCheck(this);
        // On API 33 and above, the stored alarm preference is honored only when the permission is
        // granted. Otherwise the toggle is forced off and false is stored, so the switch and the
        // preference agree. Below 33 the stored preference alone decides.
        if (Build.VERSION.SDK_INT >= 33) {
            if (alarmPermissionCheck.checkPermissions(new String[]{GiftDinialRspModel.unscramble("")})) {
                if (CommonUtility.getPrefBoolean(getApplicationContext(), EMPTY_STRING, false)) {
                    alarmToggle.setChecked(true);
                } else {
                    alarmToggle.setChecked(false);
                }
            } else {
                alarmToggle.setChecked(false);
                CommonUtility.savePrefBoolean(getApplicationContext(), EMPTY_STRING, false);
            }
        } else {
            if (CommonUtility.getPrefBoolean(getApplicationContext(), EMPTY_STRING, false)) {
                alarmToggle.setChecked(true);
            } else {
                alarmToggle.setChecked(false);
            }
        }
        alarmLayout = (LinearLayout) findViewById(R.id.ll_alram);
        alarmLayout.setOnClickListener(this);

        // Must come after every findViewById above, because refreshControls writes to the counter,
        // progress, button and message views.
        refreshControls();

        // 설정 화면에서 돌아오는 결과 콜백 등록
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // Returning from settings does not guarantee a grant, so the permission is
                        // checked again. Granted starts walking. Otherwise the same
                        // rationale-dialog or system-request branch as the click path runs, which
                        // can reopen settings through this same launcher.
                        if (permissionCheck.checkPermissions(new String[]
                                {PurchaseData.xorDecode("")})) {
                            startWalking();

                        } else {
                            if (shouldShowRequestPermissionRationale(LogData.decodeString(""))) {
                                DialogGeneral dialog = new DialogGeneral(ActivityWalk.this,
                                        R.string.cb_common_notice,
                                        R.string.cb_popup_location_auth3,
                                        R.string.cb_common_cancel,
                                        R.string.cb_popup_location_auth11,
                                        new DialogGeneral.DialogGeneralListener() {
                                            @Override
                                            public void onLeftClick(Dialog dialog, View view) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onRightClick(Dialog dialog, View view) {
                                                dialog.dismiss();

                                                // Builds a settings intent from a decoded action,
                                                // with data set to a decoded prefix followed by this
                                                // app's package name.
                                                Intent intent = new Intent(LMenuCardInfo.decodeXorString(""))
                                                        .setData(Uri.parse(InfoData.decodeString("") + getPackageName()));

                                                settingsLauncher.launch(intent);

                                            }

                                            @Override
                                            public void onExtraClick(Dialog dialog, View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                // Not cancelable, so the user must pick a button. The cancel and
                                // extra buttons only dismiss the dialog.
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                // 위치 권한 요청
                                ActivityCompat.requestPermissions(ActivityWalk.this, new String[]
                                                {PurchaseData.xorDecode("")},
                                        REQUEST_CODE_LOCATION_PERMISSION);
                            }

                        }
                    }
                });

        // 동의화면에서 돌아오는 결과 콜백 등록
        agreeLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Runs on any return from the agree screen, without checking the result
                        // code.
                        requestWalkStop();
                    }
                });

        // 걸음 기록 알람 설정에서 돌아오는 결과 콜백 등록
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The toggle and stored preference are set from the permission actually
                        // granted, not from what was chosen in settings.
                        if (alarmPermissionCheck.checkPermissions(new String[]
                                {TransUseHistoryModel.decodeXor("")})) {
                            alarmToggle.setChecked(true);
                            CommonUtility.savePrefBoolean(getApplicationContext(), EMPTY_STRING, true);
                        } else {
                            alarmToggle.setChecked(false);
                            CommonUtility.savePrefBoolean(getApplicationContext(), EMPTY_STRING, false);
                        }
                        // Re-enables the onResume status check that the ll_alram branch paused
                        // before requesting permission.
                        resumeAlarmCheck = true;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view id. Only the ids wired in onCreate reach this method.
        int id = v.getId();

        if (id == R.id.iv_pop_close) {
            // 물음표 팝업 닫기 시트 버튼 (X 표시)

            popupLayout.setVisibility(View.GONE);
        } else if (id == R.id.iv_question) {
            // 물음표
            if (popupLayout.getVisibility() == View.VISIBLE) {
                popupLayout.setVisibility(View.GONE);
            } else {
                popupLayout.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.ll_alram) {
            // 걸음 알림설정 토글 tb_alram
            if (Build.VERSION.SDK_INT >= 33) {
                if (alarmPermissionCheck.checkPermissions(new String[]{TTCardInfoData.decodeText("")})) {
                    if (alarmToggle.isChecked()) {
                        //토글스위치 체크되있는 상태
                        alarmToggle.setChecked(false);
                        CommonUtility.savePrefBoolean(getApplicationContext(), EMPTY_STRING, false);
                    } else {
                        //토글스위치 체크 안된 상태
                        alarmToggle.setChecked(true);
                        CommonUtility.savePrefBoolean(getApplicationContext(), EMPTY_STRING, true);
                        // Background work is scheduled only when the alarm is switched on.
                        // Switching it off only stores false.
                        CommonUtility.scheduleBackgroundWork(this);
                    }

                } else {
                    // Pauses the onResume status check while the system permission dialog covers
                    // the activity.
                    resumeAlarmCheck = false;
                    ActivityCompat.requestPermissions(this, new String[]{GiftDinialRspModel.unscramble("")},
                            REQUEST_CODE_ALARM_PERMISSION);
                }

            } else {
                if (alarmToggle.isChecked()) {
                    //토글스위치 체크되있는 상태
                    alarmToggle.setChecked(false);
                    CommonUtility.savePrefBoolean(getApplicationContext(), EMPTY_STRING, false);
                } else {
                    //토글스위치 체크 안된 상태
                    alarmToggle.setChecked(true);
                    CommonUtility.savePrefBoolean(getApplicationContext(), EMPTY_STRING, true);
                    CommonUtility.scheduleBackgroundWork(this);
                }
            }
        } else if (id == R.id.iv_banner) {

            // CLEAR_TOP with SINGLE_TOP brings an existing ActivityFree forward, removing
            // activities above it, and this screen then finishes itself.
            Intent intent = new Intent(this, ActivityFree.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

            finish();

        } else if (id == R.id.tv_start) {
            // The start toast is shown only when no session is pending. On API 29 and above it
            // also needs the permission to be granted already.
            if (Build.VERSION.SDK_INT >= 29) {
                if (permissionCheck.checkPermissions(new String[]
                        {TTCardInfoData.decodeText("")})) {
                    // 중단된 상태인 경우에만 걸음이 시작됨 alert
                    if (sessionId.equals(EMPTY_STRING)) {
                        CommonUtility.showCustomToast(this, getResources().getString(R.string.walk_start), Toast.LENGTH_SHORT);
                    }

                }
            } else {
                // 중단된 상태인 경우에만 걸음이 시작됨 alert
                if (sessionId.equals(EMPTY_STRING)) {
                    CommonUtility.showCustomToast(this, getResources().getString(R.string.walk_start), Toast.LENGTH_SHORT);
                }
            }

            //서비스 아직 완료 안되서 패킷 보낸 상태면 종료
            if (!sessionId.equals(EMPTY_STRING)) {

                DialogGeneral dialog = new DialogGeneral(ActivityWalk.this,
                        getString(R.string.cb_common_notice),
                        getString(R.string.activitywalk_text1),
                        getString(R.string.cb_common_cancel),
                        getString(R.string.cb_common_ok),
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();

                                Intent intent = new Intent(ActivityWalk.this, ActivityWalkAgree.class);
                                intent.putExtra(EMPTY_STRING, EMPTY_STRING);
                                agreeLauncher.launch(intent);
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                //권한 체크 (중단된 상태에서 걸음이 시작될 때만 권한 필요)
                if (Build.VERSION.SDK_INT >= 29) {
                    if (permissionCheck.checkPermissions(new String[]{GiftDinialRspModel.unscramble("")})) {
                        startWalking();
                    } else {
                        if (shouldShowRequestPermissionRationale(TTCardInfoData.decodeText(""))) {
                            DialogGeneral dialog2 = new DialogGeneral(ActivityWalk.this, R.string.cb_common_notice, R.string.cb_popup_location_auth3,
                                    R.string.cb_common_cancel, R.string.cb_popup_location_auth11,
                                    new DialogGeneral.DialogGeneralListener() {
                                        @Override
                                        public void onRightClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(NetworkMessage.xorDecode(""))
                                                    .setData(Uri.parse(ConsumerBasePacket.unscramble("") + getPackageName()));
                                            settingsLauncher.launch(intent);
                                        }

                                        @Override
                                        public void onLeftClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onExtraClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog2.setCancelable(false);
                            dialog2.show();
                        } else {
                            ActivityCompat.requestPermissions(ActivityWalk.this, new String[]{GiftDinialRspModel.unscramble("")},
                                    REQUEST_CODE_LOCATION_PERMISSION);
                        }
                    }

                } else {
                    startWalking();
                }
            }

        } else if (id == R.id.iv_play) {
            //서비스 아직 완료 안되서 패킷 보낸 상태면 종료
            if (!sessionId.equals(EMPTY_STRING)) {

                DialogGeneral dialog = new DialogGeneral(ActivityWalk.this,
                        getString(R.string.cb_common_notice),
                        getString(R.string.activitywalk_text1),
                        getString(R.string.cb_common_cancel),
                        getString(R.string.cb_common_ok),
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();

                                Intent intent = new Intent(ActivityWalk.this, ActivityWalkAgree.class);
                                intent.putExtra(EMPTY_STRING, EMPTY_STRING);
                                agreeLauncher.launch(intent);
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (permissionCheck.checkPermissions(new String[]{TTCardInfoData.decodeText("")})) {
                        startWalking();
                    } else {
                        if (shouldShowRequestPermissionRationale(GiftDinialRspModel.unscramble(""))) {
                            DialogGeneral dialog2 = new DialogGeneral(ActivityWalk.this, R.string.cb_common_notice, R.string.cb_popup_location_auth3,
                                    R.string.cb_common_cancel, R.string.cb_popup_location_auth11,
                                    new DialogGeneral.DialogGeneralListener() {
                                        @Override
                                        public void onRightClick(Dialog dialog, View view) {
                                            dialog.dismiss();

                                            Intent intent = new Intent(LockDetailData.xorDecode(""))
                                                    .setData(Uri.parse(MideRenDESUtil.decodeString("") + getPackageName()));

                                            settingsLauncher.launch(intent);
                                        }

                                        @Override
                                        public void onLeftClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onExtraClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog2.setCancelable(false);
                            dialog2.show();
                        } else {
                            ActivityCompat.requestPermissions(ActivityWalk.this, new String[]{TTCardInfoData.decodeText("")},
                                    REQUEST_CODE_LOCATION_PERMISSION);
                        }
                    }
                } else {
                    startWalking();
                }


            }

        }
    }

    // broadcasr receiver
    class PlayingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra gives 0, which is shown as the count.
                int result = intent.getIntExtra(AppMainInf.decodeText(""), 0);
                countText.setText(CommonUtility.formatAmountPlain("" + result));
                // Example: walkState "0000" and result 10250 means walkState is cleared, so
                // refreshWalkDisplay uses the count-based messages. refreshWalkDisplay then
                // rewrites countText from the stored value.
                if (walkState.equals("0000") && result >= 10000.0) {
                    walkState = EMPTY_STRING;
                }
                refreshWalkDisplay();
            } catch (Exception e) {

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration is paired with unregisterReceiver in onPause, so broadcasts are handled
        // only while the screen is resumed.
        IntentFilter filter = new IntentFilter(GiftDinialRspModel.unscramble(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast to the
            // receiver.
            registerReceiver(playingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playingReceiver, filter);
        }

        // 알림 권한 요청 중이 아닐 때만 걸음 상태를 조회
        if (resumeAlarmCheck) {
            requestWalkCheck();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught here.
        try {
            unregisterReceiver(playingReceiver);
        } catch (Exception e) {
            // 이 활동에서 등록되지 않은 리시버를 등록 해지하려고한다
        }
    }

    @Override
    public void onResponse(int what, int resultCode, String text, String result) {
        // May be called off the main thread, so the reply goes through messageHandler. what,
        // resultCode and the result body travel in what, arg1 and obj, and the text argument is
        // dropped.
        Message message = new Message();
        message.what = what;
        message.arg1 = resultCode;
        message.obj = result;
        messageHandler.sendMessage(message);
    }

    /**
     * Shows the progress indicator and sends a request tagged 7245. A JSON error is swallowed and
     * leaves the indicator shown.
     */
    private void requestWalkState() {
        showProgress();
        try {
            JSONObject request = new JSONObject();
            request.put(EMPTY_STRING, EMPTY_STRING);
            apiManager.requestWithTag(this, 7245, request.toString(), this);
        } catch (JSONException e) {

        }
    }

    /**
     * On success it merges the server amount into today's stored count, then saves walkState and
     * sends requestWalkState again. On failure it shows the server's msg field.
     */
    private void handleStateResponse(int resultCode, String result) {
        try {
            if (resultCode == 0) {
                JSONObject json = new JSONObject(result);
                try {
                    int amount = Integer.parseInt(json.getString(EMPTY_STRING));
                    Date currentTime = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.KOREA);
                    String currentDay = simpleDateFormat.format(currentTime);
                    SqliteQuery sq = new SqliteQuery(this, GiftDinialRspModel.unscramble(""));
                    int curvalue = sq.getStoredInt(currentDay);

                    // Only a larger server value replaces the stored one. Example: stored 4200 and
                    // server 5100 saves 5100. A server value of 3000 changes nothing.
                    if (curvalue < amount) {
                        sq.saveMaxValue(currentDay, EMPTY_STRING + amount);

                        CommonUtility.savePrefInt(getApplicationContext(), currentDay + EMPTY_STRING, amount);
                        CommonUtility.savePrefInt(getApplicationContext(), currentDay + EMPTY_STRING, -1);
                    }
                } catch (Exception e) {
                }
                // Runs even when the inner block failed, because that catch swallows parse or
                // storage errors.
                walkState = json.getString(EMPTY_STRING);
                requestWalkState();
            } else {
                JSONObject json = new JSONObject(result);
                String errMsg = json.getString("msg");
                showMessage(errMsg, true);

            }
        } catch (Exception e) {
            // Reached when the body is not JSON or a field is missing; a message is shown.
            showMessage(EMPTY_STRING, true);
        }

    }

    /**
     * Hides progress first, so the indicator clears even when parsing fails.
     */
    private void handleWalkListResponse(int resultCode, String result) {
        try {
            hideProgress();
            if (resultCode == 0) {
                JSONObject json = new JSONObject(result);
                JSONArray _walkList = new JSONArray(json.getString(EMPTY_STRING));
                // Clears before refilling. An exception partway through keeps the entries added so
                // far, is swallowed, and skips the display refresh.
                walkList.clear();
                for (int i = 0; i < _walkList.length(); i++) {
                    JSONObject w = _walkList.getJSONObject(i);

                    WalkList list = new WalkList();
                    list.date = w.getString(EMPTY_STRING);
                    list.stepCount = w.getString(EMPTY_STRING);
                    list.status = w.getString(EMPTY_STRING);
                    list.amount = w.getString(EMPTY_STRING);

                    walkList.add(list);
                }
                // Redraws the history layouts and list height for the new list size.
                refreshWalkDisplay();

            } else {
                JSONObject json = new JSONObject(result);
                String errMsg = json.getString("msg");
                showMessage(errMsg, true);

            }

        } catch (Exception e) {
        }

    }

    /*
    걸음 중단 요청
     */
    public void requestWalkStop() {
        showProgress();
        try {
            JSONObject request = new JSONObject();
            request.put(EMPTY_STRING, EMPTY_STRING);
            request.put(EMPTY_STRING, EMPTY_STRING);
            apiManager.requestWithTag(this, 7248, request.toString(), this);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the status request tagged 7247 on every resume unless an alarm permission request is
     * in progress. A failure while building it shows a message.
     */
    public void requestWalkCheck() {
        showProgress();
        try {
            JSONObject request = new JSONObject();
            request.put(EMPTY_STRING, EMPTY_STRING);
            apiManager.requestWithTag(this, 7247, request.toString(), this);
        } catch (Exception e) {
            showMessage(EMPTY_STRING, true);
        }
    }

    /*
    걸음 정보 UI 새로고침
     */
    private void refreshWalkDisplay() {
        try {
            Date currentTime = new Date();
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("", Locale.KOREA);
            String currentDay = mSimpleDateFormat.format(currentTime);

            SqliteQuery sq = new SqliteQuery(this, TTCardInfoData.decodeText(""));
            // The stored int is widened to double for the percentage checks and cast back to int
            // for display.
            double amount = sq.getStoredInt(currentDay);
            int count = (int) amount;
            countText.setText(CommonUtility.formatAmountPlain(EMPTY_STRING + count));

            // A matching walkState selects its own two messages, split at 10000 steps. Otherwise
            // the count range picks the messages.
            if (walkState.equals(GiftDinialRspModel.unscramble(""))) {
                if (amount >= 10000.0) {
                    messageText1.setText(getString(R.string.activitywalk_text2));
                    messageText2.setText(getString(R.string.activitywalk_text3));
                    messageText2.setVisibility(View.VISIBLE);
                } else {
                    messageText1.setText(getString(R.string.activitywalk_text4));
                    messageText2.setText(getString(R.string.activitywalk_text5));
                    messageText2.setVisibility(View.VISIBLE);
                }
            } else {
                // A count of 0 matches none of the three ranges, so the message views keep
                // whatever they showed before.
                if (amount > 0 && amount < 5000) {
                    messageText1.setText(getString(R.string.activitywalk_text6));
                    messageText2.setText(EMPTY_STRING);
                    messageText2.setVisibility(View.GONE);
                } else if (amount >= 5000 && amount < 10000) {
                    messageText1.setText(getString(R.string.activitywalk_text7));
                    // Shows the steps still needed to reach 10000. Example: count 6200 shows 3800
                    // in text8.
                    messageText2.setText(getString(R.string.activitywalk_text8, CommonUtility.formatAmountPlain(EMPTY_STRING + (10000 - count))));
                    messageText2.setVisibility(View.VISIBLE);
                } else if (amount >= 10000.0) {
                    messageText1.setText(getString(R.string.activitywalk_text9));
                    messageText2.setText(getString(R.string.activitywalk_text10));
                    messageText2.setVisibility(View.VISIBLE);
                }
            }

            // The currentDay-prefixed flag set in startWalking decides whether the stop layout or
            // the start button is visible.
            if (!CommonUtility.getPrefBoolean(getApplicationContext(), currentDay + EMPTY_STRING, false)) {
                stopLayout.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            } else {
                stopLayout.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
            }

            // 걸음 히스토리 리스트 설정
            if (walkList.size() > 0) {
                noHistoryLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
            } else {
                noHistoryLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
            }
            walkAdapter.notifyDataSetChanged();

            // Sets the list height to 50dp per row, so a list of 4 rows gets 200dp converted to
            // pixels. This assumes each row is 50dp tall.
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            int height = 0;
            for (int i = 0; i < walkList.size(); i++) {
                height += CommonUtility.dpToPx(this, 50.0F);
            }
            layoutParams.height = height;
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();

            // The percentage is amount/10000*100. Example: 7300 steps gives 73, the first
            // threshold met is 70, and ingbar0015 is shown. 10000 or more plays the pollen
            // animation.
            if ((amount / 10000.0 * 100.0) >= 100.0) {
                // Sets and starts the animation only when it is not already running, so repeated
                // refreshes do not restart it. The cast needs the resource to inflate as an
                // AnimationDrawable.
                if (pollenAnimation == null || !pollenAnimation.isRunning()) {
                    loadingImage.setImageResource(R.drawable.pollen_animation);

                    pollenAnimation = (AnimationDrawable) loadingImage.getDrawable();

                    pollenAnimation.start();
                }
            } else if ((amount / 10000.0 * 100.0) >= 95.0) {
                loadingImage.setImageResource(R.drawable.ingbar0020);
            } else if ((amount / 10000.0 * 100.0) >= 90.0) {
                loadingImage.setImageResource(R.drawable.ingbar0019);
            } else if ((amount / 10000.0 * 100.0) >= 85.0) {
                loadingImage.setImageResource(R.drawable.ingbar0018);
            } else if ((amount / 10000.0 * 100.0) >= 80.0) {
                loadingImage.setImageResource(R.drawable.ingbar0017);

            } else if ((amount / 10000.0 * 100.0) >= 75.0) {
                loadingImage.setImageResource(R.drawable.ingbar0016);

            } else if ((amount / 10000.0 * 100.0) >= 70.0) {
                loadingImage.setImageResource(R.drawable.ingbar0015);

            } else if ((amount / 10000.0 * 100.0) >= 65.0) {
                loadingImage.setImageResource(R.drawable.ingbar0014);

            } else if ((amount / 10000.0 * 100.0) >= 60.0) {
                loadingImage.setImageResource(R.drawable.ingbar0013);

            } else if ((amount / 10000.0 * 100.0) >= 55.0) {
                loadingImage.setImageResource(R.drawable.ingbar0012);

            } else if ((amount / 10000.0 * 100.0) >= 50.0) {
                loadingImage.setImageResource(R.drawable.ingbar0011);

            } else if ((amount / 10000.0 * 100.0) >= 45.0) {
                loadingImage.setImageResource(R.drawable.ingbar0010);

            } else if ((amount / 10000.0 * 100.0) >= 40.0) {
                loadingImage.setImageResource(R.drawable.ingbar0009);

            } else if ((amount / 10000.0 * 100.0) >= 35.0) {
                loadingImage.setImageResource(R.drawable.ingbar0008);

            } else if ((amount / 10000.0 * 100.0) >= 30.0) {
                loadingImage.setImageResource(R.drawable.ingbar0007);

            } else if ((amount / 10000.0 * 100.0) >= 25.0) {
                loadingImage.setImageResource(R.drawable.ingbar0006);

            } else if ((amount / 10000.0 * 100.0) >= 20.0) {
                loadingImage.setImageResource(R.drawable.ingbar0005);

            } else if ((amount / 10000.0 * 100.0) >= 15.0) {
                loadingImage.setImageResource(R.drawable.ingbar0004);

            } else if ((amount / 10000.0 * 100.0) >= 10.0) {
                loadingImage.setImageResource(R.drawable.ingbar0003);

            } else if ((amount / 10000.0 * 100.0) >= 5.0) {
                // Below 5 percent, under 500 steps, no branch matches and the progress image is
                // left as it was.
                loadingImage.setImageResource(R.drawable.ingbar0002);

            }

            // At 10000 steps or more the counter, finish text and footprint are hidden so the
            // completed animation stands alone.
            if ((amount / 10000.0) >= 1) {
                countText.setVisibility(View.GONE);
                finishText.setVisibility(View.GONE);

                footprintImage.setVisibility(View.GONE);

            } else {
                countText.setVisibility(View.VISIBLE);
                finishText.setVisibility(View.VISIBLE);

                footprintImage.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {
        }
    }

    /**
     * Parses the session array and keeps the value from its last element. An empty array leaves
     * sessionId unchanged. It then asks for the walk history.
     */
    private void handleSessionResponse(int resultCode, String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (resultCode == 0) {
                JSONArray _walkList = new JSONArray(json.getString(EMPTY_STRING));
                for (int i = 0; i < _walkList.length(); i++) {
                    JSONObject w = _walkList.getJSONObject(i);

                    sessionId = w.getString(EMPTY_STRING);
                }
                // Chains the history request, so the list is loaded after the session state is
                // known.
                requestWalkHistory();
            } else {
                String errMsg = json.getString("msg");
                showMessage(errMsg, true);
            }
        } catch (Exception e) {
            showMessage(EMPTY_STRING, true);
        }
    }

    /**
     * On success it clears sessionId and runs the same permission flow as the start button, then
     * calls startWalking. The start toast needs startButton to still be visible.
     */
    private void handleStartResponse(int resultCode, String result) {
        hideProgress();

        try {
            if (resultCode == 0) {
                sessionId = EMPTY_STRING;
                // 권한 체크
                if (Build.VERSION.SDK_INT >= 29) {
                    if (permissionCheck.checkPermissions(new String[]{GiftDinialRspModel.unscramble("")})) {
                        // 중단된 상태인 경우에만 걸음이 시작됨 alert
                        if (sessionId.equals(EMPTY_STRING) && startButton.getVisibility() == View.VISIBLE) {
                            CommonUtility.showCustomToast(this, getResources().getString(R.string.walk_start), Toast.LENGTH_SHORT);
                        }
                        startWalking();
                    } else {
                        if (shouldShowRequestPermissionRationale(TTCardInfoData.decodeText(""))) {
                            DialogGeneral dialog2 = new DialogGeneral(ActivityWalk.this, R.string.cb_common_notice, R.string.cb_popup_location_auth3,
                                    R.string.cb_common_cancel, R.string.cb_popup_location_auth11,
                                    new DialogGeneral.DialogGeneralListener() {
                                        @Override
                                        public void onRightClick(Dialog dialog, View view) {
                                            dialog.dismiss();

                                            Intent intent = new Intent(GiftRspModel.decodeString(""))
                                                    .setData(Uri.parse(ProviderBasePacket.xorDecode("") + getPackageName()));
                                            settingsLauncher.launch(intent);
                                        }

                                        @Override
                                        public void onLeftClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onExtraClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog2.setCancelable(false);
                            dialog2.show();
                        } else {
                            ActivityCompat.requestPermissions(ActivityWalk.this, new String[]{GiftDinialRspModel.unscramble("")},
                                    REQUEST_CODE_LOCATION_PERMISSION);
                        }
                    }

                } else {
                    // 중단된 상태인 경우에만 걸음이 시작됨 alert
                    if (sessionId.equals(EMPTY_STRING) && startButton.getVisibility() == View.VISIBLE) {
                        CommonUtility.showCustomToast(this, getResources().getString(R.string.walk_start), Toast.LENGTH_SHORT);
                    }
                    startWalking();
                }
            } else {
                JSONObject json = new JSONObject(result);
                String errMsg = json.getString("msg");
                showMessage(errMsg, true);

            }
        } catch (Exception e) {
            showMessage(EMPTY_STRING, true);
        }
    }

    /**
     * Uses the shared API helper instance rather than apiManager, sends an empty body, and does
     * not show progress. handleWalkListResponse hides it anyway.
     */
    private void requestWalkHistory() {
        try {
            ZalbenixAPIHelper.getInstance().requestWithTag(this, 7246, EMPTY_STRING, this);

        } catch (Exception e) {
            showMessage(EMPTY_STRING, true);
        }
    }

    /*
    걸음 정보 UI 새로고침
    */
    public void refreshControls() {
        Date currentTime = new Date();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("", Locale.KOREA);
        String currentDay = mSimpleDateFormat.format(currentTime);

        SqliteQuery sq = new SqliteQuery(this, TTCardInfoData.decodeText(""));
        // Same stored-count lookup as refreshWalkDisplay, read again on each call.
        double amount = sq.getStoredInt(currentDay);
        int count = (int) amount;

        countText.setText(CommonUtility.formatAmountPlain(EMPTY_STRING + count));

        if ((amount / 10000.0 * 100.0) >= 100.0) {
            if (pollenAnimation == null || !pollenAnimation.isRunning()) {
                loadingImage.setImageResource(R.drawable.pollen_animation);

                pollenAnimation = (AnimationDrawable) loadingImage.getDrawable();

                pollenAnimation.start();
            }
        } else if ((amount / 10000.0 * 100.0) >= 95.0) {
            loadingImage.setImageResource(R.drawable.ingbar0020);
        } else if ((amount / 10000.0 * 100.0) >= 90.0) {
            loadingImage.setImageResource(R.drawable.ingbar0019);
        } else if ((amount / 10000.0 * 100.0) >= 85.0) {
            loadingImage.setImageResource(R.drawable.ingbar0018);
        } else if ((amount / 10000.0 * 100.0) >= 80.0) {
            loadingImage.setImageResource(R.drawable.ingbar0017);

        } else if ((amount / 10000.0 * 100.0) >= 75.0) {
            loadingImage.setImageResource(R.drawable.ingbar0016);

        } else if ((amount / 10000.0 * 100.0) >= 70.0) {
            loadingImage.setImageResource(R.drawable.ingbar0015);

        } else if ((amount / 10000.0 * 100.0) >= 65.0) {
            loadingImage.setImageResource(R.drawable.ingbar0014);

        } else if ((amount / 10000.0 * 100.0) >= 60.0) {
            loadingImage.setImageResource(R.drawable.ingbar0013);

        } else if ((amount / 10000.0 * 100.0) >= 55.0) {
            loadingImage.setImageResource(R.drawable.ingbar0012);

        } else if ((amount / 10000.0 * 100.0) >= 50.0) {
            loadingImage.setImageResource(R.drawable.ingbar0011);

        } else if ((amount / 10000.0 * 100.0) >= 45.0) {
            loadingImage.setImageResource(R.drawable.ingbar0010);

        } else if ((amount / 10000.0 * 100.0) >= 40.0) {
            loadingImage.setImageResource(R.drawable.ingbar0009);

        } else if ((amount / 10000.0 * 100.0) >= 35.0) {
            loadingImage.setImageResource(R.drawable.ingbar0008);

        } else if ((amount / 10000.0 * 100.0) >= 30.0) {
            loadingImage.setImageResource(R.drawable.ingbar0007);

        } else if ((amount / 10000.0 * 100.0) >= 25.0) {
            loadingImage.setImageResource(R.drawable.ingbar0006);

        } else if ((amount / 10000.0 * 100.0) >= 20.0) {
            loadingImage.setImageResource(R.drawable.ingbar0005);

        } else if ((amount / 10000.0 * 100.0) >= 15.0) {
            loadingImage.setImageResource(R.drawable.ingbar0004);

        } else if ((amount / 10000.0 * 100.0) >= 10.0) {
            loadingImage.setImageResource(R.drawable.ingbar0003);

        } else if ((amount / 10000.0 * 100.0) >= 5.0) {
            loadingImage.setImageResource(R.drawable.ingbar0002);

        }

        // Flag off: play is INVISIBLE, so it keeps its layout space, while the counter, finish
        // text and footprint are shown and the stop and center images are removed. Flag on: play
        // is shown and start is hidden.
        if (!CommonUtility.getPrefBoolean(getApplicationContext(), currentDay + EMPTY_STRING, false)) {
            playButton.setVisibility(View.INVISIBLE);

            countText.setVisibility(View.VISIBLE);
            finishText.setVisibility(View.VISIBLE);

            footprintImage.setVisibility(View.VISIBLE);

            stopImage.setVisibility(View.GONE);
            centerImage.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);

            if ((amount / 10000.0) >= 1) {
                countText.setVisibility(View.GONE);
                finishText.setVisibility(View.GONE);

                footprintImage.setVisibility(View.GONE);

            } else {
                countText.setVisibility(View.VISIBLE);
                finishText.setVisibility(View.VISIBLE);

                footprintImage.setVisibility(View.VISIBLE);

            }

            // A second currentDay-prefixed flag picks the running look (stop icon and moving
            // footprints) or the paused look (play icon and still footprint).
            if (CommonUtility.isPrefTrue(this, currentDay + GiftDinialRspModel.unscramble(""))) {
                stopImage.setVisibility(View.GONE);
                centerImage.setVisibility(View.INVISIBLE);
                playButton.setImageResource(R.drawable.pedometer_stop);
                footprintImage.setImageResource(R.drawable.footprint_animation);

                // The cast needs footprint_animation to inflate as an AnimationDrawable. It
                // restarts each time this branch runs.
                footprintAnimation = (AnimationDrawable) footprintImage.getDrawable();

                footprintAnimation.start();
            } else {
                stopImage.setVisibility(View.VISIBLE);
                centerImage.setVisibility(View.VISIBLE);

                playButton.setImageResource(R.drawable.pedometer_play);

                footprintImage.setImageResource(R.drawable.footprint_stop);

            }
        }

        // Same message choice as in refreshWalkDisplay, repeated so the first draw in onCreate
        // shows messages.
        if (walkState.equals(TTCardInfoData.decodeText(""))) {
            if (amount >= 10000.0) {
                messageText1.setText(getString(R.string.activitywalk_text2));
                messageText2.setText(getString(R.string.activitywalk_text3));
                messageText2.setVisibility(View.VISIBLE);
            } else {
                messageText1.setText(getString(R.string.activitywalk_text4));
                messageText2.setText(getString(R.string.activitywalk_text5));
                messageText2.setVisibility(View.VISIBLE);
            }
        } else {
            if (amount > 0 && amount < 5000) {
                messageText1.setText(getString(R.string.activitywalk_text6));
                messageText2.setText(EMPTY_STRING);
                messageText2.setVisibility(View.GONE);
            } else if (amount >= 5000 && amount < 10000) {
                messageText1.setText(getString(R.string.activitywalk_text7));
                messageText2.setText(getString(R.string.activitywalk_text8, CommonUtility.formatAmountPlain(EMPTY_STRING + (10000 - count))));
                messageText2.setVisibility(View.VISIBLE);
            } else if (amount >= 10000.0) {
                messageText1.setText(getString(R.string.activitywalk_text9));
                messageText2.setText(getString(R.string.activitywalk_text10));
                messageText2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSION:
                // 권한을 모두 허용한 경우
                if (permissionCheck.checkPermissions(new String[]{GiftDinialRspModel.unscramble("")})) {
                    // 중단된 상태인 경우에만 걸음이 시작됨 alert
                    if (sessionId.equals(EMPTY_STRING) && startButton.getVisibility() == View.VISIBLE) {
                        CommonUtility.showCustomToast(this, getResources().getString(R.string.walk_start), Toast.LENGTH_SHORT);
                    }
                    startWalking();
                } else if (shouldShowRequestPermissionRationale(TTCardInfoData.decodeText(""))) {
                    DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice, R.string.cb_popup_location_auth3,
                            R.string.cb_common_cancel, R.string.cb_popup_location_auth11,
                            new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();

                                    Intent intent = new Intent(AppLogData.decodeString(""))
                                            .setData(Uri.parse(StampLocker.decodeXorString("") + getPackageName()));

                                    settingsLauncher.launch(intent);
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{GiftDinialRspModel.unscramble("")},
                            REQUEST_CODE_LOCATION_PERMISSION);
                }
                break;

            // A grant turns the toggle on, stores true and re-enables the onResume check. A denial
            // offers the settings screen through permissionLauncher.
            case REQUEST_CODE_ALARM_PERMISSION:

                if (alarmPermissionCheck.checkPermissions(new String[]{TTCardInfoData.decodeText("")})) {
                    alarmToggle.setChecked(true);
                    CommonUtility.savePrefBoolean(getApplicationContext(), EMPTY_STRING, true);

                    resumeAlarmCheck = true;
                } else {

                    // After a denial, resumeAlarmCheck stays false until permissionLauncher
                    // returns from settings. Cancelling this dialog does not reset it.
                    DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice, R.string.cb_popup_location_auth15,
                            R.string.cb_common_cancel, R.string.cb_popup_location_auth11,
                            new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();

                                    Intent intent = new Intent(StampCouponStmpRvInfModel.decodeXorString(""))
                                            .setData(Uri.parse(RefundableHistoryModel.decodeXorString("") + getPackageName()));

                                    permissionLauncher.launch(intent);
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();

                }
                break;
        }
    }

    /*
    걸음 시작 및 중단 조작
     */
    public void startWalking() {

        CommonFAnalytics.logEvent(this,
                GiftDinialRspModel.unscramble(""));

        stopLayout.setVisibility(View.VISIBLE);

        Date currentTime = new Date();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("", Locale.KOREA);
        String currentDay = mSimpleDateFormat.format(currentTime);
        // Marks the currentDay-prefixed flag that refreshWalkDisplay and refreshControls read to
        // show the stop layout and play button.
        CommonUtility.savePrefBoolean(getApplicationContext(), currentDay + EMPTY_STRING, true);

        // On the first call for currentDay it records -1 and then the current stored count into
        // currentDay-prefixed int preferences, and sets the flag so later calls take the else
        // branch.
        if (!CommonUtility.getPrefBoolean(this, currentDay + TTCardInfoData.decodeText(""), false)) {
            CommonUtility.savePrefInt(this, currentDay + EMPTY_STRING, -1);

            // Reads the count stored for currentDay to save as the starting value.
            SqliteQuery sq_cost = new SqliteQuery(this, GiftDinialRspModel.unscramble(""));
            int curvalue_cost = sq_cost.getStoredInt(currentDay);
            CommonUtility.savePrefInt(this, currentDay + EMPTY_STRING, curvalue_cost);
            CommonUtility.savePrefBoolean(this, currentDay + TTCardInfoData.decodeText(""), true);

        } else {
            // On later calls it clears a separate currentDay-prefixed flag instead.
            CommonUtility.savePrefBoolean(this, currentDay + GiftDinialRspModel.unscramble(""), false);

        }
        // 걸음수 측정이 시작되면 백그라운드 측정을 중단한다.
        if (CommonUtility.isPrefTrue(this, currentDay + TTCardInfoData.decodeText(""))) {
            footprintImage.setImageResource(R.drawable.footprint_animation);

            footprintAnimation = (AnimationDrawable) footprintImage.getDrawable();

            footprintAnimation.start();

            stopService(new Intent(this, ZalbenixWalkService.class));

            // 포그라운드 서비스 처리를 시작한다.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, background apps must use startForegroundService, and the started
                // service must then call startForeground promptly.
                startForegroundService(new Intent(this, ZalbenixWalkService.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else {
                startService(new Intent(this, ZalbenixWalkService.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        }

        // 걸음수 측정이 중단되면 다시 백그라운드 측정을 실행한다.
        else {

            // The measuring-off branch stops the service and refreshes the notification. Failures
            // there are swallowed so the redraw below still runs.
            footprintImage.setImageResource(R.drawable.footprint_stop);

            try {
                stopService(new Intent(this, ZalbenixWalkService.class));
                NotificationService ns = NotificationService.getInstance();
                ns.refresh(this);
            } catch (Exception e) {
            }
        }

        // 백그라운드 실행 설정
        CommonUtility.scheduleBackgroundWork(this);

        // Redraws the icons and animations for the flags just written.
        refreshControls();
    }


    /**
     * Binds WalkList records to walk_row views, reusing each row's ViewHolderPerson through the
     * view tag.
     */
    private class PersonAdapter extends ArrayAdapter<WalkList> {
        private List<WeakReference<View>> recycledViews = new ArrayList<WeakReference<View>>();
        private ArrayList<WalkList> items;
        /**
         * A single holder field, overwritten on every getView call. It is correct only because it
         * is read within that same call.
         */
        ViewHolderPerson holder;

        public PersonAdapter(Context context, int textViewResourceId, ArrayList<WalkList> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            // New rows inflate walk_row and store their holder in the tag. Recycled rows get their
            // holder back from the tag.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) ActivityWalk.this
                        .getSystemService(GiftReceiveStep1RspModel.decode(""));
                // Inflating with a null parent drops the root element's layout_ attributes.
                view = inflater.inflate(R.layout.walk_row, null);
                holder = new ViewHolderPerson();
                holder.dayText = ((TextView) view.findViewById(R.id.tv_day));
                holder.stateText = ((TextView) view.findViewById(R.id.tv_state));
                holder.resultText = ((TextView) view.findViewById(R.id.tv_result));

                view.setTag(holder);

            } else {
                holder = (ViewHolderPerson) view.getTag();
            }

            WalkList w = items.get(position);

            try {
                // Splits the date string at characters 0-3, 4-5 and 6-7, joined by separators. A
                // string shorter than 8 characters throws and the raw date is shown instead.
                String showDate = w.date.substring(0, 4) + UpdateData.xorDecode("") + w.date.substring(4, 6) + GiftReceiveStep1RspModel.decode("") + w.date.substring(6, 8);
                holder.dayText.setText(showDate);
            } catch (Exception e) {
                holder.dayText.setText(w.date);
            }

            // Rows with a non-empty amount get a visible label that opens ActivityGiftHistory.
            // Other rows hide the label.
            if (!w.amount.equals(EMPTY_STRING) && !w.amount.equals(EMPTY_STRING)) {
                holder.stateText.setText(w.amount + UpdateData.xorDecode(""));
                holder.stateText.setVisibility(View.VISIBLE);

                // The listener is set again on each bind, because a recycled view may carry an
                // earlier row's listener.
                holder.stateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ActivityWalk.this, ActivityGiftHistory.class);
                        startActivity(intent);
                    }
                });
            } else {
                // Clearing and hiding the label keeps a recycled view from showing an earlier
                // row's amount.
                holder.stateText.setText(EMPTY_STRING);
                holder.stateText.setVisibility(View.GONE);
            }
            // The step count is formatted and followed by a decoded suffix.
            holder.resultText.setText(CommonUtility.formatAmountPlain(w.stepCount) + GiftReceiveStep1RspModel.decode(""));

            return view;
        }

        /**
         * Passes each referenced view to RecycleUtils.recycle. get() returns null for any view
         * already garbage-collected.
         */
        public void recycleViews() {
            for (WeakReference<View> rv : recycledViews) {
                RecycleUtils.recycle(rv.get());
            }
        }

    }

    /**
     * Caches a row's three TextViews, so findViewById runs only when the row is first inflated.
     */
    class ViewHolderPerson {
        public TextView dayText = null;
        public TextView stateText = null;
        public TextView resultText = null;
    }

    /**
     * One history record parsed from the server's list. Every field starts as EMPTY_STRING, so
     * getView's equals checks never see null.
     */
    class WalkList {
        public String date = EMPTY_STRING;
        public String stepCount = EMPTY_STRING;
        public String status = EMPTY_STRING;
        public String amount = EMPTY_STRING;
    }
}
