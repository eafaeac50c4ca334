/*
 * Declares three callbacks that an implementer receives for launch, toggle and event
 * notifications, each with its data.
 */
package net.melvivio.d3o.service;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public interface ServiceCallback2 {
    void onLaunch(Context context, Bundle bundle);

    void onToggle(boolean b, int toggle);

    void onEvent(int type, int code, Map message);
}
