package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 키패드 화면을 눌렀을때와 떼었을때에 대한 발생 이벤트 callback입니다.
 *
 */
public class KeypadPressTouchListener implements View.OnTouchListener {

    public final ActionHandler keypad;
    public final int[] position;

    public KeypadPressTouchListener(ActionHandler keypad, int[] position) {
        this.keypad = keypad;
        this.position = position;
    }


    /**
     * 키패드 화면을 눌렀을때와 떼었을때에 대한 발생 이벤트 처리메소드입니다.
     *
     * @param v 이벤트 대상이 되는 뷰
     * @param event 실행한 터치이벤트 타입
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ActionHandler.setSelected(keypad, keypad.randomIndexExcluding(10,
                    ActionHandler.indexOf(keypad, v)));
            keypad.buttons[ActionHandler.getSelected(keypad)].setPressed(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            keypad.buttons[ActionHandler.getSelected(keypad)].setPressed(false);
            ActionHandler.onKeyPressed(keypad, v, position);
        }
        return false;
    }
}
