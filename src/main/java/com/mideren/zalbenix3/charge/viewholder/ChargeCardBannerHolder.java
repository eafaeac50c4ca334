/*
 * Shows a card banner row whose image background comes from the item's rank value used as a
 * drawable resource id, and registers this holder for taps on the row's button.
 */
package com.mideren.zalbenix3.charge.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.vo.RecyclerData;

public class ChargeCardBannerHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener{
    private Activity activity;
    private ImageView bannerImage;
    private ImageButton bannerButton;

    /**
     * Both views are found in the layout inflated by createHolder, and the activity is stored
     * alongside them.
     */
    public ChargeCardBannerHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        this.bannerImage = itemView.findViewById(R.id.ivBanner);
        this.bannerButton = itemView.findViewById(R.id.ibBtn);
    }

    public static ChargeCardBannerHolder createHolder(ViewGroup root, Activity activity) {
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.charge_row_card_banner, root, false);
        return new ChargeCardBannerHolder(view, activity);
    }

    @Override
    public void bind(RecyclerData recyclerData, Context context, int position) {
        // The image view is looked up again on every bind. getRank() is then passed straight to
        // setBackgroundResource, so it must hold a valid drawable resource id.
        this.bannerImage = itemView.findViewById(R.id.ivBanner);
        this.bannerImage.setBackgroundResource(recyclerData.getRank());

        // The button listener is reattached on every bind, pointing at this holder.
        this.bannerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.ibBtn:

                break;
        }
    }
}
