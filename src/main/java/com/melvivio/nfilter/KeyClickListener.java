/*
 * Click handler that keeps the key settings given at construction and, on click, disables the
 * filter's layout and then launches the keypad activity with those settings.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeyClickListener implements View.OnClickListener {
    public final NFilter filter;
    public final View targetView;
    public final long keyId;
    public final String keyName;
    public final int keyValue;
    public final String keyText;
    public final String keyDescription;
    public final int keyType;
    public final int keyIndex;

    public KeyClickListener(NFilter nFilter, View view, long id, String name, int value, String text, String description, int type, int index) {
        this.filter = nFilter;
        this.targetView = view;
        this.keyId = id;
        this.keyName = name;
        this.keyValue = value;
        this.keyText = text;
        this.keyDescription = description;
        this.keyType = type;
        this.keyIndex = index;
    }

    @Override
    public void onClick(View view) {
        // The layout is disabled before the launch. The int value is passed as a string (e.g. 5
        // becomes "5"), and the two false flags and the count of 1 are the same on every click.
        NFilter.setLayoutEnabled(this.filter, false);
        NFilter.runKeypadActivity(this.filter, this.targetView, this.keyId, this.keyName, "" + this.keyValue, this.keyText, this.keyDescription, this.keyType, false, false, 1, this.keyIndex);
    }
}
