/*
 * Each field is filled from the key named in its JsonKey annotation. All values stay strings, and
 * the getters only return the fields.
 */
package com.dravedor.sdk.greenp.offerwall;

import java.io.Serializable;

/**
 * One inquiry of the my-info list, with the ad it concerns and the answer once given.
 */
public class InquiryItem implements Serializable {
    @JsonKey("ads_icon_img")
    public String iconImg;
    @JsonKey("ads_name")
    public String adName;
    /**
     * Dates are kept as the server's text and are never parsed.
     */
    @JsonKey("regdate")
    public String regdate;
    /**
     * Kept as text, unlike RewardItem's double price, so JsonMapper copies it with String.valueOf
     * and never fails to parse it.
     */
    @JsonKey("ads_reward_price")
    public String price;
    @JsonKey("ads_price_type")
    public String priceType;
    @JsonKey("q_con")
    public String content;
    @JsonKey("answer")
    public String answer;
    @JsonKey("ansdate")
    public String ansdate;
    @JsonKey("status")
    public String status;
    @JsonKey("q_mobile")
    public String mobile;

    public String getIconImg() { return iconImg; }
    public String getAdName() { return adName; }
    public String getRegdate() { return regdate; }
    public String getPrice() { return price; }
    public String getPriceType() { return priceType; }
    public String getContent() { return content; }
    public String getAnswer() { return answer; }
    public String getAnsdate() { return ansdate; }
    public String getStatus() { return status; }
    public String getMobile() { return mobile; }
}
