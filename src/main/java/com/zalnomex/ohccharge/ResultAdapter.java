/*
 * A read-only RecyclerView adapter: each row is bound straight from one EventData, and no state is
 * kept between binds. Glide loads the thumbnail from event.img. Only the reward text takes a
 * DesignData color; the other views keep the layout's styles.
 */
package com.zalnomex.ohccharge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * The events the user was credited for: thumbnail, title, reward and the date it was used.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {

    /**
     * Held as given and never changed here, so the caller must call a notify method after editing
     * it.
     */
    private final List<EventData> list;
    private final DesignData designData;
    private final RequestManager glide;

    public ResultAdapter(List<EventData> list, DesignData designData, Context context, RequestManager glide) {
        this.list = list;
        this.designData = designData;
        this.glide = glide;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ohc_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EventData event = list.get(position);
        // Glide clears any earlier request on a recycled ImageView before starting this one, so a
        // reused row doesn't show the previous event's image.
        glide.load(event.img).into(holder.icon);
        holder.title.setText(event.title);
        holder.price.setText(event.price);
        // priceColor must be a string that Color.parseColor accepts, or binding throws.
        holder.price.setTextColor(Color.parseColor(designData.priceColor));
        holder.date.setText(event.date);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView price;
        final TextView date;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ohcResultIcon);
            title = view.findViewById(R.id.ohcResultTitle);
            price = view.findViewById(R.id.ohcResultPrice);
            date = view.findViewById(R.id.ohcResultDate);
        }
    }
}
