/*
 * Shows a row of card-company toggles for linking a post-paid card and runs the server flows that
 * link and unlink one. Each toggle swallows its own touches and asks for confirmation in a popup.
 * A confirmed choice starts a chain of requests: limit lookup, then either a card-list refresh or
 * a channel-join call. Linking also passes through a certification web view whose result is
 * RSA-encrypted and sent. Every request goes through apiManager.requestWithTag with this activity
 * as listener; responses reach onResponse, are posted to messageHandler and dispatched by API
 * type. State is shared through ZalbenixApplication statics (fee lists, RSA key, mainInfo, flags)
 * and stored preferences.
 */
package com.mideren.zalbenix3.simplecharge;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.charge.webview.ActivityBcUserCtfctWebView;
import com.mideren.zalbenix3.model.LPointRspModel;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.model.LotteCardModel;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneral.DialogGeneralListener;
import com.mideren.zalbenix3.support.RSAUtil;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import java.math.BigDecimal;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the post-paid cards and handles linking and unlinking them.
 */
public class ActivityPostCardList extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
	private static final String TAG = "ActivityPostCardList";
	
	/**
	 * Label, logo and toggle triples, one per card company, bound in bindViews; each label stays
	 * visible until loadCardImages succeeds in drawing that company's logo, which then hides it.
	 */
	private TextView lotteLabel = null;
	private ImageView lotteLogo = null;
	private ToggleButton lotteToggle = null;
	private TextView samsungLabel = null;
	private ImageView samsungLogo = null;
	private ToggleButton samsungToggle = null;
	private TextView shinhanLabel = null;
	private ImageView shinhanLogo = null;
	private ToggleButton shinhanToggle = null;
	private TextView kbLabel = null;
	private ImageView kbLogo = null;
	private ToggleButton kbToggle = null;
	private TextView hyundaiLabel = null;
	private ImageView hyundaiLogo = null;
	private ToggleButton hyundaiToggle = null;
	private TextView hanaLabel = null;
	private ImageView hanaLogo = null;
	private ToggleButton hanaToggle = null;
	private TextView wooriLabel = null;
	private ImageView wooriLogo = null;
	private ToggleButton wooriToggle = null;
	private TextView bcLabel = null;
	private TextView bcSubLabel = null;
	private ImageView bcLogo = null;
	private ToggleButton bcToggle = null;
	
	/**
	 * Starts as an empty model so popups shown before any limit response can still read a monthly
	 * limit; handleLimitResponse replaces it with a freshly parsed model.
	 */
	private LimitDataModel limitData = new LimitDataModel();
	/**
	 * Card key chosen in showRegisterPopup; showAddCardDialog and the release-success dialog read
	 * it to decide whether to continue into adding a card.
	 */
	private String selectedMchtNo = "";
	
	/**
	 * Set by requestChannelJoin when it formats the current time, then passed to the certification
	 * web view in handleUserCertResponse, so the join request has to run before that screen opens.
	 */
	private String currentDate = "";
	/**
	 * Values copied out of a successful certification result; requestEncryptedRegister consumes
	 * the card number and PIN fields after RSA-encrypting them.
	 */
	private String authKey = "";
	private String authTno = "";
	private String encryptedPin = "";
	private String authToken = "";
	private String encryptedCardNo = "";
    /**
     * Both launchers are registered in onCreate, before the activity is started, as the Activity
     * Result API requires; registering later would throw.
     */
    private ActivityResultLauncher<Intent> userCertLauncher = null;
    private ActivityResultLauncher<Intent> addCardLauncher = null;
    /**
     * Cleared whenever a flow hands off to another screen or request, and set back to true on
     * every path that ends that flow (cancel, error or success).
     */
    private boolean canShowDialog = true;
	
	/**
	 * Looks up the per-company views and gives each toggle a touch listener that opens the
	 * register or release popup instead of flipping the toggle.
	 */
	private void bindViews() {		
		lotteLabel = (TextView)findViewById(R.id.tv_lotte);
		lotteLogo = (ImageView)findViewById(R.id.iv_lotte);
		lotteToggle = (ToggleButton)findViewById(R.id.tb_lotte);
		// Only ACTION_UP triggers the popup, so one tap opens one dialog; isChecked still holds
		// the state from updateToggleStates because the toggle never gets the touch.
		lotteToggle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showRegisterPopup(lotteToggle.isChecked(), "");
				}
				// Returning true consumes every event, so the ToggleButton never toggles itself;
				// its checked state changes only through updateToggleStates.
				return true;
			}
		});

		samsungLabel = (TextView)findViewById(R.id.tv_samsung);
		samsungLogo = (ImageView)findViewById(R.id.iv_samsung);
		samsungToggle = (ToggleButton)findViewById(R.id.tb_samsung);
		samsungToggle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showRegisterPopup(samsungToggle.isChecked(), "");
				}
				return true;
			}
		});

		shinhanLabel = (TextView)findViewById(R.id.tv_shinhan);
		shinhanLogo = (ImageView)findViewById(R.id.iv_shinhan);
		shinhanToggle = (ToggleButton)findViewById(R.id.tb_shinhan);
		shinhanToggle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showRegisterPopup(shinhanToggle.isChecked(), "");
				}
				return true;
			}
		});

		kbLabel = (TextView)findViewById(R.id.tv_kb);
		kbLogo = (ImageView)findViewById(R.id.iv_kb);
		kbToggle = (ToggleButton)findViewById(R.id.tb_kb);
		kbToggle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showRegisterPopup(kbToggle.isChecked(), "");
				}
				return true;
			}
		});

		hyundaiLabel = (TextView)findViewById(R.id.tv_hyundai);
		hyundaiLogo = (ImageView)findViewById(R.id.iv_hyundai);
		hyundaiToggle = (ToggleButton)findViewById(R.id.tb_hyundai);
		hyundaiToggle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showRegisterPopup(hyundaiToggle.isChecked(), "");
				}
				return true;
			}
		});

		hanaLabel = (TextView)findViewById(R.id.tv_hana);
		hanaLogo = (ImageView)findViewById(R.id.iv_hana);
		hanaToggle = (ToggleButton)findViewById(R.id.tb_hana);
		hanaToggle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showRegisterPopup(hanaToggle.isChecked(), "");
				}
				return true;
			}
		});

		wooriLabel = (TextView)findViewById(R.id.tv_woori);
		wooriLogo = (ImageView)findViewById(R.id.iv_woori);
		wooriToggle = (ToggleButton)findViewById(R.id.tb_woori);
		wooriToggle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showRegisterPopup(wooriToggle.isChecked(), "");
				}
				return true;
			}
		});

		bcLabel = (TextView)findViewById(R.id.tv_bc);
		bcSubLabel = (TextView)findViewById(R.id.tv_bc2);
		bcLogo = (ImageView)findViewById(R.id.iv_bc);
		bcToggle = (ToggleButton)findViewById(R.id.tb_bc);
		// The BC row works like the others; the extra sub label only comes into view once
		// loadCardImages has drawn this company's logo.
		bcToggle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showRegisterPopup(bcToggle.isChecked(), "");
				}
				return true;
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// screen capture prevent
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// Screen view is logged before the layout is set up, so it is recorded even if a later
		// step in onCreate throws.
		CommonFAnalytics.logScreenView(this);
		
		setTitleText(R.string.cb_post_card_list_title);
		setContentLayout(R.layout.activity_post_card_list);
		setHeaderType(1);
		setBackgroundColorRes(R.color.color_F7F7F7);

		// Progress stays up until a response handler or an error dialog hides it.
		showProgress(this, "LODING", "");		
		bindViews();

		// Cached fee lists are drawn at once unless a reload is pending; in that case
		// parseCardListResponse draws the images after it rebuilds the lists.
		if(!ZalbenixApplication.feeListReloadRequired) {
			loadCardImages();
		}
		
		// Handles the certification web view's result: a matching result code copies the returned
		// values and starts the encrypted registration; every other outcome resets the dialog flag
		// and hides progress.
		userCertLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
            	// A null Intent covers a screen that finished without setting a result, for
            	// instance after the back key; it is handled like a cancel.
            	Intent data = result.getData();
            	if(data == null) {
            		canShowDialog = true;
            		hideProgress();
            		hideProgress();
        			return;
        		}
        		// The result payload is a JSON string in an Intent extra; a missing extra makes
        		// new JSONObject throw, which lands in the catch below.
        		if(result.getResultCode() == RESULT_OK) {
					String resultData = data.getStringExtra(LPointRspModel.decodeXorString(""));
					
					try {
						JSONObject json = new JSONObject(resultData);						
						// Only a response whose code equals this ten-character literal counts as
						// success; any other code is shown to the user as the error message.
						if(json.getString("").equals("0000000000")) {
							authKey = json.getString("");
							authTno = json.getString("appIdauTno");
							encryptedPin = json.getString(RefundableHistoryModel.decodeXorString(""));
							authToken = json.getString(LPointRspModel.decodeXorString(""));
							encryptedCardNo = json.getString(RefundableHistoryModel.decodeXorString(""));
							
							// Registration can only follow once the five fields above are filled,
							// since the encrypted request reads encryptedCardNo and encryptedPin.
							requestEncryptedRegister();
						}
						else {
							canShowDialog = true;
							String msg = json.getString("");
							showErrorDialog(msg);
						}							
					}
					catch (Exception e) {
						canShowDialog = true;
						hideProgress();
						hideProgress();
					}
				}
				else if(result.getResultCode() == RESULT_CANCELED) {
					canShowDialog = true;
					hideProgress();
					hideProgress();
				}
        		else {
        			canShowDialog = true;
        			hideProgress();
        			hideProgress();
				}				
			}			
		});		

		// Whatever ActivitySimpleCardAddStep returns, the ownership status is fetched again when
		// the stored ownershipYN flag allows it, to refresh the screen.
		addCardLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				if(CommonUtility.getPrefBoolean(ActivityPostCardList.this, "ownershipYN", true)) {
					requestOwnershipStatus();
				}				
			}			
		});
        
		// ownershipYN defaults to true, so on a first run with no stored value the ownership
		// request is always sent.
		if(CommonUtility.getPrefBoolean(ActivityPostCardList.this, "ownershipYN", true)) {
			requestOwnershipStatus();
		}		
	}
	
	/**
	 * For each cached credit-card fee item that passes the check, loads the image at
	 * IMAGE_BASE_URL plus getMchtAmount() into the logos. Each condition in the loop is tested on
	 * its own, so one item can fill several logo views, and a later matching item replaces the
	 * image an earlier one set. On an empty list nothing loads and every text label stays visible.
	 */
	public void loadCardImages() {		
		for(int i = 0; i < ZalbenixApplication.creditCardFeeList.size(); i++){
			if(ZalbenixApplication.creditCardFeeList.get(i).getMchtRegNo().equals("") == true){
				// DiskCacheStrategy.ALL keeps both the downloaded and the decoded image, so
				// reopening the screen can draw logos from disk without a network round trip.
				Glide.with(ActivityPostCardList.this).load(CommonConstant.IMAGE_BASE_URL + ZalbenixApplication.creditCardFeeList.get(i).getMchtAmount()).addListener(new RequestListener<Drawable>(){
					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// Returning false lets Glide carry on with its own failure handling, and
						// the text label stays visible as the fallback.
						return false;
					}

					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						// The label hides only once the image is ready; returning false still lets
						// Glide put the drawable into the ImageView.
						lotteLabel.setVisibility(View.GONE);
						return false;
					}
				}).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(lotteLogo);
			}if(ZalbenixApplication.creditCardFeeList.get(i).getMchtRegNo().equals("") == true){
				Glide.with(ActivityPostCardList.this).load(CommonConstant.IMAGE_BASE_URL + ZalbenixApplication.creditCardFeeList.get(i).getMchtAmount()).addListener(new RequestListener<Drawable>(){
					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						samsungLabel.setVisibility(View.GONE);
						return false;
					}
				}).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(samsungLogo);
			}if(ZalbenixApplication.creditCardFeeList.get(i).getMchtRegNo().equals("") == true){
				Glide.with(ActivityPostCardList.this).load(CommonConstant.IMAGE_BASE_URL + ZalbenixApplication.creditCardFeeList.get(i).getMchtAmount()).addListener(new RequestListener<Drawable>(){
					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						shinhanLabel.setVisibility(View.GONE);
						return false;
					}
				}).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(shinhanLogo);
			}if(ZalbenixApplication.creditCardFeeList.get(i).getMchtRegNo().equals("") == true){
				Glide.with(ActivityPostCardList.this).load(CommonConstant.IMAGE_BASE_URL + ZalbenixApplication.creditCardFeeList.get(i).getMchtAmount()).addListener(new RequestListener<Drawable>(){
					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						kbLabel.setVisibility(View.GONE);
						return false;
					}
				}).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(kbLogo);
			}if(ZalbenixApplication.creditCardFeeList.get(i).getMchtRegNo().equals("") == true){
				Glide.with(ActivityPostCardList.this).load(CommonConstant.IMAGE_BASE_URL + ZalbenixApplication.creditCardFeeList.get(i).getMchtAmount()).addListener(new RequestListener<Drawable>(){
					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						hyundaiLabel.setVisibility(View.GONE);
						return false;
					}
				}).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(hyundaiLogo);
			}if(ZalbenixApplication.creditCardFeeList.get(i).getMchtRegNo().equals("") == true){
				Glide.with(ActivityPostCardList.this).load(CommonConstant.IMAGE_BASE_URL + ZalbenixApplication.creditCardFeeList.get(i).getMchtAmount()).addListener(new RequestListener<Drawable>(){
					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						hanaLabel.setVisibility(View.GONE);
						return false;
					}
				}).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(hanaLogo);
			}if(ZalbenixApplication.creditCardFeeList.get(i).getMchtRegNo().equals("") == true){
				Glide.with(ActivityPostCardList.this).load(CommonConstant.IMAGE_BASE_URL + ZalbenixApplication.creditCardFeeList.get(i).getMchtAmount()).addListener(new RequestListener<Drawable>(){
					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						wooriLabel.setVisibility(View.GONE);
						return false;
					}
				}).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(wooriLogo);
			}if(ZalbenixApplication.creditCardFeeList.get(i).getMchtRegNo().equals("") == true && ZalbenixApplication.creditCardFeeList.get(i).getMchtWebsite().equals("") == true){
				Glide.with(ActivityPostCardList.this).load(CommonConstant.IMAGE_BASE_URL + ZalbenixApplication.creditCardFeeList.get(i).getMchtAmount()).addListener(new RequestListener<Drawable>(){
					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						// On success the BC main label hides and the sub label is shown in its
						// place.
						bcLabel.setVisibility(View.GONE);
						bcSubLabel.setVisibility(View.VISIBLE);
						return false;
					}
				}).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(bcLogo);
			}
		}
	}

	/**
	 * Sets each toggle from the stored post-card key: every listed toggle reads the same
	 * preference, so all of them show the same state. wooriToggle is not in the list and keeps
	 * whatever state it had.
	 */
	public void updateToggleStates() {		
		// The preference is read again for each toggle; a value written in between would give the
		// toggles different states.
		if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_mcht_no").equals("")) {
			lotteToggle.setChecked(true);
		}
		else {
			lotteToggle.setChecked(false);
		}		
		
		if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_mcht_no").equals("")) {
			samsungToggle.setChecked(true);
		}
		else {
			samsungToggle.setChecked(false);
		}		
		
		if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_mcht_no").equals("")) {
			shinhanToggle.setChecked(true);
		}
		else {
			shinhanToggle.setChecked(false);
		}		
		
		if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_mcht_no").equals("")) {
			kbToggle.setChecked(true);
		}
		else {
			kbToggle.setChecked(false);
		}		
		
		if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_mcht_no").equals("")) {
			hyundaiToggle.setChecked(true);
		}
		else {
			hyundaiToggle.setChecked(false);
		}		
		
		if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_mcht_no").equals("")) {
			hanaToggle.setChecked(true);
		}
		else {
			hanaToggle.setChecked(false);
		}		
		
		if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_mcht_no").equals("")) {
			bcToggle.setChecked(true);
		}
		else {
			bcToggle.setChecked(false);
		}				
	}
	
	@Override
	public void onClick(View view) {		
		// No click ids are handled yet; the toggles work through their touch listeners instead.
		switch (view.getId()) {
			
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {				
		super.onBackPressed();
	}

	/**
	 * API callback listener
	 */
	@Override
	public void onResponse(final int apiType, final int resultCode, final String iccCode, final String data){				
		// The data string, API type and result code travel in one Message; iccCode is not passed
		// on, so the handlers never see it.
		Message msg = new Message();
		msg.what = apiType;
		msg.arg1 = resultCode;
		msg.obj = data;
		messageHandler.sendMessage(msg);

	}

	/**
	 * Made while the activity is constructed, so it is tied to that thread's Looper (the main
	 * thread for activities); every response handler below runs there whatever thread onResponse
	 * was called on.
	 */
	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Type 1300 carries a server error whose JSON holds a msg field; if parsing fails, the
			// generic failure text is shown instead.
			case 1300:
			{
				try	{
					// Progress is hidden twice here and in many other handlers; requestChannelJoin
					// shows it twice, so one hide alone could leave an indicator on screen.
					hideProgress();
					hideProgress();
					JSONObject errorJson = new JSONObject((String)msg.obj);
					String errorString = errorJson.getString("msg");
					showErrorDialog(errorString);
				}
				catch(Exception ignored) {
					showErrorDialog("");
				}
			}
			break;
			case 3012:
				handleAgreementResponse(msg.arg1, (String)msg.obj);
				break;
			case 3033:
				handleReleaseResponse(msg.arg1, (String)msg.obj);
				break;
			case 3035:
	        	handleCardRegisterResponse(msg.arg1, (String)msg.obj);
				break;
			case 3066:
				handleLimitResponse(msg.arg1, (String)msg.obj);
				break;
			case 3076:
				handleUserCertResponse(msg.arg1, (String)msg.obj);
				break;
			case 4004:
				handleUnlinkResponse(msg.arg1, (String)msg.obj);
				break;
			case 7010:
				handleMainInfoResponse(msg.arg1, (String)msg.obj);
				break;
			case 7025:
				parseCardListResponse(msg.arg1, (String)msg.obj);
				break;
			case 7034:
				handleKeyResponse(msg.arg1, (String)msg.obj);
				break;
			default:
				break;
			}
			
			// Returning false reports the message as not fully handled, which in this Handler only
			// matters if it had its own handleMessage override.
			return false;
		}
	});	
    
	/**
	 * Rebuilds every static fee list from the card-list response and refreshes the stored
	 * auto-charge fee with the new rates. It then draws the logos and sends the channel-join
	 * request. A non-zero result code shows the server's msg; any parse error shows the generic
	 * failure.
	 */
	private void parseCardListResponse(final int resultCode, String data) {		
		try	{			
			if(resultCode == 0) {
				JSONArray arreyResponseCardlist = null;
				
				// All eight lists are cleared before parsing, so an exception partway through the
				// array leaves only the items parsed so far, and no images or join request follow.
				ZalbenixApplication.feeList4101.clear();
				ZalbenixApplication.creditCardFeeList.clear();
				ZalbenixApplication.checkCardFeeList.clear();
				ZalbenixApplication.giftCardFeeList.clear();
				ZalbenixApplication.hybridCardFeeList.clear();
				ZalbenixApplication.feeList4103.clear();
				ZalbenixApplication.qrScanFeeList.clear();
				ZalbenixApplication.otherCardFeeList.clear();
				
	        	// A body that is not a JSON array throws here, after the clear, leaving every list
	        	// empty.
	        	arreyResponseCardlist = new JSONArray(data);
	        	
	        	for( int i = 0; i < arreyResponseCardlist.length(); i++ ){
	        		JSONObject objeResponseCardlist = arreyResponseCardlist.getJSONObject(i);
	        		
	        		MchtFeeInfListModel feeInfList = new MchtFeeInfListModel();
	        		// Each getString throws if its key is missing, so one malformed item aborts
	        		// the parse of the whole list.
	        		feeInfList.setStlmBankCode(objeResponseCardlist.getString(""));
	        		feeInfList.setFeeDiscount(objeResponseCardlist.getString("cdcoKeyVl"));
	        		feeInfList.setMchtName(objeResponseCardlist.getString(""));		
	        		feeInfList.setSettleUnit(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtAddress(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtBizType(objeResponseCardlist.getString(""));
	        		feeInfList.setSettleTypeCode(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtRegNo(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtTypeCode(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtOwner(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtPhone(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtFeeRate(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtZipCode(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtTerm(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtCode(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtOwnerName(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtBankAccountName(objeResponseCardlist.getString(""));
	        		feeInfList.setSettleDate(objeResponseCardlist.getString(""));
	        		feeInfList.setStlmAccountNo(objeResponseCardlist.getString(""));
	        		feeInfList.setFeeMethod(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtEmail(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtBizNo(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtAccountName(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtBankName(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtFax(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtWebsite(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtAccountNo(objeResponseCardlist.getString(""));
	        		feeInfList.setStlmDayCode(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtCeo(objeResponseCardlist.getString(""));
	        		feeInfList.setMchtMemo(objeResponseCardlist.getString(""));
	        		feeInfList.setFeeAmount(objeResponseCardlist.getString(""));
	        		feeInfList.setFeeBaseAmount(objeResponseCardlist.getString(""));
	        		
	        		// failures from here on only skip the settle fee list of this item
	        		try {
		        		// Fields set inside this try are optional; a missing one leaves the item
		        		// without them and with an incomplete settleFees list, yet the item is
		        		// still sorted into its list below.
		        		feeInfList.setMchtAmount(objeResponseCardlist.getString(""));
		        		feeInfList.setFeeCalcDesc(objeResponseCardlist.getString(""));
		        		
		    			String mobSttMeanCd = feeInfList.getMchtMemo();
		    			
		    			// Settle fees are parsed only when the memo field matches; for other items
		    			// settleFees is left as it was.
		    			if (mobSttMeanCd.equals("")) {
		    				String mchMstFrList = objeResponseCardlist.getString("");
		    				JSONArray arrayMchtFeeList = new JSONArray(mchMstFrList);    				
		    				// Clearing first keeps a reused model from collecting fee entries
		    				// twice.
		    				feeInfList.settleFees.clear();
		    				
		    				for(int j = 0; j < arrayMchtFeeList.length(); j++){
		    					JSONObject objeMchtFeeList = arrayMchtFeeList.getJSONObject(j);
		    					SettleFeeData data2 = new SettleFeeData();
		    					
		    					data2.feeType = objeMchtFeeList.getString("");
		    					data2.feeAmount = objeMchtFeeList.getString("");
		    					data2.feeRate = objeMchtFeeList.getString("");
		    					data2.feeDate = objeMchtFeeList.getString("");
		    					data2.feeStatus = objeMchtFeeList.getString("");
		    					data2.feeCategory = objeMchtFeeList.getString("");
		    					data2.feeReceiver = objeMchtFeeList.getString("");
		    					data2.feeNote = objeMchtFeeList.getString("");
		    					data2.feeCurrency = objeMchtFeeList.getString("");
		    					data2.feeReference = objeMchtFeeList.getString("");
		    					data2.feeTotal = objeMchtFeeList.getString("");
		    					data2.feeDiscount = objeMchtFeeList.getString("cdcoKeyVl");
		    					data2.feeBatch = objeMchtFeeList.getString("");
		    					
								feeInfList.settleFees.add(data2);	    					
		    				}	        			
		    			}
	        		}
	        		catch (Exception ignored) {
	        		}
	    			
	    			// Items are sorted by stlmDayCode: 4101 and 4103 each have their own list,
	    			// 4102 items are split further by getMchtAccountName, and any other code goes
	    			// into none of these lists.
	    			if(feeInfList.getStlmDayCode().equals("4101"))
	    				ZalbenixApplication.feeList4101.add(feeInfList);
	            	else if(feeInfList.getStlmDayCode().equals("4102")) {
	            		// For 4102 items, credit, check, gift and both hybrid codes have dedicated
	            		// lists; every other account name falls through to otherCardFeeList.
	            		if(feeInfList.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.CREDIT_CARD))
	            			ZalbenixApplication.creditCardFeeList.add(feeInfList);
	            		else if(feeInfList.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.CHECK_CARD))
	            			ZalbenixApplication.checkCardFeeList.add(feeInfList);
	            		else if(feeInfList.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.GIFT_CARD))
	            			ZalbenixApplication.giftCardFeeList.add(feeInfList);
	            		else if(feeInfList.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.HYBRID_CARD) ||
	            				feeInfList.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.HYBRID_CARD_ALT))
	            			ZalbenixApplication.hybridCardFeeList.add(feeInfList);
	            		else
	            			ZalbenixApplication.otherCardFeeList.add(feeInfList);
	            	}
	            	else if(feeInfList.getStlmDayCode().equals("4103"))
	            		ZalbenixApplication.feeList4103.add(feeInfList);
	            	
	            	// The QR-scan list is checked on its own, so an item may sit in both a
	            	// day-code list and qrScanFeeList.
	            	if("".equalsIgnoreCase(feeInfList.getSettleUnit()))
	            		ZalbenixApplication.qrScanFeeList.add(feeInfList);
	        	}
	        	
	        	// recalculate the stored auto charge fee with the new fee rates
	        	if(CommonUtility.isPrefTrue(ActivityPostCardList.this, "pref_auto_charge_use_state")) {
	        		// The stored means code chooses the list to search: "01" check, "02" credit,
	        		// "03" gift, "06" other; any other code leaves the stored fee unchanged.
	        		if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_mob_stt_mean_cd").equals("01")) {
		        		for(int i = 0; i < ZalbenixApplication.checkCardFeeList.size(); i++) {
		        			// A matching entry needs both the stored merchant number and the
		        			// stored key value; if several entries match, the last one wins.
		        			if(ZalbenixApplication.checkCardFeeList.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_mcht_no"))) {
		        				if(ZalbenixApplication.checkCardFeeList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_stco_key_vl"))) {
			        				// getStlmAccountNo holds the rate in percent, so dividing by
			        				// 100 gives the factor; a non-numeric value throws and the
			        				// outer catch shows the generic error.
			        				Double prefFeeRate = Double.parseDouble(ZalbenixApplication.checkCardFeeList.get(i).getStlmAccountNo()) / 100;			        				
		        					// Worked example: stored amount 10000 and rate "2.5" give
		        					// factor 0.025, so multiplyToInt(10000, 0.025) yields a fee of
		        					// 250 and the total saved next is 10250.
		        					int pref_auto_charge_fee_amt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0), prefFeeRate);
			        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_fee_amt", pref_auto_charge_fee_amt);
			        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0) + pref_auto_charge_fee_amt);		        					
		        				}
		        			}
		        		}
	        		}
	        		else if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_mob_stt_mean_cd").equals("02")) {
		        		for(int i = 0; i < ZalbenixApplication.creditCardFeeList.size(); i++) {
		        			if(ZalbenixApplication.creditCardFeeList.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_mcht_no"))) {
		        				if(ZalbenixApplication.creditCardFeeList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_stco_key_vl"))) {
			        				Double prefFeeRate = Double.parseDouble(ZalbenixApplication.creditCardFeeList.get(i).getStlmAccountNo()) / 100;
			        				
		        					int pref_auto_charge_fee_amt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0), prefFeeRate);
			        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_fee_amt", pref_auto_charge_fee_amt);
			        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0) + pref_auto_charge_fee_amt);		        					
		        				}
		        			}
		        		}
	        		}
	        		else if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_mob_stt_mean_cd").equals("03")) {
		        		for(int i = 0; i < ZalbenixApplication.giftCardFeeList.size(); i++) {
		        			if(ZalbenixApplication.giftCardFeeList.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_mcht_no"))) {
		        				if(ZalbenixApplication.giftCardFeeList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_stco_key_vl"))) {
			        				Double prefFeeRate = Double.parseDouble(ZalbenixApplication.giftCardFeeList.get(i).getStlmAccountNo()) / 100;
			        				
		        					int pref_auto_charge_fee_amt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0), prefFeeRate);
			        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_fee_amt", pref_auto_charge_fee_amt);
			        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0) + pref_auto_charge_fee_amt);		        					
		        				}
		        			}
		        		}
	        		}
	        		else if(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_mob_stt_mean_cd").equals("06")) {
		        		for(int i = 0; i < ZalbenixApplication.otherCardFeeList.size(); i++) {
		        			if(ZalbenixApplication.otherCardFeeList.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_mcht_no"))) {
		        				if(ZalbenixApplication.otherCardFeeList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_auto_charge_stco_key_vl"))) {
			        				Double prefFeeRate = Double.parseDouble(ZalbenixApplication.otherCardFeeList.get(i).getStlmAccountNo()) / 100;
			        				
		        					int pref_auto_charge_fee_amt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0), prefFeeRate);
			        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_fee_amt", pref_auto_charge_fee_amt);
			        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0) + pref_auto_charge_fee_amt);		        					
		        				}
		        			}
		        		}
	        		}
	        	}
	        	
	        	// The flag is cleared only after a successful parse; onCreate and
	        	// handleLimitResponse read it to choose between the cached lists and a new list
	        	// request.
	        	ZalbenixApplication.feeListReloadRequired = false;				
				loadCardImages();
				// The join request comes after loadCardImages, so the logos are already requested
				// when the next response arrives.
				requestChannelJoinStart();				
			}
			else {
				JSONObject errorJson = new JSONObject(data);
				String errorString = errorJson.getString("msg");
				showErrorDialog(errorString);
			}
		}
		catch (Exception e) {
			showErrorDialog("");
		}
	}

	/**
	 * Asks the server for the card list; its body is empty, and failures during sending show the
	 * generic error.
	 */
	public void requestCardStatus() {			
		try {			
			apiManager.requestWithTag(ActivityPostCardList.this, 7026, "", this);
		}
		catch (Exception e) {
			showErrorDialog("");
		}
	}
	
	/**
	 * Used after an unlink to reload the post-card info; mainLaunchState is reset to 0 before the
	 * call, and JSON or send errors are ignored, which leaves the progress shown.
	 */
	private void requestPostCardInfo() {
		ZalbenixApplication.mainLaunchState = 0;
		
		try {			
			showProgress();
			JSONObject requestCardStatus = new JSONObject();
			requestCardStatus.put("", "");
			requestCardStatus.put("", "00");			
            
			apiManager.requestWithTag(this, 3022, requestCardStatus.toString(), this);            
            
		} catch (Exception e){
		}
	}
	
	/**
	 * Two paths: when selectedMchtNo matches the compared value, a confirm dialog opens and leads
	 * to requestChannelJoin. Otherwise the matching credit-card entry is found and
	 * ActivitySimpleCardAddStep is opened with its fields. If no entry matches, nothing opens.
	 */
	public void showAddCardDialog() {
		if(selectedMchtNo.equals("")) {
			DialogGeneral dlg = new DialogGeneral(ActivityPostCardList.this, 	
					getString(R.string.cb_common_notice), getString(R.string.cb_postpaid_card_add, "" , limitData.getMonthlyLimit()), 
					getString(R.string.cb_common_cancel), null, new DialogGeneralListener() {
				@Override
				public void onLeftClick(Dialog dlg, View view) {
					dlg.dismiss();
				}				
				@Override
				public void onRightClick(Dialog dlg, View view) {
					// canShowDialog turns false here because the join request goes on to the
					// certification screen; the launcher callback sets it back.
					canShowDialog = false;
					requestChannelJoin(); 
					dlg.dismiss();
				}				
				@Override
				public void onExtraClick(Dialog dlg, View view) {
					dlg.dismiss();
				}
			});
			dlg.setCancelable(false);
			dlg.show();			
		}
		else {
			// Each entry has its own try, so a bad entry is skipped and the search goes on with
			// the next one.
			for(int i = 0; i < ZalbenixApplication.creditCardFeeList.size(); i++) {
				try {
					MchtFeeInfListModel data = ZalbenixApplication.creditCardFeeList.get(i);												
					if(data.getMchtRegNo().equals(selectedMchtNo)) {
						String settleFeeWithoutBcc = null;
						
						// The rate is computed and thrown away in this branch and in the one after
						// the next; only the middle branch keeps its value.
						if(!TextUtils.isEmpty(data.getMchtOwner()) && !data.getMchtOwner().equals(LotteCardModel.decodeXorString(""))) {
							String.valueOf(parseFeeRate(data, 2));
						}

						if(!TextUtils.isEmpty(data.getMchtCode()) && !data.getMchtCode().equals(ZalbenixException.decodeXorString(""))) {
							// settleFeeWithoutBcc stays null unless this check passes; the null is
							// then passed on in the Intent extras.
							settleFeeWithoutBcc = String.valueOf(parseFeeRate(data, 0));
						}

						if(!TextUtils.isEmpty(data.getStlmAccountNo()) && !data.getStlmAccountNo().equals(LotteCardModel.decodeXorString(""))) {
							String.valueOf(parseFeeRate(data, 1));
						}
					
						Intent intent = new Intent(ActivityPostCardList.this, ActivitySimpleCardAddStep.class);
						intent.putExtra(ZalbenixException.decodeXorString(""), true);
						intent.putExtra(LotteCardModel.decodeXorString(""), data.getStlmBankCode());
						intent.putExtra("", data.getMchtRegNo());
						intent.putExtra(ZalbenixException.decodeXorString(""), data.getMchtAmount());
						intent.putExtra(LotteCardModel.decodeXorString(""), data.getSettleUnit().equals(""));
						intent.putExtra(ZalbenixException.decodeXorString(""), data.getMchtWebsite());
						intent.putExtra(LotteCardModel.decodeXorString(""), settleFeeWithoutBcc);
						intent.putExtra(ZalbenixException.decodeXorString(""), settleFeeWithoutBcc);
						// The add-card screen returns through addCardLauncher, whose callback
						// refreshes the ownership status.
						addCardLauncher.launch(intent);	
						// Only the first entry with this card key is launched; later duplicates
						// are ignored.
						break;
					}
				}
				catch (Exception ignored) {
				}
			}
		}		
	}
	
	/**
	 * Stores the parsed limits in a new limitData, then either reloads the card list (when
	 * feeListReloadRequired is set) or goes straight to the channel-join request.
	 */
	private void handleLimitResponse(final int resultCode, String data) {
        try {
        	JSONObject lotteCardresponseJson = new JSONObject(data);
        	
        	if(resultCode == 0) {        	
        		// The body is parsed twice; the first object is only used for the error message
        		// when the result code is non-zero.
        		JSONObject lotteLimitresponseJson = new JSONObject(data);
        		
        		limitData = new LimitDataModel();
        		limitData.setDailyLimit(lotteLimitresponseJson.getString("dfr1ChargLimitAmt"));
        		limitData.setMonthlyLimit(lotteLimitresponseJson.getString("d1ChargLimitAmt"));
        		limitData.setYearlyLimit(lotteLimitresponseJson.getString(""));
        		limitData.setUnitName(lotteLimitresponseJson.getString("b1mChargLimitAmt"));
        		limitData.setUnitCode(lotteLimitresponseJson.getString(""));
        		limitData.setLimitNote(lotteLimitresponseJson.getString("d1LtChargLimitAmt"));
        		limitData.setLimitType(lotteLimitresponseJson.getString("d1LtChargLimitBam"));
        		limitData.setLimitStatus(lotteLimitresponseJson.getString(""));
        		limitData.setLimitDate(lotteLimitresponseJson.getString(""));
        		limitData.setLimitLabel(lotteLimitresponseJson.getString(""));
        		// These two limit fields are optional: if either is missing, the earlier fields
        		// and the flow continue, and limitCount may be set while limitUsed is not.
        		try {
					limitData.setLimitCount(lotteLimitresponseJson.getString("dayDpmRegCnt"));
					limitData.setLimitUsed(lotteLimitresponseJson.getString(""));
				}
				catch (Exception ignored) {
				}
        		
        		// Choosing here keeps the order list → images → join: parseCardListResponse itself
        		// calls requestChannelJoinStart once the lists are rebuilt.
        		if(ZalbenixApplication.feeListReloadRequired) {
					requestCardStatus();
				}
				else {
					requestChannelJoinStart();
				}
        	}
    		else {
    			String errorMsg = lotteCardresponseJson.getString("msg");
    			showErrorDialog(errorMsg);
			}
        }
        catch (Exception e) {
        	showErrorDialog("");
        }
	}
	
	/**
	 * Asks for the limits of the given merchant and key; the key goes out under "stcoKeyVl".
	 * Progress is shown before the try, so a JSON error leaves it visible.
	 */
	private void requestCardLimit(String mcht, String cdcoKeyVl) {
		ZalbenixApplication.mainLaunchState = 0;
		showProgress();			
		try {					
			JSONObject cardLimit = new JSONObject();
			cardLimit.put("", LotteCardModel.decodeXorString(""));
			cardLimit.put("", mcht);			
			cardLimit.put("stcoKeyVl", cdcoKeyVl);
			
			apiManager.requestWithTag(ActivityPostCardList.this, 4001, cardLimit.toString(), this); 	// 4001			
		}
		catch (Exception ignored) {
		}					
	}
	
	/**
	 * On success, clears the stored pay type, refreshes the toggles and shows a notice. Closing
	 * the notice continues into showAddCardDialog when a card was chosen before the release.
	 */
	private void handleReleaseResponse(final int resultCode, String data) {
		hideProgress();
        try {
        	JSONObject lotteCardresponseJson = new JSONObject(data);
        	
        	if(resultCode == 0) {
        		CommonUtility.savePrefString(ActivityPostCardList.this, "prefPayType", "");	        		        	        	
        		// Toggles are refreshed from preferences because they never change state on touch.
        		updateToggleStates();
        		
        		DialogGeneral dlg = new DialogGeneral(ActivityPostCardList.this, getString(R.string.cb_common_notice),             				
        				getString(R.string.cb_post_card_release2), null, null, new DialogGeneralListener() {
        			@Override
        			public void onRightClick(Dialog dlg, View view) {
        				dlg.dismiss();
        				// selectedMchtNo was set by showRegisterPopup, so a release started only
        				// to switch cards goes on to add the new one.
        				if(!selectedMchtNo.equals("")) {
        					showAddCardDialog();
    					}
        			}        			
        			@Override
        			public void onExtraClick(Dialog dlg, View view) {
        				dlg.dismiss();
        			}        			
        			@Override
        			public void onLeftClick(Dialog dlg, View view) {
        				dlg.dismiss();        				
        			}
        		});
        		dlg.setCancelable(false);
        		dlg.show();        		
        	}
    		else {
    			String errorMsg = lotteCardresponseJson.getString("msg");
    			showErrorDialog(errorMsg);
			}
        }
        catch (Exception e) {
        	showErrorDialog("");
        }
	}

	/**
	 * On success, clears every stored post-card preference and flags the auto-charge state as
	 * changed, then reloads the post-card info from the server.
	 */
	private void handleUnlinkResponse(final int resultCode, String data) {
        try {
        	JSONObject lotteCardresponseJson = new JSONObject(data);
        	
        	if(resultCode == 0) {
        		CommonUtility.savePrefString(ActivityPostCardList.this, "prefPayType", "");
        		CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_mcht_no", "");
        		CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_stco_key_vl", "");
        		CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_stco_nm", "");

        		CommonUtility.savePrefBoolean(ActivityPostCardList.this, "", false);
        		CommonUtility.savePrefString(ActivityPostCardList.this, "", "");
				// autoChargeChanged is a static flag, so other screens reading ZalbenixApplication
				// can see that the auto-charge setup was changed here.
				ZalbenixApplication.autoChargeChanged = true;
				
        		requestPostCardInfo();
        	}
    		else {
    			String errorMsg = lotteCardresponseJson.getString("msg");
    			showErrorDialog(errorMsg);
			}
        }
        catch (Exception e) {
        	showErrorDialog("");
        }
	}		
		
	/**
	 * Sent after handleKeyResponse has stored the RSA key; the request carries no body.
	 */
	private void requestCardDeregister() {
        showProgress();
		
        try {
			apiManager.requestWithTag(ActivityPostCardList.this, 3057, null, this);
        }
        catch (Exception e) {
        	showErrorDialog("");
        }
	}

	/**
	 * Entry point for every toggle tap. A checked toggle asks to release the current card. An
	 * unchecked one either asks for agreement (when the stored flag is true) or goes straight to
	 * showAddCardDialog. Both confirm buttons end in requestCardLimit with the stored post-card
	 * key.
	 */
	public void showRegisterPopup(boolean isChecked, String cardNumber) {
		if(isChecked == true) {
			DialogGeneral dlg = new DialogGeneral(this, getString(R.string.cb_common_notice), 
					getString(R.string.cb_post_card_release_popup, CommonUtility.getPrefString(this, "pref_type_post_stco_nm") , limitData.getMonthlyLimit()), 
					getString(R.string.cb_common_cancel), null, new DialogGeneralListener() {				
                @Override
                public void onRightClick(Dialog dialog, View view) {
					dialog.dismiss();
					// Resetting the selection tells the later release-success dialog not to
					// continue into adding a card.
					selectedMchtNo = "";
					requestCardLimit(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_mcht_no"), CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_stco_key_vl"));
                }
                
                @Override
                public void onExtraClick(Dialog dialog, View view) {
					dialog.dismiss();
                }

                @Override
                public void onLeftClick(Dialog dialog, View view) {
					dialog.dismiss();
                }
                
            });        	
			dlg.setCancelable(false);
			dlg.show();
		}
		else {
			// With the stored flag set, the user confirms first and the flow goes through the
			// limit lookup before any card screen opens.
			if(CommonUtility.isPrefTrue(ActivityPostCardList.this, "")) {
				DialogGeneral dlg = new DialogGeneral(this, getString(R.string.cb_common_notice), 
						getString(R.string.cb_charge_simple_charge_agree_desc6, limitData.getMonthlyLimit()), 
						getString(R.string.cb_common_cancel), null, new DialogGeneralListener() {				
	                @Override
	                public void onRightClick(Dialog dialog, View view) {
						dialog.dismiss();
						// The selection is remembered before the request because the response
						// handlers run later and read it from the field.
						selectedMchtNo = cardNumber;						
						requestCardLimit(CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_mcht_no"), CommonUtility.getPrefString(ActivityPostCardList.this, "pref_type_post_stco_key_vl"));
	                }
	                
	                @Override
	                public void onExtraClick(Dialog dialog, View view) {
						dialog.dismiss();
	                }

	                @Override
	                public void onLeftClick(Dialog dialog, View view) {
						dialog.dismiss();
	                }
	                
	            });        	
				dlg.setCancelable(false);
				dlg.show();
			}
			else {
				// Without the flag, no server round trip is made and showAddCardDialog runs at
				// once with this selection.
				selectedMchtNo = cardNumber;
				showAddCardDialog();
			}
		}	
	}
	/**
	 * Parses getStlmAccountNo as a double and returns 0 for null or non-numeric text; the index
	 * argument does not change which field is read.
	 */
	private double parseFeeRate(MchtFeeInfListModel data, int index) {
		try {
			String feeRate = data.getStlmAccountNo();
			return Double.parseDouble(feeRate);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Reads the web view parameters from the response and opens ActivityBcUserCtfctWebView with
	 * them plus currentDate; its result comes back through userCertLauncher.
	 */
	private void handleUserCertResponse(final int resultCode, String data) {
		hideProgress();
        try {
        	JSONObject lotteCardresponseJson = new JSONObject(data);
        	
        	if(resultCode == 0) {
				String wbUrl = lotteCardresponseJson.getString("");
				String wbUrlPm = lotteCardresponseJson.getString("");
				String rq_dstnAddr = lotteCardresponseJson.getString("");
				String tranNo = lotteCardresponseJson.getString("");
				String appIdauTno = lotteCardresponseJson.getString("appIdauTno");

				// Set before launching, so dialogs are held back while the web view is in front;
				// the launcher callback sets it true again on every outcome.
				canShowDialog = false;
				Intent intent = new Intent(ActivityPostCardList.this, ActivityBcUserCtfctWebView.class);
				intent.putExtra("", wbUrl);	
				// currentDate holds whatever requestChannelJoin last formatted, or its initial
				// value if that request never ran.
				intent.putExtra("", currentDate);	
				intent.putExtra("", wbUrlPm);
				intent.putExtra("", rq_dstnAddr);
				intent.putExtra("", tranNo);
				intent.putExtra("appIdauTno", appIdauTno);
				userCertLauncher.launch(intent);

        	}
    		else {
    			String errorMsg = lotteCardresponseJson.getString("msg");
    			showErrorDialog(errorMsg);
			}
        }
        catch (Exception e) {
        	showErrorDialog("");
        }
	}
	
	// 3024
	private void requestCardRegister(String postCardId) {
		// Sends a credit-card registration with the given card id; a JSONException is ignored and
		// leaves the progress shown.
		showProgress();

		JSONObject cardRegister = new JSONObject();
		try {
			cardRegister.put("", "");
			cardRegister.put("", 0);
			cardRegister.put("", "");
			cardRegister.put("", Common.MOB_STT_MEAN_CD.CREDIT_CARD);
			cardRegister.put("", "21");
			cardRegister.put("", "");
			cardRegister.put("", postCardId);
			
			apiManager.requestWithTag(ActivityPostCardList.this, 3024, cardRegister.toString(), this);
		}
		catch (JSONException ignored) {
		}
	}

	/**
	 * After a successful registration, stores the new state and compares the balance from
	 * saveWidgetBalance with 30000. At or above it, today's date and the balance are stored and a
	 * closing notice restarts the main activity; below it, another registration request goes out
	 * with id "0".
	 */
	private void handleCardRegisterResponse(final int resultCode, String data){
		try {
			if(resultCode == 0) {
				CommonUtility.savePrefBoolean(this, "", true);
				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_mcht_no", ""); 
				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_stco_key_vl", "");
				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_stco_nm", "");
				ZalbenixApplication.autoChargeChanged = true;
				ZalbenixApplication.mainInfo.prefTypePostKey = "";
				
				// Worked example: a balance of 45000 takes the dialog path and stores 45000 under
				// savewidgetbalance, while 12000 sends requestCardRegister("0").
				final int preBalance = apiManager.saveWidgetBalance();
				if(preBalance >= 30000) {
					Calendar calendar = Calendar.getInstance();
					int year = calendar.get(Calendar.YEAR);
					// Calendar.MONTH starts at 0, so 1 is added to store the calendar month; in
					// March it gives 3.
					int month = calendar.get(Calendar.MONTH) + 1;
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int min = calendar.get(Calendar.MINUTE);
					int sec = calendar.get(Calendar.SECOND);
					
					CommonUtility.savePrefInt(ActivityPostCardList.this, "savefillyear", year);
					CommonUtility.savePrefInt(ActivityPostCardList.this, "savefillmonth", month);
					CommonUtility.savePrefInt(ActivityPostCardList.this, "savefillday", day);
					CommonUtility.savePrefBoolean(ActivityPostCardList.this, "savefilltoday", true);
					CommonUtility.savePrefInt(ActivityPostCardList.this, "savewidgetbalance", preBalance);
					
					// canShowDialog and progress are reset before the notice, because pressing OK
					// leaves this screen by restarting the main activity.
					canShowDialog = true;
					hideProgress();
					new DialogGeneral(this, getString(R.string.cb_setting_noti),						
							getString(R.string.cb_post_card_service_closed, ""), 
							null, getString(R.string.cb_common_ok), new DialogGeneralListener() {								
								@Override
								public void onRightClick(Dialog dlg, View view) {
									dlg.dismiss();
									CommonUtility.restartMainActivity(ActivityPostCardList.this);
								}
								@Override
								public void onExtraClick(Dialog dlg, View view) {
								}
								@Override
								public void onLeftClick(Dialog dlg, View view) {
								}
							}).show();
				}
				else {
					requestCardRegister("0");
				}				
			}
			else {
				JSONObject errorJson = new JSONObject(data);
				String errorString = errorJson.getString("msg");
				showErrorDialog(errorString);
			}
		}
		catch (Exception e) {
			showErrorDialog("");
		}
	}
	
	// 3067
	private void requestChannelJoin() {		
		// Progress is shown twice in a row here; error paths hide it twice through
		// showErrorDialog.
		showProgress(this, "LODING", "");
		showProgress();
		try {
			JSONObject joinData3 = new JSONObject();
			joinData3.put("", Common.MOB_STT_MEAN_CD.CREDIT_CARD);
			joinData3.put("", "");
			joinData3.put("", "");
			
			SimpleDateFormat formatter = new SimpleDateFormat("", Locale.KOREAN);
			Long nowUnix = System.currentTimeMillis();
			// The formatted timestamp is kept in currentDate so the certification web view
			// receives the same value as this request.
			currentDate = formatter.format(nowUnix);
			joinData3.put("", currentDate);
			apiManager.requestWithTag(ActivityPostCardList.this, 3067, joinData3.toString(), ActivityPostCardList.this);
		} catch (JSONException e) {
			showErrorDialog("");
			return;
		}
	}
	
	// 3041
	private void requestEncryptedRegister() {
		// Needs the RSA key from handleKeyResponse and the certification values from
		// userCertLauncher. The card number and PIN are each encrypted with the public key built
		// from the stored modulus and exponent, and sent with the key id. Any exception is ignored
		// and leaves the progress shown.
		ZalbenixApplication.mainLaunchState = 0;
		try {				
			showProgress();
			JSONObject requestCardRegister = new JSONObject();
			requestCardRegister.put("", "");
			requestCardRegister.put("", "");
			// The key is rebuilt on every call from the static strings, so a later key response
			// changes what this request encrypts with.
			PublicKey publicKey = RSAUtil.createPublicKey(ZalbenixApplication.rsaModulus, ZalbenixApplication.rsaExponent);
			String encF = RSAUtil.encryptWithPublicKey(encryptedCardNo, publicKey);
			requestCardRegister.put("", encF);
			requestCardRegister.put("", "");  
			requestCardRegister.put("", "");
			requestCardRegister.put("", "");
			String encPin = RSAUtil.encryptWithPublicKey(encryptedPin, publicKey);
			requestCardRegister.put("", encPin);
			requestCardRegister.put("", ZalbenixApplication.rsaKeyId);
			requestCardRegister.put("", "");
			requestCardRegister.put("stcoKeyVl", "");
			requestCardRegister.put("", "");
			requestCardRegister.put("", "");
            
			apiManager.requestWithTag(this, 3041, requestCardRegister.toString(), this);
            
		} catch (Exception e){
		}
	}

	/**
	 * On success, shows the closing notice whose OK restarts the main activity; on failure, shows
	 * the server message. Both paths reset canShowDialog first so dialogs can show again.
	 */
	private void handleAgreementResponse(final int resultCode, String data) {
        try {
        	
        	if(resultCode == 0) {
        		canShowDialog = true;
				hideProgress();
				new DialogGeneral(this, getString(R.string.cb_setting_noti),						
						getString(R.string.cb_post_card_service_closed, ""), 
						null, getString(R.string.cb_common_ok), new DialogGeneralListener() {								
							@Override
							public void onRightClick(Dialog dlg, View view) {
								dlg.dismiss();
								CommonUtility.restartMainActivity(ActivityPostCardList.this);
							}
							@Override
							public void onExtraClick(Dialog dlg, View view) {
							}
							@Override
							public void onLeftClick(Dialog dlg, View view) {
							}
						}).show();
        	}
    		else {
    			canShowDialog = true;
    			hideProgress();
    			hideProgress();
    			JSONObject lotteCardresponseJson = new JSONObject(data);
    			// optString returns an empty string for missing keys, so a body without these
    			// fields still reaches showErrorDialog, which then falls back to the generic text.
    			String rspCd = lotteCardresponseJson.optString("code");
    			String isSuccess = lotteCardresponseJson.optString("mode");
    			String errorMsg = lotteCardresponseJson.optString("msg");
				if (LotteCardModel.decodeXorString("").equals(rspCd)) {
					showErrorDialog(errorMsg);
				} else {
					showErrorDialog(errorMsg);
				}
			}
        }
        catch (Exception e) {
			canShowDialog = true;
        	showErrorDialog("");
        }
	}
	
	/**
	 * Replaces the static mainInfo with the parsed response and copies its ownership, pay type,
	 * post-card and auto-charge fields into preferences. It then writes three booleans to the
	 * "cbpref" file and refreshes the toggles. Progress is hidden at the end on every path.
	 */
	private void handleMainInfoResponse(final int resultCode, String data) {
        try {
        	JSONObject lotteCardresponseJson = new JSONObject(data);

        	if(resultCode == 0) {        		
        		ZalbenixApplication.mainInfo = new MainInfoModel(ActivityPostCardList.this, lotteCardresponseJson);
        		
        		// ownershipYN is saved on each response, and later ownership requests from
        		// onCreate, the add-card launcher and the error dialog read it.
        		if(ZalbenixApplication.mainInfo.ownershipYn.equals("")) {
        			CommonUtility.savePrefBoolean(this, "ownershipYN", false);
        		}
        		else {
        			CommonUtility.savePrefBoolean(this, "ownershipYN", true);
        		}
        		CommonUtility.savePrefString(this, "prefPayType", ZalbenixApplication.mainInfo.payType);
        		// The post-card fields come from the response in one case and are cleared in the
        		// other; missing keys throw and skip everything that follows, up to the outer
        		// catch.
        		if(ZalbenixApplication.mainInfo.prefTypePostKey.equals("")) {
        			CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_mcht_no", lotteCardresponseJson.getString(""));
        			CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_stco_key_vl", lotteCardresponseJson.getString(""));
        			CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_stco_nm", lotteCardresponseJson.getString(""));
        		}
        		else {
        			CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_mcht_no", "");
        			CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_stco_key_vl", "");
        			CommonUtility.savePrefString(ActivityPostCardList.this, "pref_type_post_stco_nm", "");
        			CommonUtility.savePrefString(ActivityPostCardList.this, "", "");
        		}        		
        		
        		// The auto-charge block has its own try: a non-numeric amount stops it partway,
        		// yet the cbpref writes and the toggle refresh still run.
        		try {
        			if(ZalbenixApplication.mainInfo.autoChargeSetupYn.equals("")) {
        				CommonUtility.savePrefBoolean(ActivityPostCardList.this, "pref_auto_charge_use_state", false);
        				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_auto_charge_mcht_no", "");
        				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_auto_charge_stco_key_vl", "");
        				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_auto_charge_stco_nm", "");
        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_min_amt", 0);
        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0);
        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_fee_amt", 0);
        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_total_amt", 0);        				
        				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_auto_charge_mob_stt_mean_cd", "");
        				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_auto_charge_logo_image", "");         				        			        				        				
        				ZalbenixApplication.autoChargeChanged = true;
        			}
        			else if(ZalbenixApplication.mainInfo.autoChargeSetupYn.equals("")) {
        				CommonUtility.savePrefBoolean(ActivityPostCardList.this, "pref_auto_charge_use_state", true);
        				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_auto_charge_mcht_no", ZalbenixApplication.mainInfo.autoChargeMerchantNo);
        				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_auto_charge_stco_key_vl", ZalbenixApplication.mainInfo.autoChargeCdcoKey);
        				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_auto_charge_stco_nm", ZalbenixApplication.mainInfo.autoChargeStoreName);
        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_min_amt", Integer.parseInt(ZalbenixApplication.mainInfo.autoChargeDailyLimit));
        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", Integer.parseInt(ZalbenixApplication.mainInfo.autoChargeAmount));
        				// The fee is the product of the amount, the fee info and a decoded
        				// constant, done in BigDecimal to avoid double rounding; intValue then
        				// drops any fraction, so a product of 249.9 is stored as 249.
        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_fee_amt", new BigDecimal(ZalbenixApplication.mainInfo.autoChargeAmount).multiply(new BigDecimal(ZalbenixApplication.mainInfo.autoChargeFeeInfo)).multiply(new BigDecimal(ZalbenixException.decodeXorString(""))).intValue());
        				CommonUtility.savePrefInt(ActivityPostCardList.this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_amt", 0) + CommonUtility.getPrefInt(ActivityPostCardList.this, "pref_auto_charge_fee_amt", 0));        				   				
        				CommonUtility.savePrefString(ActivityPostCardList.this, "pref_auto_charge_mob_stt_mean_cd", ZalbenixApplication.mainInfo.autoChargeMeans);
        				ZalbenixApplication.autoChargeChanged = true;
        			}
        		}
        		catch (Exception e) {}        		
        		
    			// These booleans are written straight to the "cbpref" file through one editor;
    			// apply saves them in the background without blocking the main thread.
    			SharedPreferences.Editor editor = getSharedPreferences("cbpref", MODE_PRIVATE).edit();
    			editor.putBoolean("", "".equals(ZalbenixApplication.mainInfo.prefTypePostKey));
    			editor.putBoolean("pref_auto_charge_use_state", "".equals(ZalbenixApplication.mainInfo.autoChargeSetupYn));
    			editor.putBoolean("pref_simple_charge_yn", "".equals(ZalbenixApplication.mainInfo.simpleChargeYn));
    			editor.apply();
        		
				// Toggles are refreshed last so they reflect the post-card preference written
				// above.
				updateToggleStates();
        	}
    		else {
    			String errorMsg = lotteCardresponseJson.getString("msg");
    			showErrorDialog(errorMsg);
			}
        }
        catch (Exception e) {
        	showErrorDialog("");
        }
        
        // Runs after both the success and the error paths; on the error path showErrorDialog has
        // already hidden progress too.
        hideProgress();
	}
	
	/**
	 * Hides progress, then shows a notice with the message, or the generic failure text for null
	 * or empty input. The dialog cannot be cancelled, so the user has to press a button.
	 * Exceptions while building it are swallowed, so this method never throws to its callers.
	 */
	public void showErrorDialog(String errMessage) {
		try {
			hideProgress();
			hideProgress();
			String showMessage = errMessage;
			if(showMessage == null || showMessage.equals("")) {
				showMessage = getString(R.string.cb_common_fail);
			}
			
			DialogGeneral dlg = new DialogGeneral(this, getString(R.string.cb_common_notice),                 
					showMessage, null, null, new DialogGeneralListener() {                 
						@Override                 
						public void onLeftClick(Dialog dlg, View view) {                     
							dlg.dismiss();                 
						}                  
						@Override                 
						public void onExtraClick(Dialog dlg, View view) {  
							dlg.dismiss();                 
						}
						@Override                 
						public void onRightClick(Dialog dlg, View view) {
							dlg.dismiss();
							// The right button doubles as a retry: when ownershipYN is stored as
							// true (or is missing), the ownership status is requested again.
							if(CommonUtility.getPrefBoolean(ActivityPostCardList.this, "ownershipYN", true)) {
								requestOwnershipStatus();
							}
						}                 
					});
			
			dlg.setCancelable(false);
			dlg.show();
			
			return;
		}
		catch (Exception e) {
		}
	}	
    
	/**
	 * Sends the channel-join start request; it is the last step after both the limit response and
	 * the card-list parse. Errors while building or sending show the generic failure.
	 */
	public void requestChannelJoinStart(){		
		ZalbenixApplication.mainLaunchState = 0;

		try {
			JSONObject channelData = new JSONObject();
			channelData.put("joinChannel", "");
			channelData.put(ZalbenixException.decodeXorString(""), "");
			channelData.put(LotteCardModel.decodeXorString(""), "");
			apiManager.requestWithTag(ActivityPostCardList.this, 7001, channelData.toString(), this);
		} catch (Exception e){
			showErrorDialog("");
		}
	}
	
	/**
	 * Sends the ownership status request with key type "02" and the ownership merchant number;
	 * progress appears first and stays until a handler hides it.
	 */
	private void requestOwnershipStatus() {
        showProgress();
        
        JSONObject data = new JSONObject();
        try {
        	data.put("OptpKeyDvCd", "02");
        	data.put("", Common.MCHT_NUM.OWNERSHIP_MCHT_NO);
		} catch (JSONException ignored) {
		}
		apiManager.requestWithTag(ActivityPostCardList.this, 7030, data.toString(), this);		// 7030
	}
	
	/**
	 * On success, stores the RSA key id, modulus and exponent in ZalbenixApplication statics, then
	 * sends the deregister request; otherwise shows the server's msg.
	 */
	private void handleKeyResponse(final int resultCode, String data){
		try {
			JSONObject lotteCardresponseJson = new JSONObject(data);
			
			if (resultCode == 0) {				
	        	// optString gives an empty string for a missing field instead of throwing, so the
	        	// chain goes on to requestCardDeregister even with an incomplete key.
	        	ZalbenixApplication.rsaKeyId = lotteCardresponseJson.optString("");
	        	ZalbenixApplication.rsaModulus = lotteCardresponseJson.optString("modulus");
	        	ZalbenixApplication.rsaExponent = lotteCardresponseJson.optString("exponent");
	        	
				requestCardDeregister();
			}
			else {
    			String errorMsg = lotteCardresponseJson.getString("msg");
    			showErrorDialog(errorMsg);
			}
		}
		catch (Exception e) {		
			showErrorDialog("");
		}
	}
}
