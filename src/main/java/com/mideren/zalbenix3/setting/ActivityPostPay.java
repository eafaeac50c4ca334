package com.mideren.zalbenix3.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.ChipManagerQueue;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix3.model.GiftReceiveStep1RspModel;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.setting.cashbeelock.LockHistory;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 후불교통 카드 변경 화면
 */
public class ActivityPostPay extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
    private static final String TAG = ActivityPostPay.class.getSimpleName();
    // UI Elements
    private TextView    tvChange; // 변경하기 텍스트 버튼
    private LinearLayout llHidden; // 펼쳐지는 영역 1

    private LinearLayout llHidden2; // 펼쳐지는 영역 2
    private LinearLayout llHidden3; // 펼쳐지는 영역 3
    private LinearLayout llHidden4; // 펼쳐지는 영역 4
    private LinearLayout llHidden5; // 펼쳐지는 영역 5
    private LinearLayout llHidden6; // 펼쳐지는 영역 6

    private ScrollView   scBody; // 스크롤 영역
    private ImageButton  ibAlliance; // (펼치기) 1번째 제휴카드
    private ImageButton  ibAlliance2; // (펼치기) 2번째 제휴카드
    private ImageButton  ibAlliance3; // (펼치기) 3번째 제휴카드
    private ImageButton  ibAlliance4; // (펼치기) 4번째 제휴카드
    private ImageButton  ibAlliance5; // (펼치기) 5번째 제휴카드
    private ImageButton  ibAlliance6; // (펼치기) 6번째 제휴카드

    private ImageView    ivArrow; // (펼치기) 1번째 제휴카드의 화살표
    private ImageView    ivArrow2; // (펼치기) 2번째 제휴카드의 화살표
    private ImageView    ivArrow3; // (펼치기) 3번째 제휴카드의 화살표
    private ImageView    ivArrow4; // (펼치기) 4번째 제휴카드의 화살표
    private ImageView    ivArrow5; // (펼치기) 5번째 제휴카드의 화살표
    private ImageView    ivArrow6; // (펼치기) 6번째 제휴카드의 화살표


    // 롯데카드 로고 , 삼성카드 로고 , 하나카드 로고 , 국민카드 로고 layout
    private LinearLayout llLotteImg;
    private LinearLayout llSamsungImg;
    private LinearLayout llHanaImg;
    private LinearLayout llKbImg;

    // 각각 펼쳐지는 영역의 visible 여부
    private boolean isExpanded = false;
    private boolean isExpanded2 = false;
    private boolean isExpanded3 = false;
    private boolean isExpanded4 = false;
    private boolean isExpanded5 = false;
    private boolean isExpanded6 = false;


    private ListView       listView;

    private final int      pageSize       = 100;
    private ListView       extraListView  = null;
    private ArrayList<CardData>              cardList     = new ArrayList<CardData>();

    private LimitDataModel                   limitData     = new LimitDataModel();

    class CardData {
        public String leftMchtNo = "";
        public String leftStcoKeyVl = "";
        public String leftCardName = "";
        public String leftImagePath = "";
        public String rightMchtNo = "";
        public String rightStcoKeyVl = "";
        public String rightCardName = "";
        public String rightImagePath = "";
    }

    class ViewHolderPostPay {
        public ImageView ivLeft = null;
        public ImageView ivRight = null;

        public LinearLayout llRight = null;
    }

    private class PostPayAdapter extends ArrayAdapter<CardData> {

        ViewHolderPostPay                   holder;
        private ArrayList<CardData>         cards;

        public PostPayAdapter(Context context, int textViewResourceId, ArrayList<CardData> cards) {
            super(context, textViewResourceId, cards);

            this.cards = cards;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View tview = convertView;

            if (tview == null) {
                LayoutInflater viewInflater;
                viewInflater = (LayoutInflater) ActivityPostPay.this.getSystemService(GiftPossibleAmountModel.decodeString(""));
                tview = viewInflater.inflate(R.layout.postpay_row, null);

                holder = new ViewHolderPostPay();
                holder.ivLeft = (ImageView) tview.findViewById(R.id.iv_left);
                holder.ivRight = (ImageView) tview.findViewById(R.id.iv_right);
                holder.llRight = (LinearLayout) tview.findViewById(R.id.ll_right);

                tview.setTag(holder);

            } else {
                holder = (ViewHolderPostPay) tview.getTag();
            }

            CardData c = cards.get(position);

            String imgPath = c.leftImagePath;

            if (!TextUtils.isEmpty(imgPath) && !imgPath.equals(LockHistory.xorDecode(""))) {
                imgPath = new StringBuilder().insert(0, CommonConstant.incompleteChargeUrlCf)
                    .append(imgPath)
                    .toString();
                Glide.with(ActivityPostPay.this).load(imgPath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
                    .into(holder.ivLeft);
            }

            String imgPath2 = c.rightImagePath;
            if (!TextUtils.isEmpty(imgPath2) && !imgPath2.equals(GiftPossibleAmountModel.decodeString(""))) {
                holder.llRight.setVisibility(View.VISIBLE);
                imgPath = new StringBuilder().insert(0, CommonConstant.incompleteChargeUrlCf)
                    .append(imgPath2)
                    .toString();
                Glide.with(ActivityPostPay.this).load(imgPath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
                    .into(holder.ivRight);
            } else {
                holder.llRight.setVisibility(View.INVISIBLE);
            }
            return tview;
        }
    }

    private String        selectedMchtNo = null;         // 선택한 MchtNo
    private String        selectedStcoKeyVl = null;      // 선택한 StcoKeyVl
    private String        selectedCardName = null;       // 선택한 Card명
    private final Handler handler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int iTranId = msg.what;
            switch (iTranId) {
                case 7025:
                    onPostPayInfoResult(msg.arg1, (String) msg.obj);
                    break;

                case 3066:
                    onLimitInfoResult(msg.arg1, (String) msg.obj);
                    break;
            }

            return false;
        }
    });

    /**
     * 뷰를 셋팅한다.
     */
    private void initView() {
        setContentLayout(R.layout.activity_post_pay);
        setHeaderType(1);
        setHeaderType(9);
        setTitleBarColor(R.color.color_F7F7F7);

        setTitleText(R.string.cb_setting_change_postpaid);

        this.tvChange = (TextView) findViewById(R.id.tvChange);

        this.llHidden = (LinearLayout) findViewById(R.id.llHidden); // 펼쳐지는 영역1
        this.llHidden2 = (LinearLayout) findViewById(R.id.llHidden2); // 펼쳐지는 영역2
        this.llHidden3 = (LinearLayout) findViewById(R.id.llHidden3);
        this.llHidden4 = (LinearLayout) findViewById(R.id.llHidden4);
        this.llHidden5 = (LinearLayout) findViewById(R.id.llHidden5);
        this.llHidden6 = (LinearLayout) findViewById(R.id.llHidden6);

        this.scBody  = (ScrollView) findViewById(R.id.scBody); // 스크롤 영역
        this.ibAlliance  = (ImageButton) findViewById(R.id.ibAllance); // (펼치기) 1번째 제휴카드
        this.ibAlliance2  = (ImageButton) findViewById(R.id.ibAllance2); // (펼치기) 2번째 제휴카드
        this.ibAlliance3  = (ImageButton) findViewById(R.id.ibAllance3); // (펼치기) 3번째 제휴카드
        this.ibAlliance4 = (ImageButton) findViewById(R.id.ibAllance4); // (펼치기) 4번째 제휴카드
        this.ibAlliance5 = (ImageButton) findViewById(R.id.ibAllance5); // (펼치기) 5번째 제휴카드
        this.ibAlliance6 = (ImageButton) findViewById(R.id.ibAllance6); // (펼치기) 6번째 제휴카드

        this.ivArrow = (ImageView) findViewById(R.id.ivArrow); // (펼치기) 1번째 제휴카드의 화살표
        this.ivArrow2 = (ImageView) findViewById(R.id.ivArrow2); // (펼치기) 2번째 제휴카드의 화살표
        this.ivArrow3 = (ImageView) findViewById(R.id.ivArrow3); // (펼치기) 3번째 제휴카드의 화살표
        this.ivArrow4 = (ImageView) findViewById(R.id.ivArrow4); // (펼치기) 4번째 제휴카드의 화살표
        this.ivArrow5 = (ImageView) findViewById(R.id.ivArrow5); // (펼치기) 5번째 제휴카드의 화살표
        this.ivArrow6 = (ImageView) findViewById(R.id.ivArrow6); // (펼치기) 6번째 제휴카드의 화살표

        this.ibAlliance.setOnClickListener(this);
        this.ibAlliance2.setOnClickListener(this);
        this.ibAlliance3.setOnClickListener(this);
        this.ibAlliance4.setOnClickListener(this);
        this.ibAlliance5.setOnClickListener(this);
        this.ibAlliance6.setOnClickListener(this);

        this.tvChange.setOnClickListener(this);

        llLotteImg = (LinearLayout) findViewById(R.id.llLotteImg);
        llSamsungImg = (LinearLayout) findViewById(R.id.llSumsungImg);
        llHanaImg = (LinearLayout) findViewById(R.id.llHanaImg);
        llKbImg = (LinearLayout) findViewById(R.id.llKbImg);

        // List View 초기화
        listView = (ListView) findViewById(R.id.listview);

        adapter = new PostPayAdapter(this, R.layout.postpay_row, cardList);
        listView.setAdapter(adapter);
    }

    private PostPayAdapter adapter;

    // 클릭리스너들이 위치한곳
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvChange) {
            if (ZalbenixApplication.userInfo == null) {
                return;
            }

            if ("".equals(ZalbenixApplication.userInfo.useYn)) {
                DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice, R.string.cb_paytype_change_auto_charge_release_notice,
                                                         R.string.cb_common_cancel, R.string.cb_charge_auto_release, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();

                        Intent intent = new Intent(ActivityPostPay.this, ActivityAutoChargeMain.class);
                        intent.putExtra(GiftReceiveStep1RspModel.decode(""), true);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {

                    }
                });
                dialog.show();
            } else {
                if( this.selectedMchtNo != null && this.selectedStcoKeyVl != null) {
                    this.requestPayTypeChange();
                }else {
                    if (ZalbenixApplication.frugalUseYn.equals("")) {
                        DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice, R.string.cb_paytype_change_frugal_notice, R.string.cb_common_cancel, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(Dialog dialog, View v) {
                                dialog.dismiss();

                                ActivityPostPay.this.requestPayTypeChange();
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View v) {
                            }
                        });
                        dialog.show();
                    } else {
                        this.requestPayTypeChange();
                    }
                }
            }
        } else if (id == R.id.ibAllance) {
            if (isExpanded) {
                llHidden.setVisibility(View.GONE);
                ivArrow.setBackgroundResource(R.drawable.btn_arrow_down_selector);
                isExpanded = false;
            } else {
                llHidden.setVisibility(View.VISIBLE);
                ivArrow.setBackgroundResource(R.drawable.btn_arrow_up_selector);
                isExpanded = true;
            }
        } else if (id == R.id.ibAllance2) {
            if (isExpanded2) {
                llHidden2.setVisibility(View.GONE);
                ivArrow2.setBackgroundResource(R.drawable.btn_arrow_down_selector);
                isExpanded2 = false;
            } else {
                llHidden2.setVisibility(View.VISIBLE);
                ivArrow2.setBackgroundResource(R.drawable.btn_arrow_up_selector);
                isExpanded2 = true;
            }
        } else if (id == R.id.ibAllance3) {
            if (isExpanded3) {
                llHidden3.setVisibility(View.GONE);
                ivArrow3.setBackgroundResource(R.drawable.btn_arrow_down_selector);
                isExpanded3 = false;
            } else {
                llHidden3.setVisibility(View.VISIBLE);
                ivArrow3.setBackgroundResource(R.drawable.btn_arrow_up_selector);
                isExpanded3 = true;
            }
        } else if (id == R.id.ibAllance4) {
            if (isExpanded4) {
                llHidden4.setVisibility(View.GONE);
                ivArrow4.setBackgroundResource(R.drawable.btn_arrow_down_selector);
                isExpanded4 = false;
            } else {
                llHidden4.setVisibility(View.VISIBLE);
                ivArrow4.setBackgroundResource(R.drawable.btn_arrow_up_selector);
                isExpanded4 = true;
            }
        } else if (id == R.id.ibAllance5) {
            if (isExpanded5) {
                llHidden5.setVisibility(View.GONE);
                ivArrow5.setBackgroundResource(R.drawable.btn_arrow_down_selector);
                isExpanded5 = false;
            } else {
                llHidden5.setVisibility(View.VISIBLE);
                ivArrow5.setBackgroundResource(R.drawable.btn_arrow_up_selector);
                isExpanded5 = true;
            }
        } else if (id == R.id.ibAllance6) {
            if (isExpanded6) {
                llHidden6.setVisibility(View.GONE);
                ivArrow6.setBackgroundResource(R.drawable.btn_arrow_down_selector);
                isExpanded6 = false;
            } else {
                llHidden6.setVisibility(View.VISIBLE);
                ivArrow6.setBackgroundResource(R.drawable.btn_arrow_up_selector);
                isExpanded6 = true;
            }
        }
    }

    /**
     * 액티비티의 생성 시 자동으로 호출 됩니다.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFAnalytics.logScreenView(this);

        Intent intent = getIntent();
        if (intent != null) {
            this.selectedMchtNo = intent.getStringExtra("");
            this.selectedStcoKeyVl = intent.getStringExtra("");
            this.selectedCardName = intent.getStringExtra("");
        }

        initView();

            if (CommonUtility.getPrefBoolean(this, "ownershipYN", true)){
                requestAccountStatus();
            }
    }

    private void requestPayTypeChange() {
        showProgress();

        try {
            JSONObject req = new JSONObject();
            req.put("", "");
            req.put("", "");

            apiManager.requestWithTag(this, 3022, req.toString(), new ZalbenixAPICallbackListener() {
                @Override
                public void onResponse(int iTranId, final int nRetCd, final String msg, final String jsonData) {
                    switch (iTranId) {
                        case 3033:
                            hideProgress();

                            if (nRetCd == 0) {  // 성공
                                // 변경 완료 후
                                onPayTypeChanged();
                            } else {    // 실패
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject rspData = new JSONObject(jsonData);
                                            DialogGeneral dialog = new DialogGeneral(ActivityPostPay.this, getString(R.string.cb_setting_noti),       // 알림
                                                                                     rspData.getString("msg"), null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                                @Override
                                                public void onRightClick(Dialog dialog, View v) {
                                                    dialog.dismiss();
                                                }
                                                @Override
                                                public void onExtraClick(Dialog dialog, View v) {

                                                }
                                                @Override
                                                public void onLeftClick(Dialog dialog, View v) {

                                                }
                                            });
                                            dialog.show();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                            break;
                    }   // end of switch
                }
            });
        } catch (JSONException e) {}
    }

    /**
     * 결제수단 변경 완료 후 선택 정보를 저장하고 인트로 화면부터 다시 시작한다.
     */
    private void onPayTypeChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message;
                if (selectedMchtNo != null && selectedStcoKeyVl != null) {
                    CommonUtility.savePrefString(getApplicationContext(), LimitDataModel.decodeXorString(""), selectedMchtNo);
                    CommonUtility.savePrefString(getApplicationContext(), ChipManagerQueue.decodeXor(""), selectedStcoKeyVl);
                    CommonUtility.savePrefString(getApplicationContext(), LimitDataModel.decodeXorString(""), selectedCardName);
                    message = getString(R.string.cb_paytype_post_change_done2, selectedCardName);
                } else {
                    message = getString(R.string.cb_paytype_post_change_done4);
                }
                CommonUtility.showCustomToast(ActivityPostPay.this, message, 1);
                CommonUtility.savePrefString(getApplicationContext(), "prefPayType", "");

                Intent intent = new Intent(ActivityPostPay.this, ActivityIntro.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void onLimitInfoResult(int nRetCd, String msg) {
        try {
            JSONObject rspData = new JSONObject(msg);
            if (nRetCd == 0) {  // 성공
                JSONObject objData = new JSONObject(msg);

                limitData = new LimitDataModel();
                limitData.setDailyLimit(objData.getString("dfr1ChargLimitAmt"));
                limitData.setMonthlyLimit(objData.getString("d1ChargLimitAmt"));
                limitData.setYearlyLimit(objData.getString(""));

                limitData.setUnitName(objData.getString("b1mChargLimitAmt"));
                limitData.setUnitCode(objData.getString(""));

                limitData.setLimitNote(objData.getString("d1LtChargLimitAmt"));
                limitData.setLimitType(objData.getString("d1LtChargLimitBam"));

                limitData.setLimitStatus(objData.getString(""));
                limitData.setLimitDate(objData.getString(""));

                limitData.setLimitLabel(objData.getString(""));

                // 응답에 없을 수 있는 항목
                try {
                    limitData.setLimitCount(objData.getString("dayDpmRegCnt"));
                    limitData.setLimitUsed(objData.getString(""));
                } catch (Exception e) {
                    // ignored.
                }

                if (ZalbenixApplication.feeListReloadRequired) {
                    requestPostPayInfo();
                }else {
                    hideProgress();
                    cardList.clear();

                    for (int i=0; i < ZalbenixApplication.postPayCardList.size(); i++) {
                        if (i % 2 == 0) {
                            CardData card = new CardData();
                            card.leftMchtNo = ZalbenixApplication.postPayCardList.get(i).getMchtRegNo();
                            card.leftStcoKeyVl = ZalbenixApplication.postPayCardList.get(i).getMchtWebsite();
                            card.leftCardName = ZalbenixApplication.postPayCardList.get(i).getStlmBankCode();
                            card.leftImagePath = ZalbenixApplication.postPayCardList.get(i).getMchtAmount();
                            cardList.add(card);
                        } else {
                            cardList.get(cardList.size()-1).rightMchtNo = ZalbenixApplication.postPayCardList.get(i).getMchtRegNo();
                            cardList.get(cardList.size()-1).rightStcoKeyVl = ZalbenixApplication.postPayCardList.get(i).getMchtWebsite();
                            cardList.get(cardList.size()-1).rightCardName = ZalbenixApplication.postPayCardList.get(i).getStlmBankCode();
                            cardList.get(cardList.size()-1).rightImagePath = ZalbenixApplication.postPayCardList.get(i).getMchtAmount();
                        }
                    }

                    for (int i=0; i < ZalbenixApplication.creditCardMchtList.size(); i++) {
                        if (ZalbenixApplication.creditCardMchtList.get(i).getMchtRegNo().equals(Common.CARD_MCHT_NUM.POST_PAY)
                                && ZalbenixApplication.creditCardMchtList.get(i).getMchtWebsite().equals(Common.POST_PAY_STCO_KEY_VL)) {
                            CardData card = new CardData();
                            card.leftMchtNo = ZalbenixApplication.creditCardMchtList.get(i).getMchtRegNo();
                            card.leftStcoKeyVl = ZalbenixApplication.creditCardMchtList.get(i).getMchtWebsite();
                            card.leftCardName = ZalbenixApplication.creditCardMchtList.get(i).getStlmBankCode();
                            card.leftImagePath = ZalbenixApplication.creditCardMchtList.get(i).getMchtAmount();
                            cardList.add(card);
                        }

                    }

                    CommonUtility.fitListViewHeight(listView);
                }
            } else {
                showMessage(rspData.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
            }
    }

    public void requestPostPayInfo(){
        showProgress();

        try {
            apiManager.requestWithTag(this, 7026, "", this);
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    private void requestAccountStatus(){
        showProgress();

        try {
            apiManager.requestWithTag(this, 3057, null, this);
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    private void showCardLogo(String transCode){
        switch (transCode){
            case "1000103992":
                llLotteImg.setVisibility(View.VISIBLE);
                break;

            case "1022113781":
                llKbImg.setVisibility(View.VISIBLE);
                break;

            case "1022112105":
                llSamsungImg.setVisibility(View.VISIBLE);
                break;

            case "1022087348":
                llHanaImg.setVisibility(View.VISIBLE);
                if(llSamsungImg.getVisibility() != View.VISIBLE){
                    llSamsungImg.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


    private void onPostPayInfoResult(int nRetCd, String jsonData) {
        if (nRetCd != 0) {
            try {
                showMessage(new JSONObject(jsonData).getString("msg"), true);
                return;
            } catch (Exception e) {
            }
        } else {
            try {
                ZalbenixApplication.zalbenixMchtList.clear();
                ZalbenixApplication.creditCardMchtList.clear();
                ZalbenixApplication.accountMchtList.clear();
                ZalbenixApplication.mobileMchtList.clear();
                ZalbenixApplication.pointMchtList.clear();
                ZalbenixApplication.otherSettleMchtList.clear();
                ZalbenixApplication.postPayCardList.clear();
                ZalbenixApplication.etcMchtList.clear();

                JSONArray rspArr = new JSONArray(jsonData);

                for (int i = 0; i < rspArr.length(); i++) {
                    JSONObject arrayObject = rspArr.getJSONObject(i);
                    MchtFeeInfListModel listData = new MchtFeeInfListModel();
                    listData.setStlmBankCode(arrayObject.getString(""));
                    listData.setFeeDiscount(arrayObject.getString("cdcoKeyVl"));
                    listData.setMchtName(arrayObject.getString(""));
                    listData.setSettleUnit(arrayObject.getString(""));
                    listData.setMchtAddress(arrayObject.getString(""));
                    listData.setMchtBizType(arrayObject.getString(""));
                    listData.setSettleTypeCode(arrayObject.getString(""));
                    listData.setMchtRegNo(arrayObject.getString(""));
                    listData.setMchtTypeCode(arrayObject.getString(""));
                    listData.setMchtOwner(arrayObject.getString(""));
                    listData.setMchtPhone(arrayObject.getString(""));
                    listData.setMchtFeeRate(arrayObject.getString(""));
                    listData.setMchtZipCode(arrayObject.getString(""));
                    listData.setMchtTerm(arrayObject.getString(""));
                    listData.setMchtCode(arrayObject.getString(""));
                    listData.setMchtOwnerName(arrayObject.getString(""));
                    listData.setMchtBankAccountName(arrayObject.getString(""));
                    listData.setSettleDate(arrayObject.getString(""));
                    listData.setStlmAccountNo(arrayObject.getString(""));
                    listData.setFeeMethod(arrayObject.getString(""));
                    listData.setMchtEmail(arrayObject.getString(""));
                    listData.setMchtBizNo(arrayObject.getString(""));
                    listData.setMchtAccountName(arrayObject.getString(""));
                    listData.setMchtBankName(arrayObject.getString(""));
                    listData.setMchtFax(arrayObject.getString(""));
                    listData.setMchtWebsite(arrayObject.getString(""));
                    listData.setMchtAccountNo(arrayObject.getString(""));
                    listData.setStlmDayCode(arrayObject.getString(""));
                    listData.setMchtCeo(arrayObject.getString(""));
                    listData.setMchtMemo(arrayObject.getString(""));
                    listData.setFeeAmount(arrayObject.getString(""));
                    listData.setFeeBaseAmount(arrayObject.getString(""));

                    // 이후 항목과 수수료 목록은 실패해도 건너뛰고 계속 진행한다.
                    try {
                        listData.setMchtAmount(arrayObject.getString(""));
                        listData.setFeeCalcDesc(arrayObject.getString(""));

                        if (listData.getMchtMemo().equals("")) {
                            JSONArray items = new JSONArray(arrayObject.getString(""));
                            listData.settleFees.clear();

                            for (int j = 0; j < items.length(); j++) {
                                JSONObject item = items.getJSONObject(j);
                                SettleFeeData data = new SettleFeeData();
                                data.feeType = item.getString("");
                                data.feeAmount = item.getString("");
                                data.feeRate = item.getString("");
                                data.feeDate = item.getString("");
                                data.feeStatus = item.getString("");
                                data.feeCategory = item.getString("");
                                data.feeReceiver = item.getString("");
                                data.feeNote = item.getString("");
                                data.feeCurrency = item.getString("");
                                data.feeReference = item.getString("");
                                data.feeTotal = item.getString("");
                                data.feeDiscount = item.getString("cdcoKeyVl");
                                data.feeBatch = item.getString("");

                                listData.settleFees.add(data);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // 카드 리스트도 채운다.
                    String stlDtaDfyCd = listData.getStlmDayCode();
                    if (stlDtaDfyCd.equals("4101")) {
                        ZalbenixApplication.zalbenixMchtList.add(listData);
                    } else if (stlDtaDfyCd.equals("4102")) {
                        if (listData.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.CREDIT_CARD)) {
                            ZalbenixApplication.creditCardMchtList.add(listData);
                        } else if (listData.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.ACCOUNT)) {
                            ZalbenixApplication.accountMchtList.add(listData);
                        } else if(listData.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.MOBILE)){
                            ZalbenixApplication.mobileMchtList.add(listData);
                        } else if(listData.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.POINT)
                                || listData.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.SIMPLE_PAY)) {
                            ZalbenixApplication.pointMchtList.add(listData);
                        } else {
                            ZalbenixApplication.etcMchtList.add(listData);
                        }
                    } else if (stlDtaDfyCd.equals("4103")) {
                        ZalbenixApplication.otherSettleMchtList.add(listData);
                    }

                    if ("".equalsIgnoreCase(listData.getSettleUnit())) {
                        ZalbenixApplication.postPayCardList.add(listData);
                    }
                }

                // 자동충전 이용중일 때 수수료를 가져와서 적용한다.
                if (CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {
                    if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("01")) {
                        for (int i=0; i<ZalbenixApplication.accountMchtList.size(); i++) {
                            if (ZalbenixApplication.accountMchtList.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                    && ZalbenixApplication.accountMchtList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.accountMchtList.get(i).getStlmAccountNo()) / 100.0;
                                int sumAmount = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                                int iTotalFeeAmt = CommonUtility.multiplyToInt(sumAmount, feeRate);

                                // 계산된 수수료를 저장한다.
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", iTotalFeeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + iTotalFeeAmt);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("02")) {
                        for (int i=0; i<ZalbenixApplication.creditCardMchtList.size(); i++) {
                            if (ZalbenixApplication.creditCardMchtList.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                    && ZalbenixApplication.creditCardMchtList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.creditCardMchtList.get(i).getStlmAccountNo()) / 100.0;
                                int sumAmount = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                                int iTotalFeeAmt = CommonUtility.multiplyToInt(sumAmount, feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", iTotalFeeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + iTotalFeeAmt);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("03")) {
                        for (int i=0; i<ZalbenixApplication.mobileMchtList.size(); i++) {
                            if (ZalbenixApplication.mobileMchtList.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                    && ZalbenixApplication.mobileMchtList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.mobileMchtList.get(i).getStlmAccountNo()) / 100.0;
                                int sumAmount = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                                int iTotalFeeAmt = CommonUtility.multiplyToInt(sumAmount, feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", iTotalFeeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + iTotalFeeAmt);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("06")) {
                        for (int i=0; i<ZalbenixApplication.etcMchtList.size(); i++) {
                            if (ZalbenixApplication.etcMchtList.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                    && ZalbenixApplication.etcMchtList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.etcMchtList.get(i).getStlmAccountNo()) / 100.0;
                                int sumAmount = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                                int iTotalFeeAmt = CommonUtility.multiplyToInt(sumAmount, feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", iTotalFeeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + iTotalFeeAmt);
                            }
                        }
                    }
                }

                ZalbenixApplication.feeListReloadRequired = false;

                cardList.clear();

                for (int i=0; i < ZalbenixApplication.postPayCardList.size(); i++) {
                    if (i % 2 == 0) {
                        CardData card = new CardData();
                        card.leftMchtNo = ZalbenixApplication.postPayCardList.get(i).getMchtRegNo();
                        card.leftStcoKeyVl = ZalbenixApplication.postPayCardList.get(i).getMchtWebsite();
                        card.leftCardName = ZalbenixApplication.postPayCardList.get(i).getStlmBankCode();
                        card.leftImagePath = ZalbenixApplication.postPayCardList.get(i).getMchtAmount();
                        cardList.add(card);
                    } else {
                        cardList.get(cardList.size()-1).rightMchtNo = ZalbenixApplication.postPayCardList.get(i).getMchtRegNo();
                        cardList.get(cardList.size()-1).rightStcoKeyVl = ZalbenixApplication.postPayCardList.get(i).getMchtWebsite();
                        cardList.get(cardList.size()-1).rightCardName = ZalbenixApplication.postPayCardList.get(i).getStlmBankCode();
                        cardList.get(cardList.size()-1).rightImagePath = ZalbenixApplication.postPayCardList.get(i).getMchtAmount();
                    }
                }

                for (int i=0; i < ZalbenixApplication.creditCardMchtList.size(); i++) {
                    if (ZalbenixApplication.creditCardMchtList.get(i).getMchtRegNo().equals(Common.CARD_MCHT_NUM.POST_PAY)
                            && ZalbenixApplication.creditCardMchtList.get(i).getMchtWebsite().equals(Common.POST_PAY_STCO_KEY_VL)) {
                        CardData card = new CardData();
                        card.leftMchtNo = ZalbenixApplication.creditCardMchtList.get(i).getMchtRegNo();
                        card.leftStcoKeyVl = ZalbenixApplication.creditCardMchtList.get(i).getMchtWebsite();
                        card.leftCardName = ZalbenixApplication.creditCardMchtList.get(i).getStlmBankCode();
                        card.leftImagePath = ZalbenixApplication.creditCardMchtList.get(i).getMchtAmount();
                        cardList.add(card);
                    }
                }

                CommonUtility.fitListViewHeight(listView);
                return;

            } catch (Exception e) {
            }
        }
        showMessage("", true);
    }

    /**
     * API 응답을 핸들러로 넘겨 UI 스레드에서 처리한다.
     *
     * @param iTranId  API transaction id
     * @param nRetCd   결과 코드 (0이면 정상)
     * @param msg      결과 메시지
     * @param jsonData 응답 데이터
     */
    @Override
    public void onResponse(int iTranId, int nRetCd, String msg, String jsonData) {
        hideProgress();
        Message message = new Message();
        message.what = iTranId;
        message.arg1 = nRetCd;
        message.obj = jsonData;
        handler.sendMessage(message);
    }
}
