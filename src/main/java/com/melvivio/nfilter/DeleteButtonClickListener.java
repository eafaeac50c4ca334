package com.melvivio.nfilter;

import android.view.View;

// Backspace of the number pad
public class DeleteButtonClickListener implements View.OnClickListener {
    public final SecureKeypadView owner;

    public DeleteButtonClickListener(SecureKeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SecureKeypadView.setDeleting(owner, true);
        SecureKeypadView.dispatchClickOf(owner, 0L);
    }
}
