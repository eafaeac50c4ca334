/*
 * Presents three radio-style rows and OK/Cancel buttons in a dimmed dialog. Tapping a row swaps
 * drawables so that row's image shows the select drawable and the other two show the normal one;
 * the first row starts selected. OK dismisses and calls onDeviceSelected without passing which row
 * was chosen, while Cancel dismisses and resets the marks to the first row.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

/**
 * 기프트 팝업
 * <pre>
 *
 * 레이아웃 파일: 
 * 
 * 		dialog_gift.xml
 * </pre>
 */

public class DialogGift extends Dialog  implements android.view.View.OnClickListener {
    private TextView cancelText;
    private TextView okText;
    private LinearLayout llSelect1;
    private LinearLayout llSelect2;
    private LinearLayout llSelect3;
    private ImageView ivSelect1;
    private ImageView ivSelect2;
    private ImageView ivSelect3;



    /**
     * Called from onClick when OK is tapped, so it must be non-null by then.
     */
    private DeviceSelectDialogListener listener;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams ly = new WindowManager.LayoutParams();
        ly.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        ly.dimAmount = 0.8f;
        getWindow().setAttributes(ly);
        setContentView(R.layout.dialog_gift);



        cancelText = (TextView)findViewById(R.id.tvCancel);
        okText = (TextView)findViewById(R.id.tvOk);

        llSelect1 = (LinearLayout)findViewById(R.id.llSelect1);
        llSelect2 = (LinearLayout)findViewById(R.id.llSelect2);
        llSelect3 = (LinearLayout)findViewById(R.id.llSelect3);

        ivSelect1 = (ImageView)findViewById(R.id.ivSelect1);
        ivSelect2 = (ImageView)findViewById(R.id.ivSelect2);
        ivSelect3 = (ImageView)findViewById(R.id.ivSelect3);

        llSelect1.setOnClickListener(this);
        llSelect2.setOnClickListener(this);
        llSelect3.setOnClickListener(this);

        // Default mark on the first row. onCreate runs once per dialog instance, so later
        // selections persist across show calls unless Cancel resets them.
        ivSelect1.setBackgroundResource(R.drawable.zalbenix_radiobutton_select);



        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
    }

    /* (non-Javadoc)
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
    @Override
    public void onClick(View v) {
        switch(v.getId()){

            // Dismisses first and then notifies; the current selection marks are left as they are.
            case R.id.tvOk://  ok 버튼 클릭
                dismiss();
                listener.onDeviceSelected();

            break;

            // Restores the first-row default so a reopened dialog starts from it again.
            case R.id.tvCancel:// cancel 버튼 클릭
                dismiss();
                ivSelect1.setBackgroundResource(R.drawable.zalbenix_radiobutton_select);
                ivSelect2.setBackgroundResource(R.drawable.zalbenix_radiobutton_nor);
                ivSelect3.setBackgroundResource(R.drawable.zalbenix_radiobutton_nor);

            break;
            // Each row case sets all three images, so exactly one row is marked after any tap.
            case R.id.llSelect1:
                ivSelect1.setBackgroundResource(R.drawable.zalbenix_radiobutton_select);
                ivSelect2.setBackgroundResource(R.drawable.zalbenix_radiobutton_nor);
                ivSelect3.setBackgroundResource(R.drawable.zalbenix_radiobutton_nor);
            break;
            case R.id.llSelect2:
                ivSelect1.setBackgroundResource(R.drawable.zalbenix_radiobutton_nor);
                ivSelect2.setBackgroundResource(R.drawable.zalbenix_radiobutton_select);
                ivSelect3.setBackgroundResource(R.drawable.zalbenix_radiobutton_nor);
            break;


            case R.id.llSelect3:
                ivSelect1.setBackgroundResource(R.drawable.zalbenix_radiobutton_nor);
                ivSelect2.setBackgroundResource(R.drawable.zalbenix_radiobutton_nor);
                ivSelect3.setBackgroundResource(R.drawable.zalbenix_radiobutton_select);
            break;

        }

    }
    public DialogGift(Context context,  DeviceSelectDialogListener clickListener) {

        super(context, R.style.TransparentTheme3);
        this.listener = clickListener;
        // The cast throws ClassCastException unless context is an Activity.
        this.activity = (Activity) context;

    }

    public interface DeviceSelectDialogListener{
        void onDeviceSelected();
    }

}
