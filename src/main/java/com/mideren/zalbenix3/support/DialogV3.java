/*
 * Shows a single-choice list in a modal dialog over a dimmed window. The constructor stores the
 * title, items and listener. onCreate inflates the layout, fills a CbListAdapter with the items
 * and wires both buttons. onClick hands the checked item to the listener when OK is pressed with a
 * selection. The back key is ignored, so within this class the dialog closes only through OK or
 * Cancel.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbListAdapter;
import com.mideren.zalbenix3.model.RefundableAmountModel;

public class DialogV3 extends Dialog implements View.OnClickListener {

    private TextView okButton, cancelButton;
    private ListView listView;
    private TextView titleView;
    private CbListAdapter adapter;
    /**
     * Indexed by the adapter's selected position on OK, so it must keep the same order as the rows
     * added to the adapter in onCreate.
     */
    private String[] items;
    private String title;
    private Activity activity;
    private ListSelectDialogListener listener;
    private boolean hideCancel;

    public DialogV3(Context context, ListSelectDialogListener listener, String title, String[] items, boolean hideCancel) {
        super(context, R.style.TransparentTheme3);
        this.listener = listener;
        // The context is cast to Activity, so passing any other kind of context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.title = title;
        this.items = items;
        this.hideCancel = hideCancel;
    }

    public interface ListSelectDialogListener {
        void onItemSelected(String item, int position);
    }

    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        // FLAG_DIM_BEHIND with dimAmount 0.8 darkens the screen behind the dialog strongly, on a
        // scale from 0 (no dim) to 1 (opaque).
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_list_general);

        okButton = (TextView)findViewById(R.id.tvOk);
        cancelButton = (TextView)findViewById(R.id.tvCancel);
        titleView = (TextView)findViewById(R.id.tvTitle);
        titleView.setText(title);
        listView = (ListView)findViewById(R.id.lvList);

        adapter = new CbListAdapter(activity, R.layout.item_row_text_check);
        adapter.addAll(items);

        listView.setAdapter(adapter);

        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        if (hideCancel) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvOk) {
            int position = adapter.getSelectedPosition();
            // -1 means no row is checked; a toast is shown and the dialog stays open.
            if (position == -1) {
                CommonUtility.showCustomToast(activity, RefundableAmountModel.decodeXorString(""), Toast.LENGTH_SHORT);
            } else {
                // E.g. items {"A","B"} with row 1 checked calls onItemSelected("B", 1); the
                // listener runs before dismiss.
                listener.onItemSelected(items[position], position);
                dismiss();
            }
        } else if (id == R.id.tvCancel) {
            dismiss();
        }
    }
}
