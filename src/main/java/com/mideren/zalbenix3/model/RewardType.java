/*
 * Looks up a constant by exact, case-sensitive name; null or unmatched codes give null.
 */
package com.mideren.zalbenix3.model;

/**
 * 링크 보상 종류 (팝업, 위젯의 보상 코드)
 */
public enum RewardType {
    ;

    public static RewardType fromCode(String code) {
        for (RewardType type : values()) {
            if (type.name().equals(code)) {
                return type;
            }
        }
        return null;
    }
}
