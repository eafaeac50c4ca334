/*
 * Binds one point row of a list: create inflates the row layout and builds the holder, bind fills
 * the amount, label and icon from a RecyclerData item, and the row's button opens
 * ActivityChargePointLpoint through the hosting Activity given at construction.
 */
package com.mideren.zalbenix3.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.charge.ActivityChargePointLpoint;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.entity.RecoveryManageData;

import java.text.DecimalFormat;

public class MainPointHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    private ImageView icon;
    private TextView pointContentView, pointView;
    private ImageButton actionButton;
    /**
     * The pattern comes from EventMainPrmnInf.unscramble, and bind formats every amount with it.
     */
    private DecimalFormat pointFormat = new DecimalFormat(EventMainPrmnInf.unscramble(""));
    private Activity activity;
    private final String placeholder = "";

    public MainPointHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        icon = itemView.findViewById(R.id.ivIcon);
        pointContentView = itemView.findViewById(R.id.tvPointContent);
        pointView = itemView.findViewById(R.id.tvPoint);
        actionButton = itemView.findViewById(R.id.ibBtn);
    }

    @Override
    public void bind(RecyclerData item, Context context, int position) {
        // The group header must hold an integer string; a non-numeric, empty or null value makes
        // parseInt throw, and nothing here catches it.
        pointView.setText(pointFormat.format(Integer.parseInt(item.getGroupHeader())));
        pointContentView.setText(item.getTitle());
        // The rank value is used directly as a drawable resource id for the icon background.
        icon.setBackgroundResource(item.getRank());
        // The listener is attached on each bind, so a click can only reach onClick after the row
        // has been bound.
        actionButton.setOnClickListener(this);
    }

    public static MainPointHolder create(@NonNull ViewGroup parent, Activity activity) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_row_mypoint, parent, false);

        return new MainPointHolder(view, activity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibBtn) {
            Intent refundLpointIntent = new Intent(activity, ActivityChargePointLpoint.class);
            // Both the extra's key, decoded from placeholder, and its value come from the
            // placeholder field, and the launch goes through the stored Activity rather than the
            // bind context.
            refundLpointIntent.putExtra(RecoveryManageData.decodeString(placeholder), placeholder);
            activity.startActivity(refundLpointIntent);
        }
    }
}
