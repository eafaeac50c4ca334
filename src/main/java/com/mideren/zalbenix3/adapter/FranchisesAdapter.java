/*
 * Lists franchise branches in a ListView from map POI items. Each POI item's user object is a
 * FranchiseeItemModel holding the branch name and address. getView recycles rows through a
 * ViewHolder tag and binds each row's button to a listener. That listener forwards the row's POI
 * item to the OnItemClickListener registered through setOnItemClickListener.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.customersvc.FranchiseeItemModel;

import java.util.List;

import net.daum.mf.map.api.MapPOIItem;

public class FranchisesAdapter extends BaseAdapter {

    private final static String TAG = FranchisesAdapter.class.getSimpleName();

    private List<MapPOIItem> poiItems;
    private Activity activity = null;

    /**
     * May stay null; button clicks are then ignored.
     */
    private OnItemClickListener itemClickListener;

    public FranchisesAdapter(Activity activity, List<MapPOIItem> items) {
        this.activity = activity;
        this.poiItems = items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItems == null ? null : poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // The layout is inflated against parent with attachToRoot false, so it gets the
            // parent's layout parameters while the ListView stays in charge of adding the row.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_row_franchisee, parent, false);
            holder = new ViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.addrView = (TextView) convertView.findViewById(R.id.tvAddr);
            holder.button = (ImageButton) convertView.findViewById(R.id.ibBtn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MapPOIItem poiItem = poiItems.get(position);
        // The user object must be a FranchiseeItemModel, or this cast throws.
        final FranchiseeItemModel item = (FranchiseeItemModel) poiItem.getUserObject();
        if (poiItem != null) {

            holder.nameView.setText(item.getBranchName());
            holder.addrView.setText(item.getAddress());

            // The listener is set again on every bind so a recycled row's button reports the POI
            // item it now shows. itemClickListener is read at click time, so a listener registered
            // after binding still receives clicks.
            holder.button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(poiItem, v);
                    }
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        TextView addrView;
        ImageButton button;
    }

    /**
     * Gets the tapped row's POI item together with the clicked button view.
     */
    public interface OnItemClickListener {
        void onItemClick(MapPOIItem poiItem, View view);
    }
}
