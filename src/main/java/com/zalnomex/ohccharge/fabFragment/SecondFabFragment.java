/*
 * Builds a screen holding the inquiry list. The layout is inflated, the string saved under key
 * design in the design preferences is parsed with Gson into DesignData, and an InquiryAdapter
 * given that design fills a vertical RecyclerView.
 */
package com.zalnomex.ohccharge.fabFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnomex.ohccharge.DesignData;
import com.zalnomex.ohccharge.InquiryAdapter;
import com.zalnomex.ohccharge.R;

/**
 * Fragment form of InquiryDialog's list: the events joined from this device.
 */
public class SecondFabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ohc_inquiry_list, container, false);
        // getContext() is non-null only while the fragment is attached, which holds during
        // onCreateView.
        DesignData designData = new Gson().fromJson(
                getContext().getSharedPreferences("design", Context.MODE_PRIVATE).getString("design", ""), DesignData.class);
        RecyclerView recyclerView = view.findViewById(R.id.inquiryrecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new InquiryAdapter(designData, getContext()));
        return view;
    }
}
