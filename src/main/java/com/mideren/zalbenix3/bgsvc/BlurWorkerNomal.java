/*
 * Runs a chain of background account checks from WorkManager and blocks until the chain ends.
 * doWork returns early when ActivityIntro is running, when there is no network, or when the
 * preference read first in scheduleWalkAlarm is true. Otherwise control passes through
 * scheduleWalkAlarm, loadCreditCards, checkTimeWindow, checkStampCoupon, checkAutoCharge,
 * requestAutoCharge, checkFillDate, requestTypePost, checkChargeCash and checkChargeNotice in that
 * order, with branches skipping ahead. Each step hands off to the next one directly or through
 * callbacks posted to a main-looper Handler. The steps share the success flag, the last known
 * balance and the latch, and every path ends in finishWork, which releases the blocked doWork.
 */
package com.mideren.zalbenix3.bgsvc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalbenix.chipmanager.entity.LogData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationGlideHelper;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.cashbeesvc.item.GiftItem;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.ChargeAcknowledgmentRspModel;
import com.mideren.zalbenix3.model.ConvertZalbenixRspModel;
import com.mideren.zalbenix3.model.CreditCardListModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.LPointRegRspModel;
import com.mideren.zalbenix3.model.LPointRspModel;
import com.mideren.zalbenix3.model.MainIncompleteModelDetail;
import com.mideren.zalbenix3.model.MainTimeLineModel;
import com.mideren.zalbenix3.model.OcbPointModel;
import com.mideren.zalbenix3.model.RefundableAmountModel;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.model.StampCouponStmpRvInfModel;
import com.mideren.zalbenix3.model.TermRspModel;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.model.TransUseHistoryModel;
import com.mideren.zalbenix3.push.test.Constants;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.api.ChipData;
import com.mideren.zalbenix3.vo.api.UserInfoData;
import com.mideren.zalbenix30.NetworkException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.ManageData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.SqliteQuery;
import com.mideren.cashbeewear.packet.ProviderBasePacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance handles one run: success and balance start fresh, and the latch can be released
 * only once.
 */
public class BlurWorkerNomal extends Worker {
	
	/**
	 * Main-looper handler; API calls and their follow-up steps are posted here, so most of the
	 * chain runs on the main thread while doWork waits.
	 */
	private Handler handler;
	/**
	 * True once a connectSafely call with id 1003 has returned code 0 during this run; later steps
	 * skip their own reconnect when it is set.
	 */
	private boolean success = false;
	private Context context;
	/**
	 * Last balance from saveWidgetBalance; -1 means none was read, and finishWork then leaves the
	 * stored widget balance untouched.
	 */
	private int balance = -1;
	/**
	 * Count of one; doWork waits on it, and finishWork and onStopped release it. Extra countDown
	 * calls after the first do nothing.
	 */
	private final CountDownLatch finished = new CountDownLatch(1);

	public BlurWorkerNomal(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		CLog.d(ChipData.decodeXorString(""));
		// Bound to the main looper, so posted Runnables run on the UI thread whatever thread
		// builds the worker.
		handler = new Handler(Looper.getMainLooper());
		this.context = context;
	}

	/**
	 * Always returns Result.success(), whether the checks ran, were skipped or were interrupted,
	 * so WorkManager never retries this run.
	 */
	@Override
	public Result doWork() {
		log(TimeLineModel.decodeString(""));

		CLog.d(ChipData.decodeXorString("") + ActivityIntro.isRunning);

		// While ActivityIntro.isRunning is true the whole check chain is skipped.
		if (!ActivityIntro.isRunning) {

			// With no usable network the run ends at once rather than starting API calls that
			// would fail.
			if (BlurWorkerNomal.isNetworkConnected(getApplicationContext()) == false) {

				log(ChipData.decodeXorString(""));

				return Result.success();
			}

			log(TimeLineModel.decodeString(""));
			// Starts the chain on the worker thread; any asynchronous step returns here before
			// finishWork, so the wait below keeps the worker alive until the chain ends.
			scheduleWalkAlarm();
			// the checks go on in callbacks: the work ends when they reach finishWork
			try {
				// Blocks until finishWork or onStopped counts the latch down; an interrupt also
				// ends the wait.
				finished.await();
			} catch (InterruptedException e) {
			}
		} else
			log(TimeLineModel.decodeString(""));
		return Result.success();
	}
	
	/**
	 * Returns true only when an active network exists and reports a connection (before API 23) or
	 * the internet capability (API 23 and later); a missing service, network or capabilities
	 * object gives false.
	 */
	public static boolean isNetworkConnected(Context context) {

		// The service returned for the decoded name is cast to ConnectivityManager; if the lookup
		// returns null the method falls through to false.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(TimeLineModel.decodeString(""));
		if (connectivity != null)
		{
			// Before Android 6.0
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
			{
				NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
				if (mNetworkInfo == null)
					return false;

				if (mNetworkInfo.isConnected())
					return true;
			}
			// Android 6.0 and later
			else {

				Network nw = connectivity.getActiveNetwork();
				if (nw == null)
					return false;

				NetworkCapabilities actNw = connectivity.getNetworkCapabilities(nw);
				if (actNw == null)
					return false;

				// On API 23+ this checks only that the network claims internet capability, not
				// that the network has been validated.
				if (actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
					return true;
			}
		}

		return false;
	}

	/**
	 * First step of the chain; on the early-exit path it releases the latch itself, otherwise it
	 * always continues to loadCreditCards.
	 */
	public synchronized void scheduleWalkAlarm() {

		CLog.d(TimeLineModel.decodeString("") + CommonUtility.getPrefBoolean(context, ChipData.decodeXorString(""), true));


		// The read defaults to true, so a run where this key is unset stores false and ends
		// without doing any checks.
		if (CommonUtility.getPrefBoolean(context, TimeLineModel.decodeString(""), true)) {
			CommonUtility.savePrefBoolean(context, ChipData.decodeXorString(""), false);
			// Releases doWork directly without finishWork, so the widget balance is not saved and
			// the notification is not refreshed on this path.
			finished.countDown();
			return;
		}
		SimpleDateFormat simpleFormat = null;
		simpleFormat = new SimpleDateFormat("", Locale.KOREA);
		String todayStr = simpleFormat.format(new Date());

		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		// The walk reminder needs the global walk-alarm flag set and no walk-start flag under
		// today's todayStr-prefixed key.
		if (CommonUtility.getPrefBoolean(context, "cashbeewalkalram", false) && CommonUtility.getPrefBoolean(context, todayStr + "cashbeewalkstart", false) == false) {

			// Fires only when the hour is 8 and no reminder flag is stored yet under the todayStr
			// prefix; a run at 08:15 shows it, and a second run at 08:45 finds the flag and skips
			// it.
			if (CommonUtility.getPrefBoolean(context, todayStr + "cashbeewalkalram", false) == false && hour == 8) {

				// The flag is stored before the notification is shown, so even if showing fails
				// the reminder is not repeated on the same todayStr prefix.
				CommonUtility.savePrefBoolean(context, todayStr + "cashbeewalkalram", true);

				Context ctx = getApplicationContext();
				String title = context.getResources().getString(R.string.blurworkernomal_walk_title);
				String message = context.getResources().getString(R.string.blurworkernomal_walk_text);
				CommonUtility.showNotification(ctx, title, message, TimeLineModel.decodeString(""));
			}
		}
		// Called whether or not the reminder fired, so the remaining checks run in every case.
		loadCreditCards();

	}

	/**
	 * Connects with id 1003 and then sends the first stored card row with request 3058 when the
	 * card table has rows; with no rows it goes straight to checkTimeWindow and success stays
	 * false.
	 */
	public synchronized void loadCreditCards()
	{
		// Set on every pass through here and cleared in finishWork.
		running = true;
		SqliteQuery sql = new SqliteQuery(context, TimeLineModel.decodeString(""));
		// The database query runs on the calling thread, which is the worker thread when called
		// from doWork.
		ArrayList<HashMap<String, String>> rows = (ArrayList) sql.loadAll();

		CLog.d(ChipData.decodeXorString("") + rows.size());

		if(rows.size() >  0)
		{
			// The connect call is posted to the main thread; exceptions thrown synchronously by it
			// lead to finishWork instead of leaving doWork waiting.
			handler.post(new Runnable() {
				@Override
				public void run() {

					try
					{
						log(CreditCardListModel.unscramble(""));

						ZalbenixAPIHelper.getInstance().connectSafely(context, 1003, new ZalbenixAPICallbackListener() {
							@Override
							public void onResponse(int id, int code, String errorMsg, String str) {

								log(NotificationGlideHelper.decodeString(""));

								handler.post(new Runnable() {
									@Override
									public void run() {

										// Only code 0 counts as connected; any other code ends the
										// run.
										if(code == 0)
										{
											success = true;

											try
											{
												// Only the first row is sent, even when more rows
												// are stored.
												String mchtNo = rows.get(0).get("");
												String splrCoNm = rows.get(0).get("");
												String cardOwnNick = rows.get(0).get("");
												String cardOwnNum = rows.get(0).get("");
												String crdType = rows.get(0).get("");
												String cardAlias = rows.get(0).get("");
												String logoImage = rows.get(0).get("");
												String stcoKeyVl = rows.get(0).get("stcoKeyVl");

												JSONObject json = new JSONObject();
												json.put("", mchtNo);
												json.put("", splrCoNm);
												json.put("", cardOwnNick);
												json.put("", cardOwnNum);
												json.put("", crdType);
												json.put("", cardAlias);
												json.put("", logoImage);
												json.put("stcoKeyVl", stcoKeyVl);

												// The 3058 response code is not examined:
												// checkTimeWindow follows on success and failure
												// alike.
												ZalbenixAPIHelper.getInstance().requestWithTag(context, 3058, json.toString(), new ZalbenixAPICallbackListener() {
													@Override
													public void onResponse(int id, int code, String errorMsg, String str) {


														handler.post(new Runnable() {
															@Override
															public void run() {

																checkTimeWindow();
															}
														});
													}
												});

											}
											catch (Exception e)
											{
												// A JSONException or a failure to issue 3058 ends
												// the run here.
												finishWork();
											}

										}
										else
											finishWork();
									}
								});
							}
						});
					}
					catch (Exception e)
					{
						finishWork();
					}
				}
			});

		}
		else
		{
			// No stored cards: continues on the same thread without connecting, so later steps
			// must connect on their own.
			checkTimeWindow();
		}
	}

	/**
	 * Takes the stamp-coupon path only when the flag under the todayStr-prefixed key is true and
	 * the minute is above 40; the hour is read but used only for logging.
	 */
	public synchronized void checkTimeWindow()
	{
		SimpleDateFormat simpleFormat = null;
		simpleFormat = new SimpleDateFormat("", Locale.KOREA);
		String todayStr = simpleFormat.format(new Date());

		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);

		boolean state = CommonUtility.isPrefTrue(context, todayStr + TimeLineModel.decodeString(""));

		CLog.d(ChipData.decodeXorString("") + state);
		CLog.d(TimeLineModel.decodeString("") + hour);
		CLog.d(ChipData.decodeXorString("") + min);

		// Example: with the flag set, 10:41 goes to the stamp check and 10:40 goes to
		// checkAutoCharge; with the flag unset every minute goes to checkAutoCharge.
		if(state && min > 40)
		{
			// Reuses an earlier successful connect; otherwise connects first and ends the run if
			// that fails.
			if(success)
			{
				checkStampCoupon();
			}
			else
			{
				handler.post(new Runnable() {
					@Override
					public void run() {

						log(ConvertZalbenixRspModel.decodeLabel(""));

						ZalbenixAPIHelper.getInstance().connectSafely(context, 1003, new ZalbenixAPICallbackListener() {
							@Override
							public void onResponse(final int id, final int code, final String errorMsg, final String str) {

								log(TransUseHistoryModel.decodeXor(""));


								handler.post(new Runnable() {
									@Override
									public void run() {

										if(code == 0)
										{
											success = true;
											checkStampCoupon();
										}
										else
											finishWork();
									}
								});


							}
						});
					}
				});
			}
		}
		else
		{
			// The stamp check is skipped, but the auto-charge step always follows.
			checkAutoCharge();
		}
	}

	/**
	 * Requests 7246 and may post one of two step-count notices; checkAutoCharge always follows,
	 * after the response or directly if the request throws.
	 */
	public synchronized void checkStampCoupon()
	{
		try
		{
			ZalbenixAPIHelper.getInstance().requestWithTag(context, 7246, "", new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(int id, int code, String errorMsg, String str) {

					if(code == 0)
					{
						try
						{
							JSONObject json = new JSONObject(str);
							SimpleDateFormat simpleFormat = null;
							simpleFormat = new SimpleDateFormat("", Locale.KOREA);
							String todayStr = simpleFormat.format(new Date());

							String note = json.getString("");
							// The per-day notice counter (0, 1 or 2) under the todayStr prefix
							// keeps each threshold from firing more than once per prefix.
							int notiCount = CommonUtility.getPrefInt(getApplicationContext(), todayStr + "cashbeewalknoticount", 0);

							CLog.d(StampCouponStmpRvInfModel.decodeXorString("") + notiCount);

							CLog.d(GiftItem.decodeString(""));

							SqliteQuery sq = new SqliteQuery(getApplicationContext(), StampCouponStmpRvInfModel.decodeXorString(""));

							// The stored count keyed by todayStr is compared against the 5000 and
							// 10000 thresholds below.
							int count = sq.getStoredInt(todayStr);

							// Example: count 7000 with counter 0 sets the counter to 1; a later
							// run with count 12000 sets it to 2, so both notices can appear. A
							// first run that sees 12000 jumps straight to 2 and shows only the
							// second notice.
							if(notiCount == 0 && count >= 5000 && count < 10000)
							{
								// The counter is saved before the note and service_noti checks, so
								// a notice skipped for either reason is not retried for that
								// threshold.
								CommonUtility.savePrefInt(getApplicationContext(), todayStr + "cashbeewalknoticount", 1);

								if(note.equals(GiftItem.decodeString("")) == false)
								{

									CLog.d(StampCouponStmpRvInfModel.decodeXorString(""));

									// Notices appear only when service_noti is true; it defaults
									// to false when unset.
									if (CommonUtility.getPrefBoolean(getApplicationContext(), "service_noti", false))
									{
										Context ctx = getApplicationContext();
										String title = getApplicationContext().getResources().getString(R.string.cashbeewalkservice_dialog_title);
										String message = getApplicationContext().getResources().getString(R.string.cashbeewalkservice_dialog_text1);

										CommonUtility.showNotification(ctx, title, message, GiftItem.decodeString(""));
										CLog.d(StampCouponStmpRvInfModel.decodeXorString(""));
									}
									else
										CLog.d(GiftItem.decodeString(""));
								}
							}
							else if(notiCount < 2 && count >= 10000)
							{
								CommonUtility.savePrefInt(getApplicationContext(), todayStr + "cashbeewalknoticount", 2);

								if(note.equals(StampCouponStmpRvInfModel.decodeXorString("")) == false)
								{
									if (CommonUtility.getPrefBoolean(getApplicationContext(), "service_noti", false))
									{

										Context ctx = getApplicationContext();
										String title = getApplicationContext().getResources().getString(R.string.cashbeewalkservice_dialog_title);
										String message = getApplicationContext().getResources().getString(R.string.cashbeewalkservice_dialog_text2);

										CommonUtility.showNotification(ctx, title, message, GiftItem.decodeString(""));
										CLog.d(StampCouponStmpRvInfModel.decodeXorString(""));
									}
									else
										CLog.d(GiftItem.decodeString(""));
								}
							}


						}
						catch(Exception e)
						{

						}
					}

					// Reached for every response code and even after a parse error, since the
					// catch above is empty.
					handler.post(new Runnable() {
						@Override
						public void run() {

							checkAutoCharge();
						}
					});


				}
			});
		}
		catch(Exception e)
		{
			// A synchronous failure to issue 7246 still continues to checkAutoCharge.
			checkAutoCharge();
		}
	}
	/**
	 * When auto charge is enabled, charges once the balance is below the stored minimum;
	 * otherwise, or when disabled, goes on to checkFillDate. A failed connect ends the run.
	 */
	public synchronized void checkAutoCharge()
	{

		log(ChipData.decodeXorString(""));

		if(CommonUtility.isPrefTrue(context, "pref_auto_charge_use_state"))
		{
			/* 자동 충전 사용 여부 */
			log(TimeLineModel.decodeString(""));
			if(success) {

				log(ChipData.decodeXorString(""));

				// saveWidgetBalance supplies the current balance, which is also kept in the
				// balance field for finishWork.
				balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance();

				int minAmt = CommonUtility.getPrefInt(context, "pref_auto_charge_min_amt", 0);

				// Example: minimum 10000 and balance 8000 triggers a charge; balance 12000 does
				// not. A negative balance never charges, and with the default minimum of 0 no
				// balance can qualify.
				if(balance < minAmt && balance >= 0) /* 최소 금액 미만일시 자동 충전 */
				{
					requestAutoCharge();
				}
				else
				{
					checkFillDate();
				}
			} else {


				handler.post(new Runnable() {
					@Override
					public void run() {

						log(GiftItem.decodeString(""));

						// Same connect-then-continue pattern as the other steps; the balance check
						// is repeated after the connect succeeds.
						ZalbenixAPIHelper.getInstance().connectSafely(context, 1003, new ZalbenixAPICallbackListener() {
							@Override
							public void onResponse(final int id, final int code, final String errorMsg, final String str) {

								log(RefundableAmountModel.decodeXorString("") + id + OcbPointModel.unmaskString("") + code + RefundableAmountModel.decodeXorString("") + errorMsg + OcbPointModel.unmaskString("") + str);


								if(code == 0)
								{
									success = true;
									handler.post(new Runnable() {
										@Override
										public void run() {



											balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance();

											int minAmt = CommonUtility.getPrefInt(context, "pref_auto_charge_min_amt", 0);

											if(balance < minAmt && balance >= 0) /* 최소 금액 미만일시 자동 충전 */
											{
												requestAutoCharge();
											}
											else
											{
												checkFillDate();
											}



										}
									});
								}
								else
								{

									finishWork();
								}

							}
						});
					}
				});


			}
		}
		else
		{
			/* 사용안함 */
			checkFillDate();
		}
	}

	/**
	 * Sends charge request 3037 built from the stored auto-charge settings, posts a notice on
	 * success and clears the settings on certain error codes; every path continues to
	 * checkFillDate.
	 */
	public synchronized void requestAutoCharge()
	{
		CLog.d(TimeLineModel.decodeString(""));

		try
		{
			String mchtNo = CommonUtility.getPrefString(context, "pref_auto_charge_mcht_no");
			String stcoKeyVl = CommonUtility.getPrefString(context, "pref_auto_charge_stco_key_vl");
			String stcoNm = CommonUtility.getPrefString(context, "pref_auto_charge_stco_nm");
			// Amounts default to 0 when unset, so an incomplete setup still sends a request, with
			// zero values.
			int amt = CommonUtility.getPrefInt(context, "pref_auto_charge_amt", 0);
			int feeAmt = CommonUtility.getPrefInt(context, "pref_auto_charge_fee_amt", 0);
			int totalAmt = CommonUtility.getPrefInt(context, "pref_auto_charge_total_amt", 0);
			String mobSttMeanCd = CommonUtility.getPrefString(context, "pref_auto_charge_mob_stt_mean_cd");

			JSONObject json = new JSONObject();
			json.put("", String.valueOf(amt));
			json.put("", String.valueOf(feeAmt));
			json.put("", String.valueOf(totalAmt));
			json.put("", Common.MOB_CHARG_TR_KND_CD.code01);
			json.put("", mobSttMeanCd);
			json.put("", mchtNo);
			json.put("stcoKeyVl", stcoKeyVl);
			json.put("stcoNm", stcoNm);
			json.put("", "");
			json.put("", "");
			json.put("", "");

			log(ChipData.decodeXorString(""));


			// The response is handled on the main thread; the amount shown in the success notice
			// is the stored amt captured above.
			ZalbenixAPIHelper.getInstance().requestWithTag(context, 3037, json.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(final int id, final int code, final String errorMsg, final String str) {

					handler.post(new Runnable() {
						@Override
						public void run() {



							log(NetworkException.decodeXorString("") + id + LogData.decodeString("") + code + NetworkException.decodeXorString("") + errorMsg + LogData.decodeString("") + str);


							if(code == 0)
							{
								// The success notice is shown only when service_noti is true;
								// nothing is shown on failure.
								if (CommonUtility.getPrefBoolean(context, "service_noti", false))
								{

									String title = context.getResources().getString(R.string.cb_push_auto_charge_title);
									String message = context.getString(R.string.cb_popup_autocharge_complete, CommonUtility.formatAmountPlain(String.valueOf(amt)));
									CommonUtility.showNotification(context, title, message, "");

								}

							}
							else
							{
								try
								{
									// The failure body is parsed as JSON; a body that does not
									// parse leaves the settings as they are.
									JSONObject json = new JSONObject(str);
									String errCode = json.optString("code");

									// Only the listed error codes disable auto charge; any other
									// failure code keeps the settings so a later run charges
									// again.
									if(NetworkException.decodeXorString("").equals(errCode) || LogData.decodeString("").equals(errCode) ||
											NetworkException.decodeXorString("").equals(errCode) || LogData.decodeString("").equals(errCode) ||
											NetworkException.decodeXorString("").equals(errCode) || LogData.decodeString("").equals(errCode))
									{
										// Turns auto charge off and resets every stored setting,
										// so checkAutoCharge skips charging until it is set up
										// again.
										CommonUtility.savePrefBoolean(context, "pref_auto_charge_use_state", false);
										CommonUtility.savePrefString(context, "pref_auto_charge_mcht_no", "");
										CommonUtility.savePrefString(context, "pref_auto_charge_stco_key_vl", "");
										CommonUtility.savePrefString(context, "pref_auto_charge_stco_nm", "");
										CommonUtility.savePrefInt(context, "pref_auto_charge_min_amt", 0);
										CommonUtility.savePrefInt(context, "pref_auto_charge_amt", 0);
										CommonUtility.savePrefInt(context, "pref_auto_charge_fee_amt", 0);
										CommonUtility.savePrefInt(context, "pref_auto_charge_total_amt", 0);
										CommonUtility.savePrefString(context, "pref_auto_charge_mob_stt_mean_cd", "");
										CommonUtility.savePrefString(context, "pref_auto_charge_logo_image", "");
										// Static flag set in ZalbenixApplication after the
										// settings are cleared.
										ZalbenixApplication.autoChargeChanged = true;
									}
								}
								catch(JSONException e)
								{

								}
							}

							// Balance is re-read after the charge attempt so the next checks and
							// finishWork see the updated value.
							balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance();

							checkFillDate();
						}
					});


				}
			});
		}
		catch(Exception e)
		{
			// Failing to build or send 3037 skips the charge and keeps the chain moving.
			checkFillDate();
		}
	}

	/**
	 * When the flag read below is set and no fill date is saved for today, issues requestTypePost
	 * during an early-morning window if the balance is below 30000; all other paths go to
	 * checkChargeCash.
	 */
	public synchronized void checkFillDate()
	{
		log(TimeLineModel.decodeString(""));

		boolean state = CommonUtility.isPrefTrue(context, "");

		if(state)
		{
			log(ChipData.decodeXorString(""));
			Calendar calendar = Calendar.getInstance();

			int year = calendar.get(Calendar.YEAR);
			int month = (calendar.get(Calendar.MONTH) + 1);
			int day = calendar.get(Calendar.DAY_OF_MONTH);


			int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
			int nowMin = calendar.get(Calendar.MINUTE);
			int nowSec = calendar.get(Calendar.SECOND);

			// random.nextInt(1) always returns 0, so randHour is 1, and randMin ranges from 0 to
			// 58.
			Random random = new Random(System.currentTimeMillis());
			int randHour = random.nextInt(1) + 1;
			int randMin = random.nextInt(59);

			// Seconds since midnight; example: 02:30:00 gives 2*3600 + 30*60 + 0 = 9000.
			int nowTimeSec = (nowHour * 3600) + (nowMin * 60) + nowSec;
			// Earliest start in seconds, from 3600 (01:00) to 3600 + 58*60 = 7080 (01:58); a new
			// value is drawn on each run.
			int randTime = (randHour * 3600) + (randMin * 60);

			// Each part defaults to today's value, so when no fill date has been saved the
			// comparison below matches and this step is skipped.
			int saveYear = CommonUtility.getPrefInt(context, "savefillyear", year);
			int saveMonth = CommonUtility.getPrefInt(context, "savefillmonth", month);
			int saveDay = CommonUtility.getPrefInt(context, "savefillday", day);

			CommonUtility.isPrefTrue(context, "savefilltoday");

			log(TimeLineModel.decodeString("") + year + ChipData.decodeXorString("") + saveYear + TimeLineModel.decodeString("") + month + ChipData.decodeXorString("") + saveMonth + TimeLineModel.decodeString("") + day + ChipData.decodeXorString("") + saveDay);


			// A fill date already saved for today means the step is done for the day.
			if(year == saveYear && month == saveMonth && day == saveDay)
			{
				checkChargeCash();
			}
			else
			{
				log(TimeLineModel.decodeString("") + state + ChipData.decodeXorString("") + nowTimeSec + TimeLineModel.decodeString("") + randTime + ChipData.decodeXorString("") + nowTimeSec + TimeLineModel.decodeString("") + 14400);


				// Example: 9000 is at least the largest randTime of 7080 and no more than 14400
				// (04:00:00), so 02:30 always qualifies; 00:50 (3000) never does, and 05:00
				// (18000) is too late.
				if(state && nowTimeSec >= randTime && nowTimeSec <= 14400)
				{

					if(success) {
						balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance();

						// Below 30000 and not negative triggers requestTypePost; a negative
						// balance never does.
						if(balance < 30000 && balance >= 0) /* 체크 금액보다 작을때 */
						{
							requestTypePost();
						}
						else
						{
							// Above 30000 the day is recorded as done; a balance of exactly 30000
							// or a negative balance goes on without saving, so a later run that
							// day checks again.
							if(balance > 30000)
							{
										log(ChipData.decodeXorString(""));
										CommonUtility.savePrefInt(context, "savefillyear", year);
										CommonUtility.savePrefInt(context, "savefillmonth", month);
										CommonUtility.savePrefInt(context, "savefillday", day);
										CommonUtility.savePrefBoolean(context, "savefilltoday", true);
										CommonUtility.savePrefInt(context, "savewidgetbalance", balance);

									checkChargeCash();

									}
									else
									{
										checkChargeCash();
									}
							}
						} else {
						// Not connected yet: connects first, repeats the same balance rules in the
						// callback, and ends the run if the connect fails.
						handler.post(new Runnable() {
							@Override
							public void run() {


								log(ProviderBasePacket.xorDecode(""));

								ZalbenixAPIHelper.getInstance().connectSafely(context, 1003, new ZalbenixAPICallbackListener() {
									@Override
									public void onResponse(final int id, final int code, final String errorMsg, final String str) {

										log(TermRspModel.decodeXorString("") + str);
										if(code == 0)
										{
											success = true;
											handler.post(new Runnable() {
												@Override
												public void run() {

													balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance();

													if(balance < 30000 && balance >= 0) /* 체크 금액보다 작을때 */
													{
														requestTypePost();
													}
													else
													{
														if(balance > 30000)
														{

															CLog.d(LPointRspModel.decodeXorString(""));
															CommonUtility.savePrefInt(context, "savefillyear", year);
															CommonUtility.savePrefInt(context, "savefillmonth", month);
															CommonUtility.savePrefInt(context, "savefillday", day);
															CommonUtility.savePrefBoolean(context, "savefilltoday", true);
															CommonUtility.savePrefInt(context, "savewidgetbalance", balance);

															checkChargeCash();

														}
														else
														{
															checkChargeCash();
														}
													}

												}
											});
										}
										else
										{
											finishWork();
										}
									}
								});
							}
						});
					}
				}
				else
				{
					checkChargeCash();
				}
			}
		}
		else
		{
			checkChargeCash();
		}
	}

	/**
	 * Sends request 3024 from the stored type-post settings; on failure with one specific code it
	 * runs requests 4001, 3051 and 3022 in turn. Every path ends in checkChargeCash.
	 */
	public synchronized void requestTypePost()
	{
		handler.post(new Runnable() {
			@Override
			public void run() {

				try
				{


					// Uses the stored type-post merchant number with fixed values 0, an empty
					// string, MOB_STT_MEAN_CD.code01 and 20.
					JSONObject json = new JSONObject();
					json.put("", CommonUtility.getPrefString(context, "pref_type_post_mcht_no"));
					json.put("", 0);
					json.put("", "");
					json.put("", Common.MOB_STT_MEAN_CD.code01);
					json.put("", 20);

					log(Constants.decodeString(""));


					ZalbenixAPIHelper.getInstance().requestWithTag(context, 3024, json.toString(), new ZalbenixAPICallbackListener() {
						@Override
						public void onResponse(final int id, final int code, final String errorMsg, final String str) {

							handler.post(new Runnable() {
								@Override
								public void run() {

									log(ManageData.decodeString("") + id + MainTimeLineModel.xorDecode("") + code + ManageData.decodeString("") + errorMsg + MainTimeLineModel.xorDecode("") + str);


									// On success the day is recorded as done and the stored widget
									// balance is set to 30000 rather than re-read.
									if(code == 0)
									{

										Calendar calendar = Calendar.getInstance();

										int year = calendar.get(Calendar.YEAR);
										int month = (calendar.get(Calendar.MONTH) + 1);
										int day = calendar.get(Calendar.DAY_OF_MONTH);

										CommonUtility.savePrefInt(context, "savefillyear", year);
										CommonUtility.savePrefInt(context, "savefillmonth", month);
										CommonUtility.savePrefInt(context, "savefillday", day);
										CommonUtility.savePrefBoolean(context, "savefilltoday", true);
										CommonUtility.savePrefInt(context, "savewidgetbalance", 30000);

										checkChargeCash();
									}
									else
									{


										// On failure today's date is still saved, so checkFillDate
										// sees a match and does not retry later the same day;
										// savefilltoday is false here.
										Calendar calendar = Calendar.getInstance();

										int year = calendar.get(Calendar.YEAR);
										int month = (calendar.get(Calendar.MONTH) + 1);
										int day = calendar.get(Calendar.DAY_OF_MONTH);

										CommonUtility.savePrefInt(context, "savefillyear", year);
										CommonUtility.savePrefInt(context, "savefillmonth", month);
										CommonUtility.savePrefInt(context, "savefillday", day);
										CommonUtility.savePrefBoolean(context, "savefilltoday", false);

										try
										{
											JSONObject json = new JSONObject(str);
												String code2 = json.optString("code");
												json.optString("mode");
												String msg = json.optString("msg");

												// Only this one error code starts the follow-up
												// requests; any other code goes straight to
												// checkChargeCash.
												if(ManageData.decodeString("").equals(code2))
												{
													// The msg field is itself parsed as JSON; its two
													// values are kept for the 3051 request sent after
													// 4001 succeeds.
													JSONObject json2 = new JSONObject(msg);
													final String mchtNo = (json2.getString(MainTimeLineModel.xorDecode("")));
													final String stcoKeyVl = (json2.getString(ManageData.decodeString("")));


													try
													{
														// Request 4001 carries the stored type-post merchant
														// number and key, not the values taken from msg.
														JSONObject json3 = new JSONObject();
														json3.put("", "");
														json3.put("", CommonUtility.getPrefString(context, "pref_type_post_mcht_no"));
														json3.put("stcoKeyVl", CommonUtility.getPrefString(context, "pref_type_post_stco_key_vl"));

														log(MainTimeLineModel.xorDecode(""));

														ZalbenixAPIHelper.getInstance().requestWithTag(context, 4001, json3.toString(), new ZalbenixAPICallbackListener() {
															@Override
															public void onResponse(int id, int code, String errorMsg, String str) {

																log(MainIncompleteModelDetail.decodeXorString("") + str);

																// Only when 4001 returns code 0 are the type-post
																// preferences cleared and the follow-up requests
																// sent.
																if(code == 0)
																{
																	CommonUtility.savePrefString(context, "prefPayType", "");
																	CommonUtility.savePrefString(context, "pref_type_post_mcht_no", "");
																	CommonUtility.savePrefString(context, "pref_type_post_stco_key_vl", "");
																	CommonUtility.savePrefString(context, "pref_type_post_stco_nm", "");
																	CommonUtility.savePrefString(context, "", "");
																	CommonUtility.savePrefString(context, UserInfoData.decodeXorString(""), MainIncompleteModelDetail.decodeXorString(""));

																	try
																	{
																		JSONObject json5 = new JSONObject();
																		json5.put("", Common.MCHT_NUM.code01);
																		json5.put("", mchtNo);
																		json5.put("stcoKeyVl", stcoKeyVl);
																		json5.put("allDeleteYn", "");

																		log(UserInfoData.decodeXorString(""));

																		// The 3051 response code is not examined; 3022 is
																		// sent after it either way.
																		ZalbenixAPIHelper.getInstance().requestWithTag(context, 3051, json5.toString(), new ZalbenixAPICallbackListener() {
																			@Override
																			public void onResponse(int id, int code, String errorMsg, String str) {

																				log(com.mideren.zalbenix3.push.test.Result.decodeString("") + str);

																				try
																				{
																					JSONObject json6 = new JSONObject();
																					json6.put("", "");
																					json6.put("", "");

																					log(ServiceCenterModel.decodeXorString(""));

																					ZalbenixAPIHelper.getInstance().requestWithTag(context, 3022, json6.toString(), new ZalbenixAPICallbackListener() {
																						@Override
																						public void onResponse(int id, int code, String errorMsg, String str) {

																							log(ChargeAcknowledgmentRspModel.decodeString("") + str);

																							// The 3022 result is logged only, and
																							// checkChargeCash runs whatever it returned.
																							checkChargeCash();
																						}
																					});
																				}
																				catch(Exception e)
																				{
																					checkChargeCash();
																				}
																			}
																		});

																	}
																	catch(Exception e)
																	{
																		checkChargeCash();
																	}

																}
																else
																{
																	checkChargeCash();
																}

															}
														});
													}
													catch(Exception e)
													{
														checkChargeCash();
													}
												}
												else
												{
													checkChargeCash();
												}
										}
										catch(Exception e)
										{
											checkChargeCash();
										}

									}
								}
							});

						}
					});
				}
				catch(Exception e)
				{
					checkChargeCash();
				}
			}
		});
	}





	/**
	 * A nonzero check_charge_cash threshold leads to checkChargeNotice, connecting first when
	 * needed; a zero or unset threshold ends the run.
	 */
	public synchronized void checkChargeCash()
	{
		// The stored int is both the on/off switch here and the balance threshold in
		// checkChargeNotice.
		boolean state = CommonUtility.getPrefInt(context, "check_charge_cash", 0) != 0 ? true : false;

		CLog.d(TimeLineModel.decodeString("") + state);

		if(state)
		{
			if(success) {


				checkChargeNotice();
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {


						log(LPointRegRspModel.decodeXorString(""));

						ZalbenixAPIHelper.getInstance().connectSafely(context, 1003, new ZalbenixAPICallbackListener() {
							@Override
							public void onResponse(final int id, final int code, final String errorMsg, final String str) {

								log(EventMainPrmnInf.unscramble("") + str);

								// A failed connect ends the run without a low-balance check.
								if (code == 0) {

									success = true;

									handler.post(new Runnable() {
										@Override
										public void run() {

											checkChargeNotice();
										}
									});
								}
								else
									finishWork();


							}
						});
					}
				});
			}
		}
		else
			finishWork();

	}
	/**
	 * Last step of the chain: posts a low-balance notice when needed, and every path ends in
	 * finishWork.
	 */
	public synchronized void checkChargeNotice()
	{
		// Reads a fresh balance; finishWork stores this same value.
		balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance();

		CLog.d(ChipData.decodeXorString("") + balance);


		int checkCharge = CommonUtility.getPrefInt(context, "check_charge_cash", 0);

		CLog.d(TimeLineModel.decodeString("") + checkCharge);


		// Example: threshold 10000 and balance 5000 qualifies; balance 12000 or a negative balance
		// does not.
		if(balance < checkCharge && balance >= 0)
		{


			CLog.d(ChipData.decodeXorString("") + CommonUtility.getPrefInt(context, "chargenotilastamt", -1));


			// Skips the notice when the balance equals the last balance notified; the default -1
			// never equals a qualifying balance, so the first low balance always notifies.
			if(balance != CommonUtility.getPrefInt(context, "chargenotilastamt", -1)) /* 같은값 아닐때 */
			{
				Context ctx = context;
				String title = context.getResources().getString(R.string.cb_push_charge_title);
				String message = context.getResources().getString(R.string.cb_push_charge_contents);

				CommonUtility.showNotification(ctx, title, message, "");
				// Example: after a notice at 5000, a run that still sees 5000 stays silent, and
				// one that sees 4000 notifies again.
				CommonUtility.savePrefInt(context, "chargenotilastamt", balance);

				finishWork();
			}
			else
				finishWork();
		}
		else
			finishWork();
	}
	/**
	 * Prefixes every message with the same decoded tag before passing it to CLog.d.
	 */
	public void log(String str)
	{
		CLog.d(ChipData.decodeXorString("") +str);
	}
	

	/**
	 * Static and volatile so other threads see the latest value; set in loadCreditCards and
	 * cleared in finishWork.
	 */
	public static volatile boolean running = false;
	/**
	 * Ends a run: schedules the balance save and notification refresh on the main thread, then
	 * releases doWork.
	 */
	public synchronized void finishWork() {
		CLog.d(TimeLineModel.decodeString(""));

		// The posted work can run after doWork has returned, because the latch is counted down
		// without waiting for it.
		handler.post(new Runnable() {
			@Override
			public void run() {

				// Save balance and refresh the notification
				// Balance 0 will also be updated.
				if (balance >= 0) {
					// A negative balance means none was read during this run, so the stored value
					// is kept.
					CommonUtility.savePrefInt(context, "savewidgetbalance", balance);
				}

				NotificationService.getInstance().refresh(context);
			}
		});

		// Quit Task
		log(ChipData.decodeXorString(""));

		running = false;
		// Releases the await in doWork; a second call here or after onStopped has no further
		// effect on the latch.
		finished.countDown();
	}

	/**
	 * Called when WorkManager stops the worker; releasing the latch stops doWork from blocking its
	 * thread indefinitely.
	 */
	@Override
	public void onStopped() {
		finished.countDown();
	}
}
