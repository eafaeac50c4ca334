/*
 * Shows the events the user has earned rewards for, in a full-screen activity. onCreate reads the
 * stored ids and the design settings from SharedPreferences, colours the toolbar and builds the
 * query URL. resultMethod then fetches that URL on an IO thread and, back on the main thread,
 * turns the JSON list array into EventData rows for a ResultAdapter on the RecyclerView. The
 * design settings also choose the divider and are handed to the adapter, so they must be loaded
 * before resultMethod runs.
 */
package com.zalnomex.ohccharge;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResultDialog extends AppCompatActivity {

    /**
     * Set to this instance in onCreate, so it points at the most recently created one.
     */
    public static ResultDialog resultDialog;

    private Toolbar result_toolbar;
    RecyclerView resultrecyclerview;
    SharedPreferences pref;
    String mId, andId, etc2;
    DesignData designData;
    private ResultAdapter resultadapter;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * Subscription for the one-shot fetch; it is disposed once the result has been shown.
     */
    Disposable backgroundTask;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //상태표시줄 없애기
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.result_dialog);
        result_toolbar = findViewById(R.id.result_toolbar);

        resultDialog = this;

        //가져오기 위해서는 getSharedPreferences로 가져와야해요
        pref = getSharedPreferences("adInfo", Context.MODE_PRIVATE);

        // Missing keys read as empty strings, so the URL is still built, just with empty
        // parameters.
        mId = pref.getString("mId","");
        andId = pref.getString("andId","");
        etc2 = pref.getString("etc2","");


        // 디자인 설정값 객체로 불러오기
        SharedPreferences pref = getSharedPreferences("design",MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString("design", "");
        // Needs design JSON stored earlier under the key design, because the toolbar colour, uId
        // choice, divider and adapter all read fields of designData.
        designData = gson.fromJson(json, DesignData.class);

        // titleBarColor must be text Color.parseColor accepts, such as #RRGGBB; any other text
        // throws here.
        result_toolbar.setBackgroundColor(Color.parseColor(designData.titleBarColor));

        result_toolbar.setVisibility(View.VISIBLE);

        String url = "https://w6.rewards.example/charge/api/select2.do?mId=" + mId;

        // Only the exact text true sends andId as uId; any other value, false included, sends
        // etc2.
        if (designData.andIdUsed.equals("true")) {
            url = url + "&uId=" + andId;
        }
        else {
            url = url + "&uId=" + etc2;
        }

        resultMethod(url);
    }

    private void resultMethod(final String url) {

        // One-slot array holding the map that the background callable fills and returns.
        final HashMap<String, String>[] map = new HashMap[1];

        map[0] = new HashMap<String, String>();

        // fromCallable runs the GET once on an IO thread and emits a single map; the consumer
        // below runs on the main thread, where views may be touched.
        backgroundTask = Observable.fromCallable(() -> {

            HttpConnection client = new HttpConnection();
            String result = client.get(url, null);
            map[0].put("result", result);


            return map[0];

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> map) throws Exception {

                Gson gson = new Gson();
                // With LinkedHashMap.class, Gson builds plain maps and lists, so numbers come back
                // as Double and list items as maps rather than EventData. Anything thrown in this
                // method is passed by RxJava to the error handler below, which shows the failure
                // toast.
                LinkedHashMap<String, ArrayList<EventData>> result = gson.fromJson("" + map.get("result"), LinkedHashMap.class);

                ArrayList<EventData> arrayList = result.get("list");

                Map<String, Object> eventData = new HashMap<>();

                List<EventData> arrayList2 = new ArrayList<>();

                if (arrayList.size() == 0) {
                    Toast.makeText(ResultDialog.this, "적립 받으신 이벤트가 없습니다.", Toast.LENGTH_SHORT).show();
                }

                else {
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Each item is written back to JSON and read again as a map so its fields
                        // can be fetched by key; after the string concatenation a missing key
                        // becomes the text null.
                        eventData = gson.fromJson(gson.toJson(arrayList.get(i)), LinkedHashMap.class);

                        String eId = eventData.get("eId") + "";

                        String title = eventData.get("title") + "";
                        String thumbnail = eventData.get("img1") + "";
                        String priceValue = eventData.get("rewardPrice") + "";
                        // rewardPrice arrives as a Double, so 1500 prints as 1500.0 and cutting at
                        // the dot leaves 1500.
                        String price = priceValue.substring(0, priceValue.indexOf("."));
                        String dateValue = eventData.get("usedate") + "";

                        // Only title, thumbnail, price, eId, date and the row position i are
                        // filled; the other arguments are empty strings.
                        EventData event = new EventData(title, "", thumbnail, "", price, "", "", "", eId, "", "", "", dateValue, i);

                        arrayList2.add(event);
                    }
                }

                //리사이클러뷰 선언
                resultrecyclerview = findViewById(R.id.resultrecyclerview);

                //1. 어댑터 선언
                resultadapter = new ResultAdapter(arrayList2, designData, getApplication(), Glide.with(getApplicationContext()));

                //2. 데이터 연결
                resultrecyclerview.setAdapter(resultadapter);


                //3. Layout 설정
                linearLayoutManager = new LinearLayoutManager(resultrecyclerview.getContext());
                //카드뷰 테두리를 위한 부분!
                if (Float.parseFloat(designData.cardElevation) == 0) {

                    //RecyclerView 구분선을 그어줌!
                    dividerItemDecoration = new DividerItemDecoration(resultrecyclerview.getContext(), linearLayoutManager.getOrientation());
                    // The line_gray divider is added only when cardElevation parses to zero; with
                    // any other elevation, rows get no divider.
                    Drawable drawable = ContextCompat.getDrawable(ResultDialog.this.getApplicationContext(), R.drawable.line_gray);
                    dividerItemDecoration.setDrawable(drawable);
                    resultrecyclerview.addItemDecoration(dividerItemDecoration);
                }
                // A fresh vertical manager is set here; linearLayoutManager above only supplies
                // the orientation for the divider.
                resultrecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


                // The source emits once, so the subscription is released as soon as the list is
                // shown.
                backgroundTask.dispose();
            }
        }, throwable -> Toast.makeText(ResultDialog.this, "결과를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show());
    }

}
