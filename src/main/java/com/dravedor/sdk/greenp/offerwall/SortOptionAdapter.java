/*
 * Backs the sort spinner with a list of SortOption and hands out one bare ImageView per row,
 * showing the option's icon resource. Positions double as item ids.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The sort spinner's rows: each shows its option's icon.
 */
public class SortOptionAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Read on every call, not copied, so positions index straight into this list.
     */
    public final List<SortOption> options;

    public SortOptionAdapter(Context context, List<SortOption> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is reused only when it is an ImageView; null on first layout, or any
        // other view, gets a fresh one, so no inflation or view holder is needed.
        ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        icon.setImageResource(options.get(position).iconRes);
        return icon;
    }
}
