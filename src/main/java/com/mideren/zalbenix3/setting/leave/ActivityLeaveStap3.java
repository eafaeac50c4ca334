/*
 * Shows the last step of leaving and then shuts the app down. On creation it stops the walk
 * service, cancels all WorkManager work and one notification. Leaving the screen by back, by the
 * button or by any pause stops the application's service, finishes every activity in the task and
 * ends the process.
 */
package com.mideren.zalbenix3.setting.leave;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.zalbenix.chipmanager.entity.TTCardInfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.ZalbenixWalkService;
import com.mideren.zalbenix3.support.CommonFAnalytics;

// 가입탈회 step-3 화면
public class ActivityLeaveStap3 extends BaseActivity implements View.OnClickListener {

    private TextView nextButton = null;
    @Override
    public void onBackPressed() {
        ZalbenixApplication.instance.stopService();
        finishAffinity();
        // Pending finalizers are run before System.exit(0) ends the process.
        System.runFinalization();
        System.exit(0);
    }
    @Override
    protected void onPause() {
        // onPause runs whenever the screen loses the foreground, so switching to another app also
        // ends the process and this screen cannot be returned to.
        super.onPause();
        ZalbenixApplication.instance.stopService();
        finishAffinity();
        System.runFinalization();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_leave_step3);
        setStatusBarColor(R.color.color_F7F7F7);
        setTitleText(R.string.leave_title);
        CommonFAnalytics.logScreenView(this);

        Intent i= new Intent(this, ZalbenixWalkService.class);
        stopService(i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        // Cancels every WorkManager request of the app, not only work related to leaving.
        WorkManager.getInstance(this).cancelAllWork();
        ((NotificationManager) this.getSystemService(TTCardInfoData.decodeText("")) ).cancel(6628);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvStep3NextBtn){
            ZalbenixApplication.instance.stopService();
            finishAffinity();
            System.runFinalization();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initViews(){
        nextButton = (TextView) findViewById(R.id.tvStep3NextBtn);
        nextButton.setOnClickListener(this);
    }
}
