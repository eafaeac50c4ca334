/*
 * Shows one event promotion from a RecyclerView row: its image, title, point text, a days-left
 * badge and a button that opens the event web screen. bind only stores the row's item list and
 * posts a message to a Handler, so the views are filled later by updateViews when the message is
 * handled. updateViews reads only the first event, and onClick also reads the first event when
 * building the web screen's intent, so both depend on the list that bind last stored.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.CancelChargeModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix3.vo.api.OTAData;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DefaultTypeHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {
    private static final String TAG = "DefaultTypeHolder";

    private Activity activity;
    private List<EventMainPrmnInf> eventList = new ArrayList<>();

    private ImageView contentImage;
    private TextView pointText;
    private TextView dayText;
    private RelativeLayout pointLayout;
    private TextView titleText;
    private RelativeLayout titleLayout;
    private RelativeLayout dayLayout;
    private ImageView dayBackground;
    private RelativeLayout endLayout;
    private RelativeLayout rewardTitleLayout;
    private ImageButton actionButton;

    /**
     * Message code that bind sends and the handler's callback checks before calling updateViews.
     */
    private final int MSG_UPDATE = 100;

    public DefaultTypeHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        contentImage = itemView.findViewById(R.id.ivOneContent);
        actionButton = itemView.findViewById(R.id.ibBtn);
        dayBackground = itemView.findViewById(R.id.ivOneDayBg);
        dayText = itemView.findViewById(R.id.tvOneDay);
        endLayout = itemView.findViewById(R.id.rlEventEnd1);
        rewardTitleLayout = itemView.findViewById(R.id.rwdTitle);
        pointLayout  = itemView.findViewById(R.id.rlOneContentPoint);
        pointText  = itemView.findViewById(R.id.tvOnePoint);
        titleText = itemView.findViewById(R.id.tvOneTitle);
        titleLayout = itemView.findViewById(R.id.rlOneTitle);
        dayLayout = itemView.findViewById(R.id.rlOneDay);
    }

    /**
     * With an empty list the loop body never runs and every view keeps its previous state.
     */
    private void updateViews() {
        for (int i = 0; i < eventList.size(); i++) {
            EventMainPrmnInf event = eventList.get(i);
            RelativeLayout rewardTitleTemp = null;
            RelativeLayout endLayoutTemp = null;
            ImageButton actionButtonTemp = null;
            ImageView contentImageTemp = null;
            TextView titleTextTemp = null;
            TextView pointTextTemp = null;
            RelativeLayout dayLayoutTemp = null;
            // Only index 0 gets view references; any later index breaks out, so a row shows at
            // most one event.
            if(i == 0){
                rewardTitleTemp = rewardTitleLayout;
                endLayoutTemp = endLayout;
                actionButtonTemp = actionButton;
                contentImageTemp = contentImage;
                titleTextTemp = titleText;
                pointTextTemp = pointText;
                dayLayoutTemp = dayLayout;
            }else{
                break; // 이 행은 이벤트 하나만 표시
            }
            // When a promotion type is present the end overlay is hidden and the button gets this
            // holder as its click listener; with no type neither view is touched here.
            if(!TextUtils.isEmpty(event.getPromotionType())){
                if(event.getPromotionType().equals("")){
                    endLayoutTemp.setVisibility(View.VISIBLE);
                    actionButtonTemp.setVisibility(View.GONE);
                }else{
                    endLayoutTemp.setVisibility(View.GONE);
                    actionButtonTemp.setOnClickListener(this);
                }
            }

            // The title is set only when a promotion code is present; otherwise the title layout
            // and text stay as they were.
            if(!TextUtils.isEmpty(event.getPromotionCode())){
                rewardTitleTemp.setVisibility(View.VISIBLE);
                titleTextTemp.setText(event.getPromotionCode());
            }
            if(!TextUtils.isEmpty(event.getPromotionEnd())){
                pointTextTemp.setText(event.getPromotionEnd());
            }else{
                pointTextTemp.setVisibility(View.GONE);
            }

            // The days-left badge is worked out only when a promotion type exists; without one the
            // whole day layout is hidden.
            if(!TextUtils.isEmpty(event.getPromotionType())){
                updateDaysLeft(event.getPromotionType());
            }else{
                dayLayoutTemp.setVisibility(View.GONE);
            }
            //이미지 주소
            String url = eventList.get(i).getPromotionStart();
            // Loading is skipped when the path is empty or equals the value returned by
            // CancelChargeModel.decodeText; otherwise the relative path gets the shared image base
            // URL and Glide loads it, caching on disk and center-cropping into the image view.
            if(!TextUtils.isEmpty(url) && !url.equals(CancelChargeModel.decodeText(""))){
                url = CommonConstant.IMAGE_BASE_URL + url;
                Glide.with(activity)
                        .load(url)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop())
                        .into(contentImageTemp);
            }

        }// end for
    }

    // 남은 일수가 1~15일일 때만 표시
    private void updateDaysLeft(String eDate) {
        // Formats today with the given pattern, parses both strings as ints and subtracts them;
        // for example 20 minus 12 gives 8, which falls in the 1 to 15 range and shows the badge. A
        // result of 0, a negative value or more than 15 hides it, and a string that is not an
        // integer throws NumberFormatException.
        Date currentTime = new Date();
        SimpleDateFormat day = new SimpleDateFormat("");
        String today = day.format(currentTime);

        int calcNDay = Integer.parseInt(eDate) - Integer.parseInt(today);
        int  nDay = 0;
        if(calcNDay > 0 && calcNDay <=15 ){
            nDay = calcNDay;
            String nDayStr = String.valueOf(nDay);
            dayLayout.setVisibility(View.VISIBLE);
            dayText.setText(OTAData.decodeXorString("") + nDayStr);
        }else{
            dayLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // 이벤트 웹뷰 페이지로 전환
        if(v.getId() == R.id.ibBtn){
            if(eventList.get(0).getImageUrl().equals("")){
                Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                return;
            }
            // The web screen loads EVENT_URL followed by the first event's category, and also
            // receives the promotion code and the full image URL.
            Intent intent = new Intent(activity, ActivityEventWebView.class);
            intent.putExtra("inaotUrlDvCd","");
            intent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + eventList.get(0).getCategory());
            intent.putExtra("", eventList.get(0).getPromotionCode());
            intent.putExtra("", CommonConstant.IMAGE_BASE_URL + eventList.get(0).getPromotionStart());
            intent.putExtra("wvType", CancelChargeModel.decodeText(""));
            intent.putExtra("", eventList.get(0).getCategory());
            activity.startActivity(intent);
        }
    }

    /**
     * Fades in a loaded image only the first time its URI is seen. The URIs already shown go into
     * a synchronized list, so later loads of the same URI are displayed without animation.
     */
    private class ImageDisplayListener extends SimpleImageLoadingListener {
        List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedUris.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUris.add(imageUri);
                }
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    public static DefaultTypeHolder create(ViewGroup parent , Activity activity) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_row_division2_type3, parent, false);
        return new DefaultTypeHolder(root, activity);
    }

    @Override
    public void bind(RecyclerData data, Context context, int position) {
        // Holds a reference to the row's list rather than a copy, then queues the update. The
        // views change on a later looper pass, not inside bind.
        eventList = data.getItems();
        Message msg = new Message();
        msg.what = MSG_UPDATE;
        handler.sendMessage(msg);

    }
    /**
     * Created during construction, so it runs on the looper of the thread that built the holder.
     * Returning false lets Handler's own handleMessage run afterward as well.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == MSG_UPDATE){
                updateViews();
            }

            return false;
        }
    });
}
