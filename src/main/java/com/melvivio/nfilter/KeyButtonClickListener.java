/*
 * Character-key click handler. When the keypad's buffer has room, it turns the key's tag into code
 * bytes and advances the input index. It then stores an encrypted first byte and the key's text at
 * that index, rebuilds the whole entry from the stored parts, hands it to the config and notifies
 * listeners with code 0.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;

// Adds the pressed key to the entry and reports it
public class KeyButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad owner;

    public KeyButtonClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When the buffer is full the press is dropped entirely: the deleting flag stays as it was
        // and no listener is told.
        if (!NFilterKeypad.isBufferNotFull(owner)) return;
        NFilterKeypad.setDeleting(owner, false);
        byte[] code = NFilterKeypad.toCodeBytes(owner, v.getTag());
        // The index is advanced before it is read, so the new key lands in the slot that
        // getInputLength now reports.
        NFilterKeypad.nextInputIndex(owner);
        int index = NFilterKeypad.getInputLength(owner);
        NFilterKeypad.getInputBytes(owner)[index] = NFilterUtils.getInstance().encrypt(NFilterTO.decodeXor(""), code)[0];
        NFilterKeypad.getInputParts(owner)[index] = new String(code);
        String plain = "";
        // The entry is rebuilt from slot 0 through index inclusive. For example, when index is 2,
        // parts 0, 1 and 2 are joined into one string.
        for (int i = 0; i <= index; i++) {
            plain += NFilterKeypad.getInputParts(owner)[i];
        }
        // getBytes uses the platform default charset. The whole entry replaces the config's
        // previous inputData rather than being appended to it.
        owner.config.setInputData(plain.getBytes());
        NFilterKeypad.notifyListeners(owner, 0L);
    }
}
