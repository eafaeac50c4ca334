/*
 * Launches the secure keypad activity for an input field when it gains focus, passing the field's
 * stored id, title, type, key, hint, max length and input type. The layout-enabled flag on the
 * NFilter suppresses a launch. It is checked first and then cleared on every focus change, whether
 * focus was gained or lost.
 */
package com.melvivio.nfilter;

import android.view.View;

/**
 * tag layout 의 입력에 대한 포커스 리스너 클래스입니다.
 * @see NFilter
 */
public class FocusChangeListener implements View.OnFocusChangeListener {
    public final NFilter filter;
    public final int fieldId;
    public final String title;
    public final String key;
    public final String hint;
    public final int value;
    public final int maxLength;
    public final int inputType;

    public FocusChangeListener(NFilter n, int fieldId, String title, int type, String key,
                        String hint, int maxLength, int inputType
    ) {
        filter = n;
        this.fieldId = fieldId;
        this.title = title;
        value = type;
        this.key = key;
        this.hint = hint;
        this.maxLength = maxLength;
        this.inputType = inputType;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !NFilter.isLayoutEnabled(filter)) {
            // The int type is passed on as its decimal string.
            NFilter.runKeypadActivity(filter, v, fieldId, title, value + "", key, hint, maxLength,
                    true, false, 1, inputType);
        }
        NFilter.setLayoutEnabled(filter, false);
    }
}
