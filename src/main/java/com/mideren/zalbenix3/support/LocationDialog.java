/*
 * Full-screen dimmed dialog that explains location access, with body text and an OK label supplied
 * by the caller. A low-version section is shown or hidden based on the sdkVersion passed in. Each
 * button closes the dialog before calling its listener.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class LocationDialog extends Dialog implements View.OnClickListener {




    private static final String TAG = "LocationDialog";
    private Activity activity;
    private TextView contentView;
    private TextView cancelButton;
    private TextView okButton;

    private okListener okListener;
    private cancelListener cancelListener;

    private String locationText;
    private String okText;
    private int sdkVersion;
    private LinearLayout lowVersionLayout;


    public interface okListener {
        public void onOk();
    }


    public interface cancelListener {
        public void onCancel();
    }


    /**
     * context must be an Activity or the cast throws; sdkVersion is the caller's value and is not
     * read from the device here.
     */
    public LocationDialog(Context context, String locationText, String okText, int sdkVersion, okListener okListener, cancelListener cancelListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.okListener = okListener;
        this.cancelListener = cancelListener;
        activity = (Activity) context;
        this.locationText = locationText;
        this.okText  = okText;
        this.sdkVersion = sdkVersion;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // setCancelable is not called in this class, so the back key can close the dialog without
        // calling either listener.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.layout_location_auth_popup);


        contentView = (TextView) findViewById(R.id.tvLocationContent) ;


        cancelButton = (TextView) findViewById(R.id.tvCancel);
        okButton = (TextView) findViewById(R.id.tvOk);

        lowVersionLayout = (LinearLayout) findViewById(R.id.llVersionLow);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        okButton.setText(okText);

        // With a threshold of 23, a value of 22 shows the llVersionLow section, while 23 or above
        // hides it with GONE so it takes no layout space.
        if (sdkVersion >= 23) {
            lowVersionLayout.setVisibility(View.GONE);
        } else {
            lowVersionLayout.setVisibility(View.VISIBLE);
        }

        contentView.setText(locationText);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvOk:
                dismiss();
                // The dialog is dismissed before onOk runs; both listeners are called without null
                // checks.
                okListener.onOk();
                break;

            case R.id.tvCancel:
                dismiss();
                cancelListener.onCancel();
                break;
        }
    }


}
