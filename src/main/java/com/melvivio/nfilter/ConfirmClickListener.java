/*
 * Forwards each click to ButtonActionHandler.notifyListeners with one fixed code for the owning
 * handler; the clicked view is ignored.
 */
package com.melvivio.nfilter;

import android.view.View;

/**
 * 버튼을 클릭했을때 상태 처리를 요청하는 callback 객체입니다.
 *
 */
public class ConfirmClickListener implements View.OnClickListener{
    public final ButtonActionHandler owner;

    public ConfirmClickListener(ButtonActionHandler owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonActionHandler.notifyListeners(owner, -5743565934200411539L);
    }
}
