package com.mideren.zalbenix3.main.viewholder;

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

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.history.ActivityUseList;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.RecyclerData;

import java.text.DecimalFormat;

public class MainChargeHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    private Activity activity;

    private ImageView icon;
    private TextView chargeType;
    private TextView date;
    private TextView price;


    private ImageButton button;



    private DecimalFormat format = new DecimalFormat(RefundableHistoryModel.decodeXorString(""));


    public MainChargeHolder(View itemView, Activity activity)
    {
        super(itemView);
        this.activity = activity;

        icon = (ImageView) itemView.findViewById(R.id.ivIcon);
        chargeType = (TextView) itemView.findViewById(R.id.tvChargeType);
        date = (TextView) itemView.findViewById(R.id.tvDate);
        price = (TextView) itemView.findViewById(R.id.tvPrice);


        button = (ImageButton) itemView.findViewById(R.id.ibBtn);

    }


    @Override
    public void bind(RecyclerData data, Context context, int position)
    {

        date.setText(TextUtils.isEmpty(data.getDate()) ? "" : CommonUtility.reformatDateKorean(data.getDate()));

        try {
            price.setText(format.format(data.getAmount())); //금액
        } catch (Exception e) {}

        chargeType.setText(data.getTitle()); //충전 타입



        icon.setBackgroundResource(data.getIconResId());

        button.setOnClickListener(this);
    }

    public static MainChargeHolder create(ViewGroup parent, Activity activity)  {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_row_charge, parent, false);
        return new MainChargeHolder(itemView, activity);
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {

            case R.id.ibBtn://이용내역으로 이동
            {
                Intent intent = new Intent(activity, ActivityUseList.class);
                activity.startActivity(intent);
            }
            break;

        }

    }
}
