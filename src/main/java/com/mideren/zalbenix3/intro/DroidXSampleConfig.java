/*
 * One shared instance, built eagerly, holds two switches that are both on by default, and a change
 * made through getInstance is seen by every reader.
 */
package com.mideren.zalbenix3.intro;

/**
 * Which anti-malware jobs the app runs at its start (read by DroidXServiceListener).
 */
public class DroidXSampleConfig {
    private static final DroidXSampleConfig instance = new DroidXSampleConfig();

    public boolean scanEnabled = true;
    public boolean rootCheckEnabled = true;

    public static DroidXSampleConfig getInstance() {
        return instance;
    }
}
