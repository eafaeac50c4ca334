/*
 * Connects JazzyHelper to a RecyclerView. Scroll states set the helper's scrolling flag, and each
 * onScrolled passes the visible range read from the RecyclerView's children to
 * animateVisibleItems. Both callbacks then go on to an optional listener. The helper is built
 * without attributes, so it starts with effect 8 and no velocity limit.
 */
package com.mideren.zalbenix3.support;

import androidx.recyclerview.widget.RecyclerView;

public class JazzyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final JazzyHelper helper = new JazzyHelper();
    private RecyclerView.OnScrollListener scrollListener;

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setVelocityLimit(int velocityLimit) {
        helper.setVelocityLimit(velocityLimit);
    }

    public void setOnlyOnce(boolean onlyOnce) {
        helper.setOnlyOnce(onlyOnce);
    }

    public void setEffectType(int type) {
        helper.setEffectType(type);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling both count as scrolling; the helper's flinging flag is never set
        // from here.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                helper.setScrolling(false);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                helper.setScrolling(true);
                break;
        }

        dispatchScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The range is child 0's adapter position plus the child count, e.g. position 4 with 6
        // children gives 4–9; getAdapter() must not be null here.
        int firstVisibleItem = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getAdapter().getItemCount();

        helper.animateVisibleItems(recyclerView, firstVisibleItem, visibleItemCount,
                totalItemCount);

        dispatchScrolled(recyclerView, dx, dy);
    }

    private void dispatchScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private void dispatchScrolled(RecyclerView view, int dx, int dy) {
        if (scrollListener != null) {
            scrollListener.onScrolled(view, dx, dy);
        }
    }

    public void setEffect(JazzyEffect effect) {
        helper.setEffect(effect);
    }
}
