/*
 * Click handler that sets RESULT_CANCELED on the number pad activity and finishes it, so its
 * caller receives a cancel.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

// Leaves the number pad without a result
public class ClearClickListener2 implements View.OnClickListener {
    public final NFilterNum activity;

    public ClearClickListener2(NFilterNum activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
