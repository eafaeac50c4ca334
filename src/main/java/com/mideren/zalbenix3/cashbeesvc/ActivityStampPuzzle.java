/*
 * Shows the puzzle for one stamp. onCreate sends the stamp's extras, including the "trDtti" date,
 * to API code 7022 and shows that date at once. onResponse fills a StampPuzzleModel from the reply
 * and copies its title and status into the views.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.os.Bundle;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.StampPuzzleModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 스탬프 퍼즐: StampAdapter 에서 고른 스탬프(적립 ID, 적립 일시)의 퍼즐 정보를 받아 보인다
 */
public class ActivityStampPuzzle extends BaseActivity implements ZalbenixAPICallbackListener {
    private static final String TAG = "ActivityStampPuzzle";

    /**
     * One model, reused for the single reply; any field missing from the reply becomes an empty
     * string through optString.
     */
    private final StampPuzzleModel stampPuzzleModel = new StampPuzzleModel();
    private TextView titleText;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_stamp_puzzle);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_stamp_puzzle_title);
        setBackgroundColorRes(R.color.color_F7F7F7);

        titleText = (TextView) findViewById(R.id.tvPuzzleTitle);
        statusText = (TextView) findViewById(R.id.tvPuzzleStatus);
        // The same date string is shown and sent. If the extra is missing, nothing is shown and
        // "trDtti" is left out of the body, because JSONObject.put with a null value removes the
        // key.
        String rvDate = getIntent().getStringExtra("trDtti");
        ((TextView) findViewById(R.id.tvPuzzleDate)).setText(rvDate);

        try {
            JSONObject body = new JSONObject();
            body.put("", getIntent().getStringExtra(""));
            body.put("trDtti", rvDate);
            showProgress();
            apiManager.requestWithTag(this, 7022, body.toString(), this);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(final int requestCode, final int result, String message, final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // A non-zero result shows the server's "msg" and leaves the model unfilled.
                    if (result != 0) {
                        showMessage(jsonObj.getString("msg"), true);
                        return;
                    }
                    stampPuzzleModel.setCouponIssueNo(jsonObj.optString("cponIsueNo"));
                    stampPuzzleModel.setEventId(jsonObj.optString("evntId"));
                    stampPuzzleModel.setPuzzleTitle(jsonObj.optString(""));
                    stampPuzzleModel.setPuzzleDescription(jsonObj.optString(""));
                    stampPuzzleModel.setPuzzleStatus(jsonObj.optString(""));
                } catch (JSONException e) {
                }
                // This also runs when the reply is not valid JSON, so the views then show whatever
                // the model already held.
                titleText.setText(stampPuzzleModel.getPuzzleTitle());
                statusText.setText(stampPuzzleModel.getPuzzleStatus());
            }
        });
    }
}
