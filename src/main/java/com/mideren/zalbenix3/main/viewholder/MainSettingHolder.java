/*
 * Binds one charge history row: create inflates the row layout, and bind fills the date, charge
 * type, icon and an optional price from a RecyclerData item. It also records whether the item is
 * refundable. A click on the row's button opens ActivityRefund only when that flag is set. The
 * context passed to bind is kept in a field so onClick can start the refund screen with it.
 */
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

import androidx.annotation.NonNull;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.cashbeesvc.ActivityRefund;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.RecycleUtils;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.processor.UsimCheckTransactor;

import java.text.DecimalFormat;

public class MainSettingHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    private ImageView icon;
    private TextView dateView, chargeTypeView, wonView, priceView;
    private ImageButton actionButton;
    /**
     * Copied from the item on each bind; onClick reads it to decide whether the refund screen
     * opens.
     */
    private boolean refundable;
    private DecimalFormat priceFormat = new DecimalFormat(UsimCheckTransactor.decrypt(""));
    private Activity activity;
    /**
     * Set in bind and read in onClick; the button listener is attached only in bind, so onClick
     * does not run before this field is set.
     */
    private Context context;
    public MainSettingHolder(@NonNull View itemView, Activity activity) {
        super(itemView);

        this.activity = activity;
        icon = itemView.findViewById(R.id.ivIcon);
        chargeTypeView = itemView.findViewById(R.id.tvChargeType);
        dateView = itemView.findViewById(R.id.tvDate);
        actionButton = itemView.findViewById(R.id.ibBtn);
        wonView = itemView.findViewById(R.id.tvWon);
        priceView = itemView.findViewById(R.id.tvPrice);

    }

    @Override
    public void bind(RecyclerData item, Context context, int position) {
        this.context = context;
        // Any exception while binding is swallowed, so the views after the failing step keep
        // whatever they showed before.
        try {
            refundable = item.isFlagged();
            // The date line is removed from the layout when the detail note is null or empty,
            // rather than showing blank text.
            if(!TextUtils.isEmpty(item.getDetailNote())) {
                dateView.setText(CommonUtility.reformatDateTime(item.getDetailNote()));
                dateView.setVisibility(View.VISIBLE);
            } else {
                dateView.setVisibility(View.GONE);
            }
            chargeTypeView.setText(item.getTitle());
            icon.setBackgroundResource(item.getRank());
            actionButton.setOnClickListener(this);

            // Only items whose header equals the decoded RecycleUtils value show the won label and
            // the price; the group header is then parsed as a double, and a non-numeric value or a
            // null header throws into the catch below.
            if(item.getHeader().equals(RecycleUtils.decode(""))) {
                wonView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.VISIBLE);
                double price = Double.parseDouble(item.getGroupHeader());
                priceView.setText(priceFormat.format(price));
            } else {
                wonView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    public static MainSettingHolder create(@NonNull ViewGroup parent, Activity activity) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_row_setting, parent, false);

        return new MainSettingHolder(view, activity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibBtn) {
            // Taps on items that are not refundable are ignored.
            if(refundable) {
                Intent intent = new Intent();
                intent = new Intent(context, ActivityRefund.class);
                context.startActivity(intent);
            }
        }
    }
}
