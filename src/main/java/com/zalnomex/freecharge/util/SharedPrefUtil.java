/*
 * Static helpers over a SharedPreferences instance the caller supplies, storing every value as a
 * string. A missing key reads back as "", writes use commit so they finish before returning, and
 * setValue packs four profile fields into one JSON string under a single key. getMemberType picks
 * the first usable flag from four keys in a fixed priority order.
 */
package com.zalnomex.freecharge.util;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefUtil {
    public static String getPreferences(SharedPreferences pref, String key) {
        return pref.getString(key, "");
    }

    public static void savePreferences(SharedPreferences pref, String dbkey, String dbvalue) {
        SharedPreferences.Editor editor2 = pref.edit();
        editor2.putString(dbkey, dbvalue);
        // commit writes synchronously and its boolean success result is discarded.
        editor2.commit();
    }

    public static void setValue(SharedPreferences pref, String dbkey, String eId, String joinDate, String lastActionDate, String adId) {
        JSONObject prefJson = new JSONObject();
        try {
            prefJson.put("eId", eId);
            prefJson.put("joinDate", joinDate);
            prefJson.put("lastActionDate", lastActionDate);
            prefJson.put("adId", adId);
            // The JSON text is stored as a string, so readers must parse it back; if building it
            // throws, nothing is saved.
            savePreferences(pref, dbkey, ""+prefJson);
        } catch (Exception e) {
        }

    }

    public static String getMemberType(SharedPreferences pref) {
        String prefAppFlag = getPreferences(pref, "ohc.cpeApp");
        String prefCPCFlag = getPreferences(pref, "ohc.cpc");
        String prefWebFlag = getPreferences(pref, "ohc.cpeWeb");
        String prefCPAFlag = getPreferences(pref, "ohc.cpa1");
        String memberType = "";
        // A flag counts when it is neither empty nor "none", and the keys are checked in order
        // cpeApp, cpc, cpeWeb, cpa1; if none counts, the result is "".
        if(prefAppFlag != null && !"".equals(prefAppFlag) && !"none".equals(prefAppFlag)) memberType = prefAppFlag;
        else if(prefCPCFlag != null && !"".equals(prefCPCFlag) && !"none".equals(prefCPCFlag)) memberType = prefCPCFlag;
        else if(prefWebFlag != null && !"".equals(prefWebFlag) && !"none".equals(prefWebFlag)) memberType = prefWebFlag;
        else if(prefCPAFlag != null && !"".equals(prefCPAFlag) && !"none".equals(prefCPAFlag)) memberType = prefCPAFlag;

        return memberType;
    }
}
