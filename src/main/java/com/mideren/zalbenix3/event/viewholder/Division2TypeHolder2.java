/*
 * Fills one RecyclerView row that shows up to two event slots, left and right. bind stores the
 * row's event list and posts a message to a Handler; the Handler's callback then copies fields
 * from each list entry into that slot's views. Entry 0 drives the left views and entry 1 the right
 * views. The stored list is shared state that onClick later reads by index, so a tap on an image
 * acts on whatever list the most recent bind supplied. Depending on the entry's fields, a tap
 * opens the in-app event web view or hands a link to another activity.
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
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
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
 * Row holder for two events side by side; it is also the click listener for both content images,
 * and the listener is attached while views are updated, not in the constructor.
 */
public class Division2TypeHolder2 extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

	private static final String TAG = "Division2TypeHolder2";

	private Activity activity;
	/**
	 * Starts as an empty list, so an update that runs before any bind loops zero times; bind
	 * replaces it wholesale.
	 */
	private List<EventMainPrmnInf> events = new ArrayList<>();
	private int eventCount;

	// 메시지
	final private int MSG_UPDATE = 100;

	private int viewType = 1;

	private ImageView ivOneContent;
	private ImageView ivTwoContent;

	private TextView tvOneDay;
	private TextView tvOneTitle;
	private TextView tvOnePoint;
	private RelativeLayout rlOneDay;
	private RelativeLayout rwdTitleOne;
	private RelativeLayout rlEventEnd1;
	private RelativeLayout rwdOneTitle;

	private TextView tvTwoDay;
	private TextView tvTwoTitle;
	private TextView tvTwoPoint;
	private RelativeLayout rlTwoDay;
	private RelativeLayout rwdTitleTwo;
	private RelativeLayout rlEventEnd2;
	private RelativeLayout rwdTwoTitle;

	private ImageButton ibBtn1;
	private ImageButton ibBtn2;
	private TextView tvOneDate;
	private TextView tvTwoDate;


	/**
	 * Built without an explicit Looper, so it posts to the Looper of the thread that constructs
	 * the holder. Returning false also lets the Handler's own handleMessage run after this
	 * callback.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
		if(msg.what == MSG_UPDATE) {
			updateEventViews();
		}
		return false;
	}});


	/**
	 * Looks up every child view once so that later binds only set text, visibility and images.
	 */
	public Division2TypeHolder2(View itemView, Activity activity) {
		super(itemView);
		CLog.d(GiftRequestRspModel.decodeString(""));

		this.activity = activity;

		ivOneContent = (ImageView)itemView.findViewById(R.id.ivOneContent);
		ivTwoContent = (ImageView)itemView.findViewById(R.id.ivTwoContent);

		// 각각의 이벤트 데이터
		tvOneDay = (TextView)itemView.findViewById(R.id.tvOneDay);
		tvOneTitle = (TextView)itemView.findViewById(R.id.tvOneTitle);
		// The title text starts hidden. Later binds set only its text and toggle the surrounding
		// title layout, never this view's own visibility.
		tvOneTitle.setVisibility(View.GONE);
		tvOnePoint = (TextView)itemView.findViewById(R.id.tvOnePoint);
		rlOneDay = (RelativeLayout) itemView.findViewById(R.id.rlOneDay);
		rwdTitleOne = (RelativeLayout) itemView.findViewById(R.id.rwdTitleOne);
		rlEventEnd1 = (RelativeLayout) itemView.findViewById(R.id.rlEventEnd1);
		rwdOneTitle = (RelativeLayout) itemView.findViewById(R.id.rwdOneTitle);

		tvTwoDay = (TextView)itemView.findViewById(R.id.tvTwoDay);
		tvTwoTitle = (TextView)itemView.findViewById(R.id.tvTwoTitle);
		tvTwoTitle.setVisibility(View.GONE);
		tvTwoPoint = (TextView)itemView.findViewById(R.id.tvTwoPoint);
		rlTwoDay = (RelativeLayout) itemView.findViewById(R.id.rlTwoDay);
		rwdTitleTwo = (RelativeLayout) itemView.findViewById(R.id.rwdTitleTwo);
		rlEventEnd2 = (RelativeLayout) itemView.findViewById(R.id.rlEventEnd2);
		rwdTwoTitle = (RelativeLayout) itemView.findViewById(R.id.rwdTwoTitle);

		ibBtn1 = (ImageButton)itemView.findViewById(R.id.ibBtn1);
		ibBtn2 = (ImageButton)itemView.findViewById(R.id.ibBtn2);
		tvOneDate = (TextView)itemView.findViewById(R.id.tvOneDate);
		// Both date labels start hidden, and no later step in this class shows them.
		tvOneDate.setVisibility(View.GONE);
		tvTwoDate = (TextView)itemView.findViewById(R.id.tvTwoDate);
		tvTwoDate.setVisibility(View.GONE);
		}


	/**
	 * Inflates with attachToRoot false because the RecyclerView attaches item views itself; the
	 * parent is passed only so layout params resolve.
	 */
	public static Division2TypeHolder2 createHolder(ViewGroup parent, Activity activity) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_row_division2_type2, parent, false);
		Division2TypeHolder2 holder = new Division2TypeHolder2(itemView, activity);

		return holder;
	}

	@Override
	public void onClick(View v) {
		Intent eventWebViewIntent;
		switch (v.getId()){
			// Needs events to hold an entry at index 0; nothing here guards the index. If the
			// image URL matches the fixed string, a toast is shown; otherwise an analytics event
			// is logged with the category appended, and the detail and notice fields pick the
			// route.
			case R.id.ivOneContent : //왼쪽 이미지 클릭 이벤트
				if(events.get(0).getImageUrl().equals("")){
					Toast.makeText(activity, activity.getString(R.string.cb_event_end),Toast.LENGTH_SHORT).show();
				} else{
					CommonFAnalytics.logEvent(activity,GiftRequestRspModel.decodeString("")+events.get(0).getCategory());
					// This route loads the event page built from EVENT_URL plus the category, and
					// it passes the name and the image URL under the IMAGE_BASE_URL prefix as
					// extras.
					if(events.get(0).getDetail().equals("") || events.get(0).getDetail().equals("")){
						eventWebViewIntent = new Intent(activity, ActivityEventWebView.class);
						eventWebViewIntent.putExtra("inaotUrlDvCd", "");
						eventWebViewIntent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL+ events.get(0).getCategory());
						eventWebViewIntent.putExtra("", events.get(0).getPromotionCode()); //이벤트 명
						eventWebViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc());
						eventWebViewIntent.putExtra("wvType", NetworkConstant.decode(""));
						eventWebViewIntent.putExtra("", events.get(0).getCategory());
						activity.startActivity(eventWebViewIntent);
					} else{
						// When the notice matches, the web view loads the remark field as its URL,
						// and the notice is passed as the URL type code.
						if(events.get(0).getNotice().equals("")){
							eventWebViewIntent = new Intent(activity, ActivityEventWebView.class);
							eventWebViewIntent.putExtra("inaotUrlDvCd", events.get(0).getNotice());
							eventWebViewIntent.putExtra("wvLoadUrl", events.get(0).getRemark());
							eventWebViewIntent.putExtra("", events.get(0).getPromotionCode()); //이벤트 명
							eventWebViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(0).getPromotionDesc());
							eventWebViewIntent.putExtra("wvType", GiftRequestRspModel.decodeString(""));
							eventWebViewIntent.putExtra("", events.get(0).getCategory());
							activity.startActivity(eventWebViewIntent);
						} else{
							// Otherwise the remark is parsed into a Uri and given to an intent
							// whose action comes from NetworkConstant.decode, so another activity
							// handles the link.
							if(events.get(0).getNotice().equals("")){
								Uri uri = Uri.parse(events.get(0).getRemark());
								Intent linkIntent = new Intent(NetworkConstant.decode(""), uri);
								activity.startActivity(linkIntent);
							}
						}
					}
				}

				break;
			// The right image follows the same routes using entry 1, so the list must hold at
			// least two entries.
			case R.id.ivTwoContent : //오른쪽 이미지 클릭 이벤트
				if(events.get(1).getImageUrl().equals("")){
					Toast.makeText(activity, activity.getString(R.string.cb_event_end),Toast.LENGTH_SHORT).show();
				} else {
					CommonFAnalytics.logEvent(activity,GiftRequestRspModel.decodeString("")+events.get(1).getCategory());
					if(events.get(1).getDetail().equals("") || events.get(1).getDetail().equals("")) {
						eventWebViewIntent = new Intent(activity, ActivityEventWebView.class);
						eventWebViewIntent.putExtra("inaotUrlDvCd", "");
						eventWebViewIntent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL+ events.get(1).getCategory());
						eventWebViewIntent.putExtra("", events.get(1).getPromotionCode()); //이벤트 명
						eventWebViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(1).getPromotionDesc());
						eventWebViewIntent.putExtra("wvType", NetworkConstant.decode(""));
						eventWebViewIntent.putExtra("", events.get(1).getCategory());
						activity.startActivity(eventWebViewIntent);
					}else {
						if(events.get(1).getNotice().equals("")){
							eventWebViewIntent = new Intent(activity, ActivityEventWebView.class);
							eventWebViewIntent.putExtra("inaotUrlDvCd", events.get(1).getNotice());
							eventWebViewIntent.putExtra("wvLoadUrl", events.get(1).getRemark());
							eventWebViewIntent.putExtra("", events.get(1).getPromotionCode()); //이벤트 명
							eventWebViewIntent.putExtra("", CommonConstant.IMAGE_BASE_URL + events.get(1).getPromotionDesc());
							eventWebViewIntent.putExtra("wvType", GiftRequestRspModel.decodeString(""));
							eventWebViewIntent.putExtra("", events.get(1).getCategory());
							activity.startActivity(eventWebViewIntent);
						} else{
							if(events.get(1).getNotice().equals("")){
								Uri uri = Uri.parse(events.get(1).getRemark());
								Intent linkIntent = new Intent(NetworkConstant.decode(""), uri);
								activity.startActivity(linkIntent);
							}
						}
					}
				}
				break;
		}
	}


	@Override
	public void bind(RecyclerData data, Context context, int position) {
		// Stores what getItems returns, and onClick reads the same reference afterwards.
		events = data.getItems();
		eventCount = data.getPosition();
		// Sends a message instead of calling updateEventViews directly, so the views are filled on
		// the Handler's next pass after bind returns.
		Message message = new Message();
		message.what = MSG_UPDATE;
		handler.sendMessage(message);

	}

	/**
	 * Walks every entry and updates the matching slot's views, one entry per loop pass.
	 */
	private void updateEventViews() {
		for (int i = 0; i < events.size(); i++) {
			// Each entry is wrapped on its own. An exception, such as parseInt failing inside
			// showDDay, abandons the rest of that entry's updates, and the loop goes on to the
			// next entry.
			try {
				EventMainPrmnInf eventItem = events.get(i);

				RelativeLayout rlEventEnd = null; //이벤트 종료배너
				ImageButton ibEventButton = null; //참여 &, 실행 버튼 더미뷰
				ImageView ivContent = null; //이미지
				TextView tvTitle = null; //타이틀
				TextView tvPoint = null; //쿠폰 & 적립금
				RelativeLayout rlDday = null; //디데이 레이아웃
				RelativeLayout rwdTitle = null; //이벤트 타이틀

				// Only indexes 0 and 1 map to views. For an index of 2 or more every local stays
				// null, and the first dereference throws into the catch below.
				if (i == 0) {
					rlEventEnd = rlEventEnd1;
					ibEventButton = ibBtn1;
					ivContent = ivOneContent;
					tvTitle = tvOneTitle;
					tvPoint = tvOnePoint;
					rlDday = rlOneDay;
					rwdTitle = rwdOneTitle;
				} else if (i == 1) {
					rlEventEnd = rlEventEnd2;
					ibEventButton = ibBtn2;
					ivContent = ivTwoContent;
					tvTitle = tvTwoTitle;
					tvPoint = tvTwoPoint;
					rlDday = rlTwoDay;
					rwdTitle = rwdTwoTitle;
				}
				//이벤트 종료배너
				if(!TextUtils.isEmpty(eventItem.getPromotionType())){
					// A promotion type matching the fixed string shows the end banner. Any other
					// non-empty type hides the banner and attaches the click listener. The button
					// is hidden in both cases. An empty type leaves the listener and banner as an
					// earlier bind left them.
					if(eventItem.getPromotionType().equals("")){
						rlEventEnd.setVisibility(View.VISIBLE);
						ibEventButton.setVisibility(View.GONE);
					}else{
						rlEventEnd.setVisibility(View.GONE);
						ibEventButton.setVisibility(View.GONE);
						ivContent.setOnClickListener(this);
					}
				}
				// 타이틀
				if (!TextUtils.isEmpty(eventItem.getPromotionCode())) {
					rwdTitle.setVisibility(View.VISIBLE);
					tvTitle.setText(eventItem.getPromotionCode());
				} else {
					rwdTitle.setVisibility(View.GONE);
				}


				// The point label is hidden when the promotion end field is empty or matches the
				// fixed string. Otherwise only its text is set, so its visibility stays as it was.
				if("".equals(eventItem.getPromotionEnd())){
					tvPoint.setVisibility(View.GONE);
				}else if (!TextUtils.isEmpty(eventItem.getPromotionEnd())) {
					tvPoint.setText(eventItem.getPromotionEnd());
				}else{
					tvPoint.setVisibility(View.GONE);
				}

				//날짜
				if(!TextUtils.isEmpty(eventItem.getPromotionType())){
					showDDay(eventItem.getPromotionType(), i);
				} else{
					rlDday.setVisibility(View.GONE);
				}
				//이미지
				String contentImgUrl = eventItem.getPromotionName();
				if(!TextUtils.isEmpty(contentImgUrl) && !(contentImgUrl.equals( NetworkConstant.decode("")))) {
					String loadImgUrl = CommonConstant.IMAGE_BASE_URL + contentImgUrl;
					Glide.with(activity)
							.load(loadImgUrl)
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.zalbenix_event_default_2))
							.into(ivContent);
				}
			} catch (Exception e) {
			}
		}

	}


	/**
	 * Formats today with the strThisDay pattern, parses that text and endDate as ints, and
	 * subtracts. For example, an endDate of "130" against a today value of 125 gives 5, which is
	 * shown after the prefix. A non-numeric value throws NumberFormatException, which the caller's
	 * catch absorbs.
	 */
	private void showDDay(String endDate, int num) {
		String strThisDay = "";

		//오늘 날짜
		Date today = new Date();
		String thisDay = new SimpleDateFormat(strThisDay).format(today);
		//D-day 날짜
		int mEndDate = Integer.parseInt(endDate); //마감일

		int intocrTodayDt = Integer.parseInt(thisDay);
		int DDay = mEndDate - intocrTodayDt; //마감일과 날짜 차

		// The window is 1 to 15. A difference of 0 or less, or 16 or more, hides the D-day layout.
		if (DDay > 0 && DDay <= 15) {
			String formatDday = String.valueOf(DDay);

			if (num == 0) {
				rlOneDay.setVisibility(View.VISIBLE);
				tvOneDay.setText(NetworkConstant.decode("") + formatDday);
			} else if (num == 1) {
				rlTwoDay.setVisibility(View.VISIBLE);
				tvTwoDay.setText(GiftRequestRspModel.decodeString("") + formatDday);
			}

		} else{ //기간 밖이면 D-day 레이아웃 숨김처리
			// Any num other than 0 hides the right slot's layout, matching how the visible branch
			// treats only 0 and 1.
			if (num == 0) {
				rlOneDay.setVisibility(View.GONE);
			} else {
				rlTwoDay.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Image-loader listener that fades each image in only the first time its URI finishes loading.
	 */
	private class ImageDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Synchronized because loading callbacks may come from several threads; it remembers every
		 * URI already faded in, for the life of this listener.
		 */
		List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI already seen skips the animation, so a reloaded image appears without
				// fading again.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades the image in over 500 milliseconds.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}

		@Override
		public void onLoadingFailed(String s, View view, FailReason failReason) {

		}
	}

}
