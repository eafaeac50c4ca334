/*
 * Runs the settings screen where the user changes a six-digit password using the NFilter secure
 * keypad instead of the system keyboard. onCreate reuses the RSA modulus cached in
 * ZalbenixApplication, or requests it, and passes it to NFilter as the keypad's public key.
 * Touching one of the three fields opens the keypad, and onPasswordKeypadInput stores the
 * decrypted value, the encrypted value and a mask shown in that field. Filling a field to six
 * characters moves input to the next one, and updateRegistButton enables the register button only
 * when all three fields show six characters. Register validates the entries and opens an
 * authentication web view; a RESULT_OK return sends the encrypted passwords, and server replies
 * pass through onResponse and a Handler.
 */
package com.mideren.zalbenix3.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zalbenix.chipmanager.entity.TTCardInfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemNoRefundprogressStatus;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import org.json.JSONObject;

/**
 * 설정 - 비밀번호 설정 화면
 * */
public class ActivityPwdSettingMain extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ZalbenixAPICallbackListener{
    /**
     * The three row layouts are toggled with setSelected so only the row currently receiving
     * keypad input is highlighted.
     */
    private static final String TAG = "ActivityPwdSettingMain";
    private LinearLayout layoutPassword0 = null;
    private LinearLayout layoutPassword1 = null;
    private LinearLayout layoutPassword2 = null;

    private EditText etPassword0 = null; // 현재 비밀번호
    private EditText etPassword1 = null; // 신비밀번호
    private EditText etPassword2 = null; // 재입력

    private TextView btnRegist = null;

    /**
     * Tags given to the keypad with setFieldName; onPasswordKeypadInput compares the tag returned
     * by the keypad against these to decide which field the input belongs to.
     */
    private final String passwordField0 = "Password0";
    private final String passwordField1 = "Password1";
    private final String passwordField2 = "Password2";
    /**
     * Decrypted keypad values, used only for the local checks in onClick; they start empty so
     * those length checks work before any input arrives.
     */
    private String password0 = "";
    private String password1 = "";
    private String password2 = "";

    /**
     * Encrypted keypad values taken from NFilterTO.getEncData; requestPasswordChange sends
     * encPassword0 and encPassword1, and handleChangeResult saves encPassword0 on success.
     */
    private String encPassword0;
    private String encPassword1;
    private String encPassword2;

    /**
     * Created in initNFilter only once a public key is available.
     */
    private NFilter nFilter;
    private String publicKey;
    /**
     * Activity Result launchers have to be registered before the activity is started, so this one
     * is set up in onCreate.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFAnalytics.logScreenView(this);
        // The callback only acts on RESULT_OK from the authentication web view, and that is when
        // the change request is sent; any other result leaves the screen unchanged.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            requestPasswordChange();
                        }
                    }
                });
        /* 화면 초기화 */
        initViews();

        // The keypad is set up only when the "ownershipYN" preference is true, and it defaults to
        // true when unset. The modulus is cached in a static field, so an empty value means it has
        // not been fetched in this process yet.
        if (CommonUtility.getPrefBoolean(this, "ownershipYN", true)) {
            if (ZalbenixApplication.rsaModulus.equals("")) {
                requestModulus();
            } else {
                applyPublicKey();
            }
        }
    }

    /**
     * 모듈러스 요청
     */
    private void requestModulus() {
        // Shows the progress view and posts the request with this activity as the listener, so the
        // reply comes back through onResponse. A JSON error shows the generic failure dialog,
        // because an empty message maps to cb_common_fail.
        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OptpKeyDvCd", "01");        //  OTP키구분코드
            jsonObject.put("", TTCardInfoData.decodeText(""));

            apiManager.requestWithTag(this, 7004, jsonObject.toString(), this);

        } catch (Exception e) {
            // 오류 메시지 출력
            showErrorDialog("");
        }
    }


    /**
     * Reacts only to the register button. The checks run in a fixed order (current, new, then
     * confirmation), each first for empty and then for fewer than six characters, and the first
     * failure shows a toast and returns. For example, a current password of "12345" passes the
     * empty check and stops at the length check.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tvRegist) { //등록 버튼
            if (password0.length() <= 0) { // 현재 비밀번호 미입력
                CommonUtility.showCustomToast(this.getApplicationContext(),
                        getResources().getString(R.string.cb_toast_common_pw_miss), Toast.LENGTH_SHORT);
                return;
            } else if (password0.length() < 6) {
                CommonUtility.showCustomToast(this.getApplicationContext(),
                        getResources().getString(R.string.cb_toast_common_pw_lenth_miss), Toast.LENGTH_SHORT);
                return;
            } else if (password1.length() <= 0) { // 신비밀번호 미입력
                CommonUtility.showCustomToast(this.getApplicationContext(),
                        getResources().getString(R.string.cb_toast_common_pw_miss), Toast.LENGTH_SHORT);
                return;
            } else if (password1.length() < 6) {
                CommonUtility.showCustomToast(this.getApplicationContext(),
                        getResources().getString(R.string.cb_toast_common_pw_lenth_miss), Toast.LENGTH_SHORT);
                return;
            } else if (password2.length() <= 0) { // 신비밀번호 재입력 미입력
                CommonUtility.showCustomToast(this.getApplicationContext(),
                        getResources().getString(R.string.cb_toast_common_confirm_pw), Toast.LENGTH_SHORT);
                return;
            } else if (password2.length() < 6) {
                CommonUtility.showCustomToast(this.getApplicationContext(),
                        getResources().getString(R.string.cb_toast_common_pw_lenth_miss), Toast.LENGTH_SHORT);
                return;
            } else {
                // 같은 문자가 3자리 연속되는지 검사
                boolean isPasswordValid = true;
                // Each step compares a window of three neighbouring characters, and the bound
                // length-3 keeps index+2 inside the string. For "113334", index 2 sees
                // '3','3','3', so the password is rejected. Only the new password is checked this
                // way.
                for(int index=0 ; index <= password1.length() - 3 ; index++){
                    if(password1.substring(index, index+1).equals(password1.substring(index+1, index+2))
                            && password1.substring(index+1, index+2).equals(password1.substring(index+2, index+3))){
                        CommonUtility.showCustomToast(this,getString(R.string.cb_simple_charge_pwd_help),Toast.LENGTH_SHORT);
                        isPasswordValid = false;
                    }
                }

                if(!isPasswordValid){
                    return;
                }

                // The confirmation must match the new password exactly; otherwise a mismatch toast
                // is shown and nothing is sent.
                if(password1.equals(password2)) {
                    // The change is not sent yet. It goes out only after this authentication web
                    // view returns RESULT_OK to the launcher callback. Its URL joins
                    // Common.webUrl, a decoded path, the app's URL parameters and a decoded
                    // suffix.
                    Intent intent = new Intent(this, ActivitySettingAuthWebView.class);
                    String wvUrl = Common.webUrl + "" + ItemNoRefundprogressStatus.decodeText("");
                    wvUrl += Utility.getUrlParameter(this);
                    wvUrl += TTCardInfoData.decodeText("");
                    intent.putExtra("wvLoadUrl", wvUrl);
                    activityResultLauncher.launch(intent);
                } else {
                    CommonUtility.showCustomToast(this.getApplicationContext(),
                            getResources().getString(R.string.cb_toast_common_pw_same_miss), Toast.LENGTH_SHORT);
                }
            }

        }

    }

    /**
     * 보안 키패드 초기화
     */
    private void initNFilter() {
        // Configures the keypad with the current publicKey. Plain data is enabled because
        // onPasswordKeypadInput reads getPlainData for local validation. Any exception thrown
        // during setup is caught and ignored.
        try {
            nFilter = new NFilter(this);
            NFilterLOG.debug = false;
            nFilter.setPublicKey(publicKey);
            nFilter.setNoPadding(true);
            nFilter.setPlainDataEnable(true);
            nFilter.setParentViewClickable(true);
            nFilter.setBottomDoneButtonVisible(true);
            nFilter.setEmptyButtonRes(TTCardInfoData.decodeText(""));
        } catch (Exception e) {
        }
    }

    /**
     * 모듈러스 응답 처리
     * @param resultCode
     * @param data
     */
    private void handleModulusResponse(int resultCode, String data) {
        // resultCode 0 means success. The modulus is then stored in the static cache so later
        // visits skip the request, and it is applied to the keypad. A non-zero code shows the
        // server's "msg", and a parse error or missing key shows the generic failure text.
        hideProgress();
        try {
            JSONObject json = new JSONObject(data);
            if (resultCode == 0) { // 성공
                ZalbenixApplication.rsaModulus = json.getString("modulus");
                applyPublicKey();
            } else { // 오류 메시지 출력
                showErrorDialog(json.getString("msg"));
            }
        } catch (Exception e) {
            // 오류 메시지 출력
            showErrorDialog("");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible keypad and leaves the activity only when the keypad is
        // already hidden.
        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            nFilter.nFilterClose(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        // Sets up the layout, a white title bar and the title, then wires the three fields and the
        // register button.
        setContentLayout(R.layout.activity_pwd_setting_main);
        setHeaderType(1);
        setTitleBarColor(R.color.color_FFFFFF);
        setTitleText(R.string.cb_setting_pwd);

        // Prepares the loading view that showProgress and hideProgress use later.
        showProgress(this, "LODING", ""); //로딩 뷰 초기화

        etPassword0 = findViewById(R.id.etInputPassword0);
        // TYPE_NULL stops the system keyboard from opening, so text reaches the fields only as
        // masks written by onPasswordKeypadInput; touches go to onTouch, which opens the keypad.
        etPassword0.setInputType(InputType.TYPE_NULL);
        etPassword0.setOnTouchListener(this);
        etPassword1 = findViewById(R.id.etInputPassword1);
        etPassword1.setInputType(InputType.TYPE_NULL);
        etPassword1.setOnTouchListener(this);
        etPassword2 = findViewById(R.id.etInputPassword2);
        etPassword2.setInputType(InputType.TYPE_NULL);
        etPassword2.setOnTouchListener(this);

        layoutPassword0 = findViewById(R.id.llInputPassword0);
        layoutPassword1 = findViewById(R.id.llInputPassword1);
        layoutPassword2 = findViewById(R.id.llInputPassword2);

        // When the current password reaches six characters, input moves to the new-password field:
        // that field is cleared, the keypad is retargeted to passwordField1 and reopened, and the
        // rows are re-highlighted. The button state is re-evaluated on every change.
        etPassword0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 현재 비밀번호 입력 자리수가 6자 일때
                if(s.length() >= 6) {
                    etPassword1.requestFocus(); // 신비밀번호 먼저 포커스
                    // Clearing the field triggers its own watcher with length 0, which only
                    // refreshes the register button.
                    etPassword1.setText(""); // 신비밀번호 값 초기화

                    // The field name set here decides which branch of onPasswordKeypadInput
                    // handles the next keypad result.
                    nFilter.setFieldName(passwordField1); // 신비밀번호 필드 설정
                    nFilter.setMaxLength(6); // 자릿수 6
                    nFilter.setOnClickListener(new NFilterOnClickListener() {

                        @Override
                        public void onNFilterClick(NFilterTO to) {

                            onPasswordKeypadInput(to);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L); // 키패드 실행
                    etPassword1.setSelection(etPassword1.getText().length()); // 신비밀번호 커서 끝으로 이동

                    layoutPassword0.setSelected(false);
                    layoutPassword1.setSelected(true);
                    layoutPassword2.setSelected(false);

                    nFilter.setOnClickListener(new NFilterOnClickListener() {

                        @Override
                        public void onNFilterClick(NFilterTO to) {

                            onPasswordKeypadInput(to);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L); // 키패드 실행

                }

                updateRegistButton(); // 등록버튼 활성화 여부 체크
            }

        });

        // Same hand-off as above, from the new password to the confirmation field, using
        // passwordField2.
        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 신비밀번호 입력 자리수가 6자 일때
                if(s.length() >= 6) {
                    etPassword2.requestFocus(); // 신비밀번호 재입력 먼저 포커스
                    etPassword2.setText(""); // 신비밀번호 재입력 값 초기화

                    nFilter.setFieldName(passwordField2); // 신비밀번호 재입력 필드 설정
                    nFilter.setMaxLength(6); // 자릿수 6
                    nFilter.setOnClickListener(new NFilterOnClickListener() {

                        @Override
                        public void onNFilterClick(NFilterTO to) {

                            onPasswordKeypadInput(to);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L); // 키패드 실행
                    etPassword2.setSelection(etPassword2.getText().length()); // 신비밀번호 재입력 커서 끝으로 이동

                    layoutPassword0.setSelected(false);
                    layoutPassword1.setSelected(false);
                    layoutPassword2.setSelected(true);

                    nFilter.setOnClickListener(new NFilterOnClickListener() {

                        @Override
                        public void onNFilterClick(NFilterTO to) {

                            onPasswordKeypadInput(to);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L); // 키패드 실행
                }

                updateRegistButton(); // 등록버튼 활성화 여부 체크
            }

        });

        // The confirmation is the last field, so reaching six characters closes the keypad and
        // removes every row highlight instead of moving on.
        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 신비밀번호 재입력 자리수가 6자 일때
                if(s.length() >= 6) {
                    nFilter.setOnClickListener(new NFilterOnClickListener() {

                        @Override
                        public void onNFilterClick(NFilterTO to) {

                            onPasswordKeypadInput(to);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L); // 키패드 실행
                    nFilter.nFilterClose(View.GONE); // 키패드 닫기

                    layoutPassword0.setSelected(false);
                    layoutPassword1.setSelected(false);
                    layoutPassword2.setSelected(false);
                }

                updateRegistButton(); // 등록버튼 활성화 여부 체크
            }

        });

        // Register is the only view that sends clicks to onClick.
        btnRegist = findViewById(R.id.tvRegist);
        btnRegist.setOnClickListener(this);
    }

    /**
     * 보안 키패드 입력값 처리
     * @param to
     */
    public void onPasswordKeypadInput(NFilterTO to) {
        // 아래 포커스 값이면 키패드를 닫는다
        if (to.getFocus() == 660169175562888022L) {
            nFilter.nFilterClose(View.GONE);
            return;
        } else if (to.getFocus() == 7265331176354107495L) {
            nFilter.nFilterClose(View.GONE);
            return;
        } else if (to.getFocus() == -5743565934200411539L) {
            nFilter.nFilterClose(View.GONE);
            return;
        }

        // Copied into a String so it can be compared with equals against the passwordField
        // constants.
        String fieldName = new String(to.getFieldName());
        if (to.getPlainLength() > 0) {
            String inputDummy = new String(to.getDummyData());
            // The mask length follows the length of the dummy data, not of the decrypted value.
            int pwLen = inputDummy.length();
            String passwordMask = "";
            for (int i = 0; i < pwLen; i++) {
                passwordMask = passwordMask + ItemNoRefundprogressStatus.decodeText("");
            }
            if (fieldName.equals(passwordField0)) { // 현재 비밀번호
                // The keypad's plain data is Base64-decrypted through NFilterUtils to get the
                // value that onClick validates, while the encrypted form is kept for the server
                // request.
                String tempStr = to.getPlainData();
                byte[] plain = NFilterUtils.getInstance()
                        .nSaferDecryptWithBase64(tempStr);
                password0 = new String(plain);
                etPassword0.setText(passwordMask);
                encPassword0 = to.getEncData();
                // The maximum length is set back to 6 after every entry so the keypad keeps the
                // six-digit limit.
                nFilter.setMaxLength(6);
            } else if (fieldName.equals(passwordField1)) { // 신비밀번호
                String tempStr = to.getPlainData();
                byte[] plain = NFilterUtils.getInstance()
                        .nSaferDecryptWithBase64(tempStr);
                password1 = new String(plain);
                etPassword1.setText(passwordMask);
                encPassword1 = to.getEncData();
                nFilter.setMaxLength(6);
            } else if (fieldName.equals(passwordField2)) { // 신비밀번호 재입력
                String tempStr = to.getPlainData();
                byte[] plain = NFilterUtils.getInstance()
                        .nSaferDecryptWithBase64(tempStr);
                password2 = new String(plain);
                etPassword2.setText(passwordMask);
                encPassword2 = to.getEncData();
                nFilter.setMaxLength(6);
            }
        } else { // 빈값
            if (fieldName.equals(passwordField0)) { // 현재 비밀번호
                etPassword0.setText("");
            } else if (fieldName.equals(passwordField1)) { // 신비밀번호
                etPassword1.setText("");
            } else if (fieldName.equals(passwordField2)) { // 신비밀번호 재입력
                etPassword2.setText("");
            }
        }
    }

    /**
     * 모듈러스를 보안 키패드 공개키로 적용
     */
    private void applyPublicKey() {
        // Called from onCreate when the modulus is already cached and from handleModulusResponse
        // after fetching it; it copies the cache into publicKey and then builds the keypad.
        publicKey = ZalbenixApplication.rsaModulus;
        initNFilter();
    }

    /**
     * 소프트 키보드 숨김
     * */
    private void hideSoftInput() {
        // The service name comes from a decoded string. The instanceof test is false for null, so
        // nothing is hidden when no view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(ItemNoRefundprogressStatus.decodeText(""));

        View view = getCurrentFocus();
        if (view instanceof View) {
            imm.hideSoftInputFromWindow(view.getWindowToken() , 0);
        }
    }

    @Override
    public void onResponse(int tokenNo, int status, String errMsg, String d) {
        Message msg = new Message();
        msg.what = tokenNo;
        msg.arg1 = status;
        msg.obj = d;
        handler.sendMessage(msg);
    }

    /**
     * Routes replies by token to the modulus or password-change handler and ignores other tokens.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 7009:
                    handleModulusResponse(msg.arg1, (String)msg.obj);
                    break;
                case 3064:
                    handleChangeResult(msg.arg1, (String)msg.obj);
                    break;
            }
            return false;
        }
    });

    /**
     * 비밀번호 변경 요청
     */
    private void requestPasswordChange() {
        // Runs only from the launcher callback after authentication succeeds. It sends the
        // merchant number and the encrypted current and new passwords; a JSON error shows the
        // generic failure dialog.
        showProgress(); // 로딩화면 보여주기

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", Common.MCHT_NUM.value);
            jsonObject.put("", encPassword0);
            jsonObject.put("", encPassword1);
            jsonObject.put("chargPswdInitYn", "");
            jsonObject.put("", "");

            apiManager.requestWithTag(this, 3055, jsonObject.toString(), this);
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /**
     * 서버 응답 출력
     * @param resultCode
     * @param data
     */
    private void handleChangeResult(int resultCode, String data) {
        // On resultCode 0 it saves encPassword0 under "setting_password" and shows a dialog that
        // cannot be cancelled. Only its right button also finishes the activity; the other buttons
        // just dismiss it. A non-zero code shows the server's "msg".
        hideProgress();

        try {
            JSONObject json = new JSONObject(data);
            if(resultCode == 0) {
                CommonUtility.savePrefString(this, "setting_password", encPassword0);
                // 성공 다이얼로그
                DialogGeneral dialog = new DialogGeneral(
                        this,
                        getString(R.string.cb_common_notice),
                        getString(R.string.cb_toast_pw_change_complete),
                        null,
                        null,
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                showErrorDialog(json.getString("msg"));
            }
        } catch(Exception e) {
            showErrorDialog("");
        }
    }

    /**
     * 등록버튼 활성화 여부 체크
     */
    public void updateRegistButton() {
        // Uses the length of the visible mask text, not the decrypted values, and enables the
        // button only when all three fields have exactly six characters. Lengths of 6, 6 and 5
        // leave it disabled, as does any empty field.
        if(etPassword0.getText().toString().equals("") ||
                etPassword1.getText().toString().equals("") ||
                etPassword2.getText().toString().equals("")) {
            btnRegist.setEnabled(false);
        }
        else {

            if(etPassword0.getText().toString().length() == 6 &&
                    etPassword1.getText().toString().length() == 6 &&
                    etPassword2.getText().toString().length() == 6) {
                btnRegist.setEnabled(true);
            } else {
                btnRegist.setEnabled(false);
            }

        }
    }

    /**
     * 에러 메시지 다이얼로그 출력
     * @param message
     */
    private void showErrorDialog(String message) {
        // A null or empty message falls back to cb_common_fail. Every button only dismisses the
        // dialog, so the screen stays open for another try.
        String msg = (message == null || message.equals("")) ? getString(R.string.cb_common_fail) : message;
        DialogGeneral dialog = new DialogGeneral(
                this,
                getString(R.string.cb_common_notice),
                msg,
                null,
                null,
                new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Works only on ACTION_UP. It hides the system keyboard, closes an open keypad, clears the
        // touched field so its whole value must be typed again, retargets the keypad with a
        // six-character limit and highlights that row.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            hideSoftInput(); // 소프트 키보드 숨김

            if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
            }

            int id = view.getId();
            if (id == R.id.etInputPassword0) { // 현재 비밀번호
                etPassword0.setText("");
                nFilter.setFieldName(passwordField0); // 현재 비밀번호 필드 설정
                nFilter.setMaxLength(6);
                layoutPassword0.setSelected(true);
                layoutPassword1.setSelected(false);
                layoutPassword2.setSelected(false);
            } else if (id == R.id.etInputPassword1) { // 신비밀번호
                etPassword1.setText("");
                nFilter.setFieldName(passwordField1); // 새비밀번호 필드 설정
                nFilter.setMaxLength(6);
                etPassword1.setSelection(etPassword1.getText().length());
                layoutPassword0.setSelected(false);
                layoutPassword1.setSelected(true);
                layoutPassword2.setSelected(false);
            } else if (id == R.id.etInputPassword2) { // 신비밀번호 재입력
                etPassword2.setText("");
                nFilter.setFieldName(passwordField2); // 새비밀번호 재입력 필드 설정
                nFilter.setMaxLength(6);
                etPassword2.setSelection(etPassword2.getText().length());
                layoutPassword0.setSelected(false);
                layoutPassword1.setSelected(false);
                layoutPassword2.setSelected(true);
            }

            // 보안 키패드 호출
            nFilter.setOnClickListener(new NFilterOnClickListener() {

                @Override
                public void onNFilterClick(NFilterTO to) {

                    onPasswordKeypadInput(to);
                }
            });
            nFilter.onViewNFilter(-2515736638855147762L);
        }
        // Returning false lets the EditText still handle the touch itself, such as taking focus.
        return false;
    }
}
