/*
 * Builds the event list for one tab. It reads design settings and a JSON event list from shared
 * preferences, drops every event whose eId is recorded in the local database under error_event or
 * cpi_result, sorts the rest and hands them to OhcChargeAdapter. The design settings choose the
 * tint of the two floating buttons, whether the result button shows, the list background, and
 * whether items sit in a two-column grid or a single column. A running vertical scroll total,
 * shared by the scroll listener and the top button, decides when the top button appears. When no
 * tab info is configured, this fragment shows the full event list instead of its own tab's list.
 */
package com.zalnomex.ohccharge.fragment;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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

public class FirstFragment extends Fragment {
    SharedPreferences eventPref;
    SharedPreferences designPref;
    DbHelper dbHelper;
    DesignData designData;
    RecyclerView recyclerView;
    FloatingActionButton moveTopBtn;
    FloatingActionButton fab;

    /**
     * Event ids read from the database; any event whose eId matches an entry here or in the list
     * below is left out of the shown list.
     */
    ArrayList<String> errorEidList = new ArrayList<>();
    ArrayList<String> cpiResultEidList = new ArrayList<>();
    /**
     * Backing list for the adapter; it is cleared before each rebuild so a recreated view does not
     * append the same events twice.
     */
    List<EventData> firstList = new ArrayList<>();
    private OhcChargeAdapter adapter;
    /**
     * Sum of vertical dy deltas since the last jump to the top; the scroll listener and the top
     * button both read and write it.
     */
    private  int overallXScroll = 0;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public FirstFragment () {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);

        Gson gson = new Gson();
        eventPref = getContext().getSharedPreferences("eventList", MODE_PRIVATE);
        designPref = getContext().getSharedPreferences("design", MODE_PRIVATE);
        dbHelper = new DbHelper(getContext());
        // Parsed before anything else because the button setup right below already reads it.
        designData = gson.fromJson(designPref.getString("design", ""), DesignData.class);

        moveTopBtn = (FloatingActionButton) view.findViewById((R.id.moveTopBtn));
        fab =  (FloatingActionButton) view.findViewById(R.id.fab);
        // Compared as the text "false"; any other value keeps the result button visible.
        if (designData.resultBtnUsed.equals("false")) {
            fab.setVisibility(View.GONE);
        }
        // A stored tint is used only when it is non-null, non-empty and not the literal text
        // "null"; otherwise both buttons get the fixed default #ffcb06.
        if (designData.floatingBtnColor != null && !designData.floatingBtnColor.equals("") && !designData.floatingBtnColor.equals("null")) {
            moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("" + designData.floatingBtnColor)));
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("" + designData.floatingBtnColor)));
        } else {
            moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));

        }


        String json;
        // An empty tabInfo means there are no per-tab lists, so this first tab shows everything
        // stored under "allList"; otherwise it shows its own "firstList".
        if (designData.tabInfo.length() == 0) {
            json = eventPref.getString("allList", "");
        } else {
            json = eventPref.getString("firstList", "");
        }
        // Hidden from the start; it appears only once the scroll listener sees enough downward
        // travel.
        moveTopBtn.setVisibility(View.GONE);
        moveTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the total before the jump keeps the show/hide test in step with the
                // new top position, and stopScroll halts any fling that would carry the list away
                // again.
                overallXScroll = 0;
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                recyclerView.stopScroll();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), FabActivity.class);
                getContext().startActivity(intent);
            }
        });
        // An empty stored string makes Gson return null, which the check below treats like an
        // empty list: the view is returned with no adapter attached.
        List<EventData> list = gson.fromJson(json, new TypeToken<ArrayList<EventData>>(){}.getType());

        if (list != null && list.size() != 0) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            moveTopBtn.hide();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Scrolling down raises the total and scrolling up lowers it; for example 3100
                    // down then 200 up leaves 2900, which hides the button again.
                    overallXScroll = overallXScroll + dy;
                    if (overallXScroll > 3000) {
                        moveTopBtn.show();
                    } else {
                        moveTopBtn.hide();
                    }
                }
            });

            recyclerView.setBackgroundColor(Color.parseColor(""+designData.recyclerviewColor));

            errorEidList = dbHelper.getEvent("error_event");
            cpiResultEidList = dbHelper.getEvent("cpi_result");
            firstList.clear();

            // An event is kept only if its eId matches no entry in either database list; with eIds
            // A, B and C, B under error_event and C under cpi_result, only A remains.
            for (int i = 0; i < list.size(); i++) {
                int countEid = 0;
                for (int a = 0; a < errorEidList.size(); a++) {
                    if (list.get(i).eId.equals(errorEidList.get(a))) {
                        countEid++;
                    }
                }

                for (int b = 0; b < cpiResultEidList.size(); b++) {
                    if (list.get(i).eId.equals(cpiResultEidList.get(b))) {
                        countEid++;
                    }
                }
                if (countEid == 0) {
                    firstList.add(list.get(i));
                }
            }
            // A fresh EventData serves as the Comparator, so the order is whatever EventData's
            // comparison defines.
            Collections.sort(firstList, new EventData());

            // Either banner setting being "grid" selects a two-column grid; otherwise a single
            // vertical column is used.
            if (designData.bannerType.equals("grid") || designData.customBannerType.equals("grid")) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Reads the adapter field when layout asks for it, so it relies on the
                        // adapter being assigned at the end of this block before the first layout
                        // pass.
                        int viewType = adapter.getItemViewType(position);

                        // 해당 view가 한 줄을 다 차지하도록
                        if (viewType == 8 || viewType == 9) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                // cardElevation is stored as text; a value of zero means the cards have no shadow,
                // so a gray line is drawn between rows to keep them apart.
                float elevation = Float.parseFloat(designData.cardElevation);
                linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                if (elevation == 0) {
                    dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_gray));
                    recyclerView.addItemDecoration(dividerItemDecoration);


                }
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            // The adapter is given firstList itself, not a copy made here.
            adapter = new OhcChargeAdapter(firstList, designData, getContext(), Glide.with(getContext()));
            recyclerView.setAdapter(adapter);
        }
        return view;
    }
}
