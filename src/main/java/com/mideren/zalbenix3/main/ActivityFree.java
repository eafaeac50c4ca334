/*
 * Keeps all of ActivityFree2's screen logic and only supplies its own layout, with tab2 and
 * ActivityFree2 as the other tab, so it behaves as ActivityFree2 does.
 */
package com.mideren.zalbenix3.main;

import com.mideren.zalbenix3.R;

/**
 * 무료 충전 탭의 첫 칸: ActivityFree2 와 같은 오퍼월 화면, 제 레이아웃으로. 두 번째 칸(tab2)은 ActivityFree2.
 */
public class ActivityFree extends ActivityFree2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free;
    }

    @Override
    protected int getOtherTabId() {
        return R.id.tab2;
    }

    @Override
    protected Class<?> getOtherTabScreen() {
        return ActivityFree2.class;
    }
}
