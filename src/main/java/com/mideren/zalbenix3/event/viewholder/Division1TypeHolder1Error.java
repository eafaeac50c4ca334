/*
 * Shows the first promotion event of a RecyclerView row. bind() stores the RecyclerData items and
 * posts a Handler message, so the view update runs later on the handler's looper thread. That
 * update fills the title, point text, a remaining-days badge and a Glide-loaded content image from
 * the first event, and for some promotion types makes the image clickable. A click reads the same
 * first event to show an ended toast, log an analytics event or open ActivityEventWebView. The
 * events field is the shared state: bind() replaces it, while the deferred update and the click
 * handler read whatever list it holds when they run.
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
import com.zalbenix.chipmanager.entity.PurseData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.support.CLog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Built through create(); it keeps references to the row's views so updateViews() and
 * showRemainingDays() can change them without looking them up again.
 */
public class Division1TypeHolder1Error extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    /**
     * Starts as an empty list, so an update or click before any bind() finds nothing to iterate;
     * bind() swaps the reference rather than filling this list.
     */
    private List<EventMainPrmnInf> events = new ArrayList<EventMainPrmnInf>();

    private ImageView contentImage;
    private ImageButton actionButton;

    private ImageView dayBackground;

    private TextView dayText;

    private RelativeLayout endLayout;

    private RelativeLayout titleLayout;
    private RelativeLayout contentPointLayout;
    private TextView pointText;

    private TextView titleText;

    private RelativeLayout oneTitleLayout;
    private RelativeLayout dayLayout;
    private TextView dateText;
    /**
     * The hosting activity, used as Glide's lifecycle owner, for strings and toasts, and to start
     * the next screen.
     */
    private Activity activity;
    private static final String EMPTY = "";

    /**
     * Looks up every view once; titleText and dateText start hidden.
     */
    public Division1TypeHolder1Error(View rootView, final Activity activity) {
        super(rootView);
        CLog.d(PurseData.xorDecode(""));
        this.activity = activity;
        contentImage = (ImageView) rootView.findViewById(R.id.ivOneContent);
        actionButton = (ImageButton) rootView.findViewById(R.id.ibBtn);

        dayBackground = (ImageView) rootView.findViewById(R.id.ivOneDayBg);
        dayText = (TextView) rootView.findViewById(R.id.tvOneDay);
        endLayout=(RelativeLayout)rootView.findViewById(R.id.rlEventEnd1);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rwdTitle);
        contentPointLayout = (RelativeLayout) rootView.findViewById(R.id.rlOneContentPoint);
        pointText = (TextView) rootView.findViewById(R.id.tvOnePoint);

        titleText = (TextView) rootView.findViewById(R.id.tvOneTitle);
        titleText.setVisibility(View.GONE);
        oneTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rlOneTitle);
        dayLayout = (RelativeLayout) rootView.findViewById(R.id.rlOneDay);
        dateText = (TextView) rootView.findViewById(R.id.tvOneDate);
        dateText.setVisibility(View.GONE);

    }
    /**
     * Message code that marks the deferred update; the callback ignores any other code.
     */
    private final int messageWhat = 100;
    // Runs the view update on the handler's thread after bind()
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the update code triggers a refresh. The handler is bound to the Looper of the
            // thread that built the holder, and returning false lets Handler also run its own
            // handleMessage, which does nothing by default.
            if(msg.what == messageWhat) {

                updateViews();
            }
            return false;
        }
    });
    /**
     * Walks every event, but only index 0 receives the holder's views. For later entries the
     * locals stay null, so their first view call throws and the empty catch ends that iteration.
     * Any other failure, such as a non-numeric value in showRemainingDays(), also skips the
     * remaining steps for that entry, including the image load.
     */
    private void updateViews() {
        for (int i = 0; i < events.size(); i++) {
            try {
                EventMainPrmnInf event = events.get(i);
                RelativeLayout titleLayout = null;
                RelativeLayout endLayout = null;
                TextView pointText = null;
                ImageButton actionButton = null;
                ImageView contentImage = null;
                TextView titleText = null;
                RelativeLayout dayLayout = null;

                if (i == 0) {
                    titleLayout = this.titleLayout;
                    endLayout = this.endLayout;
                    actionButton = this.actionButton;
                    contentImage = this.contentImage;
                    titleText = this.titleText;
                    pointText = this.pointText;
                    dayLayout = this.dayLayout;
                }
                // A type matching EMPTY marks the event as ended. Any other non-empty type hides
                // the end overlay and the button and attaches onClick() to the image. A type that
                // TextUtils.isEmpty rejects leaves visibility unchanged.
                if (!TextUtils.isEmpty(event.getPromotionType())) {
                    if (event.getPromotionType().equals(EMPTY)) {
                        endLayout.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.GONE);
                    } else {
                        endLayout.setVisibility(View.GONE);
                        actionButton.setVisibility(View.GONE);
                        contentImage.setOnClickListener(this);
                    }
                }
                // The title row is shown only when a promotion code exists; nothing in this method
                // hides it again.
                if (!TextUtils.isEmpty(event.getPromotionCode())) {

                    titleLayout.setVisibility(View.VISIBLE);
                    titleText.setText(event.getPromotionCode());

                }
                // The point text is hidden when the value matches EMPTY or is empty; otherwise it
                // shows the promotion end value.
                if (EMPTY.equals(event.getPromotionEnd())) {
                    pointText.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(event.getPromotionEnd())) {
                        pointText.setText(event.getPromotionEnd());
                    } else {
                        pointText.setVisibility(View.GONE);
                    }
                }

                // The promotion type also serves as the numeric end value for the day badge;
                // without a type the badge is hidden.
                if (!TextUtils.isEmpty(event.getPromotionType())) {
                    showRemainingDays(event.getPromotionType());
                } else {
                    dayLayout.setVisibility(View.GONE);
                }


                // The promotion name is a path appended to CommonConstant.IMAGE_BASE_URL. Glide
                // caches both source and transformed images on disk, ties the request to the
                // activity's lifecycle and shows the default event drawable until the image
                // arrives.
                final String contentImageUrl = event.getPromotionName();

                if (!TextUtils.isEmpty(contentImageUrl) && !contentImageUrl.equals(PurseData.xorDecode(""))) {

                    String mainImageUrl = CommonConstant.IMAGE_BASE_URL + contentImageUrl;

                    Glide.with(activity).load(mainImageUrl).apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.zalbenix_event_default_3)).into(contentImage);

                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the returned holder's view
     * itself.
     */
    public static Division1TypeHolder1Error create(ViewGroup parent, final Activity activity) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_row_division1_type1_error,
                parent, false);
        return new Division1TypeHolder1Error(view, activity);
    }

    @Override
    public void bind(RecyclerData data, Context context, int position) {
        // No views are touched here; the posted message makes updateViews() run later on the
        // handler's thread, reading whatever list events holds at that time.
        events = data.getItems();
        Message msg = new Message();
        msg.what = messageWhat;
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {

        // Reads only the first event. The listener is attached only while updateViews() handles
        // index 0, so the list held at least one item at that point.
        if (v.getId() == R.id.ivOneContent) {
            // A remark matching the empty literal counts as an ended event: show the toast and
            // return before logging or navigating.
            if (events.get(0).getRemark().equals("")) {
                Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                return;
            }
            // The analytics event name is a decoded prefix joined with the event's category.
            CommonFAnalytics.logEvent(activity, ServiceCenterModel.decodeXorString(EMPTY)  + events.get(0).getCategory());
            // Opens the web view with CommonConstant.EVENT_URL plus the category, along with the
            // promotion code, the promotion description appended to the image base URL, and the
            // category again.
            if (events.get(0).getDetail().equals(EMPTY)
                    || events.get(0).getDetail().equals(EMPTY)) {
                Intent temp = new Intent(activity, ActivityEventWebView.class);
                temp.putExtra("", "");
                temp.putExtra("", CommonConstant.EVENT_URL + events.get(0).getCategory());
                temp.putExtra(EMPTY, events.get(0).getPromotionCode());
                temp.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc());
                temp.putExtra("", PurseData.xorDecode(""));
                temp.putExtra("", events.get(0).getCategory());
                activity.startActivity(temp);
                return;
            } else if (events.get(0).getNotice().equals(EMPTY)) {

                Intent intent = new Intent(activity, ActivityEventWebView.class);
                intent.putExtra("", events.get(0).getNotice());
                intent.putExtra("", events.get(0).getRemark());
                intent.putExtra(EMPTY, events.get(0).getPromotionCode());
                intent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc());
                intent.putExtra("", ServiceCenterModel.decodeXorString(EMPTY) );
                intent.putExtra("", events.get(0).getCategory());
                activity.startActivity(intent);
                return;
            } else if (events.get(0).getNotice().equals(EMPTY)) {
                Uri uri = Uri.parse(events.get(0).getRemark());
                Intent intent = new Intent(PurseData.xorDecode(""), uri);
                activity.startActivity(intent);
            }
        }


    }

    /**
     * Works on the dayLayout and dayText fields, not on updateViews() locals. The promotion type
     * and today's date, as formatted by dataFmt, are both parsed as integers and subtracted. For
     * example, 130 against 122 gives 8, so the badge shows the decoded prefix plus 8. A difference
     * of 0, a negative one or one above 15 hides the badge. A non-integer value makes parseInt
     * throw back to updateViews().
     */
    private void showRemainingDays(String promotionType) {

        Date date = new Date();
        SimpleDateFormat dataFmt = new SimpleDateFormat("");
        String toDay = dataFmt.format(date);

        int endDate = Integer.parseInt(promotionType);
        int toDate = Integer.parseInt(toDay);

        int days = endDate - toDate;

        String dateRemaining = String.valueOf(days);

        if (days > 0 && days <= 15) {
            dayLayout.setVisibility(View.VISIBLE);
            dayText.setText(ServiceCenterModel.decodeXorString("")  + dateRemaining);
        } else {
            dayLayout.setVisibility(View.GONE);
        }
    }

    private class ImageDisplayListener extends SimpleImageLoadingListener {
        List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
            if (bitmap != null) {
                ImageView imageView = (ImageView) v;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
