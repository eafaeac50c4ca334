package com.melvivio.nfilter;

import android.view.View;

/**
 * 키를 눌렀을때에 대한 발생 이벤트 callback입니다.
 * @see NFilterKeypadView2
 */
public class ClearClickListener implements View.OnClickListener{
    public final NFilterKeypadView2 owner;

    public ClearClickListener(NFilterKeypadView2 v){
        owner = v;
    }

    /**
     * 화면에 보이는 키를 눌렀을때의 이벤트를 처리합니다.
     * @param v 눌려진 키패드의 정보를 담은 View 입니다.
     */
    @Override
    public void onClick(View v) {
        NFilterKeypadView2.notifyListenersOf(owner, 7265331176354107495L);
    }
}
