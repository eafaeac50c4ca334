/*
 * The library's release and build version strings, held as constants.
 */
package net.melvivio.droidx3;

public final class ModuleConstants {
    public static final String DroidXReleaseVersion = "3.0";
    public static final String DroidXBuildVersion = "1";

    private ModuleConstants() {
    }
}
