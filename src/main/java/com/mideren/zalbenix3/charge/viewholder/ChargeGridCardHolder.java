package com.mideren.zalbenix3.charge.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.charge.ActivityChargeCardSelect;
import com.mideren.zalbenix3.vo.ItemPosition;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.support.CLog;

public class ChargeGridCardHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    private LinearLayout bodyLayout = null;
    private ImageView logoView;
    private TextView autoChargeView;
    private TextView paymentWayView;
    private TextView rateView;
    private TextView cardNameView;
    private RelativeLayout paymentWayLayout;
    private ImageButton button;



    private Activity activity;

    public static ChargeGridCardHolder create(ViewGroup parent, Activity activity) {
        CLog.d(PurseMobileData.xorDecode(""));
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_row_grid_card, parent, false);

        return new ChargeGridCardHolder(view, activity);
    }

    public ChargeGridCardHolder(View v, Activity _activity) {
        super(v);

        activity = _activity;

        bodyLayout = (LinearLayout) v.findViewById(R.id.llBody);
        logoView = (ImageView) v.findViewById(R.id.ivCardLogo);
        autoChargeView = (TextView) v.findViewById(R.id.tvAutoCharge);
        paymentWayView = (TextView) v.findViewById(R.id.tvPaymentWay);
        rateView = (TextView) v.findViewById(R.id.tvCardRate);
        cardNameView = (TextView) v.findViewById(R.id.tvCardName);

        paymentWayLayout = (RelativeLayout) v.findViewById(R.id.rlPaymentWay);
        button = (ImageButton) v.findViewById(R.id.ibBtn);
    }

    @Override
    public void bind(RecyclerData itemObject, Context context, int position) {
        paymentWayLayout.setVisibility(View.VISIBLE);

        if(itemObject.isShowPaymentWay()) {
            paymentWayView.setVisibility(View.VISIBLE);
        } else {
            paymentWayView.setVisibility(View.INVISIBLE);
        }

        if(itemObject.isAutoCharge()) {
            autoChargeView.setVisibility(View.VISIBLE);
        } else {
            autoChargeView.setVisibility(View.INVISIBLE);
        }

        if(!TextUtils.isEmpty(itemObject.getName()) && !ItemPosition.decode("").equals(itemObject.getName())) {
            cardNameView.setText(itemObject.getName());
        } else {
            cardNameView.setText("");
        }

        String creditFees = itemObject.getCreditFees();
        String checkFees = itemObject.getCheckFees();
        if(TextUtils.isEmpty(creditFees) || PurseMobileData.xorDecode("").equals(creditFees)) {
            creditFees = "0";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if(!TextUtils.isEmpty(checkFees) && !ItemPosition.decode("").equals(checkFees)) {
            ssb.append(PurseMobileData.xorDecode("") + creditFees + ItemPosition.decode("") + checkFees + PurseMobileData.xorDecode(""));
            ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    ssb.toString().indexOf(ItemPosition.decode(""))+PurseMobileData.xorDecode("").length(),
                    ssb.toString().lastIndexOf(ItemPosition.decode("")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb.append( PurseMobileData.xorDecode("") + creditFees + ItemPosition.decode("") );
        }

        ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                ssb.toString().indexOf(PurseMobileData.xorDecode(""))+ItemPosition.decode("").length(),
                ssb.toString().indexOf(PurseMobileData.xorDecode("")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        rateView.setText(ssb);

        String rowImgUrl = itemObject.getCardImgUrl();
        if(!TextUtils.isEmpty(rowImgUrl) && !ItemPosition.decode("").equals(rowImgUrl)) {
            String url = CommonConstant.IMAGE_BASE_URL + rowImgUrl;
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(logoView);
        }

        button.setOnClickListener(this);
        button.setTag(itemObject);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ibBtn) {
            RecyclerData data = (RecyclerData) view.getTag();
            Intent intent = new Intent(activity, ActivityChargeCardSelect.class);
            intent.putExtra("CARDNAME", data.getName());
            intent.putExtra("CARD_CHECK_FEES", data.getCheckFees());
            intent.putExtra("CARD_CREDIT_FEES", data.getCreditFees());
            intent.putExtra("AUTO_CHARGE_FEES", data.getAutoChargeFees());
            intent.putExtra("AUTO_CHARGE_STATE", data.isAutoCharge());
            intent.putExtra("", data.getCardCode());
            intent.putExtra("CARD_IMG_URL", data.getCardImgUrl());
            intent.putExtra("", data.isShowPaymentWay());
            intent.putExtra("", data.getCardCompany());
            intent.putExtra("iS_AUTO_CHARGE", data.isAutoCharge());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
