/*
 * A dimmed dialog that shows a product name, date and price with two caller-labelled buttons, and
 * reports taps on either to a listener. The constructor only stores the texts; onCreate inflates
 * the layout, finds the views, wires clicks and then fills them via bind. The dialog does not
 * dismiss itself, which is why each callback receives it.
 */
package com.mideren.zalbenix3.support.viewpager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class DialogWebTranslate extends Dialog implements View.OnClickListener {

    private Context context;
    private View viLie2;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tv_productName;
    private TextView tv_productDate;
    private TextView tv_productPrice;
    private String productName;
    private String productDate;
    private String productPrice;
    private String strLeft;
    private String strRight;
    /**
     * Must be non-null, because onClick calls it without a check.
     */
    private DialogWebTranslateListener listener;

    /**
     * Each callback gets the dialog and the tapped view, so the caller decides whether to dismiss.
     */
    public interface DialogWebTranslateListener {
        void onLeftClick(Dialog _dialog, View v);
        void onRightClick(Dialog _dialog, View v);
    }
    public DialogWebTranslate(Context context, String productName, String productDate, String productPrice
            , String strLeft, String strRight, DialogWebTranslateListener _listener) {
        super(context, R.style.TransparentTheme3);
        this.listener = _listener;
        this.context = context;
        this.productName = productName;
        this.productDate = productDate;
        this.productPrice = productPrice;
        this.strLeft = strLeft;
        this.strRight = strRight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh LayoutParams replaces the window's attributes, keeping its defaults plus the dim
        // flag at 0.8.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        // Content must be set before the findViewById calls below, which would otherwise find
        // nothing.
        this.setContentView(R.layout.dialog_web_traslate);
        viLie2 = findViewById(R.id.viLine2);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tv_productName = (TextView) findViewById(R.id.tv_productName);
        tv_productDate = (TextView) findViewById(R.id.tv_productDate);
        tv_productPrice = (TextView) findViewById(R.id.tv_productPrice);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // Runs last because it writes into the views found above.
        bind();
    }

    /**
     * A null string leaves that view with the text from the layout.
     */
    private void bind() {
        if (strLeft != null) {
            tvLeft.setText(strLeft);
        }
        if (strRight != null) {
            tvRight.setText(strRight);
        }
        if (this.productName != null) {
            tv_productName.setText(this.productName);
        }
        if (productDate != null) {
            tv_productDate.setText(productDate);
        }
        if (productPrice != null) {
            tv_productPrice.setText(productPrice);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on any other view are ignored.
        switch (id) {
            case R.id.tvLeft:
                listener.onLeftClick(this, v);
                break;
            case R.id.tvRight:
                listener.onRightClick(this, v);
                break;
        }
    }
}
