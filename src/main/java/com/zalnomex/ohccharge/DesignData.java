/*
 * Holds the server's 22 design values as public, mutable strings, one field per setting, filled
 * once by the constructor. Nothing is parsed or checked here, so each reader converts the text
 * itself and must cope with null or malformed values.
 */
package com.zalnomex.ohccharge;

/**
 * The server's design settings for the offer screens (colours as "#RRGGBB" text, flags as "true"/"false"), stored
 * as JSON under "design".
 */
public class DesignData {
    public String btnColor;
    public String btnTextColor;
    public String tabColor;
    public String priceColor;
    public String bannerType;
    public String customBannerType;
    public String cardViewColor;
    public String cardViewRadius;
    public String recyclerviewColor;
    /**
     * InquiryAdapter passes this to Color.parseColor on every bind, so it must be a form that
     * method reads, such as "#RRGGBB" or "#AARRGGBB", or binding throws.
     */
    public String eventNameColor;
    public String titleBarColor;
    public String titleBarTextColor;
    public String titleBarText;
    public String cardElevation;
    public String tabInfo;
    public String andIdUsed;
    public String pointWord;
    public String resultBtnUsed;
    public String topBannerTxt;
    public String pointView;
    public String totalPoint;
    public String floatingBtnColor;

    /**
     * Every parameter is a String, so callers must keep this exact order; swapping two arguments
     * still compiles and puts a value in the wrong field.
     */
    public DesignData(String btnColor, String btnTextColor, String tabColor, String priceColor, String bannerType,
                      String customBannerType, String cardViewColor, String cardViewRadius, String recyclerviewColor,
                      String eventNameColor, String titleBarColor, String titleBarTextColor, String titleBarText,
                      String cardElevation, String tabInfo, String andIdUsed, String pointWord, String resultBtnUsed,
                      String topBannerTxt, String pointView, String totalPoint, String floatingBtnColor) {
        this.btnColor = btnColor;
        this.btnTextColor = btnTextColor;
        this.tabColor = tabColor;
        this.priceColor = priceColor;
        this.bannerType = bannerType;
        this.customBannerType = customBannerType;
        this.cardViewColor = cardViewColor;
        this.cardViewRadius = cardViewRadius;
        this.recyclerviewColor = recyclerviewColor;
        this.eventNameColor = eventNameColor;
        this.titleBarColor = titleBarColor;
        this.titleBarTextColor = titleBarTextColor;
        this.titleBarText = titleBarText;
        this.cardElevation = cardElevation;
        this.tabInfo = tabInfo;
        this.andIdUsed = andIdUsed;
        this.pointWord = pointWord;
        this.resultBtnUsed = resultBtnUsed;
        this.topBannerTxt = topBannerTxt;
        this.pointView = pointView;
        this.totalPoint = totalPoint;
        this.floatingBtnColor = floatingBtnColor;
    }
}
