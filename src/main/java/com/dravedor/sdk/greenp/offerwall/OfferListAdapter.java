/*
 * RecyclerView adapter that shows one of two lists in the same row layout: reward history when
 * listType is 0, customer inquiries otherwise. Each bind fills a holder from the chosen item,
 * starts an asynchronous icon load and styles the status badge from OfferwallSettings. For
 * inquiries it also adds a content panel that opens and closes when the row is tapped. Binding the
 * last row calls loadMoreListener so the page can fetch the next chunk. Callers switch lists by
 * setting listType and filling rewardItems or inquiryItems.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.sdk.greenp.v3.ui.view.NSTextViewR;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewAdType;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewDesc;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewPoint;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewTitle;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class OfferListAdapter extends RecyclerView.Adapter {

    /**
     * Rows for listType 0. This list and inquiryItems are created empty in the constructor.
     */
    public ArrayList<RewardItem> rewardItems;
    public ArrayList<InquiryItem> inquiryItems;
    public Context context;
    /**
     * A value of 0 selects rewardItems, and any other value selects inquiryItems for binding and
     * counting. The load-more check below reads inquiryItems' size only when this is exactly 1.
     */
    public int listType = 0;
    public OnLoadMoreListener loadMoreListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both list types share one row layout; binding hides or shows the inquiry-only parts.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.gr_v3_item_myinfo_expandable_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        String imgUrl = "";
        String adName = "";
        String rwdDay = "";
        String price = "";
        String priceType = "";
        String adTypeName = "";
        String descText = "";

        // Fetched on each bind and used as the gray badge background unless the status calls for
        // applyButtonStyle.
        Drawable buttonDrawable = context.getDrawable(R.drawable.gr_v3_bg_rounded_button_ad_type);

        // Reset to visible because an earlier inquiry bind may have hidden it on this recycled
        // holder.
        holder.priceView.setVisibility(View.VISIBLE);

        if (listType == 0) {
            RewardItem item = rewardItems.get(position);
            imgUrl = item.getIconImg();
            adName = item.getName();
            rwdDay = item.getRwdDay();
            price = String.valueOf(item.getPrice());
            priceType = item.getPriceType();
            adTypeName = item.getStatus();

            // Only the exact status 적립완료 gets the configured button colours; every other status
            // gets the gray badge.
            if ("적립완료".equals(adTypeName)) {
                applyButtonStyle(holder.adTypeView);
            } else {
                buttonDrawable.setTint(context.getResources().getColor(R.color.gr_v3_gray));
                holder.adTypeView.setBackgroundDrawable(buttonDrawable);
            }

        } else {

            InquiryItem inq = inquiryItems.get(position);
            imgUrl = inq.getIconImg();
            adName = inq.getAdName();
            rwdDay = inq.getRegdate();
            price = inq.getPrice();
            priceType = inq.getPriceType();
            descText = inq.getContent();
            // When an answer exists, the content is followed by a blank line, the labelled answer
            // date, and then the labelled answer on its own line. Without an answer, only the
            // content is shown.
            if (!TextUtils.isEmpty(inq.getAnswer())) {
                descText += "\n\n";
                descText += "[답변일자]" + inq.getAnsdate();
                descText += "\n";
                descText += "[답변내용]";
                descText += "\n";
                descText += inq.getAnswer();
            }

            // Gray is applied first and replaced below only for the status 답변완료.
            buttonDrawable.setTint(context.getResources().getColor(R.color.gr_v3_gray));
            holder.adTypeView.setBackgroundDrawable(buttonDrawable);

            adTypeName = inq.getStatus();
            if (TextUtils.equals("답변완료", inq.getStatus())) {
                applyButtonStyle(holder.adTypeView);
            }
        }

        // print data
        holder.imageView.setClipToOutline(true);
        // Loads the icon on AsyncTask's thread pool and hands the result to
        // FeedHolderImageCallback with this adapter and holder.
        ImageLoadTask imageLoadTask = new ImageLoadTask(context, imgUrl);
        imageLoadTask.callback = new FeedHolderImageCallback(this, holder);
        imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        holder.titleView.setText(adName);
        // The subtitle is the reward day for rewards and the registration date for inquiries.
        holder.descView.setText(rwdDay);

        // A price of "0" or "0.0" shows nothing. Any other string is formatted and drawn in the
        // main colour, with white replaced by the default green.
        if (TextUtils.equals("0", price) || TextUtils.equals("0.0", price)) {
            holder.priceView.setText("");
        } else {
            holder.priceView.setText(bindPrice(price) + ' ' + priceType);
            holder.priceView.setTextColor(Color.parseColor(OfferwallSettings.getSettings(context).getColorWithExceptional()));
        }

        holder.adTypeView.setText(adTypeName);
        // Reward rows hide the inquiry panel and its expandable content.
        if (listType == 0) {
            holder.csWrapView.setVisibility(View.GONE);
            holder.contentWrapView.setVisibility(View.GONE);
        } else { //listType==1
            holder.csWrapView.setVisibility(View.VISIBLE);
            // An inquiry with no ad name, or the literal text null, takes the adbc_gr_cs_etc
            // string as its title. It also hides date and price while keeping their space.
            if (TextUtils.isEmpty(adName) || "null".equals(adName)) {
                holder.titleView.setText(context.getString(R.string.adbc_gr_cs_etc));
                holder.descView.setVisibility(View.INVISIBLE);
                holder.priceView.setVisibility(View.INVISIBLE);
            } else {
                holder.descView.setVisibility(View.VISIBLE);
                holder.priceView.setVisibility(View.VISIBLE);
            }
            holder.adTypeView.setVisibility(View.VISIBLE);

            // The tag holds the row's expanded flag as a Boolean. Each bind resets it to false, so
            // the first tap expands.
            holder.expandStateView.setTag(false);
            holder.contentView.setText(descText);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Flips the stored flag and applies the matching label, icon and content
                    // visibility.
                    boolean expanded = !((boolean) holder.expandStateView.getTag());
                    if (expanded) {
                        setExpandState(holder, true, context.getString(R.string.adbc_gr_cs_close), R.drawable.gr_v3_btn_close_content, View.VISIBLE);
                    } else {
                        setExpandState(holder, false, context.getString(R.string.adbc_gr_cs_open), R.drawable.gr_v3_btn_open_content, View.GONE);
                    }
                }

            });

        }

        // This fires on every bind of the last position, rebinds included, so the listener can be
        // called more than once for the same end of list.
        int size = rewardItems.size();
        if(listType == 1) {
            size = inquiryItems.size();
        }
        // last item bound: let the page load the next chunk of its current list
        if (position == size - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }

    }

    @Override
    public int getItemCount() {
        return listType == 0 ? rewardItems.size() : inquiryItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is parsed as an int from the reward's ad id or the inquiry's getMobile value; a
        // non-numeric string throws NumberFormatException.
        return Integer.parseInt(listType == 0 ? rewardItems.get(position).getAdId() : inquiryItems.get(position).getMobile());
    }

    public OfferListAdapter(Context context) {
        this.context = context;
        this.rewardItems = new ArrayList<>();
        this.inquiryItems = new ArrayList<>();
    }

    /**
     * Formats a numeric string with grouping and at most two decimals. For example, "1500.0"
     * parses to 1500.0, strips to 1.5E+3 and prints "1,500" in a comma-grouping locale, while
     * "1234.567" prints "1,234.57". A string that fails to parse is returned unchanged.
     */
    private String bindPrice(String price) {
        try {
            DecimalFormat numberFormat = new DecimalFormat("###,###.##");
            double priceDouble = Double.parseDouble(price);
            BigDecimal value = new BigDecimal(priceDouble);
            price = numberFormat.format(value.stripTrailingZeros());
        } catch (Exception e) {
        }

        return price;
    }

    /**
     * Stores the expanded flag in the toggle's tag and sets its text, end icon and content
     * visibility together so they stay in step.
     */
    public void setExpandState(ItemViewHolder holder, boolean expanded, String text, int iconRes, int contentVisibility) {
        holder.expandStateView.setTag(expanded);
        holder.expandStateView.setText(text);
        holder.expandStateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        holder.contentWrapView.setVisibility(contentVisibility);
    }

    /**
     * A white button colour, compared case-insensitively, uses the white badge drawable untinted;
     * any other colour tints the standard drawable. Color.parseColor throws
     * IllegalArgumentException for a malformed colour string.
     */
    public final void applyButtonStyle(TextViewAdType view) {
        String color = OfferwallSettings.getSettings(context).getBtnColor();
        Drawable adTypeDrawable;
        if (TextUtils.equals("#ffffff", color.toLowerCase())) {
            adTypeDrawable = context.getDrawable(R.drawable.gr_v3_bg_rounded_button_ad_type_w);
        } else {
            adTypeDrawable = context.getDrawable(R.drawable.gr_v3_bg_rounded_button_ad_type);
            adTypeDrawable.setTint(Color.parseColor(color));
        }
        view.setBackgroundDrawable(adTypeDrawable);
        view.setTextColor(Color.parseColor(OfferwallSettings.getSettings(context).getFontColor()));
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextViewTitle titleView;
        public TextViewDesc descView;
        public TextViewPoint priceView;
        public TextViewAdType adTypeView;
        public NSTextViewR contentView;
        public NSTextViewR expandStateView;
        public AppCompatImageView imageView;
        public LinearLayout csWrapView;
        public LinearLayout contentWrapView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            priceView = itemView.findViewById(R.id.price);
            adTypeView = itemView.findViewById(R.id.ad_type);
            contentView = itemView.findViewById(R.id.content);
            expandStateView = itemView.findViewById(R.id.expand_state);
            imageView = itemView.findViewById(R.id.img);
            csWrapView = itemView.findViewById(R.id.cs_wrap);
            contentWrapView = itemView.findViewById(R.id.content_wrap);
        }
    }

    /**
     * Implemented by the page to fetch more rows when the last one is bound.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
