package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.gift.ActivityGiftHistory;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.CommonDialog;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogLost;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Calendar;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 캐시비 메인 액티비티
 */
public class ActivityZalbenix extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZalbenixAPICallbackListener, View.OnClickListener {

    private ZalbenixAPIHelper apiHelper;

	private TextView textView;
    private ViewPager viewPager;
	private int errorCode;

	public  static boolean loading = false;

	public String cardNo; //카드 번호
	public String chargeJsonText; //충전 JSON 데이터
	public String chargeKey; //충전 시작 Key
	private boolean autoChargePending;
	private JSONObject cachedJsonObject;

    private DecimalFormat amountFormat = new DecimalFormat(Splash.decodeString(""));
    private DecimalFormat decimalFormat = new DecimalFormat(EventMainDivInfModel.unscramble(""));

	private String selectedStcoKey;
	private String balanceText2;
	private CommonDialog commonDialog;

	private String infoText;
	private String detailText;
	private View contentView;

	private ActivityResultLauncher<Intent> authLauncher;
	private ActivityResultLauncher<Intent> dialogDismissLauncher;

	/**
	 * 잔액이 30000원 이상이면 한도 안내 팝업을 띄우고, 아니면 충전 진행 화면을 띄운 후 상태를 요청한다.
	 * @param stcoKeyVl
	 * @param mobSttMeanCd
	 * @param chargeAmt
	 * @param pageTitle
	 * @param stcoNm
	 */
	public void checkChargeLimit(String stcoKeyVl, String mobSttMeanCd, int chargeAmt, String pageTitle, String stcoNm) {
		String cAmt = "";
		if(apiHelper != null) {
			cAmt = String.valueOf(apiHelper.saveWidgetBalance());
			if(!TextUtils.isEmpty(cAmt)) {
				DecimalFormat amountFormat = new DecimalFormat(Splash.decodeString(""));
				double dAmt = 0;
				try {
					dAmt = Double.parseDouble(cAmt);
					String amount = amountFormat.format(dAmt);
				} catch (Exception e) {
				}

				balanceText2 = cAmt;
			}
		}

		if(commonDialog != null) {
			if(commonDialog.isShowing()) commonDialog.dismiss();
		}

		int iCAmt = Integer.parseInt(cAmt);
		if(iCAmt >= 30000) {
			DialogGeneral dialgoGeneral = new DialogGeneral(this, getString(R.string.cb_setting_noti), getString(R.string.cb_popup_main_app_restore_limit_5),
					null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

				@Override
				public void onRightButtonClick(Dialog dlg, View v) {
					dlg.dismiss();
				}

				@Override
				public void onLeftButtonClick(Dialog dlg, View v) {
				}

				@Override
				public void onCloseClick(Dialog dlg, View v) {

				}
			});
			dialgoGeneral.setCancelable(false);
			dialgoGeneral.show();
		} else {
			if(stcoNm != null) {
				showChargeDialog(this, chargeAmt, pageTitle, stcoNm);
				errorCode = 19;
				requestPostStatus(19);
			}
		}
	}

	public void requestAutoChargeStop(final String stcoKey, final String mobStoCd) {
		showProgress();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("", Common.MCHT_NUM.value);
			jsonObject.put("",stcoKey);
			jsonObject.put("", "");
			jsonObject.put("stcoKeyVl",mobStoCd);
			jsonObject.put("autoChargAmt", "0");	//autoChargAmt : 0 고정
			jsonObject.put("autoChargStgupAmt", "0");	//autoChargStgupAmt : 0 고정
			apiHelper.requestWithTag(this, 3054, jsonObject.toString(), this);
		} catch (Exception e) {
			CLog.error(new StringBuilder().insert(0, EventMainDivInfModel.unscramble("")).append(e.getMessage()).toString());
			showMessage("", false);
		}
	}


	/**
	 * 분실신고 팝업
	 * @param userStatCode
	 */
	private void showLostCardDialog(final String userStatCode) {
		hideProgress();
		DialogLost dialogLost = new DialogLost(this, userStatCode, new DialogLost.LostCardOkListener() {
			@Override
			public void onOk() {
				CommonDialog ok = new CommonDialog(ActivityZalbenix.this, getString(R.string
										.cb_popup_main_zalbenix_balance),
						getString(R.string.cb_common_ok), null, false, new CommonDialog.CommonRightListener() {
											@Override
				public void onRightClick() {
					runNextStep();
					ZalbenixApplication.mainLaunchState = 0;
					checkNoticeDialog();
				}
			}, null);
				ok. setCancelable(false);
				ok.show();
			}
		}, new DialogLost.LostCardCancelListener() {
			@Override
			public void onCancel() {
				handleLostCardCancel();
			}
		}, new DialogLost.LostCardFindListener() {
			@Override
			public void onFind() {
				Intent intent = new Intent(ActivityZalbenix.this, ActivityCommonAuth.class);
				intent.putExtra("authCallPageType", 6);
				intent.putExtra(CardInfo.xorDecode(""), userStatCode);
				intent.putExtra(ServiceCenterModel.decodeXorString(""), 1602);
				authLauncher.launch(intent);
			}
		});
		dialogLost.setCancelable(false);
		dialogLost.show();
	}

	public void refreshBalance() {
		ThreadTask threadTask = new ThreadTask() {
			@Override
			protected void doInBackground() {
				try {
					ZalbenixApplication.balance = apiHelper.saveWidgetBalance();
					int checkAmt = CommonUtility.getPrefInt(ActivityZalbenix.this, "check_charge_cash", 0);

					if(ZalbenixApplication.balance >= checkAmt) {
						CommonUtility.savePrefBoolean(ActivityZalbenix.this, "saveamt", false);
					}
					ZalbenixApplication.balanceText = amountFormat.format(ZalbenixApplication.balance);
				} catch (Exception e) {
					ZalbenixApplication.balanceText = "0";
					ZalbenixApplication.balance = -999;
				}

			}



			@Override
			protected void onPostExecute() {
				updateMainScreen();
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideProgress();
						loading = false;

					}
				}, 300);
			}

			@Override
			protected void onPreExecute() {
				showProgress();
			}
		};
		threadTask.execute();
	}

	private void requestCardDelete(final String cardNo, final String stcoKeyVl,
			final String allDeleteYn) {
		showProgress();
		try {
			String mcNum = Common.MCHT_NUM.value;
			if(stcoKeyVl.equals("")) {
				selectedStcoKey = "";
			} else {
				selectedStcoKey = stcoKeyVl;
			}

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("", mcNum);
			jsonObject.put("", cardNo);
			jsonObject.put("stcoKeyVl", stcoKeyVl);
			jsonObject.put("allDeleteYn", allDeleteYn);
			apiHelper.requestWithTag(this, 3051, jsonObject.toString(), this);
		} catch (Exception e) {
			showMessage("", false);
		}
	}

	private void requestStcoInfo(final String scNo, final String stcoKeyVl, final String mchtNo) {
		showProgress();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("",mchtNo);
			jsonObject.put("",scNo);
			jsonObject.put("stcoKeyVl", stcoKeyVl);
			apiHelper.requestWithTag(this, 4001, jsonObject.toString(), this);
		} catch (JSONException e) {
		}
	}

	/**
	 * 충전을 시작한다.
	 *
	 * @param cardNo 카드 번호
	 * @param jsonText 충전 JSON 데이터
	 * @param chargeKey 충전 시작 Key
	 */
	public void startSimpleCharge(String cardNo, String jsonText, String chargeKey, boolean isAutoCharge) {
		hideProgress();
		this.cardNo = cardNo;
		chargeJsonText = jsonText;
		this.chargeKey = chargeKey;
		this.autoChargePending = isAutoCharge;

		try {
			cachedJsonObject = new JSONObject(chargeJsonText);

			String pageTitle = getString(R.string.cb_simple_charge_title);
			if(cachedJsonObject.getString("").equals(Common.MOB_CHARG_TR_KND_CD.K)) {
				pageTitle = getString(R.string.cb_charging_immediate);
			}


			if(!isAutoCharge) {
				showChargeDialog(this, Integer.valueOf(cachedJsonObject.getString("")), pageTitle, cachedJsonObject.getString("stcoNm"));
			} else {
				showProgress();
			}


			cachedJsonObject.put("", cardNo);
			cachedJsonObject.put("", chargeKey);

			apiHelper.requestWithTag(this, 3037, cachedJsonObject.toString(), this);
		} catch (Exception e) {
			CLog.error(new StringBuilder().insert(0, EventMainDivInfModel.unscramble("")).append(e.getMessage()).toString());
			showMessage("", false);
		}
	}

	/**
	 * 팝업 이미지 로딩에 사용
	 */
	Bitmap bitmap;

	/**
	 * 팝업 이미지를 가져온 후 팝업 창에서 출력해준다.
	 * @param path
	 */
	public void showImagePopup(final String path) {
		ThreadTask threadTask = new ThreadTask() {
			@Override
			protected void doInBackground() {
				try {
					URL url = new URL(new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(path).toString());
					URLConnection conn = url.openConnection();
					conn.connect();
					InputStream is = conn.getInputStream();
					BufferedInputStream bis = new BufferedInputStream(is);
					bitmap = BitmapFactory.decodeStream(bis);
					bis.close();
					is.close();
				} catch (IOException e) {
				}
			}

			@Override
			protected void onPreExecute() {
			}

			/**
			 * 화면 처리를 수행함.
			 */
			@Override
			protected void onPostExecute() {
				activeDialog = new Dialog(ActivityZalbenix.this);
				activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				activeDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				ImageView imageView = new ImageView(ActivityZalbenix.this);
				imageView.setImageBitmap(bitmap);
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(ActivityZalbenix.this,ActivityGiftHistory.class);
						i.putExtra(ItemPostpaidDemand.decodeText(""), true);
						dialogDismissLauncher.launch(i);
					}
				});
				activeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						runNextStep();
					}
				});
				activeDialog.setContentView(imageView);
				activeDialog.show();
			}
		};
		threadTask.execute();
	}

	private Dialog activeDialog;

	private void requestPostStatusResult(int apiCode, String responseDataText) {
		hideProgress();
		try {
			JSONObject object = new JSONObject(responseDataText);

			if (apiCode == 0) {
				if (ZalbenixApplication.mainInfoMode == 5) {
					ZalbenixApplication.cardInfoMap.clear();
					ZalbenixApplication. mainInfoMode = 0;
					requestMainInfo();
				} else {
					DialogGeneral ok = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R
							.string.simple_charg_card_delete), null,
							getResources().getString(R.string.cb_common_ok),
      						new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onRightButtonClick(Dialog dialog, View view) {
							dialog.dismiss();
							runNextStep();
						}

						@Override
						public void onLeftButtonClick(Dialog dlg, View v) {
							dlg.dismiss();
						}

						@Override
						public void onCloseClick(Dialog dialog, View view) {

						}
					});
					ok.setCancelable(false);
					ok.show();
				}

				if (selectedStcoKey.equals(
						CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))
						|| selectedStcoKey.equals("")) {
					CommonUtility.savePrefBoolean(this, "pref_auto_charge_use_state", false);
					CommonUtility.savePrefString(this, "pref_auto_charge_mcht_no", "");
					CommonUtility.savePrefString(this, "pref_auto_charge_stco_key_vl", "");
					CommonUtility.savePrefString(this, "pref_auto_charge_stco_nm", "");
					CommonUtility.savePrefInt(this, "pref_auto_charge_min_amt", 0);
					CommonUtility.savePrefInt(this, "pref_auto_charge_amt", 0);
					CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", 0);
					CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", 0);
					CommonUtility.savePrefString(this, "pref_auto_charge_mob_stt_mean_cd", "");
					CommonUtility.savePrefString(this, "pref_auto_charge_logo_image", "");
					ZalbenixApplication.autoChargeChanged = true;
				}
			} else {
				showMessage(object.getString("msg"), false);
			}
		} catch (Exception e) {
			showMessage("", false);
		}
	}


	private void checkSavedFillDate() {
		 Calendar calendar = Calendar.getInstance();
	        int prefSavedFillYear = calendar.get(1);
	        int prefSavedFillMonth = calendar.get(2) + 1;
	        int prefSavedFillDay = calendar.get(5);

		 prefSavedFillYear = CommonUtility.getPrefInt(this, "savefillyear",
                 prefSavedFillYear);
		 prefSavedFillMonth = CommonUtility.getPrefInt(
                 this,
                 "savefillmonth", prefSavedFillMonth);
		 prefSavedFillDay = CommonUtility.getPrefInt(this, "savefillday",
                 prefSavedFillDay);

		boolean prefSavedFillToday = CommonUtility.isPrefTrue(this, "savefilltoday");

		StringBuilder temp_dt = new StringBuilder();
		int db_date = 0;
		int to_date = 0;

		db_date =  prefSavedFillYear;
		db_date = Integer.parseInt(temp_dt.append(db_date).append(String.format(Splash.decodeString(""), prefSavedFillMonth)).append(String.format(EventMainDivInfModel.unscramble(""), prefSavedFillDay)).toString());

		temp_dt.setLength(0);
		to_date = calendar.get(Calendar.YEAR);
		to_date = Integer.parseInt(temp_dt.append(to_date).append(String.format(Splash.decodeString(""), calendar.get(Calendar.MONTH) + 1)).append(String.format(EventMainDivInfModel.unscramble(""), calendar.get(Calendar.DATE))).toString());

		if (calendar.get(Calendar.YEAR) == prefSavedFillYear && calendar.get(Calendar.MONTH) + 1 == prefSavedFillMonth && calendar.get(Calendar.DATE) == prefSavedFillDay
				&& prefSavedFillToday) {


					if (db_date >= to_date) {
						runNextStep();

					} else {
						int amt_result = apiHelper.saveWidgetBalance();
						if (amt_result < 30000 && amt_result >= 0) {
							showPopupByType(20);
						} else {
							runNextStep();
						}
					}


		} else {
			int amt_ = apiHelper.saveWidgetBalance();
			if (amt_ < 30000 && amt_ >= 0) {
				showPopupByType(20);
			} else {
				runNextStep();
			}
		}
	}

	private void requestChargeStatusCheck() {
		showProgress();
		try {
			int amt = apiHelper.saveWidgetBalance();
			if(amt > 0) {
				JSONObject object = new JSONObject();
				object.put("", String.valueOf(amt));
				object.put("", String.valueOf(0));
				object.put("", String.valueOf(amt));
				object.put("", EventMainDivInfModel.unscramble(""));

				object.put("", "");
				object.put("", "");
				object.put("", "");
	    	    object.put("dpow", "");
				object.put("", "");
				object.put("", Common.MCHT_NUM.value);

	    	    apiHelper.requestWithTag(this, 5004, object.toString(), this);
			} else {
				showLostCardDialog("0");
			}
		} catch (Exception e) {
			CLog.error(new StringBuilder().insert(0, Splash.decodeString("")).append(e.getMessage()).toString());
			showMessage("", true);
		}
	}


}
