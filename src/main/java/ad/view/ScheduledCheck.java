/*
 * Runs ImpressionTracker.check when posted. attach and ScrollTracker post it on the tracker's
 * handler with the tracker's delay, and detach removes the most recent one.
 */
package ad.view;

public final class ScheduledCheck implements Runnable {
    public final ImpressionTracker owner;
    public ScheduledCheck(ImpressionTracker owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        this.owner.check();
    }
}
