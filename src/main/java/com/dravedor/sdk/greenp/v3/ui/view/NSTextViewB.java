/*
 * An AppCompat text view with only the XML-inflation constructor; it changes nothing of its
 * parent.
 */
package com.dravedor.sdk.greenp.v3.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NSTextViewB extends AppCompatTextView {
    public NSTextViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
