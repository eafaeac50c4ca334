/*
 * Binds one tab's offer events to cards styled from DesignData and opens EventDialog when a card
 * is tapped. The constructor reads the CPI event ids from DbHelper once, and onBindViewHolder uses
 * that snapshot to choose each button's label. refresh() reads the snapshot again and removes
 * events listed as refused or rewarded from the list it shares with the caller. The click handler
 * copies the event's fields and the chosen label into the dialog's Intent, so the dialog gets the
 * same label the row shows.
 */
package com.zalnomex.ohccharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer list of one tab. A CPI event joined but not yet confirmed (in cpi_event) shows "확인하기"; a tap opens
 * EventDialog for the event. refresh() drops the events since refused (error_event) or rewarded (cpi_result).
 */
public class OhcChargeAdapter extends RecyclerView.Adapter<OhcChargeAdapter.ViewHolder> {

    /** The adapter created last; EventDialog refreshes it after a join or reward answer. */
    public static OhcChargeAdapter ohcChargeAdapter;

    /**
     * This is the caller's own list, not a copy. refresh() removes entries from it, so it must be
     * a mutable list.
     */
    private final List<EventData> list;
    private final DesignData designData;
    private final Context context;
    private final RequestManager glide;
    private final DbHelper dbHelper;
    /**
     * A snapshot of the eIds stored under cpi_event. Nothing watches it, so rows keep their old
     * labels until refresh() replaces it.
     */
    private ArrayList<String> cpiEidList;

    public OhcChargeAdapter(List<EventData> list, DesignData designData, Context context, RequestManager glide) {
        this.list = list;
        this.designData = designData;
        this.context = context;
        this.glide = glide;
        this.dbHelper = new DbHelper(context);
        this.cpiEidList = dbHelper.getEvent("cpi_event");
        // Every construction overwrites the static field, so only the most recent adapter can be
        // reached through it.
        ohcChargeAdapter = this;
    }

    public void refresh() {
        // Refused and rewarded ids are merged into one list, and every event whose eId is in it is
        // dropped. For example, error_event [a] and cpi_result [c] turn events a, b, c into just
        // b.
        ArrayList<String> doneEidList = dbHelper.getEvent("error_event");
        doneEidList.addAll(dbHelper.getEvent("cpi_result"));
        list.removeIf(event -> doneEidList.contains(event.eId));
        cpiEidList = dbHelper.getEvent("cpi_event");
        // The whole list is rebound because removals can shift any position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ohc_event_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EventData event = list.get(position);
        // An eId in the cpi_event snapshot overrides the server's label. With cpiEidList [e7],
        // event e7 shows 확인하기 and every other event shows its own btnText.
        String eventBtn = cpiEidList.contains(event.eId) ? "확인하기" : event.btnText;
        // Each design string must parse, or binding fails: Color.parseColor throws
        // IllegalArgumentException and Float.parseFloat throws NumberFormatException on a bad
        // value.
        holder.card.setCardBackgroundColor(Color.parseColor(designData.cardViewColor));
        holder.card.setRadius(Float.parseFloat(designData.cardViewRadius));
        holder.card.setCardElevation(Float.parseFloat(designData.cardElevation));
        glide.load(event.img).into(holder.icon);
        holder.title.setText(event.title);
        holder.title.setTextColor(Color.parseColor(designData.eventNameColor));
        holder.price.setText(event.price);
        holder.price.setTextColor(Color.parseColor(designData.priceColor));
        holder.button.setText(eventBtn);
        // The background cast that follows needs the layout to give the button a GradientDrawable
        // background.
        holder.button.setTextColor(Color.parseColor(designData.btnTextColor));
        ((GradientDrawable) holder.button.getBackground()).setColor(Color.parseColor(designData.btnColor));
        // One listener serves both the card and its button, so either tap opens the same dialog
        // with the same extras.
        View.OnClickListener open = v -> {
            // eventBtn carries the label chosen above. position is read through getAdapterPosition
            // at tap time, so it reflects removals refresh() made after binding, and it is sent as
            // a String.
            Intent intent = new Intent(context, EventDialog.class)
                    .putExtra("eventName", event.title)
                    .putExtra("eId", event.eId)
                    .putExtra("image", event.img2)
                    .putExtra("price", event.price)
                    .putExtra("manual", event.explain)
                    .putExtra("explain", event.explain)
                    .putExtra("eventBtn", eventBtn)
                    .putExtra("advr_link_url", event.advrLinkUrl)
                    .putExtra("position", String.valueOf(holder.getAdapterPosition()))
                    .putExtra("ads_package", event.adsPackage)
                    .putExtra("event_type", event.adsType)
                    .putExtra("event_type_name", event.adsTypeName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK, added above, lets startActivity work when context is not an
            // Activity.
            context.startActivity(intent);
        };
        holder.itemView.setOnClickListener(open);
        holder.button.setOnClickListener(open);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated row, so later binds don't search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final CardView card;
        final ImageView icon;
        final TextView title;
        final TextView price;
        final Button button;

        ViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.ohcEventCard);
            icon = view.findViewById(R.id.ohcEventIcon);
            title = view.findViewById(R.id.ohcEventTitle);
            price = view.findViewById(R.id.ohcEventPrice);
            button = view.findViewById(R.id.ohcEventBtn);
        }
    }
}
