// Stand-in for the Kakao SDK share API (not served by any registry); no KakaoTalk here, so sharing fails.
package com.kakao.sdk.common;

import android.content.Context;

public class KakaoSdk {
    /**
     * Does nothing in this stub, unlike the Kakao SDK, which initializes with the app key.
     */
    public static void init(Context context, String appKey) {
    }
}
