/*
 * Carries one gift's display and transfer details as plain strings, with a getter and setter for
 * each field. The no-argument constructor starts every field at an empty string, while the full
 * constructor stores all nine values as given. A static helper applies the same backward,
 * alternating-key XOR scheme as the coupon item, with its own pair of keys.
 */
package com.mideren.zalbenix3.cashbeesvc.item;

public class GiftItem {
    private String title;
    private String description;
    private String price;
    private String validUntil;
    private String imageUrl;
    private String senderName;
    private String receiverName;
    private String status;
    private String giftCode;

    public String getGiftCode() { return giftCode; }

    /**
     * With this constructor every getter returns an empty string rather than null until a setter
     * stores something else.
     */
    public GiftItem() {
        this.title = "";           // 빈 문자열로 초기화
        this.description = "";
        this.price = "";           // 문자열로 초기화
        this.validUntil = "";
        this.imageUrl = "";
        this.senderName = "";
        this.receiverName = "";
        this.status = "";
        this.giftCode = "";
    }

    /**
     * Arguments are stored unchanged, so any null passed here comes back from the matching getter.
     */
    public GiftItem(String title, String description, String price, String validUntil,
                    String imageUrl, String senderName, String receiverName, String status, String giftCode) {
        this.title = title;
        this.description = description;
        this.price = price;
        this.validUntil = validUntil;
        this.imageUrl = imageUrl;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.status = status;
        this.giftCode = giftCode;
    }

    public void setValidUntil(String validUntil) { this.validUntil = validUntil; }
    public void setPrice(String price) { this.price = price; }
    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
    public String getSenderName() { return senderName; }
    public String getImageUrl() { return imageUrl; }
    public String getPrice() { return price; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
    public void setGiftCode(String giftCode) { this.giftCode = giftCode; }
    public String getReceiverName() { return receiverName; }
    public String getDescription() { return description; }
    public String getValidUntil() { return validUntil; }
    public String getStatus() { return status; }
    public String getTitle() { return title; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setStatus(String status) { this.status = status; }
    // XOR-decodes from the last character backwards, alternating two keys
    public static String decodeString(String v) {
        // Index length-1 is XORed with 21, the index before it with 122, and so on alternately. A
        // two-character input therefore uses 21 at index 1 and 122 at index 0. The keys are fixed,
        // so the output depends only on the input characters.
        int i = v.length() - 1;
        char[] array = new char[v.length()];
        while (i >= 0) {
            int k = 21;
            array[i] = (char) (v.charAt(i) ^ k);
            i--;
            k = 122;
            // Stops an odd-length input from reading index -1 once its first character has been
            // handled.
            if (i < 0) {
                break;
            }

            array[i] = (char) (v.charAt(i) ^ k);
            i--;
        }
        return new String(array);
    }
}
