/*
 * Shows the "etc" charge tab, which lists a point-charge row and a coupon-charge row in a
 * RecyclerView, and sends taps on the tab bar to the other charge screens. Switching tabs starts
 * the other tab's activity and finishes this one with no transition animation, so the tabs replace
 * each other instead of stacking. The auto-charge entry opens on top and keeps this screen.
 */
package com.mideren.zalbenix3.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.MultiItemAdapter;
import com.mideren.zalbenix3.adapter.RecyclerAdapter;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.vo.RecyclerData;

import java.util.ArrayList;
import java.util.List;

/**
 * 충전 > 기타 탭 (포인트 충전, 쿠폰 충전)
 */
public class ActivityChargeEtc extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView = null;
    private RecyclerAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_charge_etc);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_title));
        setStatusBarColor(R.color.color_F7F7F7);

        ((TextView) findViewById(R.id.tv_tab_card)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_bank)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_phone)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_etc)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_auto_charge)).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_charge_etc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this);
        recyclerView.setAdapter(adapter);

        // Each row pairs its display data with a RecyclerAdapter view type constant, which is the
        // only thing that differs between the point row and the coupon row.
        List rows = new ArrayList<>();
        rows.add(MultiItemAdapter.Row.of(new RecyclerData(getString(R.string.cb_charge_point_title), "", "", 0), RecyclerAdapter.CHARGE_POINT_TYPE));
        rows.add(MultiItemAdapter.Row.of(new RecyclerData(getString(R.string.cb_charge_coupon_title), "", "", 0), RecyclerAdapter.CHARGE_DEFAULT_TYPE));
        adapter.setRows(rows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The etc tab is this screen and matches no branch, so intent stays null and a tap on it
        // does nothing.
        Intent intent = null;
        if (id == R.id.tv_tab_card) {
            intent = new Intent(this, ActivityChargeCardSelect.class);
        } else if (id == R.id.tv_tab_bank) {
            intent = new Intent(this, ActivityChargeBankTransfer.class);
        } else if (id == R.id.tv_tab_phone) {
            intent = new Intent(this, ActivityChargePhone.class);
        } else if (id == R.id.ll_auto_charge) {
            // Auto-charge returns early, which skips the finish below, so this screen stays
            // underneath it.
            startActivity(new Intent(this, ActivityAutoChargeMain.class));
            return;
        }
        if (intent != null) {
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
