/*
 * A bottom banner that inflates its layout once at construction and binds bannerData when attached
 * to a window. Binding also wires a throttled click that hands the ad to onBannerClick. bannerData
 * must be assigned before the view is attached, because binding reads it only then.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dravedor.sdk.greenp.v3.ui.view.TextViewAdType;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewDesc;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewTitle;

public class BottomBannerView extends BaseBannerView {

    public BannerAd bannerData;
    public TextViewTitle titleView;
    public TextViewDesc descView;
    public TextViewAdType adTypeView;
    public AppCompatImageView imageView;
    public LinearLayout wrapView;
    public AppCompatImageView feedIconView;


    public BottomBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, null, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Fixes the banner height at 50dp converted to pixels, with the width matching the parent.
        int height = AppUtils.dpToPx(context, 50);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout's root params are dropped and the MATCH_PARENT
        // params given to addView below apply.
        View adView = inflater.inflate(R.layout.gr_v3_banner_bottom, null);
        wrapView = adView.findViewById(R.id.wrap);
        imageView = adView.findViewById(R.id.img);
        feedIconView = adView.findViewById(R.id.feed);
        titleView = adView.findViewById(R.id.title);
        adTypeView = adView.findViewById(R.id.ad_type);
        descView = adView.findViewById(R.id.desc);

        // Text sizes are set in dip here, overriding whatever the layout declares.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        adTypeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        addView(adView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any exception from binding or listener setup is caught and ignored; if binding throws,
        // the click listener is never set.
        try {
            AppUtils.bindBannerData(context, bannerData, titleView, descView, adTypeView, imageView, feedIconView);
            wrapView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    onBannerClick(bannerData);
                }
            });
        } catch(Exception e) {
        }
    }

}
