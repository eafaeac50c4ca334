/*
 * Binds one phone-charge row of a RecyclerView list from a RecyclerData item and sends taps on its
 * two controls to other screens. The static create method inflates the row layout and builds the
 * holder. The constructor looks up every child view once and strikes through three text views.
 * bind fills in the name, an optional event line and, when the item is marked visible, a bottom
 * area with fee and price text; it also registers the holder as the click listener on each call.
 * onClick uses the Activity and flag given at construction to start either the simple-card add
 * step or the phone charge screen.
 */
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.TransData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.charge.ActivityChargePhone;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix3.vo.api.OTAData;

/**
 * 메인>충전(휴대폰)
 */
public class ChargePhoneHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    private Activity activity;
    private ImageView iconView;
    private TextView nameText;
    private TextView eventText;
    private TextView feesText;
    private TextView priceText;
    private TextView simpleText;
    private LinearLayout eventLayout;
    private RelativeLayout bottomLayout;
    private ImageButton arrowButton;

    /**
     * Fixed at construction and read only in onClick, when the extra for the phone charge intent
     * is built.
     */
    private boolean flag;

    public ChargePhoneHolder(View itemView, Activity activity, boolean flag) {
        super(itemView);

        this.flag = flag;
        this.activity = activity;

        iconView = itemView.findViewById(R.id.ivIcon);
        nameText = itemView.findViewById(R.id.tvChargeName);
        eventText = itemView.findViewById(R.id.tvChargeEvent);
        feesText = itemView.findViewById(R.id.tvFees);
        simpleText = itemView.findViewById(R.id.tvSimple);
        priceText = itemView.findViewById(R.id.tvPrice);
        eventLayout = itemView.findViewById(R.id.llChargeEvent);
        bottomLayout = itemView.findViewById(R.id.rlBottom);
        arrowButton = itemView.findViewById(R.id.ibArrow);

        // Strike-through is set once here rather than in bind, because a recycled holder keeps the
        // same views across binds.
        CommonUtility.setStrikeThrough(priceText);
        CommonUtility.setStrikeThrough(feesText);
        CommonUtility.setStrikeThrough(simpleText);
    }

    public static ChargePhoneHolder create(ViewGroup parent, Activity activity, boolean flag) {
        // attachToRoot is false, so the RecyclerView adds the row itself, while parent still lets
        // the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_row_dafult, parent, false);
        return new ChargePhoneHolder(view, activity, flag);
    }

    @Override
    public void bind(RecyclerData recyclerData, Context context, int position) {
        // Listeners are set again on every bind, and each call replaces the previous listener, so
        // repeated binds do not stack them.
        simpleText.setOnClickListener(this);
        arrowButton.setOnClickListener(this);

        iconView.setBackgroundResource(R.drawable.icon_charge_03);
        // Both branches write a value, including an empty one, so a recycled row never keeps the
        // previous item's name.
        if(!TextUtils.isEmpty(recyclerData.getTitle())){
            nameText.setText(recyclerData.getTitle());
        } else {
            nameText.setText("");
        }

        // The event line is hidden when the subtitle is empty and also when it equals the decoded
        // marker value, so that value counts as no event.
        if(TextUtils.isEmpty(recyclerData.getSubtitle()) || TransData.xorDecode("").equals(recyclerData.getSubtitle())){
            eventText.setText("");
            eventLayout.setVisibility(View.GONE);
        } else{
            eventText.setText(recyclerData.getSubtitle());
            eventLayout.setVisibility(View.VISIBLE);
        }

        // isVisible controls only the bottom area; when it is false, the fee and price texts are
        // not rewritten and keep their old values while hidden.
        if(recyclerData.isVisible()){
            bottomLayout.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(recyclerData.getDescription()) || OTAData.decodeXorString("").equals(recyclerData.getDescription())){
                feesText.setText("");
            }else{
                feesText.setText(recyclerData.getDescription());
            }

            if(TextUtils.isEmpty(recyclerData.getSectionTitle()) || TransData.xorDecode("").equals(recyclerData.getSectionTitle())){
                priceText.setText("");
            }else{
                // The section title carries the price amount: it is formatted with
                // formatAmountPlain and the won unit string is appended.
                priceText.setText(CommonUtility.formatAmountPlain(recyclerData.getSectionTitle()) + context.getString(R.string.cb_common_won));
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvSimple: {
                // 간편충전 > 간편카드 추가하기 스텝 호출
                Intent intent = new Intent(activity, ActivitySimpleCardAddStep.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.ibArrow: {
                // FLAG_ACTIVITY_NEW_TASK is added, and an extra whose value depends on this
                // holder's flag is put in before the screen starts.
                Intent intentToSub = new Intent(activity, ActivityChargePhone.class);
                intentToSub.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentToSub.putExtra("", flag ? "" : "");
                activity.startActivity(intentToSub);
                break;
            }
        }
    }

}
