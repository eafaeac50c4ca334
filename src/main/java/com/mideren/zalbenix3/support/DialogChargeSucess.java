/*
 * Full-screen dimmed dialog that confirms a finished charge. The constructor keeps the amount and
 * the price text. onCreate puts the price text in its own view and formats the amount into the
 * cb_popup_direct_charge_success string. OK closes the dialog and then hands the dialog and the
 * clicked button to the listener.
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

@SuppressWarnings("WeakerAccess")
public class DialogChargeSucess extends Dialog implements View.OnClickListener {




    public interface OkDialogListener {

        public void onOk(Dialog dialog, View view);
    }



    private Activity activity;
    private TextView priceView;
    private TextView messageView;
    private TextView okButton;

    private OkDialogListener okListener;


    private String chargeAmount = null;
    private String priceText = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.dialog_charge_sucess);

        priceView = (TextView) findViewById(R.id.tvPrice);
        messageView = (TextView) findViewById(R.id.tvChargeMessage);
        okButton = (TextView) findViewById(R.id.tvOk);

        okButton.setOnClickListener(this);

        priceView.setText(priceText);
        // chargeAmount is passed as the format argument for the string resource.
        messageView.setText(getContext().getString(R.string.cb_popup_direct_charge_success, chargeAmount));

    }


    /**
     * context must be an Activity or the cast throws; okListener is called without a null check,
     * so it must be non-null.
     */
    public DialogChargeSucess(Context context, String chargeAmount, String priceText, final OkDialogListener okListener) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.okListener = okListener;
        activity = (Activity) context;


        this.chargeAmount = chargeAmount;
        this.priceText = priceText;

    }



    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvOk:
                dismiss();
                okListener.onOk(this, view);
                break;

            // Closes the dialog without calling any listener.
            case R.id.tvCancel:

                dismiss();
                break;
        }
    }


}
