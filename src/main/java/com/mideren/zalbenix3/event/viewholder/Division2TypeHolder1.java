/*
 * Renders a list row that shows up to two event promotions side by side and routes taps on them.
 * The static create method inflates the row layout and builds the holder, and the constructor
 * caches every slot view. bind stores the row's item list and posts a message; the handler then
 * runs updateViews, which fills slot 0 and slot 1 from items 0 and 1. It sets the end overlay,
 * title, benefit text, days-left badge, image and click listener. onClick reads the same
 * eventItems list, so it always acts on the items from the latest bind.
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
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.MonthUseHistoryModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix3.webview.WebViewBridge;
import com.mideren.zalbenix30.support.CLog;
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

public class Division2TypeHolder1 extends BaseViewHolder<RecyclerData> implements View.OnClickListener {
    private static final String TAG = "Division2TypeHolder1";

    /**
     * Message code that the handler reacts to; bind sends exactly this value, and other codes are
     * ignored.
     */
    private final int refreshWhat = 100;

    private ImageLoadingListener imageLoadingListener = new ImageDisplayListener();

    /**
     * Index 0 feeds the first slot and index 1 the second; bind replaces the reference, so
     * updateViews and onClick both read whatever list was bound last.
     */
    private List<EventMainPrmnInf> eventItems = new ArrayList<>();

    private Activity activity;
    private ImageView imageOne;
    private ImageView imageTwo;
    private TextView dayOne;
    private TextView titleOne;
    private TextView pointOne;
    private RelativeLayout layoutDayOne;
    private RelativeLayout layoutTitleOne;
    private TextView dayTwo;
    private TextView titleTwo;
    private TextView pointTwo;
    private RelativeLayout layoutDayTwo;
    private RelativeLayout layoutTitleTwo;
    private ActivityEvent activityEvent;
    private int rowCount = 1;
    private int type;
    private ImageButton buttonOne,buttonTwo;
    private RelativeLayout layoutRowOne, layoutRowTwo;
    private TextView dateOne ,dateTwo;
    private RelativeLayout layoutEndOne, layoutEndTwo;

  @Override
  public void onClick(View v) {
      // Every branch indexes eventItems and calls getters on the item, so an empty list or a null
      // field throws; the catch swallows it and the tap simply does nothing.
      try {
          // The tapped image's id selects the item index, 0 for the first image and 1 for the
          // second, and both cases follow the same steps.
          switch (v.getId()){
              case R.id.ivOneContent:
                  //종료된 이벤트는 클릭이벤트 제거
                  if(eventItems.get(0).getImageUrl().equals("")){
                      Toast.makeText(activity,activity.getString(R.string.cb_event_end),Toast.LENGTH_SHORT).show();
                      return;
                  }

                  // The analytics event name is a fixed prefix joined with the item's category,
                  // and it is logged before any navigation, even when none of the branches below
                  // matches.
                  CommonFAnalytics.logEvent(activity,
                          WebViewBridge.decodeString("") + eventItems.get(0).getCategory()
                  );

                  // The detail and notice fields choose among three targets. The first two open
                  // ActivityEventWebView, and the third sends an implicit intent for the remark
                  // URI. If none match, the tap ends after logging.
                  if (eventItems.get(0).getDetail().equals("") || eventItems.get(0).getDetail().equals("")) {// 이벤트 상세 웹뷰
                      Intent intent = new Intent(activity, ActivityEventWebView.class);
                      intent.putExtra("inaotUrlDvCd", "");
                      // The detail page URL is the event base URL plus the category, so category
                      // "A12" loads EVENT_URL + "A12".
                      intent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + eventItems.get(0).getCategory());
                      intent.putExtra("", eventItems.get(0).getPromotionCode());
                      intent.putExtra("", CommonConstant.IMAGE_BASE_URL + eventItems.get(0).getPromotionDesc());
                      intent.putExtra("wvType", MonthUseHistoryModel.unmaskString(""));
                      intent.putExtra("", eventItems.get(0).getCategory());
                      activity.startActivity(intent);
                  } else if (eventItems.get(0).getNotice().equals("")) {// 이벤트 URL 웹뷰
                      Intent intent = new Intent(activity, ActivityEventWebView.class);
                      // In this branch the notice value is passed as the URL division code, and
                      // the remark field is the page to load.
                      intent.putExtra("inaotUrlDvCd", eventItems.get(0).getNotice());
                      intent.putExtra("wvLoadUrl", eventItems.get(0).getRemark());
                      intent.putExtra("", eventItems.get(0).getPromotionCode());
                      intent.putExtra("", CommonConstant.IMAGE_BASE_URL + eventItems.get(0).getPromotionDesc());
                      intent.putExtra("wvType", WebViewBridge.decodeString(""));
                      intent.putExtra("", eventItems.get(0).getCategory());
                      activity.startActivity(intent);
                  } else if (eventItems.get(0).getNotice().equals("")) {// 외부 웹 컨텐츠 Linking
                      // The remark is parsed as a URI and handed to an implicit intent, so the
                      // system picks the app that handles it.
                      Uri uri = Uri.parse(eventItems.get(0).getRemark());
                      Intent intent = new Intent(MonthUseHistoryModel.unmaskString(""), uri);
                      activity.startActivity(intent);
                  }
                  break;
              case R.id.ivTwoContent:
                 //2개 중 하나만 이벤트 할때
                  if(eventItems.size() == 1){
                      Toast.makeText(activity,activity.getString(R.string.cb_event_end),Toast.LENGTH_SHORT).show();
                      return;
                  }

                  //종료된 이벤트는 클릭이벤트 제거
                  if(eventItems.get(1).getImageUrl().equals("")){
                      Toast.makeText(activity,activity.getString(R.string.cb_event_end),Toast.LENGTH_SHORT).show();
                      return;
                  }

                  CommonFAnalytics.logEvent(activity,
                          WebViewBridge.decodeString("") + eventItems.get(1).getCategory()
                  );

                  if (eventItems.get(1).getDetail().equals("") || eventItems.get(1).getDetail().equals("")) {// 이벤트 상세 웹뷰
                      Intent intent = new Intent(activity, ActivityEventWebView.class);
                      intent.putExtra("inaotUrlDvCd", "");
                      intent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + eventItems.get(1).getCategory());
                      intent.putExtra("", eventItems.get(1).getPromotionCode());
                      intent.putExtra("", CommonConstant.IMAGE_BASE_URL + eventItems.get(1).getPromotionDesc());
                      intent.putExtra("wvType", MonthUseHistoryModel.unmaskString(""));
                      intent.putExtra("", eventItems.get(1).getCategory());
                      activity.startActivity(intent);
                  } else if (eventItems.get(1).getNotice().equals("")) {// 이벤트 URL 웹뷰
                      Intent intent = new Intent(activity, ActivityEventWebView.class);
                      intent.putExtra("inaotUrlDvCd", eventItems.get(1).getNotice());
                      intent.putExtra("wvLoadUrl", eventItems.get(1).getRemark());
                      intent.putExtra("", eventItems.get(1).getPromotionCode());
                      intent.putExtra("", CommonConstant.IMAGE_BASE_URL + eventItems.get(1).getPromotionDesc());
                      intent.putExtra("wvType", WebViewBridge.decodeString(""));
                      intent.putExtra("", eventItems.get(1).getCategory());
                      activity.startActivity(intent);
                  } else if (eventItems.get(1).getNotice().equals("")) {// 외부 웹 컨텐츠 Linking
                      Uri uri = Uri.parse(eventItems.get(1).getRemark());
                      Intent intent = new Intent(MonthUseHistoryModel.unmaskString(""), uri);
                      activity.startActivity(intent);
                  }
                  break;
          }
      } catch (Exception e) {

      }
  }

  /**
   * Fades an image in only the first time its URI is shown. It records each URI in a synchronized
   * list, so later loads of the same image appear without animation.
   */
  private class ImageDisplayListener  extends SimpleImageLoadingListener {
        List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A URI counts as new only if it was never added before; the list is only added
                // to, so once shown, a URI is never animated again for this holder.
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
     * Built without an explicit Looper, so it delivers messages on the thread that constructed the
     * holder. bind therefore never touches views directly; updateViews runs later from this
     * callback.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == refreshWhat) {
                updateViews();
            }
            // Returning false lets the Handler's own handleMessage run after this callback, and no
            // subclass override is shown here.
            return false;
        }
    });

    /**
     * @param rootView
     * @param activity
     */
    public Division2TypeHolder1(View rootView, Activity activity) {
        super(rootView);
        // The constructor only looks up and caches views. No data is shown until bind posts the
        // refresh message.
        CLog.d(WebViewBridge.decodeString(""));

        this.activity = activity;

        imageOne = (ImageView) rootView.findViewById(R.id.ivOneContent);
        imageTwo = (ImageView) rootView.findViewById(R.id.ivTwoContent);
        dayOne = (TextView) rootView.findViewById(R.id.tvOneDay);
        titleOne = (TextView) rootView.findViewById(R.id.tvOneTitle);
        // Both title views start hidden; updateViews sets their text and shows the surrounding
        // title layout but never changes the title view's own visibility.
        titleOne.setVisibility(View.GONE);
        pointOne = (TextView) rootView.findViewById(R.id.tvOnePoint);
        layoutDayOne = (RelativeLayout) rootView.findViewById(R.id.rlOneDay);
        layoutTitleOne = (RelativeLayout) rootView.findViewById(R.id.rwdTitleOne);
        layoutEndOne = (RelativeLayout) rootView.findViewById(R.id.rlEventEnd1);
        dayTwo = (TextView) rootView.findViewById(R.id.tvTwoDay);
        titleTwo = (TextView) rootView.findViewById(R.id.tvTwoTitle);
        titleTwo.setVisibility(View.GONE);
        pointTwo = (TextView) rootView.findViewById(R.id.tvTwoPoint);
        layoutDayTwo = (RelativeLayout) rootView.findViewById(R.id.rlTwoDay);
        layoutTitleTwo = (RelativeLayout) rootView.findViewById(R.id.rwdTitleTwo);
        layoutEndTwo = (RelativeLayout) rootView.findViewById(R.id.rlEventEnd2);
        buttonOne = (ImageButton) rootView.findViewById(R.id.ibBtn1);
        buttonTwo = (ImageButton) rootView.findViewById(R.id.ibBtn2);
        dateOne = (TextView) rootView.findViewById(R.id.tvOneDate);
        // The date views are hidden once here, and updateViews never changes their visibility.
        dateOne.setVisibility(View.GONE);
        dateTwo = (TextView) rootView.findViewById(R.id.tvTwoDate);
        dateTwo.setVisibility(View.GONE);
    }

  /**
   * 이벤트가 종료 됐어요. 버튼 제거 조건
   */
  private void updateViews() {
        // Each item is handled in its own try, so a failure on one item does not stop the other
        // slot from updating. An item past index 1 leaves every view variable null, so its first
        // view call throws and that item is skipped.
        for (int i = 0; i < eventItems.size(); ++i) {
            try {
                EventMainPrmnInf eventPrmnInf = eventItems.get(i);

                ImageButton button = null;
                RelativeLayout layoutEnd = null;
                ImageView prmnImage = null;
                TextView title = null;
                TextView point = null;
                RelativeLayout layoutDay = null;
                RelativeLayout layoutTitle = null;

                // Maps the loop index to the matching slot's views so the rest of the body can
                // treat both slots the same way.
                if(i == 0){
                    layoutEnd = layoutEndOne;
                    button = buttonOne;
                    prmnImage = imageOne;
                    title = titleOne;
                    point = pointOne;
                    layoutDay = layoutDayOne;
                    layoutTitle = layoutTitleOne;
                }else if(i == 1){
                    layoutEnd = layoutEndTwo;
                    button = buttonTwo;
                    prmnImage = imageTwo;
                    title = titleTwo;
                    point = pointTwo;
                    layoutDay = layoutDayTwo;
                    layoutTitle = layoutTitleTwo;
                }

                //이벤트 종료 표시
                if(!TextUtils.isEmpty(eventPrmnInf.getPromotionType())){
                    if (eventPrmnInf.getPromotionType().equals("")) {
                        layoutEnd.setVisibility(View.VISIBLE);

                        //이벤트 종료시 제거
                        button.setVisibility(View.GONE);
                    } else {
                        layoutEnd.setVisibility(View.GONE);
                        button.setVisibility(View.GONE);

                        prmnImage.setOnClickListener(this);

                        layoutTitleTwo.setVisibility(View.VISIBLE);
                    }
                }

                // 이벤트명 있는 타이틀아래
                if(!TextUtils.isEmpty(eventPrmnInf.getPromotionCode())){
                    // The title layout is only ever made visible here. If the promotion code is
                    // empty, the layout keeps whatever visibility it had before.
                    layoutTitle.setVisibility(View.VISIBLE);
                    title.setText(eventPrmnInf.getPromotionCode());
                }

                // 사용혜택 텍스트
                if("".equals(eventPrmnInf.getPromotionEnd())){
                    point.setVisibility(View.GONE);
                }else if(!TextUtils.isEmpty(eventPrmnInf.getPromotionEnd())){
                    point.setText(eventPrmnInf.getPromotionEnd());
                }else{
                    point.setVisibility(View.GONE);
                }

                // 이벤트 종료기한 남은 기간
                if (!TextUtils.isEmpty(eventPrmnInf.getPromotionType())) {
                    showDaysLeft(eventPrmnInf.getPromotionType(), i);
                }else{
                    layoutDay.setVisibility(View.GONE);
                }

                // 이미지 표시
                String imageUrl = eventPrmnInf.getPromotionDesc();
                if (!TextUtils.isEmpty(imageUrl) && !imageUrl.equals(MonthUseHistoryModel.unmaskString(""))) {
                    imageUrl = CommonConstant.IMAGE_BASE_URL + imageUrl;

                    Glide.with(activity).load(imageUrl)
                            .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.zalbenix_event_default_3)
                    )
                    .into(prmnImage);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * 두 날자사이 몇 일 차이 계산 하기
     * 
     * @param eventDate
     * @param rowPosition
     */
    private void showDaysLeft(String eventDate, int rowPosition) {
        // Computes the days-left badge for one slot. It formats today's date as a number and
        // subtracts that from the event's end value.
        Date today = new Date();

        SimpleDateFormat fmtDate = new SimpleDateFormat("");
        String todayStr = fmtDate.format(today);

        // The two values are subtracted as plain integers, so the result is a day count only when
        // consecutive days differ by one in that numeric form. For example, end 120 and today 105
        // give a diffDate of 15.
        int diffDate = Integer.parseInt(eventDate) - Integer.parseInt(todayStr);

        // 종료일이  오늘 날짜보다 크고 15일 이하 일때
        if(!(diffDate > 0 && diffDate <= 15)){
            if(rowPosition == 0){
                layoutDayOne.setVisibility(View.GONE);
            }else{
                layoutDayTwo.setVisibility(View.GONE);
            }

            return;
        }

        // The count is shown after a fixed prefix, so a diffDate of 8 displays that prefix
        // followed by "8".
        String dayLeftString = String.valueOf(diffDate);

        if (rowPosition == 0) {
            layoutDayOne.setVisibility(View.VISIBLE);
            dayOne.setText(WebViewBridge.decodeString("") + dayLeftString);
        } else if (rowPosition == 1) {
            layoutDayTwo.setVisibility(View.VISIBLE);
            dayTwo.setText(MonthUseHistoryModel.unmaskString("") + dayLeftString);
        }
    }


  /**
   * Inflates the two-slot row layout without attaching it to parent, because the RecyclerView
   * attaches the returned holder's view itself.
   */
  public static Division2TypeHolder1 create(ViewGroup parent, Activity activity) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.event_row_division2_type1,
                                parent,
                                false);
        return new Division2TypeHolder1(view, activity);
    }

    @Override
    public void bind(RecyclerData data, final Context context, int position) {
        // Replaces the displayed items on every bind. Because holders are recycled, the previous
        // row's list is dropped here.
        this.eventItems = data.getItems();
        this.type = data.getPosition();
        Message msg = new Message();
        msg.what = refreshWhat;
        // The refresh is posted rather than run inline, so the views update after bind returns,
        // when the handler's looper processes the message.
        handler.sendMessage(msg);

    }


}
