/*
 * A single callback, onBackPressed, with no arguments and no result.
 */
package com.mideren.zalbenix3.support.api;

/**
 * 뒤로 가기 키를 화면(프래그먼트)이 직접 처리할 때 구현한다.
 */
public interface BackPressListener {
    void onBackPressed();
}
