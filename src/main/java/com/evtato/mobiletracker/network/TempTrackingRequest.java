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

    // The oldest rows of the temporary table, read in _id order, that this request carries.
    private final int sentRows;

    public TempTrackingRequest(Context context,  List<Tracking> send) {
        super(context,  send);
        sentRows = send.size();
        // A 30-second timeout with zero retries gives one attempt per request.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        LOG.i(TAG, "call TempTrackingRequest retryPolicy");

    }

    /**
     * On a 200, only the rows this request carried are deleted from the temporary table, before the
     * base class parses the response; rows saved meanwhile stay. Otherwise all rows stay for the next send.
     */
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        LOG.i(TAG, "response status code:" + response.statusCode);
        SQLiteHelper sqLiteHelper = new SQLiteHelper(getContext());
        if (response.statusCode == 200) {
            LOG.i(TAG, "성공적으로 temp 추적데이터를 전송하였습니다.");
            // 이 요청이 보낸 temporary 이력 데이터만 삭제.
            sqLiteHelper.clearTemporary(sentRows);
            LOG.i(TAG, "temp 추적데이터 삭제");
        }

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
