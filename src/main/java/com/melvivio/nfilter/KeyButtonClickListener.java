package com.melvivio.nfilter;

import android.view.View;

// Adds the pressed key to the entry and reports it
public class KeyButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad owner;

    public KeyButtonClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!NFilterKeypad.isBufferNotFull(owner)) return;
        NFilterKeypad.setDeleting(owner, false);
        byte[] code = NFilterKeypad.toCodeBytes(owner, v.getTag());
        int index = NFilterKeypad.nextInputIndex(owner);
        NFilterKeypad.getInputBytes(owner)[index] = code[0];
        NFilterKeypad.getInputParts(owner)[index] = new String(code);
        NFilterKeypad.notifyListeners(owner, 0L);
    }
}
