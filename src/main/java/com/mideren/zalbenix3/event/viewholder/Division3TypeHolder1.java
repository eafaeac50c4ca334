/*
 * Fills one list row with up to three event banners and sends taps on them to a web page or
 * another app. bind stores the item's event list and posts a message to a Handler, and the
 * handler's callback calls refreshViews. refreshViews matches list index 0, 1 and 2 to the three
 * sets of views, sets which overlays are shown, fills in titles and points, and loads each banner
 * image. updateDayLabel shows a remaining-days count for one slot. onClick reads the same events
 * list by fixed index, logs an analytics event and starts an activity.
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
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.GiftRequestRspModel;
import com.mideren.zalbenix3.model.StampPuzzleModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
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
 * Keeps three parallel sets of view references, suffixed One, Two and Three, so refreshViews and
 * onClick reach each banner slot by index rather than through a nested adapter.
 */
public class Division3TypeHolder1 extends BaseViewHolder<RecyclerData> implements View.OnClickListener {
	private static final String TAG = Division3TypeHolder1.class.getSimpleName();

	private String baseUrl = "https://app.example" + Common.pathPrefix + 60010 + Common.pathSuffix;
	private final int altCode = 200;
	/**
	 * Built in the constructor without an explicit Looper, so it posts to the thread that
	 * constructs the holder, and the refresh runs there.
	 */
	Handler handler;
	/**
	 * The only message code the handler's callback acts on; messages with any other what value are
	 * ignored.
	 */
	private final int updateWhat = 100;
	/**
	 * Replaced as a whole on each bind and read by position in both refreshViews and onClick, so
	 * item n must always belong to slot n.
	 */
	private List<EventMainPrmnInf> events = new ArrayList<EventMainPrmnInf>();
	private Activity activity;
	private int eventCount;

	private ImageView imageOne;
	private ImageView imageTwo;
	private ImageView imageThree;

	private RelativeLayout dayLayoutOne;
	private RelativeLayout dayLayoutTwo;
	private RelativeLayout dayLayoutThree;

	private TextView dayTextOne;
	private TextView dayTextTwo;
	private TextView dayTextThree;

	private TextView titleOne;
	private TextView titleTwo;
	private TextView titleThree;

	private TextView pointOne, pointTwo, pointThree;

	private RelativeLayout endLayoutOne;
	private RelativeLayout endLayoutTwo;
	private RelativeLayout endLayoutThree;

	private RelativeLayout titleLayoutOne;
	private RelativeLayout titleLayoutTwo;
	private RelativeLayout titleLayoutThree;

	private ImageButton button1;
	private ImageButton button2;
	private ImageButton button3;

	private TextView dateOne;
	private TextView dateTwo;
	private TextView dateThree;

	private int step = 1;

	public Division3TypeHolder1(View itemView, Activity activity) {
		super(itemView);
		CLog.d(StampPuzzleModel.decodeXorString(""));
		// The callback returns false, so Handler then also calls its own handleMessage, which does
		// nothing in the base class.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == updateWhat) {
					refreshViews();
				}
				return false;
			}
		});
		this.activity = activity;
		imageOne = (ImageView)itemView.findViewById(R.id.ivOneContent);

		dayLayoutOne = (RelativeLayout)itemView.findViewById(R.id.rlOneDay);
		dayTextOne = (TextView)itemView.findViewById(R.id.tvOneDay);

		titleOne = (TextView)itemView.findViewById(R.id.tvOneTitle);
		// The title TextView starts GONE; refreshViews later sets its text and toggles
		// titleLayoutOne but does not change this visibility.
		titleOne.setVisibility(View.GONE);
		pointOne = (TextView)itemView.findViewById(R.id.tvOnePoint);
		endLayoutOne = (RelativeLayout)itemView.findViewById(R.id.rlEventEnd1);
		titleLayoutOne = (RelativeLayout)itemView.findViewById(R.id.rwdOneTitle);

		imageTwo = (ImageView)itemView.findViewById(R.id.ivTwoContent);

		dayLayoutTwo = (RelativeLayout)itemView.findViewById(R.id.rlTwoDay);
		dayTextTwo = (TextView)itemView.findViewById(R.id.tvTwoDay);

		titleTwo = (TextView)itemView.findViewById(R.id.tvTwoTitle);
		titleTwo.setVisibility(View.GONE);
		pointTwo = (TextView)itemView.findViewById(R.id.tvTwoPoint);
		endLayoutTwo = (RelativeLayout)itemView.findViewById(R.id.rlEventEnd2);
		titleLayoutTwo = (RelativeLayout)itemView.findViewById(R.id.rwdTwoTitle);

		imageThree = (ImageView)itemView.findViewById(R.id.ivThreeContent);

		dayLayoutThree = (RelativeLayout)itemView.findViewById(R.id.rlThreeDay);
		dayTextThree = (TextView)itemView.findViewById(R.id.tvThreeDay);

		titleThree = (TextView)itemView.findViewById(R.id.tvThreeTitle);
		titleThree.setVisibility(View.GONE);
		pointThree = (TextView)itemView.findViewById(R.id.tvThreePoint);
		endLayoutThree = (RelativeLayout)itemView.findViewById(R.id.rlEventEnd3);
		titleLayoutThree = (RelativeLayout)itemView.findViewById(R.id.rwdThreeTitle);

		button1 = (ImageButton)itemView.findViewById(R.id.ibBtn1);
		button2 = (ImageButton)itemView.findViewById(R.id.ibBtn2);
		button3 = (ImageButton)itemView.findViewById(R.id.ibBtn3);

		dateOne = (TextView)itemView.findViewById(R.id.tvOneDate);
		// All three date labels are hidden when the holder is built.
		dateOne.setVisibility(View.GONE);
		dateTwo = (TextView)itemView.findViewById(R.id.tvTwoDate);
		dateTwo.setVisibility(View.GONE);
		dateThree = (TextView)itemView.findViewById(R.id.tvThreeDate);
		dateThree.setVisibility(View.GONE);

	}



	/**
	 * List Refresh
	 */
	private void refreshViews() {

		// Locals that point at one slot's views for the current loop pass, so a single body of
		// code can update any of the three slots.
		TextView tvTitle;

		RelativeLayout endLayout;
		RelativeLayout dayLayout;
		ImageView imageView;

		// Declared outside the loop, so it keeps the last built URL until another image path
		// passes the checks below.
		String imageUrl = "";
		RelativeLayout titleLayout ;
		ImageButton imageButton;
		TextView pointText;
		// Only indexes 0 to 2 have views. For a fourth item every reference is set to null, the
		// first view call throws NullPointerException, and the empty catch skips that item. With
		// four items, for example, three slots are updated and the fourth item has no effect.
		for ( int i = 0; i < events.size(); i++) {

			// Each item gets its own try, so an exception in one slot stops the rest of that
			// slot's updates, which are left half-done, while later slots still run.
			try {
				EventMainPrmnInf eventInfo = events.get(i);
				if (i == 0) {
					endLayout = endLayoutOne;
					imageButton = button1;
					tvTitle = titleOne;
					pointText = pointOne;
					dayLayout = dayLayoutOne;
					imageView = imageOne;
					titleLayout = titleLayoutOne;

				} else if (i == 1) {
					endLayout = endLayoutTwo;
					imageButton = button2;
					tvTitle = titleTwo;
					pointText = pointTwo;
					dayLayout = dayLayoutTwo;
					imageView = imageTwo;
					titleLayout = titleLayoutTwo;
				}else if(i == 2){
					endLayout = endLayoutThree;
					imageButton = button3;
					tvTitle = titleThree;
					pointText = pointThree;
					dayLayout = dayLayoutThree;
					imageView = imageThree;
					titleLayout = titleLayoutThree;
				}else{
					tvTitle = null;
					endLayout = null;
					dayLayout = null;
					imageView = null;
					titleLayout = null;
					imageButton = null;
					pointText = null;
				}

				// A non-empty promotion type decides whether the end overlay is shown and whether
				// the image can be clicked; the button is hidden in both branches. If the type is
				// empty, the overlay and listener keep whatever an earlier bind of this recycled
				// holder set.
				if(!TextUtils.isEmpty(eventInfo.getPromotionType())){
					// 유효 종료일
					if(eventInfo.getPromotionType().equals("")){ // expire
						// No click listener is attached on this path, so a tap on the image only
						// reaches onClick if an earlier bind attached the listener.
						endLayout.setVisibility(View.VISIBLE);
						imageButton.setVisibility(View.GONE);
					}else {
						endLayout.setVisibility(View.GONE);
						imageButton.setVisibility(View.GONE);
						// The holder itself is the listener; onClick tells the three slots apart
						// by view id.
						imageView.setOnClickListener(this);
					}
				}

				if (!TextUtils.isEmpty(eventInfo.getPromotionCode())) {
					// title
					titleLayout.setVisibility(View.VISIBLE);
					tvTitle.setText(eventInfo.getPromotionCode ());

				}else{
					titleLayout.setVisibility(View.GONE);
				}

				// A null or empty value, or a value equal to the constant, hides the point text.
				// Any other value only sets the text and does not restore visibility.
				if ("".equals(eventInfo.getPromotionEnd())) {
					pointText.setVisibility(View.GONE);
				} else if (!TextUtils.isEmpty(eventInfo.getPromotionEnd())) {

					pointText.setText(eventInfo.getPromotionEnd());
				} else {
					pointText.setVisibility(View.GONE);
				}

				// The promotion type is also passed to updateDayLabel as the end value, so it must
				// parse as an integer for a count to appear. If parsing fails, updateDayLabel's
				// catch swallows the error and the day layout stays VISIBLE as set here.
				if(!TextUtils.isEmpty(eventInfo.getPromotionType())){
					dayLayout.setVisibility(View.VISIBLE);
					updateDayLabel(eventInfo.getPromotionType(), i);
				}else{
					dayLayout.setVisibility(View.GONE);
				}


				//Image
				String img = eventInfo.getPromotionDesc();
				// The third slot takes its image path from the promotion amount; the first two use
				// the promotion description.
				if(i==2){
					img = eventInfo.getPromotionAmount();
				}

				if(!TextUtils.isEmpty(img)) {
					// A path equal to the decoded constant is not loaded, so the image view keeps
					// its earlier image.
					if (!img.equals(GiftRequestRspModel.decodeString(""))) {
						imageUrl = CommonConstant.IMAGE_BASE_URL + img;

						// with(activity) ties the request to the activity's lifecycle;
						// DiskCacheStrategy.ALL caches both the source and the transformed image,
						// and the placeholder is shown until the load finishes.
						Glide.with(activity).load(imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.zalbenix_event_default_2)).into(imageView);
					}
				}

			}catch(Exception e){}
		}



	}

	/**
	 * Bind banners
	 *
	 * @param item
	 */
	@Override
	public void bind(RecyclerData item, Context context, int position) {
		// Stores the list and position and then posts a message rather than calling refreshViews
		// directly, so the views are updated on a later pass of the handler's message loop.
		events = item.getItems();
		eventCount = item.getPosition();
		Message msg = new Message();
		msg.what = updateWhat;
		handler.sendMessage(msg);
	}

	/**
	 * Inflates with attachToRoot set to false, because RecyclerView attaches the item view itself.
	 */
	public static Division3TypeHolder1 create(ViewGroup parent, Activity activity) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate( R.layout.event_row_division3_type1, parent, false);
		return new Division3TypeHolder1(view, activity);
	}


	/**
	 * 남은일수를 표시. 표시 후 종료된 배너 처리.
	 *
	 * @param endDate
	 * @param idx
	 */
	private void updateDayLabel(String endDate, int idx) {
		// Parses the end value and the formatted current time as integers and subtracts them. For
		// example, an end value of 20 and a current value of 12 give 8, so the label for that slot
		// reads the decoded prefix followed by 8. Any parse failure or other exception is
		// swallowed and leaves the layout as refreshViews set it.
		try {
			Date currentTime = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("");
			String dateTimeString = formatter.format(currentTime);
			int availablePeriod = Integer.parseInt(endDate)
					- Integer.parseInt(dateTimeString);

			// Only counts from 1 to 15 inclusive are shown; an idx other than 0, 1 or 2 changes
			// nothing.
			if (availablePeriod > 0 && availablePeriod <= 15) {
				// 15 이하일 경우는 해당 수를 표시.
				String availablePeriodLabel = String.valueOf(availablePeriod);
				if(idx == 0){
					dayLayoutOne.setVisibility (View.VISIBLE);
					dayTextOne.setText(StampPuzzleModel.decodeXorString("") + availablePeriodLabel);

				}else if( idx == 1){
					dayLayoutTwo.setVisibility (View.VISIBLE);
					dayTextTwo.setText(GiftRequestRspModel.decodeString("") + availablePeriodLabel);
				}else if(idx == 2 ) {
					dayLayoutThree.setVisibility (View.VISIBLE);
					dayTextThree.setText(StampPuzzleModel.decodeXorString("") + availablePeriodLabel);
				}
			} else {
				// 종료된 배너 처리
				if(idx == 0){
					dayLayoutOne.setVisibility(View.GONE);
				}else if(idx == 1){
					dayLayoutTwo.setVisibility(View.GONE);
				}else if(idx == 2){
					dayLayoutThree.setVisibility(View.GONE);
				}

			}
		} catch (Exception e) {
		}
	}


	@Override
	public void onClick(View v) {
		// Each branch reads events at a fixed index, so events.get(n) needs at least n+1 items or
		// it throws IndexOutOfBoundsException.
		int viewId = v.getId();
		if( viewId == R.id.ivOneContent) {
			// A matching image URL shows the end-of-event toast and returns before any analytics
			// event is logged or any activity is started.
			if(events.get(0).getImageUrl().equals("")) {
				Toast.makeText (  activity, activity.getString ( R.string.cb_event_end), Toast.LENGTH_SHORT).show () ;
				return;
			}

			// The analytics event name is the decoded prefix joined with the item's category.
			CommonFAnalytics.logEvent ( activity, StampPuzzleModel.decodeXorString("")  +events.get(0).getCategory());

			// 버튼 분기 처리
			if (events.get(0).getDetail().equals("") || events.get(0).getDetail().equals("")) {
				// The first branch to match wins. This one opens the in-app web view at EVENT_URL
				// plus the category, with an empty division code.
				Intent intent = new Intent ( this.activity, ActivityEventWebView.class);
				intent.putExtra ( "inaotUrlDvCd", "");
				intent.putExtra ( "wvLoadUrl", CommonConstant.EVENT_URL  + events.get(0).getCategory());
				intent.putExtra ( "",  events.get(0).getPromotionCode ());
				intent.putExtra ( "", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc() );
				intent.putExtra ( "wvType", GiftRequestRspModel.decodeString(""));
				intent.putExtra ( "", events.get(0).getCategory() );
				this.activity.startActivity ( intent );
			}else if(events.get(0).getNotice().equals("")) {// 실제 url
				// This branch passes the notice as the division code and loads the remark directly
				// as the web view URL.
				Intent intent = new Intent ( this.activity, ActivityEventWebView.class);
				intent.putExtra ( "inaotUrlDvCd", events.get(0).getNotice());
				intent.putExtra ( "wvLoadUrl", events.get(0).getRemark());
				intent.putExtra ( "",  events.get(0).getPromotionCode ());
				intent.putExtra ( "", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc() );
				intent.putExtra ( "wvType", StampPuzzleModel.decodeXorString("") );
				intent.putExtra ( "", events.get(0).getCategory() );
				this.activity.startActivity ( intent );
			}else if(events.get(0).getNotice().equals("")) { // 외부 연동 url
				// The remark is parsed as a Uri and handed to an intent with the decoded action,
				// so another app may handle it. If no condition matches, the tap only logs the
				// analytics event.
				Uri newsUrl = Uri.parse ( events.get(0).getRemark());
				Intent intent = new Intent ( GiftRequestRspModel.decodeString(""), newsUrl);
				this.activity.startActivity ( intent );
			}
		} else if( viewId == R.id.ivTwoContent ) {
			// Same flow as the first slot, using item 1.
			if(events.get(1).getImageUrl().equals("")) {
				Toast.makeText (  activity, activity.getString ( R.string.cb_event_end), Toast.LENGTH_SHORT).show () ;
				return;
			}

			CommonFAnalytics.logEvent ( activity, StampPuzzleModel.decodeXorString("")  +events.get(1).getCategory());
			// 버튼 분기 처리
			if (events.get(1).getDetail().equals("") || events.get(1).getDetail().equals("")) {
				Intent intent = new Intent ( this.activity, ActivityEventWebView.class);
				intent.putExtra ( "inaotUrlDvCd", "");
				intent.putExtra ( "wvLoadUrl", CommonConstant.EVENT_URL  + events.get(1).getCategory());
				intent.putExtra ( "",  events.get(1).getPromotionCode ());
				intent.putExtra ( "", CommonConstant.IMAGE_BASE_URL + events.get(1).getPromotionDesc() );
				intent.putExtra ( "wvType", GiftRequestRspModel.decodeString(""));
				intent.putExtra ( "", events.get(1).getCategory() );
				this.activity.startActivity ( intent );
			}else if(events.get(1).getNotice().equals("")) {// 실제 url
				Intent intent = new Intent ( this.activity, ActivityEventWebView.class);
				intent.putExtra ( "inaotUrlDvCd", events.get(1).getNotice());
				intent.putExtra ( "wvLoadUrl", events.get(1).getRemark());
				intent.putExtra ( "",  events.get(1).getPromotionCode ());
				intent.putExtra ( "", CommonConstant.IMAGE_BASE_URL + events.get(1).getPromotionDesc() );
				intent.putExtra ( "wvType", StampPuzzleModel.decodeXorString("") );
				intent.putExtra ( "", events.get(1).getCategory() );
				this.activity.startActivity ( intent );
			}else if(events.get(1).getNotice().equals("")) { // 외부 연동 url
				Uri newsUrl = Uri.parse ( events.get(1).getRemark());
				Intent intent = new Intent ( GiftRequestRspModel.decodeString(""), newsUrl);
				this.activity.startActivity ( intent );
			}

		} else if( viewId == R.id.ivThreeContent ) {
			// Same flow as the first slot, using item 2.
			if(events.get(2).getImageUrl().equals("")) {
				Toast.makeText (  activity, activity.getString ( R.string.cb_event_end), Toast.LENGTH_SHORT).show () ;
				return;
			}

			CommonFAnalytics.logEvent ( activity, StampPuzzleModel.decodeXorString("")  +  events.get(2).getCategory());
			// 버튼 분기 처리
			if (events.get(2).getDetail().equals("") || events.get(2).getDetail().equals("")) {
				Intent intent = new Intent ( this.activity, ActivityEventWebView.class);
				intent.putExtra ( "inaotUrlDvCd", "") ;
				intent.putExtra ( "wvLoadUrl", CommonConstant.EVENT_URL  + events.get(2).getCategory());
				intent.putExtra ( "",  events.get(2).getPromotionCode ());
				intent.putExtra ( "", CommonConstant.IMAGE_BASE_URL + events.get(2).getPromotionDesc() );
				intent.putExtra ( "wvType", GiftRequestRspModel.decodeString(""));
				intent.putExtra ( "", events.get(2).getCategory() );
				this.activity.startActivity ( intent );
			}else if(events.get(2).getNotice().equals("")) {// 실제 url
				Intent intent = new Intent ( this.activity, ActivityEventWebView.class);
				intent.putExtra ( "inaotUrlDvCd", events.get(2).getNotice());
				intent.putExtra ( "wvLoadUrl", events.get(2).getRemark());
				intent.putExtra ( "",  events.get(2).getPromotionCode ());
				intent.putExtra ( "", CommonConstant.IMAGE_BASE_URL + events.get(2).getPromotionDesc() );
				intent.putExtra ( "wvType", StampPuzzleModel.decodeXorString("") );
				intent.putExtra ( "", events.get(2).getCategory() );
				this.activity.startActivity ( intent );
			}else if(events.get(2).getNotice().equals("")) { // 외부 연동 url
				Uri newsUrl = Uri.parse ( events.get(2).getRemark());
				Intent intent = new Intent ( GiftRequestRspModel.decodeString(""), newsUrl);
				this.activity.startActivity ( intent );
			}
		}

	}

	/**
	 * 이미지 로딩 완료 시 처음 로드된 이미지에 페이드인 효과를 주는 리스너. 사용되지 않음.
	 */
	private class ImageDisplayListener extends SimpleImageLoadingListener {

		/**
		 * A synchronized wrapper, so each contains and add call on the list is serialized when
		 * loader callbacks run concurrently.
		 */
		List<String> cachedImageUrls = Collections
				.synchronizedList(new LinkedList<String>());

		/**
		 * Does nothing for a null bitmap; otherwise it fades the image in only on the first
		 * completed load of each tag and then records that tag.
		 */
		@Override
		public void onLoadingComplete(String imageTag, View imageView,
				Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView currentView = (ImageView) imageView;
				if (!cachedImageUrls.contains(imageTag)) {
					// The fade-in lasts 500 milliseconds.
					FadeInBitmapDisplayer.animate(currentView, 500);
					cachedImageUrls.add(imageTag);
				}
			}
		}

		/**
		 * A failed load is ignored and the view keeps what it was already showing.
		 */
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}
	}
}
