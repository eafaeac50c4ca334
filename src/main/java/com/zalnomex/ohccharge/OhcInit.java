/*
 * Fetches an offer list from a server, keeps the entries that suit this user, and saves them as
 * JSON in SharedPreferences for other screens to read. init stores the caller's ids in the
 * "adInfo" preferences, clears the "eventList" preferences, loads the design saved by an earlier
 * run, and starts resultMethod. When that request ends, by success or by error, resultMethod
 * starts listMethod. listMethod parses the list and design JSON on the main thread, drops entries
 * by OS type, gender, age and resultList, sorts the rest into type lists and tab lists, and writes
 * them back. The fields pass state from init and resultMethod to listMethod, so the two requests
 * must run in that order.
 */
package com.zalnomex.ohccharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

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

/**
 * Each instance serves one init call, because the fields below are reassigned on every request.
 */
public class OhcInit {
    /**
     * Set in init and used later by listMethod's subscriber and by showMessage, so it must be a
     * context that can show an AlertDialog.
     */
    Context context;
    /**
     * Raw tab JSON taken from the design block. It is copied into DesignData and then parsed again
     * to fill the tab lists.
     */
    String tabInfo = "";
    /**
     * Holds the most recent subscription only. resultMethod's Disposable is replaced once
     * listMethod subscribes.
     */
    Disposable backgroundTask;
    /**
     * The view type passed to init. It is also saved under "viewType" in the "adInfo" preferences.
     */
    String view_type = "";
    /**
     * Compared with each event's start_age/end_age in listMethod.
     */
    int age;
    /**
     * Mapped in listMethod to "1" for M/male and "2" for F/female. Any other value maps to "" and
     * matches only events whose limit_sex is "0".
     */
    String gender;

    /**
     * Holds both CPI and CPE entries, because listMethod routes both types here. A tab asking for
     * either type receives this same list.
     */
    ArrayList<EventData> cpeList;
    ArrayList<EventData>  cpaList;
    ArrayList<EventData>  snsList;
    ArrayList<EventData>  cpsList;
    /**
     * Every entry that passed the filters, whatever its type. It is saved as "allList" even when
     * no tab info is given.
     */
    ArrayList<EventData>  allList;
    /**
     * Join results built by resultMethod. listMethod uses only their eId values, to remove
     * matching entries from every list.
     */
    ArrayList<EventData>  resultList;
    /**
     * first to fourth hold the entries for tabs 1 to 4. They are rebuilt on each listMethod run
     * and stay empty when tabInfo is "".
     */
    ArrayList<EventData>  first;
    ArrayList<EventData>  second;
    ArrayList<EventData>  third;
    ArrayList<EventData>  fourth;


    /**
     * The design built from the latest offer-list response and saved under "design".
     */
    DesignData designData;
    SharedPreferences pref;
    SharedPreferences designPref;
    /**
     * The design saved by the previous run. It is read in init before listMethod overwrites the
     * same key, so its customBannerType carries over into the new design.
     */
    DesignData yetDesignData;

    /**
     * Age and gender are kept for the per-event targeting in listMethod. The join request is
     * started at the end, and the offer list request follows once it finishes.
     */
    public void init(Context context, String ohc_mid, String ohc_uid, String ohc_etc3, int age, String gender, String type){
        // etc2 takes the uId value, so the uId is stored in "adInfo" under the key "etc2".
        String uId = ohc_uid;
        String mId = ohc_mid;
        String etc2 = ohc_uid;
        String etc3 = ohc_etc3;
        this.context = context;
        view_type = type;
        this.age = age;
        this.gender = gender;

        UserPhoneInfo phoneInfo = new UserPhoneInfo(this.context);

        //Shared 생성 및 Editor 연결
        pref =  this.context.getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Only mId is checked. On "" the dialog is shown but init goes on, and both requests are
        // still sent with the empty mId.
        if(mId.equals("")){
            showMessage("ohc_mId 또는 ohc_uId값은 필수로 전달주셔야 합니다.");
        }else {
            editor.putString("mId", mId);
            editor.putString("etc2", etc2);
            editor.putString("etc3", etc3);
            editor.putString("viewType", type);
            // commit writes synchronously, so the ids are stored before the requests below start.
            editor.commit();
        }

        //광고아이디 불러오기 (AdId)
        phoneInfo.getAdid(this.context);
          //광고아이디 불러오기 (AndroidID)
        phoneInfo.getAndId();

        // Cleared with a synchronous commit so that readers never see the lists from a previous
        // run while the new ones are loading. If the offer request fails, the lists stay empty.
        SharedPreferences eventPref =  this.context.getSharedPreferences("eventList", Context.MODE_PRIVATE);
        SharedPreferences.Editor event_editor = eventPref.edit();
        event_editor.clear();
        event_editor.commit();

        //디자인 관련
        designPref =  this.context.getSharedPreferences("design", Context.MODE_PRIVATE);
        Gson gson =new Gson();
        String json = designPref.getString("design","");
        // Stays null on a first run, because Gson returns null for an empty string. listMethod
        // checks for that null.
        yetDesignData = gson.fromJson(json, DesignData.class);


        // The DbHelper calls prune three tables before any request is made, each with its own
        // numeric argument.
        DbHelper dbHelper = new DbHelper(this.context);
        dbHelper.deleteDate("cpi_event",3);
        dbHelper.deleteDate("error_event",1);
        dbHelper.deleteDate("inquiry_event",30);

        SharedPreferences adInfoSp  = context.getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        // The ids are read back as stored. If a value is not present yet, the literal "null" goes
        // into the query string.
        String adUniq =  adInfoSp.getString("ADID", "null");
        String andUniq = adInfoSp.getString("andId","null");
        String joinEventUrl ="https://api.charge.example/charge/api/selectAdidJoininfo.do?mId="+mId+"&uId="+uId+"&andId="+andUniq+"&adId="+adUniq;
        String url ="https://api.charge.example/charge/banner/offerList.do?mId="+mId;

        // Only the join request starts here. The offer list request is started from resultMethod's
        // completion or error callback.
        resultMethod(joinEventUrl, url);

    }
    /**
     * Runs the GET on the io scheduler and then processes the response on the main thread. Errors
     * on either side end in the same error dialog.
     */
    private void listMethod(String url){
        // A map wraps the response so that a null body can pass through fromCallable. RxJava does
        // not allow a callable to return null, but a map with a null value is allowed.
        HashMap<String, String> result = new HashMap<>();
        backgroundTask = Observable.fromCallable(() ->{

            HttpConnection httpConnection = new HttpConnection();
            String response = httpConnection.get(url,null);
            result.put("result",response);
            return  result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String,String>>() {
                    @Override
                    public void accept(HashMap<String, String> result) throws Exception {
                        // A null body shows the error dialog and leaves "eventList" empty as
                        // cleared by init.
                        if(result == null || result.get("result") == null){
                            showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다.");
                            return;
                        }

                        Gson gson = new Gson();
                        // String concatenation turns a null into "null", so later checks compare
                        // against the text "null" and not against null.
                        String a = ""+result.get("result");
                        // An empty body skips all parsing and storing without showing a message.
                        if(!a.equals("")){
                            // Gson parses into plain maps, so numbers arrive as Double and nested
                            // objects as maps. This is why start_age and end_age are cast to
                            // Double below.
                            Map<String, Object> map = gson.fromJson(a, LinkedHashMap.class);
                            ArrayList<Object> noticeArrayList = (ArrayList<Object>) map.get("list");
                            Map<String, Object> designMap = (Map<String, Object>)map.get("sdkDesign");

                            String btncolor = ""+designMap.get("btncolor");
                            String btntextcolor = ""+designMap.get("btntextcolor");
                            String tabcolor = ""+designMap.get("tabcolor");
                            String pricecolor = ""+designMap.get("pricecolor");
                            String bannerType = ""+designMap.get("bannertype");

                            String customBannerType = "";

                            // customBannerType is set only for the "user" banner type. For any
                            // other type it stays "". The saved earlier design wins if it holds a
                            // non-empty value, otherwise "basic" is used.
                            if(bannerType.equals("user")){
                                if(yetDesignData != null && !yetDesignData.customBannerType.equals("")){
                                    customBannerType = yetDesignData.customBannerType;
                                }else {
                                    customBannerType = "basic";
                                }
                            }

                            String cardViewRadius  = "" + designMap.get("cardviewradius");
                            String cardViewColor ="" +  designMap.get("cardviewcolor");
                            String cardElevation = "" + designMap.get("cardelevation");
                            String recyclerviewcolor= "" +  designMap.get("recyclerviewcolor");
                            String eventnamecolor = "" + designMap.get("eventnamecolor");
                            String titleBarColor = ""+ designMap.get("titlebarcolor");
                            String titleBarTextColor = ""+ designMap.get("titlebartextcolor");
                            String titleBarText = ""+ designMap.get("titlebartext");
                            String pointWord = ""+ designMap.get("pointword");
                            // A point word longer than two characters goes on its own line under
                            // the price. For example, "P" gives "100P", while "points" gives
                            // "100\npoints".
                            if(pointWord.length() > 2){
                                pointWord = "\n"+designMap.get("pointword");
                            }


                            tabInfo = ""+ designMap.get("tabinfo");

                            String andIdUse = "" +designMap.get("andid_used");
                            String resultBtnUse = ""+designMap.get("resultbtn_used");
                            String topBannerTxt = ""+designMap.get("topbannertxt");
                            String pointView = ""+designMap.get("point_view");
                            String totalPoint = ""+designMap.get("totalPoint");
                            String floatingBtnColor = ""+designMap.get("floating_btncolor");

                            Map<String, String> tabMap  = new HashMap<>();

                            cpaList = new ArrayList<>();
                            cpeList = new ArrayList<>();
                            snsList = new ArrayList<>();
                            cpsList = new ArrayList<>();
                            allList = new ArrayList<>();



                            designData = new DesignData(btncolor, btntextcolor, tabcolor, pricecolor, bannerType, customBannerType,
                                    cardViewColor, cardViewRadius,  recyclerviewcolor, eventnamecolor,
                                    titleBarColor, titleBarTextColor, titleBarText,cardElevation, tabInfo,
                                    andIdUse, pointWord, resultBtnUse, topBannerTxt, pointView, totalPoint, floatingBtnColor);

                            // i is the entry's position in the server list. It is passed to every
                            // EventData, so the indexes keep gaps where entries were filtered out.
                            for(int i = 0 ; i < noticeArrayList.size(); i++){
                                // Each element is written back to JSON and parsed again, so that
                                // eventMap is a LinkedHashMap like the top-level map.
                                String json = gson.toJson(noticeArrayList.get(i));
                                Map<String, Object> eventMap = gson.fromJson(json, LinkedHashMap.class);
                                String os_type = ""+eventMap.get("os_type");

                                // Entries marked "i" are skipped. A missing os_type reads as
                                // "null" and is kept.
                                if(!os_type.equals("i")){
                                    String eId = ""+eventMap.get("eId");
                                    String title = ""+eventMap.get("title");
                                    String explain = ""+eventMap.get("explain");
                                    // A missing explain would otherwise show as the text "null".
                                    if(explain.equals("null")){
                                        explain = "";
                                    }
                                    String img = ""+eventMap.get("img");
                                    String img2 = ""+eventMap.get("img2");
                                    String ads_type = ""+eventMap.get("ads_type");
                                    String ads_type_name = ""+eventMap.get("ads_type_name");
                                    String price = ""+eventMap.get("price") + pointWord;
                                    String advr_link_url = ""+eventMap.get("advr_link_url");
                                    String participation = ""+eventMap.get("participation");
                                    String ads_package = ""+eventMap.get("ads_package");
                                    String limit_sex = ""+eventMap.get("limit_sex");

                                    Double start_age = (Double)eventMap.get("start_age");
                                    Double end_age = (Double)eventMap.get("end_age");

                                    String userGender = "";
                                    if(gender.equals("M") || gender.equals("male") ){
                                        userGender = "1";
                                    }else if(gender.equals("F") || gender.equals("female")){
                                        userGender = "2";
                                    }

                                    boolean gender_result = false;
                                    // limit_sex "0" admits every user. For example, limit_sex "2"
                                    // admits only a gender of F or female.
                                    if(limit_sex.equals("0") || userGender.equals(limit_sex)){
                                        gender_result = true;
                                    }

                                    // The age range only applies when both bounds are set
                                    boolean age_result = true;
                                    // Example: start_age 20 and end_age 29 with age 35 rejects the
                                    // entry. With start_age 0, or either bound missing, no age
                                    // limit applies.
                                    if(start_age != null && end_age != null && start_age != 0 && end_age != 0 && (age < start_age || age > end_age)){
                                        age_result = false;
                                    }

                                    if(gender_result && age_result){
                                        // Both CPI and CPE go to cpeList. Any type not tested
                                        // here, as well as a missing type, goes to snsList.
                                        if(ads_type.equals("CPI")){
                                            cpeList.add(new EventData(title, explain , img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation,ads_package,"",i));
                                        }else if(ads_type.equals("CPE")){
                                            cpeList.add(new EventData(title, explain , img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation,ads_package,"",i));
                                        }else if(ads_type.equals("CPA")){
                                            cpaList.add(new EventData(title, explain , img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation,ads_package,"",i));
                                        }else if(ads_type.equals("CPA")){
                                            cpaList.add(new EventData(title, explain , img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation,ads_package,"",i));
                                        }else if(ads_type.equals("CPS")){
                                            cpsList.add(new EventData(title, explain , img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation,ads_package,"",i));
                                        }else {
                                            snsList.add(new EventData(title, explain , img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation,ads_package,"",i));
                                        }

                                        // A separate EventData object is added here, so the entry
                                        // appears once in its type list and once in allList.
                                        allList.add(new EventData(title, explain , img, img2, price, "적립하기", ads_type, ads_type_name, eId, advr_link_url, participation,ads_package,"",i));
                                    }
                                }
                            }

                            // Events whose eId appears in resultList are dropped from every list.
                            // The join request finishes before this one starts; if it failed,
                            // resultList is still null or holds an earlier response.
                            if(resultList != null && resultList.size() >= 1){
                                for(int i = 0 ; i < resultList.size(); i++){
                                    for(int j = 0 ; j < cpeList.size(); j++){
                                        if(cpeList.get(j).eId.equals(resultList.get(i).eId)){
                                            cpeList.remove(j);
                                        }
                                    }

                                    for(int j = 0 ; j < cpaList.size(); j++){
                                        if(cpaList.get(j).eId.equals(resultList.get(i).eId)){
                                            cpaList.remove(j);
                                        }
                                    }

                                    for(int j = 0 ; j < snsList.size(); j++){
                                        if(snsList.get(j).eId.equals(resultList.get(i).eId)){
                                            snsList.remove(j);
                                        }
                                    }

                                    for(int j = 0 ; j < cpsList.size(); j++){
                                        if(cpsList.get(j).eId.equals(resultList.get(i).eId)){
                                            cpsList.remove(j);
                                        }
                                    }

                                    for(int j = 0 ; j < allList.size(); j++){
                                        if(allList.get(j).eId.equals(resultList.get(i).eId)){
                                            allList.remove(j);
                                        }
                                    }
                                }
                            }

                            // The TypeToken keeps the generic element type, so Gson serializes
                            // each list as an array of EventData.
                            Gson g = new Gson();
                            Type listType = new TypeToken<ArrayList<EventData>>(){}.getType();
                            first = new ArrayList<>();
                            second = new ArrayList<>();
                            third = new ArrayList<>();
                            fourth = new ArrayList<>();

                            if(!tabInfo.equals("")){
                                Map<String, Object> tabMap2 = gson.fromJson(tabInfo, LinkedHashMap.class);
                                String tabNumberFirstList = "";
                                String tabNumberSecondList = "";
                                String tabNumberThirdList = "";
                                String tabNumberFourList = "";
                                // The loop reads tabType1 up to tabType(size/2), and no more than
                                // four of them. For example, a map of six entries reads tabType1
                                // to tabType3, and tab 4 stays empty.
                                for(int i = 0; i < tabMap2.size() /2 ; i++){
                                    if(i+1 == 1){
                                        tabNumberFirstList = ""+tabMap2.get("tabType"+(i+1));
                                    }else if(i+1 == 2){
                                        tabNumberSecondList = ""+tabMap2.get("tabType"+(i+1));
                                    }else if(i+1 == 3){
                                        tabNumberThirdList = ""+tabMap2.get("tabType"+(i+1));
                                    }else if(i+1 == 4){
                                        tabNumberFourList = ""+tabMap2.get("tabType"+(i+1));
                                    }
                                }

                                // A tab string such as "CPE,SNS" splits into ["CPE","SNS"], which
                                // fills first with cpeList and then snsList. An unset tab reads as
                                // "" or "null", matches no type, and leaves the list empty.
                                String[] tabNumberFirst = tabNumberFirstList.split(",");
                                String[] tabNumberSecond = tabNumberSecondList.split(",");
                                String[] tabNumberThird = tabNumberThirdList.split(",");
                                String[] tabNumberFour = tabNumberFourList.split(",");

                                // Types are added in the order the tab string lists them. A type
                                // named twice adds its entries twice, and "ALL" adds allList on
                                // top of any other types named.
                                for(int i = 0; i < tabNumberFirst.length; i++){
                                    if(tabNumberFirst[i].equals("CPI")){
                                        first.addAll(cpeList);
                                    }else if(tabNumberFirst[i].equals("CPE")){
                                        first.addAll(cpeList);
                                    }else if(tabNumberFirst[i].equals("SNS")){
                                        first.addAll(snsList);
                                    }else if(tabNumberFirst[i].equals("CPA")){
                                        first.addAll(cpaList);
                                    }else if(tabNumberFirst[i].equals("CPS")){
                                        first.addAll(cpsList);
                                    }else if(tabNumberFirst[i].equals("ALL")){
                                        first.addAll(allList);
                                    }
                                }

                                for(int i = 0; i < tabNumberSecond.length; i++){
                                    if(tabNumberSecond[i].equals("CPI")){
                                        second.addAll(cpeList);
                                    }else if(tabNumberSecond[i].equals("CPE")){
                                        second.addAll(cpeList);
                                    }else if(tabNumberSecond[i].equals("SNS")){
                                        second.addAll(snsList);
                                    }else if(tabNumberSecond[i].equals("CPA")){
                                        second.addAll(cpaList);
                                    }else if(tabNumberSecond[i].equals("CPS")){
                                        second.addAll(cpsList);
                                    }else if(tabNumberSecond[i].equals("ALL")){
                                        second.addAll(allList);
                                    }
                                }

                                for(int i = 0; i < tabNumberThird.length; i++){
                                    if(tabNumberThird[i].equals("CPI")){
                                        third.addAll(cpeList);
                                    }else if(tabNumberThird[i].equals("CPE")){
                                        third.addAll(cpeList);
                                    }else if(tabNumberThird[i].equals("SNS")){
                                        third.addAll(snsList);
                                    }else if(tabNumberThird[i].equals("CPA")){
                                        third.addAll(cpaList);
                                    }else if(tabNumberThird[i].equals("CPS")){
                                        third.addAll(cpsList);
                                    }else if(tabNumberThird[i].equals("ALL")){
                                        third.addAll(allList);
                                    }
                                }

                                for(int i = 0; i < tabNumberFour.length; i++){
                                    if(tabNumberFour[i].equals("CPI")){
                                        fourth.addAll(cpeList);
                                    }else if(tabNumberFour[i].equals("CPE")){
                                        fourth.addAll(cpeList);
                                    }else if(tabNumberFour[i].equals("SNS")){
                                        fourth.addAll(snsList);
                                    }else if(tabNumberFour[i].equals("CPA")){
                                        fourth.addAll(cpaList);
                                    }else if(tabNumberFour[i].equals("CPS")){
                                        fourth.addAll(cpsList);
                                    }else if(tabNumberFour[i].equals("ALL")){
                                        fourth.addAll(allList);
                                    }
                                }
                            }


                            // All five lists are saved even when they are empty, so readers find
                            // "[]" and not a missing key.
                            String allJson= g.toJson(allList, listType);
                            String firstJson= g.toJson(first, listType);
                            String secondJson= g.toJson(second, listType);
                            String thirdJson= g.toJson(third, listType);
                            String fourthJson= g.toJson(fourth, listType);
                            String designJson = g.toJson(designData, DesignData.class);

                            SharedPreferences eventPref =  context.getSharedPreferences("eventList", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = eventPref.edit();
                            editor.putString("allList",allJson);
                            editor.putString("firstList",firstJson);
                            editor.putString("secondList",secondJson);
                            editor.putString("thirdList",thirdJson);
                            editor.putString("fourthList",fourthJson);

                            SharedPreferences designPref =  context.getSharedPreferences("design", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = designPref.edit();
                            editor2.putString("design",designJson);
                            // apply writes to disk asynchronously, but the in-memory values are
                            // visible to readers in this process at once.
                            editor.apply();
                            editor2.apply();


                            view_type.equals("Activity");
                        }
                    }
                }, throwable -> showMessage("네트워크 오류가 발생하여 이벤트를 불러오지 못했습니다."));
    }

    /**
     * Fetches the user's join results into resultList. listMethod matches them by eId only. The
     * fields these entries do not carry are set to "". The offer list request starts once it ends.
     */
    private void resultMethod(String url, String listUrl){
        // Same pattern as listMethod: the map lets a null body reach the main thread. A null body,
        // however, reads as "null" and does not match the "" check below.
        HashMap<String, String> result = new HashMap<>();
        backgroundTask = Observable.fromCallable(() ->{
            HttpConnection httpConnection = new HttpConnection();
            String response = httpConnection.get(url,null);
            result.put("result",response);
            return  result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String,String>>() {
                    @Override
                    public void accept(HashMap<String, String> result) throws Exception {
                        Gson gson = new Gson();
                        // When this response is "", resultList is not replaced and keeps the value
                        // from any earlier run on this instance.
                        String a = ""+result.get("result");
                        if(!a.equals("")){
                            Map<String, Object> map = gson.fromJson(a, LinkedHashMap.class);
                            ArrayList<Object> noticeArrayList = (ArrayList<Object>) map.get("list");
                            Map<String, String> tabMap  = new HashMap<>();

                            // resultList is rebuilt from scratch, so only eIds from this response
                            // remove entries in listMethod.
                            resultList = new ArrayList<>();
                            for(int i = 0 ; i < noticeArrayList.size(); i++){
                                String json = gson.toJson(noticeArrayList.get(i));
                                Map<String, Object> eventMap = gson.fromJson(json, LinkedHashMap.class);

                                // The element is read directly as the map Gson produced. The
                                // second parse above it is not needed for the fields read here.
                                Map<String, Object> eventMap2 = (Map)noticeArrayList.get(i);
                                String eId = ""+eventMap2.get("eId");
                                String title = ""+eventMap2.get("title");
                                String explain = ""+eventMap2.get("explain");

                                String img = ""+eventMap2.get("img");
                                String ads_type = ""+eventMap2.get("ads_type");
                                String price = ""+eventMap2.get("price");
                                String advr_link_url = ""+eventMap2.get("advr_link_url");
                                String participation = ""+eventMap2.get("participation");
                                String ads_package = ""+eventMap2.get("ads_package");




                                // Only eId is read later. The other fields are filled in for
                                // completeness, and i records the position in the join list.
                                resultList.add(new EventData(title, explain , img, "", price, "", ads_type, "", eId, advr_link_url,participation,ads_package,"",i));
                            }
                        }
                    }
                }, throwable -> listMethod(listUrl), () -> listMethod(listUrl));
    }

    /**
     * Must run on the main thread with a context that can show dialogs. Every caller in this class
     * invokes it from main-thread callbacks.
     */
    public void showMessage(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        //내용 설정.
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // The click listener does nothing more, since pressing the positive button already closes
        // the dialog.
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //확인 버튼 클릭시 설정
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
