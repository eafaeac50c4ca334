/*
 * Binds one event banner row of a RecyclerView from the first item of the list it is given. bind
 * stores the list and posts a message to updateHandler, so updateViews runs on a later pass of the
 * handler's looper rather than inside bind. updateViews sets the end overlay, reward title,
 * benefit text, D-day badge and banner image for item 0. onClick uses the same item to show a
 * toast or open ActivityEventWebView or another activity. ImageDisplayListener fades an image in
 * the first time each URI loads.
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
import com.mideren.zalbenix3.model.LotteCardModel;
import com.mideren.zalbenix3.model.MainInfoModel;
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

public class Division1TypeHolder1 extends BaseViewHolder<RecyclerData> implements android.view.View.OnClickListener{

	private Activity activity;
	private ImageView contentImage;
	private ImageButton actionButton;
	private ImageView dayBgImage;
	private TextView dayText;
	private TextView titleText;
	private TextView dateText;
	private TextView pointText;
	private RelativeLayout eventEndLayout;
	private RelativeLayout rewardTitleLayout;
	private RelativeLayout contentPointLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout dayLayout;
	/**
	 * Holds the list from the latest bind; onClick reads its first element, so a tap before bind
	 * or with an empty list throws.
	 */
	private List<EventMainPrmnInf> eventList = new ArrayList<EventMainPrmnInf>();
	
	private static final String EMPTY = "";

	public Division1TypeHolder1(View row, Activity activity) {
		super(row);

		CLog.d(LotteCardModel.decodeXorString(EMPTY));
		this.activity = activity;
		contentImage = (ImageView) row.findViewById(R.id.ivOneContent);
		actionButton = (ImageButton) row.findViewById(R.id.ibBtn);
		dayBgImage = (ImageView) row.findViewById(R.id.ivOneDayBg);
		dayText = (TextView) row.findViewById(R.id.tvOneDay);
		eventEndLayout = (RelativeLayout) row.findViewById(R.id.rlEventEnd1);
		rewardTitleLayout = (RelativeLayout) row.findViewById(R.id.rwdTitle);
		contentPointLayout = (RelativeLayout) row.findViewById(R.id.rlOneContentPoint);
		pointText = (TextView) row.findViewById(R.id.tvOnePoint);
		titleText = (TextView) row.findViewById(R.id.tvOneTitle);
		titleText.setVisibility(View.GONE);
		titleLayout = (RelativeLayout) row.findViewById(R.id.rlOneTitle);
		dayLayout = (RelativeLayout) row.findViewById(R.id.rlOneDay);
		dateText = (TextView) row.findViewById(R.id.tvOneDate);
		dateText.setVisibility(View.GONE);
	}


	@Override
	public void bind(RecyclerData data, Context context, int position) {
		
		// The list is swapped now but drawn later, so if bind runs again before the message is
		// handled, the pending update draws the newer list.
		eventList = data.getItems();
		Message msg = new Message();
		msg.what = updateWhat;
		
		updateHandler.sendMessage(msg);

	}
	
	private final int updateWhat = 100;
	
	/**
	 * Created in a field initializer without a Looper, so it uses the looper of the thread that
	 * builds the holder; that thread must have one.
	 */
	Handler updateHandler = new Handler(new Handler.Callback(){

		@Override
		public boolean handleMessage(Message arg0) {

			if(arg0.what == updateWhat){
				//update code
				updateViews();
			}
			
			// Returning false lets the Handler also run its own handleMessage after this callback.
			return false;
		}
	});
	
	private void updateViews(){

		for(int i=0; i<eventList.size(); i++){

			try {
				
				EventMainPrmnInf promotionInf = eventList.get(i);

				RelativeLayout rwdTitle = null;  //이미지 위에 보상섹션
				RelativeLayout rlEventEnd = null; //이벤트 종료
				ImageButton ibBtn = null; //event detail button
				ImageView divContentImage = null;
				TextView tvTitle =null;
				TextView divContentPoint = null;
				RelativeLayout rlDate = null;
				
				// Only index 0 maps to this row's views; for later items the locals stay null, the
				// first use throws, and the catch skips that item.
				if(i==0){
					rwdTitle = rewardTitleLayout;  //이미지 위에 보상섹션
					rlEventEnd = eventEndLayout; //이벤트 종료
					ibBtn = actionButton;
					divContentImage = contentImage;
					tvTitle =titleText;
					divContentPoint = pointText;
					rlDate = dayLayout;
				}
				
				//이벤트가 종료되었는가? 종료됐으면 END 배경 보여줌
				if(!TextUtils.isEmpty(promotionInf.getPromotionType())){
					// A type equal to EMPTY shows the END overlay. Any other non-empty type hides
					// the overlay and makes the banner image clickable, which routes taps to
					// onClick.
					if(promotionInf.getPromotionType().equals(EMPTY)){
						
						rlEventEnd.setVisibility(View.VISIBLE);
						ibBtn.setVisibility(View.GONE);
						
					}else {
						rlEventEnd.setVisibility(View.GONE);
						ibBtn.setVisibility(View.GONE);
						divContentImage.setOnClickListener(this);
					}
				}
				
				//보상타이틀 여부에 따라서 보여주는
				if(!TextUtils.isEmpty(promotionInf.getPromotionCode())){
					rwdTitle.setVisibility(View.VISIBLE);
					// The title text is set here, but the constructor hides titleText and this
					// method never shows it.
					tvTitle.setText(promotionInf.getPromotionCode());
					
				}

				// Null and empty both end up hiding the benefit text: an empty string matches
				// here, and null fails the isEmpty check below.
				if("".equals(promotionInf.getPromotionEnd())   // 혜택내용이 없다면
						){
					divContentPoint.setVisibility(View.GONE);
					
				}else{ // 있다면
					
					if(!TextUtils.isEmpty(promotionInf.getPromotionEnd()))  // 전체 Null 체크 처리
						divContentPoint.setText(promotionInf.getPromotionEnd());
					else
						divContentPoint.setVisibility(View.GONE); 

				}
				
				//값이 있으면 D-day 처리로 넘기고, 없으면 rlDate 숨김
				if(!TextUtils.isEmpty(promotionInf.getPromotionType())){
					// For item 0, rlDate is the same view as dayLayout, so either branch controls
					// one badge.
					showDaysLeft(promotionInf.getPromotionType());
				}else{
					rlDate.setVisibility(View.GONE);
				}
				
				
			 	// The promotion id is used as an image path appended to IMAGE_BASE_URL; Glide
			 	// shows the placeholder until the image loads and caches it on disk.
			 	String eventImageUrl = promotionInf.getPromotionId();
				if(!TextUtils.isEmpty(eventImageUrl)){
					if(!eventImageUrl.equals(MainInfoModel.xorDecode(EMPTY))){
						eventImageUrl = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(eventImageUrl).toString();
						
				
						Glide.with(activity)
				        .load(eventImageUrl)
				        .apply(
				        		new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
				        		.placeholder(R.drawable.zalbenix_event_default_1)
				        		)       
				        .into(divContentImage);
					}
				}
				
			} catch (Exception e) {
			}
			
		}

	}
	
	/**
	 * D-day 텍스트 생성
	 * @param endDateParam 종료일
	 */

	private void showDaysLeft(String endDateParam){
		
		Date currentDate = new Date();
		String TODAY	= EMPTY;
		SimpleDateFormat dateFormat = new SimpleDateFormat(TODAY);
		String today = dateFormat.format(currentDate);
		// Both dates are parsed as integers and subtracted, so 120 - 110 gives 10 and shows the
		// badge. A non-numeric end date throws, and the catch in updateViews skips the rest of
		// that item.
		int dday = Integer.parseInt(endDateParam)- Integer.parseInt(today);
		
		// The badge shows only for 1 to 15 days left; zero, negative and larger differences hide
		// it.
		if(dday<=0 || dday >15){
			
			dayLayout.setVisibility(View.GONE);
			
		}else{
			
			String temp = String.valueOf(dday);
			dayLayout.setVisibility(View.VISIBLE);
			dayText.setText(new StringBuilder().insert(0, LotteCardModel.decodeXorString(EMPTY)).append(temp).toString());
		}
		
	}

	/**
	 * ViewHolder 생성
	 * @param parent 상위 ViewGroup
	 * @param activity 호출한 Activity
	 */
	public static Division1TypeHolder1 create(
			ViewGroup parent, Activity activity) {
		
		// Inflated with attachToRoot false, because RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_row_division1_type1, parent, false);
		return new Division1TypeHolder1(view, activity);
	}
	
	/**
	 * 이미지 display 리스너
	 *
	 */
	private class ImageDisplayListener extends SimpleImageLoadingListener{

		/**
		 * Records the URIs already faded in, in a synchronized list, so each URI fades only once
		 * per listener.
		 */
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
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {

		}

	}

	@Override
	public void onClick(View arg0) {

			int view  = arg0.getId();
			if(view == R.id.ivOneContent){  /// 첫번째 컨텐츠
				
				if(eventList.get(0).getImageUrl().equals(EMPTY)){
					Toast.makeText(activity, activity.getString(R.string.cb_event_end),Toast.LENGTH_SHORT).show();
				}else{
					
					// Logs an analytics event whose name ends with the item's category.
					CommonFAnalytics.logEvent(activity, MainInfoModel.xorDecode(EMPTY)+eventList.get(0).getCategory());
					
					if(eventList.get(0).getDetail().equals(EMPTY)||eventList.get(0).getDetail().equals(EMPTY)){ 
						
						Intent intent = new Intent(activity, ActivityEventWebView.class);
						intent.putExtra(EMPTY, EMPTY);
						// The web view URL is EVENT_URL followed by the category, and the image
						// extra below is IMAGE_BASE_URL followed by the promotion description.
						intent.putExtra(EMPTY,new StringBuilder().insert(0, CommonConstant.EVENT_URL).append(eventList.get(0).getCategory()).toString());
						intent.putExtra(EMPTY, eventList.get(0).getPromotionCode());
						intent.putExtra(EMPTY, new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(eventList.get(0).getPromotionDesc()).toString());
						intent.putExtra(EMPTY, LotteCardModel.decodeXorString(EMPTY));
						intent.putExtra(EMPTY, eventList.get(0).getCategory());
						activity.startActivity(intent);
						
					}else{
						
						if(eventList.get(0).getNotice().equals(EMPTY)){
							Intent intent = new Intent(activity, ActivityEventWebView.class);
							// This branch passes the item's notice and remark as extras instead of
							// a built URL.
							intent.putExtra(EMPTY,eventList.get(0).getNotice());
							intent.putExtra(EMPTY, eventList.get(0).getRemark());
							intent.putExtra(EMPTY, eventList.get(0).getPromotionCode());
							intent.putExtra(EMPTY, new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(eventList.get(0).getPromotionDesc()).toString());
							intent.putExtra(EMPTY, MainInfoModel.xorDecode(EMPTY));
							intent.putExtra(EMPTY, eventList.get(0).getCategory());
							activity.startActivity(intent);
						}else
						  {   
							  if(eventList.get(0).getNotice().equals(EMPTY)){
								  
								  Uri window= Uri.parse(eventList.get(0).getRemark());
								  Intent intent= new Intent(LotteCardModel.decodeXorString(EMPTY),window);
								  activity.startActivity(intent);
							  }
						  }  
						
					}	
				}

			}

	}

}
