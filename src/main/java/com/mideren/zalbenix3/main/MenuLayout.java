/*
 * Builds the slide-out menu view. It inflates one layout, registers this object as click listener
 * on nearly every entry, and sizes text and boxes as fractions of ZalbenixApplication.displaySize.
 * onClick is the single dispatcher: it blocks re-entry, passes the checkAgreement gate, then
 * either swaps the visible tab section or logs an analytics event and starts a screen through the
 * hosting BaseActivity. Many branches read the shared ZalbenixApplication.userInfo and a stored
 * payment-type preference, so both must be in place before construction and before clicks. The
 * card pager at the top is filled later by setCardListInfo, and the safety-service request is
 * answered in onResponse on the UI thread.
 */
package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.ZalbeNixSecureTripleDes;
import com.zalbenix.chipmanager.ChipManagerQueue;
import com.zalbenix.chipmanager.entity.CancelLoadData;
import com.zalbenix.chipmanager.entity.PurseData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.cardchange.ActivityDemandList;
import com.mideren.zalbenix3.cardchange.ActivityPaytypeChangePrepay;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcCharge;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcFindBalanceResult;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcMoveBalance;
import com.mideren.zalbenix3.cashbeesvc.ActivityRefund;
import com.mideren.zalbenix3.cashbeesvc.ActivityRegChildTeenagerDiscount2;
import com.mideren.zalbenix3.cashbeesvc.ActivitySvcBalanceKeepnTransfer;
import com.mideren.zalbenix3.cashbeesvc.ActivitySvcSafety;
import com.mideren.zalbenix3.cashbeesvc.ActivityTaxApply;
import com.mideren.zalbenix3.cashbeesvc.ActivityTaxCancel;
import com.mideren.zalbenix3.charge.ActivityChargeBankTransfer;
import com.mideren.zalbenix3.charge.ActivityChargeCouponInput;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.gift.ActivityGift;
import com.mideren.zalbenix3.history.ActivityUseList;
import com.mideren.zalbenix3.model.ConvertZalbenixRspModel;
import com.mideren.zalbenix3.model.ConvertOCBRspModel;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.model.LMenuCardInfo;
import com.mideren.zalbenix3.model.RefundStep2RspModel2;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.provision.ActivityProvisionView;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix3.setting.ActivityEnvironment;
import com.mideren.zalbenix3.setting.ActivityPostPay;
import com.mideren.zalbenix3.setting.cashbeelock.ActivityLock;
import com.mideren.zalbenix3.shopping.ActivityShopping;
import com.mideren.zalbenix3.simplecharge.ActivityPostCardList;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CircleAnimIndicator;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomProgressDialog;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogV3;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.support.shimmer.Shimmer;
import com.mideren.zalbenix3.support.viewpager.CbCardNoViewPager;
import com.mideren.zalbenix3.walk.ActivityWalk;
import com.mideren.zalbenix3.webview.ActivityFaq;
import com.mideren.zalbenix3.webview.ActivityNews;
import com.mideren.zalbenix3.webview.ActivityNotiList;
import com.mideren.zalbenix3.webview.ActivityUseTerms;
import com.mideren.zalbenix3.webview.ActivityUserGuide;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.RecoveryManageData;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	하이드메뉴 뷰 클래스
 */

public class MenuLayout extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, ZalbenixAPICallbackListener {

	private LinearLayout settingLayout;
	private LinearLayout bodyLayout;
	private LinearLayout feeFreeLayout;

	/**
	 * Dot indicator for the card pager; the listener added in initViews moves its selection, and
	 * setupPageIndicator rebuilds it whenever a new adapter is installed.
	 */
	private CircleAnimIndicator pageIndicator;
	
	/**
	 * Same object as context, cast to BaseActivity; every screen change goes through its
	 * startPage, and dialogs, runOnUiThread and Glide use it too.
	 */
	private BaseActivity activity;
	private Context context;
	private LayoutInflater inflater;
    private RelativeLayout rootView;

    AnimationDrawable animation;


    private TextView feeFreeText1 = null;
    private TextView feeFreeText2 = null;

    /**
     * Passed as the argument to every decode helper call in this class, and used as the comparison
     * value for the state flags read from ZalbenixApplication.
     */
    private static final String emptyText = "";
    private Bitmap bitmap;

    /**
     * Card pager at the top of the menu; it has no adapter until setCardListInfo runs, and its
     * height is set by setResizeView.
     */
    private CbCardNoViewPager cardViewPager;
    /**
     * Created only in setCardListInfo; setupPageIndicator reads its count, so the indicator can
     * only be set up after the adapter exists.
     */
    private CardPagerAdapter cardAdapter;
    private ImageView menuImageView;

    private int state = 0;
    /**
     * The leading operand is a String, so every + here is string concatenation: 60010 is appended
     * as the text "60010" between prefix and suffix, not added as a number.
     */
    private String requestUrl = emptyText + Common.URL_PREFIX + 60010 + Common.URL_SUFFIX;

    private String label = emptyText;
	private String pendingText = null;
	private String pendingValue = null;

	private float density = 0;
	private LinearLayout chargeLayout = null;
	private LinearLayout historyLayout = null;
	private LinearLayout giftLayout = null;
	private LinearLayout simpleCardLayout = null;
	private LinearLayout demandLayout = null;
	public ScrollView scrollBody = null;
	private LinearLayout timelineLayout = null;
	/**
	 * Bound to the looper of the thread that builds this view; cancelPendingCallbacks clears
	 * everything queued on it.
	 */
	private Handler handler = new Handler();
	private LinearLayout chatLayout = null;
	private ImageView iconView = null;
	private ImageView shoppingIcon = null;
    private ImageView noticeIcon = null;
	private ImageView eventIcon = null;
	private LinearLayout prepayLayout = null;
	private LinearLayout postpayLayout = null;
	private LinearLayout type2Layout = null;
	private LinearLayout type3Layout = null;
	private LinearLayout type4Layout = null;
	private LinearLayout type5Layout = null;
	private TextView type1Tab = null;
	private TextView type2Tab = null;
	private TextView type3Tab = null;
	private TextView type4Tab = null;
	private TextView type5Tab = null;

	// 선불카드
    private TextView prepayChargeText = null;
    private TextView prepayHistoryText = null;
    private TextView prepayGiftText = null;
    private TextView prepaySimpleCardText = null;
    private TextView prepayAutoChargeText = null;
    private LinearLayout prepayTeenLayout = null;
    private TextView prepayTeenText = null;
    private TextView prepayTeenStateText = null;
    private TextView prepayPostText = null;

    // 후불카드
    private TextView postpayHistoryText = null;
    private TextView postpayDemandText = null;
    private TextView postpayGiftText = null;
    private TextView postpaySimpleCardText = null;
    private TextView postpayCardListText = null;
    private LinearLayout postpayTeenLayout = null;
    private TextView postpayTeenText = null;
    private TextView postpayTeenStateText = null;
    private TextView postpayPrepayText = null;

    // NFC
    private TextView nfcChargeText = null;
    private TextView nfcFindText = null;
    private TextView nfcMoveText = null;

    private TextView tipText = null;
    private TextView eventText = null;
    private TextView freeText = null;
    private TextView shoppingText = null;
    private TextView walkText = null;
    private TextView lockText = null;
    private TextView frugalText = null;

    // 3.Service
    private LinearLayout serviceSafetyLayout = null;
    private TextView serviceSafetyText = null;
    private TextView serviceSafetyStateText = null;
    private LinearLayout taxLayout = null;
    private TextView taxText = null;
    private TextView taxStateText = null;
    private TextView refundText = null;
    private TextView usimText = null;
    private TextView incompleteText = null;
    private TextView couponText = null;

    // 4.서비스 / 이용안내
    private TextView noticeText = null;
    private TextView guideText = null;
    private TextView newsText = null;
    private ImageView newsIcon = null;
    private TextView useGuideText = null;
    private TextView faqText = null;
    private TextView centerText = null;
    private TextView chatText = null;
    private TextView partnershipText = null;

    // 약관
    private TextView personalTermsText = null;
    private TextView allTermsText = null;
    
    private float scale = 0;
    
    /**중복 클릭을 막기 위한 공용 변수 */
    private boolean clickLocked = false;
    /**
     * Holds the most recent warning dialog from checkAgreement, so a later check that passes can
     * dismiss it if it is still open.
     */
    private DialogGeneral dialog;
    private ZalbenixAPIHelper apiHelper;
    
    /**
     * Created once in the constructor; requestCardStatusChange shows it and onResponse dismisses
     * it when the answer for request code 5002 arrives.
     */
    private ProgressDialog progressDialog;
    
    /**
     * 생성자
     *
     * @param context
     */
    public MenuLayout(Context context) {
        // The context must be a BaseActivity, because the next line casts it; any other Context
        // type throws ClassCastException during construction.
        super(context);

        this.activity = (BaseActivity)context;
        this.context = context;

        // The inflater is fetched as a system service whose name comes from a decode helper, and
        // the result is cast to LayoutInflater.
        this.inflater = (LayoutInflater)getContext()
                .getSystemService(CancelLoadData.decodeString(emptyText));

        //레이아웃 리소스 가져오기
        this.rootView = (RelativeLayout)inflater.inflate(R.layout.layout_menu_new2, this, false);

        // Built before initViews so it already exists when a safety-service request is started
        // from a click.
        progressDialog = CustomProgressDialog.create(this.context, "", "");

        // Everything that needs the inflated tree happens inside initViews; the constructor does
        // no work after it.
        initViews();
        
    }

    /**
     * View 초기화
     */
    private void initViews(){
        
        // 상담센터 셋팅
    	chatLayout = (LinearLayout)rootView.findViewById(R.id.ll_chat);
    	// Both this layout and the chat text further down lead to the same onClick case, which
    	// asks for confirmation before leaving the app.
    	chatLayout.setOnClickListener(this);

    	// The first tab has two bodies, prepay and postpay; exactly one of them is shown, chosen
    	// from the stored payment type here and again whenever the first tab is pressed.
    	prepayLayout =	(LinearLayout)rootView.findViewById(R.id.ll_type1_prepay);
    	postpayLayout =	(LinearLayout)rootView.findViewById(R.id.ll_type1_postpay);
    	type2Layout =	(LinearLayout)rootView.findViewById(R.id.ll_type2);
    	type3Layout =	(LinearLayout)rootView.findViewById(R.id.ll_type3);
    	type4Layout =	(LinearLayout)rootView.findViewById(R.id.ll_type4);
    	type5Layout =	(LinearLayout)rootView.findViewById(R.id.ll_type5);

    	prepayLayout.setOnClickListener(this);
    	postpayLayout.setOnClickListener(this);
    	type2Layout.setOnClickListener(this);
    	type3Layout.setOnClickListener(this);
    	type4Layout.setOnClickListener(this);
    	type5Layout.setOnClickListener(this);
    	
    	// The five tab labels; onClick colours the selected one with sub_color and the other four
    	// with rgb(51, 51, 51).
    	type1Tab =	(TextView)rootView.findViewById(R.id.tv_type1);
    	type2Tab =	(TextView)rootView.findViewById(R.id.tv_type2);
    	type3Tab =	(TextView)rootView.findViewById(R.id.tv_type3);
    	type4Tab =	(TextView)rootView.findViewById(R.id.tv_type4);
    	type5Tab =	(TextView)rootView.findViewById(R.id.tv_type5);
    	
    	type1Tab.setOnClickListener(this);
    	type2Tab.setOnClickListener(this);
    	type3Tab.setOnClickListener(this);
    	type4Tab.setOnClickListener(this);
    	type5Tab.setOnClickListener(this);

    	// Sizes are given in raw pixels (COMPLEX_UNIT_PX) as displaySize * 0.03924 / 2, so the
    	// user's font scale has no effect. For displaySize 1080 this gives 42.3792 / 2 = about
    	// 21.19 px.
    	type1Tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.03924)/2.0f));
    	type2Tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.03924)/2.0f));
    	type3Tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.03924)/2.0f));
    	type4Tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.03924)/2.0f));
    	type5Tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.03924)/2.0f));

    	
    	// 선불카드
    	prepayChargeText =	(TextView)rootView.findViewById(R.id.tv_type1_prepay_chagre);
    	prepayHistoryText =	(TextView)rootView.findViewById(R.id.tv_type1_prepay_history);
    	prepayGiftText =	(TextView)rootView.findViewById(R.id.tv_type1_prepay_gift);
    	prepaySimpleCardText =	(TextView)rootView.findViewById(R.id.tv_type1_prepay_simplecard);
    	prepayAutoChargeText =	(TextView)rootView.findViewById(R.id.tv_type1_prepay_autocharge);
    	prepayTeenLayout =	(LinearLayout)rootView.findViewById(R.id.ll_type1_prepay_teen);
    	prepayTeenText =	(TextView)rootView.findViewById(R.id.tv_type1_prepay_teen);
    	prepayTeenStateText =	(TextView)rootView.findViewById(R.id.tv_type1_prepay_teen_state);
        prepayPostText =	(TextView)rootView.findViewById(R.id.tv_type1_prepay_post);

        // 후불카드
        postpayHistoryText =	(TextView)rootView.findViewById(R.id.tv_type1_postpay_history);
        postpayDemandText =	(TextView)rootView.findViewById(R.id.tv_type1_postpay_demand);
        postpayGiftText =	(TextView)rootView.findViewById(R.id.tv_type1_postpay_gift);
        postpaySimpleCardText =	(TextView)rootView.findViewById(R.id.tv_type1_postpay_simplecard);
        postpayCardListText =	(TextView)rootView.findViewById(R.id.tv_type1_postpay_card_list);
        postpayTeenLayout =	(LinearLayout)rootView.findViewById(R.id.ll_type1_postpay_teen);
        postpayTeenText =	(TextView)rootView.findViewById(R.id.tv_type1_postpay_teen);
        postpayTeenStateText =	(TextView)rootView.findViewById(R.id.tv_type1_postpay_teen_state);
        postpayPrepayText =	(TextView)rootView.findViewById(R.id.tv_type1_postpay_prepay);

        // NFC
        nfcChargeText =	(TextView)rootView.findViewById(R.id.tv_type2_nfc_charge);
        nfcFindText =	(TextView)rootView.findViewById(R.id.tv_type2_nfc_find);
        nfcMoveText =	(TextView)rootView.findViewById(R.id.tv_type2_nfc_move);

        tipText =	(TextView)rootView.findViewById(R.id.tv_type3_tip);
        eventText =	(TextView)rootView.findViewById(R.id.tv_type3_event);
        freeText =	(TextView)rootView.findViewById(R.id.tv_type3_free);
        shoppingText =	(TextView)rootView.findViewById(R.id.tv_type3_shoping);
        walkText =	(TextView)rootView.findViewById(R.id.tv_type3_walk);
        lockText =	(TextView)rootView.findViewById(R.id.tv_type3_lock);
        frugalText =	(TextView)rootView.findViewById(R.id.tv_type3_frugal);

        // 3.Service
        serviceSafetyLayout =	(LinearLayout)rootView.findViewById(R.id.ll_type4_service_safety);
        serviceSafetyLayout.setOnClickListener(this);
        serviceSafetyText =	(TextView)rootView.findViewById(R.id.tv_type4_service_safety);
        serviceSafetyStateText =	(TextView)rootView.findViewById(R.id.tv_type4_service_safety_state);
        
        // Dereferences userInfo without a null check, so ZalbenixApplication.userInfo must already
        // be set when this view is created. Matching state gets the grey rgb(173, 181, 189) label,
        // any other value gets the sub_color label.
        if(ZalbenixApplication.userInfo.safetyServiceState.equals(emptyText)){
        	serviceSafetyStateText.setText(WidgetModel.decodeXor(emptyText));
        	serviceSafetyStateText.setTextColor(Color.rgb(173, 181, 189));
		} else {
			serviceSafetyStateText.setText(CancelLoadData.decodeString(emptyText));
			serviceSafetyStateText.setTextColor(getResources().getColor( R.color.sub_color));
		}
        
        taxLayout =	(LinearLayout)rootView.findViewById(R.id.ll_type4_tax);
        taxLayout.setOnClickListener(this);
        taxText =	(TextView)rootView.findViewById(R.id.tv_type4_tax);
        taxStateText =	(TextView)rootView.findViewById(R.id.tv_type4_tax_state);
        
        // Same two-way labelling as the safety state above, driven by userInfo.taxRequestState;
        // onResponse and the tax click read the same shared fields later.
        if(ZalbenixApplication.userInfo.taxRequestState.equals(emptyText)){
	        taxStateText.setText(WidgetModel.decodeXor(emptyText));
	        taxStateText.setTextColor(Color.rgb(173, 181, 189));
		} else {
			taxStateText.setText(CancelLoadData.decodeString(emptyText));
			taxStateText.setTextColor(getResources().getColor( R.color.sub_color));
		}
        refundText =	(TextView)rootView.findViewById(R.id.tv_type4_refund);
        usimText =	(TextView)rootView.findViewById(R.id.tv_type4_usim);
        incompleteText =	(TextView)rootView.findViewById(R.id.tv_type4_incomplete);
        couponText =	(TextView)rootView.findViewById(R.id.tv_type4_coupon);

        // 4.서비스 / 이용안내
        noticeText =	(TextView)rootView.findViewById(R.id.tv_type5_notice);
        guideText =	(TextView)rootView.findViewById(R.id.tv_type5_guide);
        newsText =	(TextView)rootView.findViewById(R.id.tv_type5_news);
        newsIcon =	(ImageView)rootView.findViewById(R.id.iv_type5_news);

        // The news badge is shown only while newsBadgeState equals the comparison constant; it is
        // decided once here, so later changes to the flag show only in a newly built menu.
        if(ZalbenixApplication.newsBadgeState.equals(emptyText))
            newsIcon.setVisibility(View.VISIBLE);
        else
            newsIcon.setVisibility(View.GONE);

        useGuideText =	(TextView)rootView.findViewById(R.id.tv_type5_use);
        faqText =	(TextView)rootView.findViewById(R.id.tv_type5_faq);
        centerText =	(TextView)rootView.findViewById(R.id.tv_type5_center);
        chatText =	(TextView)rootView.findViewById(R.id.tv_type5_chat);
        partnershipText =	(TextView)rootView.findViewById(R.id.tv_type5_partnership);

        centerText.setOnClickListener(this);
        chatText.setOnClickListener(this);
        partnershipText.setOnClickListener(this);
        
        // Menu entries use displaySize * 0.0392 / 2 px, e.g. 1080 * 0.0392 = 42.336, halved to
        // about 21.17 px.
        prepayChargeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        prepayHistoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        prepayGiftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        prepaySimpleCardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        prepayAutoChargeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        prepayTeenText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        // State labels use the smaller factor 0.03, so at displaySize 1080 they are 32.4 / 2 =
        // 16.2 px, below the 21.17 px of the entry text beside them.
        prepayTeenStateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.03)/2.0f));
        prepayPostText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));

        postpayHistoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        postpayDemandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        postpayGiftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        postpaySimpleCardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        postpayCardListText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        postpayTeenText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        postpayPrepayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        postpayTeenStateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.03)/2.0f));

        // The teen-discount state drives both the prepay and the postpay label, so the two stay
        // consistent whichever body is visible; only the colour differs between the two branches.
        if(ZalbenixApplication.userInfo.teenDiscountState.equals(emptyText)){
            postpayTeenStateText.setText(WidgetModel.decodeXor(emptyText));
            postpayTeenStateText.setTextColor(Color.rgb(173, 181, 189));

            prepayTeenStateText.setText(CancelLoadData.decodeString(emptyText));
            prepayTeenStateText.setTextColor(Color.rgb(173, 181, 189));
        } else {
            postpayTeenStateText.setText(WidgetModel.decodeXor(emptyText));
            postpayTeenStateText.setTextColor(getResources().getColor( R.color.sub_color));

            prepayTeenStateText.setText(CancelLoadData.decodeString(emptyText));
            prepayTeenStateText.setTextColor(getResources().getColor( R.color.sub_color));
        }

        nfcChargeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        nfcFindText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        nfcMoveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));

        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        eventText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        freeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        shoppingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        walkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        lockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        frugalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));

        serviceSafetyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        serviceSafetyStateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.03)/2.0f));
        taxText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        taxStateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.03)/2.0f));
        refundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        usimText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        incompleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        couponText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));

        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        guideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        newsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        useGuideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        faqText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        chatText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        partnershipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0392)/2.0f));
        
        // Terms links under the menu; both lead to onClick cases that open the terms screens.
        personalTermsText = (TextView)rootView.findViewById(R.id.tv_personal_stlp);
        allTermsText = (TextView)rootView.findViewById(R.id.tv_all_stlp);
        
        // Terms links use factor 0.0355: at displaySize 1080 that is 38.34 / 2 = about 19.17 px.
        personalTermsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0355)/2.0f));
        allTermsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.0355)/2.0f));

        feeFreeText1 = (TextView)rootView.findViewById(R.id.tv_fee_free1);
        feeFreeText2 = (TextView)rootView.findViewById(R.id.tv_fee_free2);
        // Fee-free lines use factor 0.031: at displaySize 1080 that is 33.48 / 2 = 16.74 px.
        feeFreeText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.031)/2.0f));
        feeFreeText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)(ZalbenixApplication.displaySize*0.031)/2.0f));

    	//상품권 충전 NFC 충전 이동 팁 이벤트 무료 셋팅
    	prepayChargeText.setOnClickListener(this);
    	prepayHistoryText.setOnClickListener(this);
    	prepayGiftText.setOnClickListener(this);
    	prepaySimpleCardText.setOnClickListener(this);
    	prepayAutoChargeText.setOnClickListener(this);
    	prepayTeenText.setOnClickListener(this);
    	prepayTeenLayout.setOnClickListener(this);
    	prepayPostText.setOnClickListener(this);

    	postpayHistoryText.setOnClickListener(this);
    	postpayDemandText.setOnClickListener(this);
    	postpayGiftText.setOnClickListener(this);
    	postpaySimpleCardText.setOnClickListener(this);
    	postpayCardListText.setOnClickListener(this);
    	postpayTeenText.setOnClickListener(this);
    	postpayTeenLayout.setOnClickListener(this);
    	postpayPrepayText.setOnClickListener(this);

        nfcChargeText.setOnClickListener(this);
        nfcFindText.setOnClickListener(this);
        nfcMoveText.setOnClickListener(this);

        tipText.setOnClickListener(this);
        eventText.setOnClickListener(this);
        freeText.setOnClickListener(this);
        shoppingText.setOnClickListener(this);
        walkText.setOnClickListener(this);
        lockText.setOnClickListener(this);
        frugalText.setOnClickListener(this);

        serviceSafetyText.setOnClickListener(this);
        taxText.setOnClickListener(this);

        refundText.setOnClickListener(this);
        usimText.setOnClickListener(this);
        incompleteText.setOnClickListener(this);
        couponText.setOnClickListener(this);

        noticeText.setOnClickListener(this);
        guideText.setOnClickListener(this);
        newsText.setOnClickListener(this);
        useGuideText.setOnClickListener(this);
        faqText.setOnClickListener(this);
        
        centerText.setOnClickListener(this);
        chatText.setOnClickListener(this);
        partnershipText.setOnClickListener(this);
        
        personalTermsText.setOnClickListener(this);
        allTermsText.setOnClickListener(this);
        
        // 선결제 후결제 여부 
        String lPaymentType = CommonUtility.getPrefString(context,"");
        if(lPaymentType.equals("")){
        	postpayLayout.setVisibility(View.VISIBLE);
        	prepayLayout.setVisibility(View.GONE);
        	
        	couponText.setVisibility(View.VISIBLE);
        	refundText.setVisibility(View.GONE);
        } else {
        	postpayLayout.setVisibility(View.GONE);
        	prepayLayout.setVisibility(View.VISIBLE);
        	
        	couponText.setVisibility(View.GONE);
        	refundText.setVisibility(View.VISIBLE);
        }
        
        // 웹뷰 등록
        WebView webView = (WebView)rootView.findViewById(R.id.webview);
        // JavaScript is enabled for the banner page, while the three file-access switches below
        // keep the page from reading local files through file URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        // Fixed text zoom of 100 percent keeps the banner layout the same whatever the system font
        // size is.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        
        // The URL is loaded even when it matches the comparison constant; in that case the check
        // below only hides the surrounding layout.
        webView.loadUrl(ZalbenixApplication.menuBannerUrl);
        final LinearLayout webviewLayout = (LinearLayout)rootView.findViewById(R.id.ll_webview);
        
        
        // With a banner URL present, the height is set after a 10 ms delay, once the layout has
        // been measured and its width is known.
        if(ZalbenixApplication.menuBannerUrl.equals(emptyText)){
        	webviewLayout.setVisibility(View.GONE);        	
        } else {
        	webviewLayout.postDelayed(new Runnable() {
        		@Override
        		public void run() {
        			
        			ViewGroup.LayoutParams lparams = webviewLayout.getLayoutParams();
        			lparams.width = LayoutParams.MATCH_PARENT;
        			// Keeps a 1280 x 268 aspect ratio with integer division: a measured width of
        			// 1080 gives 1080 * 268 / 1280 = 226 px.
        			lparams.height = webviewLayout.getMeasuredWidth() * 268 / 1280;
        			webviewLayout.setLayoutParams(lparams);
        		}
        	}, 10);
        }
        
		scrollBody = (ScrollView)rootView.findViewById(R.id.scBody);

        // The timeline entry is registered for clicks but hidden from the start; its onClick case
        // is reached only if something makes it visible.
        timelineLayout = (LinearLayout)rootView.findViewById(R.id.ll_timeline_button);
        timelineLayout.setOnClickListener(this);
        timelineLayout.setVisibility(View.GONE);
        
        chargeLayout = (LinearLayout)rootView.findViewById(R.id.ll_zalbenix_charge);
        historyLayout = (LinearLayout)rootView.findViewById(R.id.ll_zalbenix_history);
        giftLayout = (LinearLayout)rootView.findViewById(R.id.ll_zalbenix_gift);
        simpleCardLayout = (LinearLayout)rootView.findViewById(R.id.ll_simple_card);
        demandLayout = (LinearLayout)rootView.findViewById(R.id.ll_zalbenix_demand_postpay);

        // 무료충전
        feeFreeLayout = (LinearLayout) rootView.findViewById(R.id.ll_fee_free);
        // The fee-free strip height is displaySize * 0.04 truncated to int, e.g. 1080 * 0.04 =
        // 43.2 becomes 43 px.
        ViewGroup.LayoutParams lparams = feeFreeLayout.getLayoutParams();
        lparams.height = (int)(ZalbenixApplication.displaySize*0.04);
        feeFreeLayout.setLayoutParams(lparams);
        
        historyLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        simpleCardLayout.setOnClickListener(this);
        demandLayout.setOnClickListener(this);

        // 설정
        settingLayout = (LinearLayout)rootView.findViewById(R.id.llMenuTopSetting);
        settingLayout.setOnClickListener(this);

        cardViewPager = (CbCardNoViewPager) rootView.findViewById(R.id.viewPager);
        pageIndicator = (CircleAnimIndicator) rootView.findViewById(R.id.circleAnimIndicator);

        // The touch listener stops parent views from taking over horizontal swipes while a finger
        // is on the pager; see onTouch.
        cardViewPager.setOnTouchListener(this);
        // Keeps the indicator on the current page; setCardListInfo adds a second listener of its
        // own and does not replace this one.
        cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndicator.updateSelection(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });


        shoppingIcon = (ImageView)rootView.findViewById(R.id.iv_type3_shoping);
        noticeIcon = (ImageView)rootView.findViewById(R.id.iv_type5_notice);
        eventIcon = (ImageView)rootView.findViewById(R.id.iv_type3_event);

        // Shopping, notice and event badges follow the same rule as the news badge: visible only
        // while their shared flag equals the comparison constant at build time.
        if(ZalbenixApplication.shoppingNewFlag.equals(emptyText))
            shoppingIcon.setVisibility(View.VISIBLE);
        else
            shoppingIcon.setVisibility(View.GONE);

        if(ZalbenixApplication.noticeBadgeState.equals(emptyText))
            noticeIcon.setVisibility(View.VISIBLE);
        else
            noticeIcon.setVisibility(View.GONE);

        if(ZalbenixApplication.eventNewFlag.equals(emptyText))
            eventIcon.setVisibility(View.VISIBLE);
        else
            eventIcon.setVisibility(View.GONE);

        // The pager height is derived from its width once it has been laid out; see setResizeView.
        setResizeView(cardViewPager);

        // 메뉴 선후불 확인 
    	setMenuPaytype();
        
        // Attaching the inflated tree last means the view shows only after every child has been
        // wired and sized.
        addView(rootView);
    }
    
    /**
     * Posts a 10 ms delayed task that sets the view's height from its width at a 1096 x 580 ratio.
     */
    public void setResizeView(final View view){
    	view.postDelayed(new Runnable() {
    		@Override
    		public void run() {
    			// If the view has not been laid out yet its width is 0; the task then returns and
    			// does not retry, so the height stays as the layout XML defines it.
    			if(view.getWidth() == 0) return;
    			// The cast requires the view's parent to be a LinearLayout; under any other parent
    			// this throws ClassCastException inside the posted task.
    			LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams)view.getLayoutParams();
    			// Integer math: a width of 1080 gives 1080 * 580 / 1096 = 626400 / 1096 = 571 px.
    			lparams.height = view.getWidth() * 580 / 1096;
    			view.setLayoutParams(lparams);
    		}
    	}, 10);
    }


    /**
     * 클릭 리스너
     */
    @Override
    public void onClick(View v) {
    	
    	// Every entry shares this handler; while the flag is set any further call returns at once.
    	if(clickLocked == true){
    		return;
    	}
    	
    	// The lock is released at the end of this method, so it only covers calls made while the
    	// switch is running, not the time a dialog or a started screen stays open.
    	clickLocked = true;
    	
    	// When checkAgreement shows its warning, the lock is released and the click is dropped, so
    	// no entry works while the warning list is non-empty.
    	if(!checkAgreement()){
    		clickLocked = false;
    		return;
    	}

    	
    	// Read once per click from the stored preference and used by the demand cases and the
    	// first-tab case; some cases read the preference again themselves.
    	final String paymentType = CommonUtility.getPrefString(context, "");

    	switch(v.getId()){
    		// Most cases follow one pattern: log an analytics event whose name comes from a decode
    		// helper, then build an intent and hand it to activity.startPage.
    		case R.id.tv_type5_partnership :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));
    			Uri uri = Uri.parse(CancelLoadData.decodeString(emptyText));
                // An implicit intent whose action and URI both come from decode helpers, so the
                // system picks the app that handles it.
                Intent intent = new Intent(WidgetModel.decodeXor(emptyText), uri);
                activity.startPage(intent, true);
    			break;
    		// Two ids share this case; the user must confirm in the dialog before anything leaves
    		// the app.
    		case R.id.ll_chat :
    		case R.id.tv_type5_chat :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

    			// The right button dismisses the dialog and starts an implicit intent built from
    			// decoded action and URI; the left and extra buttons only dismiss.
    			DialogGeneral infoDialog = new DialogGeneral(context, R.string.cb_common_notice, R.string.cb_caht, R.string.cb_common_cancel, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {

    				@Override public void onRightClick(Dialog dialog, View view) {
    					dialog.dismiss();
     					Uri uri = Uri.parse(RefundStep2RspModel2.decodeXorString(emptyText));
    					Intent intent = new Intent(ConvertOCBRspModel.decodeString(emptyText), uri);
    					activity.startPage(intent, true);
    				}

    				@Override public void onLeftClick(Dialog dialog, View view) {
    					dialog.dismiss();
    				}

    				@Override public void onExtraClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
    			});
    			// Not cancelable, so the dialog closes only through one of its buttons.
    			infoDialog.setCancelable(false);
    			infoDialog.show();
    			break;
    		// Sets the intent data after construction; the action and the data URI both come from
    		// decode helpers.
    		case R.id.tv_type5_center :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

    			Intent i = new Intent(CancelLoadData.decodeString(emptyText));
    			i.setData(Uri.parse(WidgetModel.decodeXor(emptyText)));
    			activity.startPage(i, true);
    			break;
    		// The top shortcut layouts lead to the same screens as the matching entries in the
    		// prepay and postpay bodies.
    		case  R.id.ll_simple_card :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent mIntent1 = new Intent(context, ActivitySimpleCardAddStep.class);
                activity.startPage(mIntent1, true);
                break;
    		case R.id.ll_zalbenix_charge:
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

    			Intent chargeIntent = new Intent(context, ActivityChargeBankTransfer.class);
    			activity.startPage(chargeIntent, true);
    			break;
    		case R.id.ll_zalbenix_history:
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent i2 = new Intent(context, ActivityUseList.class);
                activity.startPage(i2, true);
                break;
    		// Before opening the demand list, a user whose payment type and postpay card state
    		// both match the comparison constant gets a toast about an unregistered card instead.
    		case R.id.ll_zalbenix_demand_postpay:

                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));
                
                // Both conditions must hold: a null userInfo skips the toast and goes straight to
                // the demand list, and break leaves the switch without starting anything.
                if(paymentType.equals(emptyText) && ZalbenixApplication.userInfo != null && ZalbenixApplication.userInfo.postpayCardState.equals(emptyText)){
                	CommonUtility.showCustomToast(context, context.getString(R.string.cb_postpaid_not_regist_card), 0);
                	break;
                }
                
                Intent i10 = new Intent(context, ActivityDemandList.class);
                activity.startPage(i10, true);
                break;
    		case R.id.ll_zalbenix_gift:
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

    			Intent mIntent = new Intent(context, ActivityGift.class);
                activity.startPage(mIntent, true);
                break;

    		// Prepay charge opens the same bank-transfer charge screen as the top charge layout.
    		case R.id.tv_type1_prepay_chagre:
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent prepayIntent = new Intent(context, ActivityChargeBankTransfer.class);
    			activity.startPage(prepayIntent, true);
    			break;
    		case R.id.tv_type1_prepay_history:
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent i3 = new Intent(context, ActivityUseList.class);
                activity.startPage(i3, true);
                break;
    		case R.id.tv_type1_prepay_gift :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent mIntent2 = new Intent(context, ActivityGift.class);
                activity.startPage(mIntent2, true);
                break;
    		case R.id.tv_type1_prepay_simplecard :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent mIntent3 = new Intent(context, ActivitySimpleCardAddStep.class);
                activity.startPage(mIntent3, true);
                break;
    		// Automatic charge is offered only from the prepay body.
    		case R.id.tv_type1_prepay_autocharge :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent autoChargeIntent = new Intent(context, ActivityAutoChargeMain.class);
                activity.startPage(autoChargeIntent, true);
                break;
    		// Layout and text share the case so a tap anywhere in the teen row behaves the same;
    		// the postpay body has the same pair.
    		case R.id.ll_type1_prepay_teen :
    		case R.id.tv_type1_prepay_teen :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent mIntent6 = new Intent(context, ActivityRegChildTeenagerDiscount2.class);
                activity.startPage(mIntent6, true);
                break;
    		case R.id.tv_type1_prepay_post:
    			// Re-reads the stored payment type here rather than using paymentType: a match
    			// opens the change-to-prepay screen, anything else opens the postpay settings
    			// screen, each with its own analytics event.
    			if("".equals(CommonUtility.getPrefString(context, ""))){
    		         CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));
    		         Intent mIntent8 = new Intent(context, ActivityPaytypeChangePrepay.class);
    		         activity.startPage(mIntent8, true);
    			} else {
    				CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));
    				Intent mIntent9 = new Intent(context, ActivityPostPay.class);
    				activity.startPage(mIntent9, true);

    			}
    			break;
    		case R.id.tv_type1_postpay_history:
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent i5 = new Intent(context, ActivityUseList.class);
                activity.startPage(i5, true);
                break;
    		case R.id.tv_type1_postpay_demand:

                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));
                
                if(paymentType.equals(emptyText) && ZalbenixApplication.userInfo != null && ZalbenixApplication.userInfo.postpayCardState.equals(emptyText)){
                	CommonUtility.showCustomToast(context, context.getString(R.string.cb_postpaid_not_regist_card), 0);
                	break;
                }
                
                Intent i11 = new Intent(context, ActivityDemandList.class);
                activity.startPage(i11, true);
    			break;
    		case R.id.tv_type1_postpay_gift :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent mIntent4 = new Intent(context, ActivityGift.class);
                activity.startPage(mIntent4, true);
                break;
    		case R.id.tv_type1_postpay_simplecard :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent mIntent5 = new Intent(context, ActivitySimpleCardAddStep.class);
                activity.startPage(mIntent5, true);
    			break;
    		case R.id.tv_type1_postpay_card_list :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent mIntent25 = new Intent(context, ActivityPostCardList.class);
                activity.startPage(mIntent25, true);
                break;
    		case R.id.ll_type1_postpay_teen :
    		case R.id.tv_type1_postpay_teen :
    			CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));
    			Intent mIntent7 = new Intent(context, ActivityRegChildTeenagerDiscount2.class);
    			activity.startPage(mIntent7, true);
    			break;
    		// Same branching as the prepay-body entry above, so both bodies offer the same pair of
    		// destinations.
    		case R.id.tv_type1_postpay_prepay:
    			if("".equals(CommonUtility.getPrefString(context, ""))){
    		         CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));
    		         Intent mIntent10 = new Intent(context, ActivityPaytypeChangePrepay.class);
    		         activity.startPage(mIntent10, true);
    			} else {
    				CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));
    				Intent mIntent9 = new Intent(context, ActivityPostPay.class);
    				activity.startPage(mIntent9, true);

    			}
    			break;

    		case R.id.tv_type2_nfc_charge :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent mIntent8 = new Intent(context, ActivityNfcCharge.class);
                // REORDER_TO_FRONT brings an existing instance of the NFC screen forward instead
                // of stacking a new one; the other two NFC entries do the same.
                mIntent8.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mIntent8.putExtra(emptyText, emptyText);
                activity.startPage(mIntent8, true);
                break;
    		// The balance screen receives an extra whose value comes from a decode helper.
    		case R.id.tv_type2_nfc_find :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent i12 = new Intent(context, ActivityNfcFindBalanceResult.class);
                i12.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i12.putExtra(emptyText, WidgetModel.decodeXor(emptyText));
                activity.startPage(i12, true);
                break;
    		case R.id.tv_type2_nfc_move :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent i13 = new Intent(context, ActivityNfcMoveBalance.class);
                i13.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startPage(i13, true);
                break;
    		case R.id.tv_type3_tip :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent iTip = new Intent(context, ActivityTip.class);
                activity.startPage(iTip, true);
                break;
    		case R.id.tv_type3_event :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent iEvent = new Intent(context, ActivityEvent.class);
                activity.startPage(iEvent, true);
                break;
    		// Opens the free-charge screen in a new task and passes the phone number and user id
    		// only in encrypted form.
    		case R.id.tv_type3_free :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                // Taken from the shared ZalbenixApplication.mobileNumber, while the user id comes
                // from Utility.getUserId.
                String lMobile =ZalbenixApplication.mobileNumber;

                String userId = Utility.getUserId(context);

                Intent oFree = new Intent(	context, ActivityFree.class);
                oFree.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Each value goes through ZalbeNixSecureTripleDes.encrypt together with two more
                // arguments from decode helpers, and is stored under an extra key that also comes
                // from a decode helper.
                oFree.putExtra(CancelLoadData.decodeString(emptyText),
                		ZalbeNixSecureTripleDes.encrypt(lMobile, WidgetModel.decodeXor(emptyText), CancelLoadData.decodeString(emptyText)));
                oFree.putExtra(WidgetModel.decodeXor(emptyText),
                		ZalbeNixSecureTripleDes.encrypt(userId, CancelLoadData.decodeString(emptyText), WidgetModel.decodeXor(emptyText)));
                activity.startPage(oFree, true);
                break;
    		case R.id.tv_type3_shoping :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent i15 = new Intent(context, ActivityShopping.class);
                activity.startPage(i15, true);
                break;
    		case R.id.tv_type3_walk :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent i16 = new Intent(context, ActivityWalk.class);
                activity.startPage(i16, true);
    			break;
    		case R.id.tv_type3_lock :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent i17 = new Intent(context, ActivityLock.class);
                activity.startPage(i17, true);
                break;
    		case R.id.tv_type3_frugal :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent i18 = new Intent(context, ActivityFrugalWebView.class);
                activity.startPage(i18, true);
                break;
    		// One case covers the safety-service row and its text. Depending on
    		// userInfo.safetyServiceState it either asks to confirm a status change request or
    		// opens the safety-service screen.
    		case R.id.ll_type4_service_safety :
    		case R.id.tv_type4_service_safety :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                // Unlike initViews, this comparison puts the constant first, so it does not throw
                // when the state field is null, though userInfo itself must be non-null.
                if(emptyText.equals(ZalbenixApplication.userInfo.safetyServiceState)){
                	
                	DialogGeneral dialog = new DialogGeneral(activity, R.string.cb_common_notice, R.string.cb_lost_notice_73, R.string.cb_common_cancel, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onRightClick(Dialog dialog, View view) {
							dialog.dismiss();
							// Starts the server request only after the user confirms; the result
							// comes back through onResponse.
							requestCardStatusChange(emptyText, emptyText);
						}
						
						@Override
						public void onLeftClick(Dialog dialog, View view) {
							dialog.dismiss();
						}
						
						@Override
						public void onExtraClick(Dialog dialog, View view) {
							dialog.dismiss();
						}
					});
                	dialog.setCancelable(false);
                	dialog.show();
    			} else {
                    Intent i22 = new Intent(activity, ActivitySvcSafety.class);
                    activity.startPage(i22, true);
    			}
    			break;

            // Tax row and text share one case; missing or unusable state shows a notice dialog
            // instead of a screen.
            case R.id.ll_type4_tax :
            case R.id.tv_type4_tax :
            	CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));
            	
            	// The conditions are checked from left to right, so a null userInfo or null state
            	// short-circuits before any method is called on it; a state equal to a decoded
            	// constant or an empty one also ends here.
            	if(ZalbenixApplication.userInfo == null || ZalbenixApplication.userInfo.taxRequestState == null || ZalbenixApplication.userInfo.taxRequestState.equals(CancelLoadData.decodeString(emptyText)) || TextUtils.isEmpty(ZalbenixApplication.userInfo.taxRequestState)){
            		showNoticeDialog(R.string.cb_common_notice, R.string.main_cant_use_info_not_exists, -1, R.string.cb_common_ok);
            		break;
            	}
            	
            	// Copied to a final local so the dialog listener below could use it; it is
            	// compared once to choose between the cancel screen and the apply flow.
            	final String lTaxReq = ZalbenixApplication.userInfo.taxRequestState;
            	
            	// A matching state opens the cancel screen directly; any other state first shows
            	// an explanation dialog whose confirm button opens the apply screen.
            	if(emptyText.equals(lTaxReq)){
            		//즉시 해지 페이지로 이동
            		Intent i19 = new Intent(activity, ActivityTaxCancel.class);
            		activity.startPage(i19, true);
            	} else {
            		//세금계산서 신청 페이지로 이동 
            		DialogGeneral dialogInfo = new DialogGeneral(activity,
            				context.getString(R.string.cb_common_notice), context.getString(R.string.cb_tax_desc3), null,
            				context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
            			
            			@Override
            			public void onRightClick(Dialog dialog, View view) {
            				dialog.dismiss();
            				Intent i = new Intent(activity, ActivityTaxApply.class);
            				activity.startPage(i, true);
            			}
            			
            			@Override
            			public void onLeftClick(Dialog dialog, View view) {
            				dialog.dismiss();
            			}
            			
            			@Override
            			public void onExtraClick(Dialog dialog, View view) {
            				dialog.dismiss();
            			}
            		});
            		dialogInfo.show();
            	}
    			break;
    		// Refund is shown only for prepay users and coupon only for postpay users, as decided
    		// by the visibility set in initViews.
    		case R.id.tv_type4_refund :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent i23 = new Intent(activity, ActivityRefund.class);
                activity.startPage(i23, true);
                break;
    		case R.id.tv_type4_usim :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent i24 = new Intent(activity, ActivitySvcBalanceKeepnTransfer.class);
                activity.startPage(i24, true);
    			break;
    		case R.id.tv_type4_coupon :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent mCouponIntent = new Intent(activity, ActivityChargeCouponInput.class);
                activity.startPage(mCouponIntent, true);
                break;
    		case R.id.tv_type4_incomplete :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent mIncompleteIntent = new Intent(activity, ActivityIncomplete.class);
                activity.startPage(mIncompleteIntent, true);
                break;
    		// The notice list is opened in a new task.
    		case R.id.tv_type5_notice :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                // Sets the shared static ZalbenixApplication.noticeType from the stored payment
                // type before the activity is started: postpay type when it matches, prepay type
                // otherwise.
                if(CommonUtility.getPrefString(context, "").equals(emptyText)){
                	ZalbenixApplication.noticeType = CommonConstant.NOTICE_TYPE_POSTPAY;
                } else {
               		ZalbenixApplication.noticeType = CommonConstant.NOTICE_TYPE_PREPAY;
                }
               	Intent inotiList = new Intent(activity, ActivityNotiList.class);
            	inotiList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startPage(inotiList, true);
                break;
    		// The user-guide screen is opened in a new task with a page marker under a decoded
    		// extra key.
    		case R.id.tv_type5_guide :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

    			Intent i28 = new Intent(activity, ActivityUserGuide.class);
				i28.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// GUIDE_PAGE_MENU is the marker for this entry, while the use-guide entry below
				// passes GUIDE_PAGE_USE to the same screen.
				i28.putExtra(WidgetModel.decodeXor(emptyText), CommonConstant.GUIDE_PAGE_MENU);
				activity.startPage(i28, true);
            
    			break;
    		// The news screen gets its address under one extra and a page marker under another.
    		case R.id.tv_type5_news :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent newsintent = new Intent(activity, ActivityNews.class);
                // The address is CommonConstant.NEWS_URL followed by a suffix from a decode
                // helper.
                newsintent.putExtra(emptyText, CommonConstant.NEWS_URL+WidgetModel.decodeXor(emptyText));
                newsintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newsintent.putExtra(CancelLoadData.decodeString(emptyText), CommonConstant.GUIDE_PAGE_MENU);
                activity.startPage(newsintent, true);
    			break;
    		// Same activity as the guide entry, told apart only by the page extra value.
    		case R.id.tv_type5_use :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

    			Intent oAppIntent = new Intent(activity, ActivityUserGuide.class);
                oAppIntent.putExtra(CancelLoadData.decodeString(emptyText), CommonConstant.GUIDE_PAGE_USE);
    			oAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         		activity.startPage(oAppIntent, true);
    			break;

    		// FAQ opens in a new task.
    		case R.id.tv_type5_faq :
                CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));

                Intent mFaqIntent = new Intent(activity, ActivityFaq.class);
                mFaqIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startPage(mFaqIntent, true);
    			break;
    		// Personal-data terms: the provision view gets a decoded string extra and a boolean
    		// true extra.
    		case R.id.tv_personal_stlp :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent mNewS = new Intent(activity, ActivityProvisionView.class);
                // Both extras use decoded keys; if the two keys decode to the same name, the
                // second put replaces the first.
                mNewS.putExtra(WidgetModel.decodeXor(emptyText), CancelLoadData.decodeString(emptyText));
                mNewS.putExtra(WidgetModel.decodeXor(emptyText), true);
                activity.startPage(mNewS, true);
                break;
    		// The full terms open in their own screen with no extras.
    		case R.id.tv_all_stlp :
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent mAllStlp = new Intent(activity, ActivityUseTerms.class);
                activity.startPage(mAllStlp, true);
    			break;

    		// Tab cases just change which section is visible and recolour the five tabs; they
    		// start no screen and log no event.
    		case R.id.tv_type1:
    			// The first tab shows the prepay or postpay body according to paymentType and
    			// never both.
    			if(paymentType.equals("")){
    	    		postpayLayout.setVisibility(View.VISIBLE);
    	    		prepayLayout.setVisibility(View.GONE);
    			} else {
    	    		postpayLayout.setVisibility(View.GONE);
    	    		prepayLayout.setVisibility(View.VISIBLE);
    			}
	    		
	    		// Exactly one section stays visible after each tab press, so prepay, postpay and
	    		// types 2 to 5 never show at once.
	    		type2Layout.setVisibility(View.GONE);
	    		type3Layout.setVisibility(View.GONE);
	    		type4Layout.setVisibility(View.GONE);
	    		type5Layout.setVisibility(View.GONE);
            	
            	// The selected tab uses sub_color and the others rgb(51, 51, 51); each tab case
            	// repeats the full set so no tab keeps an old highlight.
            	type1Tab.setTextColor(getResources().getColor( R.color.sub_color));
            	type2Tab.setTextColor(Color.rgb(51, 51, 51));
            	type3Tab.setTextColor(Color.rgb(51, 51, 51));
            	type4Tab.setTextColor(Color.rgb(51, 51, 51));
            	type5Tab.setTextColor(Color.rgb(51, 51, 51));
    			break;
    		// The remaining tab cases hide both first-tab bodies and show only their own section.
    		case R.id.tv_type2:
	    		postpayLayout.setVisibility(View.GONE);
	    		prepayLayout.setVisibility(View.GONE);
	    		
	    		type2Layout.setVisibility(View.VISIBLE);
	    		type3Layout.setVisibility(View.GONE);
	    		type4Layout.setVisibility(View.GONE);
	    		type5Layout.setVisibility(View.GONE);
            	
            	type1Tab.setTextColor(Color.rgb(51, 51, 51));
            	type2Tab.setTextColor(getResources().getColor( R.color.sub_color));
            	type3Tab.setTextColor(Color.rgb(51, 51, 51));
            	type4Tab.setTextColor(Color.rgb(51, 51, 51));
            	type5Tab.setTextColor(Color.rgb(51, 51, 51));
    			break;
    		case R.id.tv_type3:
	    		postpayLayout.setVisibility(View.GONE);
	    		prepayLayout.setVisibility(View.GONE);
	    		
	    		type2Layout.setVisibility(View.GONE);
	    		type3Layout.setVisibility(View.VISIBLE);
	    		type4Layout.setVisibility(View.GONE);
	    		type5Layout.setVisibility(View.GONE);
            	
            	type1Tab.setTextColor(Color.rgb(51, 51, 51));
            	type2Tab.setTextColor(Color.rgb(51, 51, 51));
            	type3Tab.setTextColor(getResources().getColor( R.color.sub_color));
            	type4Tab.setTextColor(Color.rgb(51, 51, 51));
            	type5Tab.setTextColor(Color.rgb(51, 51, 51));
    			break;
    		case R.id.tv_type4:
	    		postpayLayout.setVisibility(View.GONE);
	    		prepayLayout.setVisibility(View.GONE);
	    		
	    		type2Layout.setVisibility(View.GONE);
	    		type3Layout.setVisibility(View.GONE);
	    		type4Layout.setVisibility(View.VISIBLE);
	    		type5Layout.setVisibility(View.GONE);
            	
            	type1Tab.setTextColor(Color.rgb(51, 51, 51));
            	type2Tab.setTextColor(Color.rgb(51, 51, 51));
            	type3Tab.setTextColor(Color.rgb(51, 51, 51));
            	type4Tab.setTextColor(getResources().getColor( R.color.sub_color));
            	type5Tab.setTextColor(Color.rgb(51, 51, 51));
    			break;
    		case R.id.tv_type5:
	    		postpayLayout.setVisibility(View.GONE);
	    		prepayLayout.setVisibility(View.GONE);
	    		
	    		type2Layout.setVisibility(View.GONE);
	    		type3Layout.setVisibility(View.GONE);
	    		type4Layout.setVisibility(View.GONE);
	    		type5Layout.setVisibility(View.VISIBLE);
            	
            	type1Tab.setTextColor(Color.rgb(51, 51, 51));
            	type2Tab.setTextColor(Color.rgb(51, 51, 51));
            	type3Tab.setTextColor(Color.rgb(51, 51, 51));
            	type4Tab.setTextColor(Color.rgb(51, 51, 51));
            	type5Tab.setTextColor(getResources().getColor( R.color.sub_color));
    			break;
    		// Timeline entry; its layout is hidden in initViews, so this case is reached only if
    		// that layout is made visible.
    		case R.id.ll_timeline_button :
               CommonFAnalytics.logEvent(context, WidgetModel.decodeXor(emptyText));
            	   
            	Intent intentTimeline = new Intent(activity, ActivityTimeline.class);
        		activity.startPage(intentTimeline, true);
        		break;
            // Settings opens with startActivityForResult rather than startPage, so the result
            // arrives in the hosting activity's onActivityResult.
            case R.id.llMenuTopSetting: // 설정
                CommonFAnalytics.logEvent(context, CancelLoadData.decodeString(emptyText));

                Intent oIntent = new Intent(activity, ActivityEnvironment.class);
                // Request code 9999 marks this screen's result when the hosting activity handles
                // it.
                activity.startActivityForResult(oIntent, 9999);
                activity.startPage(null, true);
                break;

    	}

    	// Released here at the end of every case that finishes normally, including those that only
    	// showed a dialog or a toast.
    	clickLocked = false;
    }

	/**
	 * Keeps the top shortcut row in step with the payment type: a stored type that matches shows
	 * the demand layout and hides charge, any other shows charge and hides demand.
	 */
	public void setMenuPaytype(){
		String lPayType = "";
		
		lPayType = CommonUtility.getPrefString(context, "");

		// Exactly one of the two layouts is visible after each call; initViews calls this once,
		// and callers can call it again after the preference changes.
		if("".equals(lPayType)){
			chargeLayout.setVisibility(View.GONE);
			demandLayout.setVisibility(View.VISIBLE);
		} else {
			chargeLayout.setVisibility(View.VISIBLE);
			demandLayout.setVisibility(View.GONE);
		}
	}
	
	public void onContextChanged(Context oContext){
		
	}

    public void setVisibleEvent(int visible){
    }

    public void setVisibleGift(int visible){
    }

    /**
     * 감지된 항목이 남아 있으면 안내 다이얼로그를 띄우고 false 를 반환한다.
     */
    public boolean checkAgreement(){
		// The shared ZalbenixApplication.malwarePackages list decides the gate; while it holds any
		// entry, every click on the menu is stopped here.
		if(ZalbenixApplication.malwarePackages.size() > 0){

	    	// Kept in the dialog field so the passing branch below can dismiss it later; a new
	    	// warning replaces the stored reference.
	    	dialog = new DialogGeneral(activity, activity.getString(R.string.cb_setting_noti), activity.getString(R.string.sample_dx_text),
					activity.getString(R.string.cb_common_no), activity.getString(R.string.cb_common_yes), new DialogGeneral.DialogGeneralListener() {

				@Override
				public void onRightClick(Dialog dialog, View view) {
					dialog.dismiss();
					// Opens a selection list of the package names, taken as a String array
					// snapshot of the shared list when the list dialog is created.
					new DialogV3(activity, new DialogV3.ListSelectDialogListener() {

						@Override public void onItemSelected(String item, int index) {

							// An intent with a decoded action, aimed at the selected package
							// through a URI built from a decoded scheme and that package name.
							Intent oIntent1 = new Intent(PurseData.xorDecode(emptyText));
							// The index from the selection dialog is used on the live list, so it
							// is correct only while the list still has the same order as the
							// snapshot.
							oIntent1.setData(Uri.fromParts(RecoveryManageData.decodeString(emptyText), ZalbenixApplication.malwarePackages.get(index), null));
							activity.startActivity(oIntent1);
							// Removing the entry after starting the intent shrinks the shared
							// list, so the next click checks again with one entry fewer; once it
							// is empty, clicks go through.
							ZalbenixApplication.malwarePackages.remove(index);
						}
					}, ChipManagerQueue.decodeXor(emptyText), ZalbenixApplication.malwarePackages.toArray(new String[ZalbenixApplication.malwarePackages.size()]), false).show();
				}
				
				// Left and extra buttons do the same thing: stop the app service, send the task to
				// the back, finish the activity and kill the app's own process.
				@Override
				public void onLeftClick(Dialog dialog, View view) {
					dialog.dismiss();
					ZalbenixApplication.instance.stopService();
					activity.moveTaskToBack(true);
					activity.finish();
					// Killing the process right after finish ends everything at once; no further
					// code in this app runs after this call.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				
				@Override
				public void onExtraClick(Dialog dialog, View view) {
					dialog.dismiss();
					ZalbenixApplication.instance.stopService();
					activity.moveTaskToBack(true);
					activity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
	    	// Not cancelable, so the user must choose one of the buttons.
	    	dialog.setCancelable(false);
	    	dialog.show();
	    	// False tells onClick to release its lock and drop the click.
	    	return false;
    	} else {
    		// On a passing check, a warning dialog still held from an earlier call is dismissed;
    		// when none was ever shown the field is null and is skipped.
    		if(dialog != null){
				dialog.dismiss();
			}
    		return true;
    	}
    }
	
	/**
	 * Adapter for the card pager: the constructor rewrites the card list with leading empty slots,
	 * and instantiateItem builds the employee and regular card views from createEmployeeView and
	 * createCardView.
	 */
	class CardPagerAdapter extends PagerAdapter {
		private BaseActivity activity;

		/**
		 * Shared with setCardListInfo: the constructor replaces this object's card list with the
		 * filtered list including placeholders.
		 */
		private LMenuCardInfo cardInfo;
		/**
		 * When non-null, adds an extra first page showing the employee card before the regular
		 * card page.
		 */
		private EmployeeModel employee;


		/**
		 * Returns the same LMenuCardInfo object that was passed in, with its card list already
		 * replaced by the constructor.
		 */
		public LMenuCardInfo getCardInfo() {
			return cardInfo;
		}

		@Override
		public int getCount() {
			// Counts the list installed by the constructor, placeholders included: with an
			// employee and two enabled cards the count is 1 + 1 + 2 = 4, without an employee and
			// no enabled cards it is 1.
			return cardInfo.getCardList().size();
		}

		/**
		 * Builds the new card list in order: one null slot, a second null slot when an employee is
		 * given, then the enabled cards in their original order.
		 */
		public CardPagerAdapter(BaseActivity activity, LMenuCardInfo cardInfo, EmployeeModel employee) {

			// Any exception in the body, such as one from a null cardInfo at the first getCardList
			// call, is caught and ignored, and the card list then stays as it was.
			try {
				this.activity = activity;
				this.cardInfo = cardInfo;
				this.employee = employee;

				ArrayList<LMenuCardInfo.CardList> cardList = cardInfo.getCardList();

				ArrayList<LMenuCardInfo.CardList> cardList2 = new ArrayList<LMenuCardInfo.CardList>();

				// Null slots hold the page positions that instantiateItem fills with the regular
				// card view and, with an employee, the employee view.
				cardList2.add(null);  //빈페이지

				if(employee != null){
					cardList2.add(null); //빈페이지
				}

				for(int d=0; d<cardList.size(); d++){
					// A card is kept only when the preference keyed by its card type is true,
					// checked with CommonUtility.isPrefTrue; cards whose type is off are left out
					// of the pager.
					if(CommonUtility.isPrefTrue(this.activity, cardList.get(d).getCardType()))  {
						cardList2.add(cardList.get(d));
					}
				}

				// Replaces the list on the shared cardInfo object, so getCount and anything else
				// reading this object afterwards see the filtered list with placeholders.
				if(cardInfo != null){
					cardInfo.setCardList(cardList2);
				}


			} catch (Exception ex) {}
		}


		/**
		 * Builds the page for a position, adds it to the ViewPager and returns it as the page key.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View view = null;

			try {
				// With an employee, page 0 is the employee card and page 1 the regular card;
				// without one, page 0 is the regular card. No other position gets a view here.
				if(position == 0){

					if(employee != null){ // 기업 카드

						view = createEmployeeView(employee);

					} else { // 일반 카드

						view = createCardView(cardInfo);

					}


				} else if(position == 1 && employee != null){

					// Reached only for position 1 when an employee is present; the regular card
					// view is built from the same cardInfo as in the no-employee case.
					view = createCardView(cardInfo);
				}

				((ViewPager) container).addView(view);

			} catch (Exception e) {

			}


			// The returned view doubles as the page key, which isViewFromObject compares by
			// identity and destroyItem removes from the container.
			return view;
		}

		/**
		 * Removes exactly the view returned as the key from instantiateItem.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * Reference comparison, so a page matches only its own key object.
		 */
		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return v == obj;
		}


	}

    /**
     * Installs a new adapter for the card pager and rebuilds the indicator; exceptions anywhere
     * inside are caught and ignored, leaving the pager as it was before the failing step.
     */
    public void setCardListInfo(EmployeeModel employee){

        try {
            LMenuCardInfo cardInfo = new LMenuCardInfo();
            // The title is the shared phone number and the code is userInfo.cardNumber;
            // createCardView shows and copies that code, so userInfo must be set.
            cardInfo.setMenuTitle(ZalbenixApplication.mobileNumber);
            cardInfo.setMenuCode(ZalbenixApplication.userInfo.cardNumber);

            // The adapter constructor rewrites cardInfo's card list before the pager reads any
            // count.
            cardAdapter = new CardPagerAdapter(activity, cardInfo ,employee);
            cardViewPager.setAdapter(cardAdapter);
            // Each call adds one more listener to the pager; listeners added by earlier calls stay
            // registered alongside this one and the indicator listener from initViews.
            cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int pos) {
                    // On every page selection the FLAG_SECURE window flag is cleared on the
                    // hosting activity's window.
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            });

            // Must come after setAdapter, because it reads cardAdapter.getCount for the number of
            // indicator items.
            setupPageIndicator();

        }catch(Exception e){

        }

    }

    /**
     * Rebuilds the indicator for the current adapter and selects the first item, matching the
     * pager's starting page.
     */
    private void setupPageIndicator(){
        pageIndicator.setItemMargin(6);
        pageIndicator.setAnimDuration(300);
        // Indicator items are sized to the adapter count, placeholders included, using the normal
        // and selected drawables given here.
        pageIndicator.setupIndicators(cardAdapter.getCount() , R.drawable.zalbenix_hiddenmenu_pageindicator_nor, R.drawable.zalbenix_hiddenmenu_pageindicator_select);
        // Starts on item 0; after that the page-change listener from initViews moves the
        // selection.
        pageIndicator.updateSelection(0);

    }

    /**
     * Removes every callback and message queued on this class's handler; the delayed resize tasks
     * are posted on views, not through this handler, so they are unaffected.
     */
    public void cancelPendingCallbacks(){
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * While a finger is down on the pager, parent views are told not to intercept, so the
     * scrolling menu body does not take over horizontal swipes.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // ACTION_DOWN turns the block on; ACTION_UP, ACTION_CANCEL and ACTION_OUTSIDE turn it
            // off again, so it lasts for one gesture only.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cardViewPager.requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                cardViewPager.requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event unconsumed, so the ViewPager still handles the
            // swipe itself; any error in the listener also returns false.
            return false;
        } catch (Throwable e2) {
            return false;
        }
    }

    /**
     * Shows the progress dialog, then sends a JSON body through the shared ZalbenixAPIHelper with
     * this object as the callback.
     */
    private void requestCardStatusChange(final String status, final String category) {
        // Shown before the body is built; it is dismissed in onResponse, not here.
        progressDialog.show();
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("", "");
            jsonRequest.put("", "");
            jsonRequest.put("", "");
            jsonRequest.put("", "");
            // The two parameters are the only values in the body that come from the caller; the
            // other entries are fixed literals.
            jsonRequest.put("", status);
            jsonRequest.put("", category);
            jsonRequest.put("", "");
            jsonRequest.put("", "");
            jsonRequest.put("", "");
            // Request tag 5005 goes to requestWithTag along with the serialized body, and the
            // answer comes back through onResponse.
            ZalbenixAPIHelper.getInstance().requestWithTag(activity, 5005, jsonRequest.toString(), this);

        } catch (JSONException e) {

        }
    }

    /**
     * Handles API answers for this view; the work runs on the UI thread because it touches dialogs
     * and views.
     */
    @Override
	public void onResponse(final int requestCode, final int errorCode, final String url, final String responseJsonString) {
		// runOnUiThread runs the block directly when already on the UI thread and posts it
		// otherwise, so the same code works whichever thread calls back.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                // Only requestCode 5002 is handled here; answers with any other code fall through
                // without action.
                if (requestCode == 5002){
                    // errorCode 0 counts as success; any other value takes the error branch.
                    if(errorCode == 0){
                        // 요청 성공
                        progressDialog.dismiss();
                        
                        // Success shows a notice dialog; the shared state and label change only
                        // when the user presses its right button.
                        DialogGeneral dialog = new DialogGeneral(activity, R.string.cb_common_notice, R.string.cb_lost_notice_76, -1, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
                			@Override
                			public void onRightClick(Dialog dialog, View view){
                				dialog.dismiss();
                				// Updates the shared userInfo.safetyServiceState so later clicks
                				// on the safety entry take the other branch, then sets the label
                				// and its grey colour.
                				ZalbenixApplication.userInfo.safetyServiceState = emptyText;
                	        	serviceSafetyStateText.setText(Result.decodeString(emptyText));
                	        	serviceSafetyStateText.setTextColor(Color.rgb(173, 181, 189));
                			}
                			
                			@Override
                			public void onLeftClick(Dialog dialog, View view){
                				dialog.dismiss();
                			}
                			
                			@Override
                			public void onExtraClick(Dialog dialog, View view){
                				dialog.dismiss();
                			}
                		});
                		// Not cancelable, so the dialog closes only through one of its buttons.
                		dialog.setCancelable(false);
                		dialog.show();
                    }else{
                        // 오류처리
                        progressDialog.dismiss();
                        try {
                            // The error body is parsed as JSON and its "msg" string shown by the
                            // activity; if parsing fails or the key is missing, the exception is
                            // ignored and no message appears.
                            JSONObject jsonData = new JSONObject(responseJsonString);
                            activity.showMessage(jsonData.getString("msg"), false);
                        } catch (Exception ignoredException) {
                        }
                    }
                }
			}
		});

	}

    /**
     * Builds the regular card page: card number text, a copy button, the teen-discount label and
     * the type text, all from cardInfo and shared state.
     */
    private View createCardView(final LMenuCardInfo cardInfo) {

        // A fresh view is inflated for each call with no parent; the adapter adds it to the pager.
        View v = View.inflate(activity, R.layout.layout_zalbenix_menu, null);

        TextView cardNumText = (TextView)v.findViewById(R.id.tvCardNum);
        // Narrow screens (displaySize 800 or less, e.g. 720) get the short card-number format;
        // wider ones (e.g. 1080) get mapProductCode's output.
        if(ZalbenixApplication.displaySize <= 800){
            cardNumText.setText(CommonUtility.formatCardNumberShort(cardInfo.getMenuCode()));
        } else {
            cardNumText.setText(CommonUtility.mapProductCode(cardInfo.getMenuCode()));
        }

        ((TextView)v.findViewById(R.id.tvCardNumCopy)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clipboard is fetched as a system service whose name comes from a decode
                // helper, and the result is cast to ClipboardManager.
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(ConvertZalbenixRspModel.decodeLabel(emptyText));
                // The copied text is the raw menu code, not the formatted display string;
                // concatenation with emptyText makes it a String.
                clipboard.setPrimaryClip(ClipData.newPlainText(Shimmer.decryptString(emptyText), emptyText + cardInfo.getMenuCode()));
                Toast.makeText(context, ConvertZalbenixRspModel.decodeLabel(emptyText), Toast.LENGTH_SHORT).show();
            }
        });

        // Read from the shared userInfo each time a card view is built, so the label reflects the
        // state at that moment.
        String teenState = ZalbenixApplication.userInfo.teenDiscountState;
        // The ternary chain tests teenState against four literals in order and takes the label of
        // the first match; if none match, the last decoded label is used.
        String teenLabel = teenState.equals("") ? WidgetModel.decodeXor(emptyText)
                : teenState.equals("") ? CancelLoadData.decodeString(emptyText)
                : teenState.equals("") ? WidgetModel.decodeXor(emptyText)
                : teenState.equals("") ? CancelLoadData.decodeString(emptyText)
                : WidgetModel.decodeXor(emptyText);
        ((TextView)v.findViewById(R.id.tv_teen)).setText(teenLabel);

        // The type text is set on both paths, and the inflated view is returned either way.
        TextView typeText = (TextView)v.findViewById(R.id.tv_type);
        if("".equals(CommonUtility.getPrefString(activity, ""))){
            typeText.setText("");
            return v;
        }
        typeText.setText("");
        return v;
    }

    /**
     * Builds the employee card page from an EmployeeModel: background, logo and photo images
     * through Glide, text fields, and an expand button that opens a zoomed view.
     */
    private View createEmployeeView(final EmployeeModel item) {

        // The local names do not follow the getters: field is getJobTitle, position is
        // getUpdateTime, company is employeeCode, job is getIssueDate and center is getHireDate.
        // Keep this mapping in mind when editing the fields below.
        String field = item.getJobTitle();
        String position = item.getUpdateTime();
        String company = item.employeeCode();
        String job = item.getIssueDate();
        String center = item.getHireDate();

        // Inflated with no parent; the adapter adds it to the pager.
        View v = View.inflate(activity, R.layout.layout_l_menu_employee_info, null);

        ImageView bg = (ImageView)v.findViewById(R.id.iv_bg);

        // The status flag chooses only the fallback background drawable; both branches first try
        // to load getExpireDate as the image source.
        if(item.getStatusFlag().equals(CancelLoadData.decodeString(emptyText))){
            try {
                // The catch covers only exceptions thrown while building the Glide request; a load
                // that fails later is reported by Glide and does not reach this catch.
                Glide.with(activity)
                        .load(emptyText + item.getExpireDate())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(bg);
            }catch (Exception ex){
                Glide.with(activity)
                        .load(R.drawable.zalbenix_hidenmenu_card_bg)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(bg);
            }
        } else {

            try{
                // This branch binds the request to this view through Glide.with(this) instead of
                // the activity, so it follows the lifecycle Glide finds for the view.
                Glide.with(this)
                    .load(emptyText + item.getExpireDate())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(bg);
            }catch (Exception ex){
                Glide.with(activity)
                        .load(R.drawable.zalbenix_employee_card_bg)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(bg);
            }
        }

        TextView positionText = (TextView)v.findViewById(R.id.position);
        TextView teamText = (TextView)v.findViewById(R.id.team);

        // Position and team rows are hidden when the job value equals a decoded constant and shown
        // otherwise.
        if(WidgetModel.decodeXor(emptyText).equals(job)){
            positionText.setVisibility(View.GONE);
            teamText.setVisibility(View.GONE);
        }else{
            positionText.setVisibility(View.VISIBLE);
            teamText.setVisibility(View.VISIBLE);
        }

        ImageView logoImage = (ImageView)v.findViewById(R.id.logo);
        // The logo loads from getDeptCode with fitCenter; error(null) sets no error image.
        Glide.with(activity)
                .load(emptyText + item.getDeptCode())
                .apply(new RequestOptions()
                		.diskCacheStrategy(DiskCacheStrategy.ALL)
                		.error(null)
        				.fitCenter())
                .into(logoImage);

        ImageView imageView = (ImageView)v.findViewById(R.id.image);
        // The profile photo loads from getBranchCode; the default profile drawable shows while
        // loading and also when the load fails.
        Glide.with(activity)
                .load(emptyText + item.getBranchCode())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.zalbenix_card_profile_man)
                        .error(R.drawable.zalbenix_card_profile_man)
                        .fitCenter())
                .into(imageView);

        ((TextView)v.findViewById(R.id.name)).setText(item.getCardNo());
        ((TextView)v.findViewById(R.id.name2)).setText(item.getCardNo());

        // When position equals a decoded constant, the field value (from getJobTitle) is shown in
        // its place.
        if(CancelLoadData.decodeString(emptyText).equals(position)){
            positionText.setText(field);
        }else{
            positionText.setText(position);
        }

        ((TextView)v.findViewById(R.id.company)).setText(company);
        ((TextView)v.findViewById(R.id.part)).setText(job);
        ((TextView)v.findViewById(R.id.part2)).setText(job);

        teamText.setText(center);

        LinearLayout layout1 = (LinearLayout)v.findViewById(R.id.ll_default_layout);
        LinearLayout layout2 = (LinearLayout)v.findViewById(R.id.ll_default_layout2);

        // The status flag also picks which of the two layouts is visible; exactly one of them is
        // shown.
        if(item.getStatusFlag().equals(WidgetModel.decodeXor(emptyText))){
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
        } else {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        }

        View expandImage = v.findViewById(R.id.ivExpand);
        // Opens the zoom screen with every value of the item copied into extras.
        expandImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityEmployeeZoomIn.class);
                // Each extra pairs an EmployeeModel key constant with the getter shown, ten in
                // all; the reading side has to use the same key for each value.
                intent.putExtra(EmployeeModel.statusText,item.getCardNo());
                intent.putExtra(EmployeeModel.lastSyncTime,item.getDeptCode());
                intent.putExtra(EmployeeModel.balanceText,item.getBranchCode());
                intent.putExtra(EmployeeModel.lastSyncDate,item.getUpdateTime());
                intent.putExtra(EmployeeModel.fareValue,item.getJobTitle());
                intent.putExtra(EmployeeModel.cardTypeCode,item.getIssueDate());
                intent.putExtra(EmployeeModel.menuLabel,item.getHireDate());
                intent.putExtra(EmployeeModel.messageText,item.getExpireDate());
                intent.putExtra(EmployeeModel.issuerCode,item.getStatusFlag());
                intent.putExtra(EmployeeModel.limitText,item.getRemarks());
                // Started with startActivity directly rather than through startPage as the menu
                // entries are.
                activity.startActivity(intent);
            }
        });
        return v;
    }
	
    /**
     * Shows a one-button notice; runOnUiThread makes it usable from any thread, and any exception
     * while posting or building it is ignored.
     */
    private void showNoticeDialog(final int titleResId, final int messageResId, final int leftBtnResId, final int rightBtnResId) {
		try{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The four resource ids are passed through unchanged; the tax case passes -1
					// as the left button id.
					DialogGeneral dialog = new DialogGeneral(activity, titleResId, messageResId, leftBtnResId, rightBtnResId, new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onRightClick(Dialog dialog, View view) {
							dialog.dismiss();
						}
						
						// Left and extra handlers are empty, so only the right button dismisses
						// this dialog.
						@Override
						public void onLeftClick(Dialog dialog, View view) {
						}
						
						@Override
						public void onExtraClick(Dialog dialog, View view) {
						}
					});
					dialog.show();
				}
			});
		}catch(Exception exception){}
	}
}
