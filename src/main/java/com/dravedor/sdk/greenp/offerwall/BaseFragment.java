/*
 * Base class for the offerwall fragments. showProgress and hideProgress toggle a view looked up in
 * the host activity, so the overlay belongs to the activity's layout, not the fragment's.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Shows and hides the host screen's progress overlay (progressbar_wrap), where it has one.
 */
public class BaseFragment extends Fragment {

    public void showProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    public void setProgressVisibility(int visibility) {
        // getActivity() is null once the fragment is detached, for example when a reply arrives
        // after the screen closed. In that case nothing happens.
        View progressWrap = getActivity() == null ? null : getActivity().findViewById(R.id.progressbar_wrap);
        if (progressWrap != null) {
            progressWrap.setVisibility(visibility);
        }
    }
}
