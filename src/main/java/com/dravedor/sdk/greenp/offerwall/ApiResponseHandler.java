/*
 * Maps one list API reply to an ApiResponse; on a success status the returned page is added to the
 * shared ItemRepository list and reported, otherwise the error goes to the ListCallback.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ApiResponseHandler implements ApiRequestTask.ApiCallback2 {
    public final ItemRepository itemStore;
    public final JsonMapper api;
    public final ListCallback callback;
    public final int pageSize;

    @Override
    public void onResponse(String response) {
        try {
            ApiResponse apiResponse = api.fromJson(new JSONObject(response), ApiResponse.class);
            // Statuses "0" and "S" both count as success; any other status passes the server
            // message on.
            if (TextUtils.equals(apiResponse.getStatus(), "0") || TextUtils.equals(apiResponse.getStatus(), "S")) {
                ArrayList<AdItem> newItems = apiResponse.getList();
                ItemRepository.reset(itemStore, newItems);

                itemStore.items.addAll(newItems);
                // A short page ends paging: with pageSize 20, a reply of 7 items passes true.
                callback.onLoaded(apiResponse.getList().size() < pageSize, itemStore.items);
            } else {
                callback.onError(apiResponse.getMsg());
            }
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
    }

    public ApiResponseHandler(ItemRepository repo, JsonMapper gson, ListCallback cb, int size) {
        itemStore = repo;
        api = gson;
        callback = cb;
        pageSize = size;
    }
}
