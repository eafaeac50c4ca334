/*
 * Collects an ID and a numeric password, validates both locally, then sends them with the card
 * number to the server through ZalbenixAPIHelper. onClick drives the flow: OK shows progress,
 * validateInput sets inputValid, and valid input leads to requestFindIdPw, whose result comes back
 * through onResponse. onResponse switches to the UI thread. On success it clears the user's
 * safetyServiceState and calls LostCardOkListener; on failure it shows a CommonDialog chosen by
 * the server's code field. failCount counts one kind of failure and blocks further requests once
 * it reaches 5, and the back key does not close this dialog.
 */
package com.mideren.zalbenix3.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.FranchiseeInfoModel;
import com.mideren.zalbenix3.model.GiftFailNotiRspModel;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *
 * 레이아웃 파일: 
 * 
 * 		dialog_lost.xml
 * </pre>
 */
public class DialogLost extends Dialog implements android.view.View.OnClickListener, ZalbenixAPICallbackListener {
	
    private static final String TAG = "DialogLost";

    private TextView findIdPwText;
    private TextView cancelText;
    private TextView okText;
    private TextView contentText;
    private EditText passwordInput;
    private EditText idInput;


    /**
     * Written only by validateInput and read right after it in onClick; reset to false at the
     * start of each validation.
     */
    private boolean inputValid = false;

    private LostCardOkListener okListener;
    private LostCardCancelListener cancelListener;
    private LostCardFindListener findListener;

    /**
     * Fetched from the singleton each time a request is built.
     */
    private ZalbenixAPIHelper apiHelper;
    private String cardNumber;
    /**
     * The constructor casts its context to ActivityZalbenix, whose showProgress, hideProgress and
     * string resources this dialog uses.
     */
    private ActivityZalbenix activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams ly = new WindowManager.LayoutParams();
        ly.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        ly.dimAmount = 0.8f;
        getWindow().setAttributes(ly);
        setContentView(R.layout.dialog_lost);

        passwordInput = (EditText)findViewById(R.id.etInputPw);
        idInput = (EditText)findViewById(R.id.etInputId);
        contentText = (TextView)findViewById(R.id.tvContent);
        findIdPwText = (TextView)findViewById(R.id.tvFindIdPw);
        cancelText = (TextView)findViewById(R.id.tvCancel);
        okText = (TextView)findViewById(R.id.tvOk);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
        findIdPwText.setOnClickListener(this);
        
        // The find-ID/password label is underlined across its whole length.
        SpannableString content = new SpannableString(activity.getString(R.string.cb_find_id_password));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        findIdPwText.setText(content);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOk: // ok 버튼 클릭
                // After five counted failures, OK shows a notice and returns before any progress
                // or request, so the counter stops at 5.
                if(failCount == 5)  {
                	new CommonDialog(activity, activity.getString(R.string.cb_lost_notice_64), 
                			activity.getString(R.string.cb_common_ok), null, false, null, null).show();
                    return;
                }
                
                // Progress is shown before validation and hidden at once on invalid input; on
                // valid input it stays up until onResponse hides it.
                activity.showProgress();
                validateInput(idInput.getText().toString(),passwordInput.getText().toString());

                if (inputValid) {
                    requestFindIdPw(idInput.getText().toString(),passwordInput.getText().toString());
                }
                else {
                    activity.hideProgress();
                }
                break;
            // Cancel and find both dismiss this dialog first and then call their listener, which
            // must be non-null.
            case R.id.tvCancel: // cancel 버튼 클릭
                dismiss();
                cancelListener.onCancel();
                break;
            case R.id.tvFindIdPw:
                dismiss();
                findListener.onFind();

                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty ID, ID rejected by
     * isValidDigits, empty password, password shorter than 6, and password rejected by
     * isDigitsString. Example: a filled ID with password "12345" reaches the length check and
     * shows the length toast.
     */
    private void validateInput(String idText , String passwordText) {

        inputValid = false;

        if (idText.length() <= 0) {
            CommonUtility.showCustomToast(activity, activity.getResources().getString(R.string.cb_toast_common_mail_miss), Toast.LENGTH_SHORT);

        } else if (!CommonUtility.isValidDigits(idText)) {
            CommonUtility.showCustomToast(activity, activity.getResources().getString(R.string.cb_toast_common_mail_type_miss), Toast.LENGTH_SHORT);

        } else if (passwordText.length() <= 0) {
            CommonUtility.showCustomToast(activity, activity.getResources().getString(R.string.cb_toast_common_pw_miss), Toast.LENGTH_SHORT);

        } else if (passwordText.length() < 6) {
            CommonUtility.showCustomToast(activity, activity.getResources().getString(R.string.cb_toast_common_pw_lenth_miss), Toast.LENGTH_SHORT);

        } else if (!CommonUtility.isDigitsString(passwordText))
            CommonUtility.showCustomToast(activity, activity.getResources().getString(R.string.cb_toast_common_pw_type_miss), Toast.LENGTH_SHORT);
        else{
            inputValid = true;
        }
    }
    @Override
    public void onBackPressed() {
        // Swallows the back key so the dialog closes only through its buttons or a successful
        // response.
        return;
    }

    public interface LostCardOkListener {
        void onOk();

    };

    public interface LostCardCancelListener {
        void onCancel();

    };

    public interface LostCardFindListener {
        void onFind();

    };

    public DialogLost(Context context, String cardNumber, LostCardOkListener okListener, LostCardCancelListener cancelListener, LostCardFindListener findListener) {
       super(context, R.style.TransparentTheme3);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        this.findListener = findListener;
        this.activity = (ActivityZalbenix)context;
        this.cardNumber = cardNumber;

    }

    /**
     * Builds the JSON body from the constructor's card number and the two inputs, then sends it
     * with tag 5005 and this dialog as the callback; a JSONException leaves the request unsent.
     */
    private void requestFindIdPw(String value1, String value2) {
        apiHelper = ZalbenixAPIHelper.getInstance();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            jsonObject.put("", "");
            jsonObject.put("", "");
            jsonObject.put("", cardNumber);
            jsonObject.put("", "04");
            jsonObject.put("", value1);
            jsonObject.put("", value2);
            jsonObject.put("", "");
            jsonObject.put("", "");
            jsonObject.put("dpow", "");

                apiHelper.requestWithTag(activity, 5005, jsonObject.toString(), this);

        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(int reqTag, int resultCode, String logCode, String resultString) {

        // Views, dialogs and listeners are touched only inside runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (reqTag == 5002) {

                    activity.hideProgress();

                    JSONObject jsonObject = null;
                    // resultCode 0 is success: the user's safetyServiceState is cleared, the OK
                    // listener runs, then the dialog closes.
                    if (resultCode == 0) {
                    	
                    	ZalbenixApplication.userInfo.safetyServiceState = "";

                        okListener.onOk();
                        dismiss();

                    }
                    else {
                        try {
                            jsonObject = new JSONObject(resultString);

                            String msg = jsonObject.optString("msg");
                            String code = jsonObject.optString("code");
                            
                            // This code counts as a failure, and the message shows failures so far
                            // and tries remaining; the third one shows 3 and 2.
                            if (FranchiseeInfoModel.unscramble("").equals(code)) {
								failCount++;
								new CommonDialog(activity, 
										activity.getString(R.string.cb_lost_notice_65, failCount, 5-failCount), 
					        			activity.getString(R.string.cb_common_ok), null, false, null, null).show();
						   } else  
                            if (GiftFailNotiRspModel.unscramble("").equals(code)) {
                            	new CommonDialog(activity, msg, 
                 	        			activity.getString(R.string.cb_common_ok), null, false, null, null).show();
							}
							else {
								// Any other failure shows the server msg, or the generic failure
								// string when msg is empty; result text that does not parse as
								// JSON shows nothing.
								if(TextUtils.isEmpty(msg))
									msg = activity.getString(R.string.cb_common_fail);
								CommonDialog dialog = new CommonDialog(activity, msg, 
										activity.getString(R.string.cb_common_ok), 
										null, false, null, null);
								dialog.show();
							}

                        } catch (JSONException e) {
                        }

                    }
                }
            }
        });
    }

    /**
     * Incremented only in onResponse and checked against 5 in onClick; it lives as long as this
     * dialog instance.
     */
    int failCount = 0;
    /**
     * Posts a DialogGeneral to the UI thread; its right button dismisses it, and the left and
     * extra buttons do nothing.
     */
    private void showGeneralDialog(final int titleString, final int descString, final int firstButtonString, final int secondButtonString) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DialogGeneral(activity, titleString, descString, firstButtonString, secondButtonString, new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View view) {

                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {

                    }
                }).show();
            }
        });
    }

}
