/*
 * Spinner callback that writes the chosen option's sort type into the fragment and starts a new
 * load.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.view.View;
import android.widget.AdapterView;

/**
 * A new sort order reloads the list from its first page.
 */
public class SortSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final OfferwallFragment fragment;

    public SortSpinnerListener(OfferwallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.sortOptions, so the spinner's adapter must hold the same list
        // in the same order. Android also calls this for the spinner's initial selection, which
        // triggers a load on its own.
        fragment.sortOrder = fragment.sortOptions.get(position).sortType;
        fragment.page = 1;
        OfferwallFragment.loadItems(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
