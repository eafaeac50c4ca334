/*
 * A plain AppCompat button with only the XML-inflation constructor; it adds no behaviour of its
 * own.
 */
package com.dravedor.sdk.greenp.v3.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BoldButton extends AppCompatButton {
    public BoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
