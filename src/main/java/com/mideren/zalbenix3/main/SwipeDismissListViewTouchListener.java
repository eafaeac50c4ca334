/*
 * Turns horizontal drags on a RecyclerView's item views into swipe-to-dismiss gestures. onTouch
 * follows one gesture from down to up: it hit-tests the child under the finger, keeps the start
 * point and a VelocityTracker, moves the view while it is dragged, and on release either flies it
 * off to the side or slides it back. When a fly-out ends, animateDismiss shrinks the view's height
 * and queues its position. pendingAnimationCount counts dismissals still running, and only when
 * the last one ends are all queued positions reported together through DismissCallbacks.onDismiss,
 * after which the views are restored.
 */
package com.mideren.zalbenix3.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwipeDismissListViewTouchListener implements View.OnTouchListener {
    /**
     * Starts at 1 so that onTouch's "< 2" check reads the RecyclerView's width on the first touch,
     * once layout has sized it; half of it is the drag distance that dismisses, and all of it is
     * how far a dismissed view flies out.
     */
    private int viewWidth = 1;

    /**
     * Distance in pixels a move must exceed before it counts as a swipe.
     */
    private int touchSlop;
    /**
     * Fling limits in pixels per second, the unit that computeCurrentVelocity(1000) yields in
     * ACTION_UP.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;

    // Fixed properties
    private RecyclerView recyclerView;
    private DismissCallbacks dismissCallbacks;

    /**
     * Set in ACTION_MOVE once the slop is crossed mostly horizontally; ACTION_UP dismisses only
     * when it is set.
     */
    private boolean swiping;
    private VelocityTracker velocityTracker;
    /**
     * Adapter position of downView, reset to NO_POSITION when a gesture ends.
     */
    private int downPosition;
    private float downX;
    private float downY;
    private View downView;
    /**
     * Checked on ACTION_DOWN and ACTION_MOVE, so pausing stops new swipes and freezes a swipe
     * already in progress.
     */
    private boolean swipePaused;
    /**
     * Subtracted from deltaX so the view starts moving from zero when the slop is crossed, instead
     * of jumping by the slop distance.
     */
    private int swipeOffset;

    /**
     * Views whose collapse has started; the list is emptied only after pendingAnimationCount falls
     * to zero.
     */
    private List<PendingDismissData> pendingDismissList = new ArrayList<PendingDismissData>();
    /**
     * Raised when a fly-out starts and lowered when its collapse ends, so dismissals that overlap
     * are reported in one batch.
     */
    private int pendingAnimationCount = 0;

    /**
     * The callback interface used by {@link SwipeDismissListViewTouchListener} to inform its client about a successful
     * dismissal of a view.
     */
    public interface DismissCallbacks {
        /**
         * Called to determine whether the given position can be dismissed.
         */
        boolean canDismiss(int position);

        /**
         * Called when the user has indicated they she would like to dismiss one or more views.
         *
         * @param reverseSortedPositions
         *            An array of positions to dismiss, sorted in descending order for convenience.
         */
        void onDismiss(int[] reverseSortedPositions);
    }

    /**
     * The constructor for the SwipeDismissListViewTouchListener.
     *
     * @param recyclerView
     *            The RecyclerView whose items should be dismissable.
     * @param callbacks
     *            The callback to trigger when the user has indicated that she would like to dismiss one or more list
     *            items.
     */
    public SwipeDismissListViewTouchListener(RecyclerView recyclerView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Raises the fling threshold sixteenfold, e.g. a system minimum of 50 px/s becomes 800
        // px/s, so only quick flicks dismiss without the half-width drag.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // Short animation time in milliseconds, shared by the fly-out, slide-back and collapse
        // animations.
        animationDuration = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
        dismissCallbacks = callbacks;
    }

    /**
     * Enables or disables (pauses or resumes) watching for swipe-to-dismiss gestures.
     *
     * @param enabled
     *            Whether or not to watch for gestures.
     */
    public void setSwipeEnabled(boolean enabled) {
        swipePaused = !enabled;
    }

    /**
     * Returns an {@link AbsListView.OnScrollListener} to be added to the {@link RecyclerView} on which the dismiss of
     * items is desired. This ensures that a swipe-to-dismiss gesture is cancelled if the user starts scrolling.
     *
     * @return An AbsListView.OnScrollListener that can be added to the RecyclerView.
     */
    public AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Turns swipes off while the user drags the list to scroll and back on when it is
                // idle or flinging.
                setSwipeEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (viewWidth < 2) {
            viewWidth = recyclerView.getWidth();
        }

        final int action = motionEvent.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (swipePaused) {
                    return false;
                }

                // Find the child view that was touched (perform a hit test)
                Rect rect = new Rect();
                int childCount = recyclerView.getChildCount();
                int[] listViewCoordinates = new int[2];
                recyclerView.getLocationOnScreen(listViewCoordinates);
                int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = recyclerView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        downView = child;
                        break;
                    }
                }

                if (downView != null) {
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    // downX and downY stay in raw screen coordinates, matching the raw values read
                    // in ACTION_MOVE and ACTION_UP.
                    downPosition = recyclerView.getChildAdapterPosition(downView);
                    //최초 하나는 삭제 금지 처리
                    if (downPosition != 0) {
                        // A tracker is obtained only for positions the client allows; ACTION_MOVE,
                        // ACTION_UP and ACTION_CANCEL all do nothing while velocityTracker is
                        // null.
                        if (dismissCallbacks.canDismiss(downPosition)) {
                            velocityTracker = VelocityTracker.obtain();
                            velocityTracker.addMovement(motionEvent);
                        } else {
                            downView = null;
                        }
                    }
                }
                // Returning false leaves the down event to the RecyclerView, so taps and scrolling
                // still work.
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                // The view is animated back only if it was actually moved by a swipe.
                if (downView != null && swiping) {
                    // cancel
                    downView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }
                // Returns the tracker to the system pool and clears every per-gesture field for
                // the next gesture.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = RecyclerView.NO_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // 1000 gives velocities in pixels per second, the same unit as the
                // ViewConfiguration fling values.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Dismiss by distance: with a 1080 px width, a drag longer than 540 px dismisses
                // in either direction, whatever the speed.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // Here the side comes from the sign of the fling velocity, not the drag
                    // distance.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // Fields are copied into finals because they are cleared below, long before the
                // fly-out's end listener runs.
                if (dismiss && downPosition != RecyclerView.NO_POSITION) {
                    // dismiss
                    final View downView = this.downView; // downView gets null'd before animation ends
                    final int downPosition = this.downPosition;
                    // Counted before the animation starts, so a second swipe that ends during this
                    // one's collapse joins the same batch.
                    ++pendingAnimationCount;
                    downView.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    animateDismiss(downView, downPosition);
                                }
                            });
                } else {
                    // cancel
                    downView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }
                // Ends the gesture whichever way it was resolved, leaving no state for the next
                // touch.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = RecyclerView.NO_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // While paused, moves are not added to the tracker and do not move the view.
                if (velocityTracker == null || swipePaused) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // Only drags to the left of the down point can start or continue a swipe.
                if (deltaX < 0) {
                    // Starts a swipe when the horizontal travel exceeds the slop and the vertical
                    // travel is under half of it, e.g. with a slop of 24, deltaX -40 needs
                    // |deltaY| under 20.
                    if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                        swiping = true;
                        // In this branch deltaX is negative, so swipeOffset becomes -touchSlop and
                        // deltaX - swipeOffset starts near zero.
                        swipeOffset = deltaX > 0 ? touchSlop : -touchSlop;
                        // Keeps parents from intercepting the rest of the gesture as a scroll.
                        recyclerView.requestDisallowInterceptTouchEvent(true);

                        // Cancel ListView's touch (un-highlighting the item)
                        MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                        // The cancel action keeps the pointer index bits of the current event, so
                        // the RecyclerView drops its pressed state and its own handling of the
                        // touch.
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                                (motionEvent.getActionIndex()
                                        << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        recyclerView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }

                    if (swiping) {
                        downView.setTranslationX(deltaX - swipeOffset);
                        // Consuming the move keeps the RecyclerView from scrolling while the item
                        // is dragged.
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Holds a position with its view until the batch is reported, sortable so positions come out
     * largest first.
     */
    class PendingDismissData implements Comparable<PendingDismissData> {
        public int position;
        public View dismissView;

        public PendingDismissData(int position, View dismissView) {
            this.position = position;
            this.dismissView = dismissView;
        }

        @Override
        public int compareTo(PendingDismissData other) {
            // Sort by descending position
            return other.position - position;
        }
    }

    /**
     * Collapses the view's height from its current value to 1, writing the layout params on each
     * frame so the items below slide up; the entry is queued before the animation starts, so it is
     * present when its end listener runs.
     */
    private void animateDismiss(View dismissView, int dismissPosition) {
        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();

        final int originalHeight = dismissView.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each collapse lowers the count once; only the one that brings it to zero reports
                // and resets the whole batch.
                --pendingAnimationCount;
                if (pendingAnimationCount == 0) {
                    // No active animations, process all pending dismisses.
                    // Sort by descending position
                    Collections.sort(pendingDismissList);

                    // Copies the sorted positions in order; the loop's direction does not change
                    // the result.
                    int[] dismissPositions = new int[pendingDismissList.size()];
                    for (int i = pendingDismissList.size() - 1; i >= 0; i--) {
                        dismissPositions[i] = pendingDismissList.get(i).position;
                    }
                    // The client is told before the views are restored, while they are still
                    // collapsed.
                    dismissCallbacks.onDismiss(dismissPositions);

                    downPosition = RecyclerView.NO_POSITION;
                    ViewGroup.LayoutParams lp;
                    for (PendingDismissData pendingDismiss : pendingDismissList) {
                        // reset the view so it will not be affected by the next animation
                        lp = pendingDismiss.dismissView.getLayoutParams();
                        pendingDismiss.dismissView.setAlpha(1f);
                        pendingDismiss.dismissView.setTranslationX(0);
                        // Every pending view gets back originalHeight, the height this collapse
                        // started from.
                        lp.height = originalHeight;
                        pendingDismiss.dismissView.setLayoutParams(lp);
                    }

                    // send a cancel event
                    long time = SystemClock.uptimeMillis();
                    // A synthetic cancel at (0, 0) goes to the RecyclerView so it drops any touch
                    // state left over from the gesture.
                    MotionEvent cancelEvent = MotionEvent.obtain(time, time,
                            MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    recyclerView.dispatchTouchEvent(cancelEvent);

                    // Cleared last so the next batch starts empty.
                    pendingDismissList.clear();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value runs from originalHeight down to 1.
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                dismissView.setLayoutParams(lp);
            }
        });

        pendingDismissList.add(new PendingDismissData(dismissPosition, dismissView));
        animator.start();
    }

}
