/*
 * Collects a four-character card value through the NFilter secure keypad and opens
 * ActivityNfcMoveBalanceResult with the decrypted value. The keypad needs the RSA modulus cached
 * in ZalbenixApplication.rsaModulus. When that is empty, onCreate requests it under tag 7004, and
 * only then is the keypad built: onResponse hands API results to messageHandler, which sends
 * trCode 7009 to onPublicKeyResponse. Every resume checks NFC support and state, and the settings
 * screen opened through launcher re-runs that check when it returns. Keypad events arrive through
 * onNFilterInput, which fills cardNumberEdit with mask text and keeps the encrypted value until
 * the next button is tapped.
 */
package com.mideren.zalbenix3.cashbeenfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftRspModel;
import com.mideren.zalbenix3.model.MethodPaymentModel;
import com.mideren.zalbenix3.model.StampCouponCponInfModel;
import com.mideren.zalbenix3.setting.cashbeelock.LockDetailData;
import com.mideren.zalbenix3.support.CommonDialog;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.TransportUtil;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import org.json.JSONObject;

@SuppressLint("ClickableViewAccessibility")
public class ActivityNfcMoveBalance extends BaseActivity implements View.OnTouchListener, View.OnClickListener, ZalbenixAPICallbackListener {
    private static final String TAG = "ActivityNfcMoveBalance";
    private TextView nextButton;
    private EditText cardNumberEdit;
    private LinearLayout contentLayout;
    /**
     * Copied from ZalbenixApplication.rsaModulus by setupPublicKey and passed to the keypad in
     * initNFilter.
     */
    private String publicKey;
    /**
     * Created only in initNFilter, so it stays null until a modulus has been cached or received.
     */
    private NFilter nFilter;
    private CommonDialog dialog;
    private ScrollView scrollView;
    private final int requestCode = 9996;
    /**
     * Set from the keypad's dummy data on each input; its length decides how many mask pieces are
     * written into cardNumberEdit.
     */
    private String dummyData = "";
    /**
     * Holds the keypad's plain-data output for the card field; onClick decrypts it with
     * nSaferDecryptWithBase64 before passing it on.
     */
    private String encryptedCardNo;
    private LinearLayout keypadParent = null;
    private View emptyView;
    /**
     * Must equal the ID given to showKeypad, because onNFilterInput only writes to cardNumberEdit
     * when the event's field name matches this value.
     */
    private final String fieldName = "etZalbenixCardNumber";
    private String lastText, extraText = "";

    /**
     * Set in onCreate and returned by getInstance so other classes can reach the running screen.
     */
    private static ActivityNfcMoveBalance instance = null;

    // NFC 설정 화면에서 돌아오는 결과를 처리하는 런처
    private ActivityResultLauncher<Intent> launcher = null;

    @Override
    protected void onResume() {
        super.onResume();
        check();
    }

    @Override
    public void onResponse(int trCode, int errorCode, String errorMsg, String value) {
        Message message = new Message();
        message.what = trCode;
        message.arg1 = errorCode;
        message.obj = value;

        messageHandler.sendMessage(message);
    }

    /**
     * Acts only on code 7009; any other code is ignored. Returning false lets Handler's own
     * handleMessage run afterwards.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 7009:
                    onPublicKeyResponse(message.arg1, (String)message.obj);
                    break;
            }
            return false;
        }
    });

    /**
     * Three fixed focus values mean the keypad should close: each one closes it and hides the
     * spacer view. Any other event is treated as input for the field named in the event.
     */
    public void onNFilterInput(NFilterTO nFilterTO) {
        if (nFilterTO.getFocus() == 660169175562888022L) {
            try{
                nFilter.nFilterClose(View.GONE);
                emptyView.setVisibility(View.GONE);
            } catch (Exception e){

            }
        } else if (nFilterTO.getFocus() == 7265331176354107495L) {
            try {
                nFilter.nFilterClose(View.GONE);
                emptyView.setVisibility(View.GONE);
            } catch (Exception e){

            }

        } else if (nFilterTO.getFocus() == -5743565934200411539L) {
            try {
                nFilter.nFilterClose(View.GONE);
                emptyView.setVisibility(View.GONE);
            } catch (Exception e){

            }
        } else {
            String returnData = "";
            try {
                String ID = new String(nFilterTO.getFieldName());
                // A plain length of zero means the field was emptied, so the else branch clears
                // the matching EditText.
                int length = nFilterTO.getPlainLength();

                if (length > 0) {
                    dummyData = new String(nFilterTO.getDummyData());

                    // 입력된 길이만큼 표시용 문자열을 만든다.
                    for (int i = 0; i < dummyData.length(); i++) {
                        returnData += StampCouponCponInfModel.decodeXorString("");
                    }

                    if (ID.equals(fieldName)) {
                        cardNumberEdit.setText(returnData);

                        // The encrypted value is stored only for the card field; events for other
                        // field names change nothing.
                        encryptedCardNo = nFilterTO.getPlainData();
                    }
                } else {
                    if (ID.equals(fieldName)) {
                        cardNumberEdit.setText("");
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        CommonFAnalytics.logScreenView(this);

        // NFC 설정 화면에서 돌아오는 결과 처리
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult activityResult) {
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            if (activityResult.getResultCode() == RESULT_OK) {
                                int requestCode = intent.getIntExtra(MethodPaymentModel.unmaskString(""), 0);
                                if (requestCode == 1201) {
                                    return;
                                }
                                hideProgress();
                                check();
                            } else {
                                hideProgress();
                                check();
                            }
                        } else {
                            hideProgress();
                            check();
                        }
                    }
                }
        );

        // 캡쳐 방지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        initView();

        // The modulus is cached application-wide, so once any screen has received it, later
        // launches skip the request.
        if (ZalbenixApplication.rsaModulus.equals("")) {
            requestPublicKey();

            return;
        }

        setupPublicKey();
    }

    @Override
    public void onClick(View v) {
        // Acts only when v.isPressed() is true.
        if (v.isPressed()) {
            switch (v.getId()) {
                case R.id.tvNext:
                    // The checks run in order: NFC on (otherwise a dialog appears), then exactly
                    // four characters (otherwise a toast), then completeness of the card field.
                    // Each returns early on failure.
                    if (!checkNfcEnabled()) {
                        return;
                    }

                    if (!checkCardNumberLength()) {

                        return;
                    }

                    if (!isCardNumberComplete(cardNumberEdit)) {

                        return;
                    }

                    byte[] plainData = NFilterUtils.getInstance().nSaferDecryptWithBase64(encryptedCardNo);
                    // The decrypted bytes become a String using the platform default charset, and
                    // the result is sent as the "originCardNo" extra.
                    String cardNo = new String(plainData);

                    // 이체 조회 화면으로 이동한다.
                    Intent intent = new Intent(ActivityNfcMoveBalance.this, ActivityNfcMoveBalanceResult.class);
                    intent.putExtra("originCardNo", cardNo);
                    intent.putExtra("", ZalbenixApplication.userInfo);

                    startActivity(intent);

                    break;
            }
        }
    }

    /**
     * Sizes the body to screen height minus the looked-up dimension minus 55dp. For example, on a
     * 2400px screen at density 3 with a 72px dimension, the body is 2400 − 72 − 165 = 2163px tall.
     */
    private void initView() {
        setContentLayout(R.layout.activity_card_svc_movebalance);

        setHeaderType(1);
        setHeaderType(9);
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setTitleText(R.string.cb_nfc_send_title);
        setBackgroundColorRes(R.color.color_F7F7F7);

        scrollView = (ScrollView) findViewById(R.id.scBody);

        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();

        int statusBarResourceId = getResources().getIdentifier(GiftRspModel.decodeString(""), StampCouponCponInfModel.decodeXorString(""), GiftRspModel.decodeString(""));

        int scHeight = dm.heightPixels;
        int statusBarHeightPixel = getResources().getDimensionPixelSize(statusBarResourceId);

        contentLayout = (LinearLayout) findViewById(R.id.llLayout);

        // 화면 높이 구하기
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();

        int whiteShadowPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getApplicationContext().getResources().getDisplayMetrics());
        params.height = scHeight - getResources().getDimensionPixelSize(statusBarResourceId) - whiteShadowPixel;

        contentLayout.setLayoutParams(params);

        nextButton = (TextView) findViewById(R.id.tvNext);
        nextButton.setOnClickListener(this);

        keypadParent = (LinearLayout) findViewById(R.id.nf_serial_num_keypad_parent);
        emptyView = findViewById(R.id.viewEmpty);

        cardNumberEdit = (EditText) findViewById(R.id.etZalbenixCardNumber);
        cardNumberEdit.setOnTouchListener(this);
        // TYPE_NULL stops the system keyboard from opening, so text can only come from the secure
        // keypad through onNFilterInput.
        cardNumberEdit.setInputType(InputType.TYPE_NULL);

        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the masked text reaches four or more characters, the keypad and its spacer
                // are closed automatically.
                if(editable.length() >= 4) {
                    try {
                        nFilter.nFilterClose(View.GONE);
                        emptyView.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    // 이체 publicKey 획득
    private void requestPublicKey() {
        showProgress();

        // Json 객체 생성
        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("OptpKeyDvCd", "");

            requestObject.put("", StampCouponCponInfModel.decodeXorString(""));

            apiManager.requestWithTag(this, 7004, requestObject.toString(), this);
        } catch (Exception e) {
            showMessage("", true);

            return;
        }
    }

    /**
     * A first back press closes an open keypad and keeps the screen. Otherwise, or if the keypad
     * call throws, the activity finishes.
     */
    public void onBackPressed() {
        try{
            if(nFilter != null && nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
                emptyView.setVisibility(View.GONE);
            } else {
                finish();
            }
        } catch (Exception e){
            finish();
        }
    }

    /**
     * Accepts only exactly four characters. For example, "12" or an empty field shows the
     * card-number toast and returns false.
     */
    private boolean checkCardNumberLength() {
        if (!TextUtils.isEmpty(cardNumberEdit.getText().toString()) &&
                cardNumberEdit.getText().toString().length() == 4) {

            return true;
        } else {
            CommonUtility.showCustomToast(this, getString(R.string.cb_toast_card_no), 0);

            return false;
        }
    }

    private void hideSoftKeyboard() {
        // getCurrentFocus may return null; the instanceof test is false for null, so the keyboard
        // is hidden only when a view has focus.
        InputMethodManager manager = (InputMethodManager) getSystemService(GiftRspModel.decodeString(""));
        View view = getCurrentFocus();
        if (view instanceof View) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The outer try covers parsing the JSON and the inner try covers reading fields. A failure in
     * either shows the generic alert. resultCode 0 caches the modulus globally, builds the keypad
     * and makes sure it is closed; any other code shows the server's "msg".
     */
    private void onPublicKeyResponse(int resultCode, String data) {
        hideProgress();

        JSONObject obj;

        try {
            obj = new JSONObject(data);

            try {
                if (resultCode == 0) {
                    ZalbenixApplication.rsaModulus = obj.getString("modulus");

                    setupPublicKey();

                    nFilter.nFilterClose(View.GONE);
                } else {
                    String msg = obj.getString("msg");

                    // Alert 를 띄운다.
                    showMessage(msg, true);

                    return;
                }
            } catch (Exception e) {
                // Alert 를 띄운다.
                showMessage("", true);

                return;
            }
        } catch (Exception e) {
            // Alert 를 띄운다.
            showMessage("", true);

            return;
        }
    }

    private void setupPublicKey() {
        publicKey = ZalbenixApplication.rsaModulus;

        initNFilter();
    }

    /**
     * A device without NFC gets an alert and no further check. Otherwise checkNfcEnabled may open
     * the settings dialog.
     */
    private void check() {
        // NFC 를 지원하지 않는 단말이면 알림을 띄운다.
        if (!CommonUtility.isNfcAvailable(this)) {
            showMessage(getString(R.string.cb_intro_not_supported_nfc), true);

            return;
        }

        checkNfcEnabled();
    }

    /**
     * Walks up the parent chain, adding each view's getTop until it reaches scrollView, then
     * scrolls so the field sits just above the keypad. For example, a field at 300 inside a layout
     * at 900 sums to 1200; with a 700px keypad the scroll target is 500. The scroll is posted so
     * it runs after the current layout pass.
     */
    public void scrollToView(View currentView, ScrollView scrollView, int cumulativeHeight) {
        if (currentView != null && currentView != scrollView) {
            cumulativeHeight += currentView.getTop();
            scrollToView((View) currentView.getParent(), scrollView, cumulativeHeight);
        } else if (scrollView != null) {
            int cut = cumulativeHeight - keypadParent.getMeasuredHeight();
            new Handler().post(new Runnable() {

                public void run() {
                    ActivityNfcMoveBalance.this.scrollView.smoothScrollTo(0, cut);
                }
            });
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            hideSoftKeyboard();

            try {
                if(nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                    nFilter.nFilterClose(View.GONE);
                    emptyView.setVisibility(View.GONE);
                }
            } catch (Exception e){

            }

            if (view.getId() == R.id.etZalbenixCardNumber) {
                cardNumberEdit.setText("");

                showKeypad("etZalbenixCardNumber", 4, cardNumberEdit);
            }

            nFilter.setOnClickListener(new NFilterOnClickListener() {
                @Override
                public void onNFilterClick(NFilterTO nFilterTO) {
                    try{
                        onNFilterInput(nFilterTO);
                    } catch (Exception e){

                    }
                }
            });

            nFilter.onViewNFilter(-2515736638855147762L);
        }

        return false;
    }

    /**
     * Returns true only when the default adapter reports NFC enabled. Otherwise it shows a
     * non-cancelable dialog: the right button opens settings through launcher with the 1201 extra,
     * and the left button finishes the activity.
     */
    private boolean checkNfcEnabled() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        if (!nfcAdapter.isEnabled()) {
            // NFC 설정을 안내하는 Popup
            dialog = new CommonDialog(this, getString(R.string.cb_nfc_setting_check), getString(R.string.cb_nfc_setting_button), getString(R.string.cb_common_cancel), true,
                    new CommonDialog.CommonRightListener() {
                        @Override
                        public void onRightClick() {
                            // 결과는 launcher 로 돌려받는다.
                            final Intent nfcIntent = new Intent(TransportUtil.decode(""));

                            nfcIntent.putExtra(LockDetailData.xorDecode(""), 1201);

                            launcher.launch(nfcIntent);
                            // 팝업창을 닫는다.
                            dialog.dismiss();
                        }
                    }, new CommonDialog.CommonLeftListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();

            return false;
        }
        return true;
    }


    /**
     * The delayed runnable runs after onTouch has called onViewNFilter. It makes emptyView as tall
     * as the keypad's measured height so the content can scroll above it, then scrolls to the
     * field.
     */
    private void showKeypad(String ID, int maxLength, View view) {
        nFilter.setFieldName(ID);
        nFilter.setMaxLength(maxLength);

        // 키패드 높이만큼 빈 View 를 늘리고 입력 필드가 보이도록 스크롤한다.
        keypadParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams emptyParams = (LinearLayout.LayoutParams)  emptyView.getLayoutParams();
                emptyParams.height = keypadParent.getMeasuredHeight();
                try{
                    emptyView.setLayoutParams(emptyParams);
                    emptyView.setVisibility(View.VISIBLE);
                } catch (Exception e){

                }

                scrollToView(view, scrollView, 0);
            }
        }, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Handles the older result path only for request code 9996, by checking NFC again;
        // launcher results go to the callback registered in onCreate.
        if (requestCode == 9996) {
            checkNfcEnabled();
        }
    }

    /**
     * True only for cardNumberEdit with exactly four characters after trimming; any other EditText
     * always gives false.
     */
    private boolean isCardNumberComplete(EditText editText) {
        if (editText.getText().toString().trim().length() > 0) {
            if (editText == cardNumberEdit) {
                if (editText.getText().toString().trim().length() == 4) {

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds a new keypad on each call, replacing any earlier instance, and configures it with the
     * current publicKey. Exceptions are swallowed.
     */
    private void initNFilter() {
        try {
            nFilter = new NFilter(this);

            NFilterLOG.debug = false;

            nFilter.setPublicKey(publicKey);

             nFilter.setNoPadding(true);

             nFilter.setPlainDataEnable(true);

             nFilter.setParentViewClickable(true);
             nFilter.setBottomDoneButtonVisible(true);
            // setBottomDoneButtonVisible(true) 시 확장된 BottomDoneButton 중 Empty 버튼의 이미지 설정
             nFilter.setEmptyButtonRes(StampCouponCponInfModel.decodeXorString(""));
        } catch (Exception e) {

        }
    }

    public static ActivityNfcMoveBalance getInstance() {
        return instance;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Enables the next button for any non-empty text. Length is checked separately in onClick.
     */
    public void updateNextButton() {
        if (cardNumberEdit.getText().toString().equals("")) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }
}
