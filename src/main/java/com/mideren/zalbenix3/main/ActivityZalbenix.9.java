package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.cashbeesvc.ActivityRegChildTeenagerDiscount2;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.ConvertZalbenixRspModel;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.MainPopupInfo;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.model.StampLocker;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.MenuId;
import com.mideren.zalbenix30.ZalbenixUsimCheck;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import java.text.DecimalFormat;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityZalbenix extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZalbenixAPICallbackListener, View.OnClickListener {
    private String pendingCode;
    private ZalbenixAPIHelper apiHelper;
    private TextView balanceText;
    private TextView cardNameText;
    private ImageView iconImage;
    private TextView amountText;
    private TextView dateText;
    private ImageView iconView;
    private ImageView bannerView;
    private ViewPager viewPager;
    private boolean isPending;
    private boolean initDone;
    private boolean isChecked;
    private boolean isLoaded;
    private OnlinePaymentInfoRspModel onlinePaymentInfo;
    private DecimalFormat decimalFormat = new DecimalFormat(EventMainDivInfModel.unscramble(""));

    // ActivityResultLauncher for startActivityForResult
    private ActivityResultLauncher<Intent> resultLauncher;

    private void showYoungRegChangeDialog() {
        String resultStr = ZalbenixAPIHelper.getInstance().getResultString();
        String existingYoungInfo = ZalbenixApplication.userInfo.youngStatus;

        if (!resultStr.equals("") && !existingYoungInfo.equals(resultStr)) {
            if (CommonUtility.isSameOrEmpty(resultStr, existingYoungInfo)) {
                proceedNext();
            } else {
                String youngInfoMsg = EventMainDivInfModel.unscramble("");

                if (resultStr.equals("")) {
                    youngInfoMsg = Splash.decode("");
                } else if (resultStr.equals("")) {
                    youngInfoMsg = EventMainDivInfModel.unscramble("");
                } else if (resultStr.equals("")) {
                    youngInfoMsg = Splash.decode("");
                } else if (resultStr.equals("")) {
                    youngInfoMsg = EventMainDivInfModel.unscramble("");
                }

                DialogGeneral dialog = new DialogGeneral(this,
                        getString(R.string.cb_common_notice),
                        getString(R.string.cb_popup_young_reg_change_result2, youngInfoMsg),
                        getString(R.string.cb_common_no),
                        getString(R.string.cb_common_yes),
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dlg, View v) {
                                dlg.dismiss();
                                proceedNext();
                            }

                            @Override
                            public void onRightClick(Dialog dlg, View v) {
                                Intent intent = new Intent(ActivityZalbenix.this, ActivityRegChildTeenagerDiscount2.class);
                                resultLauncher.launch(intent);
                                dlg.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dlg, View v) {
                                proceedNext();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            proceedNext();
        }
    }

    public void exitApp() {
        try {
            ZalbenixApplication.instance.stopService();
        } catch (Exception ignored) {
        }
        moveTaskToBack(true);
        finishAndRemoveTask();
    }

    private class RollPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;
        private Context context;
        private int count;
        private List<EventMainPrmnInf> banners;
        private String urlPrefix = new StringBuilder().insert(0, "")
                .append(Common.apiHost).append(60010).append(Common.apiPath).toString();

        public RollPagerAdapter(Context context, List<EventMainPrmnInf> list) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.count = list.size();
            this.banners = list;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }

        // The pager pretends to be endless; positions wrap around the real banner count.
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        public int getRealCount() {
            return this.count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            int realPos = pos % this.count;
            final View layout = inflater.inflate(R.layout.event_layout_banner, null);
            final EventMainPrmnInf bannerInfo = banners.get(realPos);

            if (bannerInfo == null) {
                return layout;
            }

            CommonFAnalytics.logEvent(ActivityZalbenix.this, new StringBuilder().insert(0, BuildConfig.xorTransform("")).append(bannerInfo.getEventId()).toString());

            ImageButton btn = layout.findViewById(R.id.ibBtn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActivityZalbenix.this.isClickAllowed()) {
                        String status = bannerInfo.getStatus();
                        if (status.equals("")) {
                            Toast.makeText(context, context.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        return;
                    }

                    CommonFAnalytics.logEvent(ActivityZalbenix.this,
                            new StringBuilder().insert(0, MainPopupInfo.xorDecode(""))
                                    .append(bannerInfo.getEventId()).toString());

                    if (!bannerInfo.getLinkType().equals("") &&
                            !bannerInfo.getLinkType().equals("")) {
                        if (bannerInfo.getOpenType().equals("")) {
                            Intent i = new Intent(ActivityZalbenix.this, ActivityEventWebView.class);
                            i.putExtra("", bannerInfo.getOpenType());
                            i.putExtra("", bannerInfo.getLinkUrl());
                            i.putExtra("", bannerInfo.getTitle());
                            i.putExtra("", new StringBuilder().insert(0, CommonConstant.imageUrlPrefix).append(bannerInfo.getTitleImagePath()).toString());
                            i.putExtra("", MainPopupInfo.xorDecode(""));
                            i.putExtra("", bannerInfo.getEventId());
                            startActivity(i);
                            return;
                        } else if (bannerInfo.getOpenType().equals("")) {
                            Uri webpage = Uri.parse(bannerInfo.getLinkUrl());
                            Intent intent = new Intent(MenuId.decode(""), webpage);
                            startActivity(intent);
                            return;
                        }
                    } else {
                        Intent i = new Intent(ActivityZalbenix.this, ActivityEventWebView.class);
                        i.putExtra("", "");
                        i.putExtra("", new StringBuilder().insert(0, CommonConstant.eventUrlPrefix).append(bannerInfo.getEventId()).toString());
                        i.putExtra("", bannerInfo.getTitle());
                        i.putExtra("", new StringBuilder().insert(0, CommonConstant.imageUrlPrefix).append(bannerInfo.getTitleImagePath()).toString());
                        i.putExtra("", MenuId.decode(""));
                        i.putExtra("", bannerInfo.getEventId());
                        startActivity(i);
                        return;
                    }
                }
            });

            ImageView iv = layout.findViewById(R.id.ivBanner);
            String url = bannerInfo.getBannerImagePath();

            if (!TextUtils.isEmpty(url) &&
                    !url.equals(StampLocker.decodeXorString(""))) {
                url = new StringBuilder().insert(0, CommonConstant.imageUrlPrefix).append(url).toString();
                Glide.with(ActivityZalbenix.this).load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(iv);
            }

            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            if (view == obj) {
                return true;
            }
            return false;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(ViewGroup container) {
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object obj) {
            container.removeView((View) obj);
        }
    }

    private void checkRegistration() {
        if ("".equals(ZalbenixApplication.userInfo.registerState)) {
            String carrierType = ZalbenixApplication.userInfo.carrierType;
            if ("".equals(carrierType)) {
                showMessage(getResources().getString(R.string.cb_lost_notice_77), true);
            } else if ("".equals(ZalbenixApplication.userInfo.safetyServiceState)) {
                showLostCardDialog("");
            } else {
                handleLostCard();
            }
        }
        else {
            proceedNext();
        }
    }

    private void checkNfcEnabled() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        if (!nfcAdapter.isEnabled()) {
            DialogGeneral dialog = new DialogGeneral(this,
                    getString(R.string.cb_common_notice),
                    getString(R.string.cb_nfc_setting_check),
                    getString(R.string.cb_common_cancel),
                    getString(R.string.cb_common_move),
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onLeftClick(Dialog dlg, View v) {
                            boolean isCheck = (Boolean) v.getTag();
                            CommonUtility.savePrefBoolean(ActivityZalbenix.this, ZalbenixUsimCheck.decodeXorString(""), isCheck);
                            dlg.dismiss();
                            proceedNext();
                        }

                        @Override
                        public void onRightClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            boolean isCheck = (Boolean) v.getTag();
                            CommonUtility.savePrefBoolean(ActivityZalbenix.this, ConvertZalbenixRspModel.decodeLabel(""), isCheck);
                            Intent intent = new Intent(ZalbenixUsimCheck.decodeXorString(""));
                            resultLauncher.launch(intent);
                        }

                        @Override
                        public void onExtraClick(Dialog dlg, View v) {
                        }
                    });

            dialog.setCancelable(false);
            dialog.show();

        } else {
            proceedNext();
        }
    }

    private void showAutoReleaseDialog() {
        if (CommonUtility.getPrefBoolean(this, "", false)) {
            CommonUtility.savePrefBoolean(this, "", false);
            DialogGeneral dialog = new DialogGeneral(this,
                    getString(R.string.cb_common_notice),
                    getString(R.string.auto_realese),
                    getString(R.string.auto_realese_btn_left),
                    getString(R.string.auto_realese_btn_right),
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onLeftClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            proceedNext();
                        }

                        @Override
                        public void onRightClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            Intent intent = new Intent(ActivityZalbenix.this, ActivityAutoChargeMain.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onExtraClick(Dialog dlg, View v) {
                            proceedNext();
                        }
                    });
            dialog.setCancelable(false);
            dialog.show();
        } else if (CommonUtility.getPrefBoolean(this, "", false)) {
            CommonUtility.savePrefBoolean(this, "", false);
            DialogGeneral dialog = new DialogGeneral(this,
                    getString(R.string.cb_common_notice),
                    getString(R.string.auto_phone_realese),
                    getString(R.string.auto_realese_btn_left),
                    getString(R.string.auto_realese_btn_right),
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onRightClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            Intent intent = new Intent(ActivityZalbenix.this, ActivityAutoChargeMain.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onLeftClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            proceedNext();
                        }

                        @Override
                        public void onExtraClick(Dialog dlg, View v) {
                            proceedNext();
                        }
                    });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            proceedNext();
        }
    }

    public void checkFirstRun() {
        if (ZalbenixApplication.mainLaunchState == 0) {
            ZalbenixApplication.mainLaunchState = 1;
            requestMainInfo();
        } else {
            ZalbenixApplication.mainLaunchState = 1;
            refreshBalance();
        }
    }

    private void requestOnlinePayment() {
        try {
            JSONObject reqData = new JSONObject();
            reqData.put("", Integer.parseInt(onlinePaymentInfo.getFeeRate()));
            reqData.put("", Integer.parseInt(onlinePaymentInfo.getPayAmount()));
            reqData.put("", Integer.parseInt(onlinePaymentInfo.getFeeUnit()));
            reqData.put("", onlinePaymentInfo.getOrderNo());
            reqData.put("", onlinePaymentInfo.getMarketTypeCode());
            reqData.put("", onlinePaymentInfo.getMerchantCode());
            reqData.put("", onlinePaymentInfo.getTerminalId());
            apiHelper.requestWithTag(this, 4014, reqData.toString(), this);
        } catch (Exception ex) {
            showMessage("", true);
        }
    }

    private void requestCardStatus(int statusCode) {
        try {
            showProgress();
            JSONObject reqData = new JSONObject();
            reqData.put("", CommonUtility.getPrefString(this, ""));
            reqData.put("", 0);
            reqData.put("", "");
            reqData.put("", Common.MOB_STT_MEAN_CD.E);
            reqData.put("", statusCode);
            apiHelper.requestWithTag(this, 3024, reqData.toString(), this);
        } catch (JSONException ex) {
        }
    }

    private void requestEventInfo() {
        try {
            JSONObject reqData = new JSONObject();
            reqData.put("", "");
            apiHelper.requestWithTag(this, 4013, reqData.toString(), this);
        } catch (Exception e) {
            CLog.e(new StringBuilder().insert(0, Splash.decode("")).append(e.getMessage()).toString());
            showMessage("", true);
        }
    }
}
