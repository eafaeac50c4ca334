/*
 * Queues HideKeyboardTask at the very front of the keypad layout's handler, ahead of any pending
 * messages. It returns false so the field still processes the touch.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 입력창 터치시 시스템 키보드가 뜨지 않도록 닫기 작업을 등록하는 리스너입니다.
 * @see HideKeyboardTask
 */
public class InputView implements View.OnTouchListener {
    public final NFilterKeypadLayout target;

    public InputView(NFilterKeypadLayout target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NFilterKeypadLayout.getHandler(target).postAtFrontOfQueue(new HideKeyboardTask(this, v));
        return false;
    }
}
