/*
 * Shows one monthly usage entry as a list row. create inflates the item_row_use_total layout and
 * wraps it, the constructor looks up the row's views once, and bind fills them for each position.
 * The icon comes from getIconResource, which compares the item's time string against a chain of
 * decoded strings and falls back to a generic icon. The texts come from the item's category, its
 * store name reformatted as a date by CommonUtility, and its use amount formatted as a number.
 */
package com.mideren.zalbenix3.history.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.PurchaseData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.ItemUseMonth;

/*
* ViewHolder for the monthly use history
* */
public class ViewHolderUseMonth extends BaseViewHolder<ItemUseMonth> {
    private Activity activity;
    private ImageView iconView;
    private TextView placeView;
    private TextView dateView;
    private TextView amountView;
    private TextView kindView;

    /**
     * Looks up the child views once so that bind only sets values. Each id must exist in the
     * inflated layout, or findViewById returns null and bind throws when it uses that view.
     */
    public ViewHolderUseMonth(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        iconView = itemView.findViewById(R.id.ivTrt);
        placeView = itemView.findViewById(R.id.tvUsePlace);
        dateView = itemView.findViewById(R.id.tvUseDate);
        amountView = itemView.findViewById(R.id.tvUseAmt);
        kindView = itemView.findViewById(R.id.tvUseKind);
    }

    @Override
    public void bind (final ItemUseMonth item, Context context, int position) {
        iconView.setImageResource(getIconResource(item.getTime()));
        placeView.setText(item.getCategory());
        dateView.setText(CommonUtility.reformatDateUs(item.getStoreName()));
        amountView.setText(CommonUtility.formatNumberString(item.getUseAmount()));
    }

    /**
     * Passing parent with attachToRoot false lets the row's layout params resolve against the
     * parent without adding the row to it here.
     */
    public static ViewHolderUseMonth create (ViewGroup parent, Activity activity) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_use_total, parent, false);
        return new ViewHolderUseMonth(view, activity);
    }

    /**
     * Tests the branches from top to bottom and returns on the first match, so an empty name meets
     * the first test and gets the bus icon. If a name equals the decoded strings of more than one
     * branch, the earlier branch wins. A name that matches nothing gets the etc icon.
     */
    public int getIconResource(String name) {
        if ("".equals(name) || InternetChargeAcknowledgmentModel.decodeXorString("").equals(name)) {
            return R.drawable.zalbenix_use_history_recent_month_traffic_list_icon_bus;
        } else if ("".equals(name) || PurchaseData.xorDecode("").equals(name)) {
            return R.drawable.zalbenix_use_history_recent_month_traffic_list_icon_taxi;
        } else if ("".equals(name) || InternetChargeAcknowledgmentModel.decodeXorString("").equals(name)) {
            return R.drawable.zalbenix_use_history_recent_month_traffic_list_icon_subway;
        } else if ("".equals(name) || PurchaseData.xorDecode("").equals(name)) {
            return R.drawable.zalbenix_use_history_list_icon_shopping;
        } else if ("".equals(name) || InternetChargeAcknowledgmentModel.decodeXorString("").equals(name)) {
            return R.drawable.zalbenix_main_cardview_icon_gift_send;
        } else if ("".equals(name) || "".equals(name)) {
            return R.drawable.zalbenix_main_cardview_icon_card;
        } else if ("".equals(name) || PurchaseData.xorDecode("").equals(name)) {
            return R.drawable.zalbenix_main_cardview_icon_mobileaccount;
        } else if ("".equals(name) || InternetChargeAcknowledgmentModel.decodeXorString("").equals(name)) {
            return R.drawable.zalbenix_main_cardview_icon_event;
        } else {
            return R.drawable.zalbenix_use_history_recent_icon_etc;
        }
    }
}
