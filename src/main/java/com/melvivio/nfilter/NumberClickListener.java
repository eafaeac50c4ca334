/*
 * Opens the keypad for the input field that was tapped. The field's keypad settings are captured
 * when the listener is built, and every tap hands them to NFilter.runKeypadActivity along with the
 * tapped view.
 */
package com.melvivio.nfilter;

import android.view.View;

/**
 * tag layout 의 입력에 대한 클릭 리스너 클래스입니다: 눌린 입력창에 키패드를 띄웁니다.
 * @see NFilter
 */
public class NumberClickListener implements View.OnClickListener {
    /**
     * All settings are final and fixed at construction, so one listener always opens the keypad
     * the same way for its field.
     */
    public final NFilter filter;
    public final int keypadType;
    public final String fieldName;
    public final int maxLength;
    public final String js;
    public final String type;
    public final int keyMode;
    public final int inputType;

    public NumberClickListener(NFilter filter, int keypadType, String fieldName, int maxLength, String js, String type,
                               int keyMode, int inputType) {
        this.filter = filter;
        this.keypadType = keypadType;
        this.fieldName = fieldName;
        this.maxLength = maxLength;
        this.js = js;
        this.type = type;
        this.keyMode = keyMode;
        this.inputType = inputType;
    }

    @Override
    public void onClick(View v) {
        // maxLength is passed as decimal text, so 6 becomes "6". The true, false and 1 arguments
        // are the same for every field.
        NFilter.runKeypadActivity(filter, v, keypadType, fieldName, maxLength + "", js, type, keyMode, true, false, 1,
                inputType);
    }
}
