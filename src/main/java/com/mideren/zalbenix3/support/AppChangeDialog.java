/*
 * Full-screen translucent dialog with a dimmed backdrop that shows caller-supplied text with OK
 * and Cancel buttons. Each button closes the dialog and then calls its own listener. Back and
 * outside taps are disabled, so the buttons are the only way out.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class AppChangeDialog extends Dialog implements View.OnClickListener {




    private static final String TAG = "AppChangeDialog";
    private Activity activity;
    private TextView contentView;
    private TextView cancelButton;
    private TextView okButton;

    private okListener okListener;
    private cancelListener cancelListener;

    private String contentText;
    private String title;


    public interface okListener {
        public void onOk();
    }


    public interface cancelListener {
        public void onCancel();
    }


    /**
     * context must be an Activity or the cast throws ClassCastException; both listeners are called
     * without null checks, so each must be non-null.
     */
    public AppChangeDialog(Context context, String contentText, okListener okListener, cancelListener cancelListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.okListener = okListener;
        this.cancelListener = cancelListener;
        activity = (Activity) context;
        this.contentText = contentText;

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOk:
                // The dialog is already dismissed by the time onOk runs, and the same order holds
                // for Cancel.
                dismiss();
                okListener.onOk();
                break;

            case R.id.tvCancel:
                dismiss();
                cancelListener.onCancel();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window's attributes; dimAmount 0.8 darkens whatever is
        // behind the dialog by 80 percent.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);

        setCancelable(false);

        setContentView(R.layout.layout_app_change_popup);


        contentView = (TextView) findViewById(R.id.tvContent);
        cancelButton = (TextView) findViewById(R.id.tvCancel);
        okButton = (TextView) findViewById(R.id.tvOk);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // contentText is applied only here because the views exist only after setContentView.
        contentView.setText(contentText);
    }


}
