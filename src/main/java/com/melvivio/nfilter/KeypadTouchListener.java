package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 화면에 보여지는 키패드 대한 터치 handler입니다.
 *
 */
public class KeypadTouchListener implements View.OnTouchListener{
    public final NFilterKeypadView keypad;
    public final int[] position;

    public KeypadTouchListener(NFilterKeypadView keypad, int[] position) {
        this.keypad = keypad;
        this.position = position;
    }

    /**
     * 터치 이벤트 발생시 처리를 결정하는 메소드입니다.
     * @param v 이벤트가 발생한 뷰
     * @param event 이벤트 종류
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            NFilterKeypadView.setSelectedIndex(keypad, keypad.randomIndexExcluding(10,
                    (Integer)v.getTag()));
            keypad.buttons[NFilterKeypadView.getSelectedIndex(keypad)].setPressed(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            keypad.buttons[NFilterKeypadView.getSelectedIndex(keypad)].setPressed(false);
            NFilterKeypadView.onKeyPressedFor(keypad, v, position);
        }
        return false;
    }
}
