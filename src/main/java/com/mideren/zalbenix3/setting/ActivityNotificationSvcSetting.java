/*
 * Shows one toggle bound to the "useNotificationSvc" preference, which reads as true when it was
 * never saved. Turning the toggle on stores true and asks the NotificationService singleton to
 * refresh. Turning it off stores false and cancels the notification posted with id 6628.
 */
package com.mideren.zalbenix3.setting;

import android.app.NotificationManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.model.CreditCardListModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;

/**
 * 알림 서비스 사용 설정 화면
 */
public class ActivityNotificationSvcSetting extends BaseActivity {



    private static final String TAG = "ActivityNotificationSvcSetting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //화면 추적
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_notification_svc);

        //액션바 설정
        setHeaderType(1);
        setHeaderType(9);
        setTitleBarColor(R.color.color_F7F7F7);
        setTitleText(R.string.cb_setting_notification_svc);


        final ToggleButton tbNotificationSvcSet = (ToggleButton) findViewById(R.id.tbNotificationSvcSet);
        //알림 서비스 사용 설정값에 따라 스위치 상태 변경
        if (CommonUtility.getPrefBoolean(this, "useNotificationSvc", true)) {
            //ON
            tbNotificationSvcSet.setChecked(true);
        } else {
            //OFF
            tbNotificationSvcSet.setChecked(false);
        }

        // Attached after the initial setChecked so that restoring the saved state does not fire
        // the listener and rewrite the preference or refresh the service.
        tbNotificationSvcSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    //공통저장소_플래그 설정 : 알림 서비스 사용
                    CommonUtility.savePrefBoolean( getApplicationContext(), "useNotificationSvc", isChecked);
                    // The flag is written before this call, so the refresh runs with the
                    // preference already set to true.
                    NotificationService.getInstance().refresh(ActivityNotificationSvcSetting.this);

                } else {
                    //공통저장소_플래그 설정
                    CommonUtility.savePrefBoolean(getApplicationContext(), "useNotificationSvc", isChecked);

                    //표시 중인 알림 제거
                    try {
                        // The service name comes from CreditCardListModel.unscramble and the
                        // result is cast to NotificationManager. Any exception here is swallowed,
                        // so the preference stays off even if nothing gets cancelled.
                        NotificationManager notiManager = (NotificationManager) getSystemService(CreditCardListModel.unscramble(""));
                        // cancel only removes a notification that was posted under this same id.
                        notiManager.cancel(6628);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }
}
