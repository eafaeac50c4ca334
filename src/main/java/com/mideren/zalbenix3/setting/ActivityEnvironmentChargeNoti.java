/*
 * Shows a bottom sheet for a charge alert setting: a checkbox turns the alert on or off, and an
 * amount field is kept within 1,000 to 500,000, with buttons that add 1,000, 3,000 or 5,000. The
 * amount is stored in the preference "check_charge_cash", where 0 means off. Each save, and each
 * close with the box unchecked, resets "chargenotilastamt" to -1. onCreate inflates the views,
 * registers the settings-screen launcher and measures heights after layout; 100 ms later it slides
 * the sheet in and restores the saved state. Turning the alert on can pass through a runtime
 * permission request and then the app settings screen. Close, the empty area and Save all exit
 * through onBackPressed, while a long enough downward drag finishes the activity directly.
 */
package com.mideren.zalbenix3.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zalbenix.chipmanager.entity.BlockUnblockData;
import com.zalbenix.chipmanager.entity.InfoData;
import com.zalbenix.chipmanager.entity.TransData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationGlideHelper;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.model.DirectChargeModel;
import com.mideren.zalbenix3.model.PhonebillRspModel;
import com.mideren.zalbenix3.support.AppPermissionCheck;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.ZalbenixManager;
import com.mideren.zalbenix30.support.CLog;

public class ActivityEnvironmentChargeNoti extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ActivityEnvironmentChargeNoti";

    private CheckBox chargeNotiCheckBox;
    private LinearLayout chargeAlertSetSubLayout;
    private RelativeLayout amountBox;
    private BackPressEditText priceEditText;
    private TextView amount1000View;
    private TextView amount3000View;
    private TextView amount5000View;
    private TextView saveView;
    private ImageView closeImage;

    /**
     * Request code shared by requestPermissions in onClick and the switch in
     * onRequestPermissionsResult; both must use the same value.
     */
    private static final int REQUEST_PERMISSION_CODE = 1011;
    private AppPermissionCheck permissionCheck = null;

    private LinearLayout hiddenChargeLayout;
    private LinearLayout simpleView = null;
    private LinearLayout mainView = null;
    /**
     * Filled only after layout by the post in onCreate, and used as the drag-dismiss threshold and
     * the slide-out distance.
     */
    int mainViewHeight;
    private float touchStartY = 0;
    int emptyViewHeight;
    /**
     * Y position of the sheet during a drag; every finger lift resets it to 0, and touch offsets
     * are computed from it.
     */
    public float currentY = -1;
    private boolean firstTouchPending = true;
    /**
     * Stays 0 until the post in onCreate sets it to 0.5. It is used both as the dim level of
     * backView and as the fraction of mainViewHeight a drag must pass to dismiss.
     */
    float dimAlpha = 0;

    private View emptyView = null;
    private View backView = null;
    /**
     * Guards onBackPressed, so that repeated taps or presses start only one close animation.
     */
    private boolean isClosing = false;
    private Animation slideInAnimation = null;
    /**
     * Makes restoreChargeSettings start the slide-in animation only on its first call.
     */
    private boolean animateInPending = true;

    private ActivityResultLauncher<Intent> settingsLauncher = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        permissionCheck = new AppPermissionCheck(ActivityEnvironmentChargeNoti.this);
        initViews();

        // Returning from the app settings screen: enable the alert if the permission is now granted
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (permissionCheck.checkPermissions(new String[]{DirectChargeModel.unscramble("")})) {
                            chargeNotiCheckBox.setChecked(true);
                            hiddenChargeLayout.setVisibility(View.VISIBLE);
                            if (CommonUtility.getPrefInt(ActivityEnvironmentChargeNoti.this, "check_charge_cash", 0) == 0) {
                                priceEditText.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(String.valueOf(5000))).append(TransData.xorDecode("")).toString());
                            } else {
                                int alertAmt = CommonUtility.getPrefInt(ActivityEnvironmentChargeNoti.this, "check_charge_cash", 0);
                                priceEditText.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(String.valueOf(alertAmt))).append(DirectChargeModel.unscramble("")).toString());
                            }
                        }
                    }
                }
        );

        backView = findViewById(R.id.backView);

        emptyView = findViewById(R.id.emptyView);
        emptyView.setOnClickListener(this);
        // Posted so that it runs after the first layout pass; before that the measured heights are
        // 0.
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                emptyViewHeight = emptyView.getMeasuredHeight();
                mainViewHeight = mainView.getMeasuredHeight();
                dimAlpha = 0.5f;
            }
        });
        backView.setAlpha(0f);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_nfc);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                simpleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A clickable view returns true for ACTION_DOWN from onTouchEvent, so the move and
                // up events still arrive even though the touch listener below returns false.
                simpleView.setClickable(true);

                // Drag the sheet down to dismiss it
                simpleView.setOnTouchListener(new View.OnTouchListener() {
                    private float touchOffset = 0;
                    int savedHeight = 0;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (firstTouchPending) {
                                    savedHeight = emptyViewHeight;
                                    firstTouchPending = false;
                                    touchStartY = event.getRawY();
                                    if (simpleView.getY() == 0) {
                                        // The offset keeps the sheet under the finger: on move,
                                        // rawY + touchOffset gives the new top, so a touch at rawY
                                        // 900 with currentY 0 and emptyViewHeight 600 gives offset
                                        // -300.
                                        touchOffset = (currentY - event.getRawY()) + emptyViewHeight;
                                    } else {
                                        touchOffset = (currentY - event.getRawY()) + emptyViewHeight;
                                    }
                                } else {
                                    touchOffset = (currentY - event.getRawY()) + emptyViewHeight;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Ignores moves that would lift the sheet above emptyViewHeight,
                                // so it can only be dragged downward from its resting spot.
                                if (!(event.getRawY() + touchOffset < emptyViewHeight)) {
                                    currentY = (int) (event.getRawY() + touchOffset);

                                    simpleView.setY(currentY);
                                    // Dims less the lower the sheet goes: with emptyViewHeight 600
                                    // and currentY 1200, alpha is 600 / 1200 * 0.5 = 0.25.
                                    backView.setAlpha((emptyViewHeight / currentY) * dimAlpha);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // With mainViewHeight 1000 the sheet is dismissed once it is
                                // released below 500; otherwise it springs back and the dim
                                // returns to dimAlpha.
                                if (currentY > (mainViewHeight * dimAlpha)) {
                                    backView.animate().alpha(0f).setDuration(200);
                                    simpleView.animate()
                                            .translationY(mainViewHeight)
                                            .setDuration(200)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    // Finishing here skips onBackPressed, so the
                                                    // preference clearing done there for an unchecked
                                                    // box does not run on a drag dismiss.
                                                    finish();
                                                    overridePendingTransition(0, 0);
                                                }
                                            });

                                    currentY = 0;
                                } else {
                                    backView.animate().alpha(dimAlpha).setDuration(200);
                                    simpleView.animate().translationY(0).setDuration(200);
                                    currentY = 0;
                                }
                                break;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The 100 ms delay lets the posted measurement run first, so dimAlpha is usually 0.5 by
        // the time the sheet fades in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreChargeSettings();
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        // Back is fully handled here without calling super; the activity finishes only when the
        // close animation ends.
        if (!isClosing) {
            isClosing = true;
            try {
                Animation closeAnim = AnimationUtils.loadAnimation(this, R.anim.translate_nfc_close);
                closeAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Leaving with the box unchecked turns the alert off in preferences, even
                        // if Save was never tapped.
                        if (!chargeNotiCheckBox.isChecked()) {
                            CommonUtility.savePrefInt(ActivityEnvironmentChargeNoti.this, "check_charge_cash", 0);
                            CommonUtility.savePrefInt(ActivityEnvironmentChargeNoti.this, "chargenotilastamt", -1);
                        }
                        ActivityEnvironmentChargeNoti.this.finish();
                        ActivityEnvironmentChargeNoti.this.overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                simpleView.startAnimation(closeAnim);
                backView.animate().alpha(0f).setDuration(200);
                backView.setAlpha(0f);
            } catch (Exception e) {
                // If the animation cannot start, the flag is cleared so that a later back press
                // can try again.
                isClosing = false;
            }
            return;
        }

    }

    private void initViews() {
        setContentView(R.layout.activity_environment_charge_noti);

        simpleView = (LinearLayout) findViewById(R.id.simpleView);
        mainView = (LinearLayout) findViewById(R.id.mainView);

        saveView = (TextView) findViewById(R.id.tvSave);
        saveView.setOnClickListener(this);

        closeImage = (ImageView) findViewById(R.id.ivClose);
        closeImage.setOnClickListener(this);

        chargeAlertSetSubLayout = (LinearLayout) findViewById(R.id.incChargeAlertSetSub);
        chargeAlertSetSubLayout.setOnClickListener(this);
        chargeNotiCheckBox = (CheckBox) findViewById(R.id.cbChargeNoti);
        hiddenChargeLayout = (LinearLayout) findViewById(R.id.llHiddenCharge);
        amountBox = (RelativeLayout) findViewById(R.id.rl_amt_box);
        priceEditText = (BackPressEditText) findViewById(R.id.etAlertPrice);

        // Leaving the field by the IME action or by the keyboard back key clamps and reformats the
        // typed amount.
        priceEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                clampChargeAmount();
                return false;
            }
        });

        priceEditText.setOnBackPressListener(new BackPressEditText.OnBackPressListener() {
            @Override
            public void onBackPress() {
                clampChargeAmount();
            }
        });

        priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String useText = priceEditText.getText().toString();
                    if (useText.equals("")) {
                        return;
                    }

                    // The formatted text must reduce to digits after the two pattern removals; a
                    // failed parse here is silently ignored.
                    Integer.parseInt(useText.replaceAll(NotificationService.decode(""), "").replaceAll(BlockUnblockData.decodeString(""), ""));
                } catch (Exception e) {
                }
            }
        });

        amount1000View = (TextView) findViewById(R.id.tv1000won);
        amount1000View.setText(getResources().getString(R.string.cb_charge_amt_1000));
        amount1000View.setOnClickListener(this);
        amount3000View = (TextView) findViewById(R.id.tv3000won);
        amount3000View.setText(getResources().getString(R.string.cb_charge_amt_3000));
        amount3000View.setOnClickListener(this);
        amount5000View = (TextView) findViewById(R.id.tv5000won);
        amount5000View.setText(getResources().getString(R.string.cb_charge_amt_5000));
        amount5000View.setOnClickListener(this);
    }

    /**
     * Adds to the amount shown, clamps it to 1,000 through 500,000 and writes it back formatted.
     * For example, 3,000 plus 5,000 gives 8,000, and an empty field plus 1,000 gives 1,000. The
     * parse is not caught, so a field that does not reduce to digits throws here.
     */
    private void addChargeAmount(int amount) {
        int currentValue = priceEditText.getText().toString().equals("") ? 0
                : Integer.parseInt(priceEditText.getText().toString().replaceAll(ZalbenixManager.decodeString(""), "").replaceAll(InfoData.decodeString(""), ""));
        int newValue = currentValue + amount;
        if (newValue < 1000) newValue = 1000;
        if (newValue > 500000) newValue = 500000;
        priceEditText.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(String.valueOf(newValue))).append(ZalbenixManager.decodeString("")).toString());
    }

    /**
     * Runs once, delayed from onCreate. It starts the slide-in and sets the checkbox, the
     * visibility of the amount area and the field text from "check_charge_cash", showing 5,000
     * when the stored value is 0.
     */
    private void restoreChargeSettings() {
        if (animateInPending) {
            animateInPending = false;

            simpleView.startAnimation(slideInAnimation);
            backView.animate().alpha(dimAlpha).setDuration(200);
            backView.setAlpha(dimAlpha);
        }

        CLog.d(new StringBuilder().insert(0, InfoData.decodeString("")).append(CommonUtility.getPrefInt(this, "check_charge_cash", 0)).toString());
        if (CommonUtility.getPrefInt(this, "check_charge_cash", 0) == 0) {
            chargeNotiCheckBox.setChecked(false);
            hiddenChargeLayout.setVisibility(View.GONE);
        } else {
            chargeNotiCheckBox.setChecked(true);
            hiddenChargeLayout.setVisibility(View.VISIBLE);
        }

        if (CommonUtility.getPrefInt(this, "check_charge_cash", 0) == 0) {
            priceEditText.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(String.valueOf(5000))).append(ZalbenixManager.decodeString("")).toString());
            return;
        } else {
            int alertAmt = CommonUtility.getPrefInt(this, "check_charge_cash", 0);
            priceEditText.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(String.valueOf(alertAmt))).append(InfoData.decodeString("")).toString());
            return;
        }
    }

    /**
     * Unlike addChargeAmount, this shows a toast when the maximum is exceeded, and it leaves an
     * empty field untouched. A parse failure shows the error dialog instead of changing the text.
     */
    private void clampChargeAmount() {
        try {
            if (!priceEditText.getText().toString().equals("")) {
                int tmpPrice1 = Integer.parseInt(priceEditText.getText().toString().replaceAll(ZalbenixManager.decodeString(""), "").replaceAll(InfoData.decodeString(""), ""));
                if (tmpPrice1 < 1000) {
                    tmpPrice1 = 1000;
                }
                if (tmpPrice1 > 500000) {
                    CommonUtility.showCustomToast(ActivityEnvironmentChargeNoti.this, getString(R.string.cb_toast_max_charge_price_7), 0);
                    tmpPrice1 = 500000;
                }
                priceEditText.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(String.valueOf(tmpPrice1))).append(ZalbenixManager.decodeString("")).toString());
            }
        } catch (Exception e) {
            showErrorDialog(getString(R.string.cb_gift_fail));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.emptyView) {
            onBackPressed();
        } else if (v.getId() == R.id.tv1000won) {
            addChargeAmount(1000);
        } else if (v.getId() == R.id.tv3000won) {
            addChargeAmount(3000);
        } else if (v.getId() == R.id.tv5000won) {
            addChargeAmount(5000);
        } else if (v.getId() == R.id.incChargeAlertSetSub) {
            // Turning the alert on needs a runtime permission on Android 13 and later. When it is
            // missing, the request result goes to onRequestPermissionsResult, which finishes
            // turning the alert on.
            if (!chargeNotiCheckBox.isChecked()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int hasPermission = ActivityCompat.checkSelfPermission(ActivityEnvironmentChargeNoti.this, InfoData.decodeString(""));
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ActivityEnvironmentChargeNoti.this, new String[]{ZalbenixManager.decodeString("")}, REQUEST_PERMISSION_CODE);
                        return;
                    }
                }

                chargeNotiCheckBox.setChecked(true);
                hiddenChargeLayout.setVisibility(View.VISIBLE);
                if (CommonUtility.getPrefInt(this, "check_charge_cash", 0) == 0) {
                    priceEditText.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(String.valueOf(5000))).append(ZalbenixManager.decodeString("")).toString());
                } else {
                    int alertAmt = CommonUtility.getPrefInt(this, "check_charge_cash", 0);
                    priceEditText.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(String.valueOf(alertAmt))).append(InfoData.decodeString("")).toString());
                }
            } else {
                // Switching off changes only the UI; preferences are cleared later by Save or by
                // closing.
                chargeNotiCheckBox.setChecked(false);
                hiddenChargeLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.ivClose) {
            onBackPressed();
        } else if (v.getId() == R.id.tvSave) {
            try {
                // A checked box with an empty field, or any parse failure, is stored as off (0). A
                // valid amount is stored and followed by a notification broadcast and a reset of
                // mainLaunchState.
                if (chargeNotiCheckBox.isChecked()) {
                    if (priceEditText.getText().toString().equals("")) {
                        CommonUtility.savePrefInt(this, "check_charge_cash", 0);
                        CommonUtility.savePrefInt(this, "chargenotilastamt", -1);
                    } else {
                        CommonUtility.savePrefInt(this, "check_charge_cash", Integer.parseInt(priceEditText.getText().toString().replaceAll(InfoData.decodeString(""), "").replaceAll(ZalbenixManager.decodeString(""), "")));
                        CommonUtility.savePrefInt(this, "chargenotilastamt", -1);
                        CommonUtility.broadcastNotificationEvent(ActivityEnvironmentChargeNoti.this);
                        ZalbenixApplication.mainLaunchState = 0;
                    }
                } else {
                    CommonUtility.savePrefInt(this, "check_charge_cash", 0);
                    CommonUtility.savePrefInt(this, "chargenotilastamt", -1);
                }
            } catch (Exception e) {
                CommonUtility.savePrefInt(this, "check_charge_cash", 0);
                CommonUtility.savePrefInt(this, "chargenotilastamt", -1);
            }
            CLog.d(new StringBuilder().insert(0, InfoData.decodeString("")).append(CommonUtility.getPrefInt(this, "check_charge_cash", 0)).toString());

            // Closing goes through the same animated path as back. If the box was left unchecked,
            // onBackPressed clears the same preferences again.
            onBackPressed();
        }

    }

    /**
     * The code argument is not read. The left button opens the settings screen for this app
     * through settingsLauncher, whose callback re-checks the permission.
     */
    private void showPermissionDialog(int code, int msgId) {
        DialogGeneral dialog = new DialogGeneral(this,
                R.string.cb_common_notice, msgId,
                R.string.cb_popup_location_auth11,
                R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                        dialog.dismiss();

                        // Open this app's settings screen so the user can grant the permission
                        Intent intent = new Intent(PhonebillRspModel.unmaskString(""))
                                .setData(Uri.parse(new StringBuilder().insert(0, NotificationGlideHelper.decodeString("")).append(getPackageName()).toString()));
                        settingsLauncher.launch(intent);
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                });

        // Not cancelable, so the dialog can be closed only by one of its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showErrorDialog(String msg) {
        try {
            // A null or empty message falls back to a generic failure text. Any failure to build
            // or show the dialog is swallowed.
            if (msg == null || msg.equals("")) msg = getString(R.string.cb_common_fail);
            DialogGeneral dialog = new DialogGeneral(this,
                    getString(R.string.cb_common_notice), msg,
                    null, null, new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onLeftClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onExtraClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });

            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // On Android 13 and later a refusal leads to the settings dialog instead. Otherwise
            // the alert is turned on the same way as in onClick, with 5,000 as the default amount.
            case REQUEST_PERMISSION_CODE: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!permissionCheck.checkPermissions(new String[]{ZalbenixManager.decodeString("")})) {
                        showPermissionDialog(requestCode, R.string.cb_popup_location_auth15);
                        return;
                    }
                }

                chargeNotiCheckBox.setChecked(true);
                hiddenChargeLayout.setVisibility(View.VISIBLE);
                if (CommonUtility.getPrefInt(this, "check_charge_cash", 0) == 0) {
                    priceEditText.setText(CommonUtility.formatNumberString(new StringBuilder().insert(0, String.valueOf(5000)).append(InfoData.decodeString("")).toString()));
                } else {
                    int alertAmt = CommonUtility.getPrefInt(this, "check_charge_cash", 0);
                    priceEditText.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(String.valueOf(alertAmt))).append(ZalbenixManager.decodeString("")).toString());
                }

                CLog.d(new StringBuilder().insert(0, InfoData.decodeString("")).append(CommonUtility.getPrefInt(this, "check_charge_cash", 0)).toString());
                break;
            }
        }
    }

}
