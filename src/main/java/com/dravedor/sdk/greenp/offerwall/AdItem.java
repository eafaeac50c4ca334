/*
 * Describes one offerwall ad as read from JSON, with each field's JsonKey giving the key it comes
 * from. It is Serializable, so instances can be written through Java serialization. Its getters
 * feed display code such as AdImageLoadHandler, which reads feedImg to pick a placeholder.
 */
package com.dravedor.sdk.greenp.offerwall;

import java.io.Serializable;

public class AdItem implements Serializable {
    /**
     * adId shares the "ads_idx" key with AdClickParams.adidx.
     */
    @JsonKey("ads_idx")
    public String adId;
    @JsonKey("ads_name")
    public String name;
    @JsonKey("ads_img")
    public String iconImg;
    @JsonKey("ads_feed_img")
    public String feedImg;
    /**
     * price and salePrice are plain doubles, so they hold 0.0 whenever nothing has set them.
     */
    @JsonKey("ads_reward_price")
    public double price;
    @JsonKey("ads_price_type")
    public String priceType;
    @JsonKey("ads_brief_txt")
    public String desc;
    @JsonKey("ads_summary")
    public String summary;
    @JsonKey("ads_package")
    public String packageName;
    @JsonKey("ads_cate")
    public String type;
    @JsonKey("click_url")
    public String link;
    @JsonKey("ads_sub_type")
    public String subType;
    /**
     * subType and salePrice have getters but no setters here, so only direct field writes change
     * them.
     */
    @JsonKey("ads_sale_price")
    public double salePrice;

    public String getAdId() { return adId; }
    public String getDesc() { return desc; }
    /**
     * feedImg may be null or empty; AdImageLoadHandler treats either case as having no feed image.
     */
    public String getFeedImg() { return feedImg; }
    public String getIconImg() { return iconImg; }
    public String getLink() { return link; }
    public String getName() { return name; }
    public String getPackageName() { return packageName; }
    public double getPrice() { return price; }
    public String getPriceType() { return priceType; }
    public String getSummary() { return summary; }
    public String getType() { return type; }
    public String getSubType() { return subType; }
    public double getSalePrice() { return salePrice; }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFeedImg(String feedImg) {
        this.feedImg = feedImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(String type) {
        this.type = type;
    }
}
