/*
 * Builds and sends one Volley POST that carries a batch of trackings to the send endpoint as JSON.
 * On failure it keeps the batch and reschedules a later send. getBody wraps the list in a
 * TrackingParcel under the app id and serializes it with Gson. On a non-200 response, or on any
 * network error, saveMissingTracking writes the whole list to SQLiteHelper. sendTrackingLater then
 * picks a restart interval from the error type and starts SavedTrackingSendService. The shared
 * Dummy listener only logs the outcome. All real handling happens in the parse hooks, which Volley
 * calls before delivering to listeners.
 */
package com.evtato.mobiletracker.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtato.mobiletracker.database.SQLiteHelper;
import com.evtato.mobiletracker.service.SavedTrackingSendService;
import com.evtato.mobiletracker.tracking.EnumAdapterFactory;
import com.evtato.mobiletracker.tracking.Tracking;
import com.evtato.mobiletracker.tracking.TrackingParcel;
import com.evtato.mobiletracker.util.AppUtil;
import com.evtato.mobiletracker.util.Logger;
import com.evtato.mobiletracker.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackingRequest extends StringRequest {

	private static final String TAG = "TrackingRequest";
	private static final Logger LOG = Logger.getInstance();

	/**
	 * One stateless instance is shared by every request as both its success and its error
	 * listener, so the callbacks can only log.
	 */
	private static final Dummy sDummy = new Dummy();

	private Context mContext;
	private SQLiteHelper mDatabase;
	private Gson mGson;

	private String appId;
	private List<Tracking> trackingList;

	public TrackingRequest(Context context, List<Tracking> trackingList) {
		super(Method.POST, URLs.getURL(URLs.Method.SEND), sDummy, sDummy);
		// 30초 타임아웃, 재시도 없음.
		setRetryPolicy(
				new DefaultRetryPolicy(30000, 0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		LOG.i(TAG, "call TrackingRequest retryPolicy");
		mContext = context;
		// Each request opens its own helper, which the failure path uses to store the batch.
		mDatabase = new SQLiteHelper(context);
		appId = AppUtil.getTrackingAppId(context);
		this.trackingList = trackingList;
		
		GsonBuilder builder = new GsonBuilder();
		// The enum adapter factory changes how enum fields of the parcel are serialized, so every
		// request needs a Gson built this way.
		builder.registerTypeAdapterFactory(new EnumAdapterFactory());
		mGson = builder.create();
	
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		TrackingSender.LOG.v(TrackingSender.TAG,"parseNetworkResponse");
		LOG.i(TAG, "response status code:" + response.statusCode);
		// A non-200 status is treated like a failure: the batch is stored and a service start is
		// scheduled, but the response is still parsed and delivered.
		if(response.statusCode!= 200) {
			LOG.v(TrackingSender.TAG,"http status code is not 200." );
			// Passing null reaches the final else in sendTrackingLater, which sets the hour-long
			// interval.
			saveMissingTracking(null);
		}
		
		LOG.i(TAG, "서비스 시작 25초로 재지정.");
		// This runs on every parsed response, including after the non-200 path above, so it
		// replaces the interval that path set. Per the logs the value is in milliseconds: 25
		// seconds.
		SavedTrackingSendService.setPriority(25*1000);
		return super.parseNetworkResponse(response);
	}

	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		TrackingSender.LOG.e(TrackingSender.TAG, "parseNetworkError.");
		LOG.e(TAG, "parse Network Error");
		// Volley calls this for every failed attempt. With zero retries that means once per
		// request, so the batch is stored exactly once.
		saveMissingTracking(volleyError);

		return super.parseNetworkError(volleyError);
	}

	protected void saveMissingTracking(VolleyError volleyError) {
		LOG.v(TrackingSender.TAG, " Tracking will be put to database.");
		// The full list is stored, not a subset, because the server gave no per-item result.
		mDatabase.putTrackingToDatabase(trackingList);
		sendTrackingLater(volleyError);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new map is built on each call, so these two headers are the only ones sent.
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent",
				StringUtil.nullToEmpty(System.getProperty("http.agent")));
		headers.put("Accept", "application/json; charset=UTF-8");

		return headers;
	}
	
	/*
	 * json 형태
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		final TrackingParcel parcel = new TrackingParcel(appId);
		for(Tracking tracking : trackingList) {
			parcel.addTracking(tracking);
		}
		// The parcel holds appId plus every tracking in list order; an empty list still produces a
		// parcel with no trackings.
		String json = mGson.toJson(parcel);
		
		TrackingSender.LOG.v(TrackingSender.TAG, "--Request Body:\n" + json);
		// The platform default charset is used, which on Android is UTF-8 and matches the declared
		// content type.
		return json.getBytes();
		
	}

	public Context getContext() {
		return mContext;
	}

	protected void sendTrackingLater(VolleyError volleyError) {
		// Interval by error type, in milliseconds: NetworkError gives 60,000 (1 min), ServerError
		// 3,600,000 (1 h) and TimeoutError 900,000 (15 min). A null error or any other type gives
		// 3,600,000.
		if (volleyError instanceof NetworkError) {
			LOG.i(TAG, "서비스 시작 1분으로 재지정.");
			SavedTrackingSendService.setPriority(60 * 1000);
		}

		else if (volleyError instanceof ServerError) {
			LOG.i(TAG, "서비스 시작 1시간으로 재지정.");
			SavedTrackingSendService.setPriority(60 * 60 * 1000);
		}

		else if (volleyError instanceof TimeoutError) {
			LOG.i(TAG, "서비스 시작 15분으로 재지정.");
			SavedTrackingSendService.setPriority(15 * 60 * 1000);
		}

		else {
			LOG.i(TAG, "서비스 시작 1시간으로 재지정.");
			SavedTrackingSendService.setPriority(60 * 60 * 1000);
		}
		LOG.i(TAG, "전송에 실패했습니다. 다시 서비스를 호출합니다.");
		// The service is started after the interval is set, so it sees the new value.
		SavedTrackingSendService.startService(mContext);

	}
	
	@Override
    public String getBodyContentType() {
    	return "application/json; charset=UTF-8";

    }

	static class Dummy implements Response.Listener<String>, Response.ErrorListener {

		@Override
		public void onResponse(String response) {
			/*
			 * 필요 시만 구현.
			 */
			LOG.v(TAG, "Transferred successfully.");
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			LOG.e(TAG, "Transfer failed. " + getMessageFromError(error));
		}

		private String getMessageFromError(VolleyError aError) {
			String message = null;

			// A status code, when present, takes precedence over the error's type, so a
			// ServerError that has a response logs its code instead of the server message.
			if (aError.networkResponse != null) {
				message = "error code: " + aError.networkResponse.statusCode;
			}

			else if (aError instanceof NetworkError) {
				message = "네트워크에 연결할 수 없었습니다.";
			}

			else if (aError instanceof ServerError) {
				message = "서버에서 오류가 발생했습니다.";
			}

			else if (aError instanceof TimeoutError) {
				message = "연결시간이 초과되었습니다.";
			}

			else if (aError instanceof ParseError) {
				message = "데이터 구문분석 중 오류가 발생했습니다.";
			}

			else if (aError instanceof AuthFailureError) {
				message = "클라이언트 인증이 실패했습니다.";
			}

			else {
				message = "예기치 않은 오류가 발생했습니다.";
			}
			return message;
		}
	}

}
