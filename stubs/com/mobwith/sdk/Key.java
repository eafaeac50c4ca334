// Stand-in for the key codes of the com.mobwith ad SDK.
package com.mobwith.sdk;

public class Key {
    public enum INTERSTITIAL_KEYCODE {
        CLOSE_AD, ADCLICK, CLOSE_APP
    }

    public enum INTERSTITIAL_TYPE {
        NORMAL
    }
}
