/*
 * A Toast that shows a caller-given view for the long duration, centered on screen with no offset.
 */
package net.melvivio.droidx3.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * A toast that shows the library's intro layout (devices before Android 11).
 */
public class DialogIntroToast extends Toast {
    public DialogIntroToast(Context context, View view) {
        super(context);
        setView(view);
        setDuration(Toast.LENGTH_LONG);
        setGravity(Gravity.CENTER, 0, 0);
    }
}
