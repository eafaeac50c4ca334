/*
 * Runs an identity-check screen for the integer page type that the launching intent passes under
 * "authCallPageType". onCreate reads the type, and initViews then hands it to setupTitle and
 * updateNotice to set the title, notices and visible rows. onClick handles the IPIN button, the
 * phone button and the consent row. Each button opens ActivityCommonWebView with a URL built from
 * baseUrl, pieces returned by Splash.decodeString and TTCardUpdateData.decodeText,
 * Utility.getUrlParameter and, for some types, launching-intent extras. Results that come back
 * under request code 100 are repackaged by onActivityResult for the caller, and this screen then
 * finishes.
 */
package com.mideren.zalbenix3.support;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.hybridweb.ActivityCommonWebView;
import com.mideren.zalbenix30.entity.ChipData;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

public class ActivityCommonAuth extends BaseActivity implements View.OnClickListener {
    /**
     * Data
     */
    // 인증을 호출한 화면 구분 ("authCallPageType")
    private int pageType;

    private ImageView agreeImage;
    private TextView ipinAuthText;
    private TextView phoneAuthText;
    private TextView noticeText1;
    private TextView noticeText2;
    private TextView noticeText3;
    private TextView authTitleText;
    private LinearLayout ipinAuthLayout;
    private LinearLayout agreeLayout;
    private LinearLayout agreeNoticeLayout;

    private final int requestCode = 100;
    /**
     * Starts false on each creation, flips on every tap of the consent row, and is read only by
     * checkAgree.
     */
    private boolean agreed = false;
    /**
     * Appended to the end of several web view URLs. onCreate resets it to empty, and updateNotice
     * resets it again for types 0 to 3 and 7.
     */
    private String extraUrlParam = "";

    //서버 URL
    private String baseUrl = Common.baseUrl;

    /**
     * Created fresh in onCreate. Its challenge is read only when building the URL for page types 4
     * and 5.
     */
    private ChipData mChipData;


    /**
     * Holds the most recently created instance, which onCreate assigns. getInstance returns null
     * until the first onCreate runs.
     */
    private static ActivityCommonAuth instance;
    /**
     * Constant Value
     */
    private static final String TAG = "ActivityCommonAuth";

    public static ActivityCommonAuth getInstance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(ActivityCommonAuth.this);
        extraUrlParam = "";
        // The launching intent must carry an extras bundle. If the bundle lacks the key, getInt
        // yields 0, which selects the type 0 layout and flow.
        pageType = getIntent().getExtras().getInt("authCallPageType");
        mChipData = new ChipData();

        // Assigned before initViews, so getInstance already returns this activity while the views
        // are being set up.
        instance = this;
        initViews();
    }

    /**
     * setContentLayout must run before the findViewById lookups. updateNotice must come after all
     * lookups, because it changes those views' text and visibility.
     */
    protected void initViews() {
        setContentLayout(R.layout.layout_common_auth);
        setupTitle(pageType);

        agreeLayout = (LinearLayout) findViewById(R.id.llAgree);
        agreeNoticeLayout = (LinearLayout) findViewById(R.id.llAgreeNotice);

        agreeImage = (ImageView) findViewById(R.id.ivAgree);

        ipinAuthLayout = (LinearLayout) findViewById(R.id.llIpinAuth);
        ipinAuthText = (TextView) findViewById(R.id.tvIpinAuth);
        phoneAuthText = (TextView) findViewById(R.id.tvPhoneAuth);

        noticeText1 = (TextView) findViewById(R.id.tvNotice1);
        noticeText2 = (TextView) findViewById(R.id.tvNotice2);
        noticeText3 = (TextView) findViewById(R.id.tvNotice3);

        authTitleText = (TextView) findViewById(R.id.tvAuthTitle);

        updateNotice(pageType);

        agreeLayout.setOnClickListener(this);

        ipinAuthText.setOnClickListener(this);

        phoneAuthText.setOnClickListener(this);
    }

    /**
     * Header type 1 is applied and then 9 on every call. Type 7 later switches it to 13 after
     * setting its title. Types 4 and 5 share one title string, as do types 6 and 7.
     */
    private void setupTitle(int pagetype) {

        // title setting
        this.setHeaderType(1);
        this.setHeaderType(9);
        setTitleBarColor(R.color.color_F7F7F7);

        switch (pagetype) {
            case 0:
                setTitleText(getResources().getString(R.string.cb_menu_cardchange));
                break;
            case 1://카드충전
                setTitleText(getResources().getString(R.string.cb_charge_card_title));
                break;
            case 2://소득공재신청
                setTitleText(getResources().getString(R.string.cb_tax_title));
                break;
            case 3://소득공재취소
                setTitleText(getResources().getString(R.string.cb_tax_cancel_title));
                break;
            case 4:
                setTitleText(getResources().getString(R.string.cb_balance_keep_and_transfer));
                break;
            case 5:
                setTitleText(getResources().getString(R.string.cb_balance_keep_and_transfer));
                break;
            case 6:
                setTitleText(getResources().getString(R.string.cb_lost_notice_37));
                break;
            case 7:
                setTitleText(getResources().getString(R.string.cb_lost_notice_37));
                setHeaderType(13);
                break;

        }
    }

    /**
     * Adjusts the layout per type. For example, type 1 hides the IPIN row and renames the phone
     * button, so the phone path is the only one left. Types 2 to 6 hide the consent row and its
     * notice, which matches onClick never calling checkAgree for them.
     */
    private void updateNotice(int pagetype) {
        switch (pagetype) {
            case 0:
                ipinAuthText.setText(getResources().getString(R.string.cb_lost_notice_69));
                noticeText2.setVisibility(View.GONE);
                noticeText3.setVisibility(View.GONE);
                extraUrlParam = "";
                break;
            case 1://카드충전

                phoneAuthText.setText(getResources().getString(R.string.cb_charge_me));
                ipinAuthLayout.setVisibility(View.GONE);
                noticeText2.setVisibility(View.GONE);
                noticeText3.setVisibility(View.GONE);
                extraUrlParam = "";
                break;
            case 2://소득공재신청

                agreeLayout.setVisibility(View.GONE);
                agreeNoticeLayout.setVisibility(View.GONE);
                noticeText1.setText(getResources().getString(R.string.cb_tax_apply_notice1));
                noticeText3.setVisibility(View.GONE);
                extraUrlParam = "";
                break;
            case 3://소득공재취소
                agreeLayout.setVisibility(View.GONE);
                agreeNoticeLayout.setVisibility(View.GONE);
                noticeText1.setText(getResources().getString(R.string.cb_tax_cancle_notice1));
                noticeText3.setVisibility(View.GONE);
                extraUrlParam = "";
                break;
            case 4:
                agreeLayout.setVisibility(View.GONE);
                agreeNoticeLayout.setVisibility(View.GONE);
                noticeText1.setText(getResources().getString(R.string.cb_balance_keep_and_transfer_notice_9));
                noticeText3.setVisibility(View.GONE);
                break;
            case 5:
                agreeLayout.setVisibility(View.GONE);
                agreeNoticeLayout.setVisibility(View.GONE);
                noticeText1.setText(getResources().getString(R.string.cb_balance_keep_and_transfer_notice_29));
                noticeText3.setVisibility(View.GONE);
                break;
            case 6:
                agreeLayout.setVisibility(View.GONE);
                agreeNoticeLayout.setVisibility(View.GONE);
                noticeText1.setText(getResources().getString(R.string.cb_lost_notice_70));
                noticeText3.setVisibility(View.GONE);
                break;
            case 7:
                extraUrlParam = "";
                // INVISIBLE keeps the title's space in the layout, whereas GONE on the other views
                // collapses theirs.
                authTitleText.setVisibility(View.INVISIBLE);
                ipinAuthLayout.setVisibility(View.GONE);
                noticeText1.setText(getResources().getString(R.string.cb_lost_notice_74));
                noticeText3.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvIpinAuth) {
            // The title cb_lost_notice_34 is the default. Only the type 0 branch overwrites it.
            Intent IpinIntent = new Intent(
                    this, ActivityCommonWebView.class);
            IpinIntent.putExtra("wvTitle", getString(R.string.cb_lost_notice_34));

            // Called on every IPIN tap before any URL is built. This includes taps where
            // checkAgree later refuses and nothing is launched.
            Utility.prepareAuthRequest(this);
            // Types 4 and 5 use the seed-based URL and plain startActivity, so their web view
            // result never reaches onActivityResult. Every other type is started for a result with
            // code 100.
            if (pageType != 4 && pageType != 5){
                if (pageType == 0) {
                    // Types 0 and 7 launch only after consent. Without it, checkAgree shows its
                    // dialog and the tap does nothing else.
                    if (checkAgree()) {
                        IpinIntent.putExtra("wvTitle", getString(R.string.cb_lost_notice_69));
                        IpinIntent.putExtra(
                                "wvLoadUrl",
                                baseUrl + "" + Splash.decodeString("")
                                        + Utility.getUrlParameter(this)
                                        + TTCardUpdateData.decodeText("") + extraUrlParam);
                        startActivityForResult(IpinIntent, 100);
                    }
                } else if (pageType == 7) {
                    if (checkAgree()) {
                        IpinIntent.putExtra(
                                "wvLoadUrl",
                                baseUrl + "" + Splash.decodeString("")
                                        + Utility.getUrlParameter(this)
                                        + TTCardUpdateData.decodeText(""));
                        startActivityForResult(IpinIntent, 100);
                    }
                } else{
                    IpinIntent.putExtra(
                            "wvLoadUrl",
                            baseUrl + "" + Splash.decodeString("")
                                    + Utility.getUrlParameter(this)
                                    + TTCardUpdateData.decodeText(""));
                    startActivityForResult(IpinIntent, 100);
                }
            } else {
                // One random seed is sent twice, as an intent extra and inside the URL. The URL
                // joins, in order, clcd from the launching intent, the seed, the chip data
                // challenge and the URL parameters, with decoded pieces between them.
                String randomRscSeed = String.valueOf(apiManager.getRandomSeed());
                String clcd = getIntent().getStringExtra(Splash.decodeString(""));
                IpinIntent.putExtra("", randomRscSeed);
                IpinIntent.putExtra(
                        "wvLoadUrl",
                        baseUrl + TTCardUpdateData.decodeText("") + clcd + Splash.decodeString("")
                                + randomRscSeed + TTCardUpdateData.decodeText("") + mChipData.getChallenge()
                                + Splash.decodeString("") + Utility.getUrlParameter(this)
                                + TTCardUpdateData.decodeText(""));
                startActivity(IpinIntent);
            }
        } else if (id == R.id.tvPhoneAuth) {
            // Phone verification follows the same branch layout as the IPIN path, with the default
            // title cb_lost_notice_35.
            Intent phoneAuthIntent = new Intent(
                    this, ActivityCommonWebView.class);
            phoneAuthIntent.putExtra("wvTitle", getString(R.string.cb_lost_notice_35));
            Utility.prepareAuthRequest(this);
            if (pageType != 4 && pageType != 5) {
                if (pageType == 0) {
                    if (checkAgree()) {
                        phoneAuthIntent.putExtra(
                                "wvLoadUrl",
                                baseUrl + "" + Splash.decodeString("")
                                        + Utility.getUrlParameter(this)
                                        + TTCardUpdateData.decodeText("") + extraUrlParam);
                        startActivityForResult(phoneAuthIntent, 100);
                    }
                } else if (pageType == 1) {
                    if (checkAgree()) {
                        phoneAuthIntent.putExtra(
                                "wvLoadUrl",
                                baseUrl + "" + Splash.decodeString("")
                                        + Utility.getUrlParameter(this)
                                        + TTCardUpdateData.decodeText("") + extraUrlParam);
                        phoneAuthIntent.putExtra("wvTitle", getString(R.string.cb_charge_card_title));
                        phoneAuthIntent.putExtra("",
                                getIntent().getStringExtra(""));
                        phoneAuthIntent.putExtra("",
                                getIntent().getStringExtra(""));
                        phoneAuthIntent.putExtra("",
                                getIntent().getStringExtra(""));
                        phoneAuthIntent.putExtra("CARD_CREDIT_FEES",
                                getIntent().getStringExtra("CARD_CREDIT_FEES"));
                        phoneAuthIntent.putExtra("",
                                getIntent().getStringExtra(""));
                        phoneAuthIntent.putExtra("",
                                getIntent().getStringExtra(""));
                        phoneAuthIntent.putExtra("",
                                getIntent().getStringExtra(""));
                        phoneAuthIntent.putExtra("",
                                getIntent().getStringExtra(""));
                        startActivityForResult(phoneAuthIntent, 100);
                    }
                } else if (pageType == 7) {
                    if (checkAgree()) {
                        String loadUrl = baseUrl + "" + Splash.decodeString("")
                                + Utility.getUrlParameter(this)
                                + TTCardUpdateData.decodeText("") + extraUrlParam;
                        // Only the type 7 phone flow adds this boolean extra, set to true, before
                        // the URL.
                        phoneAuthIntent.putExtra(Splash.decodeString(""), true);
                        phoneAuthIntent.putExtra("wvLoadUrl", loadUrl);
                        startActivityForResult(phoneAuthIntent, 100);
                    }
                } //소득공재신청,소득공재취소
                else if (pageType == 2 || pageType == 3) {
                    phoneAuthIntent.putExtra("wvLoadUrl",
                            baseUrl + "" + TTCardUpdateData.decodeText("") + Utility.getUrlParameter(this) + Splash.decodeString("") + extraUrlParam);
                    startActivityForResult(phoneAuthIntent, 100);

                } else {
                    // Reached only by type 6, which builds the same URL shape as types 2 and 3.
                    phoneAuthIntent.putExtra("wvLoadUrl",
                            baseUrl + "" + TTCardUpdateData.decodeText("") + Utility.getUrlParameter(this) + Splash.decodeString("") + extraUrlParam);
                    startActivityForResult(phoneAuthIntent, 100);

                }
            } else {
                // Matches the IPIN seed branch, but extraUrlParam is appended at the end of the
                // URL.
                String randomRscSeed = String.valueOf(apiManager.getRandomSeed());
                String clcd = getIntent().getStringExtra(Splash.decodeString(""));
                phoneAuthIntent.putExtra("", randomRscSeed);
                phoneAuthIntent.putExtra(
                        "wvLoadUrl",
                        baseUrl + TTCardUpdateData.decodeText("") + clcd + Splash.decodeString("")
                                + randomRscSeed + TTCardUpdateData.decodeText("") + mChipData.getChallenge()
                                + Splash.decodeString("") + Utility.getUrlParameter(this)
                                + TTCardUpdateData.decodeText("") + extraUrlParam);
                startActivity(phoneAuthIntent);
            }
        } else if (id == R.id.llAgree) {
            // Each tap toggles the flag and swaps the checkbox image to match, so the image always
            // shows the current consent state.
            if (agreed == false) {
                agreeImage
                        .setBackgroundResource(R.drawable.zalbenix_checkbox_select);
                agreed = true;
            } else {
                agreeImage
                        .setBackgroundResource(R.drawable.zalbenix_checkbox_nor);
                agreed = false;
            }
        }
    }

    /**
     * Returns true at once when consent is given. Otherwise it shows a dialog whose OK and cancel
     * listeners are empty and returns false without waiting for it. The user must tap the consent
     * row and press the button again.
     */
    public boolean checkAgree() {
        if (agreed == true) {
            return true;
        } else {
            new CommonDialog(this, getString(R.string.cb_popup_my_info_collection_agree), getResources().getString(
                    R.string.cb_common_ok), getResources().getString(
                    R.string.cb_common_cancel), false, new CommonDialog.CommonRightListener() {
                @Override
                public void onRightClick() {
                }
            }, new CommonDialog.CommonLeftListener() {
                @Override
                public void onLeftClick() {
                }
            }).show();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter hides the field of the same name, so 100 is checked directly. A cancelled
        // or other result leaves this screen open and returns nothing to the caller.
        if (resultCode == RESULT_OK && requestCode == 100) {
            Intent intent = new Intent();
            // Extras missing from the web view's result come through as null and are passed on as
            // null.
            String birthDay = data.getStringExtra("USER_CO_INFO");
            String userName = data.getStringExtra("USER_NAME");
            String naty_cd = data.getStringExtra("NATY_CD");

            intent.putExtra("USER_CO_INFO", birthDay);
            intent.putExtra("USER_NAME", userName);
            intent.putExtra("NATY_CD", naty_cd);
            intent.putExtra("USER_BIRTH_DATE",data.getStringExtra("USER_BIRTH_DATE"));
            intent.putExtra("USER_GENDER_CODE",data.getStringExtra("USER_GENDER_CODE"));

            // Type 1 returns only the five user fields and the trailing int extra. Every other
            // type also forwards "identity" from the launching intent.
            if (pageType != 1) {
                if (!TextUtils.isEmpty(birthDay)){
                    intent.putExtra("USER_CO_INFO", birthDay);
                    // This runs only when USER_CO_INFO is non-empty. Type 6 then echoes a string
                    // from its launching intent, and type 7 adds a "success" marker.
                    if (pageType == 6) {
                        intent.putExtra(TTCardUpdateData.decodeText(""),
                                getIntent()
                                        .getStringExtra(Splash.decodeString("")));
                    }
                    if (pageType == 7) {
                        intent.putExtra(TTCardUpdateData.decodeText(""), "success");
                    }
                }
                intent.putExtra("identity", getIntent().getStringExtra("identity"));
            }

            // An int extra from the launching intent, defaulting to 0 when absent, is echoed back
            // to the caller for every page type.
            intent.putExtra(Splash.decodeString(""),
                    getIntent().getIntExtra(TTCardUpdateData.decodeText(""), 0));
            // The result is set before finish so the caller receives it when this screen closes.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
