/*
 * Sends a new-user record, the advertising id and a card number, as a JSON POST on the network
 * package's shared request queue. When the preferences hold no advertising id, the id is fetched
 * through AdvertisingIDUtil and the request goes out from its callback; otherwise the stored id is
 * used at once. The reply is only read for a code field, which is logged.
 */
package com.evtato.mobiletracker.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evtato.mobiletracker.util.AdvertisingIDUtil;
import com.evtato.mobiletracker.util.Logger;
import com.evtato.mobiletracker.util.PrefUtil;
import com.evtato.mobiletracker.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZalbenixNewUser {
	private static final Logger LOG = Logger.getInstance();
	private static final String TAG = "ZalbenixNewUser";

	private static ZalbenixNewUser instance;

	RequestQueue mQueue = null;

	private ZalbenixNewUser() {
    }
 
	/**
	 * Lazy singleton. Its only field is the queue, which every send sets to the shared one.
	 */
	public static ZalbenixNewUser getInstance() {
        // Created on first use; every later call returns the same instance.
        if(instance == null){
        	instance = new ZalbenixNewUser();
        }
        return instance;
 
    }

	public void send(Context context, String cardNo) {
		// Every call uses the network package's one request queue.
		mQueue = SendToCheckAmpSdkAvailable.getVolleyQueue(context);
		final PrefUtil mPrefs = new PrefUtil(context);
		// 저장된 ADID가 없으면 먼저 ADID를 받아온 뒤 전송한다.
		if(StringUtil.isNullOrEmpty(mPrefs.getAdvertisingId())) {
			// The request goes out only when the callback fires, so send returns before anything
			// is posted.
			new AdvertisingIDUtil(context).getId(new AdvertisingIDUtil.OnGetListener() {
				@Override
				public void onGetAdvertisingId(String mAdvertisingId, boolean isLimitAdTrackingEnabled) {
					request(mAdvertisingId, cardNo);
				}
			});
		}else {
			request(mPrefs.getAdvertisingId(), cardNo);
		}
	}

	private void request(String adid, String cardNo) {
		Map<String, String> params = new HashMap<>();
		params.put("adid", adid);
		params.put("card_no", cardNo);

		// The map becomes the JSON request body with keys adid and card_no.
		JSONObject jsonObject = new JSONObject(params);

		// No retry policy is set here, so Volley's default policy applies to this request.
		final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://tracker.example/new-user", jsonObject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// Only a reply that has a code field is read, and the code is only
							// logged.
							if(response != null && response.has("code")) {
								try {
									int code = response.getInt("code");
									LOG.d("code", "code="+code);

								} catch (Exception e) {
									LOG.e(TAG, e.getMessage());
								}
							}
						} catch (Exception e) {
							LOG.e(TAG, "익셉션 : " + e.getMessage());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LOG.e(TAG, error.getMessage());
					}
				});

		// Adding request to request queue
		mQueue.add(jsonObjReq);

	}
	
}
