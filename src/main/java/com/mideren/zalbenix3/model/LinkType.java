/*
 * fromCode returns the constant whose name matches the code exactly, case included, and null for
 * anything else, including null.
 */
package com.mideren.zalbenix3.model;

/**
 * 링크 종류 (팝업, 푸시, 위젯의 링크 코드)
 */
public enum LinkType {
    WEB_LINK, APP_LINK, INTRO, NOTICE_LIST, EVENT, NEWS;

    public static LinkType fromCode(String code) {
        for (LinkType type : values()) {
            if (type.name().equals(code)) {
                return type;
            }
        }
        return null;
    }
}
