/*
 * Records one key press from a keypad button whose tag is an index into values, then publishes all
 * input so far. Each press writes an encrypted byte and a digit string into the owning
 * ButtonHandler's arrays, at the slot given by the current input length. It then advances that
 * length, joins every stored digit string into the config's input data and notifies listeners. The
 * engine supplies both the key slice and the digit table that drive each entry.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class EncryptTagClickListener implements View.OnClickListener {

    public final ButtonHandler owner;
    public final int[] values;
    public final int[] keys;

    public EncryptTagClickListener(ButtonHandler owner, int[] values, int[] keys) {
        this.owner = owner;
        this.values = values;
        this.keys = keys;
    }

    /**
     * Linear search that returns the first position of value in pool, or -1 when it is absent.
     * Value is unboxed for each comparison.
     */
    private int indexOf(Integer value, int[] pool) {
        NFilterLOG.i(
                NFilterConfig.decode(""),
                AppRestarter.decodeString(""));
        for (int i = 0; i < pool.length; ++i) {
            if (value == pool[i])
                return i;
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // Once the input length has reached the buffer size, further presses are ignored, so the
        // array writes below stay within the buffer.
        int len = ButtonHandler.getBufferSize(owner);
        if (len == ButtonHandler.getInputLength(owner)) {
            return;
        }

        ButtonHandler.setDeleting(owner, false);

        // The first two bytes of the key slice are read unsigned (0..255). The first picks which
        // digit table the engine returns, and the second picks the position in it that gets
        // overwritten with the pressed value's index in keys.
        byte[] decrypted = owner.engine.getKeySlice(1, 10);
        int i = (int) decrypted[0] & 0xFF;
        int j = (int) decrypted[1] & 0xFF;
        int[] indices = owner.engine.getDigits(i);
        indices[j] = indexOf(values[(Integer) v.getTag()], keys);

        String s = "";
        String index = "";
        int length = indices.length;
        // Joins the digits with no separator: for example, {3,0,7} becomes "307".
        for (i = 0; i < length; ++i) {
            index = index + indices[i] + "";
        }
        ButtonHandler.getEncodedBytes(owner)[ButtonHandler.getInputLength(owner)] = NFilterUtils.getInstance().encrypt(
                AppRestarter.decodeString(""),
                ("" + values[(Integer) v.getTag()]).getBytes())[0];
        ButtonHandler.getPlainValues(owner)[ButtonHandler.getInputLength(owner)] = index;

        // The length advances only after both slots are written, so the join loop below includes
        // the entry just added.
        ButtonHandler.nextInputIndex(owner);

        for (i = 0; i < ButtonHandler.getInputLength(owner); ++i) {
            if (!ButtonHandler.getPlainValues(owner)[i].equals(null)) {
                s = s + ButtonHandler.getPlainValues(owner)[i];
            }
            else {
                NFilterLOG.i(
                        NFilterConfig.decode(""),
                        AppRestarter.decodeString(""));
            }
        }
        owner.config.setInputData(s.getBytes());
        ButtonHandler.notifyListeners(owner, 0L);
    }
}
