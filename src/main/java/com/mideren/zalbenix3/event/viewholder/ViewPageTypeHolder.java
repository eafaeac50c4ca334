/*
 * Shows a horizontally rolling promotion banner as one row of a RecyclerView. The holder inflates
 * the row, builds a RollPagerAdapter from the bound RecyclerData items, and keeps a circle
 * indicator in step with the selected page. When there is more than one promotion, a
 * java.util.Timer advances the ViewPager by one page every four seconds and posts each step back
 * to the UI thread through the owning Activity. The timer is stopped on attach and whenever the
 * hosting ActivityEvent fires its callback. Tapping a banner either shows an event-ended toast or
 * opens the promotion in ActivityEventWebView or through an external intent, depending on the
 * promotion's fields.
 */
package com.mideren.zalbenix3.event.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.event.EventCallbackListener;
import com.mideren.zalbenix3.event.RollCircleAnimationIndicator;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.ChipDataModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogDismisser;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.cashbeewear.packet.NetworkMessage;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPageTypeHolder extends BaseViewHolder<RecyclerData> {

    private static final String TAG = "ViewPageTypeHolder";

    /**
     * Inflates event_row_banner_type without attaching it to the parent, because the RecyclerView
     * attaches rows itself, then wraps it in a new holder for the given Activity.
     */
    public static ViewPageTypeHolder create(ViewGroup viewGroup, Activity activity) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.event_row_banner_type, viewGroup, false);

        return new ViewPageTypeHolder(view, activity);
    }

    /**
     * Created on the first bind only, so later binds of this holder keep the item list from that
     * first bind.
     */
    private RollPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private RollCircleAnimationIndicator indicator;

    /**
     * Serves as the adapter's context and as the way to hop from the timer thread back to the UI
     * thread.
     */
    private Activity activity = null;

    /**
     * Non-null only while auto-rolling is scheduled; stopTimer cancels it and resets it to null so
     * startTimer can create a fresh one.
     */
    private Timer timer;
    /**
     * Replaced on every bind that has more than one promotion, because a TimerTask that belonged
     * to a cancelled timer cannot be scheduled again.
     */
    private TimerTask timerTask;

    @Override
    public void bind(RecyclerData data, Context context, int adapterPosition) {
        if(pagerAdapter == null) {
            pagerAdapter = new RollPagerAdapter(activity, data.getItems());
            viewPager.setAdapter(pagerAdapter);
            indicator.setItemMargin(7);
            indicator.setAnimDuration(300);

            // Gets the real promotion count rather than the adapter's Integer.MAX_VALUE, so the
            // indicator draws one dot per promotion.
            indicator.setup(pagerAdapter.getRealCount(), R.drawable.zalbenix_event_pageindicator_nor, R.drawable.zalbenix_event_pageindicator_select, 5, 5, 5);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Forwards the raw pager position, which keeps growing as the pager rolls forward.
                indicator.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // A single promotion never auto-rolls because there is no other page to advance to.
        if (pagerAdapter.getRealCount() > 1) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer callbacks run on the timer's background thread, but the ViewPager may
                    // only be changed on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Moving to current + 1 does not run out of pages, since getCount is
                            // Integer.MAX_VALUE and the adapter wraps positions by modulo.
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    });
                }
            };

            // Cancelling first keeps a rebound holder from running two timers, and leaves timer
            // null so startTimer will schedule the new task.
            stopTimer();
            startTimer();
        }

    }

    public ViewPageTypeHolder(View itemView, Activity activity) {
        super(itemView);
        CLog.d(MchtFeeInfListModel.xorDecode(""));
        this.activity = activity;

        // Lets the hosting activity stop this banner's auto-roll from outside the holder; the cast
        // below requires the activity to be an ActivityEvent, otherwise it throws
        // ClassCastException.
        EventCallbackListener callback = new EventCallbackListener() {
            @Override
            public void onCallback() {
                stopTimer();
            }
        };
        ((ActivityEvent)this.activity).setCallbackListener(callback);

        viewPager = (ViewPager) itemView.findViewById(R.id.viewPager1);
        indicator = (RollCircleAnimationIndicator) itemView.findViewById(R.id.rollCircleAnimIndicator);

    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer(){
        // Schedules only when no timer is active and the current task has not yet run; a task that
        // has already run reports a non-zero scheduled execution time.
        if (timer == null && timerTask.scheduledExecutionTime() == 0) {
            timer = new Timer();
            // The first page advance happens after 4000 ms, then one every 4000 ms.
            timer.schedule(timerTask, 4000L, 4000L);
        }
    }

    @Override
    public void onAttach() {
        // Attaching the row stops auto-rolling; only a later bind schedules a new timer.
        this.stopTimer();
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void onEmpty() {
    }

    /**
     * ROLLING PAGER ADAPTER
     */
    private class RollPagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;
        private Context context;
        private List<EventMainPrmnInf> promotions;
        /**
         * Number of real promotions, fixed at construction and used as the modulus for every page
         * position.
         */
        private int count;
        private String baseUrl = "https://mobile.example" + Common.URL_PATH_PREFIX + 60010 + Common.URL_PATH_SUFFIX;
        private Activity activity = null;

        public RollPagerAdapter(Context context, List<EventMainPrmnInf> promotions) {
            this.context = context;
            // The context passed in must be an Activity, because this cast is what startActivity
            // and Glide use.
            this.activity = (Activity) this.context;
            inflater = LayoutInflater.from(context);
            count = promotions.size();
            this.promotions = promotions;
        }

        // Very large count so the pager can keep rolling forward; items wrap around by position % count
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        public int getRealCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the inflated page view itself as the key
            // object.
            return view == object;
        }

        @Override
        public void startUpdate(ViewGroup container) {

        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Maps the virtual position onto the list; for example, with 3 promotions, position 7
            // shows item 1. count must be non-zero, or this modulo throws ArithmeticException.
            final int posi = position % count;

            View view = inflater.inflate(R.layout.event_layout_banner, null);
            final EventMainPrmnInf promotion = promotions.get(posi);

            // A null entry yields a page view that is never added to the container.
            if (promotion != null) {
                ImageButton ibBtn = (ImageButton) view.findViewById(R.id.ibBtn);

                ibBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An image URL matching this value is treated as an ended event: a toast
                        // is shown, and nothing is logged or opened.
                        if(promotion.getImageUrl().equals(""))
                        {
                            Toast.makeText(context, context.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Logged before any navigation, with the promotion category appended to
                        // the event name.
                        CommonFAnalytics.logEvent(activity, DialogDismisser.xorString("") + promotion.getCategory());

                        // This branch loads CommonConstant.EVENT_URL plus the category; the other
                        // branches use the promotion's remark as the target URL.
                        if (promotion.getDetail().equals("") || promotion.getDetail().equals(""))
                        {
                            Intent intent = new Intent(activity, ActivityEventWebView.class);
                            intent.putExtra("inaotUrlDvCd", "");
                            intent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + promotion.getCategory()); //요청 URL
                            intent.putExtra("", promotion.getPromotionCode());
                            intent.putExtra("", CommonConstant.IMAGE_BASE_URL + promotion.getPromotionDesc());
                            intent.putExtra("wvType", ChipDataModel.decodeString("")); //Webview Type
                            intent.putExtra("", promotion.getCategory());

                            activity.startActivity(intent);
                        }
                        else
                        {
                            if(promotion.getNotice().equals(""))
                            {
                                Intent intent = new Intent(activity, ActivityEventWebView.class);
                                // Passes the notice value itself as the URL division code, whereas
                                // the first branch passes a fixed value.
                                intent.putExtra("inaotUrlDvCd", promotion.getNotice());
                                intent.putExtra("wvLoadUrl", promotion.getRemark()); //요청 URL
                                intent.putExtra("", promotion.getPromotionCode());
                                intent.putExtra("", CommonConstant.IMAGE_BASE_URL + promotion.getPromotionDesc());
                                intent.putExtra("wvType", DialogDismisser.xorString("")); //Webview Type
                                intent.putExtra("", promotion.getCategory());

                                activity.startActivity(intent);
                            }
                            else
                            {
                                if(promotion.getNotice().equals(""))
                                {
                                    // Opens the remark URL outside the app, using an intent built
                                    // from an action string and the parsed Uri.
                                    Uri webpage = Uri.parse(promotion.getRemark());
                                    Intent myIntent = new Intent(ChipDataModel.decodeString(""), webpage);
                                    activity.startActivity(myIntent);
                                }
                            }
                        }
                    }
                });

                ImageView ivBanner = (ImageView) view.findViewById(R.id.ivBanner);
                String evntMainImpgUrl = promotion.getPromotionDesc();

                // The banner image is loaded only when the description is non-empty and differs
                // from the value returned by NetworkMessage.xorDecode; otherwise the ImageView
                // keeps its layout default.
                if(!TextUtils.isEmpty(evntMainImpgUrl) && !evntMainImpgUrl.equals(NetworkMessage.xorDecode("")))
                {
                    evntMainImpgUrl = "" + CommonConstant.IMAGE_BASE_URL + evntMainImpgUrl;
                    // The relative path is prefixed with IMAGE_BASE_URL. DiskCacheStrategy.ALL
                    // keeps both the source and the resized image on disk, so pages that are
                    // created again avoid refetching.
                    Glide.with(activity).load(evntMainImpgUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(ivBanner);
                }
                container.addView(view);
            }
            return view;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed as the pager moves away, so only pages near the current one exist
            // at any time.
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no pager state, so a recreated pager starts from its initial
            // page.
            return null;
        }
    }
}
