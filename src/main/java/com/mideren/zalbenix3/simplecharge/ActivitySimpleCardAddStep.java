/*
 * Registers a card for simple charge by sending request 3050 with the chosen company, the
 * encrypted card number, the expiry and the simple password. onCreate sets FLAG_SECURE and wires
 * the views. If ZalbenixApplication.rsaModulus is empty, it sends a key request first; otherwise
 * it builds the company list at once. Companies come from the shared
 * ZalbenixApplication.mchtFeeInfList, which is fetched only when it is empty. The card number is
 * typed on an NFilter keypad set up with rsaModulus, and only the ciphertext and an asterisk mask
 * are kept. Server replies reach onResponse and are posted to messageHandler, which dispatches on
 * the request code so that UI changes run on the handler's thread.
 */
package com.mideren.zalbenix3.simplecharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.ActivitySimpleChargePwd;
import com.mideren.zalbenix3.charge.Marketing;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 간편충전 카드 등록: 카드사 선택 → 카드번호(보안 키패드) · 유효기간 입력 → 간편비밀번호 → 등록
 */
public class ActivitySimpleCardAddStep extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    /**
     * Container for the company rows; initCardCompanies clears and refills it.
     */
    private LinearLayout cardCompanyLayout = null;
    private TextView cardCompanyText = null;
    private EditText cardNumEdit = null;
    private EditText expirationEdit = null;
    private NFilter nFilter = null;
    private ActivityResultLauncher<Intent> pwdLauncher = null;

    /**
     * Null until a company row is tapped; onClick refuses to register while it is null.
     */
    private MchtFeeInfListModel selectedCompany = null;
    /**
     * Ciphertext from the keypad; empty means no digits were entered, which blocks registration.
     */
    private String cardNumEncData = "";
    /**
     * Password handed back by ActivitySimpleChargePwd; it stays empty when registration goes ahead
     * without that screen.
     */
    private String simplePwd = "";

    /**
     * Created along with the activity, so its callback runs on that thread's looper; every reply
     * is funnelled here before any view is touched.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // A 1300 reply closes the progress dialog and shows the reply's msg text.
                case 1300:
                    hideProgress();
                    showMessage(messageOf((String) msg.obj), true);
                    break;
                case 7009:
                    onPublicKeyResult(msg.arg1, (String) msg.obj);
                    break;
                case 7025:
                    onFeeListResult(msg.arg1, (String) msg.obj);
                    break;
                case 3050:
                    onRegistResult(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; the base Handler leaves that
            // method empty.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this card-entry screen out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentLayout(R.layout.activity_simple_card_add_step);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_simple_card_add_title));

        cardCompanyLayout = (LinearLayout) findViewById(R.id.llCardCompany);
        cardCompanyText = (TextView) findViewById(R.id.tvCardCompany);
        cardNumEdit = (EditText) findViewById(R.id.etCardNum);
        expirationEdit = (EditText) findViewById(R.id.etExpirationDate);
        cardNumEdit.setOnClickListener(this);
        findViewById(R.id.tvRegist).setOnClickListener(this);

        pwdLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Registration continues only on an OK result that carries data; a cancel
                        // leaves the form as it was.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            simplePwd = result.getData().getStringExtra(Marketing.decode(""));
                            requestRegist();
                        }
                    }
                });

        // The keypad needs the modulus, so when none is cached the company list is not built here;
        // onPublicKeyResult builds it once it stores a modulus.
        if (ZalbenixApplication.rsaModulus.equals("")) {
            showProgress(this, "LODING", "");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("OptpKeyDvCd", "01");
                jsonObject.put("", Sender.decodeString("")); // the second value the helper reads, as the card charge puts it
                // The reply comes back through onResponse, tagged with the request code.
                apiManager.requestWithTag(this, 7004, jsonObject.toString(), this);
            } catch (Exception e) {
                // Failing to build the JSON shows a message instead of sending a request.
                showMessage("", true);
            }
        } else {
            initCardCompanies();
        }
    }

    private void initCardCompanies() {
        // An empty shared list triggers one fetch and returns; onFeeListResult fills the list and
        // calls this method again.
        if (ZalbenixApplication.mchtFeeInfList.size() == 0) {
            showProgress(this, "LODING", "");
            apiManager.requestWithTag(this, 7026, "", this);
            return;
        }
        // Rows are rebuilt from scratch each time, so repeated calls do not duplicate them.
        cardCompanyLayout.removeAllViews();
        // Each click listener captures its own company, so tapping a row selects exactly that
        // entry.
        for (final MchtFeeInfListModel company : ZalbenixApplication.mchtFeeInfList) {
            TextView item = new TextView(this);
            item.setText(company.getMchtName());
            // Padding is given in raw pixels, so the rows look shorter on denser screens.
            item.setPadding(0, 20, 0, 20);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCompany = company;
                    cardCompanyText.setText(company.getMchtName());
                }
            });
            cardCompanyLayout.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.etCardNum) {
            showCardNumKeypad();
        } else if (id == R.id.tvRegist) {
            // Checks run in order and stop at the first failure: company, then card ciphertext,
            // then an expiry of exactly four characters. For example, "1227" passes and "127"
            // fails; no digit or date check is made. Only after these checks is the password
            // screen launched, and only when simplePwdAuthMap is empty and
            // pref_auto_charge_use_state is not true.
            if (selectedCompany == null) {
                showMessage(getString(R.string.cb_simple_card_add_company_empty));
            } else if (TextUtils.isEmpty(cardNumEncData)) {
                showMessage(getString(R.string.cb_simple_card_add_cardno_empty));
            } else if (expirationEdit.getText().length() != 4) {
                showMessage(getString(R.string.cb_simple_card_add_expiry_empty));
            } else if (ZalbenixApplication.simplePwdAuthMap.size() == 0 && !CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {
                // 등록된 간편비밀번호가 없으면 먼저 만든다
                pwdLauncher.launch(new Intent(this, ActivitySimpleChargePwd.class));
            } else {
                // Registers straight away when a password entry is cached or auto-charge is on, so
                // simplePwd may still be empty here.
                requestRegist();
            }
        }
    }

    /** 카드번호는 보안 키패드로 받아 암호문만 보관한다 */
    private void showCardNumKeypad() {
        // The keypad is built once and reused; rsaModulus is read only on first creation, so a
        // later change to the modulus does not reach an existing keypad.
        if (nFilter == null) {
            nFilter = new NFilter(this);
            nFilter.setPublicKey(ZalbenixApplication.rsaModulus);
            nFilter.setNoPadding(true);
            nFilter.setPlainDataEnable(false);
            nFilter.setBottomDoneButtonVisible(true);
        }
        nFilter.setFieldName("etCardNum");
        // Accepts at most 16 digits.
        nFilter.setMaxLength(16);
        nFilter.setOnClickListener(new NFilterOnClickListener() {
            @Override
            public void onNFilterClick(NFilterTO nFilterTO) {
                // Only the plain length is read, to size the mask: 16 digits display as 16
                // asterisks and the digits themselves are never shown.
                if (nFilterTO.getPlainLength() > 0) {
                    cardNumEncData = nFilterTO.getEncData();
                    StringBuilder mask = new StringBuilder();
                    for (int i = 0; i < nFilterTO.getPlainLength(); i++) {
                        mask.append('*');
                    }
                    cardNumEdit.setText(mask.toString());
                } else {
                    // An empty entry clears both the ciphertext and the field, so onClick will
                    // report a missing card number.
                    cardNumEncData = "";
                    cardNumEdit.setText("");
                }
            }
        });
        nFilter.onViewNFilter(-2515736638855147762L);
    }

    /**
     * Reads selectedCompany without a null check; both callers reach this only after onClick's
     * checks have passed.
     */
    private void requestRegist() {
        showProgress(this, "LODING", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", selectedCompany.getMchtCode());
            jsonObject.put("", cardNumEncData);
            // Sends the company's feeDiscount, which onFeeListResult fills from each entry's
            // cdcoKeyVl.
            jsonObject.put("stcoKeyVl", selectedCompany.getFeeDiscount());
            jsonObject.put("", expirationEdit.getText().toString());
            // getStringExtra may return null, so null is sent as "".
            jsonObject.put("", simplePwd == null ? "" : simplePwd);
            apiManager.requestWithTag(this, 3050, jsonObject.toString(), this);
        } catch (Exception e) {
            hideProgress();
            showMessage("");
        }
    }

    @Override
    public void onResponse(int requestCode, int resultCode, String extra, String response) {
        // Packs the request code into what, the result code into arg1 and the body into obj; extra
        // is not forwarded.
        Message msg = new Message();
        msg.what = requestCode;
        msg.arg1 = resultCode;
        msg.obj = response;
        messageHandler.sendMessage(msg);
    }

    /**
     * Returns "" when the reply is null, is not JSON or has no msg; for example, {"msg":"x"} gives
     * "x".
     */
    private String messageOf(String response) {
        try {
            return new JSONObject(response).getString("msg");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Succeeds only on result code 0 with a modulus field; any other code or a parse failure falls
     * through to showing the reply's message.
     */
    private void onPublicKeyResult(int resultCode, String response) {
        hideProgress();
        try {
            if (resultCode == 0) {
                // Cached app-wide, so the next onCreate skips the key request and builds the list
                // directly.
                ZalbenixApplication.rsaModulus = new JSONObject(response).getString("modulus");
                initCardCompanies();
                return;
            }
        } catch (Exception e) {
        }
        showMessage(messageOf(response), true);
    }

    /**
     * Expects the reply body to be a JSON array of company entries.
     */
    private void onFeeListResult(int resultCode, String response) {
        hideProgress();
        try {
            if (resultCode == 0) {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    MchtFeeInfListModel model = new MchtFeeInfListModel();
                    // getString throws when cdcoKeyVl is missing, which stops the loop and leaves
                    // any earlier entries already added.
                    model.setFeeDiscount(obj.getString("cdcoKeyVl"));
                    model.setMchtName(obj.optString(""));
                    model.setMchtCode(obj.optString(""));
                    // Appends to the shared list without clearing it first.
                    ZalbenixApplication.mchtFeeInfList.add(model);
                }
                // An empty array is treated as a failure and shows the message instead of building
                // an empty list.
                if (ZalbenixApplication.mchtFeeInfList.size() > 0) {
                    initCardCompanies();
                    return;
                }
            }
        } catch (Exception e) {
        }
        showMessage(messageOf(response), true);
    }

    private void onRegistResult(int resultCode, String response) {
        hideProgress();
        // A failed registration shows the reply's message and keeps the form, so the user can
        // retry.
        if (resultCode != 0) {
            showMessage(messageOf(response));
            return;
        }
        Intent data = new Intent();
        // Returns 1102 in the result extras.
        data.putExtra(BuildConfig.xorTransform(""), 1102);
        // The result is set before the message, so it is already in place if the activity finishes
        // from that message.
        setResult(Activity.RESULT_OK, data);
        showMessage(getString(R.string.cb_simple_card_add_done), true);
    }
}
