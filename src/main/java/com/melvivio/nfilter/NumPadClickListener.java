/*
 * Click listener bound to one number pad key. Each click builds a DialogHolder for the pad and its
 * package name. It fills a string map with the key's code, the key's value and three fixed
 * entries, then shows the dialog with that map.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.command.view.NFilterTO;

import java.util.HashMap;
import java.util.Map;

public class NumPadClickListener implements View.OnClickListener
{
    public final NFilterNum numPad;
    public final int keyCode;
    public final int value;

    public NumPadClickListener(NFilterNum pad, int keyCode, int value)
    {
        this.numPad = pad;
        this.keyCode = keyCode;
        this.value = value;
    }

    @Override
    public void onClick(View view)
    {
        DialogHolder dialog = new DialogHolder(this.numPad, NFilterNum.packageNameOf(this.numPad));
        // The map holds only strings, so keyCode and value are turned into text by string
        // concatenation.
        Map<String, String> extras = new HashMap<String, String>();
        extras.put(ActionStrings.decode(""), "" + this.keyCode);
        extras.put(NFilterTO.decodeXor(""), "" + this.value);
        // HashMap.put replaces any earlier value stored under an equal key, so if decoded keys
        // coincide only the last value is kept.
        extras.put(ActionStrings.decode(""), NFilterTO.decodeXor(""));
        extras.put(ActionStrings.decode(""), NFilterTO.decodeXor(""));
        extras.put(ActionStrings.decode(""), NFilterTO.decodeXor(""));
        dialog.show(extras);
    }
}
