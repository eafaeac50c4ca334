/*
 * One reward history entry read by JsonMapper.
 */
package com.dravedor.sdk.greenp.offerwall;

import java.io.Serializable;

/**
 * Each field is bound to the JSON key named in its JsonKey annotation. The getters and setters do
 * nothing beyond reading and writing the fields.
 */
public class RewardItem implements Serializable {

    @JsonKey("ads_idx")
    public String adId;

    @JsonKey("ads_icon_img")
    public String iconImg;

    /**
     * Join and reward days are kept as the server's text and are never parsed into dates.
     */
    @JsonKey("join_day")
    public String joinDay;

    @JsonKey("ads_name")
    public String name;

    /**
     * The reward price is parsed as a double, while every other field stays a raw string.
     */
    @JsonKey("ads_reward_price")
    public double price;

    @JsonKey("ads_price_type")
    public String priceType;

    /**
     * Stays null if rwd_day is missing or JSON null.
     */
    @JsonKey("rwd_day")
    public String rwdDay;

    /**
     * The status is kept exactly as received, with no mapping to a fixed set of values.
     */
    @JsonKey("rwd_status")
    public String status;

    public String getAdId() {
        return adId;
    }

    public String getIconImg() {
        return iconImg;
    }

    public String getJoinDay() {
        return joinDay;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns 0.0 when the reply had no ads_reward_price, since JsonMapper leaves absent keys at
     * their default.
     */
    public double getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getRwdDay() {
        return rwdDay;
    }

    public String getStatus() {
        return status;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setJoinDay(String joinDay) {
        this.joinDay = joinDay;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The setters let an item be filled without JsonMapper; each one writes straight to its public
     * field.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setRwdDay(String rwdDay) {
        this.rwdDay = rwdDay;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
