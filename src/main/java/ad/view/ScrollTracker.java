/*
 * Scroll observer for ImpressionTracker. While a view is set, each scroll either checks at once
 * when delay is 0, or posts a new ScheduledCheck after delay milliseconds. With no view set, it
 * detaches the tracker.
 */
package ad.view;

import android.os.Handler;
import android.view.ViewTreeObserver;

	public final class ScrollTracker implements ViewTreeObserver.OnScrollChangedListener {
	   public final ImpressionTracker owner;
	    public ScrollTracker(ImpressionTracker owner) {
	        this.owner = owner;
	    }
	    @Override
	    public final void onScrollChanged() {
	        if(this.owner.view != null) {
	            if(this.owner.delay == 0L) {
	                this.owner.check();
	            } else {
	                // The handler is null after detach, so scrolls that arrive afterward schedule
	                // nothing. Each scroll overwrites pendingCheck, so a burst of scrolls queues
	                // one check per event.
	                Handler handler = this.owner.handler;
	                if(handler != null) {
	                    this.owner.pendingCheck = new ScheduledCheck(this.owner);
	                    handler.postDelayed(this.owner.pendingCheck, this.owner.delay);
	                }
	            }
	        } else {
	            this.owner.detach();
	        }
	    }
	}
