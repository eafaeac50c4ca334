/*
 * Shows a title-less dialog-style screen with an image, a stamp area and a bottom button row, then
 * places the bottom row and stamp area from the image's measured height. Tapping the stamp area
 * opens the stamp-apply action. The first button records today's date in preferences before
 * closing, and the second button just closes.
 */
package com.mideren.zalbenix3.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.support.CLog;

import java.util.Calendar;

public final class DialogActivity extends Activity {
    LinearLayout stampLayout;
    ImageView imageView;
    LinearLayout bottomLayout;
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( R.layout.custom_dialog);
        imageView = (ImageView) findViewById(R.id.iv_view);
        // Measured with an unspecified spec so the heights already have a value before the layout
        // pass.
        imageView.measure(0, 0);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        bottomLayout.measure(0,0);

        stampLayout = (LinearLayout)findViewById(R.id.ll_stamp);
        stampLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is resolved by action string rather than class, and finishing
                // afterwards removes this screen from the back stack.
                Intent intent = new Intent("com.mideren.zalbenix3.action.ZALBENIX_STAMP_APPLY");
                startActivity(intent);
                finish();
            }
        });

        // Posted so it runs on the UI thread after the views are laid out.
        imageView.post(new Runnable() {
            public void run() {
                CLog.d(InternetChargeAcknowledgmentModel.decodeXorString("")+bottomLayout.getMeasuredHeight());
                RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams)bottomLayout.getLayoutParams();
                // The top margin is image height minus bottom-row height, so the row ends at the
                // image's height; for example, 1000 and 180 give 820.
                vl.setMargins(0,imageView.getMeasuredHeight() - bottomLayout.getMeasuredHeight(),0,0);
                bottomLayout.setLayoutParams(vl);
                RelativeLayout.LayoutParams vlStamp = (RelativeLayout.LayoutParams)stampLayout.getLayoutParams();
                // The stamp sits at 74% of the image height, truncated: 1000 gives 740, 999 gives
                // 739.
                vlStamp.setMargins(0, (int) (imageView.getMeasuredHeight()*0.74),0,0);
                stampLayout.setLayoutParams(vlStamp);
            }});
        
        Button bt1 = (Button) findViewById(R.id.dialog_bt1);
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1; // 0부터 시작
                int day = c.get(Calendar.DAY_OF_MONTH);
                // Stores the day the screen was closed through this button as three separate int
                // preferences.
                CommonUtility.savePrefInt(DialogActivity.this, "savestamppopupyear", year);
                CommonUtility.savePrefInt(DialogActivity.this, "savestamppopupmonth", month);
                CommonUtility.savePrefInt(DialogActivity.this, "savestamppopupday", day);

                finish();
            }
        });
        
        Button bt2 = (Button) findViewById(R.id.dialog_bt2);
        bt2.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
