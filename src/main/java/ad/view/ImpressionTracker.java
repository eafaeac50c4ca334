/*
 * Tracks how much of an ad view is on screen and reports visible/hide changes and a delayed
 * impression to an ImpressionListener. attach stores the view, checks it at once or after a delay
 * through ScheduledCheck, and registers a ScrollTracker so scrolls trigger more checks. check
 * computes the visible percentage and, at 50% or more, posts an ImpressionTask on mainHandler.
 * detach cancels pending checks and unregisters the scroll listener. check requires a non-null
 * callback whenever a state change is reported.
 */
package ad.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class ImpressionTracker {
	public final Context context;
	public View view;
	public ImpressionTracker.ImpressionListener callback;
	public Handler handler;
	/**
	 * Wait before a scheduled check, in milliseconds. It becomes 0 once an impression is
	 * scheduled, and from then on attach and scrolls check right away.
	 */
	public long delay = 1000L;
	public ImpressionTask pendingTask;
	public long remainingDelay = 1000L;
	public final Handler mainHandler;
	public ScheduledCheck pendingCheck;
	public boolean attached;
	public boolean impressed;
	/**
	 * Together with lastState, this forms the key that suppresses repeat callbacks for an
	 * unchanged percentage.
	 */
	public int lastPercent = -1;
	public String lastState;
	public ViewTreeObserver observer;
	 public ScrollTracker scrollListener;
	 public boolean visibleCheck = true;
	 
    public final void check() {
        if(this.attached) {
        	// When NetworkUtils.isBlocked returns true for "1", or visibleCheck is false, the view
        	// is reported hidden and the state is reset.
        	if (!NetworkUtils.isBlocked(this.context, "1")) {
        		if(this.visibleCheck){
	        		if(this.view != null && this.view.getParent() != null) {
	                    Rect visibilityRect = new Rect();
	                    ((View)this.view.getParent()).getHitRect(visibilityRect);
	                    if(this.view.getLocalVisibleRect(visibilityRect)) {
	                    	if(this.view.isShown()){
		                        Rect windowRect = new Rect();
		                        this.view.getGlobalVisibleRect(windowRect);
		                        // The percentage is visible on-screen area over full view area.
		                        // For example, a 100x50 visible rect of a 100x100 view gives
		                        // 5000*100/10000 = 50.
		                        int percentVisible = (int)((double)(windowRect.width() * windowRect.height()) * 100.0D / (double)(this.view.getWidth() * this.view.getHeight()));
		                        String newState = new StringBuilder()
		                                .append("visible")
		                                .append("_")
		                                .append(percentVisible)
		                                .toString();
		                        // The key is "visible_<percent>". Once lines below store "visible"
		                        // and the percent, an unchanged percentage skips all callbacks.
		                        if(!newState.equals(this.lastState + "_" + this.lastPercent)) {
		                            this.callback.visible(percentVisible);
		                            if(percentVisible >= 50L) {
		                                this.impressed = true;
		                                ImpressionTracker.timestamp();
		                                if(this.pendingTask != null) {
		                                    this.mainHandler.removeCallbacks(this.pendingTask);
		                                    this.pendingTask = null;
		                                }
		                                this.lastState = "hide";
		                                // Example: delay 1000 and remainingDelay 1000 give
		                                // remainingDelay 0 and delay 0. With delay 1000 and
		                                // remainingDelay 500, remainingDelay becomes 0. In both
		                                // cases the task is posted to run immediately.
		                                if(this.impressed && this.pendingTask == null) {
		                                    this.pendingTask = new ImpressionTask(this);
		                                    // the scroll delay already waited counts toward the impression delay
		                                    if(this.remainingDelay >= this.delay) {
		                                        this.remainingDelay -= this.delay;
		                                        this.delay = 0L;
		                                    } else {
		                                        this.remainingDelay = 0L;
		                                    }
		                                    this.mainHandler.postDelayed(this.pendingTask, this.remainingDelay);
		                                }
		                            } else {
		                                this.impressed = false;
		                                if(this.pendingTask != null) {
		                                    this.mainHandler.removeCallbacks(this.pendingTask);
		                                    this.pendingTask = null;
		                                }
		                                this.lastState = "hide";
		                            }
		                        }
		                        // Whatever the branch above, the final state after a visible
		                        // measurement is "visible" with the measured percent.
		                        this.lastState = "visible";
		                        this.lastPercent = percentVisible;
		                    }else {
		                        // hide() fires only on the transition into hidden, not on every
		                        // check.
		                        if(!"hide".equals(this.lastState)) {
		                            this.callback.hide();
		                        }
		                        this.lastState = "hide";
		                        this.lastPercent = -1;
		                    }
	                    }else {
	                        if(!"hide".equals(this.lastState)) {
	                            this.callback.hide();
	                        }
	                        this.lastState = "hide";
	                        this.lastPercent = -1;
	                    }
	        		}
        		}else{
        			this.callback.hide();
        			this.lastState = "hide";
                    this.lastPercent = -1;
        		}
            }else{
                this.callback.hide();
                this.lastState = "hide";
                this.lastPercent = -1;
            }
        }

    }

    public ImpressionTracker(Context ctx) {
        this.lastState = "none";
        this.context = ctx;
        // During construction the view is still null, so detach only resets the flags and
        // handlers.
        this.detach();
        this.view = null;
        this.mainHandler = new Handler();
    }

    public static String timestamp() {
    	// Returns the current local time formatted as year_month-day-hour-minute-second.
    	return new SimpleDateFormat("yyyy_MM-dd-HH-mm-ss").format(new Date().getTime());
    }
    /**
     * The view is stored before detach, so detach unregisters the scroll listener from the new
     * view's tree observer. It also leaves observer null, which makes the code below register a
     * fresh ScrollTracker.
     */
    public final void attach(View view) {
        this.view = view;
        visibleCheck = true;
        this.detach();
        this.attached = true;
        // A new Handler is bound to the calling thread's looper, so attach must run on a thread
        // that has a looper.
        this.handler = new Handler();
        if(this.view != null) {
            if(this.delay == 0L) {
                this.check();
            } else {
                this.pendingCheck = new ScheduledCheck(this);
                this.handler.postDelayed(this.pendingCheck, this.delay);
            }
        } else {
            this.detach();
            return;
        }
        if(this.observer == null) {
        	this.observer = this.view.getViewTreeObserver();
            ScrollTracker listener = new ScrollTracker(this);
            this.observer.addOnScrollChangedListener(listener);
            this.scrollListener = listener;
        }

    }

    public final void detach() {
        this.attached = false;
        if(this.handler != null) {
            this.handler.removeCallbacks(this.pendingCheck);
        }
        this.pendingCheck = null;
        this.handler = null;
        // Objects.toString returns a string for a null view instead of throwing.
        Objects.toString(this.view);
        Object obj = this.view;
        if(obj != null) {
        	this.observer = this.view.getViewTreeObserver();
            this.observer.removeOnScrollChangedListener(this.scrollListener);
            this.scrollListener = null;
            this.observer = null;
        }
    }

    public interface ImpressionListener {
        void impression();
        void visible(int percent);
        void hide();
    }

   
}
