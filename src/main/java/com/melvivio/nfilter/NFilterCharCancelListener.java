/*
 * Closes the NFilterChar activity with RESULT_CANCELED and no result intent, so the caller sees a
 * cancellation.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

// Leaves the character pad without a result
public class NFilterCharCancelListener implements View.OnClickListener {
    public final NFilterChar activity;

    public NFilterCharCancelListener(NFilterChar activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result must be set before finish; a result set after the activity is finishing is
        // not delivered.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
