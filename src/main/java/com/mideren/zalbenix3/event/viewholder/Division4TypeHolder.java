/*
 * Shows up to four event promotions in one list row, each slot with a content image, a title
 * strip, a point label, a days-left badge and an end overlay. bind stores the row's event list and
 * posts a message to handler, whose callback runs updateViews on the handler's looper after bind
 * returns. updateViews maps list indexes 0 to 3 onto the four widget groups, fills them and may
 * attach this holder as an image's click listener. onClick reads the same events list by slot
 * index to log an analytics event and open a web view or an external intent, and create inflates
 * the row layout and builds the holder.
 */
package com.mideren.zalbenix3.event.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.giftcard.GiftCardHistory;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Holder for a row layout with four event slots; it is its own click listener, so one onClick
 * switch on view id serves all four content images.
 */
public class Division4TypeHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    private static final String TAG = "Division4TypeHolder";

    /**
     * Activity that shows toasts, starts intents and scopes Glide loads; it comes in through
     * create and the constructor.
     */
    private Activity activity;

    private ActivityEvent activityEvent;

    private ZalbenixApplication application;

    /**
     * Fades an image in the first time each URI finishes loading; see ImageDisplayListener below.
     */
    private ImageLoadingListener imageListener = new ImageDisplayListener();

    private String baseUrl = new StringBuilder().insert(0, "https://mobile.example").append(Common.URL_PATH).append(60010).append(Common.URL_SUFFIX).toString();

    /**
     * Event list of the current row, replaced on every bind; index i feeds slot i+1 (slot One for
     * index 0), and only indexes 0 to 3 have widgets.
     */
    private List<EventMainPrmnInf> events = new ArrayList<EventMainPrmnInf>();

    /**
     * Row position taken from RecyclerData in bind.
     */
    private int itemCount;

    private int pageNo = 1;

    /**
     * Widgets of slot One; the Two, Three and Four groups below follow the same layout, one group
     * per index 0 to 3 of events.
     */
    private ImageView contentImageOne;
    private RelativeLayout dayLayoutOne;
    private RelativeLayout eventEndLayoutOne;
    private TextView dayTextOne;
    private TextView titleOne;
    private TextView pointOne;
    private RelativeLayout titleLayoutOne;

    private ImageView contentImageTwo;
    private RelativeLayout dayLayoutTwo;
    private RelativeLayout eventEndLayoutTwo;
    private TextView dayTextTwo;
    private TextView titleTwo;
    private TextView pointTwo;
    private RelativeLayout titleLayoutTwo;

    private ImageView contentImageThree;
    private RelativeLayout dayLayoutThree;
    private RelativeLayout eventEndLayoutThree;
    private TextView dayTextThree;
    private TextView titleThree;
    private TextView pointThree;
    private RelativeLayout titleLayoutThree;

    private ImageView contentImageFour;
    private RelativeLayout dayLayoutFour;
    private RelativeLayout eventEndLayoutFour;
    private TextView dayTextFour;
    private TextView titleFour;
    private TextView pointFour;
    private RelativeLayout titleLayoutFour;

    /**
     * Per-slot buttons; updateViews hides them whenever an event has a promotion type, and onClick
     * has no case for their ids.
     */
    private ImageButton buttonOne;
    private ImageButton buttonTwo;
    private ImageButton buttonThree;
    private ImageButton buttonFour;

    /**
     * Date labels, hidden in the constructor and not touched again in this class.
     */
    private TextView dateOne;
    private TextView dateTwo;
    private TextView dateThree;
    private TextView dateFour;

    /**
     * Message code for a refresh; as a final int set from a constant it is a constant expression,
     * which the switch in handler needs for its case label.
     */
    private final int refreshWhat = 100;

    /**
     * Built with only a callback, so it binds to the looper of the thread that creates the holder;
     * messages sent from bind are handled there after bind has returned.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case refreshWhat:
                    updateViews();
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing by
            // default.
            return false;
        }
    });

    /**
     * Each case runs the same flow for one slot index: refuse with a toast when the event's image
     * url matches a fixed literal, log the category to analytics, then pick a destination from the
     * detail and notice fields. It needs events to hold an entry at that index; updateViews
     * attaches this listener only for images whose index exists in the list and whose promotion
     * type is set and does not match its literal.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivOneContent:
                // Returning here skips the analytics log as well as any navigation.
                if(events.get(0).getImageUrl().equals("")) {
                    Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The analytics event name is a decoded prefix followed by the event category.
                CommonFAnalytics.logEvent(activity, GiftCardHistory.decode("") + events.get(0).getCategory());
                // This branch builds the web view address from EVENT_URL plus the category instead
                // of using the event's remark.
                if(events.get(0).getDetail().equals("") || events.get(0).getDetail().equals("")) {
                    Intent webViewIntent = new Intent(activity, ActivityEventWebView.class);
                    webViewIntent.putExtra("inaotUrlDvCd", "");
                    webViewIntent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + events.get(0).getCategory());
                    webViewIntent.putExtra("", events.get(0).getPromotionCode());
                    webViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc());
                    webViewIntent.putExtra("wvType", CouponItem.decodeString(""));
                    webViewIntent.putExtra("", events.get(0).getCategory());
                    activity.startActivity(webViewIntent);
                } else {
                    if (events.get(0).getNotice().equals("")) {
                        Intent webViewIntent = new Intent(activity, ActivityEventWebView.class);
                        webViewIntent.putExtra("inaotUrlDvCd", events.get(0).getNotice());
                        webViewIntent.putExtra("wvLoadUrl", events.get(0).getRemark());
                        webViewIntent.putExtra("", events.get(0).getPromotionCode());
                        webViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc());
                        webViewIntent.putExtra("wvType", GiftCardHistory.decode(""));
                        webViewIntent.putExtra("", events.get(0).getCategory());
                        activity.startActivity(webViewIntent);
                    } else if (events.get(0).getNotice().equals("")) {
                        // The remark is parsed as a Uri and handed to the system with an action
                        // decoded from a literal, so whichever app handles that action and Uri
                        // opens it.
                        Uri uri = Uri.parse(events.get(0).getRemark());
                        Intent intent = new Intent(CouponItem.decodeString(""), uri);
                        activity.startActivity(intent);
                    }
                }
                break;
            // Same flow as the first case, for index 1.
            case R.id.ivTwoContent:
                if(events.get(1).getImageUrl().equals("")) {
                    Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                    return;
                }
                CommonFAnalytics.logEvent(activity, GiftCardHistory.decode("") + events.get(1).getCategory());
                if(events.get(1).getDetail().equals("") || events.get(1).getDetail().equals("")) {
                    Intent webViewIntent = new Intent(activity, ActivityEventWebView.class);
                    webViewIntent.putExtra("inaotUrlDvCd", "");
                    webViewIntent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + events.get(1).getCategory());
                    webViewIntent.putExtra("", events.get(1).getPromotionCode());
                    webViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(1).getPromotionDesc());
                    webViewIntent.putExtra("wvType", CouponItem.decodeString(""));
                    webViewIntent.putExtra("", events.get(1).getCategory());
                    activity.startActivity(webViewIntent);
                } else {
                    if (events.get(1).getNotice().equals("")) {
                        Intent webViewIntent = new Intent(activity, ActivityEventWebView.class);
                        webViewIntent.putExtra("inaotUrlDvCd", events.get(1).getNotice());
                        webViewIntent.putExtra("wvLoadUrl", events.get(1).getRemark());
                        webViewIntent.putExtra("", events.get(1).getPromotionCode());
                        webViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(1).getPromotionDesc());
                        webViewIntent.putExtra("wvType", GiftCardHistory.decode(""));
                        webViewIntent.putExtra("", events.get(1).getCategory());
                        activity.startActivity(webViewIntent);
                    } else if (events.get(1).getNotice().equals("")) {
                        Uri uri = Uri.parse(events.get(1).getRemark());
                        Intent intent = new Intent(CouponItem.decodeString(""), uri);
                        activity.startActivity(intent);
                    }
                }
                break;
            // Same flow as the first case, for index 2.
            case R.id.ivThreeContent:
                if(events.get(2).getImageUrl().equals("")) {
                    Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                    return;
                }
                CommonFAnalytics.logEvent(activity, GiftCardHistory.decode("") + events.get(2).getCategory());
                if(events.get(2).getDetail().equals("") || events.get(2).getDetail().equals("")) {
                    Intent webViewIntent = new Intent(activity, ActivityEventWebView.class);
                    webViewIntent.putExtra("inaotUrlDvCd", "");
                    webViewIntent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + events.get(2).getCategory());
                    webViewIntent.putExtra("", events.get(2).getPromotionCode());
                    webViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(2).getPromotionDesc());
                    webViewIntent.putExtra("wvType", CouponItem.decodeString(""));
                    webViewIntent.putExtra("", events.get(2).getCategory());
                    activity.startActivity(webViewIntent);
                } else {
                    if (events.get(2).getNotice().equals("")) {
                        Intent webViewIntent = new Intent(activity, ActivityEventWebView.class);
                        webViewIntent.putExtra("inaotUrlDvCd", events.get(2).getNotice());
                        webViewIntent.putExtra("wvLoadUrl", events.get(2).getRemark());
                        webViewIntent.putExtra("", events.get(2).getPromotionCode());
                        webViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(2).getPromotionDesc());
                        webViewIntent.putExtra("wvType", GiftCardHistory.decode(""));
                        webViewIntent.putExtra("", events.get(2).getCategory());
                        activity.startActivity(webViewIntent);
                    } else if (events.get(2).getNotice().equals("")) {
                        Uri uri = Uri.parse(events.get(2).getRemark());
                        Intent intent = new Intent(CouponItem.decodeString(""), uri);
                        activity.startActivity(intent);
                    }
                }
                break;
            // Same flow as the first case, for index 3.
            case R.id.ivFourContent:
                if(events.get(3).getImageUrl().equals("")) {
                    Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                    return;
                }
                CommonFAnalytics.logEvent(activity, GiftCardHistory.decode("") + events.get(3).getCategory());
                if(events.get(3).getDetail().equals("") || events.get(3).getDetail().equals("")) {
                    Intent webViewIntent = new Intent(activity, ActivityEventWebView.class);
                    webViewIntent.putExtra("inaotUrlDvCd", "");
                    webViewIntent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + events.get(3).getCategory());
                    webViewIntent.putExtra("", events.get(3).getPromotionCode());
                    webViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(3).getPromotionDesc());
                    webViewIntent.putExtra("wvType", CouponItem.decodeString(""));
                    webViewIntent.putExtra("", events.get(3).getCategory());
                    activity.startActivity(webViewIntent);
                } else {
                    if (events.get(3).getNotice().equals("")) {
                        Intent webViewIntent = new Intent(activity, ActivityEventWebView.class);
                        webViewIntent.putExtra("inaotUrlDvCd", events.get(3).getNotice());
                        webViewIntent.putExtra("wvLoadUrl", events.get(3).getRemark());
                        webViewIntent.putExtra("", events.get(3).getPromotionCode());
                        webViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(3).getPromotionDesc());
                        webViewIntent.putExtra("wvType", GiftCardHistory.decode(""));
                        webViewIntent.putExtra("", events.get(3).getCategory());
                        activity.startActivity(webViewIntent);
                    } else if (events.get(3).getNotice().equals("")) {
                        Uri uri = Uri.parse(events.get(3).getRemark());
                        Intent intent = new Intent(CouponItem.decodeString(""), uri);
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Looks up every widget once so updateViews can reuse them on each bind; the four title text
     * views and all four date labels start hidden.
     */
    public Division4TypeHolder(View itemView, Activity activity) {
        super(itemView);
        CLog.d(GiftCardHistory.decode(""));
        this.activity = activity;
        contentImageOne = (ImageView) itemView.findViewById(R.id.ivOneContent);
        dayLayoutOne = (RelativeLayout) itemView.findViewById(R.id.rlOneDay);
        eventEndLayoutOne = (RelativeLayout) itemView.findViewById(R.id.rlEventEnd1);
        dayTextOne = (TextView) itemView.findViewById(R.id.tvOneDay);
        titleOne = (TextView) itemView.findViewById(R.id.tvOneTitle);
        titleOne.setVisibility(View.GONE);
        pointOne = (TextView) itemView.findViewById(R.id.tvOnePoint);
        titleLayoutOne = (RelativeLayout) itemView.findViewById(R.id.rwdOneTitle);

        contentImageTwo = (ImageView) itemView.findViewById(R.id.ivTwoContent);
        dayLayoutTwo = (RelativeLayout) itemView.findViewById(R.id.rlTwoDay);
        eventEndLayoutTwo = (RelativeLayout) itemView.findViewById(R.id.rlEventEnd2);
        dayTextTwo = (TextView) itemView.findViewById(R.id.tvTwoDay);
        titleTwo = (TextView) itemView.findViewById(R.id.tvTwoTitle);
        titleTwo.setVisibility(View.GONE);
        pointTwo = (TextView) itemView.findViewById(R.id.tvTwoPoint);
        titleLayoutTwo = (RelativeLayout) itemView.findViewById(R.id.rwdTwoTitle);

        contentImageThree = (ImageView) itemView.findViewById(R.id.ivThreeContent);
        dayLayoutThree = (RelativeLayout) itemView.findViewById(R.id.rlThreeDay);
        eventEndLayoutThree = (RelativeLayout) itemView.findViewById(R.id.rlEventEnd3);
        dayTextThree = (TextView) itemView.findViewById(R.id.tvThreeDay);
        titleThree = (TextView) itemView.findViewById(R.id.tvThreeTitle);
        titleThree.setVisibility(View.GONE);
        pointThree = (TextView) itemView.findViewById(R.id.tvThreePoint);
        titleLayoutThree = (RelativeLayout) itemView.findViewById(R.id.rwdThreeTitle);

        contentImageFour = (ImageView) itemView.findViewById(R.id.ivFourContent);
        dayLayoutFour = (RelativeLayout) itemView.findViewById(R.id.rlFourDay);
        eventEndLayoutFour = (RelativeLayout) itemView.findViewById(R.id.rlEventEnd4);
        dayTextFour = (TextView) itemView.findViewById(R.id.tvFourDay);
        titleFour = (TextView) itemView.findViewById(R.id.tvFourTitle);
        titleFour.setVisibility(View.GONE);
        pointFour = (TextView) itemView.findViewById(R.id.tvFourPoint);
        titleLayoutFour = (RelativeLayout) itemView.findViewById(R.id.rwdFourTitle);

        buttonOne = (ImageButton) itemView.findViewById(R.id.ibBtn1);
        buttonTwo = (ImageButton) itemView.findViewById(R.id.ibBtn2);
        buttonThree = (ImageButton) itemView.findViewById(R.id.ibBtn3);
        buttonFour = (ImageButton) itemView.findViewById(R.id.ibBtn4);

        dateOne = (TextView) itemView.findViewById(R.id.tvOneDate);
        dateOne.setVisibility(View.GONE);
        dateTwo = (TextView) itemView.findViewById(R.id.tvTwoDate);
        dateTwo.setVisibility(View.GONE);
        dateThree = (TextView) itemView.findViewById(R.id.tvThreeDate);
        dateThree.setVisibility(View.GONE);
        dateFour = (TextView) itemView.findViewById(R.id.tvFourDate);
        dateFour.setVisibility(View.GONE);
    }

    /**
     * Fills slot i from events.get(i) for each entry. The widget references are chosen per index
     * before any use; from index 4 on they are all null, so the first call on one throws, the
     * catch drops it, and only the first four events appear. An exception in a slot also stops the
     * rest of that slot's updates, but later slots are still processed.
     */
    private void updateViews() {
        RelativeLayout eventEndLayout = null;
        ImageButton eventImageButton = null;
        TextView titleTextView = null;
        TextView pointTextView = null;
        RelativeLayout dayLayout = null;
        ImageView itemImageView = null;
        RelativeLayout titleLayout = null;

        for (int i = 0; i < events.size(); i++) {
            try {
                EventMainPrmnInf event = events.get(i);

                if (i == 0) {
                    eventEndLayout = eventEndLayoutOne;
                    eventImageButton = buttonOne;
                    titleTextView = titleOne;
                    pointTextView = pointOne;
                    dayLayout = dayLayoutOne;
                    itemImageView = contentImageOne;
                    titleLayout = titleLayoutOne;
                } else if (i == 1) {
                    eventEndLayout = eventEndLayoutTwo;
                    eventImageButton = buttonTwo;
                    titleTextView = titleTwo;
                    pointTextView = pointTwo;
                    dayLayout = dayLayoutTwo;
                    itemImageView = contentImageTwo;
                    titleLayout = titleLayoutTwo;
                } else if (i == 2) {
                    eventEndLayout = eventEndLayoutThree;
                    eventImageButton = buttonThree;
                    titleTextView = titleThree;
                    pointTextView = pointThree;
                    dayLayout = dayLayoutThree;
                    itemImageView = contentImageThree;
                    titleLayout = titleLayoutThree;
                } else if (i == 3) {
                    eventEndLayout = eventEndLayoutFour;
                    eventImageButton = buttonFour;
                    titleTextView = titleFour;
                    pointTextView = pointFour;
                    dayLayout = dayLayoutFour;
                    itemImageView = contentImageFour;
                    titleLayout = titleLayoutFour;
                } else {
                    eventEndLayout = null;
                    eventImageButton = null;
                    titleTextView = null;
                    pointTextView = null;
                    dayLayout = null;
                    itemImageView = null;
                    titleLayout = null;
                }

                // A matching promotion type marks the slot ended: the end overlay shows and no
                // click listener is attached. Any other non-empty type hides the overlay and makes
                // the image clickable, and the button is hidden either way.
                if(!TextUtils.isEmpty(event.getPromotionType())) {
                    if(event.getPromotionType().equals("")){
                        eventEndLayout.setVisibility(View.VISIBLE);
                        eventImageButton.setVisibility(View.GONE);
                    } else {
                        eventEndLayout.setVisibility(View.GONE);
                        eventImageButton.setVisibility(View.GONE);
                        itemImageView.setOnClickListener(this);
                    }
                }

                // The promotion code drives the title strip; the title text view itself was hidden
                // in the constructor and is only given text here.
                if(!TextUtils.isEmpty(event.getPromotionCode())) {
                    titleLayout.setVisibility(View.VISIBLE);
                    titleTextView.setText(event.getPromotionCode());
                } else {
                    titleLayout.setVisibility(View.GONE);
                }

                // The point label is hidden for a literal match or an empty value; otherwise it
                // gets the promotion end text.
                if ("".equals(event.getPromotionEnd())) {
                    pointTextView.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(event.getPromotionEnd())) {
                        pointTextView.setText(event.getPromotionEnd());
                    } else {
                        pointTextView.setVisibility(View.GONE);
                    }
                }

                // The promotion type string also serves as the end value that updateDayCount
                // compares with today, so the badge is first made visible here and may be hidden
                // again there.
                if (!TextUtils.isEmpty(event.getPromotionType())) {
                    dayLayout.setVisibility(View.VISIBLE);
                    updateDayCount(event.getPromotionType(), i);
                } else {
                    dayLayout.setVisibility(View.GONE);
                }

                // The desc field holds a relative image path, loaded only when non-empty and not
                // equal to a decoded literal. Glide caches it on disk and shows the default event
                // drawable until it arrives; when the load is skipped, the image view keeps its
                // previous content.
                String imageUrl = event.getPromotionDesc();
                if(!TextUtils.isEmpty(imageUrl) && !imageUrl.equals(CouponItem.decodeString(""))) {
                    imageUrl = CommonConstant.IMAGE_BASE_URL + imageUrl;
                    Glide.with(activity)
                            .load(imageUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.zalbenix_event_default_4))
                            .into(itemImageView);
                }
            } catch(Exception e) {}
        }
    }

    /**
     * Stores the new list and defers drawing to handler instead of calling updateViews directly,
     * so the widgets are filled on the handler's looper on a later message pass.
     */
    @Override
    public void bind(RecyclerData data, Context context, int viewType) {
        events = data.getItems();

        Message msg = new Message();
        msg.what = refreshWhat;
        handler.sendMessage(msg);

        itemCount = data.getPosition();
    }

    /**
     * 이미지 로딩 리스너
     */
    private class ImageDisplayListener extends SimpleImageLoadingListener {

        /**
         * Remembers URIs already shown so the fade runs only on the first completed load of each;
         * the list is wrapped with Collections.synchronizedList so single add and contains calls
         * from different threads are serialized.
         */
        List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
            // A null bitmap gives nothing to animate, so only successful loads are recorded.
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    // Fades the image view in over 500 milliseconds.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }

        /**
         * Failures are ignored; the view keeps whatever it showed before.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }
    }

    /**
     * Shows a days-left badge on slot i when the end value minus today's formatted value is
     * between 1 and 15. Both strings are parsed as plain integers and subtracted: for example 120
     * and 110 give 10, so the badge reads the decoded prefix followed by 10, while a difference of
     * 0, a negative one, or 16 and up hides the badge.
     */
    private void updateDayCount(String availPeriTo, int i) {
        try {

            Date currentTime = new Date();
            // Today's value comes from this formatter; whatever it yields must parse with
            // Integer.parseInt for the badge to be evaluated.
            SimpleDateFormat formatter = new SimpleDateFormat("");
            String date = formatter.format(currentTime);

            // A value that does not parse as an int throws NumberFormatException, which the catch
            // swallows, leaving the badge as the caller set it, which is visible.
            int endDate = Integer.parseInt(availPeriTo);
            int nowDate = Integer.parseInt(date);

            int datevalue = endDate - nowDate;

            // Indexes outside 0 to 3 match no branch, so no badge changes for them.
            if (datevalue > 0 && datevalue <= 15) {
                String datestring = String.valueOf(datevalue);
                if (i == 0) {
                    dayLayoutOne.setVisibility(View.VISIBLE);
                    dayTextOne.setText(GiftCardHistory.decode("") + datestring);
                } else if (i == 1) {
                    dayLayoutTwo.setVisibility(View.VISIBLE);
                    dayTextTwo.setText(CouponItem.decodeString("") + datestring);
                } else if (i == 2) {
                    dayLayoutThree.setVisibility(View.VISIBLE);
                    dayTextThree.setText(GiftCardHistory.decode("") + datestring);
                } else if (i == 3) {
                    dayLayoutFour.setVisibility(View.VISIBLE);
                    dayTextFour.setText(CouponItem.decodeString("") + datestring);
                }
            } else {
                if (i == 0) {
                    dayLayoutOne.setVisibility(View.GONE);
                } else if (i == 1) {
                    dayLayoutTwo.setVisibility(View.GONE);
                } else if (i == 2) {
                    dayLayoutThree.setVisibility(View.GONE);
                } else if (i == 3) {
                    dayLayoutFour.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Inflates the row without attaching it to parent, since RecyclerView attaches item views
     * itself, and wraps it in a new holder.
     */
    public static Division4TypeHolder create(ViewGroup parent, Activity activity) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_row_division4_type, parent, false);
        return new Division4TypeHolder(rowView, activity);
    }

}
