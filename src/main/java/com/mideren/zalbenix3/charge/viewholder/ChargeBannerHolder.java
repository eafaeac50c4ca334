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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.DirectChargeModel;
import com.mideren.zalbenix3.model.LotteCardModel;
import com.mideren.zalbenix3.vo.RecyclerData;

public class ChargeBannerHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener{
    private static final String TAG = "ChargeBannerHolder";
    private Activity activity;
    private ImageView bannerImage;
    private ImageButton bannerButton;
    private RelativeLayout bannerLayout;
    private RecyclerData data;
    private TextView cardCompanyText;
    public ChargeBannerHolder(View itemView, Activity activity) {
        super(itemView);
        this.bannerButton = itemView.findViewById(R.id.ibBtn);
        this.bannerImage = itemView.findViewById(R.id.ivBanner);
        this.bannerLayout = itemView.findViewById(R.id.rlBanner);
        this.cardCompanyText = itemView.findViewById(R.id.tvSelectCardCompany);

        this.activity = activity;
    }

    public static ChargeBannerHolder createHolder(ViewGroup root, Activity activity) {
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.charge_row_banner, root, false);
        return new ChargeBannerHolder(view, activity);
    }

    @Override
    public void bind(RecyclerData recyclerData, Context context, int position) {
        this.data = recyclerData;
        // 이미지 url
        String imgUrl = this.data.getPromotionImgUrl();

        if(!TextUtils.isEmpty(imgUrl)) {
            Glide.with(activity).load(imgUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(this.bannerImage);

            this.bannerLayout.setVisibility(View.VISIBLE);
            this.bannerLayout.setOnClickListener(this);
        } else {
            this.bannerLayout.setVisibility(View.GONE);
        }

        if (data.getBannerType().equals(LotteCardModel.decodeXorString(""))){
            this.cardCompanyText.setVisibility(View.VISIBLE);
        } else {
            this.cardCompanyText.setVisibility(View.GONE);
        }


        this.bannerImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.ivBanner:
                String pomotenNum = this.data.getPromotionNumber();

                if(TextUtils.isEmpty(pomotenNum) || LotteCardModel.decodeXorString("").equals(pomotenNum)) {
                    return;
                }

                Intent intent = new Intent(activity, ActivityEventWebView.class);
                intent.putExtra("inaotUrlDvCd", "");
                intent.putExtra("wvLoadUrl", CommonConstant.EVENT_URL + pomotenNum);
                intent.putExtra("", this.data.getPromotionCtt());
                intent.putExtra("", CommonConstant.IMAGE_BASE_URL + this.data.getPromotionImgUrl4());
                intent.putExtra("wvType", DirectChargeModel.unscramble(""));
                intent.putExtra("", pomotenNum);
                activity.startActivity(intent);
                break;
        }
    }
}
