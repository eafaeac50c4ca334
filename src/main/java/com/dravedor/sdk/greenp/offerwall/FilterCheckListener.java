/*
 * Restyles a RadioGroup of filter buttons whenever the checked button changes, then filters the
 * owning fragment's adapter by the checked button's tag.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.graphics.Typeface;
import android.widget.RadioGroup;

public class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final OfferwallFragment owner;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int childCount = radioGroup.getChildCount();

        // Every child is cast to FilterRadioButton, so the group must hold only those; the checked
        // one gets a bold face and the rest a lighter one.
        for (int i = 0; i < childCount; i++) {
            FilterRadioButton btn = (FilterRadioButton) radioGroup.getChildAt(i);

            if (btn.isChecked()) {
                btn.setTypeface(!OfferwallBuilder.getGreenpFontStyle() ? Typeface.DEFAULT : Typeface.createFromAsset(owner.getContext().getAssets(),
                        "NanumSquareOTF-EB.otf"), Typeface.BOLD);
            } else if (OfferwallBuilder.getGreenpFontStyle()) {
                btn.setTypeface(Typeface.createFromAsset(owner.getContext().getAssets(), "NanumSquareOTF-B.otf"), Typeface.BOLD);
            } else {
                btn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }
        }

        // The tag is the filter code; "0" is the tag of the "#전체" button the fragment adds.
        String tag = (String) ((FilterRadioButton) radioGroup.findViewById(checkedId)).getTag();
        owner.adapter.filter.filter(tag);
    }

    public FilterCheckListener(OfferwallFragment fragment) {
        owner = fragment;
    }
}
