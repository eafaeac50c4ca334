/*
 * Drives a settings screen whose toggles for terms agreements, marketing sub-channels, a walk
 * option and notification entries are filled from the shared ZalbenixApplication.termsInfo and
 * from stored preferences. onCreate builds the views, registers settingsLauncher and calls
 * fetchTermsInfo, whose reply replaces termsInfo and calls refreshState; onResume also calls
 * refreshState, so the boxes are redrawn each time the screen returns. A toggle click first
 * changes the check boxes and then calls submitTermsSetting, which builds the agreement string
 * from the boxes' current state and sends it. On Android 13 and above several toggles need a
 * runtime permission first, so their work is finished later in onRequestPermissionsResult or,
 * after a trip to another screen, in the settingsLauncher callback chosen by pendingRequestCode.
 */
package com.mideren.zalbenix3.setting;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.giftcard.GiftCardHistory;
import com.mideren.zalbenix3.model.ActivityInCompleteModel;
import com.mideren.zalbenix3.model.LMenuCardInfo;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.model.TermsInfoModel;
import com.mideren.zalbenix3.push.test.InvalidRequestException;
import com.mideren.zalbenix3.support.AppPermissionCheck;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.RecycleUtils;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix3.vo.ItemUseTransport;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEnvironmentAlert extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
	private static final String EMPTY_STRING = "";
	/**
	 * Each request code is passed to requestPermissions and may be stored in pendingRequestCode,
	 * so onRequestPermissionsResult and the settingsLauncher callback know which toggle to finish.
	 */
	private static final int REQUEST_CODE_SERVICE = 1000;
	private static final int REQUEST_CODE_MARKETING = 1001;

	private static final int REQUEST_CODE_PUSH = 1002;
	private static final int REQUEST_CODE_WALK = 1003;

	// Private Members
	private LinearLayout walkLayout;
	/**
	 * The guide panel starts in whatever visibility the layout gives it and is shown or hidden
	 * only by the two guide image clicks.
	 */
	private LinearLayout guideLayout;
	private TextView notiText;
	private LinearLayout postNotiLayout = null;
	private LinearLayout termsServiceLayout = null;
	private LinearLayout termsMarketingLayout = null;
	private LinearLayout termsSubPushLayout = null;
	private LinearLayout termsSubEmailLayout = null;
	private LinearLayout termsSubAlimtalkLayout = null;
	private LinearLayout termsSubSmsLayout = null;
	private CheckBox termsServiceCheck = null;
	private CheckBox termsMarketingCheck = null;
	private TextView termsServiceText = null;
	private TextView termsMarketingText = null;
	private CheckBox termsSubPushCheck = null;
	private CheckBox termsSubEmailCheck = null;
	private CheckBox termsSubAlimtalkCheck = null;
	private CheckBox termsSubSmsCheck = null;
	private LinearLayout cardBoxLayout;
	private CheckBox walkCheckBox;
	private LinearLayout chargeAlertLayout;
	private TextView chargeNotiText;
	private ImageView guideImage;
	private ImageView guideCloseImage;
	/**
	 * Parallel arrays split from termsInfo: the row at index i of codeRows is read together with
	 * the row at the same index of nameRows.
	 */
	private String[] codeRows;
	private String[] nameRows;
	/**
	 * Raw rows saved by refreshState for the marketing and service terms; submitTermsSetting drops
	 * each row's last character and appends a flag taken from the matching check box.
	 */
	private String marketingRow = EMPTY_STRING;
	private String serviceRow = EMPTY_STRING;
	private AppPermissionCheck permissionCheck = null;
	/**
	 * Holds a request code while a screen opened through settingsLauncher is showing, so the
	 * result callback knows which permission-gated toggle to retry; 0 matches no branch there.
	 */
	private int pendingRequestCode = 0;
	/**
	 * Registered in onCreate; launches use it so that returning to this screen runs the permission
	 * re-check callback.
	 */
	private ActivityResultLauncher<Intent> settingsLauncher = null;

	/**
	 * The callback returns false, so each message posted by onResponse goes on to Handler's own
	 * handleMessage.
	 */
	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return false;
		}
	});

	/******************************************************************
	 * Setup views in this activity
	 ******************************************************************/
	private void initViews() {
		// Every findViewById below depends on this layout having been set first.
		setContentLayout(R.layout.activity_env_alert);

		// Setup a top bar
		setHeaderType(1);
		// Both header types are applied in turn; the effect of each is defined in BaseActivity.
		setHeaderType(9);
		setTitleBarColor(R.color.color_F7F7F7);
		setScreenInfo(this, EMPTY_STRING, EMPTY_STRING);
		setTitleText(R.string.cb_setting_noti_title);

		postNotiLayout = (LinearLayout) findViewById(R.id.llPostNoti);
		postNotiLayout.setOnClickListener(this);
		termsServiceLayout = (LinearLayout) findViewById(R.id.llTermsService);
		termsServiceLayout.setOnClickListener(this);
		termsMarketingLayout = (LinearLayout) findViewById(R.id.llTermsMarketing);
		termsMarketingLayout.setOnClickListener(this);
		termsSubPushLayout = (LinearLayout) findViewById(R.id.llTermsSubPush);
		termsSubPushLayout.setOnClickListener(this);
		termsSubEmailLayout = (LinearLayout) findViewById(R.id.llTermsSubEmail);
		termsSubEmailLayout.setOnClickListener(this);
		termsSubAlimtalkLayout = (LinearLayout) findViewById(R.id.llTermsSubAlimtalk);
		termsSubAlimtalkLayout.setOnClickListener(this);
		termsSubSmsLayout = (LinearLayout) findViewById(R.id.llTermsSubSms);
		termsSubSmsLayout.setOnClickListener(this);

		termsServiceCheck = (CheckBox) findViewById(R.id.cbTermsService);
		termsMarketingCheck = (CheckBox) findViewById(R.id.cbTermsMarketing);
		termsServiceText = (TextView) findViewById(R.id.tvTermsService);
		termsMarketingText = (TextView) findViewById(R.id.tvTermsMarketing);
		termsSubPushCheck = (CheckBox) findViewById(R.id.cbTermsSubPush);
		termsSubEmailCheck = (CheckBox) findViewById(R.id.cbTermsSubEmail);
		termsSubAlimtalkCheck = (CheckBox) findViewById(R.id.cbTermsSubAlimtalk);
		termsSubSmsCheck = (CheckBox) findViewById(R.id.cbTermsSubSms);

		chargeAlertLayout = (LinearLayout) findViewById(R.id.incChargeAlertSetSub);
		chargeAlertLayout.setOnClickListener(this);
		walkLayout = (LinearLayout) findViewById(R.id.llWalk);
		walkLayout.setOnClickListener(this);
		walkCheckBox = (CheckBox) findViewById(R.id.cbWalk);
		
		chargeNotiText = (TextView) findViewById(R.id.tvChargeNoti);
		notiText = (TextView) findViewById(R.id.tvNoti);
		guideImage = (ImageView) findViewById(R.id.ivGuide);
		guideImage.setOnClickListener(this);
		guideCloseImage = (ImageView) findViewById(R.id.ivGuideClose);
		guideCloseImage.setOnClickListener(this);
		guideLayout = (LinearLayout) findViewById(R.id.llGuide);
		cardBoxLayout = (LinearLayout) findViewById(R.id.llCardBox);
		cardBoxLayout.setOnClickListener(this);
	}

	/******************************************************************
	 * Click handler in this activity
	 ******************************************************************/
	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view's id with one registered view and runs only that
		// branch.
		if (v.getId() == R.id.ibSetting) {
			Intent intent = new Intent(this, ActivitySetting.class);
			startActivity(intent);
		} else if (v.getId() == R.id.llWalk) {
			// On Android 13 and above, only turning the walk option on needs the permission;
			// turning it off always takes the plain toggle path below.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !walkCheckBox.isChecked()) {
				// When the permission is already granted the box and the saved preference are
				// turned on at once; otherwise the request's result is handled in
				// onRequestPermissionsResult under REQUEST_CODE_WALK.
				if (permissionCheck.checkPermissions(
						new String[] { LPointModel.decodeXorString("") } ))
				{
					walkCheckBox.setChecked(true);
					CommonUtility.savePrefBoolean(getApplicationContext(),
							"", true);
				}
				else ActivityCompat.requestPermissions(this,
						new String[] { RecycleUtils.decode("") },
						REQUEST_CODE_WALK);
			}
			else
			{
				// Below Android 13, or when the box is already checked, the box and the stored
				// boolean flip together, so they always agree.
				if (walkCheckBox.isChecked()) {
					walkCheckBox.setChecked(false);
					CommonUtility.savePrefBoolean(getApplicationContext(),
							"", false);
				} else {
					walkCheckBox.setChecked(true);
					CommonUtility.savePrefBoolean(getApplicationContext(),
							"", true);
				}
			}
		} else if (v.getId() == R.id.ivGuide) {
			// The two guide images only show or hide the guide panel; each click leaves the panel
			// alone if it is already in the target state.
			if (guideLayout.getVisibility() == View.GONE)
				guideLayout.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.ivGuideClose) {
			if (guideLayout.getVisibility() == View.VISIBLE)
				guideLayout.setVisibility(View.GONE);
		} else if (v.getId() == R.id.incChargeAlertSetSub) {
			// Both this row and the card box row only open their own screens; their results come
			// back through onResume, which calls refreshState.
			Intent intent = new Intent(this, ActivityEnvironmentChargeNoti.class);
			startActivity(intent);
		} else if (v.getId() == R.id.llCardBox) {
			Intent intent = new Intent(this, ActivityEnvironmentNoti.class);
			startActivity(intent);
		} else if (v.getId() == R.id.llPostNoti) {
			// Builds an intent whose data URI ends with this app's package name; on return,
			// onResume calls refreshState, which re-reads the permission and redraws the rows.
			Intent intent = new Intent(LPointModel.decodeXorString(""))
					.setData(Uri.parse(RecycleUtils.decode("") + getPackageName()));
			settingsLauncher.launch(intent);
		} else if (v.getId() == R.id.llTermsService) {
			// Turning the service terms off always asks for confirmation first, while turning them
			// on checks the box and submits at once; on Android 13 and above, turning them on also
			// needs the permission.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				if (!termsServiceCheck.isChecked()) {
					// With the permission granted, the box is checked and the service row's text
					// is passed, so the success reply shows a notice popup.
					if (permissionCheck.checkPermissions(
							new String[] { LPointModel.decodeXorString("") })) {
						if (termsServiceCheck.isChecked()) {
							// The dialog cannot be cancelled, so it closes only through one of its
							// buttons; only onRightClick clears the box and submits.
							DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice,
									R.string.cb_popup_location_auth16, R.string.cb_common_no, R.string.cb_common_yes,
									new DialogGeneral.DialogGeneralListener() {
										@Override
										public void onRightClick(Dialog p_dialog, View p_target) {
											p_dialog.dismiss();
											termsServiceCheck.setChecked(false);
											submitTermsSetting(termsServiceText.getText().toString(),
													termsServiceCheck.isChecked());
										}

										@Override
										public void onExtraClick(Dialog p_dialog, View p_target) {
											p_dialog.dismiss();
										}

										@Override
										public void onLeftClick(Dialog p_dialog, View p_target) {
											p_dialog.dismiss();
										}
									});
							dialog.setCancelable(false);
							dialog.show();
						} else {
							termsServiceCheck.setChecked(true);
							submitTermsSetting(termsServiceText.getText().toString(), termsServiceCheck.isChecked());
						}
					}
					else ActivityCompat.requestPermissions(this,
							new String[] { RecycleUtils.decode("") },
							REQUEST_CODE_SERVICE);
				}
				else {
					if (termsServiceCheck.isChecked()) {
						DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice,
								R.string.cb_popup_location_auth16, R.string.cb_common_no, R.string.cb_common_yes,
								new DialogGeneral.DialogGeneralListener() {
									@Override
									public void onRightClick(Dialog p_dialog, View p_target) {
										p_dialog.dismiss();
										termsServiceCheck.setChecked(false);
										submitTermsSetting(termsServiceText.getText().toString(),
												termsServiceCheck.isChecked());
									}

									@Override
									public void onExtraClick(Dialog p_dialog, View p_target) {
										p_dialog.dismiss();
									}

									@Override
									public void onLeftClick(Dialog p_dialog, View p_target) {
										p_dialog.dismiss();
									}
								});
						dialog.setCancelable(false);
						dialog.show();
					} else {
						termsServiceCheck.setChecked(true);
						submitTermsSetting(termsServiceText.getText().toString(), termsServiceCheck.isChecked());
					}
				}
			}
			else {
				// Below Android 13 there is no permission step: a checked box leads to the
				// confirmation dialog, an unchecked one is checked and submitted.
				if (termsServiceCheck.isChecked()) {
					DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice,
							R.string.cb_popup_location_auth16, R.string.cb_common_no, R.string.cb_common_yes,
							new DialogGeneral.DialogGeneralListener() {
								@Override
								public void onRightClick(Dialog p_dialog, View p_target) {
									p_dialog.dismiss();
									termsServiceCheck.setChecked(false);
									submitTermsSetting(termsServiceText.getText().toString(),
											termsServiceCheck.isChecked());
								}

								@Override
								public void onExtraClick(Dialog p_dialog, View p_target) {
									p_dialog.dismiss();
								}

								@Override
								public void onLeftClick(Dialog p_dialog, View p_target) {
									p_dialog.dismiss();
								}
							});
					dialog.setCancelable(false);
					dialog.show();
				} else {
					termsServiceCheck.setChecked(true);
					submitTermsSetting(termsServiceText.getText().toString(), termsServiceCheck.isChecked());
				}
			}
		} else if (v.getId() == R.id.llTermsMarketing) {
			// The master marketing box and its four sub-channel boxes are always set to the same
			// value here, with no permission check, and the marketing row's text is passed so a
			// notice popup follows success.
			if (termsMarketingCheck.isChecked()) {
				termsMarketingCheck.setChecked(false);
				termsSubPushCheck.setChecked(false);
				termsSubEmailCheck.setChecked(false);
				termsSubAlimtalkCheck.setChecked(false);
				termsSubSmsCheck.setChecked(false);
				submitTermsSetting(termsMarketingText.getText().toString(), termsMarketingCheck.isChecked());
			} else {
				termsMarketingCheck.setChecked(true);
				termsSubPushCheck.setChecked(true);
				termsSubEmailCheck.setChecked(true);
				termsSubAlimtalkCheck.setChecked(true);
				termsSubSmsCheck.setChecked(true);
				submitTermsSetting(termsMarketingText.getText().toString(), termsMarketingCheck.isChecked());
			}
		} else if (v.getId() == R.id.llTermsSubPush) {
			// Push is the only sub-channel that needs the permission on Android 13 and above;
			// turning it off also goes through this check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				if (permissionCheck.checkPermissions(
						new String[] { LPointModel.decodeXorString("") } ))
				{
					// Turning push off leaves the master box as it is; turning push on also checks
					// the master box.
					if (termsSubPushCheck.isChecked()) {
						termsSubPushCheck.setChecked(false);
						submitTermsSetting(EMPTY_STRING, false);
					} else {
						// If marketing was already on, EMPTY_STRING is passed so success refetches
						// at once; if marketing was off, its text is passed so the user sees a
						// popup for marketing being turned on.
						if (termsMarketingCheck.isChecked()) {
							termsSubPushCheck.setChecked(true);
							termsMarketingCheck.setChecked(true);
							submitTermsSetting(EMPTY_STRING, false);
						} else {
							termsSubPushCheck.setChecked(true);
							termsMarketingCheck.setChecked(true);
							submitTermsSetting(termsMarketingText.getText().toString(), termsMarketingCheck.isChecked());
						}
					}
				}
				else ActivityCompat.requestPermissions(this,
						new String[] { RecycleUtils.decode("") },
						REQUEST_CODE_PUSH);
			}
			else {
				if (termsSubPushCheck.isChecked()) {
					termsSubPushCheck.setChecked(false);
					submitTermsSetting(EMPTY_STRING, false);
				} else {
					if (termsMarketingCheck.isChecked()) {
						termsSubPushCheck.setChecked(true);
						termsMarketingCheck.setChecked(true);
						submitTermsSetting(EMPTY_STRING, false);
					} else {
						termsSubPushCheck.setChecked(true);
						termsMarketingCheck.setChecked(true);
						submitTermsSetting(termsMarketingText.getText().toString(), termsMarketingCheck.isChecked());
					}
				}
			}
		} else if (v.getId() == R.id.llTermsSubEmail) {
			// Turning a sub-channel on also checks the master marketing box; turning it off never
			// clears the master, even if it was the last checked channel.
			if (termsSubEmailCheck.isChecked()) {
				termsSubEmailCheck.setChecked(false);
			} else {
				termsSubEmailCheck.setChecked(true);
				termsMarketingCheck.setChecked(true);
			}

			// EMPTY_STRING as the name makes a successful reply refetch the terms without a popup.
			submitTermsSetting(EMPTY_STRING, false);
		} else if (v.getId() == R.id.llTermsSubAlimtalk) {
			if (termsSubAlimtalkCheck.isChecked()) {
				termsSubAlimtalkCheck.setChecked(false);
			} else {
				termsSubAlimtalkCheck.setChecked(true);
				termsMarketingCheck.setChecked(true);
			}

			submitTermsSetting(EMPTY_STRING, false);
		} else if (v.getId() == R.id.llTermsSubSms) {
			if (termsSubSmsCheck.isChecked()) {
				termsSubSmsCheck.setChecked(false);
			} else {
				termsSubSmsCheck.setChecked(true);
				termsMarketingCheck.setChecked(true);
			}

			submitTermsSetting(EMPTY_STRING, false);
		}
	}

	@Override
	public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(code, permissions, grantResults);

		// Each branch rereads the permission instead of reading grantResults, so a permission
		// already granted by other means counts too.
		if(code == REQUEST_CODE_SERVICE)
		{
			if(permissionCheck.checkPermissions(new String[]{LPointModel.decodeXorString("")}))
			{
				// The request is only sent while the box is unchecked, so this flip normally turns
				// the service terms on.
				if(termsServiceCheck.isChecked())termsServiceCheck.setChecked(false);
				else termsServiceCheck.setChecked(true);
				submitTermsSetting(termsServiceText.getText().toString(), termsServiceCheck.isChecked());
			}
			else showPermissionSettingDialog(code, R.string.cb_popup_location_auth15);
		}
		else if(code == REQUEST_CODE_MARKETING)
		{
			// Grant turns the master and all four sub-channels on; refusal offers to open another
			// screen or to continue without push.
			if(permissionCheck.checkPermissions(new String[] { RecycleUtils.decode("") }))
			{
				termsMarketingCheck.setChecked(true);
				termsSubPushCheck.setChecked(true);
				termsSubEmailCheck.setChecked(true);
				termsSubAlimtalkCheck.setChecked(true);
				termsSubSmsCheck.setChecked(true);
				submitTermsSetting(termsMarketingText.getText().toString(), termsMarketingCheck.isChecked());
			}
			else {
				DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice,
						R.string.cb_popup_location_auth15, R.string.cb_popup_location_auth11,
						R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
					// Stores the code before launching so the settingsLauncher callback retries
					// the marketing step on return.
					@Override
					public void onRightClick(Dialog p_dialog, View p_target) {
						p_dialog.dismiss();

						Intent intent = new Intent(ItemUseTransport.decodeText(""))
								.setData(Uri.parse(ActivityInCompleteModel.decodeString("")
										+ getPackageName()));
						pendingRequestCode = code;
						settingsLauncher.launch(intent);
					}

					@Override
					public void onExtraClick(Dialog p_dialog, View p_target) {
						p_dialog.dismiss();
					}

					@Override
					public void onLeftClick(Dialog p_dialog, View p_target) {
						// Continuing without the permission still turns marketing and email,
						// alimtalk and SMS on but leaves push off, then submits.
						p_dialog.dismiss();
						termsMarketingCheck.setChecked(true);
						termsSubPushCheck.setChecked(false);
						termsSubEmailCheck.setChecked(true);
						termsSubAlimtalkCheck.setChecked(true);
						termsSubSmsCheck.setChecked(true);
						submitTermsSetting(termsMarketingText.getText().toString(), termsMarketingCheck.isChecked());
					}
				});
				dialog.setCancelable(false);
				dialog.show();
			}
		}
		else if(code == REQUEST_CODE_PUSH)
		{
			// Runs the same toggle steps as the push row click once the permission is granted.
			if (permissionCheck.checkPermissions(
					new String[] { LPointModel.decodeXorString("") } ))
			{
				if (termsSubPushCheck.isChecked()) {
					termsSubPushCheck.setChecked(false);
					submitTermsSetting(EMPTY_STRING, false);
				} else {
					if (termsMarketingCheck.isChecked()) {
						termsSubPushCheck.setChecked(true);
						termsMarketingCheck.setChecked(true);
						submitTermsSetting(EMPTY_STRING, false);
					} else {
						termsSubPushCheck.setChecked(true);
						termsMarketingCheck.setChecked(true);
						submitTermsSetting(termsMarketingText.getText().toString(), termsMarketingCheck.isChecked());
					}
				}
			}
			else {
				DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice,
						R.string.cb_popup_location_auth15, R.string.cb_popup_location_auth11,
						R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
					// Only the right button leaves the screen, with pendingRequestCode set to
					// REQUEST_CODE_PUSH; the left one just dismisses and leaves push as it was.
					@Override
					public void onRightClick(Dialog p_dialog, View p_target) {
						p_dialog.dismiss();

						Intent intent = new Intent(GiftCardHistory.decode(""))
								.setData(Uri.parse(NotificationService.decode("")
										+ getPackageName()));
						pendingRequestCode = code;
						settingsLauncher.launch(intent);
					}

					@Override
					public void onExtraClick(Dialog p_dialog, View p_target) {
						p_dialog.dismiss();
					}

					@Override
					public void onLeftClick(Dialog p_dialog, View p_target) {
						p_dialog.dismiss();
					}
				});
				dialog.setCancelable(false);
				dialog.show();
			}
		}
		else if(code == REQUEST_CODE_WALK)
		{
			// A granted result turns the walk option on; on refusal the box stays off and the
			// settings dialog is offered.
			if (permissionCheck.checkPermissions(
					new String[] { RecycleUtils.decode("") }))
			{
				walkCheckBox.setChecked(true);
				CommonUtility.savePrefBoolean(getApplicationContext(),
						"", true);
			}
			else showPermissionSettingDialog(code, R.string.cb_popup_location_auth15);
		}
	}

	/**
	 * When this activity is called
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Screen logging runs right after super.onCreate, before any view is built.
		super.onCreate(savedInstanceState);
		CommonFAnalytics.logScreenView(this);
		
		// permissionCheck must exist before any click, refreshState or result callback, since they
		// all call it.
		permissionCheck = new AppPermissionCheck(this);
		initViews();

		// registerForActivityResult is called in onCreate, before the activity is started, as
		// androidx requires.
		settingsLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						// Returning from the other screen redoes the step pendingRequestCode
						// names, but only if the permission is now granted; otherwise nothing
						// changes here and onResume's refreshState redraws the rows.
						if(pendingRequestCode == REQUEST_CODE_SERVICE)
						{
							// As in onRequestPermissionsResult, this flip normally turns the
							// service terms on.
							if(permissionCheck.checkPermissions(new String[]{CouponItem.decodeString("")}))
							{
								if(termsServiceCheck.isChecked())termsServiceCheck.setChecked(false);
								else termsServiceCheck.setChecked(true);
								submitTermsSetting(termsServiceText.getText().toString(), termsServiceCheck.isChecked());
							}
						}
						else if(pendingRequestCode == REQUEST_CODE_MARKETING)
						{
							if(permissionCheck.checkPermissions(new String[] { InvalidRequestException.decodeString("") }))
							{
								termsMarketingCheck.setChecked(true);
								termsSubPushCheck.setChecked(true);
								termsSubEmailCheck.setChecked(true);
								termsSubAlimtalkCheck.setChecked(true);
								termsSubSmsCheck.setChecked(true);
								submitTermsSetting(termsMarketingText.getText().toString(), termsMarketingCheck.isChecked());
							}
						}
						else if(pendingRequestCode == REQUEST_CODE_PUSH)
						{
							// Repeats the push toggle logic from the click handler, passing "" as
							// the name so the first two cases refetch without a popup.
							if(permissionCheck.checkPermissions(new String[] { CouponItem.decodeString("") }))
							{
								if (termsSubPushCheck.isChecked()) {
									termsSubPushCheck.setChecked(false);
									submitTermsSetting("", false);
								} else {
									if (termsMarketingCheck.isChecked()) {
										termsSubPushCheck.setChecked(true);
										termsMarketingCheck.setChecked(true);
										submitTermsSetting("", false);
									} else {
										termsSubPushCheck.setChecked(true);
										termsMarketingCheck.setChecked(true);
										submitTermsSetting(termsMarketingText.getText().toString(), termsMarketingCheck.isChecked());
									}
								}
							}
						}
						else if(pendingRequestCode == REQUEST_CODE_WALK)
						{
							if (permissionCheck.checkPermissions(
									new String[] { InvalidRequestException.decodeString("") }))
							{
								walkCheckBox.setChecked(true);
								CommonUtility.savePrefBoolean(getApplicationContext(),
										"", true);
							}
						}
					}});

		// Runs last because its reply calls refreshState, which needs the views and
		// permissionCheck set up above.
		fetchTermsInfo();
	}

	/**
	 * When this activity is resumed
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so changes made in the screens opened from here show
		// up; on first start termsInfo may not be loaded yet, and refreshState's outer catch
		// absorbs that.
		refreshState();
	}

	/******************************************************************
	 * Handle messages
	 ******************************************************************/
	@Override
	public void onResponse(int api, int result,String data, String desc) {
		// Packs the api id, result code and desc into a Message for messageHandler; the data
		// argument is not carried.
		Message message;

		message = new Message();
		message.what = api;
		message.arg1 = result;
		message.obj = desc;
		messageHandler.sendMessage(message);
	}

	/******************************************************************
	 * Refresh screen in this activity
	 ******************************************************************/
	public void refreshState() {
		
		try {
			
			// If termsInfo or one of its strings is missing, the outer catch skips all row
			// handling and the permission section below still runs.
			codeRows = ZalbenixApplication.termsInfo.agTerms.split(LPointModel.decodeXorString(""));
			nameRows = ZalbenixApplication.termsInfo.noTerms.split(RecycleUtils.decode(""));
			// Each row is split into columns at the same index; if nameRows is shorter than
			// codeRows, the missing index throws and only that row is skipped.
			String[][] splittedCodeRows = new String[codeRows.length][];
			String[][] splittedNameRows = new String[nameRows.length][];
			
			for(int i=0; i < codeRows.length; i++)
			{
				// a malformed row is skipped, the rest are still applied
				try {
					// Column 0 of a code row picks which terms the row is, column 4 holds its
					// agreement flag, and column 1 of the matching name row is the text shown on
					// screen.
					splittedCodeRows[i] = codeRows[i].split("");
					splittedNameRows[i] = nameRows[i].split("");
					if(splittedCodeRows[i][0].equals("")) {
						// The whole row is saved so submitTermsSetting can rebuild it with a new
						// flag.
						marketingRow = codeRows[i];
						termsMarketingText.setText(splittedNameRows[i][1]);
						// When the marketing flag matches, each sub-channel box follows its own
						// agreement field in termsInfo; otherwise the master box and all four
						// sub-channels are cleared.
						if(splittedCodeRows[i][4].equals("")) {
							termsMarketingCheck.setChecked(true);
							// On Android 13 and above, push is shown as on only when the
							// permission is granted and the push agreement field matches.
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
								if (permissionCheck.checkPermissions(
										new String[] { LPointModel.decodeXorString("") } ))
								{
									if (ZalbenixApplication.termsInfo.pushAgreement.equals(""))
										termsSubPushCheck.setChecked(true);
									else
										termsSubPushCheck.setChecked(false);
								}
								else
									termsSubPushCheck.setChecked(false);
							}
							else {
								if (ZalbenixApplication.termsInfo.pushAgreement.equals(""))
									termsSubPushCheck.setChecked(true);
								else
									termsSubPushCheck.setChecked(false);
							}
							if (ZalbenixApplication.termsInfo.emailAgreement.equals(""))
								termsSubEmailCheck.setChecked(true);
							else
								termsSubEmailCheck.setChecked(false);
							if (ZalbenixApplication.termsInfo.alimtalkAgreement.equals(""))
								termsSubAlimtalkCheck.setChecked(true);
							else
								termsSubAlimtalkCheck.setChecked(false);
							if (ZalbenixApplication.termsInfo.smsAgreement.equals(""))
								termsSubSmsCheck.setChecked(true);
							else
								termsSubSmsCheck.setChecked(false);
						} else {
							termsMarketingCheck.setChecked(false);
							termsSubPushCheck.setChecked(false);
							termsSubEmailCheck.setChecked(false);
							termsSubAlimtalkCheck.setChecked(false);
							termsSubSmsCheck.setChecked(false);
						}
					}
					if(splittedCodeRows[i][0].equals("")) {
						// A row matching both comparisons would set both the marketing and the
						// service fields from the same row.
						serviceRow = codeRows[i];
						termsServiceText.setText(splittedNameRows[i][1]);
						// On Android 13 and above, the service box shows the stored agreement only
						// while the permission is granted; without it the box shows unchecked
						// whatever the flag says.
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
						{
							if (permissionCheck.checkPermissions(
									new String[] { RecycleUtils.decode("") }))
							{
								if (splittedCodeRows[i][4].equals(""))
									termsServiceCheck.setChecked(true);
								else
									termsServiceCheck.setChecked(false);
							}
							else
								termsServiceCheck.setChecked(false);
						}
						else
						{
							if (splittedCodeRows[i][4].equals(""))
								termsServiceCheck.setChecked(true);
							else
								termsServiceCheck.setChecked(false);
						}
					}
				}
				catch(Exception exc)
				{
					// ignore
				}
			}
		}
		catch(Exception exc)
		{
			// ignore
		}

		// Android 13 (API 33) and above
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			// With the permission granted (or below Android 13, in the else branch), the rows only
			// display stored preferences; without it the stored values are also reset.
			if (permissionCheck.checkPermissions(
					new String[] { LPointModel.decodeXorString("") } ))
			{
				// The prompt row stays hidden while the permission is granted and appears only
				// when it is missing.
				postNotiLayout.setVisibility(View.GONE);

				// charge noti
				if(CommonUtility.getPrefInt(this, "", 0) != 0)
				{
					// A nonzero stored int gets the orange text colour, zero the grey one; the
					// notification row below uses a stored boolean that defaults to true in the
					// same way.
					chargeNotiText.setText(RecycleUtils.decode(""));
					chargeNotiText.setTextColor(Color.rgb(255, 100, 0));
				}
				else
				{
					chargeNotiText.setText(LPointModel.decodeXorString(""));
					chargeNotiText.setTextColor(Color.rgb(153, 153, 153));
				}

				// noti
				if(CommonUtility.getPrefBoolean(this, "", true))
				{
					notiText.setText(RecycleUtils.decode(""));
					notiText.setTextColor(Color.rgb(255, 100, 0));
				}
				else
				{
					notiText.setText(LPointModel.decodeXorString(""));
					notiText.setTextColor(Color.rgb(153, 153, 153));
				}
				if(CommonUtility.getPrefBoolean(getApplicationContext(), "", false))
				{
					walkCheckBox.setChecked(true);
				}
				else walkCheckBox.setChecked(false);
			}
			else
			{
				// Without the permission, the charge setting, walk option and notification
				// preference are all written back as off, so they stay off until turned on again.
				postNotiLayout.setVisibility(View.VISIBLE);

				// charge noti
				CommonUtility.savePrefInt(this, "", 0);
				// The slightly different grey (149) marks rows that were reset for lack of the
				// permission.
				chargeNotiText.setText(RecycleUtils.decode(""));
				chargeNotiText.setTextColor(Color.rgb(149, 149, 149));

				// walk
				walkCheckBox.setChecked(false);
				CommonUtility.savePrefBoolean(getApplicationContext(), "", false);

				// noti
				CommonUtility.savePrefBoolean(this, "", false);
				notiText.setText(LPointModel.decodeXorString(""));
				notiText.setTextColor(Color.rgb(149, 149, 149));

				// Errors from getting the service or cancelling are ignored, so the rest of the
				// refresh is unaffected.
				try {
					// cancel the posted notification
					NotificationManager nm = (NotificationManager)getSystemService(RecycleUtils.decode(""));
					// Removes any posted notification with id 6628.
					nm.cancel(6628);
				}
				catch(Exception exc) {
					// ignore
				}
			}
		}
		else
		{
			// Below Android 13 the permission section is skipped; the rows show the stored
			// preferences and the prompt row stays hidden.
			postNotiLayout.setVisibility(View.GONE);

			// charge noti
			if(CommonUtility.getPrefInt(this, "", 0) != 0)
			{
				chargeNotiText.setText(LPointModel.decodeXorString(""));
				chargeNotiText.setTextColor(Color.rgb(255, 100, 0));
			}
			else
			{
				chargeNotiText.setText(RecycleUtils.decode(""));
				chargeNotiText.setTextColor(Color.rgb(153, 153, 153));
			}

			// noti
			if(CommonUtility.getPrefBoolean(this, "", true))
			{
				notiText.setText(LPointModel.decodeXorString(""));
				notiText.setTextColor(Color.rgb(255, 100, 0));
			}
			else
			{
				notiText.setText(RecycleUtils.decode(""));
				notiText.setTextColor(Color.rgb(153, 153, 153));
			}
			if(CommonUtility.getPrefBoolean(getApplicationContext(), "", false))
			{
				walkCheckBox.setChecked(true);
			}
			else walkCheckBox.setChecked(false);
		}
	}

	/******************************************************************
	 * Send api 6014 and Show result from Server
	 ******************************************************************/
	private void submitTermsSetting(final String termsName, final boolean isChecked) {
		try {
			// The progress shown here is hidden by this method's catch, by the success-with-popup
			// path, or by fetchTermsInfo's reply when the success path refetches.
			showProgress();

			// Every row whose column 3 matches is copied unchanged, each followed by the
			// separator, ahead of the marketing and service rows.
			String[] rows = ZalbenixApplication.termsInfo.agTerms.split(RecycleUtils.decode(""));
			StringBuffer postBuf = new StringBuffer();
			// A row with fewer than four columns throws, and the outer catch hides progress
			// without sending anything.
			for (int i = 0; i < rows.length; i++) {
				String[] cols = rows[i].split("");
				if (cols[3].equals("")) {
					postBuf.append(rows[i]);
					postBuf.append(LPointModel.decodeXorString(""));
				}
			}

			// Drops the row's last character so the flag chosen below replaces it; a 10-character
			// row keeps its first 9 characters and gets the new flag as the 10th. An empty
			// marketingRow makes substring(0, -1) throw, so refreshState must have found the row
			// first.
			postBuf.append(marketingRow.substring(0, marketingRow.length() - 1)); // Code
			if (termsMarketingCheck.isChecked()) {
				postBuf.append("");
			} else {
				postBuf.append("");
			}

			// The service row follows the marketing row after a separator and has its last
			// character replaced the same way.
			postBuf.append(RecycleUtils.decode(""));
			postBuf.append(serviceRow.substring(0, serviceRow.length() - 1)); // Code
			if (termsServiceCheck.isChecked()) {
				postBuf.append("");
			} else {
				postBuf.append("");
			}

			// The body also carries one field per sub-channel, each chosen from its box's state at
			// the moment of sending.
			JSONObject json = new JSONObject();
			json.put("", postBuf.toString());
			json.put("", "");
			json.put("", EMPTY_STRING);
			json.put("", termsSubPushCheck.isChecked() ? "" : "");
			json.put("", termsSubEmailCheck.isChecked() ? "" : "");
			json.put("", termsSubAlimtalkCheck.isChecked() ? "" : "");
			json.put("", termsSubSmsCheck.isChecked() ? "" : "");

			// The reply may arrive on another thread, so runOnUiThread is used before any view or
			// dialog is touched.
			apiManager.requestWithTag(this, 6014, json.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(int api, final int result, String data, final String desc) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (result == 0) {
								// Callers pass EMPTY_STRING when no popup is wanted; the terms are
								// then refetched at once and progress is hidden by
								// fetchTermsInfo's reply.
								if (termsName.equals(EMPTY_STRING)) {
									fetchTermsInfo();
								} else {
									hideProgress();
									// Title and message body both use the terms name plus a suffix
									// chosen by isChecked, so the popup tells whether the terms
									// were turned on or off.
									String popupTitle = isChecked ? termsName + ItemUseMonth.decodeText("")
											: termsName + LMenuCardInfo.decodeXorString("");
									String resultStr = isChecked ? termsName + ItemUseMonth.decodeText("")
											: termsName + LMenuCardInfo.decodeXorString("");
									// The message is made by formatting cb_stlp_notice with the
									// current date-time and the result text.
									String popupContent = String.format(
											getString(R.string.cb_stlp_notice),
											CommonUtility.getCurrentDateTime(),
											resultStr);
									// Null button labels are passed; which buttons appear is up to
									// DialogGeneral.
									DialogGeneral dialog = new DialogGeneral(ActivityEnvironmentAlert.this,
											popupTitle, popupContent, null, null,
											new DialogGeneral.DialogGeneralListener() {
												@Override
												public void onRightClick(Dialog p_dialog, View p_target) {
													p_dialog.dismiss();
												}

												@Override
												public void onLeftClick(Dialog p_dialog, View p_target) {
													p_dialog.dismiss();
													// Only the left button reloads the terms after the
													// notice, so the other buttons leave the boxes as
													// the user set them until the next refresh.
													fetchTermsInfo();
												}

												@Override
												public void onExtraClick(Dialog p_dialog, View p_target) {
													p_dialog.dismiss();
												}
											});
									dialog.setCancelable(false);
									dialog.show();
								}
							} else {
								// On failure, desc is read as JSON and its "msg" field is shown; a
								// reply that is not JSON is only printed.
								try {
									JSONObject json = new JSONObject(desc);
									showMessage(json.getString("msg"), false);
								} catch (JSONException exception) {
									exception.printStackTrace();
								}
							}
						}
					});
				}
			});
		} catch(Exception exc) {
			// Any exception while building the body (a missing termsInfo, a short row, a JSON
			// error) ends here with progress hidden and no request sent.
			hideProgress();
		}
	}



	/******************************************************************
	 * Send api 6015 and Show result from Server
	 ******************************************************************/
	public void fetchTermsInfo() {
		// Progress stays up until the reply arrives; if building the request throws, the empty
		// catch below leaves it showing.
		showProgress();

		try {
			String userName = CommonUtility.getPrefString(this, "");
			// Both branches of the condition give the same literal, so the stored pref value does
			// not change what is sent.
			String customerId = EMPTY_STRING.equals(userName) || userName.equals("") ? "" : "";

			JSONObject json = new JSONObject();
			json.put("", customerId);
			json.put("", "");

			// The reply replaces the shared terms model, which other screens reading
			// ZalbenixApplication.termsInfo will also see.
			apiManager.requestWithTag(this, 6015, json.toString(),
					new ZalbenixAPICallbackListener() {
						@Override
						public void onResponse(int api,
												 final int result, String data, final String desc) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Progress is hidden before parsing, so it comes down even
									// when desc is not valid JSON.
									hideProgress();
									try {
										JSONObject json = new JSONObject(desc);
										if (result == 0) {
											// Setting the new model before calling refreshState
											// matters, because refreshState reads the rows from
											// ZalbenixApplication.termsInfo.
											ZalbenixApplication.termsInfo = new TermsInfoModel(ActivityEnvironmentAlert.this, json);
											refreshState();
										} else {
											// Any exception from parsing or from building the
											// model is swallowed, leaving the previous termsInfo
											// in place.
											showMessage(json.getString("msg"), true);
										}
									} catch (Exception exception) {}
								}
							});
						}
					});
		} catch(Exception exc){

		}
	}
	
	
	/**
	 * Shows a notice with the given message; the right button opens another screen through
	 * settingsLauncher and the other buttons only dismiss.
	 */
	private void showPermissionSettingDialog(int code, int msg)
	{
		DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice,
				msg, R.string.cb_popup_location_auth11,
				R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
			@Override
			public void onRightClick(Dialog p_dialog, View p_target) {
				p_dialog.dismiss();

				Intent intent = new Intent(OnlinePaymentInfoRspModel.unmaskString(""))
						.setData(Uri.parse(ThreadTask.decodeString("")
								+ getPackageName()));
				// pendingRequestCode is not set here, so the callback on return acts on whatever
				// code is already stored; onResume still refreshes the rows.
				settingsLauncher.launch(intent);
			}

			@Override
			public void onExtraClick(Dialog p_dialog, View p_target) {
				p_dialog.dismiss();
			}

			@Override
			public void onLeftClick(Dialog p_dialog, View p_target) {
				p_dialog.dismiss();
			}
		});
		// Like the other dialogs here, it cannot be dismissed by back or outside taps, so one of
		// the buttons must be pressed.
		dialog.setCancelable(false);
		dialog.show();
	}	
}
