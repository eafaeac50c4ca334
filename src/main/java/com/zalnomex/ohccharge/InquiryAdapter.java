/*
 * Lists stored event names in a RecyclerView, one TextView row each, coloured by the design
 * settings. The names are read from DbHelper once, in the constructor, oldest first, so rows
 * stored later show only in a new adapter.
 */
package com.zalnomex.ohccharge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The events joined from this device (inquiry_event), by name, for an inquiry about a missing reward.
 */
public class InquiryAdapter extends RecyclerView.Adapter<InquiryAdapter.ViewHolder> {

    private final DesignData designData;
    private final ArrayList<String> names;

    public InquiryAdapter(DesignData designData, Context context) {
        this.designData = designData;
        this.names = new DbHelper(context).getEventNames("inquiry_event");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ohc_inquiry_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(names.get(position));
        // The colour string is parsed on every bind; a value Color.parseColor cannot read throws
        // here.
        holder.name.setTextColor(Color.parseColor(designData.eventNameColor));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        /**
         * The TextView is looked up once per holder and reused whenever the row is rebound.
         */
        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.ohcInquiryName);
        }
    }
}
