package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 터치를 떼었을때 handler의 메시지를 제거하는 listener
 */
public class TouchHideListener implements View.OnTouchListener{
    public final SecureKeypadView owner;

    /**
     * 생성자
     * @param owner keypadview보안버튼 상태 관리 클래스
     */
    public TouchHideListener(SecureKeypadView owner){
        this.owner = owner;
    }

    /**
     * 터치를 떼면 handler에서 메시지 제거 진행
     * @param view 키패드뷰
     * @param event 터치 이벤트
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            owner.updateHandler.removeMessages(0);
        }
        return false;
    }
}
