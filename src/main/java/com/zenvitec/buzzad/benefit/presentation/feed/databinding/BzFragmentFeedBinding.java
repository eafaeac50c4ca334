/*
 * Holds direct references to the views of the bz_fragment_feed layout so the feed screen can use
 * them without repeated lookups. inflate turns the layout into a view tree and passes it to bind,
 * which looks up every required child by id. bind builds the binding only when all ten views are
 * found; the first missing one ends the lookup with a NullPointerException naming that id. The
 * layout root must be a ConstraintLayout, because bind casts it and getRoot returns it with that
 * type.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButton;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedViewPager;
import com.zenvitec.buzzbanner.BuzzBannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class BzFragmentFeedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which ViewBinding requires so callers can add or
   * return the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuzzBannerView buzzBannerView;

  @NonNull
  public final AppBarLayout feedAppBarLayout;

  @NonNull
  public final CoordinatorLayout feedCoordinatorLayout;

  @NonNull
  public final RelativeLayout feedFirstHeaderLayout;

  @NonNull
  public final FrameLayout feedNotificationLayout;

  @NonNull
  public final RelativeLayout feedSecondHeaderLayout;

  @NonNull
  public final TabLayout feedTabLayout;

  @NonNull
  public final FeedViewPager feedViewPager;

  @NonNull
  public final OptInAndShowPopButton optInAndShowPopButton;

  @NonNull
  public final View paddingView;

  private BzFragmentFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzBannerView buzzBannerView, @NonNull AppBarLayout feedAppBarLayout,
      @NonNull CoordinatorLayout feedCoordinatorLayout,
      @NonNull RelativeLayout feedFirstHeaderLayout,
      @NonNull FrameLayout feedNotificationLayout,
      @NonNull RelativeLayout feedSecondHeaderLayout, @NonNull TabLayout feedTabLayout,
      @NonNull FeedViewPager feedViewPager,
      @NonNull OptInAndShowPopButton optInAndShowPopButton, @NonNull View paddingView) {
    this.rootView = rootView;
    this.buzzBannerView = buzzBannerView;
    this.feedAppBarLayout = feedAppBarLayout;
    this.feedCoordinatorLayout = feedCoordinatorLayout;
    this.feedFirstHeaderLayout = feedFirstHeaderLayout;
    this.feedNotificationLayout = feedNotificationLayout;
    this.feedSecondHeaderLayout = feedSecondHeaderLayout;
    this.feedTabLayout = feedTabLayout;
    this.feedViewPager = feedViewPager;
    this.optInAndShowPopButton = optInAndShowPopButton;
    this.paddingView = paddingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no LayoutParams to be
    // applied to, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams generated from it. Attaching is done
    // separately below, because inflating with attach set to true would return the parent instead
    // of the layout root that bind needs.
    View root = inflater.inflate(R.layout.bz_fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentFeedBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that failed to resolve.
    int id;
    // Each lookup below breaks out of this block on null, and reaching the end of the block means
    // every view was found. Lookups go in a fixed order, so when several views are missing only
    // the first one in this order is reported.
    missingId: {
      id = R.id.buzzBannerView;
      BuzzBannerView buzzBannerView = rootView.findViewById(id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.feedAppBarLayout;
      AppBarLayout feedAppBarLayout = rootView.findViewById(id);
      if (feedAppBarLayout == null) {
        break missingId;
      }

      id = R.id.feedCoordinatorLayout;
      CoordinatorLayout feedCoordinatorLayout = rootView.findViewById(id);
      if (feedCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.feedFirstHeaderLayout;
      RelativeLayout feedFirstHeaderLayout = rootView.findViewById(id);
      if (feedFirstHeaderLayout == null) {
        break missingId;
      }

      id = R.id.feedNotificationLayout;
      FrameLayout feedNotificationLayout = rootView.findViewById(id);
      if (feedNotificationLayout == null) {
        break missingId;
      }

      id = R.id.feedSecondHeaderLayout;
      RelativeLayout feedSecondHeaderLayout = rootView.findViewById(id);
      if (feedSecondHeaderLayout == null) {
        break missingId;
      }

      id = R.id.feedTabLayout;
      TabLayout feedTabLayout = rootView.findViewById(id);
      if (feedTabLayout == null) {
        break missingId;
      }

      id = R.id.feedViewPager;
      FeedViewPager feedViewPager = rootView.findViewById(id);
      if (feedViewPager == null) {
        break missingId;
      }

      id = R.id.optInAndShowPopButton;
      OptInAndShowPopButton optInAndShowPopButton = rootView.findViewById(id);
      if (optInAndShowPopButton == null) {
        break missingId;
      }

      id = R.id.paddingView;
      View paddingView = rootView.findViewById(id);
      if (paddingView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; the views were all found through
      // this root, so every field points into this one tree.
      return new BzFragmentFeedBinding((ConstraintLayout) rootView, buzzBannerView,
          feedAppBarLayout, feedCoordinatorLayout, feedFirstHeaderLayout, feedNotificationLayout,
          feedSecondHeaderLayout, feedTabLayout, feedViewPager, optInAndShowPopButton, paddingView);
    }
    // getResourceName gives the package:type/entry form, so a missing feedTabLayout, for instance,
    // is reported by its entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
