/*
 * Binds one RecyclerData item to a card grid cell inflated from charge_row_grid_card_nfc2, showing
 * a logo, card name, fee text and auto-charge and payment-way indicators, and turns a tap on the
 * cell's button into a result for the hosting activity. create inflates the cell and the
 * constructor caches its child views. bind fills them and stores the item as the button's tag for
 * onClick, which copies the row into an intent, sets it as an OK result and finishes the activity.
 */
package com.mideren.zalbenix3.cashbeenfc.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix3.vo.api.ChipData;
import com.mideren.zalbenix30.entity.ManageData;
import com.mideren.zalbenix30.support.CLog;

public class ZalbenixCardGridHolder2 extends BaseViewHolder<RecyclerData> implements View.OnClickListener {
    private Activity activity;
    private ImageView cardLogoView;
    private TextView autoChargeView;
    private TextView paymentWayView;
    private TextView cardRateView;
    private TextView cardNameView;
    private RelativeLayout paymentWayLayout;
    private ImageButton button;

    /**
     * Fixed per holder at construction; when true, bind hides the whole payment-way layout for
     * every row this holder shows.
     */
    private boolean hidePaymentRow = false;

    public ZalbenixCardGridHolder2(View itemView, Activity activity, boolean hidePaymentRow) {
        super(itemView);

        this.hidePaymentRow = hidePaymentRow;
        this.activity = activity;
        cardLogoView = (ImageView) itemView.findViewById(R.id.ivCardLogo);
        autoChargeView = (TextView) itemView.findViewById(R.id.tvAutoCharge);
        paymentWayView = (TextView) itemView.findViewById(R.id.tvPaymentWay);
        cardRateView = (TextView) itemView.findViewById(R.id.tvCardRate);
        cardNameView = (TextView) itemView.findViewById(R.id.tvCardName);
        paymentWayLayout = (RelativeLayout) itemView.findViewById(R.id.rlPaymentWay);
        button = (ImageButton) itemView.findViewById(R.id.ibBtn);
    }

    public static ZalbenixCardGridHolder2 create(ViewGroup parent, Activity activity, boolean hidePaymentRow) {
        CLog.d(ManageData.decodeString(""));
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_row_grid_card_nfc2, parent, false);
        return new ZalbenixCardGridHolder2(view, activity, hidePaymentRow);
    }

    @Override
    public void bind(RecyclerData data, Context context, int position) {
        // The layout uses GONE, removing it from the cell, while the inner payment-way text uses
        // INVISIBLE, which keeps its space so cells stay aligned.
        if (hidePaymentRow) {
            paymentWayLayout.setVisibility(View.GONE);
        } else {
            paymentWayLayout.setVisibility(View.VISIBLE);
        }
        if (data.isVisible()) {
            paymentWayView.setVisibility(View.VISIBLE);
        } else {
            paymentWayView.setVisibility(View.INVISIBLE);
        }

        if (data.isChecked()) {
            autoChargeView.setVisibility(View.VISIBLE);
        } else {
            autoChargeView.setVisibility(View.INVISIBLE);
        }

        // Every branch sets the text, so a recycled holder never keeps the previous row's name; an
        // empty subtitle or the ManageData sentinel shows as blank.
        if (!TextUtils.isEmpty(data.getSubtitle())
                && !ManageData.decodeString("").equals(data.getSubtitle())) {
            cardNameView.setText(data.getSubtitle());
        } else {
            cardNameView.setText("");
        }

        // AUTO_CHARGE_FEES holds getExtra, which onClick sends under CARD_CREDIT_FEES;
        // CARD_CHECK_FEES holds getAltText.
        String AUTO_CHARGE_FEES = data.getExtra();
        String CARD_CHECK_FEES = data.getAltText();
        // A missing value or the ChipData sentinel becomes an empty string, so the concatenation
        // below never inserts the text null.
        if (TextUtils.isEmpty(AUTO_CHARGE_FEES) || ChipData.decodeXorString("").equals(AUTO_CHARGE_FEES)) {
            AUTO_CHARGE_FEES = "";
        }
        // Fee values are shown in bold inside the rate text
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // With a check fee present, both fees are joined between decoded marker strings; the bold
        // span starts at the first ManageData marker offset by the length of the ChipData marker
        // and ends at the last ManageData marker.
        if (!TextUtils.isEmpty(CARD_CHECK_FEES) && !ManageData.decodeString("").equals(data.getAltText())) {
           sb.append(ChipData.decodeXorString("") + AUTO_CHARGE_FEES + ManageData.decodeString("") + CARD_CHECK_FEES + ChipData.decodeXorString(""));
           sb.setSpan(new StyleSpan(Typeface.BOLD),sb.toString().indexOf(ManageData.decodeString(""))+ChipData.decodeXorString("").length(), sb.toString().lastIndexOf(ManageData.decodeString("")),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            sb.append(ChipData.decodeXorString("") + AUTO_CHARGE_FEES + ManageData.decodeString(""));
        }
        // Applied in both branches; setSpan needs both indices inside the text with start not
        // after end, so the marker strings must appear in the built text in that order.
        sb.setSpan(new StyleSpan(Typeface.BOLD),sb.toString().indexOf(ChipData.decodeXorString(""))+ManageData.decodeString("").length(), sb.toString().indexOf(ChipData.decodeXorString("")),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        cardRateView.setText(sb);

        String cardImgUrl = data.getRowTitle();
        // The logo is loaded only for a non-empty, non-sentinel path, appended to
        // CommonConstant.IMAGE_BASE_URL; DiskCacheStrategy.ALL lets Glide keep both the downloaded
        // data and the decoded result on disk.
        if (!TextUtils.isEmpty(cardImgUrl) && !ManageData.decodeString("").equals(cardImgUrl)) {
            String imgUrl = CommonConstant.IMAGE_BASE_URL + cardImgUrl;
            Glide.with(activity)
                .asBitmap()
                .load(imgUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(cardLogoView);
        }

        button.setOnClickListener(this);
        // The item is stored on the button so onClick gets the row most recently bound to this
        // cell.
        button.setTag(data);
    }

    /**
     * Sent in every result intent that onClick builds.
     */
    private static final int EXIT_TO_MAIN = 1202;

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // Only the ibBtn id is handled.
            case R.id.ibBtn:
                RecyclerData rowData = (RecyclerData)view.getTag();
                Intent ZalbeNixCardListIntent = new Intent();
                ZalbeNixCardListIntent.putExtra("CARDNAME", rowData.getSubtitle());
                ZalbeNixCardListIntent.putExtra("CARD_CHECK_FEES", rowData.getAltText());
                ZalbeNixCardListIntent.putExtra("CARD_CREDIT_FEES", rowData.getExtra());
                ZalbeNixCardListIntent.putExtra("AUTO_CHARGE_FEES", rowData.getHint());
                ZalbeNixCardListIntent.putExtra("AUTO_CHARGE_STATE", rowData.isChecked());
                ZalbeNixCardListIntent.putExtra("", rowData.getPeriod());
                ZalbeNixCardListIntent.putExtra("CARD_IMG_URL", rowData.getRowTitle());
                ZalbeNixCardListIntent.putExtra("", rowData.isVisible());
                ZalbeNixCardListIntent.putExtra("", rowData.getTitle());
                ZalbeNixCardListIntent.putExtra("iS_AUTO_CHARGE", rowData.isChecked());
                // EXIT_TO_MAIN is sent under a key decoded by ChipData alongside the row data.
                ZalbeNixCardListIntent.putExtra(ChipData.decodeXorString(""), EXIT_TO_MAIN);
                ZalbeNixCardListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The result is set before finish so it is delivered to the activity that started
                // this one.
                activity.setResult(Activity.RESULT_OK, ZalbeNixCardListIntent);
                activity.finish();
                break;
        }
    }

}
