/*
 * Shows a list of gift cards from the hosting ActivityGiftCardMain, reached through the static
 * FragmentGiftCardMain.activity, and opens a detail screen for the tapped card. The adapter wraps
 * the activity's giftCardList by reference, so whoever fills that list calls refreshList to switch
 * between the empty layout and the list and redraw the rows. loadGiftCards asks the activity to
 * fetch cards with the current filter. FragmentGiftCardMain.activity must be set before this
 * fragment's views are bound.
 */
package com.mideren.zalbenix3.giftcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.charge.Marketing;
import com.mideren.zalbenix3.main.InCompleteItem;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentGiftCard extends BaseFragment implements View.OnClickListener {
    private static final String EMPTY_STRING = "";
    private TextView typeLabel = null;
    private TextView categoryLabel = null;
    private FragmentGiftCard.GiftCardAdapter giftCardAdapter = null;
    /**
     * Passed as the second argument of requestGiftCardRegistration in loadGiftCards.
     */
    private String filter = EMPTY_STRING;

    private TextView titleLabel;
    private LinearLayout emptyLayout;

    private ListView listView;

    /**
     * Reads FragmentGiftCardMain.activity, so it throws a NullPointerException if the host
     * fragment has not yet stored the activity in onViewCreated.
     */
    private void bindViews(View rootView) {
        emptyLayout = rootView.findViewById(R.id.ll_not_exist);

        categoryLabel = rootView.findViewById(R.id.tv_category);
        categoryLabel.setOnClickListener(this);

        typeLabel = rootView.findViewById(R.id.tv_type);
        typeLabel.setOnClickListener(this);

        titleLabel = rootView.findViewById(R.id.tv_title);

        listView = rootView.findViewById(R.id.listview);

        // The adapter holds the activity's own list rather than a copy, so items the activity adds
        // or removes appear once notifyDataSetChanged runs.
        giftCardAdapter = new FragmentGiftCard.GiftCardAdapter(this.getActivity(),R.layout.giftcard_row,((FragmentGiftCardMain.activity).giftCardList));
        listView.setAdapter(giftCardAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_giftcard, container, false);
        bindViews(view);

        return view;
    }

    /**
     * Chooses visibility from the size of the shared list: zero cards shows emptyLayout and hides
     * the ListView, and any other size does the reverse.
     */
    public void refreshList()
    {
        if((FragmentGiftCardMain.activity).giftCardList.size() == 0)
        {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        else
        {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the adapter redraws against the list's current contents even
        // when it has become empty.
        giftCardAdapter.notifyDataSetChanged();
    }

    /**
     * Only starts the request through the activity; the list on screen changes only after
     * something calls refreshList.
     */
    public void loadGiftCards(){
        ((FragmentGiftCardMain.activity)).requestGiftCardRegistration("", this.filter);
    }

    public void setCategoryText(String text){
        this.categoryLabel.setText(text);
    }

    @Override
    public void onBackPressed() {
        Activity activity;

        // getActivity() returns null once the fragment is detached, so finish() would throw; the
        // catch drops that case and any other failure.
        try {
            activity = getActivity();
            activity.finish();
        }
        catch (Exception ignored) {

        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        }

    }

    class ViewHolderPerson {
        public ImageView image = null;
        public TextView merchantName = null;
        public TextView title = null;
        public TextView cancelPrice = null;
        public TextView discountRate = null;
        public TextView paymentAmount = null;
        public ImageButton detailButton = null;

        public ImageView discountLine = null;
    }

    /**
     * Each row reads its card from the activity's giftCardList by position, which is the same list
     * given to the super constructor.
     */
    private class GiftCardAdapter extends ArrayAdapter<GiftCard> {

        private List<WeakReference<View>> viewRefs = new ArrayList<WeakReference<View>>();
        FragmentGiftCard.ViewHolderPerson holder;

        public GiftCardAdapter(Context context, int layoutResourceId, ArrayList<GiftCard> data) {
            super(context, layoutResourceId, data);
        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {
            // A null row means the ListView has no view to reuse: inflate one and cache its child
            // views in a holder stored as the tag, so recycled rows skip the findViewById lookups.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(InCompleteItem.decode(""));
                // Inflating with a null parent means the row's root layout parameters are not
                // resolved against the ListView.
                row = inflater.inflate(R.layout.giftcard_row, null);

                holder = new FragmentGiftCard.ViewHolderPerson();
                holder.image = (ImageView) row.findViewById(R.id.iv_img);
                holder.merchantName = (TextView) row.findViewById(R.id.tv_mchtNm);
                holder.title = (TextView) row.findViewById(R.id.tv_gfctTitle);
                holder.cancelPrice = (TextView) row.findViewById(R.id.tv_cancel_price);
                holder.discountRate = (TextView) row.findViewById(R.id.tv_gfctDscRate);
                holder.discountLine = (ImageView)row.findViewById(R.id.iv_gfctDscRateLine);
                holder.paymentAmount = (TextView) row.findViewById(R.id.tv_realSttAmt);
                holder.detailButton = (ImageButton) row.findViewById(R.id.ib_main);

                row.setTag(holder);
            } else {
                holder = (FragmentGiftCard.ViewHolderPerson) row.getTag();
            }

            // Uses the activity's list directly; it is the list the adapter was built with, so
            // position indexes the same item as getItem(position).
            final GiftCard activityStampCoupon = ((FragmentGiftCardMain.activity)).giftCardList.get(position);

            // OR-ing the strike-through flag keeps the row's other paint flags, and setting it
            // again on a recycled row changes nothing.
            holder.cancelPrice.setPaintFlags(holder.cancelPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The image address is IMAGE_BASE_URL followed by the card's description field.
            String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(activityStampCoupon.description).toString();
            // DiskCacheStrategy.ALL makes Glide keep both the downloaded source and the resized
            // image on disk, so scrolling back to a row does not download it again.
            Glide.with(getActivity()).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.image);

            holder.merchantName.setText(Marketing.decode("") + activityStampCoupon.merchantName + InCompleteItem.decode(""));
            holder.title.setText(activityStampCoupon.title);
            // cancelPrice shows expireDate passed through formatNumberString, followed by a
            // decoded suffix.
            holder.cancelPrice.setText(CommonUtility.formatNumberString(activityStampCoupon.expireDate + "") + Marketing.decode(""));
            holder.discountRate.setText(activityStampCoupon.state + InCompleteItem.decode(""));
            holder.paymentAmount.setText(CommonUtility.formatNumberString(activityStampCoupon.amount + "") + Marketing.decode(""));

            // A new listener is set on every bind, so a recycled row's button opens the card now
            // at this position and not the one the row showed before.
            holder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityGiftCardDetail.class);
                    // putExtra with a GiftCard compiles only if GiftCard is Parcelable or
                    // Serializable; the detail activity reads it back under the same decoded key.
                    intent.putExtra(StampCouponModel.decodeXorString(""), (FragmentGiftCardMain.activity)
                            .giftCardList.get(position));
                    startActivity(intent);
                }
            });

            //line shade / text color
            if(activityStampCoupon.state.equals("")) {
                // Both branches set every view they touch, because a recycled row still carries
                // the visibility and color left by the card it showed last.
                holder.cancelPrice.setVisibility(View.GONE);
                holder.discountLine.setVisibility(View.GONE);
                holder.discountRate.setVisibility(View.GONE);
                holder.paymentAmount.setTextColor(Color.BLACK);
            } else {
                holder.cancelPrice.setVisibility(View.VISIBLE);
                holder.discountLine.setVisibility(View.VISIBLE);
                holder.discountRate.setVisibility(View.VISIBLE);
                holder.paymentAmount.setTextColor(CommonUtility.getColorCompat(getContext(), R.color.color_ea534d));
            }

            return row;
        }

        /**
         * Gives RecycleUtils.recycle each view held in viewRefs; ref.get() yields null for any
         * view already collected.
         */
        public void recycleViews() {
            for (WeakReference<View> ref : viewRefs) {
                RecycleUtils.recycle(ref.get());
            }
        }
    }

}
