/*
 * Abstract RecyclerView adapter over a list of Row objects, each pairing an item with a view-type
 * int. getItemViewType returns the row's type so the subclass can build the matching holder.
 * onBindViewHolder passes the row's item, the activity and the position to the holder's bind. The
 * attach, detach and recycle callbacks are forwarded to the holder. None of the row mutators
 * notify the adapter, so the RecyclerView sees changes only after the caller sends a notify call.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.mideren.zalbenix3.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = "MultiItemAdapter";
    private List<Row<?>> rows = new ArrayList<>();
    private int cachedCount;
    private Activity activity;

    public MultiItemAdapter(Activity activity) {

        this.activity = activity;

    }

    /**
     * Clears the rows and then copies the given entries, so the caller's list object is not kept.
     */
    public void setRows(List<Row<?>> rows) {
        clearRows();
        this.rows.addAll(rows);

    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getType();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttach();
    }

    /**
     * Row has no equals override, so removeRow matches by identity.
     */
    public static class Row<ITEM> {

        private int type;
        private ITEM item;

        public static <T> Row<T> of(T item, int type) {
            return new Row<>(item, type);
        }

        private Row(ITEM item, int type) {
            this.item = item;
            this.type = type;

        }

        public ITEM getItem() {
            return item;
        }

        public int getType() {
            return type;
        }

    }



    /**
     * Lets the holder reset itself, then returns the superclass result, which by default is false.
     */
    public boolean onFailedToRecycleView(BaseViewHolder holder) {
        holder.onRecycle();
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // The holder detaches before the superclass callback runs. On recycle, the superclass
        // callback runs first.
        holder.onDetach();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onRecycle();
    }

    public void clearRows() {

        rows.clear();

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getItem(position), activity, position);
    }

    public void addRows(List<Row<?>> rows) {

        this.rows.addAll(rows);
    }

    public void addRow(Row<?> row) {

        rows.add(row);
    }

    public void removeRow(Row<?> row) {

        rows.remove(row);
    }

    public void setRow(int position, Row<?> row) {

        rows.set(position, row);
    }

    public void removeRowAt(int position) {

        // Only indexes past the last row are ignored.
        if ((getItemCount() - 1) < position) return;

        rows.remove(position);
    }

    @Override
    public int getItemCount() {

        return rows.size();
    }

    @SuppressWarnings("unchecked")
    public<ITEM> ITEM getItem(int position) {
        return (ITEM)rows.get(position).getItem();
    }
}
