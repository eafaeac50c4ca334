/*
 * Wraps the context and fragment manager a screen hands over. showAlert builds a one-button
 * DialogBuilder and shows it through the manager; showMessage shows a short toast.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

/**
 * Shows the screens' dialogs and messages.
 */
public class DialogView {
    public final Context context;
    public final FragmentManager fragmentManager;

    public DialogView(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void show(DialogBuilder builder) {
        // Every dialog is added under the tag "gr_dialog".
        builder.show(fragmentManager, "gr_dialog");
    }

    public void showAlert(String title, String message) {
        DialogBuilder builder = DialogBuilder.newInstance();
        DialogBuilder.setTitle(builder, title);
        DialogBuilder.setMessage(builder, message);
        // The single button has no listener, so it only closes the alert.
        builder.firstButtonText = context.getString(R.string.adbc_gr_common_confirm);
        show(builder);
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
