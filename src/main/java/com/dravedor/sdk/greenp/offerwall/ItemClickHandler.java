/*
 * The adapter calls onItemClick with a row position. The handler reads the ad from the adapter's
 * displayed list and the category from the selected tab's tag, then starts the matching screen for
 * a result the fragment receives.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Intent;
import android.text.TextUtils;

import com.dravedor.sdk.greenp.v3.activity.AdContentActivity;
import com.dravedor.sdk.greenp.v3.activity.NewsContentActivity;

/**
 * Opens a tapped ad: a news item in the news reader (result 8845), any other ad in its detail
 * screen (result 8840).
 */
public class ItemClickHandler implements AdListAdapter.ItemClickListener {
    public final OfferwallFragment fragment;

    public ItemClickHandler(OfferwallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // position must index displayAds, the list the adapter shows.
        AdItem ad = fragment.adapter.displayAds.get(position);
        // The selected tab's tag is expected to be its category code as a String.
        String category = (String) fragment.tabLayout.getTabAt(fragment.tabLayout.getSelectedTabPosition()).getTag();
        if (TextUtils.equals("NEWS", category)) {
            Intent intent = new Intent(fragment.getContext(), NewsContentActivity.class);
            intent.putExtra("url", ad.getLink());
            intent.putExtra("id", ad.getAdId());
            fragment.startActivityForResult(intent, 8845);
        } else {
            Intent intent = new Intent(fragment.getContext(), AdContentActivity.class);
            // The whole AdItem travels in the intent, so it must be Serializable or Parcelable for
            // this putExtra to compile.
            intent.putExtra("dto", ad);
            intent.putExtra("referrer", fragment.referrer);
            fragment.startActivityForResult(intent, 8840);
        }
    }
}
