/*
 * Binds one recycler row for a bank charge option: a fixed icon, a title, an optional event
 * subtitle, and a collapsible bottom area with a settle button and a bank button. The constructor
 * looks up every child view once. bind then fills those views from a RecyclerData and registers
 * this holder as the click listener for the row and both buttons. onClick expands or collapses the
 * bottom area and swaps the arrow image, and the bank button opens the bank transfer screen
 * through the Activity given at creation. The expanded state exists only as the bottom layout's
 * visibility, and bind never resets it.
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

import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.charge.ActivityChargeBankTransfer;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.vo.RecyclerData;

public class ChargeBankHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener{
    /**
     * Activity kept from construction and used as the Context when the transfer screen is started
     * from onClick.
     */
    private Activity activity;
    /**
     * Header row whose tap toggles bottomLayout; arrowImage is updated at the same time to mirror
     * that state.
     */
    private RelativeLayout defaultRowLayout = null;
    private LinearLayout bottomLayout = null;
    private ImageView arrowImage = null;

    // bottom
    private ImageButton settleButton = null;
    private ImageButton bankButton = null;

    private ImageView iconImage;
    private TextView nameText;
    private LinearLayout eventLayout;
    private TextView eventText;
    private TextView subNameText;
    /**
     * Views are resolved once here, so bind, which runs again each time the row is recycled, only
     * updates them.
     */
    public ChargeBankHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        this.findView(itemView);
    }

    private void findView(View view) {
        this.iconImage = (ImageView) view.findViewById(R.id.ivIcon);
        this.nameText = (TextView) view.findViewById(R.id.tvChargeName);
        this.eventLayout = (LinearLayout) view.findViewById(R.id.llChargeEvent);
        this.eventText = (TextView) view.findViewById(R.id.tvChargeEvent);
        this.subNameText = (TextView) view.findViewById(R.id.tvSubName);
        this.defaultRowLayout = (RelativeLayout) view.findViewById(R.id.rlDefault);
        this.bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        this.arrowImage = (ImageView) view.findViewById(R.id.ivArrow);

        this.settleButton = view.findViewById(R.id.ib_settle);
        this.bankButton = view.findViewById(R.id.ib_bank);
    }

    public static ChargeBankHolder createHolder(ViewGroup root, Activity activity) {
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.charge_row_bank, root, false);
        return new ChargeBankHolder(view, activity);
    }

    @Override
    public void bind(RecyclerData recyclerData, Context context, int position) {
        // The sub-name line is forced visible and emptied on every bind, so a recycled row never
        // keeps text from its previous item.
        this.subNameText.setVisibility(View.VISIBLE);
        this.subNameText.setText("");
        this.defaultRowLayout.setOnClickListener(this);
        this.settleButton.setOnClickListener(this);
        this.bankButton.setOnClickListener(this);

        this.iconImage.setBackgroundResource(R.drawable.icon_charge_05);

        // A title equal to the decoded marker is replaced by a separate decoded display string.
        // Otherwise the title is shown, or left blank when it is empty. getTitle() must not be
        // null, since equals is called on it.
        if(recyclerData.getTitle().equals(PurseInfoData.xorDecode(""))) {
            this.nameText.setText(RefundableHistoryModel.decodeXorString(""));
        } else if(!TextUtils.isEmpty(recyclerData.getTitle())) {
            this.nameText.setText(recyclerData.getTitle());
        } else {
            this.nameText.setText("");
        }

        // The event area appears only for a non-empty subtitle that differs from the decoded
        // marker. Otherwise its text is cleared and it is set to GONE, so it takes no space.
        if(!TextUtils.isEmpty(recyclerData.getSubtitle()) && !PurseInfoData.xorDecode("").equals(recyclerData.getSubtitle())) {
            this.eventText.setText(recyclerData.getSubtitle());
            this.eventLayout.setVisibility(View.VISIBLE);
        } else {
            this.eventText.setText("");
            this.eventLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.rlDefault:
                // open hide
                if(bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                    arrowImage.setBackgroundResource(R.drawable.down_arrow);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    arrowImage.setBackgroundResource(R.drawable.upper_arrow);
                }
                break;
            case R.id.ib_settle:
                break;
            case R.id.ib_bank:
                // The intent carries no extras, so the transfer screen opens without any data from
                // this row.
                Intent intent = new Intent(activity, ActivityChargeBankTransfer.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
        }
    }
}
