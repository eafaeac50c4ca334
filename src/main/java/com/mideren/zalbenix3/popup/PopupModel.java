/*
 * Holds the data for one popup entry as plain fields with accessors. The only logic is in
 * isDisplayable and isRuleValid. PopupHelper reads the start date, button label, link type and
 * code to filter entries and to key the per-popup stored date. The class is Serializable so a list
 * of these can be put in Intent extras. Nested interfaces hold the code strings for buttons,
 * expose points, sizes and display types.
 */
package com.mideren.zalbenix3.popup;

import android.text.TextUtils;

import com.mideren.zalbenix3.support.CommonUtility;

import java.io.Serializable;

/**
 * Serialization works because every field is a String or a boolean.
 */
public class PopupModel implements Serializable {
    private static final String LOG_TAG = "PopupModel";
    public static final int MAX_COUNT = 5;

    /**
     * PopupHelper uses this value as the preference key under which the skip date for this popup
     * is stored.
     */
    private String code;
    private String title;
    private String ruleKey;
    private String linkType;
    /**
     * Fields with an initializer start as "", and the rest, such as code, title, ruleKey, linkType
     * and startDate, start as null.
     */
    private String linkUrl = "";
    /**
     * PopupHelper matches its tag against this string by substring, and an empty or null value
     * excludes the entry.
     */
    private String startDate;
    private String endDate;
    private String campaignId;
    private String version;
    private String priority;
    private String popupId;
    private String content;
    private String displayType;
    /**
     * Defaults to "finish" rather than "", so a new model already has a close action.
     */
    private String closeAction = "finish";
    private String group = "";
    private String note = "";
    private String bottomLeftText = "";
    private String bottomRightText = "";
    private String target;
    private String imageType = "";

    private String extra = "";

    private String position = "";

    private String imageUrl;
    /**
     * Starts as null, and both PopupHelper finders skip entries whose label is null or empty.
     */
    private String buttonLabel;
    private String popupTitle = "";
    private String subtitle = "";
    private String description = "";
    private String tag = "";

    /**
     * Starts as null. Unlike most string fields, it has no "" default.
     */
    private String lastShownDate;

    // 하단 오른쪽 버튼 타입
    public static interface BottomRightButton {
        /**
         * Codes are two-character strings compared as text, so "1" and "01" are different values.
         */
        public static final String BOTTOM_RIGHT_BUTTON_01 = "01";
        public static final String BOTTOM_RIGHT_BUTTON_02 = "02";
        public static final String BOTTOM_RIGHT_BUTTON_03 = "03";
        public static final String BOTTOM_RIGHT_BUTTON_04 = "04";
        public static final String BOTTOM_RIGHT_BUTTON_05 = "05";
        public static final String BOTTOM_RIGHT_BUTTON_06 = "06";
    }

    // 하단 왼쪽 버튼 타입
    public static interface BottomLeftButton {
        /**
         * The left set has five codes, 01 to 05, while the right set has six.
         */
        public static final String BOTTOM_LEFT_BUTTON_01 = "01";
        public static final String BOTTOM_LEFT_BUTTON_02 = "02";
        public static final String BOTTOM_LEFT_BUTTON_03 = "03";
        public static final String BOTTOM_LEFT_BUTTON_04 = "04";
        public static final String BOTTOM_LEFT_BUTTON_05 = "05";
    }

    // 마케팅노출위치
    public static interface ExposePoint {
        /**
         * 99 stands apart from the 01 to 05 sequence. As a string it is still compared by text.
         */
        public static final String EXPOSE_POINT_01 = "01";
        public static final String EXPOSE_POINT_02 = "02";
        public static final String EXPOSE_POINT_03 = "03";
        public static final String EXPOSE_POINT_04 = "04";
        public static final String EXPOSE_POINT_05 = "05";
        public static final String EXPOSE_POINT_99 = "99";
    }

    // 팝업창 크기 타입
    public static interface Size {
        /**
         * Only two size codes exist, 01 and 02.
         */
        public static final String SIZE_01 = "01";
        public static final String SIZE_02 = "02";
    }

    public static interface DisplayType {
        /**
         * These values are lowercase words rather than two-digit codes, and isDisplayable does not
         * refer to them.
         */
        public static final String NEVER = "never";
        public static final String NOT_TODAY = "not_today";
    }

    // 팝업 서버 값: 버튼, 링크, 보상, 표시 방식
    private String appInstallFlag = "";
    /**
     * Every field in this block starts as "", and the booleans start as false. The class offers
     * getters but no setters for them.
     */
    private String cancelButtonType = "";
    private String checkType = "";
    private String closeButtonType = "";
    private String confirmButtonText = "";
    private String confirmButtonType = "";
    private String contentLink = "";
    private String contentLinkFlag = "";
    private String contentLinkType = "";
    private String imageClickType = "";
    private String imageLinkType = "";
    private String imageLinkUrl = "";
    private String layoutType = "";
    private String leftButtonLink = "";
    private String leftButtonLinkType = "";
    private String leftButtonType = "";
    private String leftButtonUrl = "";
    private String leftLinkType = "";
    private String linkContent = "";
    private String linkOption = "";
    private String linkParam = "";
    private String linkStatus = "";
    private String noticeType = "";
    private String participationButtonText = "";
    private String participationButtonType = "";
    private String popupCategory = "";
    private String popupType = "";
    private String prizeMessage = "";
    private String rewardCode = "";
    private String rewardParams = "";
    private String rewardType = "";
    private String rightButtonLink = "";
    private String rightButtonLinkType = "";
    private String rightButtonType = "";
    private String rightButtonUrl = "";
    private String rightLinkType = "";
    private String topLeftType = "";
    private String topRightType = "";
    private String validDate = "";
    /**
     * Primitive booleans, so they are false until set.
     */
    private boolean couponStamp;
    private boolean downSet;
    private boolean rewardCheck;
    private boolean share;

    /**
     * TextUtils.isEmpty makes a null or empty displayType count as displayable. Any other value is
     * decided by the case-insensitive comparison.
     */
    public boolean isDisplayable() {
        return TextUtils.isEmpty(displayType) || !displayType.equalsIgnoreCase("");
    }

    /**
     * Needs isDisplayable to be false and ruleKey to pass CommonUtility.isPositiveNumber. How a
     * null ruleKey is handled depends on that method.
     */
    public boolean isRuleValid() {
        return !isDisplayable() && CommonUtility.isPositiveNumber(ruleKey);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    public void setRuleKey(String ruleKey) {
        this.ruleKey = ruleKey;
    }

    /**
     * findPopups keeps entries whose value is not "", and findPopupsByType requires an exact match
     * with the requested type.
     */
    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Can replace the "" default with null, so callers should not assume a non-null value after
     * this setter.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns the raw string that the PopupHelper finders search for their tag.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPopupId() {
        return popupId;
    }

    public void setPopupId(String popupId) {
        this.popupId = popupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getCloseAction() {
        return closeAction;
    }

    public void setCloseAction(String closeAction) {
        this.closeAction = closeAction;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    /**
     * The PopupHelper finders reject a null or empty label.
     */
    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBottomLeftText() {
        return bottomLeftText;
    }

    public void setBottomLeftText(String bottomLeftText) {
        this.bottomLeftText = bottomLeftText;
    }

    public String getBottomRightText() {
        return bottomRightText;
    }

    public void setBottomRightText(String bottomRightText) {
        this.bottomRightText = bottomRightText;
    }

    public String getLastShownDate() {
        return lastShownDate;
    }

    /**
     * Overwrites the null default. Nothing in this class reads the field except the getter.
     */
    public void setLastShownDate(String lastShownDate) {
        this.lastShownDate = lastShownDate;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Unless set some other way, these getters return the "" defaults from the server-value block.
     */
    public String getAppInstallFlag() {
        return appInstallFlag;
    }

    public String getCancelButtonType() {
        return cancelButtonType;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getCloseButtonType() {
        return closeButtonType;
    }

    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    public String getConfirmButtonType() {
        return confirmButtonType;
    }

    public String getContentLink() {
        return contentLink;
    }

    public String getContentLinkFlag() {
        return contentLinkFlag;
    }

    public String getContentLinkType() {
        return contentLinkType;
    }

    public String getImageClickType() {
        return imageClickType;
    }

    public String getImageLinkType() {
        return imageLinkType;
    }

    public String getImageLinkUrl() {
        return imageLinkUrl;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public String getLeftButtonLink() {
        return leftButtonLink;
    }

    public String getLeftButtonLinkType() {
        return leftButtonLinkType;
    }

    public String getLeftButtonType() {
        return leftButtonType;
    }

    public String getLeftButtonUrl() {
        return leftButtonUrl;
    }

    public String getLeftLinkType() {
        return leftLinkType;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getLinkOption() {
        return linkOption;
    }

    public String getLinkParam() {
        return linkParam;
    }

    public String getLinkStatus() {
        return linkStatus;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getParticipationButtonText() {
        return participationButtonText;
    }

    public String getParticipationButtonType() {
        return participationButtonType;
    }

    public String getPopupCategory() {
        return popupCategory;
    }

    public String getPopupType() {
        return popupType;
    }

    public String getPrizeMessage() {
        return prizeMessage;
    }

    public String getRewardCode() {
        return rewardCode;
    }

    public String getRewardParams() {
        return rewardParams;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getRightButtonLink() {
        return rightButtonLink;
    }

    public String getRightButtonLinkType() {
        return rightButtonLinkType;
    }

    public String getRightButtonType() {
        return rightButtonType;
    }

    public String getRightButtonUrl() {
        return rightButtonUrl;
    }

    public String getRightLinkType() {
        return rightLinkType;
    }

    public String getTopLeftType() {
        return topLeftType;
    }

    public String getTopRightType() {
        return topRightType;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * These return false for a new model, because the fields are primitive booleans with no setter
     * here.
     */
    public boolean isCouponStamp() {
        return couponStamp;
    }

    public boolean isDownSet() {
        return downSet;
    }

    public boolean isRewardCheck() {
        return rewardCheck;
    }

    public boolean isShare() {
        return share;
    }
}
