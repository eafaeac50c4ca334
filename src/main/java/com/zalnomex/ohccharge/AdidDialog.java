/*
 * A dialog that shows the adid_dialog layout and closes when its close button is tapped.
 */
package com.zalnomex.ohccharge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Tells the user that events need an advertising id, which this device reports as all zeros (ad tracking limited).
 */
public class AdidDialog extends Dialog {

    public AdidDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the button lookup returns null.
        setContentView(R.layout.adid_dialog);
        findViewById(R.id.adidCloseBtn).setOnClickListener(v -> dismiss());
    }
}
