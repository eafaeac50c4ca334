/*
 * Asks the server whether the SDK may run and records the answer as the terminated mark in
 * preferences, which Tracker.send reads. The app id and version name are posted as form parameters
 * on a shared Volley queue, and the JSON reply is parsed into CheckAmpSdkAvailablePOJO. A flag of
 * N sets the mark; Y clears it and, only if it had been set, resets the saved-tracking service
 * interval to one minute and starts the service again. Any other flag, error or parse failure
 * leaves the mark unchanged.
 */
package com.evtato.mobiletracker.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.evtato.mobiletracker.model.CheckAmpSdkAvailablePOJO;
import com.evtato.mobiletracker.service.SavedTrackingSendService;
import com.evtato.mobiletracker.util.Logger;
import com.evtato.mobiletracker.util.PrefUtil;

import java.util.HashMap;
import java.util.Map;

public class SendToCheckAmpSdkAvailable {
	private static final Logger LOG = Logger.getInstance();
	private final String TAG = "SendToCheckAmpSdkAvailable";
    private PrefUtil mPref;
	private static RequestQueue sVolleyQueue;

	/**
	 * Built once from the application context and kept in a static field; ZalbenixNewUser gets its
	 * queue from here as well.
	 */
	static synchronized RequestQueue getVolleyQueue(Context context) {
		if (sVolleyQueue == null) {
			sVolleyQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sVolleyQueue;
	}
	/**
     * App ID와 버전명을 서버로 전송하여 SDK 사용 가능 여부를 확인한다.
	 * @param app_id
	 * @param version_name
	 */
    public synchronized void sendParameter(final Context context, final String app_id, final String version_name){

		// Created on the first call for this instance; the response listener uses it later on
		// Volley's callback.
		if(mPref == null) {
			mPref = new PrefUtil(context);
		}
		RequestQueue volleyQueue = getVolleyQueue(context);

		LOG.i(TAG, "Send these to server (app_id: " + app_id + ", versionName: " + version_name + ")");

		StringRequest req = new StringRequest(Request.Method.POST,
				URLs.getURL(URLs.Method.CHECK_FLAG),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						LOG.i(TAG, response.toString());
						try{
							Gson gson = new Gson();
							CheckAmpSdkAvailablePOJO pojo = gson.fromJson(response, CheckAmpSdkAvailablePOJO.class);
							// A null reply object or null flag throws here or in the checks below
							// and ends in the catch, leaving the mark as it was.
							LOG.i(TAG, "this is result using pojo: " + pojo.getCheckFlag());
							String resultFlag = pojo.getCheckFlag();

							//We decide whether the sdk is usable or not by this flag

							if (resultFlag.equals("N")){
								mPref.setAmpSdkTerminateMark(true);
								LOG.i(TAG, "flag is true. SDK stops with some reasons.");
							} else if (resultFlag.equals("Y")) {
								final boolean bForStartService;
								// The old mark is read before it is cleared, so the service
								// restarts only on a change from terminated to running.
								bForStartService = mPref.isAmpSdkTerminated();
								mPref.setAmpSdkTerminateMark(false);

								//If it was false, still false. No needs for reboot.
								if(!bForStartService){
									LOG.i(TAG, "flag is false again. SDK is running without any issue.");
								} else {
									LOG.i(TAG, "flag turned to false. SDK needs to start running again.");
									LOG.i(TAG, "서비스 시작 1분으로 재지정.");
									// 60000 ms is one minute, the same value as
									// Properties.MINUTE_PRIORITY.
									SavedTrackingSendService.setPriority(60000);
									SavedTrackingSendService.startService(context);
								}
							} else {
								//There is no needs to start service.
								LOG.i(TAG, "flag is null. We won't do anything.");
							}
						} catch(Exception e) {
							LOG.e(TAG, "AMP SDK version check failed");
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LOG.e(TAG, "Error : " + error.getMessage());
					}

				}
		) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// These keys are sent as the form-encoded request body of the POST.
				HashMap<String,String> params = new HashMap<>();
				params.put("app_id", app_id);
				params.put("version_name", version_name);
				return params;
			};
		};

		// 20000 ms timeout, zero retries and backoff multiplier 1, so each check makes exactly one
		// attempt.
		req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
		volleyQueue.add(req);

	}

}
