/*
 * Shows a small transparent popup, anchored top-right with no dimming, that offers event filter
 * rows and reports the chosen row to a listener. The constructor stores the filter, the row labels
 * and the listener. onCreate, run when the dialog is first shown, reads them to fill the two row
 * texts and to pick one of two icon sets. Tapping a row dismisses the dialog and then calls the
 * listener with a code. Tapping the root layout only dismisses it.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.OcbPointModel;
import com.mideren.zalbenix30.entity.UserInfoData;

public class DialogEventSelectNew extends Dialog implements
        View.OnClickListener {
    /**
     * Compared with equals in onCreate, so it must be non-null by then; it only decides which icon
     * set the rows get.
     */
    private String filter;
    /**
     * Parallel to rowTexts: entry i is the id of the TextView that receives rowLabels[i] in
     * onCreate.
     */
    private int rowTextIds[] = new int[]{R.id.tvOne, R.id.tvTwo};
    private TextView rowTexts[] = new TextView[2];
    private RelativeLayout rootLayout;
    private RelativeLayout rowOne;
    private RelativeLayout rowTwo;
    private RelativeLayout rowThree;

    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;

    private SelectRowListener listener = null;
    /**
     * Must hold at least two entries before the dialog is shown, because onCreate reads indices 0
     * and 1 with no length check; a null array throws a NullPointerException there.
     */
    private String[] rowLabels = null;

    private Activity ownerActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_event);

        // Top|Right gravity anchors the popup in the upper-right corner, and clearing
        // FLAG_DIM_BEHIND with a transparent background keeps the screen behind it fully visible.
        getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rootLayout = (RelativeLayout) findViewById(R.id.main);

        rowOne = (RelativeLayout) findViewById(R.id.rlOne);
        rowTwo = (RelativeLayout) findViewById(R.id.rlTwo);
        rowThree = (RelativeLayout) findViewById(R.id.rlThree);

        ivOne = (ImageView) findViewById(R.id.ivOne);
        ivTwo = (ImageView) findViewById(R.id.ivTwo);
        ivThree = (ImageView) findViewById(R.id.ivThree);

        // The bound is rowTexts.length, which is 2, so only the first two labels are used even if
        // more are passed.
        for (int i = 0; i < rowTexts.length; i++) {
            rowTexts[i] = (TextView) findViewById(rowTextIds[i]);
            rowTexts[i].setText(rowLabels[i]);
        }

        // The first two branches set the same facebook/insta/kakao icons; any other filter value
        // gets the all/time/fin icons.
        if (filter.equals(OcbPointModel.unmaskString(""))) {
            ivOne.setBackgroundResource(R.drawable.zalbenix_event_filter_facebook);
            ivTwo.setBackgroundResource(R.drawable.zalbenix_event_filter_insta);
            ivThree.setBackgroundResource(R.drawable.zalbenix_event_filter_kakao);
        } else if (filter.equals(UserInfoData.decodeString(""))) {
            ivOne.setBackgroundResource(R.drawable.zalbenix_event_filter_facebook);
            ivTwo.setBackgroundResource(R.drawable.zalbenix_event_filter_insta);
            ivThree.setBackgroundResource(R.drawable.zalbenix_event_filter_kakao);
        } else {
            ivOne.setBackgroundResource(R.drawable.zalbenix_event_filter_all);
            ivTwo.setBackgroundResource(R.drawable.zalbenix_event_filter_time);
            ivThree.setBackgroundResource(R.drawable.zalbenix_event_filter_fin);
        }
        rowOne.setOnClickListener(this);
        rowTwo.setOnClickListener(this);
        rowThree.setOnClickListener(this);

        // The third row is registered for clicks but hidden, so only rows one and two can be
        // tapped.
        rowThree.setVisibility(View.GONE);

        // The root layout takes clicks, so a tap outside the rows dismisses the dialog without
        // notifying the listener.
        rootLayout.setOnClickListener(this);
    }


    /**
     * context is cast to Activity, so a non-Activity Context throws ClassCastException here.
     */
    public DialogEventSelectNew(Context context, String filter, String[] labels, SelectRowListener listener) {
        super(context, R.style.TransparentTheme3);

        this.listener = listener;
        this.filter = filter;
        this.rowLabels = labels;
        ownerActivity = (Activity) context;
    }

    /**
     * pos receives the code chosen in onClick, not the row's position.
     */
    public interface SelectRowListener {
        public void onRowSelected(int pos);
    }

    /**
     * dismiss runs before the callback, so the listener is free to open another dialog. rlOne
     * reports 1, while rlTwo and rlThree both report 3; for example, tapping the second row gives
     * onRowSelected(3). The listener must be non-null for row taps.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlOne) {
            dismiss();
            listener.onRowSelected(1);
        } else if (v.getId() == R.id.rlTwo) {
            dismiss();
            listener.onRowSelected(3);
        } else if (v.getId() == R.id.rlThree) {
            dismiss();
            listener.onRowSelected(3);
        } else if (v.getId() == R.id.main) {
            dismiss();
        }
    }
}
