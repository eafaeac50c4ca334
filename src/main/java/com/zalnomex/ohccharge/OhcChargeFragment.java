/*
 * Loads an offer list from a remote service, filters it for this user and platform, and shows it
 * as tabbed pages in a ViewPager. onCreate passes the argument values to init, which stores the
 * ids in the "adInfo" preferences, clears the "eventList" preferences, reads the previously saved
 * design and builds two request URLs. resultMethod fetches the events the user has already joined
 * into resultList, then calls listMethod. listMethod parses the offers, removes iOS entries,
 * entries that fail the gender or age limits and entries already in resultList, groups the rest by
 * ad type and builds up to four tab lists. It saves them with the design as JSON in preferences
 * before creating ContentsPagerAdapter, so refresh only works once that response has been handled.
 */
package com.zalnomex.ohccharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class OhcChargeFragment extends Fragment {
    /**
     * cpaList, cpeList, snsList and cpsList hold the kept offers by ad type, and allList holds
     * every kept offer. resultList holds the events returned by the join request. first to fourth
     * are the contents of up to four tabs, built from the server's tab info. All are replaced on
     * each response rather than appended to.
     */
    ArrayList<EventData> cpaList, cpeList, snsList, cpsList, allList, resultList, first, second, third, fourth;
    SharedPreferences pref, designPref;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    Context context;
    private ContentsPagerAdapter pagerAdapter;
    /**
     * yetDesignData is the design saved by an earlier run and read in init, before this run's list
     * response replaces it. designData is built from the current response's "sdkDesign" object.
     */
    DesignData designData, yetDesignData;
    /**
     * JSON text from the server holding tabTypeN and tabNameN pairs. It stays empty when the
     * response has no tab info.
     */
    String tabInfo = "";
    String view_type = "";
    String age = "", gender = "";
    LinearLayout progress;
    /**
     * Holds the instance whose view was created most recently. It is reassigned in every
     * onCreateView, and this class never clears it.
     */
    public static OhcChargeFragment ohcChargeFragment;
    Disposable backgroundTask;
    Disposable resultTask;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // The fragment must be created with an arguments bundle, because getArguments() is used
        // without a check. "mId" must be present, because init calls equals on it.
        String ohc_mId = args.getString("mId");
        String ohc_uId = args.getString("etc2");
        String ohc_etc3 = args.getString("etc3");

        // These locals hide the fields of the same name, and init copies them into the fields.
        // Both must be non-null, because listMethod calls equals on them. age must be empty or an
        // integer string, because it is parsed with Integer.parseInt.
        String age = args.getString("age");
        String gender = args.getString("gender");

        // The literal "Fragment" is what init stores under "viewType" in the "adInfo" preferences.
        init(getContext(),ohc_mId,ohc_uId,ohc_etc3,age,gender,"Fragment");
    }

    /**
     * pagerAdapter is assigned only while the list response is handled, so this call needs that
     * response to have arrived.
     */
    public void refresh(){
        pagerAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ohc_activity, container, false);
        context = getContext();
        mTabLayout = v.findViewById(R.id.layout_tab);
        mViewPager = v.findViewById(R.id.pager_content);
        progress = v.findViewById(R.id.base_progressBar);
        // Blocks touches on the whole activity window while the requests run. The list response
        // handler and onDestroy clear this flag again.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        ohcChargeFragment = this;

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposing both subscriptions stops any pending response callbacks from touching views or
        // getActivity() after the fragment is gone.
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        if (resultTask != null) {
            resultTask.dispose();
        }
        // A disposed list request no longer clears the touch flag set in onCreateView.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onDestroy();
    }

    public void init(Context context, String ohc_mId, String ohc_uId, String ohc_etc3, String age, String gender, String view_type){
        // showMessage builds its dialog from this context field, so it must be assigned before any
        // message can be shown.
        this.context = context;
        this.view_type = view_type;
        this.age = age;
        this.gender = gender; //성별

        UserPhoneInfo userPhoneInfo = new UserPhoneInfo(this.context);

        pref = this.context.getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // An empty mId only shows a dialog and leaves the stored ids unchanged. Both requests are
        // still sent with the empty value.
        if(ohc_mId.equals("")){
            showMessage("ohc_mId 또는 ohc_uId값은 필수로 전달주셔야 합니다.");
        }else{
            editor.putString("mId",ohc_mId);
            editor.putString("etc2",ohc_uId);
            editor.putString("etc3",ohc_etc3);
            editor.putString("viewType",view_type);
            editor.commit();
        }

        userPhoneInfo.getAdid(this.context);
        userPhoneInfo.getAndId();

        SharedPreferences eventPref = this.context.getSharedPreferences("eventList", Context.MODE_PRIVATE);
        SharedPreferences.Editor eventEditor = eventPref.edit();
        // Clearing "eventList" ensures no tab lists from an earlier run remain until listMethod
        // writes new ones.
        eventEditor.clear();
        eventEditor.commit();

        designPref = this.context.getSharedPreferences("design", Context.MODE_PRIVATE);
        String design = designPref.getString("design","");
        Gson gson = new Gson();
        // On a first run the "design" key is missing, the empty default makes Gson return null,
        // and yetDesignData stays null. The null checks below depend on this.
        yetDesignData = gson.fromJson(design,DesignData.class);

        //데이터 삭제
        DbHelper db = new DbHelper(this.context);
        db.deleteDate("cpi_event",3);
        db.deleteDate("error_event",1);
        db.deleteDate("cpi_result",1);
        db.deleteDate("inquiry_event",30);

        SharedPreferences adPref = context.getSharedPreferences("adInfo",0);
        // The default "null" means that a missing ADID or andId is sent in the URLs as the literal
        // text "null".
        String userAdId = adPref.getString("ADID","null");

        String userAndId = adPref.getString("andId","null");

        String app_sub_id = "https://api.offerwall.example/charge/api/selectAdidJoininfo.do?mId="+ohc_mId+"&uId="+ohc_uId+"&andId="+userAndId+"&adId="+userAdId;

        String list_sub_id= "https://api.offerwall.example/charge/banner/offerList.do?mId="+ohc_mId+"&adId="+userAdId;

        // Picks the uId sent with the list request. If the saved design has andIdUsed "true", the
        // Android ID is sent. Otherwise, and always when no design has been saved yet, the
        // caller's etc2 value is sent. This means the server's andid_used setting only applies
        // from the run after it was first saved.
        if(yetDesignData != null){
            if(yetDesignData.andIdUsed.equals("true")){
                list_sub_id += "&uId="+userAndId;
            }else{
                list_sub_id += "&uId="+ohc_uId;
            }
        }else{
            list_sub_id += "&uId="+ohc_uId;
        }

        // The list request starts once the join request has finished, so resultList is filled
        // before the list is filtered.
        resultMethod(app_sub_id, list_sub_id);
    }

    private void listMethod(String urlAddr){
        final HashMap<String, String> readData = new HashMap<>();

        // The GET runs on an io thread and the result is handled on the main thread. A null body
        // is stored as a null map value, so the handler can tell it apart from an empty one.
        backgroundTask = Observable.fromCallable(() -> {
            String result = new HttpConnection().get(urlAddr, null);
            readData.put("result",result);
            return readData;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HashMap<String,String>>() {
            @Override
            public void accept(HashMap<String, String> result) throws Exception {
                // The progress bar is hidden and the window made touchable before any parsing. A
                // parse failure later in this handler therefore does not leave the screen blocked.
                progress.setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (result == null || result.get("result") == null) {
                    showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다.");
                } else {
                    Gson gson = new Gson();
                    String strData = result.get("result")+"";
                    if(!strData.equals("")) {
                        /* Json형식으로 파싱 시작*/
                        Map<Object, Object> tempMap = null;
                        Map<Object, Object> listMap = null;
                        Map<Object, Object> tabMap = null;
                        ArrayList<?> arrayData = null;
                        Map<Object, Object> jsonData = null;

                        tempMap = gson.fromJson(strData, LinkedHashMap.class);

                        //이벤트 카운트 변수
                        int blackCount = (int) Double.parseDouble(tempMap.get("blackCount") + "");
                        //배열 리스트
                        arrayData = (ArrayList<?>) tempMap.get("list");

                        /* Json형식으로 파싱 시작*/
                        Map<?, ?> dataMap = (Map<?, ?>) tempMap.get("sdkDesign");
                        /* 디자인 결정 할때 값 받아오는 부분 */
                        String btncolor = dataMap.get("btncolor")+""; //버튼색
                        String btntextcolor = dataMap.get("btntextcolor")+""; //버튼글씨색
                        String tabcolor = dataMap.get("tabcolor")+""; //탭색
                        String pricecolor = dataMap.get("pricecolor")+""; //가격글씨표시색
                        String bannertype = dataMap.get("bannertype")+""; //배너 적립하기 디자인
                        String originBannerType = "";
                        // The banner type is resolved only when the server sends "user". The
                        // earlier design's customBannerType is used, or "basic" when there is no
                        // saved design or that value is empty. Any other server value leaves
                        // originBannerType empty.
                        if(bannertype.equals("user")){
                            if(yetDesignData != null){
                                if(yetDesignData.customBannerType.equals("")){
                                    originBannerType = "basic";
                                }else{
                                    originBannerType = yetDesignData.customBannerType;
                                }
                            }else{
                                originBannerType = "basic";
                            }
                        }else{
                            originBannerType = "";
                        }
                        String cardviewradius = dataMap.get("cardviewradius")+""; //카드뷰 라운드값
                        String cardviewcolor = dataMap.get("cardviewcolor")+""; //카드뷰 배경색
                        String cardElevation = dataMap.get("cardelevation")+"";
                        String recyclerviewcolor = dataMap.get("recyclerviewcolor")+"";
                        String eventnamecolor = dataMap.get("eventnamecolor")+"";
                        String titlebarcolor = dataMap.get("titlebarcolor")+"";
                        String titlebartextcolor = dataMap.get("titlebartextcolor")+"";
                        String titlebartext = dataMap.get("titlebartext")+"";
                        String pointword = dataMap.get("pointword")+"";
                        // A point word longer than two characters is placed on its own line under
                        // the price. For example, "coins" turns a price "500" into "500", a
                        // newline, then "coins", while "P" is appended directly to give "500P".
                        if(pointword.length()>2){
                            pointword = "\n"+dataMap.get("pointword");
                        }

                        tabInfo = dataMap.get("tabinfo")+"";

                        String andidUsed = dataMap.get("andid_used")+"";
                        String resultBtnUsed = dataMap.get("resultbtn_used")+"";
                        String topBannerTxt = dataMap.get("topbannertxt")+"";
                        String pointView = dataMap.get("point_view") +"";
                        String totalPoint = dataMap.get("totalPoint") +"";
                        String floating_btnColor = dataMap.get("floating_btncolor") +"";

                        jsonData = new HashMap<>();

                        //기업프로모션 광고 타입별 array list.
                        cpaList = new ArrayList<>();
                        cpeList = new ArrayList<>();
                        snsList = new ArrayList<>();
                        cpsList = new ArrayList<>();
                        allList = new ArrayList<>();

                        designData = new DesignData(btncolor,btntextcolor,tabcolor,pricecolor,
                                bannertype,originBannerType,cardviewcolor,cardviewradius,recyclerviewcolor,eventnamecolor,titlebarcolor,titlebartextcolor,titlebartext,cardElevation,tabInfo,andidUsed,pointword,resultBtnUsed,topBannerTxt,pointView,totalPoint,floating_btnColor);

                        // The index i passed to each EventData is the entry's position in the
                        // server list. It counts skipped iOS and filtered entries too, so the
                        // stored positions can have gaps.
                        for (int i = 0; i < arrayData.size(); i++) {
                            //만약 ios일 경우 이벤트 리스트추가 안함
                            String eventOS = gson.toJson(arrayData.get(i));
                            listMap = gson.fromJson(eventOS, LinkedHashMap.class);
                            String osType = listMap.get("os_type")+"";
                            if(osType.equals("i")){ continue; }

                            String _eventNo = listMap.get("eId")+"" ;
                            String _title = listMap.get("title")+"";
                            String _content = listMap.get("explain")+"";
                            // A missing or null "explain" becomes the text "null" after
                            // concatenation, so that text is turned back into an empty
                            // description.
                            if(_content.equals("null")){
                                _content = "";
                            }
                            String _icon = listMap.get("img")+"";
                            String _banner = listMap.get("img2")+"";

                            String _advertiseType = listMap.get("ads_type")+""; //광고유형
                            String _advertiseTypeName = listMap.get("ads_type_name")+""; //광고유형이름
                            String _price = listMap.get("price")+""; //금액

                            _price = _price + pointword;

                            String _paticipation = listMap.get("participation")+"";
                            String _link = listMap.get("advr_link_url")+"";
                            String ads_package = listMap.get("ads_package")+"";
                            String limitBySex = ""+listMap.get("limit_sex");
                            // Gson's untyped maps hold JSON numbers as Double, so start_age and
                            // end_age must be numeric fields. A missing field counts as 0.
                            double startAge = listMap.get("start_age") == null ? 0 : (double) listMap.get("start_age");
                            double endAge = listMap.get("end_age") == null ? 0 : (double) listMap.get("end_age");

                            /*성별 나이 하나라도 온게 없으면 개발사가 적용 x */
                            boolean genderCheck = true,ageCheck = true;

                            // A non-empty gender is mapped to "1" for "M" or "male" and to "2" for
                            // "F" or "female". Any other value maps to "", which matches no
                            // limit_sex except "0". A limit_sex of "0" accepts every gender, and
                            // an empty gender skips this check.
                            if (!gender.equals("")) {
                                String genderStr = "";

                                if(gender.equals("M") || gender.equals("male")){
                                    genderStr = "1";
                                }else if(gender.equals("F") || gender.equals("female")){
                                    genderStr = "2";
                                }

                                if(!limitBySex.equals("0") && !genderStr.equals(limitBySex)){
                                    genderCheck = false;
                                }
                            }

                            // The age range is inclusive and applies only when both bounds are
                            // non-zero. For example, age "25" passes 20 to 29 but fails 30 to 39.
                            // A range of 0 to 40 imposes no limit.
                            if (!age.equals("")) {
                                int userAge = Integer.parseInt(age);
                                if (startAge != 0 && endAge != 0) {
                                    if(userAge < startAge || userAge > endAge){
                                        ageCheck = false;
                                    }
                                }
                            }


                            // An entry is dropped when either the gender check or the age check
                            // has failed.
                            if (!(genderCheck == true && ageCheck == true)) {
                                continue;
                            }

                            // CPI and CPE offers both go into cpeList. CPA goes to cpaList and CPS
                            // goes to cpsList. Every other type, including an empty one, goes to
                            // snsList. Each kept entry is also copied into allList.
                            if (_advertiseType.equals("CPI")) {
                                cpeList.add(new EventData(_title, _content, _icon, _banner, _price, "적립하기", _advertiseType, _advertiseTypeName, _eventNo, _link, _paticipation, ads_package,"",i));
                            } else if (_advertiseType.equals("CPE")) {
                                cpeList.add(new EventData(_title, _content, _icon, _banner, _price, "적립하기", _advertiseType, _advertiseTypeName, _eventNo, _link, _paticipation, ads_package,"",i));
                            } else if (_advertiseType.equals("CPA")) {
                                cpaList.add(new EventData(_title, _content, _icon, _banner, _price, "적립하기", _advertiseType, _advertiseTypeName, _eventNo, _link, _paticipation, ads_package,"",i));
                            } else if (_advertiseType.equals("CPA")) {
                                cpaList.add(new EventData(_title, _content, _icon, _banner, _price, "적립하기", _advertiseType, _advertiseTypeName, _eventNo, _link, _paticipation, ads_package,"",i));
                            } else if (_advertiseType.equals("CPS")) {
                                cpsList.add(new EventData(_title, _content, _icon, _banner, _price, "적립하기", _advertiseType, _advertiseTypeName, _eventNo, _link, _paticipation, ads_package,"",i));
                            } else {
                                snsList.add(new EventData(_title, _content, _icon, _banner, _price, "적립하기", _advertiseType, _advertiseTypeName, _eventNo, _link, _paticipation, ads_package,"",i));
                            }
                            allList.add(new EventData(_title, _content, _icon, _banner, _price, "적립하기", _advertiseType, _advertiseTypeName, _eventNo, _link, _paticipation, ads_package,"",i));
                        }

                        // resultList is null when the join request failed
                        if(resultList != null && resultList.size()>=1) {
                            /*결과값 리스트에 값이 있으면 */
                            for (int i = 0; i < resultList.size(); i++) {

                                for (int j = 0; j < cpeList.size(); j++) {
                                    if (cpeList.get(j).eId.equals(resultList.get(i).eId)) {
                                        cpeList.remove(j);
                                    }
                                }

                                for (int j = 0; j < cpaList.size(); j++) {
                                    if (cpaList.get(j).eId.equals(resultList.get(i).eId)) {
                                        cpaList.remove(j);
                                    }
                                }

                                for (int j = 0; j < snsList.size(); j++) {
                                    if (snsList.get(j).eId.equals(resultList.get(i).eId)) {
                                        snsList.remove(j);
                                    }
                                }

                                for (int j = 0; j < cpsList.size(); j++) {
                                    if (cpsList.get(j).eId.equals(resultList.get(i).eId)) {
                                        cpsList.remove(j);
                                    }
                                }
                                for(int j=0;j<allList.size();j++){
                                    if(allList.get(j).eId.equals(resultList.get(i).eId)){
                                        allList.remove(j);
                                    }
                                }
                            }
                        }

                        /* Json형식으로 파싱시작*/
                        Gson gsonObj = new Gson();
                        // TypeToken keeps the generic type ArrayList<EventData> for serialization,
                        // which a plain class literal cannot express.
                        Type type = new TypeToken<ArrayList<EventData>>() {
                        }.getType();

                        first = new ArrayList<>();
                        second = new ArrayList<>();
                        third = new ArrayList<>();
                        fourth = new ArrayList<>();

                        //탭 정보
                        if(!tabInfo.equals("")){
                            // The number of tabs is taken as half the key count, assuming one
                            // tabTypeN and one tabNameN key per tab. For example, six keys give
                            // tabs 1 to 3, and tab4 stays empty. Keys past tabType4 are ignored.
                            tabMap = gson.fromJson(tabInfo, LinkedHashMap.class);

                            String tab1 = "",tab2 = "",tab3 = "",tab4 = "";

                            for(int i=1;i<=tabMap.size()/2;i++){
                                if(i == 1){
                                    tab1 = tabMap.get("tabType"+i)+"";
                                }else if(i == 2){
                                    tab2= tabMap.get("tabType"+i)+"";
                                }else if(i == 3){
                                    tab3 = tabMap.get("tabType"+i)+"";
                                }else if(i == 4){
                                    tab4 = tabMap.get("tabType"+i)+"";
                                }
                            }

                            // Each tab type is a comma-separated list of ad types, such as
                            // "CPE,SNS". An empty tab splits to a single empty token that matches
                            // nothing, so that tab list stays empty.
                            String[] tablist1 = tab1.split(",");
                            String[] tablist2 = tab2.split(",");
                            String[] tablist3 = tab3.split(",");
                            String[] tablist4 = tab4.split(",");

                            // Each token appends its whole type list in token order, and "ALL"
                            // appends allList. Because CPI and CPE both map to cpeList, a tab of
                            // "CPI,CPE" contains cpeList twice.
                            for(int i=0;i<tablist1.length;i++){
                                if(tablist1[i].equals("CPI")){
                                    first.addAll(cpeList);
                                }else if(tablist1[i].equals("CPE")){
                                    first.addAll(cpeList);
                                }else if(tablist1[i].equals("SNS")){
                                    first.addAll(snsList);
                                }else if(tablist1[i].equals("CPA")){
                                    first.addAll(cpaList);
                                }else if(tablist1[i].equals("CPS")){
                                    first.addAll(cpsList);
                                }else if(tablist1[i].equals("ALL")){
                                    first.addAll(allList);
                                }
                            }

                            for(int i=0;i<tablist2.length;i++){
                                if(tablist2[i].equals("CPI")){
                                    second.addAll(cpeList);
                                }else if(tablist2[i].equals("CPE")){
                                    second.addAll(cpeList);
                                }else if(tablist2[i].equals("SNS")){
                                    second.addAll(snsList);
                                }else if(tablist2[i].equals("CPA")){
                                    second.addAll(cpaList);
                                }else if(tablist2[i].equals("CPS")){
                                    second.addAll(cpsList);
                                }else if(tablist2[i].equals("ALL")){
                                    second.addAll(allList);
                                }
                            }

                            for(int i=0;i<tablist3.length;i++){
                                if(tablist3[i].equals("CPI")){
                                    third.addAll(cpeList);
                                }else if(tablist3[i].equals("CPE")){
                                    third.addAll(cpeList);
                                }else if(tablist3[i].equals("SNS")){
                                    third.addAll(snsList);
                                }else if(tablist3[i].equals("CPA")){
                                    third.addAll(cpaList);
                                }else if(tablist3[i].equals("CPS")){
                                    third.addAll(cpsList);
                                }else if(tablist3[i].equals("ALL")){
                                    third.addAll(allList);
                                }
                            }

                            for(int i=0;i<tablist4.length;i++){
                                if(tablist4[i].equals("CPI")){
                                    fourth.addAll(cpeList);
                                }else if(tablist4[i].equals("CPE")){
                                    fourth.addAll(cpeList);
                                }else if(tablist4[i].equals("SNS")){
                                    fourth.addAll(snsList);
                                }else if(tablist4[i].equals("CPA")){
                                    fourth.addAll(cpaList);
                                }else if(tablist4[i].equals("CPS")){
                                    fourth.addAll(cpsList);
                                }else if(tablist4[i].equals("ALL")){
                                    fourth.addAll(allList);
                                }
                            }
                        }

                        // The tab lists are stored in "eventList" under allList, firstList to
                        // fourthList, and the design is stored under "design". The next init reads
                        // that design back as yetDesignData. apply updates the in-memory
                        // preferences at once and writes to disk in the background.
                        String newAllList = gsonObj.toJson(allList,type); //이벤트 데이터
                        String firstList = gsonObj.toJson(first,type); //이벤트 데이터
                        String secondList = gsonObj.toJson(second,type); //이벤트 데이터
                        String thirdList = gsonObj.toJson(third,type); //이벤트 데이터
                        String fourthList = gsonObj.toJson(fourth,type); //이벤트 데이터
                        String designList = gsonObj.toJson(designData,DesignData.class); //디자인 데이터

                        SharedPreferences eventPref = getContext().getSharedPreferences("eventList", Context.MODE_PRIVATE);
                        SharedPreferences designPref = getContext().getSharedPreferences("design", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = eventPref.edit();
                        SharedPreferences.Editor editor2 = designPref.edit();
                        editor.putString("allList", newAllList);
                        editor.putString("firstList", firstList);
                        editor.putString("secondList", secondList);
                        editor.putString("thirdList", thirdList);
                        editor.putString("fourthList", fourthList);

                        editor2.putString("design", designList);
                        editor.apply();
                        editor2.apply();

                        if (allList.equals("") && firstList.equals("") && secondList.equals("") && thirdList.equals("") && fourthList.equals("")) {
                            showMessage("이벤트내역을 불러오는데 실패하였습니다. 다시 참여 부탁드립니다.");
                        } else {
                            if (!designList.equals("") && designList != null) {
                                DesignData dd = gson.fromJson(designList, DesignData.class);
                                // Unselected tab text uses a fixed grey, while the selected text
                                // and the indicator use the server's tab colour. Color.parseColor
                                // throws IllegalArgumentException if that value is not a valid
                                // colour string.
                                mTabLayout.setTabTextColors(Color.parseColor("#94a7b6"), Color.parseColor(dd.tabColor));
                                mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(dd.tabColor));

                                String tab = dd.tabInfo;
                                int tabLen = 0;
                                if (!tab.equals("")) {
                                    tabMap = gson.fromJson(tab, LinkedHashMap.class);
                                    // One tab is added per tabNameN key, using the same half-key
                                    // count as above. tabLen ends as the highest index added, so
                                    // four keys give two tabs and tabLen 2.
                                    for (int i = 1; i <= tabMap.size() / 2; i++) {
                                        String tabName = "tabName" + i;
                                        if (!tabName.equals("")) {
                                            mTabLayout.addTab(mTabLayout.newTab().setText(tabMap.get(tabName) + ""));
                                            tabLen = i;
                                        }
                                    }
                                    // The adapter gets the page count and blackCount and uses the
                                    // activity's fragment manager rather than this fragment's
                                    // child manager.
                                    pagerAdapter = new ContentsPagerAdapter(getActivity().getSupportFragmentManager(), tabLen, getContext(), blackCount);
                                    // A single tab still gets one page, but its tab strip is
                                    // hidden.
                                    if(tabLen == 1){ //탭이 있어도 한개면 보여주면 안됨
                                        mTabLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Without tab info there is exactly one page and no visible
                                    // tab strip.
                                    pagerAdapter = new ContentsPagerAdapter(getActivity().getSupportFragmentManager(), 1, getContext(), blackCount);
                                    mTabLayout.setVisibility(View.GONE);
                                }
                                // A positive blackCount hides the tab strip whatever the tab count
                                // is.
                                if(blackCount > 0){ //tab에서 블랙카운트 쪽에 나오는거면 탭은 안보여지도록
                                    mTabLayout.setVisibility(View.GONE);
                                }
                                mViewPager.setAdapter(pagerAdapter);

                            } else {
                                showMessage("데이터를 불러오는데 실패하였습니다. 다시 참여 부탁드립니다.");
                            }
                        }

                        // Together with the tab listener below, this keeps the pager and the tab
                        // strip in step in both directions. Both listeners are added again on
                        // every list response.
                        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout)); //탭이 넘어가면서 표시되는 탭 position 변경

                        // when tab is selected, move the view pager's current item
                        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) { //탭이 선택되었을 때 해당 탭의 디테일 페이지의 뷰 page 이동
                                mViewPager.setCurrentItem(tab.getPosition());
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }

                        });

                        /* Json값 불러오기 끝*/
                    }
                }
                backgroundTask.dispose();
            }
        }, throwable -> showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다."));
    }

    /**
     * Replaces resultList with the entries from this response, then starts the list request.
     */
    private void resultMethod(String urlAddr, String listUrl){
        final HashMap<String, String> readData = new HashMap<>();

        resultTask = Observable.fromCallable(() -> {
            String result = new HttpConnection().get(urlAddr, null);
            readData.put("result",result);
            return readData;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> result) throws Exception {

                Gson gson = new Gson();
                // A null body becomes the text "null". Gson parses that to a null map, and the
                // next lookup throws, which RxJava routes to the error handler.
                String strData =  result.get("result")+"";

                if(!strData.equals("")) {
                    /* Json형식으로 파싱 시작*/
                    Map<Object, Object> tempMap = null;
                    Map<Object, Object> listMap = null;
                    ArrayList<?> arrayData = null;
                    Map<Object, Object> jsonData = null;

                    tempMap = gson.fromJson(strData, LinkedHashMap.class);
                    //배열 리스트
                    arrayData = (ArrayList<?>) tempMap.get("list");

                    jsonData = new HashMap<>();

                    // resultList is replaced only after a non-empty body has parsed. An exception
                    // partway through the loop leaves it partly filled.
                    resultList = new ArrayList<>();

                    for (int i = 0; i < arrayData.size(); i++) {

                        Map<?, ?> eventDataMap = gson.fromJson(gson.toJson(arrayData.get(i)), LinkedHashMap.class);

                        Map<?, ?> eventList = (Map<?, ?>) arrayData.get(i);

                        String _eventNo = eventList.get("eId") + "";
                        String _title = eventList.get("title") + "";
                        String _content = eventList.get("explain") + "";
                        String _icon = eventList.get("img") + "";

                        String _advertiseType = eventList.get("ads_type") + ""; //광고유형
                        String _price = eventList.get("price") + ""; //금액

                        String _link = eventList.get("advr_link_url") + ""; //링크
                        String _paticipation = eventList.get("participation") + "";
                        String ads_package =  eventList.get("ads_package")+"";

                        // Only the eId of these entries is used by listMethod, and the banner,
                        // button text and type name are left empty.
                        resultList.add(new EventData(_title, _content, _icon, "", _price, "", _advertiseType, "", _eventNo, _link, _paticipation,ads_package,"",i));
                    }
                }
            }
        }, throwable -> listMethod(listUrl), () -> listMethod(listUrl));
    }

    /**
     * Shows a modal alert built from the context field. Its confirm button has an empty listener,
     * and the positive button already closes the dialog by default.
     */
    public void showMessage(String msg){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(msg);
        alert.setIcon(android.R.drawable.ic_dialog_alert);
        alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

}
