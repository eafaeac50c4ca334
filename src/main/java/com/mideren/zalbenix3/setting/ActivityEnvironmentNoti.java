/*
 * Shows a bottom panel with one switch that turns the app's notification service on or off, and
 * stores the choice in the boolean preference "useNotificationSvc". The first resume, after a 100
 * ms delay, slides the panel in and dims the backdrop to maxAlpha. Every resume syncs the checkbox
 * with that preference, and on API 33+ also with a permission check. Tapping the row flips the
 * checkbox, then refreshes NotificationService or cancels notification 6628. If the permission is
 * missing, it is requested, and a denial leads to a dialog that opens a settings screen through
 * settingsLauncher. The panel closes through back, the close icon, a tap on the empty area or a
 * downward drag, and then the activity finishes with no transition.
 */
package com.mideren.zalbenix3.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zalbenix.chipmanager.entity.LogData;
import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationGlideHelper;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.setting.cashbeelock.LockHistory;
import com.mideren.zalbenix3.support.AppPermissionCheck;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.MideRenDESUtil;

public class ActivityEnvironmentNoti extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ActivityEnvironmentNoti";
    private LinearLayout simpleView = null;
    private LinearLayout mainView = null;
    private float touchStartY = 0;
    /**
     * Current top Y of simpleView during a drag, cut to whole pixels. It starts at -1 and is reset
     * to 0 on every release.
     */
    public float dragY = -1;
    /**
     * Cleared on the first ACTION_DOWN, so only that touch copies emptyViewHeight into the
     * listener's viewHeight.
     */
    private boolean firstTouch = true;
    /**
     * Stays 0 until the post in onCreate runs, then becomes 0.5. It is used both as the backdrop's
     * target alpha and as the share of mainViewHeight a drag must pass to dismiss the panel.
     */
    float maxAlpha = 0;
    /**
     * Measured after layout. A drag may not move simpleView above this Y.
     */
    int emptyViewHeight;
    int mainViewHeight;
    private View emptyView = null;
    private View backView = null;
    /**
     * Guards against a second back press while the close animation runs. It is reset only if
     * starting that animation throws.
     */
    private boolean closing = false;
    private ImageView closeButton;
    /**
     * Opening slide, started once by refreshNotiToggle. Its listener makes the panel visible and
     * enables dragging.
     */
    private Animation slideAnimation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);

        // Must run before the callbacks below, which read mainView, simpleView and notiCheckBox.
        initViews();

        // AndroidX requires the launcher to be registered before the activity is started, so it is
        // created here. On return from settings it enables the switch only if the permission is
        // now granted; otherwise nothing changes.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (permissionCheck.checkPermissions(new String[]{LockHistory.xorDecode("")})) {
                    // 허용됨
                    notiCheckBox.setChecked(true);
                    CommonUtility.savePrefBoolean(getApplicationContext(), "useNotificationSvc", true);
                    NotificationService.getInstance().refresh(ActivityEnvironmentNoti.this);
                }
            }
        });

        backView = findViewById(R.id.backView);
        emptyView = findViewById(R.id.emptyView);
        emptyView.setOnClickListener(this);

        // The post defers the reads until after layout, so the measured heights are real values
        // and not 0.
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                emptyViewHeight = emptyView.getMeasuredHeight();
                mainViewHeight = mainView.getMeasuredHeight();
                maxAlpha = (float) 0.5;
            }
        });
        // The backdrop starts fully transparent and is faded in by refreshNotiToggle.
        backView.setAlpha(0);

        //애니메이션을 로드합니다.
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_nfc);

        // The panel becomes visible when the slide starts. Clickability and the drag listener are
        // attached only when it ends, so a drag cannot begin mid-slide.
        slideAnimation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                simpleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                simpleView.setClickable(true);
                onTouch();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    @Override
    public void onClick(View v) {
        // The empty area, the close icon and the notification row all share this handler. The
        // first two only start the close animation.
        int id = v.getId();
        if (id == R.id.emptyView) {
            onBackPressed();
        } else if (id == R.id.ivClose) {
            onBackPressed();
        } else if (id == R.id.llNoti) {
            // 알림 (환경 설정)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (permissionCheck.checkPermissions(new String[]{MideRenDESUtil.decodeString("")})) {
                    // Turning off saves false, then cancels notification 6628. A failure in the
                    // service lookup or in cancel is only logged, so the checkbox and the
                    // preference stay off.
                    if (notiCheckBox.isChecked()) {
                        notiCheckBox.setChecked(false);
                        CommonUtility.savePrefBoolean(getApplicationContext(), "useNotificationSvc", false);
                        try {
                            NotificationManager notificationManager = (NotificationManager) getSystemService(LogData.decodeString(""));
                            notificationManager.cancel(6628);
                        } catch (Exception e) {
                            CLog.e(MideRenDESUtil.decodeString("") + e.getMessage());
                        }
                    } else {
                        // Turning on saves true and asks the NotificationService singleton to
                        // refresh with this activity.
                        notiCheckBox.setChecked(true);
                        CommonUtility.savePrefBoolean(getApplicationContext(), "useNotificationSvc", true);
                        NotificationService.getInstance().refresh(this);
                    }
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{LogData.decodeString("")}, REQUEST_NOTI_PERMISSION);
                }
            } else {
                // Below API 33 the same on/off steps run with no permission check.
                if (notiCheckBox.isChecked()) {
                    notiCheckBox.setChecked(false);
                    CommonUtility.savePrefBoolean(getApplicationContext(), "useNotificationSvc", false);
                    try {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(MideRenDESUtil.decodeString(""));
                        notificationManager.cancel(6628);
                    } catch (Exception e) {
                        CLog.e(LogData.decodeString("") + e.getMessage());
                    }
                } else {
                    notiCheckBox.setChecked(true);
                    CommonUtility.savePrefBoolean(getApplicationContext(), "useNotificationSvc", true);
                    NotificationService.getInstance().refresh(this);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (closing == false) {
            closing = true;
            try {
                //애니메이션을 로드합니다.
                final Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_nfc_close);

                slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The activity finishes only once the slide ends.
                        // overridePendingTransition(0, 0) removes the default exit animation.
                        finish();
                        overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                simpleView.startAnimation(slideAnimation);
                backView.animate().alpha(0).setDuration(200);
                backView.setAlpha(0);
            } catch (Exception e) {
                // Lets a later back press try to close again.
                closing = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The no-argument Handler uses the current thread's looper, which is the main thread
        // inside onResume. The 100 ms delay runs the refresh after the window resumes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                refreshNotiToggle();
            }
        }, 100);
    }

    /**
     * True until the first refreshNotiToggle, so the opening slide plays on the first resume only
     * and not on each return from settings.
     */
    boolean animating = true;

    private void refreshNotiToggle() {
        if (animating == true) {
            animating = false;
            simpleView.startAnimation(slideAnimation);
            backView.animate().alpha(maxAlpha).setDuration(200);
            backView.setAlpha(maxAlpha);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissionCheck.checkPermissions(new String[]{MideRenDESUtil.decodeString("")})) {
                // 권한 있음
                if (CommonUtility.getPrefBoolean(this, "useNotificationSvc", true)) {
                    notiCheckBox.setChecked(true);
                } else {
                    notiCheckBox.setChecked(false);
                }
            } else {
                // 권한 없음
                CommonUtility.savePrefBoolean(this, "useNotificationSvc", false);

                notiCheckBox.setChecked(false);
                try {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(LogData.decodeString(""));
                    notificationManager.cancel(6628);
                } catch (Exception e) {
                    CLog.e(MideRenDESUtil.decodeString("") + e.getMessage());
                }
            }
        } else {
            if (CommonUtility.getPrefBoolean(this, "useNotificationSvc", true)) {
                notiCheckBox.setChecked(true);
            } else {
                notiCheckBox.setChecked(false);
            }
        }
    }

    private void onTouch(){
        simpleView.setOnTouchListener(new View.OnTouchListener() {
            // Difference between the finger's raw Y and the panel's Y, computed as dragY - rawY +
            // emptyViewHeight.
            float touchOffset = 0;
            int viewHeight = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN: {
                        if (firstTouch == true) {
                            viewHeight = emptyViewHeight;
                            firstTouch = false;
                            touchStartY = (float) event.getRawY();

                            if (simpleView.getY() == 0) {
                                // Example: on the first touch dragY is -1. With emptyViewHeight
                                // 300 and the finger at rawY 900, the offset is -601. Moving the
                                // finger to 1000 gives 399, which is at least 300, so the panel
                                // moves to Y 399.
                                touchOffset = dragY - event.getRawY() + emptyViewHeight;
                            } else {
                                touchOffset = dragY - event.getRawY() + emptyViewHeight;
                            }
                        } else {
                            touchOffset = dragY - event.getRawY() + emptyViewHeight;
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        // Moves that would put the panel above emptyViewHeight are ignored, so it
                        // cannot be pulled up past its resting place.
                        if ((event.getRawY() + touchOffset) >= emptyViewHeight) {
                            dragY = (event.getRawY() + touchOffset);
                            dragY = (int) dragY;
                            simpleView.setY(dragY);
                            // The backdrop alpha shrinks as the panel goes down. At dragY 300 with
                            // emptyViewHeight 300 it is 0.5, and at dragY 600 it is 0.25.
                            backView.setAlpha((emptyViewHeight / dragY) * maxAlpha);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        // A release past half of mainViewHeight dismisses the panel. Example: with
                        // mainViewHeight 800, any dragY above 400 slides the panel down by 800,
                        // fades the backdrop and finishes. Otherwise the panel returns to
                        // translationY 0 with the backdrop at 0.5.
                        if (dragY > (mainViewHeight * maxAlpha)) {
                            backView.animate().alpha(0).setDuration(200);
                            simpleView.animate().translationY(mainViewHeight).setDuration(200).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            });
                            dragY = 0;
                        } else {
                            backView.animate().alpha(maxAlpha).setDuration(200);
                            simpleView.animate().translationY(0).setDuration(200);
                            dragY = 0;
                        }
                        break;
                    }
                }
                // Returning false lets the event reach simpleView's own onTouchEvent. Because the
                // view was made clickable, it consumes ACTION_DOWN and keeps receiving the move
                // and up events.
                return false;
            }
        });
    }

    private LinearLayout notiButton = null;
    private AppPermissionCheck permissionCheck = null;
    private CheckBox notiCheckBox = null;
    /**
     * Must match the case handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_NOTI_PERMISSION = 1000;
    private ActivityResultLauncher<Intent> settingsLauncher = null;

    private void initViews() {
        // The layout is set first, so the findViewById calls below find their views.
        setContentView(R.layout.activity_environment_noti);

        simpleView = (LinearLayout) findViewById(R.id.simpleView);
        mainView = (LinearLayout) findViewById(R.id.mainView);
        this.permissionCheck = new AppPermissionCheck(this);
        this.notiCheckBox = (CheckBox) findViewById(R.id.cbNoti);

        closeButton = (ImageView) findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);

        this.notiButton = (LinearLayout) findViewById(R.id.llNoti);
        this.notiButton.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only REQUEST_NOTI_PERMISSION is handled. If the permission is still missing after the
        // request, a dialog explains it instead of asking again.
        switch (requestCode) {
            // 알림 (환경 설정)
            case REQUEST_NOTI_PERMISSION: {
                if (permissionCheck.checkPermissions(new String[]{LogData.decodeString("")})) {
                    // 허용됨
                    notiCheckBox.setChecked(true);
                    CommonUtility.savePrefBoolean(getApplicationContext(), "useNotificationSvc", true);
                    NotificationService.getInstance().refresh(this);
                } else {
                    showPermissionDialog(requestCode, R.string.cb_popup_location_auth15);
                }
                break;
            }
        }
    }

    public void showPermissionDialog(int requestCode, int message) {
        // The left button dismisses the dialog and launches an intent whose action and data prefix
        // come from decode calls, with the package name appended. It goes through
        // settingsLauncher, so its callback rechecks the permission. The other buttons only
        // dismiss.
        DialogGeneral dialog2 = new DialogGeneral(
                this,
                R.string.cb_common_notice, message, R.string.cb_popup_location_auth11, R.string.cb_common_ok,
                new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                        dialog.dismiss();

                        Intent intent = new Intent(PurseMobileData.xorDecode(""))
                                .setData(Uri.parse(NotificationGlideHelper.decodeString("").concat(getPackageName())));
                        settingsLauncher.launch(intent);
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
        // The dialog cannot be dismissed by back or by touching outside, so one of its buttons
        // must be pressed.
        dialog2.setCancelable(false);
        dialog2.show();
    }
}
