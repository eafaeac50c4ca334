/*
 * Adds a consent variant to DialogView: show fills a two-button DialogBuilder and shows it through
 * the inherited manager.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * Asks for consent to the offerwall's privacy terms; it can only be closed by one of its buttons.
 */
public class PrivacyDialog extends DialogView {

    public PrivacyDialog(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    public void show(String title, String terms, String deniedText, String agreeText,
                     View.OnClickListener deniedListener, View.OnClickListener agreeListener) {
        DialogBuilder builder = DialogBuilder.newInstance();
        DialogBuilder.setTitle(builder, title);
        DialogBuilder.setMessage(builder, terms);
        builder.buttonCount = 2;
        // Not cancelable, so onCancel never runs and only the two buttons end the dialog.
        builder.cancelable = false;
        // Agree becomes the first (positive) button and refuse the second (negative), the reverse
        // of the parameter order.
        builder.firstButtonText = agreeText;
        builder.firstButtonListener = agreeListener;
        builder.secondButtonText = deniedText;
        builder.secondButtonListener = deniedListener;
        show(builder);
    }
}
