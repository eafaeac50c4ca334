/*
 * RecyclerView decoration that puts equal space above and below each item, sized in dp from a
 * Context or given directly in pixels.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The initial 12 is always replaced, because both constructors assign spacing.
     */
    public int spacing = 12;

    public ItemSpacingDecoration(Context ctx) {
        this.spacing = AppUtils.dpToPx(ctx, 6.0F);
    }

    public ItemSpacingDecoration(int spacingPx) {
        this.spacing = spacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top and bottom are set, so neighbouring items end up twice the spacing apart.
        // With the Context constructor that is 6 dp on each side, or 12 dp between items.
        outRect.top = outRect.bottom = spacing;
    }
}
