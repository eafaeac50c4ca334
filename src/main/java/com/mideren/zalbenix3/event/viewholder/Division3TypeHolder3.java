/*
 * Shows one list row of up to three promotional event cards, each with an image, a reward title
 * area, point text, a day-count badge and an overlay. create inflates the row, and the constructor
 * looks up each card's views once. bind stores the row's event list and posts a message to a
 * Handler, whose callback runs bindItems to fill cards 0, 1 and 2 from list entries 0, 1 and 2.
 * Taps on a card image reach onClick, which reads the same shared list by card index and either
 * shows a toast or logs an analytics event and starts a web view or an external intent.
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
import com.mideren.zalbenix3.model.DemandMonthModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class Division3TypeHolder3 extends BaseViewHolder<RecyclerData> implements View.OnClickListener {
	private static final String TAG = Division3TypeHolder3.class.getSimpleName();
	private String eventUrl = "https://mob.example" + Common.URL_PATH + 60010 + Common.URL_SUFFIX;
	private Activity activity;
	private ImageView oneContentImage, twoContentImage, threeContentImage;
	private RelativeLayout oneDayLayout, oneEndLayout, twoDayLayout, twoEndLayout, threeDayLayout, threeEndLayout, oneRewardLayout, twoRewardLayout, threeRewardLayout;
	private TextView oneDayText, oneTitleText, onePointText, twoDayText, twoTitleText, twoPointText, threeDayText, threeTitleText, threePointText;
	/**
	 * Replaced by reference on every bind; entry n backs card n, and both bindItems and onClick
	 * index into it.
	 */
	private List<EventMainPrmnInf> events = new ArrayList<>();
	private ImageButton oneButton, twoButton, threeButton;
	private TextView oneDateText, twoDateText, threeDateText;
	private int count;
	private int pageIndex = 1;

	/**
	 * Marks a refresh request; the callback ignores messages with any other what code.
	 */
	private final int refreshWhat = 100;
	/**
	 * With no Looper argument the Handler uses the looper of the thread that builds the holder, so
	 * bindItems runs there on a later pass of that loop, after bind has returned.
	 */
	Handler handler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == refreshWhat){
				bindItems();
			}
			// Returning false leaves the message unhandled, so the Handler's own handleMessage is
			// also called, and the default one does nothing.
			return false;
		}
	});

	/**
	 * Titles and date texts start hidden; bindItems later sets title text but does not change
	 * visibility, and nothing shown touches the date texts again.
	 */
	public Division3TypeHolder3(View itemView, Activity activity) {
		super(itemView);
		CLog.d(DemandMonthModel.unscramble(""));
		this.activity = activity;
		oneContentImage = (ImageView) itemView.findViewById(R.id.ivOneContent);
		oneDayLayout = (RelativeLayout) itemView.findViewById(R.id.rlOneDay);
		oneEndLayout = (RelativeLayout) itemView.findViewById(R.id.rlEventEnd1);
		oneDayText = (TextView) itemView.findViewById(R.id.tvOneDay);
		oneTitleText = (TextView) itemView.findViewById(R.id.tvOneTitle);
		oneTitleText.setVisibility(View.GONE);
		onePointText = (TextView) itemView.findViewById(R.id.tvOnePoint);
		oneRewardLayout = (RelativeLayout) itemView.findViewById(R.id.rwdOneTitle);

		twoContentImage = (ImageView) itemView.findViewById(R.id.ivTwoContent);
		twoDayLayout = (RelativeLayout) itemView.findViewById(R.id.rlTwoDay);
		twoEndLayout = (RelativeLayout) itemView.findViewById(R.id.rlEventEnd2);
		twoDayText = (TextView) itemView.findViewById(R.id.tvTwoDay);
		twoTitleText = (TextView) itemView.findViewById(R.id.tvTwoTitle);
		twoTitleText.setVisibility(View.GONE);
		twoPointText = (TextView) itemView.findViewById(R.id.tvTwoPoint);
		twoRewardLayout = (RelativeLayout) itemView.findViewById(R.id.rwdTwoTitle);

		threeContentImage = (ImageView) itemView.findViewById(R.id.ivThreeContent);
		threeDayLayout = (RelativeLayout) itemView.findViewById(R.id.rlThreeDay);
		threeEndLayout = (RelativeLayout) itemView.findViewById(R.id.rlEventEnd3);
		threeDayText = (TextView) itemView.findViewById(R.id.tvThreeDay);
		threeTitleText = (TextView) itemView.findViewById(R.id.tvThreeTitle);
		threeTitleText.setVisibility(View.GONE);
		threePointText = (TextView) itemView.findViewById(R.id.tvThreePoint);
		threeRewardLayout = (RelativeLayout) itemView.findViewById(R.id.rwdThreeTitle);

		oneButton = (ImageButton) itemView.findViewById(R.id.ibBtn1);
		twoButton = (ImageButton) itemView.findViewById(R.id.ibBtn2);
		threeButton = (ImageButton) itemView.findViewById(R.id.ibBtn3);
		oneDateText = (TextView) itemView.findViewById(R.id.tvOneDate);
		oneDateText.setVisibility(View.GONE);
		twoDateText = (TextView) itemView.findViewById(R.id.tvTwoDate);
		twoDateText.setVisibility(View.GONE);
		threeDateText = (TextView) itemView.findViewById(R.id.tvThreeDate);
		threeDateText.setVisibility(View.GONE);
	}

	//날짜를 이용한 D-DAY 계산
	private void updateDday(String endDate, int index) {
		Date date = new Date();   // 현재 날짜 설정
		SimpleDateFormat dateFormatter = new SimpleDateFormat("");
		String today = dateFormatter.format(date);   // 마감일과 현재날짜 형태 맞춤

		// Both strings are parsed as whole integers, so a non-numeric value throws
		// NumberFormatException, which reaches the catch in bindItems and skips the rest of that
		// entry. For example, 20 minus 12 gives 8, which passes the check below and shows the
		// prefix followed by "8".
		int mDay = Integer.parseInt(endDate) - Integer.parseInt(today);    // 오늘부터 마감일까지 남은 날 계산
		// Only a difference from 1 to 15 inclusive shows the badge; 0, negative values or 16 and
		// up hide it.
		if (mDay > 0 && mDay <= 15) {
			String sDay = String.valueOf(mDay);  // 정수를 문자열로 변환

			// The index picks the card; a value outside 0 to 2 changes nothing.
			if (index == 0) {
				oneDayLayout.setVisibility(View.VISIBLE);
				oneDayText.setText(ConsumerBasePacket.unscramble("") + sDay);  // 남은 날 문자열 처리
			} else if (index == 1) {
				twoDayLayout.setVisibility(View.VISIBLE);
				twoDayText.setText(DemandMonthModel.unscramble("") + sDay);  // 남은 날 문자열 처리
			} else if (index == 2) {
				threeDayLayout.setVisibility(View.VISIBLE);
				threeDayText.setText(ConsumerBasePacket.unscramble("") + sDay);  // 남은 날 문자열 처리
			}
		} else {
			if (index == 0) {
				oneDayLayout.setVisibility(View.GONE);
			} else if (index == 1) {
				twoDayLayout.setVisibility(View.GONE);
			} else if (index == 2) {
				threeDayLayout.setVisibility(View.GONE);
			}
		}
	}

	public static Division3TypeHolder3 create(ViewGroup container, Activity activity) {
		// The parent is passed only for layout parameters; with attachToRoot false, adding the
		// view is left to the list.
		View v = LayoutInflater.from(container.getContext()).inflate(R.layout.event_row_division3_type3, container, false);
		return new Division3TypeHolder3(v, activity);
	}

	/**
	 * Runs on the Handler's thread and binds each list entry to the card with the same index.
	 */
	private void bindItems() {
		for(int i = 0; i < events.size(); ++ i) {
			// Each entry has its own try, so an exception in one entry skips only the rest of that
			// entry and later entries are still bound.
			try {
				EventMainPrmnInf eventInf = events.get(i);
				// These stay null for any index above 2; the first use below then throws and the
				// catch drops that entry.
				RelativeLayout dayLayout = null, endLayout = null, rewardLayout = null;
				ImageButton linkButton = null;
				TextView titleText = null, pointText = null;
				ImageView contentImage = null;

				// item
				if (i == 0){
					endLayout = oneEndLayout;
					dayLayout = oneDayLayout;
					linkButton = oneButton;
					titleText = oneTitleText;
					pointText = onePointText;
					contentImage = oneContentImage;
					rewardLayout = oneRewardLayout;
				} else if (i == 1){
					endLayout = twoEndLayout;
					dayLayout = twoDayLayout;
					linkButton = twoButton;
					titleText = twoTitleText;
					pointText = twoPointText;
					contentImage = twoContentImage;
					rewardLayout = twoRewardLayout;
				} else if (i == 2) {
					endLayout = threeEndLayout;
					dayLayout = threeDayLayout;
					linkButton = threeButton;
					titleText = threeTitleText;
					pointText = threePointText;
					contentImage = threeContentImage;
					rewardLayout = threeRewardLayout;
				}

				// 종료 표시 및 클릭 처리
				if (!TextUtils.isEmpty(eventInf.getPromotionType())) {
					// A promotion type equal to the fixed value shows the overlay; any other
					// non-empty type hides it and makes the image the click target, so this is the
					// only branch that makes a card tappable. The link button is hidden in both
					// cases.
					if (eventInf.getPromotionType().equals("")) {
						endLayout.setVisibility(View.VISIBLE);
						linkButton.setVisibility(View.GONE);
					} else {
						endLayout.setVisibility(View.GONE);
						linkButton.setVisibility(View.GONE);
						contentImage.setOnClickListener(this);
					}
				}

				// item 제목
				if (!TextUtils.isEmpty(eventInf.getPromotionCode())) {
					// Visibility follows the promotion code, while the code text goes into the
					// title view hidden since construction.
					rewardLayout.setVisibility(View.VISIBLE);
					titleText.setText(eventInf.getPromotionCode());
				} else {
					rewardLayout.setVisibility(View.GONE);
				}

				// item 포인트
				if ("".equals(eventInf.getPromotionEnd())) {
					pointText.setVisibility(View.GONE);
				} else if (!TextUtils.isEmpty(eventInf.getPromotionEnd())) {
					pointText.setText(eventInf.getPromotionEnd());
				} else {
					pointText.setVisibility(View.GONE);
				}

				// item D-day
				if (!TextUtils.isEmpty(eventInf.getPromotionType())) {
					// The promotion type is passed as the end date, and updateDday may hide the
					// badge shown here again when the difference falls outside 1 to 15.
					dayLayout.setVisibility(View.VISIBLE);
					updateDday(eventInf.getPromotionType(), i);
				} else {
					dayLayout.setVisibility(View.GONE);
				}
				String description = eventInf.getPromotionDesc();
				// The third card takes its image path from the promotion amount field instead of
				// the description.
				if(i == 2)	description = eventInf.getPromotionAmount();
				// If no image path is given, the card keeps whatever image it showed before.
				if (!TextUtils.isEmpty(description) && !description.equals(DemandMonthModel.unscramble(""))) {
					String contentImageUrl = CommonConstant.IMAGE_BASE_URL + description;
					// Glide ties the request to the activity's lifecycle, caches both source and
					// resized images on disk and shows the placeholder until loading ends.
					Glide.with(activity).load(contentImageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.zalbenix_event_default_4)).into(contentImage);
				}
			} catch(Exception e) {}
		}
	}

	/**
	 * Drawing is deferred through the handler instead of calling bindItems directly, so bindItems
	 * reads events as they stand when the message is handled; count is stored after posting, and
	 * bindItems does not read it.
	 */
	@Override
	public void bind(RecyclerData item, Context context, int position) {
		events = item.getItems();
		Message msg = new Message();
		msg.what = refreshWhat;
		handler.sendMessage(msg);
		count = item.getPosition();
	}

	/**
	 * Card n reads events.get(n), so the current list must hold at least n+1 entries. An image URL
	 * equal to the fixed value shows the end toast. Otherwise an analytics event named with the
	 * promotion id is logged. The detail and notice values then choose one of three targets: the
	 * in-app web view on EVENT_URL plus the id, the web view on the remark URL, or an external
	 * intent on the remark. If none matches, only the event is logged.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ivOneContent) {
			if (events.get(0).getImageUrl().equals("")) { // 종료된 이벤트
				Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
			} else {
				CommonFAnalytics.logEvent(activity, DemandMonthModel.unscramble("") + events.get(0).getPromotionId());
				if (events.get(0).getDetail().equals("") ||
					  events.get(0).getDetail().equals("")) {
					// The web view gets its load URL from EVENT_URL plus the promotion id, and its
					// image URL from IMAGE_BASE_URL plus the description.
					Intent intent = new Intent(activity, ActivityEventWebView.class);
					intent.putExtra("inaotUrlDvCd", "");
					intent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + events.get(0).getPromotionId());
					intent.putExtra("", events.get(0).getPromotionCode());
					intent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc());
					intent.putExtra("wvType", ConsumerBasePacket.unscramble(""));
					intent.putExtra("", events.get(0).getPromotionId());
					activity.startActivity(intent);
				} else if (events.get(0).getNotice().equals("")) {
					Intent intent = new Intent(activity, ActivityEventWebView.class);
					// Unlike the first branch, the notice value and the remark URL are passed
					// through as given.
					intent.putExtra("inaotUrlDvCd", events.get(0).getNotice());
					intent.putExtra("wvLoadUrl", events.get(0).getRemark());
					intent.putExtra("", events.get(0).getPromotionCode());
					intent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc());
					intent.putExtra("wvType", DemandMonthModel.unscramble(""));
					intent.putExtra("", events.get(0).getPromotionId());
					activity.startActivity(intent);
				} else if (events.get(0).getNotice().equals("")) {
					Uri uri = Uri.parse(events.get(0).getRemark());
					// Hands the remark, parsed as a Uri, to whichever activity resolves this
					// intent; startActivity throws ActivityNotFoundException if none does.
					Intent intent = new Intent(ConsumerBasePacket.unscramble(""), uri);
					activity.startActivity(intent);
				}
			}
		} else if (id == R.id.ivTwoContent) {
			// Same flow as the first card, reading list entry 1.
			if (events.get(1).getImageUrl().equals("")) { // 종료된 이벤트
				Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
			} else {
				CommonFAnalytics.logEvent(activity, DemandMonthModel.unscramble("") + events.get(1).getPromotionId());
				if (events.get(1).getDetail().equals("") ||
					  events.get(1).getDetail().equals("")) {
					Intent intent = new Intent(activity, ActivityEventWebView.class);
					intent.putExtra("inaotUrlDvCd", "");
					intent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + events.get(1).getPromotionId());
					intent.putExtra("", events.get(1).getPromotionCode());
					intent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(1).getPromotionDesc());
					intent.putExtra("wvType", ConsumerBasePacket.unscramble(""));
					intent.putExtra("", events.get(1).getPromotionId());
					activity.startActivity(intent);
				} else if (events.get(1).getNotice().equals("")) {
					Intent intent = new Intent(activity, ActivityEventWebView.class);
					intent.putExtra("inaotUrlDvCd", events.get(1).getNotice());
					intent.putExtra("wvLoadUrl", events.get(1).getRemark());
					intent.putExtra("", events.get(1).getPromotionCode());
					intent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(1).getPromotionDesc());
					intent.putExtra("wvType", DemandMonthModel.unscramble(""));
					intent.putExtra("", events.get(1).getPromotionId());
					activity.startActivity(intent);
				} else if (events.get(1).getNotice().equals("")) {
					Uri uri = Uri.parse(events.get(1).getRemark());
					Intent intent = new Intent(ConsumerBasePacket.unscramble(""), uri);
					activity.startActivity(intent);
				}
			}
		} else if (id == R.id.ivThreeContent) {
			// Same flow as the first card, reading list entry 2.
			if (events.get(2).getImageUrl().equals("")) { // 종료된 이벤트
				Toast.makeText(activity, activity.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
			} else {
				CommonFAnalytics.logEvent(activity, DemandMonthModel.unscramble("") + events.get(2).getPromotionId());
				if (events.get(2).getDetail().equals("") ||
					  events.get(2).getDetail().equals("")) {
					Intent intent = new Intent(activity, ActivityEventWebView.class);
					intent.putExtra("inaotUrlDvCd", "");
					intent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + events.get(2).getPromotionId());
					intent.putExtra("", events.get(2).getPromotionCode());
					intent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(2).getPromotionDesc());
					intent.putExtra("wvType", ConsumerBasePacket.unscramble(""));
					intent.putExtra("", events.get(2).getPromotionId());
					activity.startActivity(intent);
				} else if (events.get(2).getNotice().equals("")) {
					Intent intent = new Intent(activity, ActivityEventWebView.class);
					intent.putExtra("inaotUrlDvCd", events.get(2).getNotice());
					intent.putExtra("wvLoadUrl", events.get(2).getRemark());
					intent.putExtra("", events.get(2).getPromotionCode());
					intent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(2).getPromotionDesc());
					intent.putExtra("wvType", DemandMonthModel.unscramble(""));
					intent.putExtra("", events.get(2).getPromotionId());
					activity.startActivity(intent);
				} else if (events.get(2).getNotice().equals("")) {
					Uri uri = Uri.parse(events.get(2).getRemark());
					Intent intent = new Intent(ConsumerBasePacket.unscramble(""), uri);
					activity.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Fades an image in over 500 ms the first time each URI finishes loading. URIs are kept in a
	 * synchronized list, so later loads of the same URI through the same listener appear at once.
	 */
	private class ImageDisplayListener extends SimpleImageLoadingListener {
		List<String> loadedImageUris = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is skipped without recording the URI, so the next successful load of
			// it still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedImageUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedImageUris.add(imageUri);
				}
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason reason) {
		}
	}
}
