/*
 * Handles the server's answer to the join request made when an ad is clicked, acting on the
 * AdContentActivity it was built with. On success with a URL it may register a package receiver
 * and then opens the URL. A failure that still carries a URL is shown as an alert and marks the ad
 * as joined.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.dravedor.sdk.greenp.v3.activity.AdContentActivity;

/*
 * 광고 클릭시 참가 요청 결과 처리 (콜백)
 */
public class AdClickResultHandler implements RewardApiClient.ActionCallback {
    public final boolean registerReceiverEnabled;
    public final AdContentActivity ac;

    public AdClickResultHandler(AdContentActivity ac, boolean registerReceiverEnabled) {
        this.ac = ac;
        this.registerReceiverEnabled = registerReceiverEnabled;
    }

    /**
     * Progress is hidden first in every case; an empty URL, on success or failure, leads to
     * nothing more.
     */
    public void handleResult(boolean success, String url, String message) {

        ac.hideProgress();

        if (success && !TextUtils.isEmpty(url)) {

            // The null check on ac.receiver keeps later successful clicks from registering a
            // second receiver on the same activity.
            if(registerReceiverEnabled && ac.receiver == null) {
                ac.receiver = new PackageAddedReceiver(ac.ad.getAdId(), ac.ad.getPackageName(), new PackageAddedHandler(ac));

                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // Package broadcasts carry package: data URIs, so without this scheme the filter
                // would match none of them.
                filter.addDataScheme("package");
                ac.registerReceiver(ac.receiver, filter);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                ac.startActivity(intent);
            } catch (Exception e) {
                // retry without a target package
                intent.setPackage(null);
                ac.startActivity(intent);
            }

        } else if (!success && !TextUtils.isEmpty(url)) { // joined
            ac.navigator.showAlert(ac.getString(R.string.adbc_gr_common_confirm), message);
            AdContentActivity.setJoined(ac, true);
        }
    }

}
