/*
 * Shows an agreement notice with Cancel and Agree buttons, writes the user's choice back to the
 * hosting ActivityChargePointOcb, then dismisses. type picks both the notice text and the
 * agreement flag that is written: type 1 shows notice33 and sets the point-use flag, while type 0
 * shows notice31 and sets the CI-check flag.
 */
package com.mideren.zalbenix3.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.charge.ActivityChargePointOcb;

/**
 * 개인정보 동의 팝업
 * <pre>
 *
 * 레이아웃 파일: 
 * 
 * 		dialog_privacy_info_agree.xml
 * </pre>
 */

public class DialogPrivacyInfoAgree extends Dialog  implements android.view.View.OnClickListener {
    private TextView cancelButton;
    private TextView agreeButton;
    private TextView noticeText;

    /**
     * Must be an ActivityChargePointOcb by the time a button is tapped, because onClick casts it.
     */
    private Context context;
    private int type;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Cancel writes false and Agree writes true to the same flag chosen by type; either
            // way the dialog closes afterwards.
            case R.id.tvCancel:
                if(type == 1)
                ((ActivityChargePointOcb)context).setPointUseAgreed(false);
                else
                    ((ActivityChargePointOcb)context).setCiCheckAgreed(false);    
                dismiss();
            break;

            case R.id.tvAgree:
                if(type == 1)
                    ((ActivityChargePointOcb)context).setPointUseAgreed(true);
                else
                    ((ActivityChargePointOcb)context).setCiCheckAgreed(true);
                dismiss();
            break;

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        WindowManager.LayoutParams ly = new WindowManager.LayoutParams();
        ly.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        ly.dimAmount = 0.8f;
        getWindow().setAttributes(ly);
        setContentView(R.layout.dialog_privacy_info_agree);



        cancelButton = (TextView)findViewById(R.id.tvCancel);
        agreeButton = (TextView)findViewById(R.id.tvAgree);
        noticeText = (TextView)findViewById(R.id.tv_notice);

        // Only 0 selects notice31; every other type, including 1, shows notice33.
        if(type == 0){
            noticeText.setText(context.getString(R.string.cb_charge_point_ocb_notice31));
        }else{
            noticeText.setText(context.getString(R.string.cb_charge_point_ocb_notice33));
        }

        cancelButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    public DialogPrivacyInfoAgree(Context context, int type) {

        super(context, R.style.TransparentTheme3);
        this.context = context;
        this.type = type;
    }

}
