/*
 * Swaps the fragment in fragment_container for the given one and adds the change to the back
 * stack, so Back restores the previous fragment.
 */
package com.dravedor.sdk.greenp.offerwall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class ReplaceFragmentTask implements Runnable{
    private final BaseOfferwallActivity ac;
    private final Fragment content;

    public ReplaceFragmentTask(BaseOfferwallActivity ac, Fragment content) {
        this.ac=ac;
        this.content=content;
    }

    @Override
    public void run() {
        FragmentTransaction transaction = ac.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, content, content.getTag());
        transaction.addToBackStack(null);
        // Unlike commit, this does not throw once state is saved, but the change can be lost if
        // the activity is restored.
        transaction.commitAllowingStateLoss();
    }

}
