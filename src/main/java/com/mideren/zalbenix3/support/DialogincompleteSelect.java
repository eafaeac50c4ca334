/*
 * Shows a transparent, undimmed popup pinned to the window's top-right corner with five tappable
 * rows, and reports the tapped row through SelectRowListener as a number from 1 to 5. onCreate
 * binds the rows, writes the first three labels into row texts, and registers this dialog as click
 * listener for the rows and the main layout. onClick dismisses and then notifies. A tap on the
 * main layout closes the popup with no callback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class DialogincompleteSelect extends Dialog implements View.OnClickListener {

    private static final String TAG = DialogincompleteSelect.class.getSimpleName();

    private Activity activity;

    private SelectRowListener listener;

    private String title;
    private String[] labels;

    private RelativeLayout mainLayout;
    private RelativeLayout rowOne, rowTwo, rowThree, rowFour, rowFive;
    /**
     * rowIds and rowTexts are paired by index, so both must keep the same length; only three of
     * the five rows receive text from labels.
     */
    private final int[] rowIds = {R.id.tvOne, R.id.tvTwo, R.id.tvThree};
    private TextView[] rowTexts = new TextView[3];

    public interface SelectRowListener{
        void onRowSelected(int position);
    }

    public DialogincompleteSelect(Context context, String title, String[] labels, SelectRowListener listener) {
        super(context, R.style.TransparentTheme3);
        this.listener = listener;
        this.title = title;
        this.labels = labels;
        // Cast to Activity, so a non-Activity context throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Positions are 1-based and follow row order, e.g. tapping rlThree calls onRowSelected(3)
        // after the dialog is dismissed.
        if (id == R.id.rlOne) {
            dismiss();
            listener.onRowSelected(1);
        } else if (id == R.id.rlTwo) {
            dismiss();
            listener.onRowSelected(2);
        } else if (id == R.id.rlThree) {
            dismiss();
            listener.onRowSelected(3);
        } else if (id == R.id.rlFour) {
            dismiss();
            listener.onRowSelected(4);
        } else if (id == R.id.rlFive) {
            dismiss();
            listener.onRowSelected(5);
        } else if (id == R.id.main) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_incomplete);

        getWindow().setGravity(Gravity.TOP|Gravity.RIGHT);
        // Together with the gravity above, the window sits top-right and the content behind it
        // stays undarkened.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mainLayout = (RelativeLayout)findViewById(R.id.main);

        rowOne = (RelativeLayout)findViewById(R.id.rlOne);
        rowTwo = (RelativeLayout)findViewById(R.id.rlTwo);
        rowThree = (RelativeLayout)findViewById(R.id.rlThree);
        rowFour = (RelativeLayout)findViewById(R.id.rlFour);
        rowFive = (RelativeLayout)findViewById(R.id.rlFive);
        // Runs three times, reading labels[0] to labels[2]; an array with fewer than three entries
        // throws ArrayIndexOutOfBoundsException, and extra entries are ignored.
        for (int i = 0; i < rowTexts.length; i++) {
            rowTexts[i] = (TextView)findViewById(rowIds[i]);
            rowTexts[i].setText(labels[i]);
        }

        rowOne.setOnClickListener(this);
        rowTwo.setOnClickListener(this);
        rowThree.setOnClickListener(this);
        rowFour.setOnClickListener(this);
        rowFive.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
    }
}
