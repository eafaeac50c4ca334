/*
 * Reports visibility transitions and percentage changes of a view to a VisibilityListener, without
 * the delays or impression logic of ImpressionTracker. attach checks at once and registers a
 * ScrollListener so every scroll re-checks. detach stops tracking and unregisters that listener.
 * The callback must be set before attach, because check calls it directly.
 */
package ad.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class VisibilityTracker {
    
	public boolean tracking = false;
    public View view;
    public VisibilityTracker.VisibilityListener callback;
    public int lastPercent = -1;
    /**
     * visible and hide fire only when this value changes, while percent fires whenever lastPercent
     * differs.
     */
    public String lastState = "statusnone";
    public boolean checkEnabled = true;
    public ViewTreeObserver observer;
    public ScrollListener scrollListener;
    public final Context context;
    
    public final void check() {
        if(tracking){
            // When NetworkUtils.isBlocked returns true for "1", or checkEnabled is false, hide()
            // and percent(0) are sent on every check, not only on transitions.
            if (!NetworkUtils.isBlocked(this.context, "1")) {
            	if(checkEnabled){	
	            	if (this.view != null && this.view.getParent() != null) {
		                Rect visibilityRect = new Rect();
		                ((View)this.view.getParent()).getHitRect(visibilityRect);
		                if (this.view.getLocalVisibleRect(visibilityRect)) {
		                	if(this.view.isShown()){
			                    Rect windowRect = new Rect();
			                    this.view.getGlobalVisibleRect(windowRect);
			                    // Same ratio as ImpressionTracker: visible area times 100 over
			                    // full area. For example, 200x100 visible of a 200x200 view gives
			                    // 50.
			                    int percentVisible = (int)((double)(windowRect.width() * windowRect.height()) * 100.0D / (double)(this.view.getWidth() * this.view.getHeight()));
			                    if(percentVisible >= 0) {
			                        // visible() carries only the percent at the moment of the
			                        // transition. Later changes arrive through percent().
			                        if (!lastState.equals("visible")) {
			                             this.callback.visible(percentVisible);
			                             this.lastState = "visible";
			                        }
			                    } else {
			                        if (!lastState.equals("hide")) {
			                             this.callback.hide();
			                             this.callback.percent(0);
			                             this.lastState = "hide";
			                        }
			                    }
			                    if (lastPercent != percentVisible) {
			                        this.callback.percent(percentVisible);
			                    }
			                    lastPercent = percentVisible;
		                	}
		                    else
			                {
			                    if(!"hide".equals(lastState))
			                    {
			                        this.callback.hide();
			                        this.callback.percent(0);
			                    }
			                    this.lastState = "hide";
			                    // -1 ensures the next visible measurement, even 0, differs and is
			                    // reported through percent().
			                    lastPercent =-1;
			                }
		                }else{
		                        if(!"hide".equals(lastState)){
		                            this.callback.hide();
		                            this.callback.percent(0);
		                        }
		                        this.lastState = "hide";
		                        lastPercent =-1;
		                }
	            	}
            	}else{
	                this.callback.hide();
	                this.callback.percent(0);
	                this.lastState = "hide";
	                lastPercent =-1;
            	}
            }else{
            	this.callback.hide();
                this.callback.percent(0);
                this.lastState = "hide";
                lastPercent =-1;
            }
        }
    }

    public VisibilityTracker(Context ctx) {
        this.context = ctx;
    }

    /**
     * Unlike ImpressionTracker, there is no delayed first check here. Setting tracking before
     * check is required, because check does nothing while tracking is false.
     */
    public final void attach(View view) {
        this.view = view;
        checkEnabled = true;
        tracking = true;
        if (this.view != null) {
            this.check();
        } else {
            this.detach();
            return;
        }

        // detach resets observer to null, so this guard registers one listener per attach and no
        // duplicates while attached.
        if(this.observer == null) {
            this.observer = this.view.getViewTreeObserver();
            ScrollListener listener = new ScrollListener(this);
            this.observer.addOnScrollChangedListener(listener);
            this.scrollListener = listener;
        }

    }

    /**
     * This reads the current view's observer, so it unregisters correctly only if the view has not
     * changed since attach.
     */
    public final void detach() {
        tracking = false;
        if (this.view != null) {
            this.observer = this.view.getViewTreeObserver();
            this.observer.removeOnScrollChangedListener(this.scrollListener);
            this.scrollListener = null;
            this.observer = null;
        } 
    }

    public interface VisibilityListener {
        void visible(int percent);
        void hide();
        void percent(int percent);
    }
}
