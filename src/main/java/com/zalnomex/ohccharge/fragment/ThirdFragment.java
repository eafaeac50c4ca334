/*
 * Shows a list of events. It reads a JSON event list and design settings from SharedPreferences,
 * drops every event whose eId is in the database's error_event or cpi_result lists, and sorts the
 * rest. The list is shown in a RecyclerView with a linear layout or a two-column grid, as the
 * design says. One floating button jumps back to the top and only appears after scrolling more
 * than 3000 pixels down; the other opens FabActivity. If the stored list is missing or empty, no
 * design is read and no list is set up.
 */
package com.zalnomex.ohccharge.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnomex.ohccharge.DbHelper;
import com.zalnomex.ohccharge.DesignData;
import com.zalnomex.ohccharge.EventData;
import com.zalnomex.ohccharge.FabActivity;
import com.zalnomex.ohccharge.OhcChargeAdapter;
import com.zalnomex.ohccharge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThirdFragment extends Fragment {


    /**
     * Parsed only when the stored list is non-empty; otherwise it stays null.
     */
    DesignData designData;

    /**
     * eId values loaded from DbHelper; a matching event is left out of the list.
     */
    ArrayList<String> errorEidList = new ArrayList<>();
    ArrayList<String> cpiResultEidList = new ArrayList<>();
    /**
     * The filtered, sorted events given to the adapter. Cleared and refilled on each onCreateView.
     */
    List<EventData> thirdList = new ArrayList<>();
    private OhcChargeAdapter adapter;

    //리싸이클러뷰 파트
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Sum of the vertical dy values since the last reset.
     */
    private int overallXScroll = 0;

    SharedPreferences eventPref;
    SharedPreferences designPref;
    DbHelper dbHelper;

    FloatingActionButton moveTopBtn;
    FloatingActionButton fab;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.list_fragment, container, false);
        Gson gson = new Gson();

        eventPref = getContext().getSharedPreferences("eventList",Context.MODE_PRIVATE);
        designPref = getContext().getSharedPreferences("design",Context.MODE_PRIVATE);
        dbHelper = new DbHelper(getContext());

        String listjson = eventPref.getString("thirdList", "");

        //리싸이클러뷰 부분
        moveTopBtn = (FloatingActionButton) layout.findViewById(R.id.moveTopBtn);
        fab = (FloatingActionButton) layout.findViewById(R.id.fab);

        moveTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the running sum so show and hide start again from the top.
                overallXScroll = 0;
                if (recyclerView == null) {
                    return;
                }
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                // Stops any fling still running after the jump.
                recyclerView.stopScroll();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FabActivity.class);
                getContext().startActivity(intent);

            }
        });


        // A missing or empty stored list parses to null, which the next check treats like an empty
        // list.
        List<EventData> list = gson.fromJson(listjson, new TypeToken<ArrayList<EventData>>() {
        }.getType());

        // In the empty case recyclerView stays null, so the top button's click returns early.
        if (list == null || list.size() == 0) {

        } else {
            String designjson = designPref.getString("design", "");
            designData = gson.fromJson(designjson, DesignData.class);

            //리싸이클러뷰 부분
            recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerview);

            // Null, an empty string and the literal "null" all count as unset and fall back to the
            // fixed default color.
            if(designData.floatingBtnColor != null && !designData.floatingBtnColor.equals("") && !designData.floatingBtnColor.equals("null")){
                moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("" + designData.floatingBtnColor)));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("" + designData.floatingBtnColor)));
            } else {
                moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
            }

            // Stays hidden until the scroll sum passes the threshold.
            moveTopBtn.hide();
            // Only the exact string "false" hides the result button.
            if (designData.resultBtnUsed.equals("false")) {
                fab.setVisibility(View.GONE);
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // For example, three scrolls of 1200 reach 3600 and show the button; scrolling
                    // back up 700 reaches 2900 and hides it again.
                    overallXScroll += dy;
                    if(overallXScroll > 3000){
                        moveTopBtn.show();
                    } else{
                        moveTopBtn.hide();
                    }
                }
            });

            // Unlike the button color, this has no fallback, so the stored value must parse as a
            // color.
            recyclerView.setBackgroundColor(Color.parseColor("" + designData.recyclerviewColor));

            errorEidList = dbHelper.getEvent("error_event");
            cpiResultEidList = dbHelper.getEvent("cpi_result");
            thirdList.clear();

            for (int i = 0; i < list.size(); i++) {
                // Counts matches across both lists. An eId found once in each gives 2 and is
                // excluded; only a count of 0 keeps the event.
                int errorYN = 0;
                //완료, 에러난 이벤트는 여기서 다 거른다.
                for (int j = 0; j < errorEidList.size(); j++) {
                    if (list.get(i).eId.equals(errorEidList.get(j))) {
                        errorYN++;
                    }
                }

                for (int k = 0; k < cpiResultEidList.size(); k++) {
                    if (list.get(i).eId.equals(cpiResultEidList.get(k))) {
                        errorYN++;

                    }
                }

                if (errorYN == 0) {
                    thirdList.add(list.get(i));
                }

            }

            // EventData also acts as the Comparator, so it defines the sort order.
            Collections.sort(thirdList, new EventData());



            // Either banner field set to "grid" is enough to choose the two-column layout.
            if(designData.bannerType.equals("grid") || designData.customBannerType.equals("grid")){
                final GridLayoutManager mLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // View types 8 and 9 span both columns and all others take one. The
                        // adapter is assigned below, before the layout asks for span sizes.
                        switch (adapter.getItemViewType(position)) {
                            case 8:
                            case 9:
                                return 2;
                            default:
                                return 1;
                        }
                    };

                });
                recyclerView.setLayoutManager(mLayoutManager);
            } else {
                // cardElevation must be a numeric string. A value of 0 draws gray dividers between
                // rows instead.
                float elevationX = Float.parseFloat(designData.cardElevation);
                linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());


                if (elevationX == 0) {
                    dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_gray));
                    recyclerView.addItemDecoration(dividerItemDecoration);
                }
                recyclerView.setLayoutManager(linearLayoutManager);
            }

            // Receives the filtered list, the design, and a Glide manager bound to the context for
            // loading images.
            adapter = new OhcChargeAdapter(thirdList, designData, getContext(), Glide.with(getContext()));
            recyclerView.setAdapter(adapter);
        }

        return layout;
    }
}
