/*
 * Keeps a reference to its OfferwallFragment for the adapter's last-item callback.
 */
package com.dravedor.sdk.greenp.offerwall;

/**
 * Lets the list adapter load the next page of its fragment when the last row is bound.
 */
public class LastItemHandler implements AdListAdapter.LastItemListener {
    public final OfferwallFragment fragment;

    public LastItemHandler(OfferwallFragment fragment) {
        this.fragment = fragment;
    }
}
