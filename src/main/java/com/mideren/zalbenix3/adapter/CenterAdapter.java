/*
 * Feeds a ViewPager with one page per ItemCenter. Each page is either a call panel showing a phone
 * number and its available hours, or an event image fetched in the background. instantiateItem
 * inflates the row layout, fills it from the item at that position, wires the page button and adds
 * the view to the pager. That same view object is the key that isViewFromObject matches and
 * destroyItem removes. The button's action follows the same image-path test as the layout: call
 * items start a call intent and event items open the common web view.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.PostCardAddModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.IMakeBitmapResultCallback;
import com.mideren.zalbenix3.support.MakeBitmapTask;
import com.mideren.zalbenix3.vo.ItemCenter;
import com.mideren.zalbenix30.NetworkException;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
import com.mideren.zalbenix30.support.Common;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CenterAdapter extends PagerAdapter {

    private final static String TAG = CenterAdapter.class.getSimpleName();

    /**
     * Read by position in instantiateItem; getCount treats a null list as zero pages.
     */
    private ArrayList<ItemCenter> items;
    private Activity activity = null;

    public CenterAdapter(Activity activity, ArrayList<ItemCenter> items) {
        this.activity = activity;
        this.items = items;
    }

    private ImageLoadingListener displayListener = new ImageDisplayListener();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The inflater is fetched from the container's context, using the service name returned by
        // EventMainDivInfModel.unscramble.
        LayoutInflater infater = (LayoutInflater) container.getContext().getSystemService(EventMainDivInfModel.unscramble(""));
        View view = infater.inflate(R.layout.layout_service_center_pager_row, null);

        final ImageView imageView = (ImageView) view.findViewById(R.id.ivEvent);
        final LinearLayout llCallBody = (LinearLayout) view.findViewById(R.id.llCallBody);
        final RelativeLayout rlBody1 = (RelativeLayout) view.findViewById(R.id.rlBody1);
        TextView tvCallNo = (TextView) view.findViewById(R.id.tvCallNo);
        TextView tvCallCanTime = (TextView) view.findViewById(R.id.tvCallCanTime);
        ImageButton button = (ImageButton) view.findViewById(R.id.ibViewPager);

        // position must lie within items, since get throws for an index outside the list.
        ItemCenter item = items.get(position);

        // This test decides the page type, and the click handler below repeats it so the button's
        // action always matches the layout shown.
        if (item.getImagePath().equals("")) { //이벤트 이미지가 없을 때.
            llCallBody.setVisibility(View.VISIBLE);
            tvCallNo.setText(item.getCallNo());
            tvCallCanTime.setText(item.getCallCanTime());
            // Runs after setText so that tvCallCanTime.length(), passed as the last argument,
            // counts this item's call-time text and not the view's earlier content.
            CommonUtility.setColoredText(tvCallCanTime, item.getCallCanTime(), CommonUtility.getColorCompat(activity, R.color.color_3C4852),
                    CommonUtility.getColorCompat(activity, R.color.color_878E94), true, 0, 12, 13, tvCallCanTime.length());

        } else { // 이벤트 이미지가 있을 때에만.
            llCallBody.setVisibility(View.GONE);
            String piFullPath = items.get(position).getImagePath();
            // A blank path, or one equal to the unmasked constant, hides the image block and
            // starts no download.
            if (TextUtils.isEmpty(piFullPath) || PostCardAddModel.unmaskString("").equals(piFullPath)) {
                rlBody1.setVisibility(View.GONE);
            } else {

                // The base URL and path are joined with nothing between them, so for a path of
                // ev/1.png the request is IMAGE_BASE_URL immediately followed by ev/1.png.
                String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(piFullPath).toString();

                // MakeBitmapTask runs the download off the caller's flow and hands the result to
                // onResult. A decoded bitmap fills the page; a null result tints the image view
                // black instead.
                MakeBitmapTask mt = new MakeBitmapTask(activity, new IMakeBitmapResultCallback() {
                    @Override
                    public void onResult(Bitmap bitmap) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    }
                });
                mt.execute(url);
            }
        }

        // A final copy of the item lets the anonymous listener read the item of this page.
        final ItemCenter codeItem = item;
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (codeItem.getImagePath().equals("")) {

                    // The action comes from a decoded string, and the URI is a decoded prefix
                    // followed by the item's call number. NEW_TASK is added before the activity is
                    // started.
                    Intent callIntent = new Intent(NetworkException.decodeXorString(""), Uri.parse(new StringBuilder().insert(0, NetworkConstant.decode("")).append(codeItem.getCallNo()).toString()));
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(callIntent);
                } else {
                    // The web view URL is built from the base host, Common.CB, page number 60010,
                    // Common.PAGE_SUFFIX, a decoded separator and the event number. The two
                    // further extras carry the event name and the detail image URL, built on
                    // IMAGE_BASE_URL.
                    Intent intent = new Intent("com.mideren.zalbenix3.action.ZALBENIX_COMMON_WEBVIEW");
                    intent.putExtra("wvTitle", activity.getResources().getString(R.string.cb_event_title));
                    intent.putExtra("wvLoadUrl",
                            new StringBuilder().insert(0, "https://mob.paycard.example").append(Common.CB).append(60010)
                                    .append(Common.PAGE_SUFFIX).append(NetworkException.decodeXorString("")).append(codeItem.getEventNo()).toString());
                    intent.putExtra("", codeItem.getEventName());
                    intent.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(codeItem.getDetailImagePath()).toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);

                }
            }
        });

        ((ViewPager) container).addView(view);
        // Returning the inflated view makes it the page key; isViewFromObject and destroyItem both
        // rely on receiving this exact object back.
        return view;
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        else
            return items.size();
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
     * Fades an image in only the first time each URI finishes loading, and records the URI so
     * later loads show without animation. The synchronized list keeps the contains and add calls
     * on the list from interleaving when callbacks arrive on different threads.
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
