/*
 * Releases what a view tree holds when a screen closes. recursivelyRecycle walks the children
 * depth-first and empties each ViewGroup that is not an AdapterView. recycle then clears the
 * view's background and, for an ImageView, recycles its bitmap and drops the drawable, so children
 * are always handled before their parent.
 */
package com.mideren.zalbenix3.support;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * 화면을 닫을 때 뷰가 잡고 있는 이미지와 리스너를 놓는다.
 */
public class RecycleUtils {

    public static void recycle(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // Detaching the callback stops the drawable from keeping a reference back to this
            // view.
            background.setCallback(null);
        }
        view.setBackground(null);
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                ((BitmapDrawable) drawable).getBitmap().recycle();
            }
            imageView.setImageDrawable(null);
        }
    }

    public static void recursivelyRecycle(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recursivelyRecycle(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                // AdapterView throws on removeAllViews, so its children are only recycled, never
                // removed.
                group.removeAllViews();
            }
        }
        recycle(view);
    }

    public static String decode(String s) {
        return s;
    }
}
