/*
 * Binds one recycler row for a card charge option: a fixed icon, a title and an optional event
 * subtitle. In non-compact mode, and for a matching user service code, it also shows a bottom
 * strip with a fee line and a price in won. The constructor looks up the views and applies
 * strike-through styling to the price, fee and simple texts. bind stores the RecyclerData as the
 * arrow button's tag, so onClick reads the promotion fields from the tapped view instead of from a
 * field. The arrow opens the NFC charge screen with those fields in a bundle, and the simple text
 * opens the simple card add flow.
 */
package com.mideren.zalbenix3.charge.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcCharge;
import com.mideren.zalbenix3.main.InCompleteItem;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.entity.RecoveryManageData;

public class ChargeCardHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {
    private Activity activity;
    /**
     * Fixed at construction. When true, the fee and price strip is always hidden, whatever the
     * item's data.
     */
    private boolean isCompact = false;

    private ImageView iconImage;
    private TextView nameText;
    private TextView eventText;
    private TextView simpleText;
    private LinearLayout eventLayout;
    private TextView feesText;
    private TextView priceText;
    private ImageButton arrowButton;

    public ChargeCardHolder(View itemView, Activity activity, boolean compact) {
        super(itemView);
        this.isCompact = compact;
        this.activity = activity;

        this.iconImage = itemView.findViewById(R.id.ivIcon);
        this.nameText = itemView.findViewById(R.id.tvChargeName);
        this.eventText = itemView.findViewById(R.id.tvChargeEvent);
        this.feesText = itemView.findViewById(R.id.tvFees);
        this.priceText = itemView.findViewById(R.id.tvPrice);
        this.simpleText = itemView.findViewById(R.id.tvSimple);
        this.arrowButton = itemView.findViewById(R.id.ibArrow);
        this.eventLayout = itemView.findViewById(R.id.llChargeEvent);
        this.bottomLayout = itemView.findViewById(R.id.rlBottom);

        // Strike-through is applied once per holder here rather than on each bind; bind only
        // changes the text of these views.
        CommonUtility.setStrikeThrough(this.priceText);
        CommonUtility.setStrikeThrough(this.feesText);
        CommonUtility.setStrikeThrough(this.simpleText);
    }

    /**
     * Declared after the constructor but assigned inside it from rlBottom; field order has no
     * effect on that assignment.
     */
    private RelativeLayout bottomLayout;

    public static ChargeCardHolder createHolder(ViewGroup root, Activity activity, boolean isCompact) {
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.charge_row_dafult, root, false);
        return new ChargeCardHolder(view, activity, isCompact);
    }

    @Override
    public void bind(RecyclerData recyclerData, Context context, int position) {
        // Both listeners are reattached on every bind and both point to this holder's onClick.
        this.arrowButton.setOnClickListener(this);
        this.simpleText.setOnClickListener(this);

        this.iconImage.setBackgroundResource(R.drawable.icon_charge_02);
        // title
        if(!TextUtils.isEmpty(recyclerData.getTitle())) {
            this.nameText.setText(recyclerData.getTitle());
        } else {
            this.nameText.setText("");
        }

        // event text
        if(!TextUtils.isEmpty(recyclerData.getSubtitle()) && !InCompleteItem.decode("").equals(recyclerData.getSubtitle())) {
            this.eventText.setText(recyclerData.getSubtitle());
            this.eventLayout.setVisibility(View.VISIBLE);
        } else {
            this.eventText.setText("");
            this.eventLayout.setVisibility(View.GONE);
        }

        // bottom row with fees and price
        if (ZalbenixApplication.userInfo.serviceCode.equals("")
                && recyclerData.isEnabled() && !isCompact) {
            this.bottomLayout.setVisibility(View.VISIBLE);
            // fees
            String strFeeRate = recyclerData.getFooter();
            if (!TextUtils.isEmpty(recyclerData.getDescription()) && !RecoveryManageData.decodeString("").equals(recyclerData.getDescription())) {
                StringBuilder strBuilder = new StringBuilder(strFeeRate).append(" ").append(context.getString(R.string.cb_fees, recyclerData.getDescription()));
                this.feesText.setText(strBuilder.toString());
            } else {
                // The fee text is cleared when the description is empty or equals the decoded
                // marker.
                this.feesText.setText(null);
            }

            // service price
            if (!TextUtils.isEmpty(recyclerData.getSectionTitle()) && !InCompleteItem.decode("").equals(recyclerData.getSectionTitle())) {
                // The section title is passed through CommonUtility.formatNumberString and
                // followed by the cb_common_won string. It is shown only when the title is
                // non-empty and differs from the decoded marker; otherwise the price text is
                // blanked.
                this.priceText.setText(CommonUtility.formatNumberString(recyclerData.getSectionTitle()) + context.getString(R.string.cb_common_won));
            } else {
                this.priceText.setText("");
            }
        } else {
            this.bottomLayout.setVisibility(View.GONE);
        }

        // The tag carries this row's item to onClick. Because it is replaced on every bind, a
        // recycled row always reports its current item.
        this.arrowButton.setTag(recyclerData);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSimple:
                Intent intent = new Intent(activity, ActivitySimpleCardAddStep.class);
                activity.startActivity(intent);

                break;

            case R.id.ibArrow:
                Object obj = view.getTag();

                // The instanceof check also skips a null tag, so a tap before any bind does
                // nothing.
                if(obj instanceof RecyclerData) {
                    RecyclerData recyclerData = (RecyclerData)obj;

                    Bundle bundle = new Bundle();
                    // Four promotion fields go into one bundle, which is sent under
                    // "promotion_info" with FLAG_ACTIVITY_NEW_TASK added to the intent.
                    bundle.putString("promotion_number", recyclerData.getRecordId());
                    bundle.putString("promotion_img_url", recyclerData.getIconUrl());
                    bundle.putString("promotion_img_url4", recyclerData.getLinkUrl());
                    bundle.putString("promotion_CTT", recyclerData.getMemo());

                    Intent nfcIntent = new Intent(activity, ActivityNfcCharge.class);
                    nfcIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    nfcIntent.putExtra("promotion_info", bundle);
                    activity.startActivity(nfcIntent);
                }
                break;
        }
    }
}
