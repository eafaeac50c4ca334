package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 지정된 뷰에 대한 시스템 키보드를 숨기는 Runnable 입니다.
 * @see InputTouchListener
 */
public class KeyboardHideRunnable implements Runnable{
    public final InputTouchListener owner;
    public final View view;

    public KeyboardHideRunnable(InputTouchListener l, View v){
        owner = l;
        view = v;
    }

    /**
     * 실행되었을 때 즉시 시스템 키보드에 대한 닫기 처리를 합니다.
     */
    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager)
                InputLayoutController.getActivity(owner.controller)
                        .getSystemService(ExtraKeys.decode(""));
        manager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
