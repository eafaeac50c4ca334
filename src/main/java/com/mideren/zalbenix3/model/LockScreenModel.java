/*
 * Two public strings, both empty until set, with no behaviour.
 */
package com.mideren.zalbenix3.model;

/**
 * 잠금화면 이미지
 */
public class LockScreenModel {
    public String sizeType = "";
    public String imagePath = "";
}
