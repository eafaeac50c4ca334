/*
 * Bound to the main looper, so it edits widgets on the UI thread whichever thread sent the
 * message. Any what other than 100 or 200, a missing field, or empty text does nothing.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

/**
 * 일련번호 키패드 화면의 handler: 입력 2초 뒤 마지막 입력 문자를 마스킹합니다 (100: 첫 번째 입력창, 200: 두 번째 입력창).
 */
public class MessageHandler extends Handler {
    public final NFilterSerialNum activity;

    public MessageHandler(NFilterSerialNum activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        EditText field = null;
        if (msg.what == 100) {
            field = NFilterSerialNum.getWidgets(activity).inputField;
        } else if (msg.what == 200) {
            field = NFilterSerialNum.getWidgets(activity).secondaryInputField;
        }
        if (field == null || field.getText().length() == 0) return;
        String text = field.getText().toString();
        // Only the final character is replaced. For example, "12a" becomes "12•", which relies on
        // earlier characters having been masked by earlier messages.
        text = text.substring(0, text.length() - 1) + (char) 0x2022;
        field.setText(text);
        // setText moves the cursor back to the start, so it is placed after the last character
        // again.
        field.setSelection(text.length());
    }
}
