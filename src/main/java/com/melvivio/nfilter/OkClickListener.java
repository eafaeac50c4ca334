/*
 * Closes the serial-number pad with a cancelled result, so the caller receives no input.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

// Leaves the serial-number pad without a result
public class OkClickListener implements View.OnClickListener {
    public final NFilterSerialNum activity;

    public OkClickListener(NFilterSerialNum activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result must be set before finish, or the caller would not see RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
