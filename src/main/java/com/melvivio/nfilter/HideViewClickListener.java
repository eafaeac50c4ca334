package com.melvivio.nfilter;

import android.view.View;

/**
 * 클릭시 화면을 숨기는 handler 입니다.
 *
 */
public class HideViewClickListener implements View.OnClickListener {
    public final SecureKeypadView owner;

    public HideViewClickListener(SecureKeypadView owner){
        this.owner = owner;
    }

    /**
     * 클릭시 처리 메소드입니다.
     * @param view 클릭된 화면
     */
    @Override
    public void onClick(View view) {
        SecureKeypadView.getContainer(owner).setVisibility(View.GONE);
        SecureKeypadView.dispatchClickOf(owner, 203009789166367937L);
    }
}
