/*
 * Presents one card row in a recycler grid and, when its button is tapped, hands that card's data
 * back to the hosting activity as its result. The constructor looks up the logo, name and button
 * views once, so each later bind only fills them. bind sets the name, builds a fee line with bold
 * spans and loads the logo through Glide. It also stores the row's RecyclerData as the button's
 * tag, and onClick reads that tag back to fill the result intent before finishing the activity.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.support.DialogDismisser;
import com.mideren.zalbenix3.vo.RecyclerData;

public class ZalbenixCardGridPostHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {


    /**
     * The activity serves both as the Glide lifecycle owner for logo loads and as the target of
     * setResult and finish on click.
     */
    private Activity activity;

    private ImageView logoView;
    private TextView nameView;
    private ImageButton actionButton;

    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches row views
     * itself.
     */
    public static ZalbenixCardGridPostHolder create(ViewGroup parent, Activity activity) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_row_grid_card_post, parent, false);
        return new ZalbenixCardGridPostHolder(view, activity);
    }

    public ZalbenixCardGridPostHolder(View itemView, Activity activity) {
        super(itemView);

        this.activity = activity;

        this.logoView = (ImageView) itemView.findViewById(R.id.ivCardLogo);

        this.nameView = (TextView) itemView.findViewById(R.id.tvCardName);

        this.actionButton = (ImageButton) itemView.findViewById(R.id.ibBtn);

    }


    @Override
    public void bind(RecyclerData item, Context context, int position) {

        // A blank or marker-matching subtitle sets empty text, so a recycled row does not keep the
        // previous card's name.
        if (!TextUtils.isEmpty(item.getSubtitle()) && !CouponItem.decodeString("").equals(item.getSubtitle())) {
            nameView.setText(item.getSubtitle());
        } else {
            nameView.setText("");
        }

        String fees = item.getExtra();
        String checkfees = item.getAltText();

        // A missing credit fee is shown as "0" so the fee line always has a number between its
        // markers.
        if (TextUtils.isEmpty(fees) || DialogDismisser.xorString("").equals(fees)) {
            fees = "0";
        }

        SpannableStringBuilder feeBuilder = new SpannableStringBuilder();

        // Without a check fee the line holds only the wrapped credit fee; with one, the check fee
        // is appended and gets a second bold span.
        if (TextUtils.isEmpty(checkfees) || CouponItem.decodeString("").equals(checkfees)) {
            feeBuilder.append(new StringBuilder().insert(0, DialogDismisser.xorString("")).append(fees).append(CouponItem.decodeString("")).toString());
        } else {
            feeBuilder.append(new StringBuilder().insert(0, DialogDismisser.xorString("")).append(fees).append(CouponItem.decodeString("")).append(checkfees).append(DialogDismisser.xorString("")).toString());
            // That bold span starts just after the first occurrence of one marker, shifted by the
            // other marker's length, and ends at the last occurrence of the first marker.
            feeBuilder.setSpan(new StyleSpan(Typeface.BOLD), feeBuilder.toString().indexOf(CouponItem.decodeString("")) + DialogDismisser.xorString("").length(), feeBuilder.toString().lastIndexOf(CouponItem.decodeString("")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // This span is applied in both branches and bolds the range found between the markers
        // around the credit fee.
        feeBuilder.setSpan(new StyleSpan(Typeface.BOLD), feeBuilder.toString().indexOf(DialogDismisser.xorString("")) + CouponItem.decodeString("").length(), feeBuilder.toString().indexOf(DialogDismisser.xorString("")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String url = item.getRowTitle();
        if (!TextUtils.isEmpty(url) && !CouponItem.decodeString("").equals(url)) {

            // The row title is a relative image path; the full URL is IMAGE_BASE_URL followed by
            // that path.
            url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(url).toString();

            // DiskCacheStrategy.ALL keeps both the original and the decoded bitmap on disk, so
            // scrolling back to a row reloads its logo from the cache.
            Glide.with(activity).asBitmap().load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(logoView);
        }

        actionButton.setOnClickListener(this);
        // The tag carries the bound item, so one listener serves every recycled row and onClick
        // always reads the row's current data.
        actionButton.setTag(item);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBtn: {
                RecyclerData item = (RecyclerData) v.getTag();

                Intent intent = new Intent();
                intent.putExtra("CARDNAME", item.getSubtitle());
                intent.putExtra("CARD_CHECK_FEES", item.getAltText());
                intent.putExtra("CARD_CREDIT_FEES", item.getExtra());
                intent.putExtra("AUTO_CHARGE_FEES", item.getHint());
                intent.putExtra("AUTO_CHARGE_STATE", item.isChecked());
                intent.putExtra("", item.getPeriod());
                intent.putExtra("CARD_IMG_URL", item.getRowTitle());
                intent.putExtra("", item.isVisible());
                intent.putExtra("", item.getTitle());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The result is set before finish so the calling activity receives RESULT_OK and
                // these extras in onActivityResult.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            }
        }
    }
}
