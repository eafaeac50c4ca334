/*
 * Single-method callback, so a lambda or anonymous class can implement it.
 */
package com.mideren.zalbenix3.support;

import android.graphics.Bitmap;

/**
 * MakeBitmapTask 의 결과: 받은 이미지, 받지 못하면 null.
 */
public interface IMakeBitmapResultCallback {
    void onResult(Bitmap bitmap);
}
