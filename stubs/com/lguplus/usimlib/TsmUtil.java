// Stand-in for LG U+'s USIM library version check (com.lguplus.usimlib.TsmUtil): the installed agent is current,
// reported as code 1001 (proceed).
package com.lguplus.usimlib;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class TsmUtil {

    public interface VersionCheckListener {
        void onVersionCheck(JSONObject result);
    }

    public static void setVersionCheckServerType(int serverType) {
    }

    public static void requestVersionCheck(Context context, VersionCheckListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", 1001);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onVersionCheck(result);
    }
}
