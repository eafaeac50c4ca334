/*
 * Activity that shows a popup image with a "do not show again" checkbox, a close button, and a
 * bottom area that opens the settings screen. onCreate builds the views and picks one of two
 * drawables by the current user's image type. The close button and the settings tap both end in
 * onBackPressed, which stores a preference flag if the checkbox is ticked and then finishes
 * without a transition animation.
 */
package com.mideren.zalbenix3.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.setting.ActivitySetting;
import com.mideren.zalbenix3.support.CommonUtility;

public class PopupDialogBettery extends Activity {

    private static final String TAG = "PopupDialogBettery";

    /**
     * These stay null until initViews runs from onCreate. onBackPressed reads the checkbox, so it
     * depends on that order.
     */
    private CheckBox doNotShowCheckBox = null;
    private ImageButton topRightButton = null;
    private LinearLayout bottomLayout = null;
    private ImageView imageView = null;

    private void initViews() {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bettery);
        imageView = findViewById(R.id.iv_image);
        // Reads the application's static user info, so imageType must already be non-null when
        // this activity is created.
        if (ZalbenixApplication.userInfo.imageType.equals("")) {
            imageView.setImageResource(R.drawable.popup_dialog_bettery);
        } else {
            imageView.setImageResource(R.drawable.popup_dialog_bettery2);
        }

        doNotShowCheckBox = findViewById(R.id.top_left);
        topRightButton = findViewById(R.id.top_right);
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings is started before this popup closes through onBackPressed, so the
                // checkbox choice is saved on this path too.
                Intent intent = new Intent(PopupDialogBettery.this, ActivitySetting.class);
                startActivity(intent);
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Only true is ever written here. Leaving the box unticked keeps any earlier value under
        // this key.
        if (doNotShowCheckBox.isChecked()) {
            CommonUtility.savePrefBoolean(PopupDialogBettery.this, "prefIsDoNotShowBetteryPopup", true);
        }
        finish();
        // Passing 0 for both animations right after finish() closes the popup with no exit
        // transition.
        overridePendingTransition(0, 0);

    }
}
