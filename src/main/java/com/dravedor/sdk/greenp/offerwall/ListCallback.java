/*
 * Callback for paged list loads: onLoaded carries one page of items, onError the failure message.
 */
package com.dravedor.sdk.greenp.offerwall;

import java.util.ArrayList;

/**
 * Receives a loaded list page: last is true when the server sent fewer items than the page size.
 */
public interface ListCallback<T> {
    void onLoaded(boolean last, ArrayList<T> items);

    void onError(String msg);
}
