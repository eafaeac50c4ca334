/*
 * Refuses every text-selection action mode on the field it is set on. Because onCreateActionMode
 * returns false, the mode is cancelled and no cut, copy or paste menu appears.
 */
package com.melvivio.nfilter;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

// Keeps the copy/paste menu off the secure input field
public class SelectionCallback implements ActionMode.Callback {
    public final NFilterKeypadLayout owner;

    public SelectionCallback(NFilterKeypadLayout owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Never called in practice, since the mode is refused at creation.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // No menu items exist, so nothing is ever handled here.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
