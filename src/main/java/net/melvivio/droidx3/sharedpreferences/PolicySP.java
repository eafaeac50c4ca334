/*
 * Wraps the private dx_policy shared preferences. updatePolicy copies the stored result code and
 * expiry flag into fields and then calls the Policy's onLoaded, so the getters report the defaults
 * 0 and false until updatePolicy has run.
 */
package net.melvivio.droidx3.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import net.melvivio.droidx3.common.Policy;

/**
 * The stored use policy (result code and expiry) in the library's shared preferences.
 */
public class PolicySP {
    private static final String PREFERENCES_NAME = "dx_policy";
    private static final String KEY_POLICY_RESULT = "policy_result";
    private static final String KEY_POLICY_EXPIRED = "policy_expired";

    private final SharedPreferences preferences;
    private final Policy policy;
    private int policyResult = 0;
    private boolean policyExpired = false;

    public PolicySP(Context context, Policy policy) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.policy = policy;
    }

    /**
     * Reads the stored policy and tells the policy it is loaded.
     */
    public static void updatePolicy(PolicySP policySP) {
        // Missing keys give 0 and false, the same as the field defaults, so an empty store looks
        // the same as a never-loaded one.
        policySP.policyResult = policySP.preferences.getInt(KEY_POLICY_RESULT, 0);
        policySP.policyExpired = policySP.preferences.getBoolean(KEY_POLICY_EXPIRED, false);
        // Called after both fields are set, so onLoaded can read the new values through the
        // getters.
        policySP.policy.onLoaded();
    }

    public int getPolicyResult() {
        return policyResult;
    }

    public boolean getPolicyExpired() {
        return policyExpired;
    }
}
