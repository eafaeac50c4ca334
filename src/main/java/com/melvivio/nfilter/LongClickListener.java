package com.melvivio.nfilter;

import android.view.View;

/**
 * 키패드 화면을 길게 눌렀을때의 callback 객체입니다.
 *
 */
public class LongClickListener implements View.OnLongClickListener {
    public final SecureKeypadView owner;

    public LongClickListener(SecureKeypadView owner){
        this.owner = owner;
    }

    /**
     * 화면을 길게 누른 상태에 대해 처리할 callback 메서드입니다.
     * @param v 눌려진 영역
     * @return boolean 항상 true를 반환합니다.
     */
    @Override
    public boolean onLongClick(View v) {
        owner.updateHandler.removeMessages(0);
        owner.updateHandler.sendEmptyMessage(0);
        return true;
    }
}
