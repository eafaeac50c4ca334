// Stand-in for the ad network SDK (com.igaworks.ssp): view helpers, only those CenteredToast calls.
package com.igaworks.ssp.common.util;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class ViewUtils {
    public static void setTextAttributes(TextView textView, String text, int textSizeDp, int textColor, Typeface typeface,
                                         int typefaceStyle, int maxLines, TextUtils.TruncateAt ellipsize, boolean singleLine) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        textView.setTextColor(textColor);
        if (typeface != null) {
            textView.setTypeface(typeface, typefaceStyle);
        }
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
        }
        textView.setEllipsize(ellipsize);
        textView.setSingleLine(singleLine);
    }
}
