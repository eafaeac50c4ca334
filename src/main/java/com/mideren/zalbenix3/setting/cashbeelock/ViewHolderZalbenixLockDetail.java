/*
 * Binds one LockHistory to a list row. createViewHolder inflates the row layout, the constructor
 * looks up the title, amount and date views, and bind fills them for each position. The row's type
 * string selects one of four branches, and each branch sets the amount text and one color shared
 * by the amount and the title.
 */
package com.mideren.zalbenix3.setting.cashbeelock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.giftcard.BrandList;
import com.mideren.zalbenix3.model.GiftReceiveStep2RspModel;
import com.mideren.zalbenix3.support.CommonUtility;

public class ViewHolderZalbenixLockDetail extends BaseViewHolder<LockHistory> {

    private TextView titleText;
    private TextView useAmountText;
    private TextView useDateText;

    public static ViewHolderZalbenixLockDetail createViewHolder(ViewGroup parent, Activity activity) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_zalbenix_lock_detail, parent, false);
        return new ViewHolderZalbenixLockDetail(view, activity);
    }

    public ViewHolderZalbenixLockDetail(View itemView, Activity activity) {
        super(itemView);

        titleText = itemView.findViewById(R.id.tvTrt);
        useAmountText = itemView.findViewById(R.id.tvUseAmt);
        useDateText = itemView.findViewById(R.id.tvUseDate);
    }

    /**
     * Branches are tried in order and the first match wins, with the amount formatted by
     * CommonUtility.formatNumberString between a prefix and a suffix. The first two branches use
     * grey 100,113,122, the third uses yellow 255,203,0 and the fourth uses light grey
     * 197,197,197. When no branch matches, the amount text and colors keep their values from this
     * view's previous binding.
     */
    @Override
    public void bind(LockHistory model, Context context, int position) {
        titleText.setText(model.description);

        if(model.type.equals("")){
            useAmountText.setText(GiftReceiveStep2RspModel.decodeString("") + CommonUtility.formatNumberString(model.amount) + BrandList.decodeXor(""));
            useAmountText.setTextColor(Color.rgb(100, 113, 122));
            titleText.setTextColor(Color.rgb(100, 113, 122));
        }else if(model.type.equals(GiftReceiveStep2RspModel.decodeString(""))){
            useAmountText.setText(BrandList.decodeXor("") + CommonUtility.formatNumberString(model.amount) + GiftReceiveStep2RspModel.decodeString(""));
            useAmountText.setTextColor(Color.rgb(100, 113, 122));
            titleText.setTextColor(Color.rgb(100, 113, 122));
        }else if(model.type.equals("")){
            useAmountText.setText(BrandList.decodeXor("") + CommonUtility.formatNumberString(model.amount) + GiftReceiveStep2RspModel.decodeString(""));
            useAmountText.setTextColor(Color.rgb(255, 203, 0));
            titleText.setTextColor(Color.rgb(255, 203, 0));
        }else if(model.type.equals("")){
            useAmountText.setText(BrandList.decodeXor("") + CommonUtility.formatNumberString(model.amount) + GiftReceiveStep2RspModel.decodeString(""));
            useAmountText.setTextColor(Color.rgb(197, 197, 197));
            titleText.setTextColor(Color.rgb(197, 197, 197));
        }
        // If reformatDateTime throws, the date view keeps its previous text and the bind still
        // completes.
        try{
            String useDT = model.date;
            useDateText.setText(CommonUtility.reformatDateTime(useDT));
        }catch (Exception e){

        }
    }
}
