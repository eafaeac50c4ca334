/*
 * Fetches the Google advertising ID off the main thread and hands it to a callback. doInBackground
 * asks AdvertisingIdClient for the ID through a weakly held Context. onPostExecute then passes the
 * result to callback, if one was set before execution, and drops the context reference.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;

public class AdIdTask extends AsyncTask<Void, Void, String> {

    public AdIdCallback callback;
    public WeakReference<Context> contextRef;

    public AdIdTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public String doInBackground(Void... params) {
        String adid = "VerifyError";
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contextRef.get());
            adid = adInfo.getId();
        } catch (VerifyError ve) {
            // the result stays "VerifyError"
        } catch (Exception e) {
            // Any other failure passes the exception's message on in place of an ID, so the
            // callback gets a string that may be a message or null rather than an ID.
            adid = e.getMessage();
        }

        return adid;
    }

    @Override
    public void onPostExecute(String adid) {
        super.onPostExecute(adid);
        if (callback != null) {
            callback.onReceived(adid);
        }
        contextRef = null;
    }

    public interface AdIdCallback {
        void onReceived(String adid);
    }
}
