/*
 * Sets up the layout and header in onCreate, logs a screen view, and then wires the views in
 * initViews. The next button starts disabled, and the consent checkbox listener is the only code
 * that enables it and swaps its background. Tapping the enabled button builds a web URL and opens
 * the identity check screen without a transition animation.
 */
package com.mideren.zalbenix3.setting.leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

// 가입탈회 step-2 화면: 탈회 안내에 동의하면 본인인증 화면(ActivityLeaveAuthWebView)으로 넘어간다.
public class ActivityLeaveStap2 extends BaseActivity implements View.OnClickListener {

    private TextView nextButton = null;
    private CheckBox agreeCheckBox = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_leave_step2);
        setStatusBarColor(R.color.color_F7F7F7);
        setTitleText(R.string.leave_title);
        setHeaderType(1);
        setHeaderType(9);
        CommonFAnalytics.logScreenView(this);
        // Runs after setContentLayout, so the views it looks up by id exist in the inflated
        // layout.
        initViews();
    }

    public void initViews() {
        // 다음 버튼
        nextButton = (TextView) findViewById(R.id.tvStep2NextBtn);
        nextButton.setOnClickListener(this);
        // Starts disabled, so it becomes tappable only after the box is checked; unchecking turns
        // it off again.
        nextButton.setEnabled(false);

        // 체크 박스
        agreeCheckBox = (CheckBox) findViewById(R.id.cbStep2);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nextButton.setEnabled(isChecked);
                // The background follows the checked state: the main-colour drawable when checked
                // and the grey one when not.
                nextButton.setBackgroundResource(isChecked ? R.drawable.rectangle_main_color_radius10 : R.drawable.rectangle_dcdcdc_radius10);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The button is the only view registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.tvStep2NextBtn) {
            // 본인인증 화면
            Intent intent = new Intent(this, ActivityLeaveAuthWebView.class);
            // The URL is built by plain concatenation: the common web URL, then the fixed
            // parameter string, then the app's per-request parameters from Utility.
            intent.putExtra("", Common.webUrl + Common.WEB_URL_PARAM + Utility.getUrlParameter(this));
            startActivity(intent);
            // Passing zero for both animations opens the next screen with no transition.
            overridePendingTransition(0, 0);
        }
    }
}
