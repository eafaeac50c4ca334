/*
 * Shows a two-button screen and reports the choice to the caller as an activity result. The right
 * button returns RESULT_OK, while the left button and the back key return RESULT_CANCELED, and
 * each then finishes. It extends plain Activity rather than the app's base activity, so it sets
 * its own content view.
 */
package com.mideren.zalbenix3.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix30.support.CLog;

public class ActivityPermission extends Activity implements  View.OnClickListener{
    private static final String TAG = "ActivityPermission";

    private TextView leftButton = null;
    private TextView rightButton = null;

    /**
     * super is not called, so the back key always sets RESULT_CANCELED explicitly before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void initView(){
        setContentView(R.layout.activity_permission);

        leftButton = (TextView) findViewById(R.id.tvLeft);
        rightButton = (TextView) findViewById(R.id.tvRight);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // The right button's label from the layout is replaced at runtime with a decoded string.
        rightButton.setText(LPointModel.decodeXorString(""));

    }


    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if(viewId == R.id.tvLeft){
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }else if(viewId == R.id.tvRight){
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A decoded message is logged before initView sets the content view.
        CLog.d(EventMainPrmnInf.unscramble(""));
        initView();
    }
}
