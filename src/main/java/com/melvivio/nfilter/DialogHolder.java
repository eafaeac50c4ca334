/*
 * Builds one message from a map, one entry per line as the key, a space, then the value, and shows
 * it in an AlertDialog whose OK and Cancel listeners both receive this holder.
 */
package com.melvivio.nfilter;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Map;

/**
 * Shows the keypad's notice dialog: the given parameters, one line each.
 */
public class DialogHolder {
    private final Context context;
    private final String packageName;

    public DialogHolder(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public void show(Map<String, String> params) {
        StringBuilder message = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Newlines go only between entries, so there is no blank line and an empty map gives
            // an empty message; e.g. a LinkedHashMap {a=1, b=2} gives "a 1\nb 2".
            if (message.length() > 0) message.append('\n');
            message.append(entry.getKey()).append(' ').append(entry.getValue());
        }
        // AlertDialog needs a Context that can host a window, such as an Activity.
        new AlertDialog.Builder(context)
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, new DialogOkListener(this))
                .setNegativeButton(android.R.string.cancel, new EmptyDialogClickListener(this))
                .show();
    }
}
