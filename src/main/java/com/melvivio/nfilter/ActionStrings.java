/*
 * decode passes its input through unchanged. releaseViews walks a view tree depth-first: it
 * detaches background callbacks and click and touch listeners, then empties each group it visits.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

// Holder of the keypad's hidden strings (they stay as written) and of the view release the keypad screens call on
// their way out.
public class ActionStrings {

    public static String decode(String value) {
        return value;
    }

    // Unbinds the drawables and listeners of a view tree so its bitmaps can go
    public static void releaseViews(View view) {
        if (view == null) return;
        // Clearing the drawable's callback drops the drawable's reference back to this view.
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        view.setOnClickListener(null);
        view.setOnTouchListener(null);
        // AdapterView is not emptied, since its removeAllViews throws and its children belong to
        // its adapter.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseViews(group.getChildAt(i));
            }
            // Children are released inside the loop and removed only after it, so the indices stay
            // valid while iterating.
            group.removeAllViews();
        }
    }
}
