package com.melvivio.nfilter;

import android.view.View;

/**
 * 보안키패드 실행시 키보드를 클릭했을때에 발생하는 이벤트를 다루는 클래스입니다.
 */
public class KeyboardOpenClickListener implements View.OnClickListener{

    public final NFilterKeypad owner;

    /**
     *  생성자
     * @param n  보안 키패드
     */
    public KeyboardOpenClickListener(NFilterKeypad n){
        owner = n;
    }

    /**
     * 키보드를 클릭했을때 발생하는 이벤트 처리 메소드입니다.
     * @param v 클릭된 뷰
     */
    @Override
    public void onClick(View v) {
        if (owner.config.getState() != 2 &&
                owner.config.getState() != 1) {
            NFilterKeypad.setMode(owner, 854218771530054135L);
        }
    }
}
