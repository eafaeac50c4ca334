/*
 * Shows ads in a RecyclerView and narrows them by sub type. allAds holds the full set; AdFilter
 * builds a subset from it and publishResults swaps that subset into displayAds, which every
 * adapter method reads. The viewType field picks the mini list row (3) or the feed row (1 or 2),
 * and each feed row shows either a large card or a compact row. Binding the last row asks
 * OfferwallFragment to load more items.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.sdk.greenp.v3.ui.view.TextViewAdType;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewDesc;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewPoint;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewTitle;

import java.util.ArrayList;
import java.util.Iterator;

public class AdListAdapter extends RecyclerView.Adapter implements Filterable {
    public final Context context;
    /**
     * Unfiltered source for AdFilter. It must be assigned before any filtering, because
     * performFiltering iterates or clones it directly.
     */
    public ArrayList<AdItem> allAds;
    /**
     * The rows currently shown. publishResults replaces the whole list, and removeAd edits it in
     * place.
     */
    public ArrayList<AdItem> displayAds;
    public ItemClickListener itemClickListener;
    public LastItemListener lastItemListener;
    /**
     * When true, viewType 1 never shows the feed card at position 0. Nothing in this class sets
     * it.
     */
    public boolean feedFirstShown = false;
    public AdFilter filter = new AdFilter();
    /**
     * When true, binding overwrites each item's desc with its formatted sale price followed by 원.
     */
    public boolean priceFormatted = false;

    // 3 uses the mini list layout, 1 and 2 use the feed layout
    public int viewType = 1;

    public AdListAdapter(Context context) {
        this.context = context;
        this.displayAds = new ArrayList<>();
    }

    /**
     * Removes every displayed item whose id equals adId, duplicates included. allAds is not
     * touched, so the next filter run brings those items back. A null adId matches items with a
     * null id, and any exception is swallowed.
     */
    public void removeAd(String adId) {
        try {
            Iterator<AdItem> itemIterator = displayAds.iterator();
            while (itemIterator.hasNext()) {
                AdItem itemInfo = itemIterator.next();
                if (TextUtils.equals(itemInfo.getAdId(), adId)) {
                    itemIterator.remove();
                }
            }
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayAds.size();
    }

    @Override
    public long getItemId(int position) {
        // Ad ids must be decimal strings within int range: "1024" gives 1024, while a non-numeric
        // id makes parseInt throw.
        return Integer.parseInt(displayAds.get(position).getAdId());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView;
        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = (LayoutInflater)
                parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Branches on the field, not the parameter, because this class does not override
        // getItemViewType and the parameter is therefore 0. Each holder keeps the
        // itemClickListener that was current when it was created.
        if (this.viewType == 3) {
            convertView = inflater.inflate(R.layout.gr_v3_item_ad_mini_list, parent, false);
            viewHolder = new AdViewHolder(convertView, itemClickListener);
        } else {
            convertView = inflater.inflate(R.layout.gr_v3_item_ad_feed, parent, false);
            viewHolder = new FeedViewHolder(convertView, itemClickListener);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds for both layouts because FeedViewHolder extends AdViewHolder.
        AdViewHolder viewHolder = (AdViewHolder) holder;
        AdItem item = displayAds.get(viewHolder.getAdapterPosition());

        if (priceFormatted) {
            double salePrice = item.getSalePrice();
            // A price below 1 leaves desc unchanged. The new desc is written into the AdItem
            // itself, which allAds shares, so it lasts across filter runs.
            if (salePrice >= 1) {
                String formattedPrice = AppUtils.formatPrice(salePrice) + "원";
                item.setDesc(formattedPrice);
            }
        }

        TextViewTitle title;
        TextViewDesc desc;
        TextViewPoint price;
        TextViewAdType adType;
        AppCompatImageView imageView;

        boolean hasFeedImage = false;
        Context target = null;
        if (viewType == 3) {
            target = context;
            title = viewHolder.title;
            desc = viewHolder.desc;
            price = viewHolder.price;
            adType = viewHolder.adType;
            imageView = viewHolder.image;
            // Clearing the image first keeps a recycled row from showing the previous ad's picture
            // until bindAdItem sets the new one.
            viewHolder.image.setImageURI(null);
        } else {
            // Assumes the holders were created under the same viewType value, because only
            // FeedViewHolder has the second set of views.
            FeedViewHolder feedViewHolder = (FeedViewHolder) viewHolder;
            feedViewHolder.image.setImageURI(null);
            feedViewHolder.image2.setImageURI(null);

            // Feed card: always for type 2, only for the first item of type 1 unless already shown
            boolean hasImage = !TextUtils.isEmpty(item.getFeedImg());
            // Example: with viewType 1 and a non-empty feed image, position 0 gets the feed card
            // and position 1 gets the compact row. An item without a feed image always gets the
            // compact row.
            if ((viewType == 2 && hasImage)
                    || (viewType == 1
                    && viewHolder.getAdapterPosition() == 0
                    && hasImage && !feedFirstShown)) {
                target = context;
                hasFeedImage = true;
                // Only one of the two cards is visible at a time, and hasFeedImage tells
                // bindAdItem which layout it is filling.
                feedViewHolder.feedWrap.setVisibility(View.VISIBLE);
                feedViewHolder.listWrap.setVisibility(View.GONE);
                title = feedViewHolder.title;
                desc = feedViewHolder.desc;
                price = feedViewHolder.price;
                adType = feedViewHolder.adType;
                imageView = feedViewHolder.image;
            } else {
                target = context;
                feedViewHolder.feedWrap.setVisibility(View.GONE);
                feedViewHolder.listWrap.setVisibility(View.VISIBLE);
                title = feedViewHolder.title2;
                desc = feedViewHolder.desc2;
                price = feedViewHolder.price2;
                adType = feedViewHolder.adType2;
                imageView = feedViewHolder.image2;
            }
        }

        Context finalContext = target;
        AppUtils.bindAdItem(finalContext, item, hasFeedImage, title, desc, price, adType, imageView);

        int count = getItemCount();
        // Binding the last row starts loading the next page unless the fragment has flagged
        // lastRefresh. lastItemListener must be a LastItemHandler or this cast throws.
        if (viewHolder.getAdapterPosition() == (count - 1)) {
            // With 20 items this runs when position 19 binds, and again on every rebind of that
            // row until lastRefresh is set. An empty list never triggers it.
            if (lastItemListener != null && !((LastItemHandler) lastItemListener).fragment.lastRefresh) {
                OfferwallFragment.loadItems(((LastItemHandler) lastItemListener).fragment);
            }
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TextViewTitle title;
        public TextViewDesc desc;
        public TextViewPoint price;
        public TextViewAdType adType;
        public AppCompatImageView image;

        public AdViewHolder(View itemView, final ItemClickListener listener) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            price = itemView.findViewById(R.id.price);
            adType = itemView.findViewById(R.id.ad_type);
            image = itemView.findViewById(R.id.img);

            itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION occurs while the row is being removed or rebound, so such clicks
                    // are dropped instead of reaching a stale index.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Adds the compact-row views, found by their sub_ ids, plus the feed_wrap and list_wrap cards
     * that onBindViewHolder toggles.
     */
    public class FeedViewHolder extends AdViewHolder {
        public TextViewTitle title2;
        public TextViewDesc desc2;
        public TextViewPoint price2;
        public TextViewAdType adType2;
        public AppCompatImageView image2;
        public CardView feedWrap;
        public CardView listWrap;

        public FeedViewHolder(View itemView, final ItemClickListener listener) {
            super(itemView, listener);

            title2 = itemView.findViewById(R.id.sub_title);
            desc2 = itemView.findViewById(R.id.sub_desc);
            price2 = itemView.findViewById(R.id.sub_price);
            adType2 = itemView.findViewById(R.id.sub_ad_type);
            image2 = itemView.findViewById(R.id.sub_img);
            feedWrap = itemView.findViewById(R.id.feed_wrap);
            listWrap = itemView.findViewById(R.id.list_wrap);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface LastItemListener {

    }

    public class AdFilter extends Filter {
        @SuppressWarnings("unchecked")
        @Override
        public FilterResults performFiltering(CharSequence subType) {
            FilterResults filterResults = new FilterResults();
            ArrayList<AdItem> filteredAds = new ArrayList<>();

            // Sub type "0" keeps every ad. Any other value keeps only exact matches, so "2" over
            // sub types 2, 1, 2 yields two ads. A null value matches only ads whose sub type is
            // also null.
            if (TextUtils.equals("0", subType)) {
                // clone is shallow, so the filtered list shares AdItem objects with allAds.
                filteredAds = (ArrayList<AdItem>) allAds.clone();
            } else {
                for (AdItem ad : allAds) {
                    if (TextUtils.equals(ad.getSubType(), subType)) {
                        filteredAds.add(ad);
                    }
                }
            }

            filterResults.values = filteredAds;
            filterResults.count = filteredAds.size();
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread after filtering. The filtered list becomes displayAds as it
            // is, so a later removeAd edits only that list.
            displayAds = (ArrayList<AdItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
