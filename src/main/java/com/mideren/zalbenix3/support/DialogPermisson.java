/*
 * Steps through a list of permission descriptions one at a time in a non-cancelable dialog,
 * showing the current number over the total. OK records a preference flag for the shown text
 * through recordPermission and moves on; Cancel moves on without recording. Both paths share the
 * 1-based currentIndex. Once it passes the list size, the dialog closes and calls rightListener if
 * the last press was OK, or leftListener if it was Cancel.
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

import java.util.ArrayList;

public class DialogPermisson extends Dialog implements View.OnClickListener {


    private static final String TAG = "DialogPermisson";
    private TextView numberView;
    private TextView cancelButton;
    private TextView okButton;
    private TextView totalSizeView;
    private TextView contentView;

    private RightListener rightListener;
    private LeftListener leftListener;

    /**
     * 1-based number shown on screen; the matching list index is currentIndex - 1.
     */
    private int currentIndex = 1;

    private ArrayList<String> permissions;

    private Activity activity;


    public interface RightListener {
        public void onRight();
    }


    public interface LeftListener {
        public void onLeft();
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);

        setCancelable(false);

        setContentView(R.layout.dialog_permission);


        totalSizeView = (TextView) this.findViewById(R.id.tvTotalSize);
        numberView = (TextView) this.findViewById(R.id.tvNo);
        cancelButton = (TextView) this.findViewById(R.id.tvCancel);
        okButton = (TextView) this.findViewById(R.id.tvOk);
        contentView = (TextView) this.findViewById(R.id.tvContent);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Needs a non-empty list, since an empty one makes get(0) throw IndexOutOfBoundsException.
        contentView.setText(permissions.get(0));
        totalSizeView.setText(new StringBuilder().insert(0, "/").append(permissions.size()).toString());
        numberView.setText(new StringBuilder().insert(0, "").append(currentIndex).toString());


    }


    public DialogPermisson(Context context, ArrayList<String> permissions, RightListener rightListener, LeftListener leftListener) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.rightListener = rightListener;
        this.leftListener = leftListener;

        this.permissions = permissions;

        activity = (Activity) context;


    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOk:
                // recordPermission also increments currentIndex, which is why this branch has no
                // increment of its own. With three items, OK on item 3 moves the index to 4, which
                // exceeds 3, so the dialog closes and onRight runs.
                recordPermission();


                if (currentIndex > permissions.size()) {

                    dismiss();
                    rightListener.onRight();
                    return;
                }

                numberView.setText(new StringBuilder().insert(0, "").append(currentIndex).toString());
                contentView.setText(permissions.get(currentIndex - 1));
                break;

            case R.id.tvCancel:
                currentIndex++;
                // Same end test as OK, so the final callback depends only on the button pressed
                // for the last item, not on earlier choices.
                if (currentIndex > permissions.size()) {

                    dismiss();
                    leftListener.onLeft();

                    return;
                }

                numberView.setText(new StringBuilder().insert(0, "").append(currentIndex).toString());
                contentView.setText(permissions.get(currentIndex - 1));
                break;
        }

    }


    /**
     * Compares the text now on screen with the string resources cb_common_permission1, 2, 3 and 5,
     * and saves true under the matching manifest permission name as the preference key. It reads
     * the text before onClick shows the next item, then advances the index itself.
     */
    private void recordPermission() {

        if (contentView.getText().toString().equals(activity.getResources().getString(R.string.cb_common_permission1))) {
            CommonUtility.savePrefBoolean(activity, android.Manifest.permission.READ_PHONE_STATE, true);
        }

        if (contentView.getText().toString().equals(activity.getResources().getString(R.string.cb_common_permission2))) {
            CommonUtility.savePrefBoolean(activity, android.Manifest.permission.READ_CONTACTS, true);
        }

        if (contentView.getText().toString().equals(activity.getResources().getString(R.string.cb_common_permission3))) {
        }

        if (contentView.getText().toString().equals(activity.getResources().getString(R.string.cb_common_permission5))) {
            CommonUtility.savePrefBoolean(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        }

        currentIndex++;
    }




}
