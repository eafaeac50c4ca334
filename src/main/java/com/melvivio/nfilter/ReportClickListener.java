/*
 * Click listener that builds a string map from the stored key code and position plus fixed decoded
 * entries, then shows it through a new DialogHolder made from the character input and its package
 * name on each click.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.SecurityHelper;

import java.util.HashMap;
import java.util.Map;

public class ReportClickListener implements View.OnClickListener {

    public final NFilterChar charInput;
    public final int keyCode;
    public final int position;

    @Override
    public void onClick(View v) {

        NFilterChar t = this.charInput;

        DialogHolder holder = new DialogHolder(t, NFilterChar.getPackageName2(t));

        Map<String, String> params = new HashMap<>();

        // HashMap keys are decoded at run time, so if two decode to the same string, the later put
        // replaces the earlier value.
        params.put(SecurityHelper.decodeXor(""), "" + keyCode);
        params.put(SecureInputLayout.xorDecode(""), "" + position);
        params.put(SecurityHelper.decodeXor(""), SecureInputLayout.xorDecode(""));
        params.put(SecurityHelper.decodeXor(""), SecureInputLayout.xorDecode(""));
        params.put(SecurityHelper.decodeXor(""), SecureInputLayout.xorDecode(""));

        holder.show(params);

    }

    public ReportClickListener(NFilterChar charInput, int keyCode, int position) {
        this.charInput = charInput;
        this.keyCode = keyCode;
        this.position = position;
    }
}
