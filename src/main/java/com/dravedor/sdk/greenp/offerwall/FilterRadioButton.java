/*
 * Pill-shaped filter tab styled entirely in code. The constructor sets font, size, height and
 * padding, and gives it a background that shows the menu color when checked or selected and the
 * same color with 0x80 alpha otherwise. The radio circle is replaced by an empty drawable, so only
 * the background shows the state.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

public class FilterRadioButton extends AppCompatRadioButton {

    public FilterRadioButton(Context context) {
        super(context);
        init(context);
    }

    // The unchecked state uses the menu color with "80" inserted after '#' as alpha
    public final String getTintColor(boolean isChecked) {
        String colorStr = OfferwallSettings.getSettings(getContext()).getMenuBg();
        try {
            // Example: "#3366FF" becomes "#803366FF", an ARGB color with alpha 0x80; an empty
            // string makes substring throw, and the catch returns the color unchanged.
            String translucent = colorStr.substring(0, 1) + "80" + colorStr.substring(1);
            if (!isChecked) {
                colorStr = translucent;
            }
        } catch (Exception e) {}
        return colorStr;
    }

    public final void init(Context context) {
        if (OfferwallBuilder.getGreenpFontStyle()) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "NanumSquareOTF-B.otf"));
        }
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);

        StateListDrawable selector = new StateListDrawable();

        Drawable checkedDrawable = context.getDrawable(R.drawable.gr_v3_rounded_tab_white);
        checkedDrawable.setTint(Color.parseColor(getTintColor(true)));
        checkedDrawable.setColorFilter(Color.parseColor(getTintColor(true)), PorterDuff.Mode.SRC_ATOP);

        Drawable uncheckedDrawable = context.getDrawable(R.drawable.gr_v3_rounded_tab_gray);
        uncheckedDrawable.setTint(Color.parseColor(getTintColor(false)));
        uncheckedDrawable.setColorFilter(Color.parseColor(getTintColor(false)), PorterDuff.Mode.SRC_ATOP);

        // StateListDrawable uses the first matching entry, so the positive states come first; with
        // a negative entry first, a checked but unselected button would match -state_selected and
        // show as unchecked.
        selector.addState(new int[]{android.R.attr.state_selected}, checkedDrawable);
        selector.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        selector.addState(new int[]{-android.R.attr.state_selected}, uncheckedDrawable);
        selector.addState(new int[]{-android.R.attr.state_checked}, uncheckedDrawable);

        setBackground(selector);
        // An empty StateListDrawable hides the radio circle.
        setButtonDrawable(new StateListDrawable());

        // Unit 1 is COMPLEX_UNIT_DIP: this gives a 28dp height, and below, 12dp side padding.
        setHeight((int) TypedValue.applyDimension(1, 28.0f, context.getResources().getDisplayMetrics()));
        setTextColor(Color.parseColor(OfferwallSettings.getSettings(getContext()).getMenuFont()));

        int padding = (int) TypedValue.applyDimension(1, 12.0f, context.getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setChecked(boolean z) {
        super.setChecked(z);
    }
}
