/*
 * Shows a settings screen with one clickable row per app permission, each with a toggle reflecting
 * whether that permission is granted at the current API level. onCreate creates the
 * AppPermissionCheck, binds the views, fills the toggles and then registers the settings launcher;
 * updatePermissionStatus needs both the checker and the views, so that order matters. Tapping a
 * row either sends a runtime request under the row's request code or opens a notice dialog whose
 * right button launches the settings screen. Toggles are refreshed from
 * onRequestPermissionsResult, by re-checking the permission, and from the launcher callback when
 * the settings screen returns.
 */
package com.mideren.zalbenix3.setting;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.charge.Marketing;
import com.mideren.zalbenix3.giftcard.GiftCardHistory;
import com.mideren.zalbenix3.model.ConvertOCBRspModel;
import com.mideren.zalbenix3.support.AppPermissionCheck;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.RecycleUtils;

public class ActivityEnvironmentPermission extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes tie a runtime request or dialog back to its row; onRequestPermissionsResult
     * switches on them, so each value must stay distinct.
     */
    private static final int CAMERA_REQUEST_CODE = 1004;
    private static final int CONTACTS_REQUEST_CODE = 1005;
    private static final int NOTI_REQUEST_CODE = 1002;
    private static final int PHONE_REQUEST_CODE = 1003;
    private static final int STORAGE_REQUEST_CODE = 1007;
    private static final int WALK_REQUEST_CODE = 1006;
    private static final int ALL_REQUEST_CODE = 1012;
    private LinearLayout llCameraSet, llContactsSet, llWalkset, llStorageSet, llPhoneSet, llNotiSet;
    private AppPermissionCheck permissionCheck;
    private ToggleButton storageToggle, cameraToggle, contactsToggle, phoneToggle, walkToggle, notiToggle;
    private View walkSetDivider, notiSetDivider;
    /**
     * Registered in onCreate and launched from the dialog's right button; its callback refreshes
     * every toggle whatever result the settings screen returns.
     */
    private ActivityResultLauncher<Intent> settingsLauncher = null;
    /**
     * Holds the request code of the row whose dialog last opened the settings screen.
     */
    private int pendingRequestCode = 0;
    private static final String EMPTY_VALUE = "";

    /**
     * 뷰 초기화
     */
    private void initViews() {
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentLayout(R.layout.activity_env_permission);

        setHeaderType(1);
        setHeaderType(9);
        setTitleBarColor(R.color.color_F7F7F7);
        setScreenInfo(this, GiftCardHistory.decode(""), EMPTY_VALUE);

        // The row containers receive the clicks; the toggles only display state, which onClick
        // reads to choose between requesting and showing the dialog.
        llPhoneSet = (LinearLayout) findViewById(R.id.llPhoneSet);
        llStorageSet = (LinearLayout) findViewById(R.id.llStorageSet);
        llContactsSet = (LinearLayout) findViewById(R.id.llContactsSet);
        llCameraSet = (LinearLayout) findViewById(R.id.llCameraSet);
        llWalkset = (LinearLayout) findViewById(R.id.llWalkSet);
        llNotiSet = (LinearLayout) findViewById(R.id.llNotiSet);

        phoneToggle = (ToggleButton) findViewById(R.id.tbPhoneSet);
        storageToggle = (ToggleButton) findViewById(R.id.tbStorageSet);
        contactsToggle = (ToggleButton) findViewById(R.id.tbContactsSet);
        cameraToggle = (ToggleButton) findViewById(R.id.tbCameraSet);
        walkToggle = (ToggleButton) findViewById(R.id.tbWalkSet);
        notiToggle = (ToggleButton) findViewById(R.id.tbNotiSet);

        // Dividers are hidden and shown together with their rows in updatePermissionStatus.
        walkSetDivider = findViewById(R.id.vWalkSet);
        notiSetDivider = findViewById(R.id.vNotiSet);

        // The activity handles every row itself, and onClick tells them apart by view id.
        llNotiSet.setOnClickListener(this);
        llStorageSet.setOnClickListener(this);
        llPhoneSet.setOnClickListener(this);
        llCameraSet.setOnClickListener(this);
        llWalkset.setOnClickListener(this);
        llContactsSet.setOnClickListener(this);
    }

    /**
     * 현재 권한 상태에 맞게 항목 표시와 토글 갱신
     */
    public void updatePermissionStatus() {

        // The notification row is visible only from API 33; below that its toggle is forced on
        // further down.
        if (Build.VERSION.SDK_INT >= 33) {
            notiSetDivider.setVisibility(View.VISIBLE);
            llNotiSet.setVisibility(View.VISIBLE);
        } else {
            notiSetDivider.setVisibility(View.GONE);
            llNotiSet.setVisibility(View.GONE);
        }

        // The walk row and its divider appear only from API 29, though its toggle is still set on
        // every level.
        if (Build.VERSION.SDK_INT >= 29) {
            llWalkset.setVisibility(View.VISIBLE);
            walkSetDivider.setVisibility(View.VISIBLE);
        } else {
            llWalkset.setVisibility(View.GONE);
            walkSetDivider.setVisibility(View.GONE);
        }

        // The phone toggle checks one permission on API 23 to 29 and a two-entry array from API
        // 30; below 23 runtime permissions do not exist, so the toggle is simply forced on.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 30) {
            if (permissionCheck.checkPermissions(new String[]{""})) {
                phoneToggle.setChecked(true);
            } else {
                phoneToggle.setChecked(false);
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            if (permissionCheck.checkPermissions(new String[]{"", RecycleUtils.decode("")})) {
                phoneToggle.setChecked(true);
            } else {
                phoneToggle.setChecked(false);
            }
        } else {
            phoneToggle.setChecked(true);
        }

        // Storage checks a different permission from API 33 than on 23 to 32; below 23 it is
        // forced on as with the phone row.
        if (Build.VERSION.SDK_INT >= 33) {
            if (permissionCheck.checkPermissions(new String[]{GiftCardHistory.decode("")})) {
                storageToggle.setChecked(true);
            } else {
                storageToggle.setChecked(false);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (permissionCheck.checkPermissions(new String[]{RecycleUtils.decode("")})) {
                storageToggle.setChecked(true);
            } else {
                storageToggle.setChecked(false);
            }
        } else {
            storageToggle.setChecked(true);
        }

        // Contacts, camera and walk are checked on every API level, with no version branch.
        if (permissionCheck.checkPermissions(new String[]{GiftCardHistory.decode("")})) {
            contactsToggle.setChecked(true);
        } else {
            contactsToggle.setChecked(false);
        }

        if (permissionCheck.checkPermissions(new String[]{RecycleUtils.decode("")})) {
            cameraToggle.setChecked(true);
        } else {
            cameraToggle.setChecked(false);
        }

        if (permissionCheck.checkPermissions(new String[]{GiftCardHistory.decode("")})) {
            walkToggle.setChecked(true);
        } else {
            walkToggle.setChecked(false);
        }

        // From API 33 a missing notification permission also stores 0 and false in two
        // preferences, so each refresh while it is denied resets those stored values.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!permissionCheck.checkPermissions(new String[]{RecycleUtils.decode("")})) {
                notiToggle.setChecked(false);
                CommonUtility.savePrefInt(this, "", 0);
                CommonUtility.savePrefBoolean(this, "", false);
            } else {
                notiToggle.setChecked(true);
            }
        } else {
            notiToggle.setChecked(true);
        }
    }

    /**
     * permission 허용 체크 후 처리
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // The super call keeps BaseActivity's own handling of the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each case ignores grantResults and re-checks the permission itself: if granted, all
        // toggles are refreshed; if not, a dialog offers the settings screen, where the user can
        // change the permission.
        switch (requestCode) {
            case NOTI_REQUEST_CODE:
                // Below API 33 the notification toggle is always on, so the result only needs a
                // refresh.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (permissionCheck.checkPermissions(new String[]{GiftCardHistory.decode("")})) {
                        updatePermissionStatus();
                    } else {
                        showPermissionDialog(requestCode, R.string.cb_popup_location_auth14);
                    }
                } else {
                    updatePermissionStatus();
                }
                break;
            case PHONE_REQUEST_CODE:
                // Below API 23 a phone result does nothing, and no toggle is refreshed.
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 30) {
                    if (permissionCheck.checkPermissions(new String[]{""})) {
                        updatePermissionStatus();
                    } else {
                        showPermissionDialog(requestCode, R.string.cb_popup_location_auth13);
                    }
                } else if (Build.VERSION.SDK_INT >= 30) {
                    if (permissionCheck.checkPermissions(new String[]{RecycleUtils.decode("")})) {
                        updatePermissionStatus();
                    } else {
                        showPermissionDialog(requestCode, R.string.cb_popup_location_auth12);
                    }
                }
                break;

            case CAMERA_REQUEST_CODE:
                if (permissionCheck.checkPermissions(new String[]{RecycleUtils.decode("")})) {
                    updatePermissionStatus();
                } else {
                    showPermissionDialog(requestCode, R.string.cb_popup_location_auth13);
                }
                break;

            case CONTACTS_REQUEST_CODE:
                if (permissionCheck.checkPermissions(new String[]{GiftCardHistory.decode("")})) {
                    updatePermissionStatus();
                } else {
                    showPermissionDialog(requestCode, R.string.cb_popup_location_auth13);
                }
                break;

            case WALK_REQUEST_CODE:
                if (permissionCheck.checkPermissions(new String[]{GiftCardHistory.decode("")})) {
                    updatePermissionStatus();
                } else {
                    showPermissionDialog(requestCode, R.string.cb_popup_location_auth13);
                }
                break;

            // Storage mirrors updatePermissionStatus's branches, with only a refresh below API 23.
            case STORAGE_REQUEST_CODE:
                if (Build.VERSION.SDK_INT >= 33) {
                    if (permissionCheck.checkPermissions(new String[]{GiftCardHistory.decode("")})) {
                        updatePermissionStatus();
                    } else {
                        showPermissionDialog(requestCode, R.string.cb_popup_location_auth13);
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    if (permissionCheck.checkPermissions(new String[]{RecycleUtils.decode("")})) {
                        updatePermissionStatus();
                    } else {
                        showPermissionDialog(requestCode, R.string.cb_popup_location_auth13);
                    }
                } else {
                    updatePermissionStatus();
                }
                break;
            // The all-permissions result checks a single permission from API 33 and shows its own
            // dialog text when it is missing; below 33 it just refreshes.
            case ALL_REQUEST_CODE:
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!permissionCheck.checkPermissions(new String[]{RecycleUtils.decode("")})) {
                        showPermissionDialog(requestCode, R.string.cb_popup_location_auth15);
                    } else {
                        updatePermissionStatus();
                    }
                } else {
                    updatePermissionStatus();
                }
                break;
            // Unknown request codes are ignored and leave the toggles as they are.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // An unchecked toggle means the permission was missing at the last refresh, so the tap
        // sends a system request; a checked toggle opens the dialog toward the settings screen
        // instead.
        int vId = v.getId();
        if (vId == R.id.llPhoneSet) {
            // The phone row always opens the dialog and sends no runtime request, whatever its
            // toggle shows.
            showPermissionDialog(PHONE_REQUEST_CODE, R.string.cb_popup_location_auth12);
        } else if (vId == R.id.llStorageSet) {
            // Below API 23 a storage tap does nothing; the contacts, camera and walk rows below
            // behave the same way.
            if (Build.VERSION.SDK_INT >= 33) {
                if (!storageToggle.isChecked()) {
                    ActivityCompat.requestPermissions(this, new String[]{RecycleUtils.decode("")}, STORAGE_REQUEST_CODE);
                } else {
                    showPermissionDialog(STORAGE_REQUEST_CODE, R.string.cb_popup_location_auth13);
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                if (!storageToggle.isChecked()) {
                    ActivityCompat.requestPermissions(this, new String[]{GiftCardHistory.decode("")}, STORAGE_REQUEST_CODE);
                } else {
                    showPermissionDialog(STORAGE_REQUEST_CODE, R.string.cb_popup_location_auth13);
                }
            }
        } else if (vId == R.id.llContactsSet) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!contactsToggle.isChecked()) {
                    ActivityCompat.requestPermissions(this, new String[]{RecycleUtils.decode("")}, CONTACTS_REQUEST_CODE);
                } else {
                    showPermissionDialog(CONTACTS_REQUEST_CODE, R.string.cb_popup_location_auth13);
                }
            }
        } else if (vId == R.id.llCameraSet) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!cameraToggle.isChecked()) {
                    ActivityCompat.requestPermissions(this, new String[]{GiftCardHistory.decode("")}, CAMERA_REQUEST_CODE);
                } else {
                    showPermissionDialog(CAMERA_REQUEST_CODE, R.string.cb_popup_location_auth13);
                }
            }
        } else if (vId == R.id.llWalkSet) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!walkToggle.isChecked()) {
                    ActivityCompat.requestPermissions(this, new String[]{RecycleUtils.decode("")}, WALK_REQUEST_CODE);
                } else {
                    showPermissionDialog(WALK_REQUEST_CODE, R.string.cb_popup_location_auth13);
                }
            }
        } else if (vId == R.id.llNotiSet) {
            // The notification row reacts only from API 33, the same level at which it becomes
            // visible.
            if (Build.VERSION.SDK_INT >= 33) {
                if (!notiToggle.isChecked()) {
                    ActivityCompat.requestPermissions(this, new String[]{GiftCardHistory.decode("")}, NOTI_REQUEST_CODE);
                } else {
                    showPermissionDialog(NOTI_REQUEST_CODE, R.string.cb_popup_location_auth14);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen analytics are logged on every creation, including recreation after a
        // configuration change.
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        // The checker must exist before updatePermissionStatus runs, and initViews must run first
        // too, since the refresh writes to the toggles.
        permissionCheck = new AppPermissionCheck(this);

        initViews();

        updatePermissionStatus();

        // 설정 화면에서 돌아오면 권한 상태 다시 반영
        settingsLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    updatePermissionStatus();
                });
    }

    /**
     * Builds a notice dialog with the given body text; the left and extra buttons only dismiss it,
     * while the right one opens the settings screen for this package.
     */
    private void showPermissionDialog(int requestCode, int bodyText) {
        DialogGeneral dialogGeneral = new DialogGeneral(this, R.string.cb_common_notice, bodyText, R.string.cb_common_cancel, R.string.cb_popup_location_auth11, new DialogGeneral.DialogGeneralListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
                // The intent's data URI is a decoded prefix followed by this app's package name,
                // which scopes the settings screen to this app.
                Intent intent = new Intent(ConvertOCBRspModel.decodeString("")).setData(Uri.parse(new StringBuilder().insert(0, Marketing.decode("")).append(getPackageName()).toString()));
                // The code is recorded before launching so it is already set when the launcher
                // callback runs.
                pendingRequestCode = requestCode;
                settingsLauncher.launch(intent);
            }

            @Override
            public void onExtraClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so back presses and outside taps leave it open until a button is chosen.
        dialogGeneral.setCancelable(false);
        dialogGeneral.show();
    }

}
