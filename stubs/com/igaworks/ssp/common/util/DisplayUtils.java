// Stand-in for the ad network SDK (com.igaworks.ssp): display helpers, only those CenteredToast calls.
package com.igaworks.ssp.common.util;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
