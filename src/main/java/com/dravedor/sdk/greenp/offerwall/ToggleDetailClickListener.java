/*
 * Toggles an OfferListAdapter item between expanded and collapsed. It reads the current state from
 * expandStateView's tag and calls setExpandState with the opposite state.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.view.View;

public class ToggleDetailClickListener implements View.OnClickListener {
    public final OfferListAdapter.ItemViewHolder holder;
    public final OfferListAdapter parent;

    public ToggleDetailClickListener(OfferListAdapter parent, OfferListAdapter.ItemViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // A missing tag counts as collapsed, so the first click expands the item with the close
        // label, the up arrow and View.VISIBLE.
        boolean isExpanded = holder.expandStateView.getTag() != null && (Boolean) holder.expandStateView.getTag();
        if (isExpanded) {
            parent.setExpandState(holder, false, parent.context.getString(R.string.adbc_gr_common_show), R.drawable.gr_v3_ic_arrow_drop_down, View.GONE);
        } else {
            parent.setExpandState(holder, true, parent.context.getString(R.string.adbc_gr_common_close), R.drawable.gr_v3_ic_arrow_drop_up, View.VISIBLE);
        }
    }
}
