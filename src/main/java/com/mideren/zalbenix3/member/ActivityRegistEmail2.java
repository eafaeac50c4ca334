/*
 * Collects an email address, checks its format as the user types, and submits it to the server
 * together with the user's stored card info string. Save sends the encrypted address with request
 * tag 7259. Callbacks to this activity are posted to the handler, and what 6026 runs
 * handleVerifyResult, which on result 0 rebuilds the card string and calls requestMemberSubmit
 * with tag 6014. Back and close skip verification and submit the rebuilt card string with literal
 * values. MemberSubmitCallback closes the screen with RESULT_OK only on success and otherwise
 * shows the server's "msg".
 */
package com.mideren.zalbenix3.member;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.TTCardInfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.AES256Cipher;
import com.mideren.zalbenix30.support.CLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 이메일 수신동의 Popup
 */
public class ActivityRegistEmail2  extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    /**
     * 기본 값
     */
    private static final String EMPTY_STRING = "";

    /**
     * 이메일 입력 EditText 객체
     */
    private EditText inputEmail = null;

    /**
     * 닫기 버튼 객체
     */
    private ImageView img_delete = null;

    /**
     * 이메일 수신동의 CheckBox
     */
    private CheckBox checkEmail = null;

    /**
     * 카드정보 문자열에서 파싱한 값
     */
    private String strEmailData = EMPTY_STRING;

    /**
     * 핸들러 메시지 처리
     */
    private Handler iiiIIiiI = new Handler(new Handler.Callback() {
        // The handler is created while the activity is constructed, so its messages run on that
        // thread's looper, and handleVerifyResult can touch views.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                // arg1 and obj carry the errorCode and resultData that onResponse copied in.
                case 6026 : {	// 이메일 인증 결과
                    String result = (String)msg.obj;
                    handleVerifyResult(msg.arg1, result);
                    break;
                }
            }
            // Returning false leaves the message unmarked, so Handler.handleMessage is also
            // called.
            return false;
        }
    });

    /**
     * 안드로이드 Back Button Event Handle 정의
     * 카드정보로 회원정보 등록을 요청한다.
     */
    @Override
    public void onBackPressed() {

        // 카드정보 파씽한다. 
        StringBuffer sb = null;
        // cardInfo must be non-null here, because this method has no catch around the split.
        String strTemp = ZalbenixApplication.userInfo.cardInfo;
        String[] strCardInfo = strTemp.split(ServiceCenterModel.decodeXorString(""));
		
        // 대상 항목의 값을 파싱한다. 
        int nStumbit = strCardInfo.length;	
        // The last matching entry wins, and its fifth field becomes strEmailData. An entry with
        // fewer than five fields throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nStumbit; i++) {
            if (strCardInfo[i].startsWith("")) {
                String[] strarrTemp = strCardInfo[i].split("");
                strEmailData = strarrTemp[4];
            }
        }
		
        // 카드정보문자 모두 만든다. 
        sb = new StringBuffer();	
        // A separator follows every entry, and the delete below trims only one character. With a
        // one-character separator s, entries A and B give AsBs, and the trim leaves AsB.
        for (int i = 0; i < strCardInfo.length; i++) {
            sb.append(strCardInfo[i]);
            sb.append(TTCardInfoData.decodeText(""));
        }
        sb.delete(sb.length()-1, sb.length());
		
        if (strEmailData.equals("")) {
            requestMemberSubmit(sb, "", "", "", "");
        } else {
            requestMemberSubmit(sb, "", "", "", "");
        }

    }

    /**
     * 이메일 인증을 요청한다
     */
    private void requestEmailVerification() {

        // 이메일주소를 암호화하여 전송한다. 
        showProgress();
        // The progress indicator is shown before the request and is hidden in the callback path.
        JSONObject jObject = new JSONObject();
        try {
            // Only the AES256Cipher-encrypted form of the address goes into the JSON body.
            jObject.put("", AES256Cipher.encrypt(inputEmail.getText().toString()));
            // Tag 7259 is sent with this activity as listener, so the reply arrives through
            // onResponse below.
            apiManager.requestWithTag(this, 7259, jObject.toString(), this);
        }
        catch (Exception e)
        {
            showMessage("", false);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		
        // 부모클래스함수 호출한다. 
        super.onCreate(savedInstanceState);
		
        // 애널리틱스를 기록한다. 
        CommonFAnalytics.logScreenView(ActivityRegistEmail2.this);

        // view-layer 정의한다. 
        setContentLayout(R.layout.activity_regist_email2);
		
        // 화면 설정값을 지정한다. 
        setHeaderType(1);
		
        // 화면 설정값을 지정한다. 
        setHeaderType(9);

        // 앱색상 설정
        setBackgroundColorRes(R.color.color_F7F7F7);
		
        // 타이틀바를 정의한다. 
        initTitleBar();
		
        // 앱 버전을 저장한다. 
        String version = CommonUtility.getAppVersionName(this);
        // Stores the current version name in preferences under the key returned by decodeText.
        CommonUtility.savePrefString(ActivityRegistEmail2.this, TTCardInfoData.decodeText(""), version);

		// 라인설정
        final TextView intv_line = (TextView) findViewById(R.id.tv_line);
        // The line starts gray, the same color used for invalid input.
        intv_line.setBackgroundColor(Color.rgb(0xe5, 0xe5, 0xe5));
		
        // 저장버튼초기화
        final TextView inbtn_save = (TextView) findViewById(R.id.tv_save);
        inbtn_save.setOnClickListener(this);

		// 이메일 수신동의 CheckBox 
        checkEmail = (CheckBox) findViewById(R.id.cb_email);

        // 이메일설정 EditText
        inputEmail = (EditText)findViewById(R.id.et_email);
        inputEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 이메일 유효성 검사를 실시한다.
                if (!Patterns.EMAIL_ADDRESS.matcher(s.toString().trim()).matches()) {
                    // 유효성검사 통과 아닐때
                    // 버튼을 disabled
                    inbtn_save.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
                    inbtn_save.setEnabled(false);
                    intv_line.setBackgroundColor(Color.rgb(0xe5, 0xe5, 0xe5));
                } else {
                    // 이메일 유효성검사 통과일때
                    // 버튼을 enabled
                    inbtn_save.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
                    inbtn_save.setEnabled(true);
                    intv_line.setBackgroundColor(Color.rgb(0xff, 0xcb, 0x00));
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) { }
        });
		
        // 닫기버튼
        img_delete = (ImageView) findViewById(R.id.iv_close);
        // Close goes through onBackPressed, so it submits the same way as Back.
        img_delete.setOnClickListener(this);
		
        // 이메일설정 EditText로 키보드포커스 이동
        inputEmail.requestFocus();

    }


    /**
     * 이메일 확인 결과를 처리한다.
     *
     * @param nResultCode 이메일 확인 결과 코드
     * @param strResultMessage 이메일 확인 메시지
     */
    private void handleVerifyResult(int nResultCode, String strResultMessage) {
		
        try {
			
            // Only code 0 continues to the submit step, and any other code shows the server
            // message.
            if(nResultCode == 0)  {
					
                // 카드정보 파싱한다. 
                StringBuffer sb = null;
                String strTemp = ZalbenixApplication.userInfo.cardInfo;
                String[] strCardInfo = strTemp.split(TTCardInfoData.decodeText(""));
                String checkboxvalue = null;
				
                // 대상 항목의 값을 파싱한다. 
                for (int i = 0; i < strCardInfo.length; i++) {
                    // 대상 항목을 찾는다. 
                    if (strCardInfo[i].startsWith("")) {
                        String[] strarrTemp = strCardInfo[i].split("");
						
                        // When consent is checked, the matched entry loses its last character and
                        // gains a literal suffix before the rejoin. An empty entry makes substring
                        // throw, and the outer catch handles that.
                        if(checkEmail.isChecked()) {
                            strEmailData = strarrTemp[4];

                            strCardInfo[i] = new StringBuilder().insert(0, strCardInfo[i].substring(0, strCardInfo[i].length() - 1)).append("").toString();
                        } else {
                            strEmailData = strarrTemp[4];
                        }
                    }
                }
				
                // The join and the final trim follow the same one-character-separator rule as in
                // onBackPressed.
                sb = new StringBuffer();
                for (int i = 0; i < strCardInfo.length; i++) {

                    // 모든 카드정보를 구분자로 잇는다. 
                    sb.append(strCardInfo[i]);
                    sb.append(ServiceCenterModel.decodeXorString(""));
                }
                sb.delete(sb.length()-1, sb.length());

                // 이메일 수신동의 CheckBox에 따라 값을 설정한다. 
                if(checkEmail.isChecked() != true) {
                    checkboxvalue = "";
                } else {
                    checkboxvalue = "";
                }

                // 사용자 정보를 서버로 submit 한다.
                requestMemberSubmit(sb
                        , strEmailData
                        , checkboxvalue
                        , strEmailData
                        , strEmailData);
            } else {
                // A body that is not JSON, or that has no "msg", throws an exception, and the
                // catch below handles it.
                JSONObject json = new JSONObject(strResultMessage);
                showMessage(json.getString("msg"), false);
            }
        } catch (Exception e) {
            // Every failure here, including index errors from parsing, falls back to a generic
            // message.
            showMessage("", false);
        }
    }

    @Override
    public void onClick(View v) {
        // Save verifies the email first, while close skips verification entirely.
        if (v.getId() == R.id.tv_save) {
            requestEmailVerification();
        } else if (v.getId() == R.id.iv_close) {
            onBackPressed();
        }
    }

    /**
     * Callback Method
     */
    @Override
    public void onResponse(int what, int errorCode, String serverCode, String resultData) {
        // This may run off the main thread, so the values go into a Message for the handler.
        // serverCode is dropped.
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = errorCode;
        msg.obj = resultData;
        iiiIIiiI.sendMessage(msg);
    }

    /**
     * api를 호출한다. 
     * 
     * @param cardlist 카드정보
     * @param Representativecardno 대표카드 값
     * @param hmfdtmrcvgrbnwtlistrcvyn 수신동의 값
     * @param gmndinfoprvdgiagreyn 동의 값
     * @param gmndopntrrcvgrbnwtlistrcvyn 동의 값
     */
    private void requestMemberSubmit(final StringBuffer cardlist,
                          final String Representativecardno,
                          final String hmfdtmrcvgrbnwtlistrcvyn,
                          String gmndinfoprvdgiagreyn,
                          String gmndopntrrcvgrbnwtlistrcvyn) {
        try {
            JSONObject jsonbody = new JSONObject();
			
            // The rebuilt card string is sent as one value, and the remaining fields take the
            // caller's arguments or literals.
            jsonbody.put("", cardlist.toString());
			
            jsonbody.put("", "");
			
            jsonbody.put("", "");
			
            jsonbody.put("", Representativecardno);
			
            jsonbody.put("", hmfdtmrcvgrbnwtlistrcvyn);
			
            jsonbody.put("", gmndinfoprvdgiagreyn);
			
            jsonbody.put("", gmndopntrrcvgrbnwtlistrcvyn);
			
            // The reply goes to a new MemberSubmitCallback instead of this activity, so it
            // bypasses the handler.
            apiManager.requestWithTag(this, 6014, jsonbody.toString(), new MemberSubmitCallback());
        } catch (Exception e) {
            // On failure the error is only logged, and the progress indicator is hidden so the
            // screen stays usable.
            CLog.d(new StringBuilder().insert(0, ServiceCenterModel.decodeXorString("")).append(e.getMessage()).toString());
            hideProgress();

        }
    }
		
    /**
     * 가입 Callback
     *
     */
    private class MemberSubmitCallback implements ZalbenixAPICallbackListener {

        @Override
        public void onResponse(int apiCode, int resultCode, String serverCode, String resultMessage) {

            // runOnUiThread runs immediately on the UI thread and otherwise posts there, so the
            // view and finish calls below are on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run () {
                    hideProgress();
                    if(resultCode == 0) {
                        setResult(Activity.RESULT_OK);
                        // Finishing here is the only place this screen closes itself, because
                        // onBackPressed never calls the superclass method.
                        finish();
                        // Passing zero for both animations removes the closing transition.
                        overridePendingTransition(0, 0);
                    } else {
                        try {
                            // A body that is not JSON only prints a stack trace, and the user sees
                            // no message.
                            JSONObject json = new JSONObject(resultMessage);
                            showMessage(json.getString("msg"), false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
