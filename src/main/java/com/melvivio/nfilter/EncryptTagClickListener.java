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
        int len = ButtonHandler.getIndex(owner);
        if (len == ButtonHandler.getLength(owner)) {
            return;
        }

        ButtonHandler.setBusy(owner, false);

        byte[] decrypted = owner.randomizer.randomBytes(1, 10);
        int i = (int) decrypted[0] & 0xFF;
        int j = (int) decrypted[1] & 0xFF;
        int[] indices = owner.randomizer.allocate(i);
        indices[j] = indexOf(values[(Integer) v.getTag()], keys);

        String s = "";
        String index = "";
        int length = indices.length;
        for (i = 0; i < length; ++i) {
            index = index + indices[i] + "";
        }
        ButtonHandler.getDigitBytes(owner)[ButtonHandler.getLength(owner)] = NFilterUtils.getInstance().encrypt(
                AppRestarter.decodeString(""),
                ("" + values[(Integer) v.getTag()]).getBytes())[0];
        ButtonHandler.getDigitStrings(owner)[ButtonHandler.getLength(owner)] = index;

        ButtonHandler.advance(owner);

        for (i = 0; i < ButtonHandler.getLength(owner); ++i) {
            if (!ButtonHandler.getDigitStrings(owner)[i].equals(null)) {
                s = s + ButtonHandler.getDigitStrings(owner)[i];
            }
            else {
                NFilterLOG.i(
                        NFilterConfig.decode(""),
                        AppRestarter.decodeString(""));
            }
        }
        owner.keypad.setInputBytes(s.getBytes());
        ButtonHandler.setMode(owner, 0L);
    }
}
