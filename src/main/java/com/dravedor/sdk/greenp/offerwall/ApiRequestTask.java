/*
 * Runs one request to a named endpoint as an AsyncTask. doInBackground builds the target and
 * fetches the reply off the main thread, and onPostExecute passes that text to the ApiCallback2 on
 * the main thread. Callers create one task per request and start it with executeOnExecutor.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.os.AsyncTask;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Sends one API request off the main thread with HttpHelper.requestGet and hands the reply text
 * ("" on any failure) to the callback on the main thread. When the system property
 * "greenp.server" is set, the request goes to that server, with the endpoint as its path.
 */
public class ApiRequestTask extends AsyncTask<Void, Void, String> {
    public final String url;
    public final JSONObject params;
    public final ApiCallback2 callback;

    public ApiRequestTask(String url, JSONObject params, ApiCallback2 callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Void... voids) {
        String target = url;
        String server = System.getProperty("greenp.server");
        try {
            if (server != null) {
                target = server + "/" + URLEncoder.encode(url, "UTF-8");
            }
        } catch (Exception ignored) {
        }
        return new HttpHelper().requestGet(target, params);
    }

    @Override
    public void onPostExecute(String output) {
        // callback is not null-checked, so every caller must pass one, even one that ignores the
        // reply.
        callback.onResponse(output);
    }

    public interface ApiCallback2 {
        void onResponse(String output);
    }
}
