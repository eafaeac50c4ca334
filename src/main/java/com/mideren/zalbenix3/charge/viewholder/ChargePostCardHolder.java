package com.mideren.zalbenix3.charge.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.CancelLoadData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.facebook.FacebookSdk;

/**
 * 충전 > 카드 항목
 */
public class ChargePostCardHolder extends BaseViewHolder<RecyclerData>{

    private Activity activity;
    private ImageView cardLogo;
    private TextView autoChargeText;
    private TextView paymentWayText;
    private TextView cardRateText;
    private TextView cardNameText;
    private ImageButton button;

    public ChargePostCardHolder(View itemView, Activity activity) {
        super(itemView);

        this.activity = activity;

        cardLogo = itemView.findViewById(R.id.ivCardLogo);
        autoChargeText = itemView.findViewById(R.id.tvAutoCharge);
        paymentWayText = itemView.findViewById(R.id.tvPaymentWay);
        cardRateText = itemView.findViewById(R.id.tvCardRate);
        cardNameText = itemView.findViewById(R.id.tvCardName);
        button = itemView.findViewById(R.id.ibBtn);
    }

    @Override
    public void bind(final RecyclerData data, Context context, int position) {
        if(data.getPaymentType().length() > 0) {
            paymentWayText.setVisibility(View.VISIBLE);
        } else {
            paymentWayText.setVisibility(View.GONE);
        }
        if(data.getAutoChargeText().length() > 0) {
            autoChargeText.setVisibility(View.VISIBLE);
        } else {
            autoChargeText.setVisibility(View.GONE);
        }
        cardNameText.setText(data.getTitle());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 간편카드 추가하기 화면으로 이동
                Intent intent = new Intent();
                intent.setClass(FacebookSdk.getApplicationContext(), ActivitySimpleCardAddStep.class);
                intent.putExtra("USER_CO_INFO", data.getCardInfo());
                activity.startActivity(intent);
            }
        });

        try {
            for(int i=0; i<ZalbenixApplication.mchtFeeInfList.size(); i++) {
                if(data.getCardId().equals(ZalbenixApplication.mchtFeeInfList.get(i).getId())) {
                    String imageUrl = ZalbenixApplication.mchtFeeInfList.get(i).getImageUrl();
                    if(!TextUtils.isEmpty(imageUrl) && !CancelLoadData.decodeString("").equals(imageUrl)) {
                        String logoUrl = CommonConstant.IMAGE_BASE_URL + imageUrl;
                        Glide.with(context)
                                .asBitmap()
                                .load(logoUrl)
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(cardLogo);
                    }
                }
            }
        } catch (Exception e) {
            // 로고를 불러오지 못하면 무시
        }
    }

    public static ChargePostCardHolder create(ViewGroup parent, Activity activity){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_row_grid_card, parent, false);
        return new ChargePostCardHolder(view, activity);
    }
}
