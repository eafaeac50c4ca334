/*
 * Holds browser entries in the caret-separated "package^activity" form, plus a mutable
 * last-package string.
 */
package ad.view;

public final class BrowserConfig {
    public static final String browserWhitelist[] = {
        "com.android.chrome^com.google.android.apps.chrome.Main",
            };
    public static String lastPackage = "";
}
