// Stand-in for the Kakao SDK share API (not served by any registry); no KakaoTalk here, so sharing fails.
package com.kakao.sdk.share;

import android.content.Context;

import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.template.model.FeedTemplate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ShareClient {
    private static final ShareClient instance = new ShareClient();

    public static ShareClient getInstance() {
        return instance;
    }

    public void shareDefault(Context context, FeedTemplate template, Function2<SharingResult, Throwable, Unit> callback) {
        // Always fails at once in this stub, unlike the Kakao SDK.
        callback.invoke(null, new IllegalStateException("KakaoTalk not installed"));
    }
}
