/*
 * Turns an ad-list reply into updates on the shared AdRequestFactory, so that repeated page
 * requests build one growing list of AdItem. It succeeds on status "0" or "S". Other statuses pass
 * the server message to onError, and any exception, such as malformed JSON or a null list, passes
 * its own message instead.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Parses one page of ApiResponse, appends it to holder.adItems and reports the whole
 * accumulated list, not just the new page.
 */
public class JoinedListHandler implements ApiRequestTask.ApiCallback2 {
    public final JsonMapper requester;
    public final ListCallback callback;
    public final int pageSize;
    public final AdRequestFactory holder;

    public JoinedListHandler(AdRequestFactory holder,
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
            ApiResponse r = requester.fromJson(jo, ApiResponse.class);
            if (TextUtils.equals(r.getStatus(), "0") || TextUtils.equals(r.getStatus(), "S")) {
                ArrayList<AdItem> items = r.getList();
                // holder.adItems must be non-null before the first response arrives, or the
                // resulting exception is reported through onError.
                holder.adItems.addAll(items);
                // With pageSize 15, a page of 15 items gives last=false and a page of 14 gives
                // last=true.
                boolean last = r.getList().size() < pageSize;
                callback.onLoaded(last, holder.adItems);
            } else {
                callback.onError(r.getMsg());
            }
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
    }
}
