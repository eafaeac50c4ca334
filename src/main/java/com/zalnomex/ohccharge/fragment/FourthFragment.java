/*
 * Builds the list for the fourth tab from the events stored under "fourthList". It removes every
 * event whose eId appears in the database under error_event or cpi_result, sorts what is left and
 * shows it through OhcChargeAdapter. Design settings are read, and the floating buttons are
 * styled, only when the stored list is non-empty, so an empty tab keeps the layout's default
 * buttons. The scroll listener and the top button share a running vertical scroll total that
 * decides when the top button appears.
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

public class FourthFragment extends Fragment {
    SharedPreferences eventPref;
    SharedPreferences designPref;
    DbHelper dbHelper;
    DesignData designData;
    RecyclerView recyclerView;
    FloatingActionButton moveTopBtn;
    FloatingActionButton fab;

    /**
     * Event ids fetched from the database; a matching eId here or in the next list excludes an
     * event.
     */
    ArrayList<String> errorEidList = new ArrayList<>();
    ArrayList<String> cpiResultEidList = new ArrayList<>();
    /**
     * Backing list for the adapter; it is cleared before each rebuild so a recreated view does not
     * duplicate entries.
     */
    List<EventData> fourthList = new ArrayList<>();
    private OhcChargeAdapter adapter;
    /**
     * Running sum of vertical dy deltas, reset to zero whenever the top button is pressed.
     */
    private  int overallXScroll = 0;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public FourthFragment () {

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

        // Reads only this tab's list; there is no fallback to the full list here.
        String json = eventPref.getString("fourthList", "");

        moveTopBtn = (FloatingActionButton) view.findViewById((R.id.moveTopBtn));
        fab =  (FloatingActionButton) view.findViewById(R.id.fab);

        moveTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total is reset even when no list was built; recyclerView is still null when
                // the stored list was empty, so the guard returns before touching it.
                overallXScroll = 0;
                if (recyclerView == null) {
                    return;
                }
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                recyclerView.stopScroll();
            }
        });

        // Opens FabActivity; the button stays visible with an empty list because its visibility is
        // only changed inside the non-empty branch.
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), FabActivity.class);
                getContext().startActivity(intent);
            }
        });
        // A missing or empty stored string makes Gson return null, and the check below then skips
        // all list setup and returns the bare view.
        List<EventData> list = gson.fromJson(json, new TypeToken<ArrayList<EventData>>(){}.getType());

        if (list != null && list.size() != 0) {
            // Design settings are loaded only when there are events to show.
            designData = gson.fromJson(designPref.getString("design", ""), DesignData.class);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

            // The stored tint is used only when it is non-null, non-empty and not the literal text
            // "null"; otherwise the fixed default #ffcb06 applies to both buttons.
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

                    // Downward scrolls add and upward scrolls subtract; past 3000 the button
                    // shows, so 3200 down then 300 up gives 2900 and hides it again.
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

            fourthList.clear();
            // Each event is checked against both database lists, and it is added only when neither
            // holds its eId.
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
                    fourthList.add(list.get(i));
                }
            }
            // Sorted by the comparison EventData defines, using a fresh instance as the
            // Comparator.
            Collections.sort(fourthList, new EventData());


            // A "grid" value in either banner setting gives a two-column grid; otherwise a single
            // column is used.
            if (designData.bannerType.equals("grid") || designData.customBannerType.equals("grid")) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Looks the adapter up at layout time, after it has been assigned below;
                        // view types 8 and 9 span both columns and the rest take one column each.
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
                // Parsed from text; with zero elevation the cards have no shadow, so a gray
                // divider separates the rows.
                float elevation = Float.parseFloat(designData.cardElevation);
                linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());

                if (elevation == 0) {
                    dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_gray));
                    recyclerView.addItemDecoration(dividerItemDecoration);

                }
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            // The adapter is given fourthList itself, not a copy made here.
            adapter = new OhcChargeAdapter(fourthList, designData, getContext(), Glide.with(getContext()));
            recyclerView.setAdapter(adapter);



        }


        return view;


    }


}
