/*
 * Animates list items as they scroll into view, acting as an AbsListView scroll listener that
 * forwards every callback to an optional second listener. onScroll passes the visible range to
 * animateVisibleItems, which compares it with the range from the previous call and animates rows
 * newly exposed at the top (direction -1) or bottom (direction 1). Whether a row animates depends
 * on the scrolling flag from onScrollStateChanged or setScrolling, plus the onlyOnce,
 * onlyWhenFling and velocity-limit settings. Each animation is configured by the current
 * JazzyEffect, chosen with setEffectType from the EFFECT_ constants.
 */
package com.mideren.zalbenix3.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.support.effect.CardsEffect;
import com.mideren.zalbenix3.support.effect.CurlEffect;
import com.mideren.zalbenix3.support.effect.FadeEffect;
import com.mideren.zalbenix3.support.effect.FanEffect;
import com.mideren.zalbenix3.support.effect.FlipEffect;
import com.mideren.zalbenix3.support.effect.FlyEffect;
import com.mideren.zalbenix3.support.effect.GrowEffect;
import com.mideren.zalbenix3.support.effect.HelixEffect;
import com.mideren.zalbenix3.support.effect.ReverseFlyEffect;
import com.mideren.zalbenix3.support.effect.SlideInEffect;
import com.mideren.zalbenix3.support.effect.StandardEffect;
import com.mideren.zalbenix3.support.effect.TiltEffect;
import com.mideren.zalbenix3.support.effect.TwirlEffect;
import com.mideren.zalbenix3.support.effect.WaveEffect;
import com.mideren.zalbenix3.support.effect.ZipperEffect;

import java.util.HashSet;

public class JazzyHelper implements AbsListView.OnScrollListener {
	/**
	 * -1 until the first animateVisibleItems call; while either is -1, that call only records the
	 * range and animates nothing.
	 */
	private int firstVisible = -1;
	private int lastVisible = -1;
	private JazzyEffect effect = null;
	private boolean scrolling = false;
	private boolean onlyOnce;
	private boolean onlyWhenFling;
	private boolean animateChildren;
	/**
	 * State for updateScrollSpeed; scrollVelocity counts changes of the first visible position per
	 * second.
	 */
	private int lastScrollPosition = 0;
	private long lastScrollTime = 0;
	private double scrollVelocity = 0;
	private AbsListView.OnScrollListener scrollListener;

	private int velocityLimit = 0;

	/**
	 * Positions already animated, checked only when onlyOnce is set; nothing in this class removes
	 * entries.
	 */
	private final HashSet<Integer> animatedPositions;
	/*---------------------------
    	Effects supported
    ---------------------------*/
	public static final int EFFECT_GROW = 1;
	public static final int EFFECT_STANDARD = 0;
	public static final int EFFECT_CARDS = 2;
	public static final int EFFECT_CURL = 3;
	public static final int EFFECT_WAVE = 4;
	public static final int EFFECT_FLIP = 5;
	public static final int EFFECT_FLY = 6;
	public static final int EFFECT_REVERSE_FLY = 7;
	public static final int EFFECT_HELIX = 8;
	public static final int EFFECT_FAN = 9;
	public static final int EFFECT_TILT = 10;
	public static final int EFFECT_ZIPPER = 11;
	public static final int EFFECT_FADE = 12;
	public static final int EFFECT_TWIRL = 13;
	public static final int EFFECT_SLIDE_IN = 14;

	public static final int MODE_NONE = 0;

	public static final int NO_POSITION = 0;
	public static final int MAX_ALPHA = 255;
	public static final int ANIMATION_DURATION = 200; //ms

	public JazzyHelper() {
		// Without attributes, the effect stays 8 (EFFECT_HELIX) and the velocity limit stays 0,
		// which turns the limit off.
		this(null, null);
	}

	public JazzyHelper(Context context, AttributeSet attrs) {
		int effect = 8;
		int velocityLimit = 0;
		animatedPositions = new HashSet<Integer>();

		if (context != null && attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.JazzyListView);
			// With attributes, the effect default becomes 0 (EFFECT_STANDARD); values are read by
			// index into the JazzyListView styleable.
			effect = ta.getInteger(
					0,
					0);
			velocityLimit = ta.getInteger(
					1,
					0);
			onlyOnce = ta.getBoolean(3,
					false);
			onlyWhenFling = ta.getBoolean(1,
					false);
			animateChildren = ta.getBoolean(4,
					false);

			// Released after reading; the TypedArray must not be used once recycled.
			ta.recycle();
		}
		setEffectType(effect);
		setVelocityLimit(velocityLimit);
	}

	private boolean flinging;

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
							   int visibleItemCount, int totalItemCount) {

		// Animation runs before forwarding, so the extra listener is called after new rows have
		// started animating.
		animateVisibleItems((ViewGroup) view, firstVisibleItem, visibleItemCount,
				totalItemCount);

		dispatchOnScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	public void setFlinging(boolean flinging) {
		this.flinging = flinging;
	}

	/**
	 * Runs only with a positive velocityLimit and a changed first position. Velocity is 1000
	 * divided by the milliseconds since the last change, e.g. a change 50 ms after the previous
	 * one gives 20. In the diff < 1 branch, the new value is held within 90% to 110% of the
	 * previous one.
	 */
	private void updateScrollSpeed(int position, int totalItemCount) {
		if (velocityLimit > 0 && lastScrollPosition != position) {
			long time = System.currentTimeMillis();

			long diff = time - lastScrollTime;

			if (diff < 1) {
				double newVelocity = (1.0 / diff) * 1000;

				if (newVelocity < 0.9f * scrollVelocity) {
					scrollVelocity = 0.9f * scrollVelocity;
				} else if (newVelocity > 1.1f * scrollVelocity) {
					scrollVelocity = 1.1f * scrollVelocity;
				} else {
					scrollVelocity = newVelocity;
				}
			} else {
				scrollVelocity = (1.0 / diff) * 1000;
			}

			lastScrollPosition = position;
			lastScrollTime = time;
		}
	}

	public final void animateVisibleItems(ViewGroup listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		boolean haveChildrenChanged = firstVisible != -1 && lastVisible != -1;

		// E.g. first item 10 with 6 visible gives last item 15.
		int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

		if (scrolling && haveChildrenChanged) {
			updateScrollSpeed(firstVisibleItem, totalItemCount);

			// Animate along the top
			for (int i = 0; firstVisibleItem + i < firstVisible; i++) {
				// Child index i matches position firstVisibleItem + i; e.g. previous range 10–15
				// and current 8–13 animate positions 8 and 9 at child indexes 0 and 1.
				View v = listView.getChildAt(i);
				animateItemIfNeeded(v, firstVisibleItem + i, -1);
			}

			// Animate along the bottom
			for (int j = 0, index = lastVisibleItem; lastVisibleItem - j > lastVisible; j++, index--) {
				// Walks up from the last visible item; e.g. previous range 10–15 and current 12–17
				// animate positions 17 and 16 at child indexes 5 and 4.
				View v = listView.getChildAt(index - firstVisibleItem);
				animateItemIfNeeded(v, lastVisibleItem - j, 1);
			}

		} else if (!haveChildrenChanged) {
			// First call with no earlier range: nothing animates, and the positions this loop
			// covers are marked as already animated, whatever the scroll state.
			for (int i = firstVisibleItem; i < visibleItemCount; i++) {
				animatedPositions.add(i);
			}
		}

		// Stored on every call, so the next call compares against this range even when nothing was
		// animated.
		firstVisible = firstVisibleItem;
		lastVisible = lastVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fling sets flinging but keeps scrolling as the preceding touch scroll left it; only idle
		// clears both.
		switch (scrollState) {
			case SCROLL_STATE_IDLE:
				scrolling = false;
				flinging = false;
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				scrolling = true;
				flinging = false;
				break;
			case SCROLL_STATE_FLING:
				flinging = true;
				break;
		}

		dispatchOnScrollStateChanged(view, scrollState);
	}

	private void animateItemIfNeeded(View v, int position, int scrollDirection) {
		// Nothing animates unless scrolling is set. The checks run in order: under onlyOnce an
		// already animated position is skipped, under onlyWhenFling a row is skipped when not
		// flinging, and a measured velocity above a positive velocityLimit also skips it, e.g.
		// limit 30 with velocity 40.
		if (scrolling) {
			//If only once && has been animated
			if (onlyOnce && animatedPositions.contains(position)) {
				return;
			} else if (onlyWhenFling && !flinging) {
				return;
			} else if (velocityLimit > 0 && velocityLimit < scrollVelocity) {
				return;
			} else {
				if (animateChildren) {
					// With animateChildren, the row must be a ViewGroup or the cast throws; its
					// direct children animate instead of the row.
					ViewGroup vg = (ViewGroup) v;

					for (int i = 0; i < vg.getChildCount(); i++) {
						View vChild = vg.getChildAt(i);
						startAnimation(vChild, position, scrollDirection);
					}
				} else {
					startAnimation(v, position, scrollDirection);
				}

				// Recorded even when onlyOnce is off, so turning it on later also skips these
				// positions.
				animatedPositions.add(position);
			}
		}
	}

	/**
	 * Sets the jazzy effect you wish to use
	 *
	 * @param mode
	 *             one of the EFFECT_ constants of this class; other values
	 *             leave the current effect unchanged
	 */
	public void setEffectType(int mode) {
		switch (mode) {
			case EFFECT_CARDS:
				setEffect(new CardsEffect());
				break;
			case EFFECT_CURL:
				setEffect(new CurlEffect());
				break;
			case EFFECT_GROW:
				setEffect(new GrowEffect());
				break;
			case EFFECT_WAVE:
				setEffect(new WaveEffect());
				break;
			case EFFECT_STANDARD:
				setEffect(new StandardEffect());
				break;
			case EFFECT_FLIP:
				setEffect(new FlipEffect());
				break;
			case EFFECT_FLY:
				setEffect(new FlyEffect());
				break;
			case EFFECT_REVERSE_FLY:
				setEffect(new ReverseFlyEffect());
				break;
			case EFFECT_FAN:
				setEffect(new FanEffect());
				break;
			case EFFECT_HELIX:
				setEffect(new HelixEffect());
				break;
			case EFFECT_TILT:
				setEffect(new TiltEffect());
				break;
			case EFFECT_ZIPPER:
				setEffect(new ZipperEffect());
				break;
			case EFFECT_FADE:
				setEffect(new FadeEffect());
				break;
			case EFFECT_TWIRL:
				setEffect(new TwirlEffect());
				break;
			case EFFECT_SLIDE_IN:
				setEffect(new SlideInEffect());
				break;
		}
	}

	/**
	 * Must be non-null before any row animates, since startAnimation calls it without a check.
	 */
	public void setEffect(JazzyEffect effect) {
		this.effect = effect;
	}

	public void setOnlyWhenFling(boolean onlyWhenFling) {
		this.onlyWhenFling = onlyWhenFling;
	}

	public void setAnimateChildren(boolean animateChildren) {
		this.animateChildren = animateChildren;
	}

	/**
	 * Lets callers without AbsListView scroll states, such as JazzyRecyclerViewScrollListener,
	 * drive the scrolling gate directly.
	 */
	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	private void startAnimation(View v, int position, int scrollDirection) {
		if (v == null) {
			return;
		}
		// Each animation takes ANIMATION_DURATION (200 ms) with accelerate-decelerate easing; the
		// effect sets what the animator changes.
		ViewPropertyAnimator animator = v.animate().setDuration(ANIMATION_DURATION)
				.setInterpolator(new AccelerateDecelerateInterpolator());

		// Any positive direction becomes 1; zero or negative becomes -1.
		int scrollDir = (scrollDirection > 0) ? 1 : -1;

		effect.initView(v, position, scrollDir);
		effect.setupAnimation(v, position, scrollDir, animator);
		animator.start();
	}

	private void dispatchOnScroll(AbsListView view, int firstVisibleItem,
								  int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	private void dispatchOnScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Sets a listener that receives the scroll callbacks forwarded by this helper
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setVelocityLimit(int velocity) {
		// Zero or less disables both velocity tracking in updateScrollSpeed and the velocity skip
		// in animateItemIfNeeded.
		velocityLimit = velocity;
	}

	/**
	 * Only animate each item once when scrolling
	 */
	public void setOnlyOnce(boolean onlyOnce) {
		this.onlyOnce = onlyOnce;
	}
}
