// Stand-in for the Kakao SDK share API (not served by any registry); no KakaoTalk here, so sharing fails.
package com.kakao.sdk.template.model;

public class Button {
    public Button(String title, Link link) {
    }
}
