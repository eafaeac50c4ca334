/*
 * Handles one page of the joined-reward list reply. It parses the reply into RewardListResponse,
 * appends the page to holder.bannerItems and reports the whole accumulated list with a last-page
 * flag. A status of "0" or "S" counts as success; other statuses pass the server's msg to onError,
 * and any parse or runtime failure passes the exception message.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdListHandler implements ApiRequestTask.ApiCallback2 {
    public final JsonMapper requester;
    public final ListCallback callback;
    public final int pageSize;
    public final AdRequestFactory holder;

    public AdListHandler(AdRequestFactory holder,
                         JsonMapper requester,
                         ListCallback callback,
                         int pageSize) {
        this.holder = holder;
        this.requester = requester;
        this.callback = callback;
        this.pageSize = pageSize;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            RewardListResponse r = requester.fromJson(jo, RewardListResponse.class);
            if (TextUtils.equals(r.getStatus(), "0") || TextUtils.equals(r.getStatus(), "S")) {
                ArrayList<RewardItem> items = r.getList();
                // bannerItems must be non-null here. MyInfoFragment creates or clears it when it
                // requests page 1; otherwise the exception is reported through onError.
                holder.bannerItems.addAll(items);
                // A short page marks the end. With pageSize 20, a page of 20 means more may follow
                // and a page of 19 is last. A full final page is reported as not last, so one more
                // request follows and comes back empty.
                boolean last = r.getList().size() < pageSize;
                callback.onLoaded(last, holder.bannerItems);
            } else {
                callback.onError(r.getMsg());
            }
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
    }
}
