package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.vo.PaymentMeans;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.AES256Cipher;
import com.mideren.zalbenix30.support.ZalbeNixStringUtil;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityZalbenix extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZalbenixAPICallbackListener, View.OnClickListener {
    private TextView cardInfoFrugalText;
    public float pagerWidth;
    private ImageView logoImage;
    private SwipeRefreshLayout swipeRefresh;
    private TextView cardSubText;
    private TextView amountText;
    private TextView cardNameText;
    private TextView accountNumberText;
    private TextView chargeButtonText;
    private TextView cardNameFrugalText;
    private TextView captionTextA;
    private ViewPager viewPager;
    private ImageView logoImage2;
    private RollPagerAdapter pagerAdapter;
    private ImageView iconImage;
    private TextView chargeButtonSubText;
    private TextView balanceText3;
    public Boolean finishPopupShown = false;
    private DecimalFormat amountFormat = new DecimalFormat(Splash.decodeString(""));
    private boolean isRegistered;
    private ArrayList itemList;
    private boolean isPending;
    private boolean initDone;
    private String selectedStcoKey;
    private JSONObject cachedJsonObject;
    public String cardNo;
    private boolean authPopupEnabled;
    private boolean isSecondaryEmpty;
    private TextView captionTextB;
    private TextView captionTextC;
    private LinearLayout eventLayout;
    int selectedIndex;
    private String pendingCode;
    private String pendingText;
    private TextView eventCountText;
    private RelativeLayout tipRelativeLayout;
    private boolean isTouchingPager;
    private RelativeLayout bannerLayout;
    private ImageView eventTabImage;
    private ImageView promoImage;
    private TextView titleText;
    private ImageView newBadgeImage;
    private TextView noticeSubText;
    private TextView nameText;
    private LinearLayout chargedLayout;
    private LinearLayout emptyLayout;
    private ActivityResultLauncher<Intent> resultLauncher;
    private ActivityResultLauncher<Intent> authLauncher;
    private ActivityResultLauncher<Intent> settingLauncher;

    private void updateMainScreen() {
        // Without a secure lock screen or the required system feature the preference is switched off
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(EventMainDivInfModel.unscramble(""));
            PackageManager packageManager = getPackageManager();
            if (!keyguardManager.isKeyguardSecure()) {
                CommonUtility.setBooleanPreference(this, "", false);
            } else if (!packageManager.hasSystemFeature(Splash.decodeString(""))) {
                CommonUtility.setBooleanPreference(this, "", false);
            }
        } catch (Exception e) {
        }

        try {
            if (ZalbenixApplication.deviceCheckResult == -1) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro2), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ActivityZalbenix.this.exitApp();
                    }

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            } else if (ZalbenixApplication.deviceCheckResult == -999) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro2), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ActivityZalbenix.this.exitApp();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            } else if (ZalbenixApplication.deviceCheckResult == -100) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ZalbenixApplication.mainLaunchState = 0;
                        Intent intent = new Intent(ActivityZalbenix.this, ActivityIntro.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActivityZalbenix.this.startActivity(intent);
                        ActivityZalbenix.this.finish();
                    }

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            } else if (ZalbenixApplication.deviceCheckResult == -10) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro2), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ActivityZalbenix.this.exitApp();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            } else if (ZalbenixApplication.deviceCheckResult > 500000) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro2), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ActivityZalbenix.this.exitApp();
                    }

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            }

            if (isFinishing()) return;

            if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                if (ZalbenixApplication.userInfo.walletFlag.equals("")) {
                    chargedLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    logoImage = (ImageView) findViewById(R.id.iv_logo_frugal2);
                    logoImage.setImageResource(R.drawable.k_pass_logo);
                    logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    logoImage.setPadding(0, 0, 80, 0);
                } else if (ZalbenixApplication.cardBrandFlag.equals("")) {
                    chargedLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    logoImage = (ImageView) findViewById(R.id.iv_logo_frugal2);
                    logoImage.setImageResource(R.drawable.m_acard_icon);
                    logoImage.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    chargedLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            } else {
                chargedLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }

            if (ZalbenixApplication.userInfo != null && "".equals(ZalbenixApplication.userInfo.captionFlag)) {
                captionTextB.setText(EventMainDivInfModel.unscramble(""));
            } else {
                captionTextB.setText(Splash.decodeString(""));
            }

            if (ZalbenixApplication.userInfo.payModeFlag.equals("")) {
                captionTextC.setText(EventMainDivInfModel.unscramble(""));
            } else {
                captionTextC.setText(Splash.decodeString(""));
            }

            if (ZalbenixApplication.userInfo != null) {
                if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                    if (ZalbenixApplication.userInfo.authRequiredFlag.equals("")) {
                        String strGroupName = CommonUtility.getPreference(ActivityZalbenix.this, "");

                        cardNameText.setVisibility(View.VISIBLE);
                        cardNameText.setText(strGroupName);
                        cardNameFrugalText.setVisibility(View.VISIBLE);
                        cardNameFrugalText.setText(strGroupName);

                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.decodeString(""));
                    } else {
                        cardNameText.setVisibility(View.GONE);
                        cardNameFrugalText.setVisibility(View.GONE);

                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.decodeString(""));
                        CommonUtility.setPreference(ActivityZalbenix.this, "", "");
                    }
                } else {
                    if (ZalbenixApplication.userInfo.preferredPayFlag.equals("")) {
                        String strGroupName = CommonUtility.getPreference(ActivityZalbenix.this, "");

                        cardNameText.setVisibility(View.VISIBLE);
                        cardNameText.setText(strGroupName);
                        cardNameFrugalText.setVisibility(View.VISIBLE);
                        cardNameFrugalText.setText(strGroupName);

                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.decodeString(""));
                    } else {
                        CommonUtility.setPreference(ActivityZalbenix.this, "", "");

                        cardNameText.setVisibility(View.GONE);
                        cardNameFrugalText.setVisibility(View.GONE);

                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.decodeString(""));
                    }
                }

                authPopupEnabled = ZalbenixApplication.userInfo.authRequiredFlag.equals("");
                isSecondaryEmpty = ZalbenixApplication.userInfo.secondaryFlag.equals("");

                if (CommonUtility.getPreference(ActivityZalbenix.this, "").equals("")) {
                    authPopupEnabled = false;
                }
            }

            // Charge button texts
            if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                if (authPopupEnabled) {
                    chargeButtonText.setText(EventMainDivInfModel.unscramble(""));
                    chargeButtonSubText.setText(Splash.decodeString(""));
                } else {
                    if (isSecondaryEmpty) {
                        chargeButtonText.setText(EventMainDivInfModel.unscramble(""));
                        chargeButtonSubText.setText(Splash.decodeString(""));
                    } else {
                        chargeButtonText.setText(getResources().getString(R.string.main_zalbenix_charge));
                        chargeButtonSubText.setText(getResources().getString(R.string.main_zalbenix_charge));
                    }
                }
            } else {
                if ("".equals(ZalbenixApplication.userInfo.preferredPayFlag)) {
                    chargeButtonText.setText(EventMainDivInfModel.unscramble(""));
                    chargeButtonSubText.setText(Splash.decodeString(""));
                } else {
                    chargeButtonText.setText(EventMainDivInfModel.unscramble(""));
                    chargeButtonSubText.setText(Splash.decodeString(""));
                }
            }

            // Card caption text
            String captionText;
            if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                captionText = "";
            } else if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                captionText = "";
            } else {
                captionText = "";
            }
            captionTextA.setText(captionText);
            cardSubText.setText(captionText);

            balanceText3.setText(ZalbenixApplication.cardDisplayText);
            accountNumberText.setText(ZalbenixApplication.cardDisplayText);

            setRefreshingState(false);

            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }

            CommonUtility.updateRecentState(ActivityZalbenix.this);

            try {
                // Event list
                if (!ZalbenixApplication.eventListJson.equals("")) {
                    JSONArray objP = new JSONArray(ZalbenixApplication.eventListJson);
                    itemList.clear();
                    for (int i = 0; i < objP.length(); i++) {
                        EventMainPrmnInf itemData = new EventMainPrmnInf();
                        JSONObject innerObject = objP.getJSONObject(i);
                        itemData.setCategory(innerObject.getString(""));
                        itemData.setPromotionTitle(innerObject.getString(""));
                        itemData.setPromotionCode(innerObject.getString(""));
                        itemData.setPromotionUrl(innerObject.getString(""));
                        itemData.setPromotionType(innerObject.getString(""));
                        itemData.setImageUrl(innerObject.getString(""));
                        itemData.setPromotionId(innerObject.getString(""));
                        itemData.setPromotionStart(innerObject.getString(""));
                        itemData.setPromotionName(innerObject.getString(""));
                        itemData.setPromotionAmount(innerObject.getString(""));
                        itemData.setPromotionDesc(innerObject.getString(""));
                        itemData.setDetail(innerObject.getString(""));
                        itemData.setNoticeText(innerObject.getString(""));
                        try {
                            itemData.setDiscountRate(innerObject.getString(""));
                            itemData.setNotice(innerObject.getString(""));
                            itemData.setRemark(innerObject.getString(""));
                        } catch (Exception e) {
                        }

                        itemList.add(itemData);
                    }
                }

                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        pagerWidth = viewPager.getMeasuredWidth();
                        if (pagerWidth != 0.0F) {
                            // Banner height keeps a 544:1320 ratio to its width
                            viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //
                                    (int) (pagerWidth * 544f / 1320f)));
                            eventLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //
                                    (int) (pagerWidth * 544f / 1320f)));

                            if (itemList.size() > 0) {
                                pagerAdapter = new RollPagerAdapter(ActivityZalbenix.this, itemList);
                                viewPager.setAdapter(pagerAdapter);
                                eventCountText.setText(new StringBuilder().insert(0, ZalbeNixStringUtil.decrypt("")).append(pagerAdapter.getRealCount()).append(PaymentMeans.decodeXorString("")).toString());
                                viewPager.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // Auto scrolling pauses while the pager is touched
                                        if (event.getAction() == MotionEvent.ACTION_DOWN
                                                || event.getAction() == MotionEvent.ACTION_MOVE) {
                                            isTouchingPager = true;
                                            cancelPagerTimer();
                                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                            isTouchingPager = false;
                                            startPagerAutoScroll();
                                        }
                                        return false;
                                    }
                                });

                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int i, float v, int i1) {
                                        eventCountText.setText(i % pagerAdapter.getRealCount() + 1 + "" + pagerAdapter.getRealCount() + StampCouponModel.decodeXorString(""));
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int i) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                    }
                                });

                                if (pagerAdapter.getRealCount() > 1) {
                                    cancelPagerTimer();
                                    startPagerAutoScroll();
                                }
                            }
                        }
                    }
                });

                if (ZalbenixApplication.promotionFlag.equals("")) {
                    promoImage.setVisibility(View.VISIBLE);
                } else {
                    promoImage.setVisibility(View.GONE);
                }

                if (ZalbenixApplication.eventFlag.equals("")) {
                    eventTabImage.setVisibility(View.VISIBLE);
                } else {
                    eventTabImage.setVisibility(View.GONE);
                }

                if (ZalbenixApplication.noticeInfo.getNewBadgeFlag().equals("")) {
                    newBadgeImage.setVisibility(View.VISIBLE);
                } else {
                    newBadgeImage.setVisibility(View.GONE);
                }

                // Days since the stored date; 99 when none is stored
                long beforeIssueDay;
                String issueDate = CommonUtility.getPreference(ActivityZalbenix.this, "");

                if (!issueDate.equals("")) {
                    Date date = new SimpleDateFormat("").parse(issueDate);
                    beforeIssueDay = (new Date().getTime() - date.getTime()) / 1000L / 86400L;
                } else {
                    beforeIssueDay = 99L;
                }

                if (!issueDate.equals("") && beforeIssueDay < 14L) {
                    nameText.setText(EventMainDivInfModel.unscramble(""));
                    newBadgeImage.setVisibility(View.VISIBLE);
                    noticeSubText.setText(ZalbenixApplication.tipText);
                    noticeSubText.setVisibility(View.GONE);

                    noticeSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.03) / 2.0F);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.04) / 2.0F);

                    tipRelativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(ActivityZalbenix.this, ActivityTutorial.class);
                            ActivityZalbenix.this.startActivity(i);
                            ActivityZalbenix.this.overridePendingTransition(0, 0);
                        }
                    });
                } else if (ZalbenixApplication.noticeInfo.getNoticeText().equals("")) {
                    nameText.setText(new StringBuilder().insert(0, AES256Cipher.decrypt(ZalbenixApplication.encryptedName, AES256Cipher.secretKey)).append(Splash.decodeString("")).toString());

                    noticeSubText.setText(ZalbenixApplication.tipText);
                    noticeSubText.setVisibility(View.GONE);

                    noticeSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.03) / 2.0F);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.04) / 2.0F);
                } else if (ZalbenixApplication.noticeInfo.getNoticeType().equals("")) {
                    nameText.setText(new StringBuilder().insert(0, AES256Cipher.decrypt(ZalbenixApplication.encryptedName, AES256Cipher.secretKey)).append(EventMainDivInfModel.unscramble("")).append(ZalbenixApplication.noticeInfo.getNoticeText()).toString());

                    noticeSubText.setText(ZalbenixApplication.tipText);
                    noticeSubText.setVisibility(View.GONE);

                    noticeSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.03) / 2.0F);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.04) / 2.0F);
                } else {
                    nameText.setText(ZalbenixApplication.noticeInfo.getNoticeText());
                    noticeSubText.setText(ZalbenixApplication.noticeInfo.getNoticeText());
                    noticeSubText.setVisibility(View.GONE);

                    noticeSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.03) / 2.0F);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.034) / 2.0F);
                }
            } catch (Exception e) {
            }

            refreshCardViews();
        } catch (Exception e) {
        }
    }
}
