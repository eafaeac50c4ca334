/*
 * Pages a list of stamp records into a ViewPager at ten stamps per page, working out the page
 * counts once in the constructor. Each page shows a banner chosen by how many stamps it holds.
 * When one to three pages are full, those full pages get a coupon download button. Other pages
 * wire ten select buttons; a tap records selectedIndex and opens the stamp puzzle activity.
 * Downloading runs a confirm dialog, then requestCouponIssue sends the API request with this
 * adapter as callback; onResponse turns the result into a handler message, and the handler shows
 * the outcome dialog, calling issueCallback after OK on success.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.cashbeesvc.ActivityStampPuzzle;
import com.mideren.zalbenix3.cashbeesvc.ICouponIssueCallback;
import com.mideren.zalbenix3.model.StampCouponStmpRvInfModel;
import com.mideren.zalbenix3.model.StampPuzzleModel;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemCenter;
import com.mideren.zalbenix3.vo.ItemNoRefundprogressStatus;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StampAdapter extends PagerAdapter implements View.OnClickListener, ZalbenixAPICallbackListener {
	private static final String	TAG	= "StampAdapter";

	private ZalbenixAPIHelper				apiHelper;
	private Activity 						activity 			= null;
	private List<StampCouponStmpRvInfModel> stampList;
	private String 	eventId;
	private String	couponNo;
	private String 	partnerCode;

	/**
	 * Position within a page (0–9) of the last tapped select button; read by
	 * startStampPuzzleActivity.
	 */
	private int 	selectedIndex;

	private int fullPageCount 	= 0;    //스탬프를 각 페이지에 10개씩 배열 했을때 10개씩 채워지는 페이지 갯수
	private int pageCount		= 0;	//스탬프리스트 / 10  + 10으로 안나눠떨어지면 1추가
	/**
	 * Used as a countdown in the constructor; afterwards it holds the stamps on a trailing partial
	 * page, or 0 when every page is full.
	 */
	private int remainingStamps	= 0;
	/**
	 * Stamp count per page index, with room for at most 100 pages.
	 */
	private int[] stampsPerPage	= new int[100];

	private boolean initialized = false;
	private boolean flag 		= false;

	/**
	 * Message codes posted from onResponse and dispatched by the handler below.
	 */
	final private int MSG_ISSUE_SUCCESS		= 100;
	final private int MSG_ISSUE_FAILURE		= 200;

	/**
	 * Indexed by the stamps on a page minus one, so a page of 3 stamps shows the third image and a
	 * full page shows the tenth.
	 */
	public int[] couponImages = {R.drawable.zalbenix_sevice_stamp_image_coupon_01,
								 R.drawable.zalbenix_sevice_stamp_image_coupon_02,
								 R.drawable.zalbenix_sevice_stamp_image_coupon_03,
								 R.drawable.zalbenix_sevice_stamp_image_coupon_04,
								 R.drawable.zalbenix_sevice_stamp_image_coupon_05,
								 R.drawable.zalbenix_sevice_stamp_image_coupon_06,
								 R.drawable.zalbenix_sevice_stamp_image_coupon_07,
								 R.drawable.zalbenix_sevice_stamp_image_coupon_08,
								 R.drawable.zalbenix_sevice_stamp_image_coupon_09,
								 R.drawable.zalbenix_sevice_stamp_image_coupon_10 };
	/**
	 * Each button's position in this array becomes its tag, and so the selectedIndex it reports.
	 */
	public int[] buttonIds = { R.id.btSelect0,
							   R.id.btSelect1,
							   R.id.btSelect2,
							   R.id.btSelect3,
							   R.id.btSelect4,
							   R.id.btSelect5,
							   R.id.btSelect6,
							   R.id.btSelect7,
							   R.id.btSelect8,
							   R.id.btSelect9 };

	private ICouponIssueCallback issueCallback;
	/**
	 * Overwritten by every page that wires select buttons, so it holds the buttons of the most
	 * recently instantiated such page.
	 */
	public Button[] selectButtons = new Button[10];

	private List<Integer> stampNumbers = new ArrayList<Integer>();

	public StampAdapter(Activity act, List<StampCouponStmpRvInfModel> items, String eventId, String couponNo, String partnerCode, ICouponIssueCallback issueCallback) {
		this.activity = act;
		this.stampList = items;
		this.eventId = eventId;
		this.couponNo = couponNo;
		this.partnerCode = partnerCode;
		this.issueCallback = issueCallback;

		// Worked example with 23 stamps: fullPageCount is 2 and pageCount is 3, and the loop takes
		// ten on the first two passes (23→13→3), giving stampsPerPage {10, 10, 3}. With 20 stamps,
		// pageCount is 2 and the array starts {10, 10}. The list must be non-null because size()
		// is called here.
		fullPageCount	= stampList.size() / 10;
		pageCount		= stampList.size() / 10 + ((stampList.size() % 10) > 0 ? 1 : 0);
		remainingStamps	= stampList.size();

		for (int i = 0 ; i < pageCount ; i++ ) {
			// Integer division: a full ten is taken only while at least ten remain, and the last
			// partial page gets the remainder, which stays in remainingStamps.
			if (remainingStamps / 10 > 0) {
				remainingStamps -= 10;
				stampsPerPage[i] = 10;
			}
			else {
				stampsPerPage[i] = remainingStamps;
			}
		}
	}


	@Override
	public void onClick(View view) {
		// Only the download button registers this adapter as its click listener, and the issue
		// request goes out only after OK in the confirmation dialog.
		if (view.getId() == R.id.ivDownLoadCoupon ) {
			new DialogGeneral(activity, R.string.cb_common_notice, R.string.cb_stano_coupon_issu,
				R.string.cb_common_cancel, R.string.cb_common_ok,
				new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onCancelClick(Dialog dlg, View v) {
						dlg.dismiss();
					}

					@Override
					public void onCloseClick(Dialog dlg, View v) {
						dlg.dismiss();
					}

					@Override
					public void onOkClick(Dialog dlg, View v) {
						dlg.dismiss();
						requestCouponIssue();
					}
				}).show();
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the adapter, so the result dialogs run on
	 * that thread whichever thread delivers onResponse.
	 */
	final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
				case MSG_ISSUE_SUCCESS:
					new DialogGeneral(activity, R.string.cb_common_notice, R.string.cb_stano_coupon_issu_commplete,
						  			  -1, R.string.cb_common_ok,
						  			  new DialogGeneral.DialogGeneralListener() {
										@Override
										public void onCloseClick(Dialog dlg, View v) {
											dlg.dismiss();
										}

										@Override
										public void onOkClick(Dialog dlg, View v) {
											dlg.dismiss();

											// The issue callback fires only when the success
											// dialog's OK is pressed, not on close or cancel.
											if (issueCallback != null) {
												issueCallback.onCouponIssued();
											}
										}

										@Override
										public void onCancelClick(Dialog dlg, View v) {
								    		dlg.dismiss();
										}

									}).show();

					break;
				case MSG_ISSUE_FAILURE:
				    new DialogGeneral(activity, R.string.cb_common_notice, R.string.cb_stano_coupon_issu_fail,
								  -1, R.string.cb_common_ok,
								  new DialogGeneral.DialogGeneralListener() {
									@Override
									public void onCloseClick(Dialog dlg, View v) {
									    dlg.dismiss();
									}

									@Override
									public void onOkClick(Dialog dlg, View v) {
										dlg.dismiss();
									}

									@Override
									public void onCancelClick(Dialog dlg, View v) {
									    dlg.dismiss();
									}

				    				}).show();
				    break;
			}

			// Returning false lets Handler.handleMessage run after this callback as well, per the
			// Handler.Callback contract.
			return false;
		}
	});


	private void parseStampPuzzle(String json) {
		StampPuzzleModel stampPuzzleModel = new StampPuzzleModel();
		// getString throws JSONException for a missing key, so parsing stops at the first absent
		// field and the exception is logged.
		try {
			JSONObject jsonObj = new JSONObject(json);
			stampPuzzleModel.setPuzzleId(jsonObj.getString(""));
			stampPuzzleModel.setCouponIssueNo(jsonObj.getString("cponIsueNo")); //쿠폰발행번호
			stampPuzzleModel.setEventId(jsonObj.getString("evntId")); //이벤트ID
			stampPuzzleModel.setPuzzleTitle(jsonObj.getString(""));
			stampPuzzleModel.setPuzzleDescription(jsonObj.getString(""));
			stampPuzzleModel.setPuzzleStatus(jsonObj.getString(""));
		} catch (JSONException e) {
			CLog.info(ItemNoRefundprogressStatus.decodeText("") + e);
		}
	}


	// 쿠폰발급 API 호출
	private void requestCouponIssue() {
		((BaseActivity)activity).showProgress();

		// The activity must be a BaseActivity, since the progress call above and the dismissal in
		// onResponse both cast it.
		apiHelper = ZalbenixAPIHelper.getInstance();

		try {
			JSONObject body = new JSONObject();
			body.put("", partnerCode);
			body.put("evntId", eventId);	//이벤트 ID
			body.put("", couponNo);
			// Service code 7021 identifies the request, and the reply comes back through
			// onResponse on this adapter.
			apiHelper.request(activity, 7021, body.toString(), this);
		} catch (JSONException e) {
		}
	}


	@Override
	public void onResponse(int svc, int result, String arg2, String arg3) {
		CLog.d(ItemNoRefundprogressStatus.decodeText("") + svc + "/" + result + "/" + arg2 + "/" + arg3 + "/");

		// These two result codes are also passed to handleErrorCode, and processing then continues
		// to the service check below.
		if (result == 43210000 || result == -12340000) {
			ZalbenixAPIHelper.handleErrorCode(activity, result);
		}

		// Progress is dismissed and a result message posted only for service code 7015; result 0
		// means success and any other value means failure.
		if (svc == 7015) {
			((BaseActivity)activity).dismissProgress();

			if (result == 0) {
				handler.sendEmptyMessage(MSG_ISSUE_SUCCESS);
			}
			else {
				handler.sendEmptyMessage(MSG_ISSUE_FAILURE);
			}
		}
	}


	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page view itself as the key, so an identity comparison
		// suffices.
		return view == (View)obj;
	}


	// 스탬프 퍼즐 페이지로 이동한다
	private void startStampPuzzleActivity() {
		try {
			Intent i = new Intent(activity, ActivityStampPuzzle.class);
			// selectedIndex is a position within the page, and it is also used to pick the stamp
			// record from stampList.
			i.putExtra(ItemCenter.decodeText(""), selectedIndex);
			i.putExtra("", stampList.get(selectedIndex).getRvId());
			i.putExtra("trDtti", stampList.get(selectedIndex).getRvDate());
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(i);
		}
		catch(Exception e) {
			// Reached on any exception from the lookups or the start call, for example an index
			// past the end of stampList.
			Toast.makeText(activity, activity.getString(R.string.cb_stano_coupon_no_stampt), Toast.LENGTH_LONG).show();
		}
	}


	@Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater)container.getContext().getSystemService(ItemCenter.decodeText(""));
        // Inflated without a parent; the view is attached to the pager explicitly before
        // returning.
        View view = inflater.inflate(R.layout.layout_stamp_pager_row, null);

        ImageView banner = (ImageView)view.findViewById(R.id.ivBanner);
        ImageView downloadButton = (ImageView)view.findViewById(R.id.ivDownLoadCoupon);
        downloadButton.setOnClickListener(this);

        //스탬프 10개가 꽉 찬 페이지(최대 3페이지)에만 다운로드 버튼을 보여준다
        if (fullPageCount != 0) {
        	// With four or more full pages no branch matches, so the button's visibility is left
        	// as the layout defines it on every page.
        	if (fullPageCount == 1) {
        		//스탬프 쿠폰 페이지가 1인 경우 버튼 생성
        		if (position == 0) {
        			downloadButton.setVisibility(View.VISIBLE);
        		}
        	}
        	else if (fullPageCount == 2) {
        		//스탬프 쿠폰 페이지가 2인 경우 버튼 생성
        		if (position == 0 || position == 1) {
        			downloadButton.setVisibility(View.VISIBLE);
        		}
        	}
        	else if (fullPageCount == 3) {
        		//스탬프 쿠폰 페이지가 3인 경우 버튼 생성
        		if (position == 0 || position == 1 || position == 2) {
        			downloadButton.setVisibility(View.VISIBLE);
        		}
        	}
        }

        // Select buttons are wired only on pages without a visible download button, so on a full
        // page with the button shown they get no listener.
        if (downloadButton.getVisibility() != View.VISIBLE) {
        	for (int i = 0 ; i < 10 ; i++) {
        		selectButtons[i] = (Button)view.findViewById(buttonIds[i]);
        		selectButtons[i].setTag(i);
        		selectButtons[i].setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedIndex = (Integer)v.getTag();

						// Buttons past the page's stamp count show a toast: on a page of 3 stamps,
						// tags 0–2 open the puzzle and tags 3–9 do not.
						if (stampsPerPage[position] > selectedIndex) {
							startStampPuzzleActivity();
						}
						else {
							Toast.makeText(activity, activity.getString(R.string.cb_stano_coupon_no_stampt), Toast.LENGTH_LONG).show();
						}
					}
        		});
        	}
        }

        // Every page holds 1 to 10 stamps because pageCount counts only non-empty pages, so this
        // index stays within couponImages.
        Glide.with(activity).load(couponImages[stampsPerPage[position] - 1]).into(banner);
        ((ViewPager)container).addView(view);

        return view;
    }


    /**
     * Removes the same view instantiateItem added, since that view is both the page and its key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ((ViewPager)container).removeView((View)view);
    }


    /**
     * Set only in the constructor, so later changes to the stamp list do not change the page
     * count.
     */
    @Override
    public int getCount() {
        return pageCount;
    }
}
