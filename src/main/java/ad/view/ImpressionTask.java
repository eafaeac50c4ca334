/*
 * Runs after the impression delay posted by ImpressionTracker. It calls impression() only if a
 * callback is set, the owner is still marked impressed and NetworkUtils.isAvailable returns true.
 * Afterwards it always cancels and clears the owner's pending task and sets lastState to "hide".
 */
package ad.view;

public final class ImpressionTask implements Runnable {
	public final ImpressionTracker owner;
    public ImpressionTask(ImpressionTracker owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
    	ImpressionTracker.timestamp();
        if(this.owner.callback != null) {
            if(this.owner.impressed){
            	if (NetworkUtils.isAvailable(this.owner.context)) {
            		ImpressionTracker.timestamp();
                	this.owner.callback.impression();
            	}else{
            		ImpressionTracker.timestamp();
            	}
            }else{
            	ImpressionTracker.timestamp();
            }
        }
        // Clearing pendingTask lets the next check that reaches 50% schedule a new task.
        if(this.owner.pendingTask != null) {
            this.owner.mainHandler.removeCallbacks(this.owner.pendingTask);
            this.owner.pendingTask = null;
        }
        this.owner.lastState = "hide";
    }
}
