/*
 * Base class for RecyclerView holders. Subclasses must implement bind with the item, a Context and
 * the position. The empty, recycle, attach and detach hooks do nothing unless overridden.
 */
package com.mideren.zalbenix3.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<ITEM> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bind(ITEM item, Context context, int pos);

    public void onEmpty() {

    }

    public void onRecycle() {

    }

    public void onAttach() {

    }

    public void onDetach() {

    }
}
