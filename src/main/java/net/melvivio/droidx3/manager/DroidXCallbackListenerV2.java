/*
 * Callbacks an app implements to receive the library's init, root, update, scan and real-time
 * results as integer codes, along with update progress given as a current count and a total text.
 */
package net.melvivio.droidx3.manager;

import java.util.Map;

/**
 * What the library reports to the app.
 */
public interface DroidXCallbackListenerV2 {
    void callbackMalwareResult(int erro, int result, Map map);

    void callbackMalware(int results);

    @Deprecated
    void callbackDetailMalware(int results);

    void callbackInit(int result);

    void callbackRoot(int resultCode);

    void callbackUpdate(int result);

    void callbackRealTimeMalware(int result);

    void measureUpdateEngine(String text);

    void updateProgress(int now, String total);
}
