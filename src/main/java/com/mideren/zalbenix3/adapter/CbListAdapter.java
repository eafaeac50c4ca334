/*
 * Binds rows of history, refund, selection and postpaid lists to one of eight row layouts, chosen
 * once when the adapter is built. getView reuses or creates a ViewHolder for that layout, then
 * takes the matching branch and casts the item to the value type that layout expects. Small helper
 * methods turn status and type codes into drawables or text. The only state shared across rows is
 * selectedPosition, which the text-check layout updates from click listeners and reads back when
 * drawing check marks.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.GiftRspModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.ItemNoRefundprogressStatus;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix3.vo.ItemRefundProgressStatus;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix3.vo.ItemUseRecent;
import com.mideren.zalbenix3.vo.ItemUseTransport;

/**
 * The adapter holds untyped items, so callers must add only objects of the type that the chosen
 * layoutRes expects; getView casts each item with no type check.
 */
public class CbListAdapter extends ArrayAdapter<Object> {
    private static final String TAG = "";

    private Activity activity;
    private LayoutInflater inflater;
    private int layoutRes = 0;
    /**
     * Index of the checked row in the text-check layout; -1 means nothing is selected, so no row
     * starts checked.
     */
    private int selectedPosition = -1;

    /**
     * The layout resource passed here is used both to inflate every row and to choose the binding
     * branch, so one adapter instance serves exactly one row layout.
     */
    public CbListAdapter(Activity activity, int layoutRes) {
        super(activity, layoutRes);
        this.activity = activity;
        // The inflater is looked up once from the activity's system services and shared by every
        // ViewHolder this adapter creates.
        this.inflater = (LayoutInflater) activity.getSystemService(GiftRspModel.decodeString(""));
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A fresh row inflates through a new ViewHolder and stores it as the view tag; a recycled
        // row reads the holder back from that tag, which is valid because every row comes from the
        // same layoutRes.
        if (convertView == null) {
            holder = new ViewHolder(layoutRes, inflater);
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the text-check layout looks up a checkBox, so this block runs just for that layout;
        // each row is checked and tinted on every bind so that recycled rows do not keep stale
        // state.
        if (holder.checkBox != null) {
            // Example: with selectedPosition 2, row 2 is checked and coloured sub_color, while
            // rows 0, 1 and 3 are unchecked and coloured color_54616A.
            if (this.selectedPosition == position) {
                holder.checkBox.setChecked(true);
                holder.text.setTextColor(CommonUtility.getColorCompat(getContext(), R.color.sub_color));
            } else {
                holder.checkBox.setChecked(false);
                holder.text.setTextColor(CommonUtility.getColorCompat(getContext(), R.color.color_54616A));
            }
        }

        // Every exception inside the binding is swallowed, including a failed cast, a null field
        // or a null code given to a switch or equals, so the row is returned with whatever fields
        // were set before the exception.
        try {
            // Branches compare against the layout id fixed in the constructor, so the same branch
            // is taken for every row.
            if (layoutRes == R.layout.item_row_use_recent) {
                ItemUseRecent itemUseRecent = (ItemUseRecent) getItem(position);
                holder.trtIcon.setImageResource(getRecentUseIcon(itemUseRecent.getTitle()));
                holder.trtText.setText(getRecentUseTitle(itemUseRecent.getTitle()));
                holder.useAmount.setText(CommonUtility.formatNumberString(itemUseRecent.getDate()));
                holder.useDate.setText(CommonUtility.firstNonNull(itemUseRecent.getTime(), ""));
                // The balance label is built from the same title that getRecentUseTitle gives the
                // type text, followed by a constant suffix.
                holder.balanceLabel.setText(new StringBuilder().insert(0, getRecentUseTitle(itemUseRecent.getTitle()))
                        .append(BuildConfig.xorTransform("")).toString());
                holder.balance.setText(CommonUtility.formatNumberString(itemUseRecent.getPlace()));
            } else if (layoutRes == R.layout.item_row_use_transport) {
                ItemUseTransport itemUseTrasnport = (ItemUseTransport) getItem(position);
                // The origin value is classified first, and getTransportIcon picks subway or bus
                // from that classification.
                holder.transportIcon.setImageResource(getTransportIcon(CommonUtility.classifyCode(itemUseTrasnport.getOrigin())));
                holder.station.setText(itemUseTrasnport.getVehicle());
                holder.transportDate.setText(CommonUtility.reformatDateUs(itemUseTrasnport.getDestination()));
                holder.useAmount.setText(CommonUtility.formatNumberString(itemUseTrasnport.getTime()));
                holder.transType.setText(itemUseTrasnport.getRoute());
            } else if (layoutRes == R.layout.item_row_text_check) {
                // Items for this layout are plain strings, unlike the other layouts, which use
                // value objects.
                String str = (String) getItem(position);
                holder.text.setText(str);

                // Listeners are set again on every bind because each one captures this bind's
                // position; a recycled row would otherwise select the row it showed before.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the position and then calling notifyDataSetChanged redraws every
                        // visible row, so the earlier selection is cleared by the check-state
                        // block above.
                        setSelectedPosition(position);
                        CbListAdapter.this.notifyDataSetChanged();
                    }
                });

                holder.checkBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectedPosition(position);
                        CbListAdapter.this.notifyDataSetChanged();
                    }
                });
            } else if (layoutRes == R.layout.item_row_refund_progress_status) {
                ItemRefundProgressStatus itemRefundProgressStatus = (ItemRefundProgressStatus) getItem(position);

                // The icon is set only when a start-date value is present; otherwise a recycled
                // row keeps the icon it had before.
                if (!TextUtils.isEmpty(itemRefundProgressStatus.getStartDate())) {
                    // The start-date field is used as the status code here and in
                    // getRefundStatusText, so "1" to "4" select the receipt, inside, transfer and
                    // completion states.
                    holder.refundStatusIcon.setImageResource(getRefundStatusIcon(itemRefundProgressStatus.getStartDate()));
                }

                // The status name is written into the view held as refundDate; the holder names
                // and the getters do not line up here.
                holder.refundDate.setText(itemRefundProgressStatus.getStatusName());

                // The end-date test picks the display: on a match, only the status text and the
                // refund amount are shown; otherwise the end date is wrapped into the status text
                // and the amount view shows the refund date instead.
                if(itemRefundProgressStatus.getEndDate().equals("")){
                    holder.refundStatus.setText(getRefundStatusText(itemRefundProgressStatus.getStartDate()));
                    holder.refundAmount.setText(itemRefundProgressStatus.getRefundAmount());
                } else{
                    holder.refundStatus.setText(getRefundStatusText(itemRefundProgressStatus.getStartDate()) + GiftRspModel.decodeString("") + itemRefundProgressStatus.getEndDate() + BuildConfig.xorTransform(""));
                    holder.refundAmount.setText(itemRefundProgressStatus.getRefundDate());
                }
            } else if (layoutRes == R.layout.item_row_refund_progress_status2) {
                // This second refund layout binds exactly like the first; only the inflated layout
                // differs.
                ItemRefundProgressStatus itemRefundProgressStatus = (ItemRefundProgressStatus) getItem(position);

                if (!TextUtils.isEmpty(itemRefundProgressStatus.getStartDate())) {
                    holder.refundStatusIcon.setImageResource(getRefundStatusIcon(itemRefundProgressStatus.getStartDate()));
                }

                holder.refundDate.setText(itemRefundProgressStatus.getStatusName());

                if(itemRefundProgressStatus.getEndDate().equals("")){
                    holder.refundStatus.setText(getRefundStatusText(itemRefundProgressStatus.getStartDate()));
                    holder.refundAmount.setText(itemRefundProgressStatus.getRefundAmount());
                } else{
                    holder.refundStatus.setText(getRefundStatusText(itemRefundProgressStatus.getStartDate()) + GiftRspModel.decodeString("") + itemRefundProgressStatus.getEndDate() + BuildConfig.xorTransform(""));
                    holder.refundAmount.setText(itemRefundProgressStatus.getRefundDate());
                }
            } else if (layoutRes == R.layout.item_row_no_refund_progress_status) {
                // These items expose public fields rather than getters, and the values go into the
                // views in name, date, description, code order.
                ItemNoRefundprogressStatus itemNoRefundprogressStatus = (ItemNoRefundprogressStatus) getItem(position);
                holder.number.setText(itemNoRefundprogressStatus.name);
                holder.noRefundDate.setText(itemNoRefundprogressStatus.date);
                holder.noRefundHistory.setText(itemNoRefundprogressStatus.description);
                holder.noRefundAmount.setText(itemNoRefundprogressStatus.code);
            } else if (layoutRes == R.layout.item_row_use_total) {
                ItemUseMonth itemUseMonth = (ItemUseMonth) getItem(position);
                holder.trtIcon.setImageResource(getUseHistoryIcon(itemUseMonth.getNote()));
                holder.usePlace.setText(itemUseMonth.getCategory());
                holder.useDate.setText(itemUseMonth.getStoreName());
                holder.useAmount.setText(itemUseMonth.getUseAmount());

                // The secondary kind label is shown only when the month value is non-empty and is
                // hidden with GONE otherwise, so a recycled row cannot show a stale label.
                if(!TextUtils.isEmpty(itemUseMonth.getMonth())){
                    holder.useKind.setVisibility(View.VISIBLE);
                    holder.useKind.setText(itemUseMonth.getMonth());
                }else{
                    holder.useKind.setVisibility(View.GONE);
                }

            } else if (layoutRes == R.layout.item_row_postpaid_demand) {
                ItemPostpaidDemand itemPostpaidDemand = (ItemPostpaidDemand) getItem(position);
                holder.demandApproveDate.setText(CommonUtility.reformatDateLocal(itemPostpaidDemand.getDemandDate()));
                // The amount shown is the demand number, formatted as a number and followed by a
                // constant suffix.
                holder.demandApproveAmount.setText(new StringBuilder().insert(0, CommonUtility.formatNumberString(itemPostpaidDemand.getDemandNo()))
                        .append(GiftRspModel.decodeString("")).toString());
            }
        } catch (Exception ignored) { }

        // The view is returned even when binding threw, so the list still gets a row for this
        // position.
        return convertView;
    }

    /**
     * Each candidate value is mapped to a constant in the order tested; any value that matches
     * none is returned unchanged.
     */
    private String defaultIfEmpty(String chargeSource) {
        return "".equals(chargeSource) ? BuildConfig.xorTransform("") : "".equals(chargeSource) ? GiftRspModel.decodeString("") :
                "".equals(chargeSource) ? BuildConfig.xorTransform("") : "".equals(chargeSource) ? GiftRspModel.decodeString("") :
                        "".equals(chargeSource) ? BuildConfig.xorTransform("") : "".equals(chargeSource) ? GiftRspModel.decodeString("") :
                                "".equals(chargeSource) ? BuildConfig.xorTransform("") : chargeSource;
    }

    //zalbenix3 최근 사용내역 제목
    private String getRecentUseTitle(String code) {
        // Conditions are tried top to bottom and the first match returns, so a code that could
        // match more than one test gets the earlier title; an unmatched code yields the final
        // fallback.
        if ("".equals(code) || BuildConfig.xorTransform("").equals(code))
            return GiftRspModel.decodeString("");
        if ("".equals(code) || BuildConfig.xorTransform("").equals(code))
            return GiftRspModel.decodeString("");
        if ("".equals(code) || BuildConfig.xorTransform("").equals(code)
                || GiftRspModel.decodeString("").equals(code))
            return BuildConfig.xorTransform("");
        if ("".equals(code) || GiftRspModel.decodeString("").equals(code)
                || "".equals(code) || BuildConfig.xorTransform("").equals(code))
            return GiftRspModel.decodeString("");
        return "";
    }

    //zalbenix3 최근 사용내역 아이콘
    private int getRecentUseIcon(String code) {
        // Icons follow the same order as getRecentUseTitle: use, charge, refund, cancel, and the
        // etc icon when nothing matches.
        if ("".equals(code) || BuildConfig.xorTransform("").equals(code))
            return R.drawable.zalbenix_use_history_recent_icon_use;
        if ("".equals(code) || GiftRspModel.decodeString("").equals(code))
            return R.drawable.zalbenix_use_history_recent_icon_charge;
        if ("".equals(code) || BuildConfig.xorTransform("").equals(code)
                || GiftRspModel.decodeString("").equals(code))
            return R.drawable.zalbenix_use_history_recent_icon_refund;
        if ("".equals(code) || BuildConfig.xorTransform("").equals(code)
                || "".equals(code) || GiftRspModel.decodeString("").equals(code))
            return R.drawable.zalbenix_use_history_recent_icon_cancel;
        return R.drawable.zalbenix_use_history_recent_icon_etc;
    }

    //zalbenix3 사용기록 월간
    private int getUseHistoryIcon(String code) {
        // The code is compared against a list of constants in order and the first match returns
        // its icon, so any later duplicate is never reached; an unmatched code falls through to
        // the recent-use etc icon.
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_03;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_02;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_03;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_03;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_05;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_06;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_07;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_08;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_09;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_10;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_11;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_17;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_17;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_14;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_17;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_17;
        if ("".equals(code)) return R.drawable.zalbenix_use_history_icon_17;
        if (BuildConfig.xorTransform("").equals(code))
            return R.drawable.zalbenix_use_history_icon_18;
        if (GiftRspModel.decodeString("").equals(code))
            return R.drawable.zalbenix_use_history_icon_19;
        return R.drawable.zalbenix_use_history_recent_icon_etc;
    }

    //버스, 지하철 구분
    private int getTransportIcon(String classifyCode) {
        // Only a match with this classification gives the subway icon; every other value,
        // including an unknown one, gives the bus icon, and a null classification throws inside
        // equals.
        if (classifyCode.equals(BuildConfig.xorTransform(""))) {
            return R.drawable.zalbenix_use_history_recent_month_traffic_list_icon_subway;
        }
        return R.drawable.zalbenix_use_history_recent_month_traffic_list_icon_bus;
    }

    /**
     * Maps the status codes "1" to "4" to the receipt, inside, transfer and completion stamp
     * icons; for example, "3" returns the transfer icon.
     */
    private int getRefundStatusIcon(String refundStatus) {

        switch (refundStatus) {
            case "1":
                return R.drawable.zalbenix_sevice_stamp_service_refund_history_icon_receipt;
            case "2":
                return R.drawable.zalbenix_sevice_stamp_service_refund_history_icon_inside;
            case "3":
                return R.drawable.zalbenix_sevice_stamp_service_refund_history_icon_transfer;
            case "4":
                return R.drawable.zalbenix_sevice_stamp_service_refund_history_icon_completion;
        }

        // Codes outside "1" to "4" return -1, which the caller passes to setImageResource
        // unchanged.
        return -1;
    }

    /**
     * Uses the same four codes as getRefundStatusIcon, so the icon and text of a row always agree;
     * any other code gives an empty label.
     */
    private String getRefundStatusText(String refundStatus) {

        switch (refundStatus) {
            case "1":
                return getContext().getResources().getString(R.string.cb_refund_receipt);
            case "2":
                return getContext().getResources().getString(R.string.cb_refund_inside);
            case "3":
                return getContext().getResources().getString(R.string.cb_refund_transfer);
            case "4":
                return getContext().getResources().getString(R.string.cb_refund_completion);
        }

        // The empty result keeps string concatenation in getView working when the code is unknown.
        return "";
    }

    /**
     * Callers read this to learn which string the user picked; -1 means no selection has been
     * made.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Private because the selection changes only through the row click listeners, which also
     * trigger the redraw.
     */
    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Caches the views of one inflated row; only the fields for the constructor's layout are
     * filled, and the rest stay null.
     */
    public class ViewHolder {
        View rootView;
        ImageView trtIcon;
        TextView trtText;
        ImageView icon;
        TextView useAmount;
        TextView useDate;
        TextView balanceLabel;
        TextView balance;
        ImageView transportIcon;
        TextView station;
        TextView transportDate;
        TextView transType;
        CheckBox checkBox;
        TextView text;
        RelativeLayout checkBody;
        ImageView refundStatusIcon;
        TextView refundDate;
        TextView refundStatus;
        TextView refundAmount;
        TextView number;
        TextView noRefundDate;
        TextView noRefundHistory;
        TextView noRefundAmount;
        TextView usePlace;
        TextView useKind;

        TextView demandApproveDate;
        TextView demandApproveAmount;

        RadioButton radioButton;

        public ViewHolder(int layoutRes, LayoutInflater inflater) {
            // Inflating with a null parent means the row's root layout parameters from the XML are
            // not applied against the list.
            rootView = inflater.inflate(layoutRes, null);
            // The recent-use branch also looks up transport view ids; fields whose id is absent
            // from this layout stay null.
            if (layoutRes == R.layout.item_row_use_recent) {
                trtIcon = rootView.findViewById(R.id.ivTrt);
                trtText = rootView.findViewById(R.id.tvTrt);
                useAmount = rootView.findViewById(R.id.tvUseAmt);
                useDate = rootView.findViewById(R.id.tvUseDate);
                balanceLabel = rootView.findViewById(R.id.tvTxtBalance);
                balance = rootView.findViewById(R.id.tvBalance);
                transportIcon = rootView.findViewById(R.id.ivTransport);
                station = rootView.findViewById(R.id.tvStation);
                transportDate = rootView.findViewById(R.id.tvUseDate);
                useAmount = rootView.findViewById(R.id.tvUseAmt);
                transType = rootView.findViewById(R.id.tvTransType);
            } else if (layoutRes == R.layout.item_row_use_transport) {
                transportIcon = rootView.findViewById(R.id.ivTransport);
                station = rootView.findViewById(R.id.tvStation);
                transportDate = rootView.findViewById(R.id.tvUseDate);
                useAmount = rootView.findViewById(R.id.tvUseAmt);
                transType = rootView.findViewById(R.id.tvTransType);
            } else if (layoutRes == R.layout.item_row_text_check) {
                text = rootView.findViewById(R.id.tvTxt);
                checkBox = rootView.findViewById(R.id.checkSelect);
                checkBody = rootView.findViewById(R.id.rlCheckBody);
            } else if (layoutRes == R.layout.item_row_refund_progress_status){
                refundStatusIcon = rootView.findViewById(R.id.ivRefundProgressStatus);
                refundDate = rootView.findViewById(R.id.tvRefundDate);
                refundStatus = rootView.findViewById(R.id.tvRefundStatus);
                refundAmount = rootView.findViewById(R.id.tvRefundAmt);
            } else if (layoutRes == R.layout.item_row_refund_progress_status2){
                refundStatusIcon = rootView.findViewById(R.id.ivRefundProgressStatus);
                refundDate = rootView.findViewById(R.id.tvRefundDate);
                refundStatus = rootView.findViewById(R.id.tvRefundStatus);
                refundAmount = rootView.findViewById(R.id.tvRefundAmt);
            } else if(layoutRes == R.layout.item_row_no_refund_progress_status) {
                number = rootView.findViewById(R.id.number);
                noRefundDate = rootView.findViewById(R.id.noRefundDate);
                noRefundHistory = rootView.findViewById(R.id.noRefundhistory);
                noRefundAmount = rootView.findViewById(R.id.noRefundaAmt);
            } else if (layoutRes == R.layout.item_row_use_total) {
                trtIcon = rootView.findViewById(R.id.ivTrt);
                usePlace = rootView.findViewById(R.id.tvUsePlace);
                useDate = rootView.findViewById(R.id.tvUseDate);
                useAmount = rootView.findViewById(R.id.tvUseAmt);
                useKind = rootView.findViewById(R.id.tvUseKind);
            } else if (layoutRes == R.layout.item_row_postpaid_demand) {
                demandApproveDate = rootView.findViewById(R.id.tvDemandApproveDate);
                demandApproveAmount = rootView.findViewById(R.id.tvDemandApproveAmt);
            }
        }
    }
}
