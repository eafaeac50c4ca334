/*
 * Scroll observer for VisibilityTracker. Each scroll re-runs check immediately while a view is
 * set, and detaches once the view is null.
 */
package ad.view;

import android.view.ViewTreeObserver;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
	public final VisibilityTracker owner;
    public ScrollListener(VisibilityTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChanged() {
        if (this.owner.view != null) {
            this.owner.check();
        } else {
            this.owner.detach();
        }

    }
}
