/*
 * Places the owner's content layout by setting a top margin derived from topOffset, the status bar
 * height and the layout's current height, then shows it together with the tag layout. Both layouts
 * are invalidated first.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

/**
 * 알림 레이아웃의 위치를 지정하고 화면에 보여주는 class 입니다.
 */
public class LayoutUpdateRunnable implements Runnable{
    public final SecureInputLayout owner;
    public final int topOffset;

    public LayoutUpdateRunnable(SecureInputLayout owner, int top) {
        this.owner =owner;
        topOffset = top;
    }

    /**
     * 알림 레이아웃의 상단 여백을 계산해 배치하고 태그 레이아웃과 함께 보이게 합니다.
     */
    @Override
    public void run() {
        SecureInputLayout.getContentLayout(owner).postInvalidate();
        SecureInputLayout.getRootLayout(owner).postInvalidate();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Example: topOffset 900, a status bar of 60 and a content height of 200 give a margin of
        // 640, so the layout ends 840 pixels below the parent's top. If the height is still 0
        // before the first layout pass, the layout sits 200 lower.
        params.topMargin = topOffset - NFilterUtils.getStatusBarHeight(SecureInputLayout.getActivity(owner))
                - SecureInputLayout.getContentLayout(owner).getHeight();

        SecureInputLayout.getContentLayout(owner).setLayoutParams(params);
        SecureInputLayout.getContentLayout(owner).setVisibility(View.VISIBLE);
        SecureInputLayout.getTagLayout(owner).setVisibility(View.VISIBLE);
    }
}
