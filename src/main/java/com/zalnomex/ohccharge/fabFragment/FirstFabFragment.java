/*
 * Shows the rewarded-events list inside a fragment, using the same result_dialog layout. It reads
 * the stored ids and design settings, builds the query URL and fetches it in the background. The
 * response's list array becomes EventData rows in a ResultAdapter. An empty list reveals zero_text
 * instead of a toast, and a failed request changes nothing on screen. The fetch starts in
 * onCreateView and is disposed in onDestroyView, which stops a late result from reaching views
 * that are gone.
 */
package com.zalnomex.ohccharge.fabFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalnomex.ohccharge.DesignData;
import com.zalnomex.ohccharge.EventData;
import com.zalnomex.ohccharge.HttpConnection;
import com.zalnomex.ohccharge.R;
import com.zalnomex.ohccharge.ResultAdapter;
import com.zalnomex.ohccharge.ResultDialog;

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

public class FirstFabFragment extends Fragment {

    String mId, andId, etc2;
    SharedPreferences pref;

    DesignData designData;
    /**
     * Holds the one-shot fetch so that onDestroyView can cancel it.
     */
    Disposable backgroundTask;
    RecyclerView resultrecyclerview;
    private ResultAdapter resultadapter;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * Made visible only when the server returns an empty list.
     */
    TextView zeroText;
    public static ResultDialog resultDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.result_dialog, container, false);

        //가져오기 위해서는 getSharedPreferences로 가져와야해요
        pref = getContext().getSharedPreferences("adInfo", Context.MODE_PRIVATE);

        // Missing keys read as empty strings, so the URL is still built, just with empty
        // parameters.
        mId = pref.getString("mId","");
        andId = pref.getString("andId","");
        etc2 = pref.getString("etc2","");

        // 디자인 설정값 객체로 불러오기
        SharedPreferences pref = getContext().getSharedPreferences("design", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString("design", "");
        // Needs design JSON stored earlier under the key design, because the uId choice, divider
        // and adapter all read fields of designData.
        designData = gson.fromJson(json, DesignData.class);


        resultrecyclerview = view.findViewById(R.id.resultrecyclerview);
        // Both views are looked up before the fetch starts, since the result callback writes to
        // them.
        zeroText = view.findViewById(R.id.zero_text);

        String url = "https://w6.rewards.example/charge/api/select2.do?mId=" + mId;

        // Only the exact text true sends andId as uId; any other value sends etc2.
        if (designData.andIdUsed.equals("true")) {
            url = url + "&uId=" + andId;
        }
        else {
            url = url + "&uId=" + etc2;
        }

        // The fetch begins before the view is returned; its result is posted to the main thread
        // and arrives afterwards.
        resultMethod(url);

        return view;
    }

    private void resultMethod(final String url) {

        final HashMap<String, String>[] map = new HashMap[1];

        map[0] = new HashMap<String, String>();

        // fromCallable runs the GET once on an IO thread and emits a single map; the consumer runs
        // on the main thread.
        backgroundTask = Observable.fromCallable(() -> {

            HttpConnection client = new HttpConnection();
            String result = client.get(url, null);
            map[0].put("result", result);


            return map[0];

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> map) throws Exception {

                Gson gson = new Gson();
                // Gson builds plain maps and lists here, so numbers come back as Double and list
                // items as maps. Anything thrown in this method goes to the error handler below,
                // which leaves the screen unchanged.
                LinkedHashMap<String, ArrayList<EventData>> result = gson.fromJson("" + map.get("result"), LinkedHashMap.class);

                ArrayList<EventData> arrayList = result.get("list");

                Map<String, Object> eventData = new HashMap<>();

                List<EventData> arrayList2 = new ArrayList<>();

                // With an empty list the adapter is still attached below, just with no rows.
                if (arrayList.size() == 0) {
                    zeroText.setVisibility(View.VISIBLE);
                }

                else {
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Each item is written back to JSON and read again as a map so its fields
                        // can be fetched by key; a missing key becomes the text null.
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

                resultadapter = new ResultAdapter(arrayList2, designData, getContext(), Glide.with(getContext()));

                //2. 데이터 연결
                resultrecyclerview.setAdapter(resultadapter);

                //3. Layout 설정
                linearLayoutManager = new LinearLayoutManager(resultrecyclerview.getContext());
                //카드뷰 테두리를 위한 부분!
                if (Float.parseFloat(designData.cardElevation) == 0) {

                    //RecyclerView 구분선을 그어줌!
                    dividerItemDecoration = new DividerItemDecoration(resultrecyclerview.getContext(), linearLayoutManager.getOrientation());
                    // The gray divider is added only when cardElevation parses to zero.
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.line_gray);
                    dividerItemDecoration.setDrawable(drawable);
                    resultrecyclerview.addItemDecoration(dividerItemDecoration);
                }
                // A fresh vertical manager is set; linearLayoutManager above only supplies the
                // orientation for the divider.
                resultrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));


                // The source emits once, so the subscription is released after the rows are shown.
                backgroundTask.dispose();
            }
        }, throwable -> {
            // A failed request or response leaves the list as it is.
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending fetch from delivering into views that are being torn down;
        // disposing again after a finished fetch does nothing.
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        super.onDestroyView();
    }


}
