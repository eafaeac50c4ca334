package com.evtato.mobiletracker.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evtato.mobiletracker.Properties;
import com.evtato.mobiletracker.database.SQLiteHelper;
import com.evtato.mobiletracker.service.SavedTrackingSendService;
import com.evtato.mobiletracker.tracking.Tracking;
import com.evtato.mobiletracker.util.Logger;

import java.util.List;

public class TempTrackingRequest extends TrackingRequest {
    private static final Logger LOG = Logger.getInstance();
    private static final String TAG = "TempTrackingRequest";

    public TempTrackingRequest(Context context,  List<Tracking> send) {
        super(context,  send);
        // A 30-second timeout with zero retries gives one attempt per request.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        LOG.i(TAG, "call TempTrackingRequest retryPolicy");

    }

    /**
     * The whole temporary table is cleared, not just the rows this request carried, before the
     * base class parses the response.
     */
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        LOG.i(TAG, "response status code:" + response.statusCode);
        SQLiteHelper sqLiteHelper = new SQLiteHelper(getContext());
        LOG.i(TAG, "성공적으로 temp 추적데이터를 전송하였습니다.");
        // temporary 이력 데이터 삭제.
        sqLiteHelper.clearTemporary();
        LOG.i(TAG, "temp 추적데이터 삭제");

        // 남아있는 추적데이터 전송 주기를 25초로 재지정
        LOG.i(TAG, "서비스 시작 25초로 재지정.");
        // Resets the resend interval to 25 seconds.
        SavedTrackingSendService.setPriority(Properties.MISSING_TRACKING_SEND_PRIORITY);

        return super.parseNetworkResponse(response);
    }

    protected VolleyError parseNetworkError(VolleyError volleyError) {
        LOG.i(TAG, "temp 추적데이터를 전송할 수 없었습니다.");
        super.sendTrackingLater(volleyError);
        return volleyError;
    }

    // 실패한 temp 추적데이터는 여기서 다시 저장하지 않는다.
    @Override
    protected void saveMissingTracking(VolleyError volleyError) {
    }

}
