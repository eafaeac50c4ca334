/*
 * Shows one transport use entry as a list row. create inflates item_row_use_transport, the
 * constructor stores five views, and bind fills them from the item. The icon comes from a
 * substring search in the origin: a match on either of two decoded strings gives the subway icon,
 * and anything else gives the bus icon. The date text is the destination reformatted by
 * CommonUtility, the amount text is the time formatted as a number, and the vehicle and route are
 * shown as they are.
 */
package com.mideren.zalbenix3.history.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.ItemUseTransport;
import com.mideren.zalbenix30.entity.RecoveryManageData;

/*
* ViewHolder for the use history transportation
* */
public class ViewHolderUseTransport extends BaseViewHolder<ItemUseTransport> {
    private Activity activity;
    private ImageView iconView;
    private TextView stationView;
    private TextView amountView;
    private TextView dateView;
    private TextView transTypeView;

    public ViewHolderUseTransport(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        iconView = itemView.findViewById(R.id.ivTransport);
        stationView = itemView.findViewById(R.id.tvStation);
        amountView = itemView.findViewById(R.id.tvUseAmt);
        dateView = itemView.findViewById(R.id.tvUseDate);
        transTypeView = itemView.findViewById(R.id.tvTransType);
    }

    @Override
    public void bind (final ItemUseTransport item, Context context, int position) {
        iconView.setImageResource(getIconResource(item.getOrigin()));
        stationView.setText(item.getVehicle());
        dateView.setText(CommonUtility.reformatDateUs(item.getDestination()));
        amountView.setText(CommonUtility.formatNumberString(item.getTime()));
        transTypeView.setText(item.getRoute());
    }


    /**
     * Inflates with attachToRoot false, so the parent is used only to resolve layout params.
     */
    public static ViewHolderUseTransport create (ViewGroup parent, Activity activity) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_use_transport, parent, false);
        return new ViewHolderUseTransport(view, activity);
    }

    /**
     * Uses contains rather than equals, so the origin only has to include either decoded string
     * somewhere to get the subway icon. A null origin throws NullPointerException before any icon
     * is chosen.
     */
    private int getIconResource(String origin) {
        if(origin.contains(InternetChargeAcknowledgmentModel.decodeXorString("")) ||
                origin.contains(RecoveryManageData.decodeString(""))) {
            return R.drawable.zalbenix_use_history_recent_month_traffic_list_icon_subway;
        } else {
            return R.drawable.zalbenix_use_history_recent_month_traffic_list_icon_bus;
        }
    }

}
