/*
 * An AppCompat text view with only the XML-inflation constructor; it adds no behaviour to its
 * parent.
 */
package com.dravedor.sdk.greenp.v3.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewPoint extends AppCompatTextView {
    public TextViewPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
