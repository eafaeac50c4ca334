package com.mideren.zalbenix3.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mideren.zalbenix3.adapter.MultiItemAdapter;
import com.mideren.zalbenix3.adapter.RecyclerAdapter;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MainTimeLineModel;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.JazzyRecyclerViewScrollListener;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.RGG4111Info;
import com.mideren.zalbenix30.processor.UsimCheckTransactor;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityTimeline extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZalbenixAPICallbackListener {
    private static final int LIMIT = 1000;

    public static final int  defaultLimit = 1000;

    public static MainInfoModel mainInfo = null;

    public String nickname = "";

    public String memberNumber = "";

    public String accountNumber = "";

    private MainTimeLineModel timeLineModel = null;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView       recyclerView;
    private RecyclerAdapter    adapter;
    private ArrayList<RecyclerData> recyclerDataList;
    private RelativeLayout          scrollTopLayout;

    private TextView emptyTextView;


    private int                    jazzyEffectType       = 2;
    private JazzyRecyclerViewScrollListener jazzyScrollListener;
    private LinearLayoutManager    layoutManager;
    private DecimalFormat balanceFormat = new DecimalFormat(UsimCheckTransactor.decrypt(""));

    private DecimalFormat thousandsFormat = new DecimalFormat(RGG4111Info.decodeString(""));

    private DecimalFormat plainFormat = new DecimalFormat(UsimCheckTransactor.decrypt(""));

    private SimpleDateFormat dateFormat;

    private Animation bounceAnimation;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private void initView() {
        setContentLayout(com.mideren.zalbenix3.R.layout.activity_timeline);
        setBackgroundColorRes(com.mideren.zalbenix3.R.color.color_f3f2f1);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(com.mideren.zalbenix3.R.string.cb_timeline_title);

        CommonFAnalytics.logScreenView(this);

        emptyTextView = (TextView)findViewById(com.mideren.zalbenix3.R.id.tvNoList);
        showProgress(this,"LODING","");
        showProgress(this,"LODING","");

        scrollTopLayout = (RelativeLayout)findViewById(com.mideren.zalbenix3.R.id.rlScrollTop);

        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(com.mideren.zalbenix3.R.id.swype_layout);

        recyclerView = (RecyclerView)findViewById(com.mideren.zalbenix3.R.id.recylcerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 최상단 가기 이동
        scrollTopLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scrollTopLayout.setEnabled(false);
                recyclerView.smoothScrollToPosition(0);

                adapter.notifyDataSetChanged();
            }
        });
        jazzyScrollListener = new JazzyRecyclerViewScrollListener();

        recyclerView.addOnScrollListener(jazzyScrollListener);
        setJazzyEffect(jazzyEffectType);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                CommonUtility.getColorCompat(this, com.mideren.zalbenix3.R.color.color_616C74),
                CommonUtility.getColorCompat(this, com.mideren.zalbenix3.R.color.color_64717B),
                CommonUtility.getColorCompat(this, com.mideren.zalbenix3.R.color.color_6A6D53),
                CommonUtility.getColorCompat(this, com.mideren.zalbenix3.R.color.color_6C7881));

        recyclerDataList = new ArrayList<>();

        adapter = new RecyclerAdapter(this);
        bounceAnimation = AnimationUtils.loadAnimation(this, com.mideren.zalbenix3.R.anim.bounce);

        fadeInAnimation = AnimationUtils.loadAnimation(this, com.mideren.zalbenix3.R.anim.fade_in_bottom);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, com.mideren.zalbenix3.R.anim.fade_out_bottom);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollTopLayout.startAnimation(bounceAnimation);
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollTopLayout.setVisibility(View.GONE);
                scrollTopLayout.setEnabled(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (recyclerView.computeVerticalScrollOffset() == 0) {
                        scrollTopLayout.startAnimation(fadeOutAnimation);
                    } else {
                        if (scrollTopLayout.getVisibility() == View.GONE) {
                            scrollTopLayout.setVisibility(View.VISIBLE);
                            scrollTopLayout.startAnimation(fadeInAnimation);
                        }

                        getResources().getDimension(com.mideren.zalbenix3.R.dimen.action_bar_h);
                        recyclerView.computeVerticalScrollOffset();
                    }
                }
            }

        });
    }

    private void setJazzyEffect(int effect) {
        jazzyEffectType = effect;
        jazzyScrollListener.setEffectType(effect);
    }

    @Override
    public void onResponse(int what,int i,String s ,String backResult){
        Message msg = new Message();
        msg.what   = what;
        msg.arg1   = i;
        msg.obj    = backResult;
        messageHandler.sendMessage(msg);
    }


    private int levelThreshold = 0;


    private final String defaultCode = "07";


    // 타임라인 조회 리스트
    private void parseTimeLineResponse(int backRessultCode, String json) {
        try {
            JSONObject result = new JSONObject(json);
            if (backRessultCode == 0) { // 성공
                JSONArray timeLine = result.getJSONArray("");
                JSONArray timeLineDtl = result.getJSONArray("mainTlineDtlInf");
                timeLineModel = new MainTimeLineModel();
                if (timeLine.length() > 0) {
                    for (int i = 0; i < timeLine.length(); i++) {
                        JSONObject jsonObject = timeLine.getJSONObject(i);
                        TimeLineModel model = new TimeLineModel();
                        String datailCode = jsonObject.getString("tlineCd"); //상세코드
                        model.setCode(datailCode);
                        model.setKey(jsonObject.getString("tlineKey"));
                        model.setTitle(jsonObject.getString("tlineTit")); //제목
                        model.setImage(jsonObject.getString("tlineImg"));
                        model.setAmount(jsonObject.getString("tlineAmt"));
                        model.setDateTime(jsonObject.getString("tlineDtti"));
                        model.setTelNo(jsonObject.getString("tlineTelno"));  //전화번호
                        model.setLinkInfo(jsonObject.getString("tlineLinkInf"));
                        model.setLinkKind(jsonObject.getString("tlineLinkKnd"));
                        model.setId(jsonObject.getString(""));
                        try {
                            model.setTargetId(jsonObject.getString(""));
                            model.setImage2(jsonObject.getString("tlineImg2")); // 이미지
                            model.setLinkDivCode(jsonObject.getString("tlineLinkDvCd"));
                        } catch (Exception ignore) {

                        }

                        // 지정된 코드만 목록에 추가
                        if(datailCode.equals(UsimCheckTransactor.decrypt("")) ||  datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString(""))){
                            timeLineModel.getTimeLines().add(model);
                        }
                    }
                }

                //상세건들 타임라인
                if (timeLineDtl.length() > 0) {
                    for (int i = 0; i < timeLineDtl.length(); i++) {
                        JSONObject jsonObject = timeLineDtl.getJSONObject(i);
                        TimeLineModel model = new TimeLineModel();

                        String datailCode = jsonObject.getString("tlineCd"); //상세코드
                        model.setCode(datailCode);
                        model.setKey(jsonObject.getString("tlineKey"));
                        model.setTitle(jsonObject.getString("tlineTit")); //제목
                        model.setImage(jsonObject.getString("tlineImg"));
                        model.setAmount(jsonObject.getString("tlineAmt"));
                        model.setDateTime(jsonObject.getString("tlineDtti")); // 시간
                        model.setTelNo(jsonObject.getString("tlineTelno"));  //전화번호
                        model.setLinkInfo(jsonObject.getString("tlineLinkInf"));
                        model.setLinkKind(jsonObject.getString("tlineLinkKnd"));
                        model.setId(jsonObject.getString(""));
                        try {
                            model.setTargetId(jsonObject.getString(""));
                            model.setImage2(jsonObject.getString("tlineImg2")); // 이미지
                            model.setLinkDivCode(jsonObject.getString("tlineLinkDvCd"));
                        } catch (Exception ignore) {

                        }

                        // 지정된 코드만 목록에 추가
                        if(datailCode.equals(UsimCheckTransactor.decrypt("")) ||  datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString("")) ||
                                datailCode.equals(UsimCheckTransactor.decrypt("")) || datailCode.equals(RGG4111Info.decodeString(""))){
                            timeLineModel.getTimeLines().add(model);
                        }
                    }
                }

                loadTimeLine();
            } else { // 실패
                String msg = result.getString("msg");
                showMessage(msg,true);


            }
        } catch (Exception e) {
            showMessage("",false);
        }
    }

    private void requestTimeLine() {
        showProgress();
        try {
            JSONObject object = new JSONObject();
            object.put("", defaultCode);
            object.put("", "");
            apiManager.requestWithTag(this, 7019, object.toString(),this);
        } catch (Exception e) {

            showMessage("",false);
        }
    }


    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 7011:
                    parseTimeLineResponse(msg.arg1, (String) msg.obj);
                    break;

            }
            return false;
        }
    });

    String cashText   = "";
    String balanceText = "";
    int    balance = -1;

    public void loadTimeLine() {

        ThreadTask task = new ThreadTask() {

            @Override
            protected void onPostExecute() {
                try {
                    if(ActivityTimeline.this != null && !ActivityTimeline.this.isFinishing()) {
                        scrollTopLayout.setVisibility(View.GONE);
                        recyclerDataList.clear();

                        if (apiManager != null && mainInfo != null) {
                            if (ZalbenixApplication.userInfo != null) {
                                if (ZalbenixApplication.userInfo.getCashAmount() != null) {
                                    try {
                                        if (Integer.parseInt(ZalbenixApplication.userInfo.getCashAmount()) > 999) {
                                            cashText = thousandsFormat.format(Double.parseDouble(ZalbenixApplication.userInfo.getCashAmount()));
                                        } else {
                                            cashText = plainFormat.format(Double.parseDouble(ZalbenixApplication.userInfo.getCashAmount()));
                                        }
                                    } catch (Exception e) {
                                        cashText = "0";
                                    }
                                }
                            }
                            String key = CommonUtility.getPrefString(ActivityTimeline.this, "prefPayType");
                            if (!key.equals("")) {

                                String prefPayType =key;
                                if(prefPayType.equals("")) {
                                }

                            }
                        }

                        if(timeLineModel != null){
                            for(int i =0; i <  timeLineModel.getTimeLines().size(); i++){
                                if(timeLineModel.getTimeLines() != null){
                                    if(timeLineModel.getTimeLines().get(i).getCode() != null) {
                                        switch (timeLineModel.getTimeLines().get(i).getCode()) {
                                            case f:
                                            case m:
                                            case k:
                                            case n:
                                            case j:
                                            case i:
                                            case E:
                                            case A:
                                                recyclerDataList.add(new RecyclerData(getCodeTitle(timeLineModel.getTimeLines().get(i).getCode()),
                                                        timeLineModel.getTimeLines().get(i).getCode() + "",
                                                        timeLineModel.getTimeLines().get(i).getTitle(), false,
                                                        timeLineModel.getTimeLines().get(i).getLinkDivCode(), timeLineModel.getTimeLines().get(i).getTelNo(),
                                                        "","","","",
                                                        getCodeIcon(timeLineModel.getTimeLines().get(i).getCode()),((timeLineModel.getTimeLines().get(i).getCode() == TimeLineModel.TIMELINE_CODE.A ||
                                                        timeLineModel.getTimeLines().get(i).getCode() == TimeLineModel.TIMELINE_CODE.j)),
                                                        timeLineModel.getTimeLineDate(),timeLineModel.getTimeLines().get(i).getTargetId(),timeLineModel.getTimeLines().get(i).getKey(),timeLineModel.getTimeLines().get(i).getImage2()));
                                                break;
                                            case r:
                                            case e:
                                            case b:
                                            case l:
                                            case c:
                                            case H:
                                                recyclerDataList.add(new RecyclerData(getCodeTitle(timeLineModel.getTimeLines().get(i).getCode()),
                                                        timeLineModel.getTimeLines().get(i).getCode()+"",
                                                        timeLineModel.getTimeLines().get(i).getTitle(), true,
                                                        timeLineModel.getTimeLines().get(i).getLinkDivCode(), timeLineModel.getTimeLines().get(i).getTelNo(),
                                                        "",timeLineModel.getTimeLines().get(i).getLinkKind(),
                                                        "","",
                                                        getCodeIcon(timeLineModel.getTimeLines().get(i).getCode()),false,
                                                        timeLineModel.getTimeLineDate(),timeLineModel.getTimeLines().get(i).getTargetId(),timeLineModel.getTimeLines().get(i).getKey(),timeLineModel.getTimeLines().get(i).getImage2()));

                                                break;
                                            case h:
                                                try {
                                                    if(ZalbenixApplication.userInfo != null) {
                                                        int bal = Integer.parseInt(ZalbenixApplication.userInfo.getLPoint());
                                                        if (levelThreshold <= bal) {
                                                            recyclerDataList.add(new RecyclerData(getCodeTitle(timeLineModel.getTimeLines().get(i).getCode()), "", getResources().getString(com.mideren.zalbenix3.R.string.main_zalbenix_change_lpoint), false,
                                                                    "", "", ZalbenixApplication.userInfo.getLPoint(), "", "", "",
                                                                    getCodeIcon(timeLineModel.getTimeLines().get(i).getCode()), false,
                                                                    timeLineModel.getTimeLineDate(),timeLineModel.getTimeLines().get(i).getTargetId(),timeLineModel.getTimeLines().get(i).getKey(),timeLineModel.getTimeLines().get(i).getImage2()));
                                                        }
                                                    }
                                                }catch (Exception e){
                                                }
                                                break;
                                            case x:
                                            case I:
                                            case R:
                                            case J:
                                            case C: {
                                                RecyclerData data = new RecyclerData(getCodeTitle(timeLineModel.getTimeLines().get(i).getCode()),
                                                        timeLineModel.getTimeLines().get(i).getCode().toString(),
                                                        timeLineModel.getTimeLines().get(i).getTitle(), false,
                                                        "","","","","","",
                                                        getCodeIcon(timeLineModel.getTimeLines().get(i).getCode()),false,
                                                        timeLineModel.getTimeLineDate(),timeLineModel.getTimeLines().get(i).getTargetId(),timeLineModel.getTimeLines().get(i).getKey(),timeLineModel.getTimeLines().get(i).getImage2());
                                                data.timeLine = timeLineModel.getTimeLines().get(i);
                                                recyclerDataList.add(data);
                                                break;
                                            }
                                            case U:
                                            case G:
                                            case a:
                                            case B:
                                            case K:
                                            case M:
                                            case F:
                                            case Q:
                                            case T:
                                                recyclerDataList.add(new RecyclerData(getCodeTitle(timeLineModel.getTimeLines().get(i).getCode()), "",
                                                        timeLineModel.getTimeLines().get(i).getTitle(), false,
                                                        timeLineModel.getTimeLines().get(i).getLinkDivCode(), timeLineModel.getTimeLines().get(i).getTelNo(),
                                                        "","","","",
                                                        getCodeIcon(timeLineModel.getTimeLines().get(i).getCode()),false,
                                                        timeLineModel.getTimeLineDate(),timeLineModel.getTimeLines().get(i).getTargetId(),timeLineModel.getTimeLines().get(i).getKey(),timeLineModel.getTimeLines().get(i).getImage2()));
                                                break;
                                            default:
                                                break;

                                        }
                                    }
                                }
                            }
                        }
                        updateAdapter();
                        applyLayoutAnimation();

                        if(recyclerDataList.size() == 0){
                            emptyTextView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                        }else{
                            emptyTextView.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    hideProgress();
                } catch (Exception e) {
                }
            }

            @Override
            protected void doInBackground() {
                 try {
                     balance = apiManager.saveWidgetBalance();
                     int chargeCash = CommonUtility.getPrefInt(ActivityTimeline.this, "check_charge_cash", 0);
                     if (balance >= chargeCash) {
                         CommonUtility.savePrefBoolean(ActivityTimeline.this, "saveamt", false);
                     }
                     balanceText = balanceFormat.format(balance);
                 }catch (Exception e){
                     balanceText  = "0";
                     balance = -999;
                 }
            }

            @Override
            protected void onPreExecute() {

            }
        };
        task.execute();
    }

    private void applyLayoutAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 2.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f);
        animation.setDuration(200);
        animationSet.addAnimation(animation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200);

        animationSet.addAnimation(alphaAnimation);
        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.5f);
        recyclerView.setLayoutAnimation(controller);
    }

    private String getCodeTitle(TimeLineModel.TIMELINE_CODE code) {
        String codeTitle = "";
        switch (code) {
            case x:
            case R:
            case J:
                codeTitle = UsimCheckTransactor.decrypt("");
                break;
            case I:
                return UsimCheckTransactor.decrypt("");
            case B:
            case a:
            case G:
            case K:
            case M:
            case F:
            case U:
            case T:
            case Q:
                return RGG4111Info.decodeString("");
            case e:
            case b:
            case l:
            case H:
            case r:
            case c:
                return UsimCheckTransactor.decrypt("");
            case m:
            case f:
            case n:
            case k:
            case E:
            case A:
            case j:
            case i:
                return RGG4111Info.decodeString("");
            case h:
                codeTitle = RGG4111Info.decodeString("");
                break;
            case Y:
                return RGG4111Info.decodeString("");
            default:
                break;
        }
        return codeTitle;
    }

    private void updateAdapter() {
        recyclerView.setAdapter(adapter);
        displayList(recyclerDataList);
    }

    private int getCodeIcon(TimeLineModel.TIMELINE_CODE code) {
        int codeIcon = 0;
        switch (code) {
            case x:
            case C:
            case B:
                return com.mideren.zalbenix3.R.drawable.zalbenix_customer_service_center_icon_notice;
            case I:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_event;
            case R:
            case J:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_newservice;
            case a:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_account;
            case G:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_card;
            case K:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_coupon;
            case M:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_event;
            case F:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_free;
            case U:
            case h:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_lpoint;
            case T:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_okcashback;
            case Q:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_mobileaccount;
            case l:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_request_get;
            case b:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_gift_get;
            case H:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_request_send;
            case e:
            case r:
            case c:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_gift_send;

            case g:
            case A:
            case j:
            case d:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_refund;
            case f:
            case m:
            case k:
            case n:
            case E:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_paychange;
            case i:
                return com.mideren.zalbenix3.R.drawable.zalbenix_main_cardview_icon_charge;
            default:
                break;
        }
        return codeIcon;
    }

    private void resetList() {
        scrollTopLayout.setVisibility(View.GONE);
        recyclerView.removeAllViews();
        recyclerDataList.clear();
        requestTimeLine();
    }

    public void displayList(final List<RecyclerData> mMessageList) {

        List<MultiItemAdapter.Row<?>> rows = new ArrayList<>();
        for (int i = 0; i < mMessageList.size(); i++) {
            RecyclerData data = mMessageList.get(i);
            if (data.getTitle().equals(UsimCheckTransactor.decrypt(""))) {
                rows.add(MultiItemAdapter.Row.of(data, 21));
            }else if (data.getTitle().equals(RGG4111Info.decodeString(""))) {
                rows.add(MultiItemAdapter.Row.of(data, 22));
            }else if (data.getTitle()
                    .equals(UsimCheckTransactor.decrypt(""))) {
                rows.add(MultiItemAdapter.Row.of(data, 23));
            } else if (data.getTitle().equals(RGG4111Info.decodeString(""))) {
                rows.add(MultiItemAdapter.Row.of(data, 24));
            }else if (data.getTitle()
                    .equals(UsimCheckTransactor.decrypt(""))) {
                rows.add(MultiItemAdapter.Row.of(data, 26));
            } else if (data.getTitle().equals(RGG4111Info.decodeString(""))) {
                rows.add(MultiItemAdapter.Row.of(data, 28));
            }else if (data.getTitle()
                    .equals(UsimCheckTransactor.decrypt(""))) {
                rows.add(MultiItemAdapter.Row.of(data, 25));
            }

        }

        adapter.setRows(rows);
        adapter.notifyDataSetChanged();

        swipeRefreshLayout.setRefreshing(false);
    }

    private void computeLevelThreshold() {

        try {

            if (ZalbenixApplication.userInfo == null) {
                levelThreshold = 0;
                return;
            }

            String strEvnDt = ZalbenixApplication.userInfo.getEventDate();
            if(strEvnDt.equals("")){
                String curLevel = ZalbenixApplication.userInfo.getLevel();

                levelThreshold = Integer.parseInt(curLevel) + 1000;
            }else if(strEvnDt.equals("") || strEvnDt.equals("")){

                String curLevel = ZalbenixApplication.userInfo.getLevel();
                String strDrawCnt = ZalbenixApplication.userInfo.getDrawCount();

                Integer.parseInt(curLevel);
                Float.parseFloat(strDrawCnt);

                levelThreshold = 1000;
            }
        } catch (Exception ignore) {
            levelThreshold = 0;
        }
    }

    @Override
    public void onRefresh() {
        resetList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        requestTimeLine();
    }

}
