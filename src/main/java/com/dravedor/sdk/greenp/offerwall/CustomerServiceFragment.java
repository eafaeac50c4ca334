/*
 * onCreateView inflates the form and routes both buttons to onClick. On send, onClick checks that
 * the question is filled, builds InquiryParams from the stored ids and the form fields, shows the
 * progress overlay and posts the request through ApiRequestTask. The reply is read as a
 * StatusResult on the main thread. Success shows a message and finishes the activity; any other
 * status shows the server's message.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONObject;

/**
 * The inquiry form: name, e-mail, mobile and the question are sent to customer service, and the
 * screen closes once the server has taken them.
 */
public class CustomerServiceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Endpoint name passed to ApiRequestTask.
     */
    public static final String INQUIRY = "inquiry";
    public EditText nameView;
    public EditText emailView;
    public EditText mobileView;
    public EditText contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gr_v3_fragment_cs, container, false);
        nameView = view.findViewById(R.id.name);
        emailView = view.findViewById(R.id.email);
        mobileView = view.findViewById(R.id.mobile);
        contentView = view.findViewById(R.id.content);
        view.findViewById(R.id.send).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            getActivity().finish();
            return;
        }
        // The cast requires the host to be a BaseOfferwallActivity, whose navigator shows the
        // messages.
        final BaseOfferwallActivity activity = (BaseOfferwallActivity) getActivity();
        // Only the question is required; name, e-mail and mobile may be sent as empty strings.
        if (TextUtils.isEmpty(contentView.getText())) {
            activity.navigator.showMessage(getString(R.string.adbc_gr_cs_empty_content));
            return;
        }
        InquiryParams params = new InquiryParams();
        params.setDeviceId(AppUtils.getDeviceId(activity));
        params.setAdvid(AppUtils.adid);
        params.setIdfa("");
        params.setAppCode(AppUtils.appCode);
        params.setUserId(AppUtils.userId);
        params.setName(nameView.getText().toString());
        params.setEmail(emailView.getText().toString());
        params.setMobile(mobileView.getText().toString());
        params.setContent(contentView.getText().toString());
        // The overlay is hidden on every path: in the reply callback, and in the outer catch if
        // the request could not be built.
        showProgress();
        try {
            final JsonMapper mapper = new JsonMapper();
            new ApiRequestTask(INQUIRY, mapper.toJson(params), new ApiRequestTask.ApiCallback2() {
                @Override
                public void onResponse(String output) {
                    hideProgress();
                    try {
                        // An empty reply, which ApiRequestTask gives on failure, makes new
                        // JSONObject throw, so control lands in the catch below.
                        StatusResult result = mapper.fromJson(new JSONObject(output), StatusResult.class);
                        // Both "0" and "S" count as success.
                        if (TextUtils.equals("0", result.getStatus()) || TextUtils.equals("S", result.getStatus())) {
                            activity.navigator.showMessage(getString(R.string.adbc_gr_cs_sent));
                            // finish runs on the captured activity, not through the fragment.
                            activity.finish();
                        } else {
                            activity.navigator.showMessage(result.getMsg());
                        }
                    } catch (Exception e) {
                        activity.navigator.showMessage(e.getMessage());
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            hideProgress();
            activity.navigator.showMessage(e.getMessage());
        }
    }
}
