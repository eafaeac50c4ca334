/*
 * Holds one popup's settings as strings: target screen, registration and display dates, position,
 * size, image, texts, bottom buttons, display type, priority and two URLs. The nested interfaces
 * list string codes for position, size, each bottom button and display type. The setters store any
 * string they get, with no check against those lists. isValidActionUrl chains isButtonTextBlank
 * with CommonUtility.isValidUrl, so the button text is checked before the action URL is.
 */
package com.mideren.zalbenix3.model;

import android.text.TextUtils;

import com.mideren.zalbenix3.support.CommonUtility;

public class PopupModel {


    public static final int MAX_DISPLAY_COUNT = 5;
    private static final String TAG = "PopupModel";

    /**
     * 표현위치 : 노출될 팝업의 위치를 정의한다.
     */
    public interface ExposePoint {
        /**
         * The codes are two-digit strings, so they must be compared with equals: "01" never
         * matches "1" or the number 1.
         */
        String EXPOSE_POINT_01 = "01";
        String EXPOSE_POINT_02 = "02";
        String EXPOSE_POINT_03 = "03";
        String EXPOSE_POINT_04 = "04";
        String EXPOSE_POINT_05 = "05";
    }


    /**
     * 팝업 크기 : 노출될 팝업의 사이즈를 정의한다.
     */
    public interface Size {
        String SIZE_01 = "01";
        String SIZE_02 = "02";
    }



    /**
     * 하단 좌 버튼 : 팝업 하단의 좌측 버튼 구분값
     */
    public interface BottomLeftButton {
        String LEFT_BUTTON_01 = "01";
        String LEFT_BUTTON_02 = "02";
        String LEFT_BUTTON_03 = "03";
        String LEFT_BUTTON_04 = "04";
    }


    /**
     *  하단 우 버튼 : 팝업 하단의 우측 버튼 구분값
     */
    public interface BottomRightButton {
        String RIGHT_BUTTON_01 = "01";
        String RIGHT_BUTTON_02 = "02";
        String RIGHT_BUTTON_03 = "03";
        String RIGHT_BUTTON_04 = "04";
        String RIGHT_BUTTON_05 = "05";
    }


    /**
     *  팝업 표시 방법 구분값
     */
    public interface DisplayType {
        /**
         * These values are lower case with an underscore, and String.equals is case-sensitive, so
         * "NOT_TODAY" would not match NOT_TODAY.
         */
        String NEVER = "never";
        String NOT_TODAY = "not_today";
    }



    private String targetScreen;            // 타겟화면

    private String regDate;                    // 등록일자

    private String popupKey;                // 팝업키

    /**
     * Dates are kept as raw strings; this class never parses or orders them.
     */
    private String startDate; // 팝업 시작일자

    private String endDate;// 팝업 종료일자

    private String exposePoint; // 표현위치

    private String size;        // 팝업크기

    private String imageUrl; // 이미지 URL

    private String title; // 팝업제목

    private String subTitle;// 팝업내부 Sub 제목

    private String message; // 팝업메시지

    private String buttonText; // 버튼텍스트

    private String bottomLeftButton; // 하단 좌 버튼

    private String bottomRightButton; // 팝업하단 우 버튼

    private String displayType;// 표시방법 (not_today,never)

    /**
     * Stored as text, so a plain string sort puts "10" before "9"; ordering by number needs the
     * value parsed first.
     */
    private String priority; // 팝업 노출 우선순위

    private String actionUrl;

    private String linkUrl;


    public String getMessage() {
        return message;
    }


    /**
     * 버튼명 검사에 걸리면 false, 그 외에는 actionUrl 검사 결과를 반환한다.
     */
    public boolean isValidActionUrl() {

        // When this returns true the URL is never examined, so isValidUrl only sees actionUrl,
        // possibly null, when the button text passes.
        if (isButtonTextBlank()) {
            return false;
        }


        return CommonUtility.isValidUrl(actionUrl);
    }



    public void setTargetScreen(String targetScreen) {
        this.targetScreen = targetScreen;
    }



    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }



    public void setMessage(String message) {
        this.message = message;
    }



    public void setBottomRightButton(String bottomRightButton) {
        this.bottomRightButton = bottomRightButton;
    }



    public void setPopupKey(String popupKey) {
        this.popupKey = popupKey;
    }



    public String getRegDate() {
        return regDate;
    }



    public String getSubTitle() {
        return subTitle;
    }



    public String getBottomLeftButton() {
        return bottomLeftButton;
    }



    public String getButtonText() {
        return buttonText;
    }



    public void setBottomLeftButton(String bottomLeftButton) {
        this.bottomLeftButton = bottomLeftButton;
    }



    public String getTargetScreen() {
        return targetScreen;
    }



    public String getStartDate() {
        return startDate;
    }



    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }



    public void setSize(String size) {
        this.size = size;
    }



    public String getSize() {
        return size;
    }



    public String getLinkUrl() {
        return linkUrl;
    }



    public void setTitle(String title) {
        this.title = title;
    }



    public String getBottomRightButton() {
        return bottomRightButton;
    }



    public String getImageUrl() {
        return imageUrl;
    }



    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }



    public String getPopupKey() {
        return popupKey;
    }



    public void setExposePoint(String exposePoint) {
        this.exposePoint = exposePoint;
    }



    public String getPriority() {
        return priority;
    }



    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }


    /**
     * 팝업 버튼명이 비어 있거나 기준값과 다르면 true 반환
     */
    public boolean isButtonTextBlank() {
        // TextUtils.isEmpty is tested first and covers null, so equalsIgnoreCase is never called
        // on a null buttonText.
        return TextUtils.isEmpty(buttonText) || !buttonText.equalsIgnoreCase("");
    }



    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }



    public String getTitle() {
        return title;
    }



    public String getExposePoint() {
        return exposePoint;
    }



    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }



    public String getEndDate() {
        return endDate;
    }



    public String getDisplayType() {
        return displayType;
    }



    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }



    public void setPriority(String priority) {
        this.priority = priority;
    }



    public String getActionUrl() {
        return actionUrl;
    }



    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }



    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }


}
