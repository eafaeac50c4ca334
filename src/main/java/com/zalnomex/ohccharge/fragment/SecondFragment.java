/*
 * Builds the list for the second tab from the events stored under "secondList". It removes every
 * event whose eId the database records under error_event or cpi_result, sorts the remainder and
 * shows it through OhcChargeAdapter. Design settings are read, and the floating buttons are tinted
 * and shown or hidden, only when the stored list has entries, so an empty tab keeps the layout
 * defaults. The scroll listener and the top button share a running vertical scroll total that
 * decides when the top button is visible.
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

public class SecondFragment extends Fragment {
    SharedPreferences eventPref;
    SharedPreferences designPref;
    DbHelper dbHelper;
    DesignData designData;
    RecyclerView recyclerView;
    FloatingActionButton moveTopBtn;
    FloatingActionButton fab;

    /**
     * Ids of events to exclude, refreshed from the database each time the view is built.
     */
    ArrayList<String> errorEidList = new ArrayList<>();
    ArrayList<String> cpiResultEidList = new ArrayList<>();
    /**
     * Backing list for the adapter; it is cleared before refilling so a rebuilt view does not
     * repeat entries.
     */
    List<EventData> secondList = new ArrayList<>();
    private OhcChargeAdapter adapter;
    /**
     * Vertical scroll total since the last jump to the top, raised by downward and lowered by
     * upward scrolling.
     */
    private  int overallXScroll = 0;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public SecondFragment () {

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

        // Only this tab's list is read; the first tab alone falls back to the full list.
        String json = eventPref.getString("secondList", "");

        moveTopBtn = (FloatingActionButton) view.findViewById((R.id.moveTopBtn));
        fab =  (FloatingActionButton) view.findViewById(R.id.fab);

        moveTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recyclerView is assigned only when the stored list is non-empty, so the null
                // guard lets the button do nothing on an empty tab instead of failing.
                overallXScroll = 0;
                if (recyclerView == null) {
                    return;
                }
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                recyclerView.stopScroll();
            }
        });

        // Opens FabActivity; with an empty list the button keeps its layout visibility because
        // that is only changed further down.
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), FabActivity.class);
                getContext().startActivity(intent);
            }
        });
        // A missing or empty stored string makes Gson return null, and the check below then skips
        // every list step and returns the bare view.
        List<EventData> list = gson.fromJson(json, new TypeToken<ArrayList<EventData>>(){}.getType());

        if (list != null && list.size() != 0) {
            // Parsed only when there are events to display.
            designData = gson.fromJson(designPref.getString("design", ""), DesignData.class);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

            // The stored tint applies only when it is non-null, non-empty and not the literal text
            // "null"; otherwise both buttons use the fixed default #ffcb06.
            if (designData.floatingBtnColor != null && !designData.floatingBtnColor.equals("") && !designData.floatingBtnColor.equals("null")) {

                moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("" + designData.floatingBtnColor)));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("" + designData.floatingBtnColor)));
            } else {
                moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));

            }
            moveTopBtn.hide();
            // Only the exact text "false" hides the result button.
            if (designData.resultBtnUsed.equals("false")) {
                fab.setVisibility(View.GONE);
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // For example 2000 plus 1500 down gives 3500 and shows the button, and a later
                    // 600 up drops it to 2900 and hides it.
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
            secondList.clear();

            // Both database lists are scanned for every event, and the event is kept only when
            // neither contains its eId.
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
                    secondList.add(list.get(i));
                }
            }
            // A fresh EventData acts as the Comparator, so EventData's own comparison sets the
            // order.
            Collections.sort(secondList, new EventData());

            // A "grid" value in either banner setting chooses two columns; anything else gives a
            // single vertical column.
            if (designData.bannerType.equals("grid") || designData.customBannerType.equals("grid")) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Resolved at layout time from the adapter assigned below; view types 8
                        // and 9 take both columns and the rest take one column each.
                        int viewType = adapter.getItemViewType(position);

                        if (viewType == 8 || viewType == 9) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                // Parsed from text; a zero elevation leaves the cards without a shadow, so a gray
                // divider marks the row boundaries.
                float elevation = Float.parseFloat(designData.cardElevation);
                linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());

                if (elevation == 0) {
                    dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_gray));
                    recyclerView.addItemDecoration(dividerItemDecoration);

                }

                recyclerView.setLayoutManager(linearLayoutManager);
            }
            // The adapter is given secondList itself, not a copy made here.
            adapter = new OhcChargeAdapter(secondList, designData, getContext(), Glide.with(getContext()));
            recyclerView.setAdapter(adapter);

        }


        return view;
    }
}
