/*
 * Feeds a ViewPager with promotion banners, one page per EventMainPrmnInf. Each banner is either a
 * bundled placeholder or an image downloaded in the background from IMAGE_BASE_URL plus the item's
 * promotion description. Every page button shares this adapter as its click listener and carries
 * its item as the view tag, so onClick reads the tapped page's item from the tag. Depending on the
 * item's image URL, a click shows an event-ended toast or opens the common web view with the event
 * URL and promotion details.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.support.IMakeBitmapResultCallback;
import com.mideren.zalbenix3.support.MakeBitmapTask;
import com.mideren.zalbenix3.vo.api.UserInfoData;
import com.mideren.zalbenix30.support.Common;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class EventPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private final static String TAG = EventPagerAdapter.class.getSimpleName();

    /**
     * The constructor replaces this list with its argument; getCount treats a null list as zero
     * pages.
     */
    private List<EventMainPrmnInf> items = new ArrayList<>();
    /**
     * Overwritten on every instantiateItem call. Because the pager also creates neighbouring
     * pages, this holds the most recently created page, not the visible one.
     */
    private EventMainPrmnInf currentItem;

    private String webBaseUrl = new StringBuilder().insert(0, "https://mob.paycard.example").append(Common.CB).append(60010).append(Common.PAGE_SUFFIX)
            .toString();
    private Activity activity = null;

    public EventPagerAdapter(Activity activity, List<EventMainPrmnInf> items) {
        this.activity = activity;
        this.items = items;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        currentItem = items.get(position);

        // The inflater is looked up under the service name returned by
        // UserInfoData.decodeXorString.
        LayoutInflater infater = (LayoutInflater) container.getContext().getSystemService(UserInfoData.decodeXorString(""));
        View view = infater.inflate(R.layout.layout_event_pager_row, null);

        ImageButton btn = (ImageButton) view.findViewById(R.id.ibBtn);
        final ImageView bannerView = (ImageView) view.findViewById(R.id.ivBanner);
        btn.setOnClickListener(this);
        // each page's button carries its own item
        btn.setTag(currentItem);

        // The promotion description serves as the banner image path.
        String url = currentItem.getPromotionDesc();

        // A blank path, or one equal to the decoded constant, shows the bundled banner and starts
        // no download.
        if (TextUtils.isEmpty(url) || com.mideren.zalbenix30.entity.UserInfoData.decodeString("").equals(url)) {
            bannerView.setImageResource(R.drawable.zalbenix_cardchange_popup_img); // 이벤트 배너 이미지
        } else {

            // The path is appended directly after IMAGE_BASE_URL with no separator added.
            final String piFullPath = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(url).toString();

            // Only a non-null bitmap replaces the banner; the view otherwise keeps what it already
            // showed.
            MakeBitmapTask mt = new MakeBitmapTask(activity, new IMakeBitmapResultCallback() {

                @Override
                public void onResult(Bitmap bitmap) {

                    if (bitmap != null) {
                        if (bitmap != null) {
                            bannerView.setImageBitmap(bitmap);
                        } else {
                            bannerView.setImageResource(R.drawable.zalbenix_cardchange_popup_img);
                        }
                    }
                }
            });
            mt.execute(piFullPath);

        }

        ((ViewPager) container).addView(view);
        // The returned view is the page key that isViewFromObject and destroyItem compare against.
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the page button is handled; clicks on any other view id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.ibBtn:
                EventMainPrmnInf item = (EventMainPrmnInf) v.getTag();
                // The image URL is the test, but the banner comes from the promotion description,
                // so a page can show an image and still report the event as ended.
                if (item.getImageUrl().equals("")) {
                    Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.mideren.zalbenix3.action.ZALBENIX_COMMON_WEBVIEW");
                    intent.putExtra("wvTitle", activity.getResources().getString(R.string.cb_event_title));
                    // The load URL is EVENT_URL followed directly by the category; for category 7
                    // it is EVENT_URL then 7.
                    intent.putExtra("wvLoadUrl", new StringBuilder().insert(0, CommonConstant.EVENT_URL).append(item.getCategory()).toString());
                    // The promotion code and the full banner URL travel as extras, the latter
                    // built the same way as the download URL.
                    intent.putExtra("", item.getPromotionCode());
                    intent.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(item.getPromotionDesc()).toString());
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because the key object is the page view itself.
        return arg0 == ((View) arg1);
    }

    /**
     * Animates each URI's first completed load with a 500 ms fade and records the URI in a
     * synchronized list so later loads skip the animation.
     */
    private class ImageDisplayListener extends SimpleImageLoadingListener {

        List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }
    }

}
