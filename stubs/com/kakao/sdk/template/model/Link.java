// Stand-in for the Kakao SDK share API (not served by any registry); no KakaoTalk here, so sharing fails.
package com.kakao.sdk.template.model;

import java.util.Map;

public class Link {
    public Link(String webUrl) {
    }

    public Link(String webUrl, String mobileWebUrl, Map<String, String> androidExecutionParams, Map<String, String> iosExecutionParams) {
    }
}
