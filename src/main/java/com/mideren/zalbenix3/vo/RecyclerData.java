/*
 * Row model for a list view in which a single class carries the fields of several row layouts.
 * Each constructor fills only the subset one layout uses, and the other fields keep their defaults
 * (null, 0, false, or the initial values below). Nothing records which constructor built an
 * instance, so a getter for a field that constructor skipped returns the default. Setters adjust
 * fields afterwards, an event list in items can be built up with addItem, and a static helper
 * reverses a per-character XOR on a string.
 */
package com.mideren.zalbenix3.vo;

import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.TimeLineModel;

import java.util.ArrayList;
import java.util.List;

public class RecyclerData {

    /**
     * No constructor sets these five fields or options; they stay null until their setters are
     * called.
     */
    private String sortKey;
    private String secondaryTitle;
    private String colorCode;
    private String dateLabel;
    private String cacheKey;
    private String[] options;
    /**
     * This field is public and has no getter or setter, so callers read and assign it directly. No
     * constructor sets it, so it starts null.
     */
    public TimeLineModel timeline;
    /**
     * These four fields start as empty strings rather than null, so getters return "" when a
     * constructor leaves them alone. Every constructor except the one taking an item list assigns
     * rowTitle from an argument, so it can still become null.
     */
    private String rowTitle = "";
    private String caption = "";
    private String badge = "";
    private String typeName = "";
    /**
     * Starts as an empty mutable list so that addItem works on instances built without a list. The
     * list constructor and setItems replace it with the caller's list.
     */
    private List<EventMainPrmnInf> items = new ArrayList<>();
    private String sectionTitle;
    private String title;
    private int rank;
    private double amount;
    private double weight;
    private String description;
    private String footer;
    private String value;
    private String period;
    private String statusText;
    private String memo;
    private String iconUrl;
    private String linkUrl;
    private String groupHeader;
    private String[] tags;
    private String recordId;
    private String iconName;
    private String detailLink;
    private boolean enabled;
    private String subtitle2;
    private String subtitle;
    private String header;
    private String tagText;
    private boolean selectable;
    private String detailTitle;
    private boolean flagged;
    private String detailNote;
    private boolean visible;
    private boolean checked;
    private String altText;
    private String hint;
    private String extra;
    private int position;

    /**
     * Sets these ten fields in parameter order. The tags array reference is stored as given, so
     * later writes to that array show through getTags.
     */
    public RecyclerData(String rowTitle, String title, String value, String period, String statusText,
                        String memo, String iconUrl, String linkUrl, String groupHeader, String[] tags) {
        this.rowTitle = rowTitle;
        this.title = title;
        this.value = value;
        this.period = period;
        this.statusText = statusText;
        this.memo = memo;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
        this.groupHeader = groupHeader;
        this.tags = tags;
    }

    /**
     * The first three parameters are all Strings in the order subtitle, title, rowTitle. Swapped
     * arguments compile without error and land in the wrong getters.
     */
    public RecyclerData(String subtitle, String title, String rowTitle, boolean visible, boolean checked,
                        String altText, String hint, String extra, String period) {
        this.subtitle = subtitle;
        this.title = title;
        this.rowTitle = rowTitle;
        this.visible = visible;
        this.checked = checked;
        this.altText = altText;
        this.hint = hint;
        this.extra = extra;
        this.period = period;
    }

    /**
     * Parameter order differs from assignment order: rowTitle is third, selectable fourth and
     * recordId fifth. With thirteen String parameters, a swap compiles silently. Here caption,
     * badge and typeName replace their "" defaults with whatever is passed, null included.
     */
    public RecyclerData(String title, String header, String rowTitle, boolean selectable,
                        String recordId, String tagText, String groupHeader,
                        String detailTitle, String footer,
                        String description, int rank, boolean flagged,
                        String detailNote, String caption, String badge,
                        String typeName) {
        this.title = title;
        this.header = header;
        this.recordId = recordId;
        this.tagText = tagText;
        this.rowTitle = rowTitle;
        this.selectable = selectable;
        this.rank = rank;
        this.detailTitle = detailTitle;
        this.groupHeader = groupHeader;
        this.footer = footer;
        this.description = description;
        this.flagged = flagged;
        this.detailNote = detailNote;
        this.caption = caption;
        this.badge = badge;
        this.typeName = typeName;
    }

    /**
     * The seven parameters match the first seven of the ten-argument constructor below. value,
     * subtitle2 and subtitle stay null here.
     */
    public RecyclerData(String title, String rowTitle, String recordId, String iconName, String detailLink,
                        String period, boolean enabled) {
        this.title = title;
        this.rowTitle = rowTitle;
        this.recordId = recordId;
        this.iconName = iconName;
        this.detailLink = detailLink;
        this.period = period;
        this.enabled = enabled;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Same as the seven-argument form, with value, subtitle2 and subtitle appended in that order.
     */
    public RecyclerData(String title, String rowTitle, String recordId, String iconName, String detailLink,
                        String period, boolean enabled, String value, String subtitle2, String subtitle) {
        this.title = title;
        this.rowTitle = rowTitle;
        this.recordId = recordId;
        this.iconName = iconName;
        this.detailLink = detailLink;
        this.period = period;
        this.enabled = enabled;
        this.value = value;
        this.subtitle2 = subtitle2;
        this.subtitle = subtitle;
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTagText() {
        return tagText;
    }

    /**
     * Only title, rowTitle, sectionTitle and rank are set; caption, badge and typeName keep "".
     */
    public RecyclerData(String title, String rowTitle, String sectionTitle, int rank) {
        this.sectionTitle = sectionTitle;
        this.title = title;
        this.rowTitle = rowTitle;
        this.rank = rank;
    }

    /**
     * description comes before sectionTitle, and the two doubles precede the int. A call (t, r, d,
     * s, f, 1.5, 2.0, 3) sets amount 1.5, weight 2.0 and rank 3.
     */
    public RecyclerData(String title, String rowTitle, String description, String sectionTitle, String footer,
                        double amount, double weight, int rank) {
        this.sectionTitle = sectionTitle;
        this.title = title;
        this.amount = amount;
        this.weight = weight;
        this.description = description;
        this.footer = footer;
        this.rowTitle = rowTitle;
        this.rank = rank;
    }

    /**
     * Stores the caller's list reference, so addItem later appends to that same list, and passing
     * null makes addItem throw NullPointerException. rowTitle keeps its "" default.
     */
    public RecyclerData(String title, List<EventMainPrmnInf> items, int position) {
        this.title = title;
        this.items = items;
        this.position = position;
    }

    public String getFooter() {
        return footer;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getRowTitle() {
        return rowTitle;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    /**
     * getLink and getLinkUrl both read linkUrl, just as setLink and setLinkUrl both write it.
     */
    public String getLink() {
        return linkUrl;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDetailNote(String detailNote) {
        this.detailNote = detailNote;
    }

    public String[] getOptions() {
        return options;
    }

    public String getMemo() {
        return memo;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBadge() {
        return badge;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public void setLink(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    /**
     * Appends to whatever list items refers to at the moment. After the list constructor or
     * setItems, that is the caller's own list.
     */
    public void addItem(EventMainPrmnInf item) {
        items.add(item);
    }

    public String getExtra() {
        return extra;
    }

    public String getCaption() {
        return caption;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDetailNote() {
        return detailNote;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String[] getTags() {
        return tags;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public double getWeight() {
        return weight;
    }

    public String getIconName() {
        return iconName;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getGroupHeader() {
        return groupHeader;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public String getHeader() {
        return header;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public int getRank() {
        return rank;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * Returns the live list, so changes made through it change this row.
     */
    public List<EventMainPrmnInf> getItems() {
        return items;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setGroupHeader(String groupHeader) {
        this.groupHeader = groupHeader;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getHint() {
        return hint;
    }

    public void setItems(List<EventMainPrmnInf> items) {
        this.items = items;
    }

    public int getPosition() {
        return position;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setRowTitle(String rowTitle) {
        this.rowTitle = rowTitle;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPeriod() {
        return period;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getAltText() {
        return altText;
    }

    /**
     * Null input throws NullPointerException, and empty input returns an empty string. Applying it
     * twice gives back the input. For length 5, the keys from index 4 down run first, second,
     * first, second, first.
     */
    public static String decodeXorString(String input) {
        // 끝 글자부터 번갈아 0x60, 0x6B로 XOR
        int length = input.length();
        char[] output = new char[length];

        int index = length - 1;

        while (index >= 0) {
            // 뒤쪽 글자 XOR 0x60
            output[index] = (char) (input.charAt(index) ^ 0x60);
            index--;

            // Leaves the loop once an odd-length string has handled index 0, before index -1.
            if (index < 0) {
                break;
            }

            // 바로 앞 글자 XOR 0x6B
            output[index] = (char) (input.charAt(index) ^ 0x6B);
            index--;
        }

        return new String(output);
    }
}
