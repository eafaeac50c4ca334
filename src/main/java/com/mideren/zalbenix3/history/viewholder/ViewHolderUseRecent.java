/*
 * Shows one recent transaction as a list row with an icon, a type label, the amount, the date and
 * a balance line. The icon and the label are both chosen from the item's title. getIconResource
 * and getLabel each run a first-match if-chain that compares the title against decoded strings.
 * The balance label reuses getLabel's result with a decoded suffix appended. create inflates
 * item_row_use_recent, and the constructor stores the six views that bind fills later.
 */
package com.mideren.zalbenix3.history.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.RepurCancelData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.RecycleUtils;
import com.mideren.zalbenix3.vo.ItemUseRecent;

/*
* ViewHolder for the use recent
* */
public class ViewHolderUseRecent extends BaseViewHolder<ItemUseRecent> {
    private Activity activity;
    private ImageView iconView;
    private TextView transTypeView;
    private TextView amountView;
    private TextView dateView;
    private TextView balanceLabelView;
    private TextView balanceView;

    /**
     * Stores each view once per row. A missing id leaves a null field that bind would throw on.
     */
    public ViewHolderUseRecent(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        iconView = itemView.findViewById(R.id.ivTrt);
        transTypeView = itemView.findViewById(R.id.tvTrt);
        amountView = itemView.findViewById(R.id.tvUseAmt);
        dateView = itemView.findViewById(R.id.tvUseDate);
        balanceLabelView = itemView.findViewById(R.id.tvTxtBalance);
        balanceView = itemView.findViewById(R.id.tvBalance);
    }

    @Override
    public void bind (final ItemUseRecent item, Context context, int position) {
        iconView.setImageResource(getIconResource(item.getTitle()));
        transTypeView.setText(getLabel(item.getTitle()));
        amountView.setText(CommonUtility.formatNumberString(item.getDate()));
        dateView.setText(CommonUtility.firstNonNull(item.getTime(), ""));
        balanceLabelView.setText(getLabel(item.getTitle()) + RecycleUtils.decode(""));
        balanceView.setText(CommonUtility.formatNumberString(item.getPlace()));
    }

    /**
     * Inflates with attachToRoot false, so parent supplies layout params but the row is not added
     * to it here.
     */
    public static ViewHolderUseRecent create (ViewGroup parent, Activity activity) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_use_recent, parent, false);
        return new ViewHolderUseRecent(view, activity);
    }

    /**
     * The first matching branch decides the icon. An empty state meets the first test and gets the
     * use icon, and a state that matches no branch gets the etc icon. Later branches test both
     * decoders, so when a value would match several branches, the branch order settles which icon
     * it gets.
     */
    private int getIconResource(String state) {
        if ("".equals(state) || RecycleUtils.decode("").equals(state)) {
            return R.drawable.zalbenix_use_history_recent_icon_use;
        } else if ("".equals(state) || RepurCancelData.decodeText("").equals(state)) {
            return R.drawable.zalbenix_use_history_recent_icon_charge;
        } else if ("".equals(state) || RecycleUtils.decode("").equals(state)
                || RepurCancelData.decodeText("").equals(state)) {
            return R.drawable.zalbenix_use_history_recent_icon_refund;
        } else if ("".equals(state) || RecycleUtils.decode("").equals(state)
                || "".equals(state) || RepurCancelData.decodeText("").equals(state)) {
            return R.drawable.zalbenix_use_history_recent_icon_cancel;
        } else {
            return R.drawable.zalbenix_use_history_recent_icon_etc;
        }
    }

    /**
     * Uses the same first-match order as getIconResource, but returns decoded text instead of a
     * drawable. An empty state returns the first branch's text.
     */
    private String getLabel(String state) {
        if ("".equals(state) || RecycleUtils.decode("").equals(state)) {
            return RepurCancelData.decodeText("");
        } else if ("".equals(state) || RecycleUtils.decode("").equals(state)) {
            return RepurCancelData.decodeText("");
        } else if ("".equals(state) || RecycleUtils.decode("").equals(state)
                || RepurCancelData.decodeText("").equals(state)) {
            return RecycleUtils.decode("");
        } else if ("".equals(state) || RepurCancelData.decodeText("").equals(state)
                || "".equals(state) || RecycleUtils.decode("").equals(state)) {
            return RepurCancelData.decodeText("");
        } else {
            // A state that matches no branch gets an empty label rather than null. The type view
            // is then blank, and the balance label in bind shows only its decoded suffix.
            return "";
        }
    }

}
