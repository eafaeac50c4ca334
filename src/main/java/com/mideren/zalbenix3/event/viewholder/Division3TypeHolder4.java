/*
 * Renders one RecyclerView row that holds up to three promotion tiles, and handles taps on the
 * tile images. bind stores the row's list of EventMainPrmnInf and posts a render message to the
 * holder's own Handler, so bindItems fills the tiles later, on that Handler's looper. bindItems
 * maps list index 0, 1 and 2 onto three fixed groups of views. It sets their visibility and text,
 * asks showDday for a countdown badge and loads each image with Glide. The events field is shared
 * state: each bind replaces it, and onClick reads the same indices from it to log an analytics
 * event and open either ActivityEventWebView or an external intent.
 */
package com.mideren.zalbenix3.event.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.StampPuzzleModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Row holder with three hard-wired tiles. It is its own click listener, and bindItems registers it
 * on a tile image, so onClick tells tiles apart only by the image view id.
 */
public class Division3TypeHolder4 extends BaseViewHolder<RecyclerData> implements View.OnClickListener{

    private String baseUrl = new StringBuilder().insert(0, "https://mob.cardservice.example").append(Common.portPrefix).append(60010).append(Common.portSuffix).toString();
    /**
     * Replaced by reference on every bind. Index n feeds tile n+1, both in bindItems and in
     * onClick.
     */
    private List<EventMainPrmnInf> events = new ArrayList<>();
    private int page = 1;
    private Activity activity;
    private static final String TAG = Division3TypeHolder4.class.getSimpleName();


    /**
     * View group for the first tile. The Two and Three groups below mirror it, and bindItems and
     * showDday choose between the groups by list index.
     */
    private ImageView imageOne;
    private RelativeLayout layoutOneDay;
    private RelativeLayout layoutEnd1;
    private TextView textOneDay;
    private TextView textOneTitle;
    private TextView textOnePoint;
    private RelativeLayout layoutOneTitle;

    private ImageView imageTwo;
    private RelativeLayout layoutTwoDay;
    private RelativeLayout layoutEnd2;
    private TextView textTwoDay;
    private TextView textTwoTitle;
    private TextView textTwoPoint;
    private RelativeLayout layoutTwoTitle;

    private ImageView imageThree;
    private RelativeLayout layoutThreeDay;
    private RelativeLayout layoutEnd3;
    private TextView textThreeDay;
    private TextView textThreeTitle;
    private TextView textThreePoint;
    private RelativeLayout layoutThreeTitle;

    /**
     * bindItems only ever sets these buttons to GONE, and only when the item has a promotion type.
     */
    private ImageButton btnOne;
    private  ImageButton btnTwo;
    private  ImageButton btnThree;

    /**
     * Hidden in the constructor; nothing else in this class touches them.
     */
    private TextView textOneDate;
    private TextView textTwoDate;
    private TextView textThreeDate;


    /**
     * The what code that marks a render request, checked by the handler before it calls bindItems.
     */
    private final int msgRender = 100;
    private int total;

    /**
     * Looks up every tile view once, so that bindItems and showDday only change visibility and
     * content. The title views are hidden here, and bindItems later sets their text without making
     * them visible, so the title text stays hidden while its container layout is toggled.
     */
    public Division3TypeHolder4(View v, Activity activity) {
        super(v);
        CLog.d(StampPuzzleModel.decodeXorString(""));
        this.activity = activity;
        imageOne = (ImageView)v.findViewById(R.id.ivOneContent);
        layoutOneDay = (RelativeLayout)v.findViewById(R.id.rlOneDay);
        layoutEnd1 = (RelativeLayout)v.findViewById(R.id.rlEventEnd1);
        textOneDay = (TextView)v.findViewById(R.id.tvOneDay);
        textOneTitle = (TextView)v.findViewById(R.id.tvOneTitle);
        textOneTitle.setVisibility(View.GONE);
        textOnePoint= (TextView)v.findViewById(R.id.tvOnePoint);
        layoutOneTitle = (RelativeLayout)v.findViewById(R.id.rwdOneTitle);

        imageTwo = (ImageView)v.findViewById(R.id.ivTwoContent);
        layoutTwoDay= (RelativeLayout)v.findViewById(R.id.rlTwoDay);
        layoutEnd2 = (RelativeLayout)v.findViewById(R.id.rlEventEnd2);
        textTwoDay = (TextView)v.findViewById(R.id.tvTwoDay);
        textTwoTitle = (TextView)v.findViewById(R.id.tvTwoTitle);
        textTwoTitle.setVisibility(View.GONE);
        textTwoPoint= (TextView)v.findViewById(R.id.tvTwoPoint);
        layoutTwoTitle = (RelativeLayout)v.findViewById(R.id.rwdTwoTitle);

        imageThree = (ImageView)v.findViewById(R.id.ivThreeContent);
        layoutThreeDay= (RelativeLayout)v.findViewById(R.id.rlThreeDay);
        layoutEnd3 = (RelativeLayout)v.findViewById(R.id.rlEventEnd3);
        textThreeDay = (TextView)v.findViewById(R.id.tvThreeDay);
        textThreeTitle = (TextView)v.findViewById(R.id.tvThreeTitle);
        textThreeTitle.setVisibility(View.GONE);
        textThreePoint= (TextView)v.findViewById(R.id.tvThreePoint);
        layoutThreeTitle = (RelativeLayout)v.findViewById(R.id.rwdThreeTitle);


        // The three per-tile buttons.
        btnOne = (ImageButton)v.findViewById(R.id.ibBtn1);
        btnTwo = (ImageButton)v.findViewById(R.id.ibBtn2);
        btnThree = (ImageButton)v.findViewById(R.id.ibBtn3);

        // Date views start hidden; see the field comment above.
        textOneDate = (TextView)v.findViewById(R.id.tvOneDate);
        textOneDate.setVisibility(View.GONE);
        textTwoDate = (TextView)v.findViewById(R.id.tvTwoDate);
        textTwoDate.setVisibility(View.GONE);
        textThreeDate = (TextView)v.findViewById(R.id.tvThreeDate);
        textThreeDate.setVisibility(View.GONE);




    }

    @Override
    public void bind(RecyclerData item, Context context, int position)
    {
        // The item's list must not be null: bindItems reads events.size() outside its try block,
        // so a null list would throw inside the handler.
        events = item.getItems();
        // Rendering is queued as a message rather than called directly, so it runs after bind
        // returns, on the looper of the thread that built this holder.
        Message msg = new Message();

        msg.what = msgRender;
        handler.sendMessage(msg);
        total = item.getPosition();
    }

    /**
     * Created by the field initializer while the holder is constructed, so it binds to that
     * thread's Looper. Returning false lets the Handler's own handleMessage run as well; here it
     * does nothing.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

        if(msg.what == msgRender)
        {
            bindItems();
        }
        return false;
        }
    });

    /**
     * Walks the event list and fills one tile per index. An index of 3 or more leaves every view
     * reference null, so the first setVisibility call throws a NullPointerException. The per-item
     * catch swallows it, which means items beyond the third are dropped.
     */
    private void bindItems()
    {
        for(int i=0; i<events.size(); i++)
        {
           // Each item has its own try, so a failure on one tile abandons the rest of that tile's
           // updates and the loop moves on to the next index.
           try {
               EventMainPrmnInf item = events.get(i);
               RelativeLayout layoutEnd = null;
               ImageButton button = null;
               TextView title = null;
               TextView point = null;
               RelativeLayout layoutDay = null;
               ImageView image =null;
               RelativeLayout titleLayout = null;


               // Chooses the view group for this index; the local names let the code below stay
               // the same for all three tiles.
               if(i==0)
               {
                   layoutEnd = layoutEnd1;
                   button = btnOne;
                   title = textOneTitle;
                   point = textOnePoint;
                   layoutDay = layoutOneDay;
                   image = imageOne;
                   titleLayout = layoutOneTitle;

               }
               else if(i == 1)
               {
                   layoutEnd = layoutEnd2;
                   button = btnTwo;
                   title = textTwoTitle;
                   point = textTwoPoint;
                   layoutDay = layoutTwoDay;
                   image = imageTwo;
                   titleLayout = layoutTwoTitle;
               }
               else if(i == 2)
               {
                   layoutEnd = layoutEnd3;
                   button = btnThree;
                   title = textThreeTitle;
                   point = textThreePoint;
                   layoutDay = layoutThreeDay;
                   image = imageThree;
                   titleLayout = layoutThreeTitle;
               }

               // When the item has a promotion type, its value decides between showing the end
               // overlay and hiding the overlay while registering this holder as the image's click
               // listener. The button is hidden on both paths.
               if (!TextUtils.isEmpty(item.getPromotionType())) {
                   //이벤트 종료 분기
                   if (item.getPromotionType().equals("")) {
                       layoutEnd.setVisibility(View.VISIBLE);
                       button.setVisibility(View.GONE);
                   } else {
                       layoutEnd.setVisibility(View.GONE);
                       button.setVisibility(View.GONE);
                       image.setOnClickListener(this);
                   }
               }

               // A promotion code shows the title container and the day layout and writes the code
               // into the title view. Without a code, both layouts are hidden.
               if(!TextUtils.isEmpty(item.getPromotionCode())){
                   titleLayout.setVisibility(View.VISIBLE);
                   layoutDay.setVisibility(View.VISIBLE);
                   title.setText(item.getPromotionCode());
               }
               else
               {
                   titleLayout.setVisibility(View.GONE);
                   layoutDay.setVisibility(View.GONE);
               }


               // The promotion end text goes into the point view. setText does not change
               // visibility, so a point view hidden here by an earlier bind of this holder stays
               // hidden.
               if("".equals(item.getPromotionEnd())){
                   point.setVisibility(View.GONE);
               }
               else if(!TextUtils.isEmpty(item.getPromotionEnd())){
                   point.setText(item.getPromotionEnd());
               }
               else
               {
                   point.setVisibility(View.GONE);
               }
               // Runs after the promotion-code block, so showDday, or the else branch, decides the
               // final visibility of the day layout over what was set above. The promotion type is
               // what showDday parses as a date number.
               if(!TextUtils.isEmpty(item.getPromotionType())) {
                   showDday(item.getPromotionType(), i);
               }
               else
               {
                   layoutDay.setVisibility(View.GONE);
               }


               // The first tile takes its image path from the promotion amount and the other tiles
               // take it from the promotion description. The path is then appended to
               // CommonConstant.IMAGE_BASE_URL.
               String url = item.getPromotionDesc();
               if(i ==0)
               {
                   url = item.getPromotionAmount();
               }

               // With no usable path, Glide is not called, so the image keeps whatever drawable it
               // already had.
               if(!TextUtils.isEmpty(url)&&!url.equals(TTCardUpdateData.decodeText(""))){
                   url = CommonConstant.IMAGE_BASE_URL + url;

                   // Caches both source and transformed images on disk and shows the default event
                   // drawable until loading finishes. Glide.with(activity) ties the request to the
                   // activity's lifecycle.
                   RequestOptions requestOptions = new RequestOptions();
                   requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                   requestOptions = requestOptions.placeholder(R.drawable.zalbenix_event_default_3);
                   Glide.with(activity)
                           .load(url)
                           .apply(requestOptions)
                           .into(image);
               }
           }
           catch (Exception e)
           {

           }

        }
    }

    /**
     * Computes how many units remain until the promotion date and shows a badge only when 1 to 15
     * remain. Any parse failure is caught, and the layout is then left as bindItems set it.
     */
    private void showDday(String date, int position)
    {
        try {


            java.util.Date now = new Date();
            // The current time is formatted with this pattern and then parsed as an int, so the
            // formatted text must be purely numeric.
            SimpleDateFormat sdfNow = new SimpleDateFormat("");
            String strNow = sdfNow.format(now);

            // This is a plain integer difference, not calendar arithmetic. For example, a date of
            // 120 and a current value of 110 give 10.
            int dateSub = Integer.parseInt(date) - Integer.parseInt(strNow);

            // Both bounds count: a difference of 15 shows the badge, while 0, a negative value or
            // 16 hides it.
            if(dateSub>0&&dateSub<=15){
                String day = String.valueOf(dateSub);
                // The badge text is a prefix followed by the day count. For a difference of 10,
                // the text is the prefix plus "10".
                if(position == 0)
                {
                    layoutOneDay.setVisibility(View.VISIBLE);
                    textOneDay.setText(new StringBuilder().insert(0, StampPuzzleModel.decodeXorString("")).append(day).toString());
                }
                else if(position == 1)
                {
                    layoutTwoDay.setVisibility(View.VISIBLE);
                    textTwoDay.setText(new StringBuilder().insert(0, TTCardUpdateData.decodeText("")).append(day).toString());
                }
                else if(position == 2)
                {
                    layoutThreeDay.setVisibility(View.VISIBLE);
                    textThreeDay.setText(new StringBuilder().insert(0, StampPuzzleModel.decodeXorString("")).append(day).toString());
                }
            }
            else{
                // Outside the range, only the day layout for this tile is hidden; its text is left
                // unchanged.
                if(position == 0)
                {
                    layoutOneDay.setVisibility(View.GONE);
                }
                else if(position == 1)
                {
                    layoutTwoDay.setVisibility(View.GONE);
                }
                else if(position == 2)
                {
                    layoutThreeDay.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e)
        {

        }
    }


    /**
     * Inflates the row with attachToRoot false, because the RecyclerView attaches holder views
     * itself.
     */
    public static Division3TypeHolder4 create(ViewGroup parent, Activity activity) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.event_row_division3_type4, parent, false);
        return new Division3TypeHolder4(v, activity);
    }

    /**
     * Dispatches on the tapped image's id and reads events at the matching index, with no bounds
     * or null checks. The list must hold that index, and its getters must return non-null strings.
     * The three branches run the same steps for indices 0, 1 and 2.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivOneContent)
            {
                // A matching image URL means the promotion has ended: a toast is shown, and the
                // method returns before any logging or navigation.
                if(events.get(0).getImageUrl().equals(""))
                {
                    Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Logs an analytics event whose name is a prefix joined to the item's category,
                // before any navigation.
                CommonFAnalytics.logEvent(activity, new StringBuilder().insert(0, StampPuzzleModel.decodeXorString("")).append(events.get(0).getCategory()).toString());
                // This branch opens the in-app web view at CommonConstant.EVENT_URL followed by
                // the category, for example EVENT_URL + "E01" for category "E01".
                if(events.get(0).getDetail().equals("") ||events.get(0).getDetail().equals("")){
                    Intent intentWebView = new Intent(activity, ActivityEventWebView.class);
                    intentWebView.putExtra("inaotUrlDvCd", "");
                    intentWebView.putExtra("wvLoadUrl", new StringBuilder().insert(0, CommonConstant.EVENT_URL).append(events.get(0).getCategory()).toString());
                    intentWebView.putExtra("", events.get(0).getPromotionCode());
                    // The image extra uses the promotion description even for the first tile,
                    // which bindItems loads from the promotion amount.
                    intentWebView.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(events.get(0).getPromotionDesc()).toString());
                    intentWebView.putExtra("wvType", TTCardUpdateData.decodeText(""));
                    intentWebView.putExtra("", events.get(0).getCategory());
                    activity.startActivity(intentWebView);
                }
                else{
                    //INAPP 브라우저
                    if(events.get(0).getNotice().equals("") ){
                        // In-app browser branch: the notice value is passed as the URL kind and
                        // the remark as the page to load.
                        Intent intentWebView = new Intent(activity, ActivityEventWebView.class);
                        intentWebView.putExtra("inaotUrlDvCd", events.get(0).getNotice());
                        intentWebView.putExtra("wvLoadUrl", events.get(0).getRemark());
                        intentWebView.putExtra("", events.get(0).getPromotionCode());
                        intentWebView.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(events.get(0).getPromotionDesc()).toString());
                        intentWebView.putExtra("wvType", StampPuzzleModel.decodeXorString(""));
                        intentWebView.putExtra("", events.get(0).getCategory());
                        activity.startActivity(intentWebView);
                    }
                    //EXTERNAL
                    else if(events.get(0).getNotice().equals("")){
                        // External branch: the remark is parsed as a Uri and handed to another app
                        // through an action-based intent. If no app can handle it, startActivity
                        // throws ActivityNotFoundException, which is not caught here.
                        Uri uri = Uri.parse(events.get(0).getRemark());
                        Intent intentExternal = new Intent(TTCardUpdateData.decodeText(""), uri);
                        activity.startActivity(intentExternal);
                    }
                }
            }

        else if (id == R.id.ivTwoContent)
            {
                // Second tile: the same end check, logging and navigation as the first branch,
                // reading index 1.
                if(events.get(1).getImageUrl().equals(""))
                {
                    Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                    return;
                }

                CommonFAnalytics.logEvent(activity, new StringBuilder().insert(0, StampPuzzleModel.decodeXorString("")).append(events.get(1).getCategory()).toString());
                // Index 1 event-page branch, which loads EVENT_URL followed by the second item's
                // category.
                if(events.get(1).getDetail().equals("") ||events.get(1).getDetail().equals("")){
                    Intent intentWebView = new Intent(activity, ActivityEventWebView.class);
                    intentWebView.putExtra("inaotUrlDvCd", "");
                    intentWebView.putExtra("wvLoadUrl", new StringBuilder().insert(0, CommonConstant.EVENT_URL).append(events.get(1).getCategory()).toString());
                    intentWebView.putExtra("", events.get(1).getPromotionCode());
                    intentWebView.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(events.get(1).getPromotionDesc()).toString());
                    intentWebView.putExtra("wvType", TTCardUpdateData.decodeText(""));
                    intentWebView.putExtra("", events.get(1).getCategory());
                    activity.startActivity(intentWebView);
                }
                else{
                    //INAPP 브라우저
                    if(events.get(1).getNotice().equals("") ){
                        Intent intentWebView = new Intent(activity, ActivityEventWebView.class);
                        intentWebView.putExtra("inaotUrlDvCd", events.get(1).getNotice());
                        intentWebView.putExtra("wvLoadUrl", events.get(1).getRemark());
                        intentWebView.putExtra("", events.get(1).getPromotionCode());
                        intentWebView.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(events.get(1).getPromotionDesc()).toString());
                        intentWebView.putExtra("wvType", StampPuzzleModel.decodeXorString(""));
                        intentWebView.putExtra("", events.get(1).getCategory());
                        activity.startActivity(intentWebView);
                    }
                    //EXTERNAL
                    else if(events.get(1).getNotice().equals("")){
                        // External intent built from the second item's remark.
                        Uri uri = Uri.parse(events.get(1).getRemark());
                        Intent intentExternal = new Intent(TTCardUpdateData.decodeText(""), uri);
                        activity.startActivity(intentExternal);
                    }
                }
            }

        else if (id == R.id.ivThreeContent)
            {
                // Third tile: the same flow, reading index 2.
                if(events.get(2).getImageUrl().equals(""))
                {
                    Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                    return;
                }
                CommonFAnalytics.logEvent(activity, new StringBuilder().insert(0, StampPuzzleModel.decodeXorString("")).append(events.get(2).getCategory()).toString());
                // Index 2 event-page branch, which loads EVENT_URL followed by the third item's
                // category.
                if(events.get(2).getDetail().equals("") ||events.get(2).getDetail().equals("")){
                    Intent intentWebView = new Intent(activity, ActivityEventWebView.class);
                    intentWebView.putExtra("inaotUrlDvCd", "");
                    intentWebView.putExtra("wvLoadUrl", new StringBuilder().insert(0, CommonConstant.EVENT_URL).append(events.get(2).getCategory()).toString());
                    intentWebView.putExtra("", events.get(2).getPromotionCode());
                    intentWebView.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(events.get(2).getPromotionDesc()).toString());
                    intentWebView.putExtra("wvType", TTCardUpdateData.decodeText(""));
                    intentWebView.putExtra("", events.get(2).getCategory());
                    activity.startActivity(intentWebView);
                }
                else{
                    //INAPP 브라우저
                    if(events.get(2).getNotice().equals("") ){
                        Intent intentWebView = new Intent(activity, ActivityEventWebView.class);
                        intentWebView.putExtra("inaotUrlDvCd", events.get(2).getNotice());
                        intentWebView.putExtra("wvLoadUrl", events.get(2).getRemark());
                        intentWebView.putExtra("", events.get(2).getPromotionCode());
                        intentWebView.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(events.get(2).getPromotionDesc()).toString());
                        intentWebView.putExtra("wvType", StampPuzzleModel.decodeXorString(""));
                        intentWebView.putExtra("", events.get(2).getCategory());
                        activity.startActivity(intentWebView);
                    }
                    //EXTERNAL
                    else if(events.get(2).getNotice().equals("")){
                        // External intent built from the third item's remark.
                        Uri uri = Uri.parse(events.get(2).getRemark());
                        Intent intentExternal = new Intent(TTCardUpdateData.decodeText(""), uri);
                        activity.startActivity(intentExternal);
                    }
                }
            }
    }
}
