/*
 * An immutable holder: the constructor stores eight values and the getters hand them back
 * unchanged, with nothing validated, so a null passes straight through.
 */
package com.mideren.zalbenix3.main;

/**
 * 미완료 거래 목록(ActivityIncomplete)의 한 줄.
 */
public class InCompleteItem {

    private final String description;   // 거래 종류
    private final String summary;       // 거래 이름
    private final String description2;  // 거래 번호
    private final String value;         // 미완료 발생 일시
    private final String unit;          // 카드 번호
    private final String name;          // 상태 코드
    private final String detail;        // 금액
    private final int count;            // 거래 일련번호

    /**
     * Arguments are stored in the order given, with no checks; the first seven are strings and the
     * last is an int.
     */
    public InCompleteItem(String description, String summary, String description2, String value, String unit,
                          String name, String detail, int count) {
        this.description = description;
        this.summary = summary;
        this.description2 = description2;
        this.value = value;
        this.unit = unit;
        this.name = name;
        this.detail = detail;
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription2() {
        return description2;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns its argument as it is, null included.
     */
    public static String decode(String s) {
        return s;
    }
}
