/*
 * Binds one row of the charge-method list and acts on taps on it. bind compares the row title with
 * decoded constants to pick a charge state and icon, then fills the name, event, fee and price
 * texts. onClick later reads that state: bank-transfer and coupon rows open their own screens. A
 * chip-card row needs a chip id, which is fetched through the API helper with tag 2003 when none
 * is cached. Both the cached path and onResponse post the same Handler message, and the handler
 * opens the free-charge screen with the chip id and phone number encrypted into extras.
 */
package com.mideren.zalbenix3.charge.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenix.ZalbeNixSecureTripleDes;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.charge.ActivityChargeBankTransfer;
import com.mideren.zalbenix3.charge.ActivityChargeCouponInput;
import com.mideren.zalbenix3.giftcard.BrandList;
import com.mideren.zalbenix3.main.ActivityFree;
import com.mideren.zalbenix3.model.ChipDataModel;
import com.mideren.zalbenix3.model.MethodPaymentModel;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.PaymentMeans;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.RGG4111Info;
import com.mideren.zalbenix30.support.Utility;
import com.mideren.cashbeewear.packet.NetworkMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class implements the API callback so that requestChipInfo can register this holder as the
 * listener, and onResponse receives the chip-info reply.
 */
public class ChargeDefaultHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener , ZalbenixAPICallbackListener{

    private ImageView iconView;
    private TextView nameView;
    private LinearLayout eventLayout;
    private TextView eventView;
    private TextView feesView;
    private RelativeLayout bottomLayout;
    private TextView simpleView;
    private TextView priceView;
    private ImageButton arrowButton;
    private TextView subNameView;

    // charge states
    private static int defaultStateCode = 100;
    /**
     * These state codes are chosen in bind and read in onClick. A row whose title matches no
     * branch keeps defaultStateCode (100), and onClick has no branch for that value, so its arrow
     * does nothing.
     */
    private static int stateNone = 4;
    private static int stateCoupon = 2;
    private static int stateBankTransfer = 1;
    private static int stateChipCard = 3;
    private static final String emptyString = "";

    /**
     * bind resets this field first because a recycled holder would otherwise keep the previous
     * row's state and send a click to the wrong screen.
     */
    private int chargeState = defaultStateCode;

    private ZalbenixAPIHelper apiHelper;
    private Activity activity;
    /**
     * This field is filled by onResponse and kept for the holder's lifetime. onClick skips the
     * network request while it holds a non-empty chip id.
     */
    private ChipDataModel chipData;
    private MethodPaymentModel paymentMethod;

    /**
     * The value passed to the bank-transfer screen's extra depends on this flag.
     */
    private boolean fromList = false;

    /**
     * The row is inflated with attachToRoot set to false because the list attaches the returned
     * view itself.
     */
    public static ChargeDefaultHolder create(ViewGroup parent, Activity activity, boolean _fromList) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_row_dafult, parent, false);

        return new ChargeDefaultHolder(view, activity, _fromList);
    }

    public ChargeDefaultHolder(View rootView, Activity _activity, boolean _fromList) {
        super(rootView);

        fromList = _fromList;
        activity = _activity;
        apiHelper = ZalbenixAPIHelper.getInstance();

        // common 구조
        iconView = (ImageView) rootView.findViewById(R.id.ivIcon);
        nameView = (TextView) rootView.findViewById(R.id.tvChargeName);
        eventLayout = (LinearLayout) rootView.findViewById(R.id.llChargeEvent);
        eventView = (TextView) rootView.findViewById(R.id.tvChargeEvent);
        feesView = (TextView) rootView.findViewById(R.id.tvFees);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rlBottom);

        // default 전용 구조
        simpleView = (TextView) rootView.findViewById(R.id.tvSimple);
        priceView = (TextView) rootView.findViewById(R.id.tvPrice);
        arrowButton = (ImageButton) rootView.findViewById(R.id.ibArrow);
        subNameView = (TextView) rootView.findViewById(R.id.tvSubName);

        // strikethrough
        CommonUtility.setStrikeThrough(priceView);
        // Strike-through styling is applied once per holder in the constructor. It therefore
        // persists across every later bind without being set again.
        CommonUtility.setStrikeThrough(feesView);
        CommonUtility.setStrikeThrough(simpleView);
    }

    @Override
    public void bind(RecyclerData itemObject, Context context, int position) {
        // The holder receives its own clicks and dispatches on the view id and on the chargeState
        // set further down.
        simpleView.setOnClickListener(this);
        arrowButton.setOnClickListener(this);
        chargeState = defaultStateCode;

        // The title is checked against values from two decoders. The first matching branch wins,
        // so reordering the branches changes which state and icon a title gets.
        if(itemObject.getTitle().equals(RGG4111Info.decodeString("")) || itemObject.getTitle().equals(PaymentMeans.decodeXorString(""))) {      // 쿠폰
            chargeState = stateCoupon;
            iconView.setBackgroundResource(R.drawable.icon_charge_07);
        } else if(itemObject.getTitle().equals(RGG4111Info.decodeString("")) || itemObject.getTitle().equals(PaymentMeans.decodeXorString(""))) {
            subNameView.setVisibility(View.VISIBLE);
            subNameView.setText(activity.getString(R.string.cb_free_sub));
            chargeState = stateChipCard;
            iconView.setBackgroundResource(R.drawable.icon_charge_01);
        } else if(itemObject.getTitle().equals(RGG4111Info.decodeString(""))) {
            iconView.setBackgroundResource(R.drawable.icon_charge_03);
        } else if(itemObject.getTitle().equals(PaymentMeans.decodeXorString(""))) {      // 계좌이체
            chargeState = stateBankTransfer;
            iconView.setBackgroundResource(R.drawable.icon_charge_05);
        } else if(itemObject.getTitle().equals(RGG4111Info.decodeString(""))) {
            // onClick's branch for stateNone is empty, so this row only gets its icon.
            chargeState = stateNone;
            iconView.setBackgroundResource(R.drawable.icon_charge_04);
        }

        if(!TextUtils.isEmpty(itemObject.getTitle())) {
            nameView.setText(itemObject.getTitle());
        } else {
            nameView.setText(emptyString);
        }

        // The subtitle is shown in the event badge only when it is non-empty and differs from a
        // decoded placeholder. Otherwise the layout is set to GONE so it takes no space.
        if(!TextUtils.isEmpty(itemObject.getSubtitle()) && !PaymentMeans.decodeXorString("").equals(itemObject.getSubtitle())) {
            eventView.setText(itemObject.getSubtitle());
            eventLayout.setVisibility(View.VISIBLE);
        } else {
            eventView.setText(emptyString);
            eventLayout.setVisibility(View.GONE);
        }

        // isVisible controls the bottom area. The fee and price texts are rewritten only when that
        // area is shown.
        if(itemObject.isVisible()) {
            bottomLayout.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(itemObject.getDescription()) && !RGG4111Info.decodeString("").equals(itemObject.getDescription())) {
                feesView.setText(itemObject.getDescription());
            } else {
                feesView.setText(emptyString);
            }

            if(!TextUtils.isEmpty(itemObject.getSectionTitle()) && !PaymentMeans.decodeXorString("").equals(itemObject.getSectionTitle())) {
                priceView.setText(itemObject.getSectionTitle());
            } else {
                priceView.setText(emptyString);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The simple-charge label opens the card-add step whatever the row's charge state.
        if (id == R.id.tvSimple) {
            Intent intent = new Intent(activity, ActivitySimpleCardAddStep.class);
            activity.startActivity(intent);
        } else if (id == R.id.ibArrow) {
            if (chargeState == stateBankTransfer) {
                    Intent intent = new Intent(activity, ActivityChargeBankTransfer.class);
                    // The extra's value is chosen by fromList, telling the bank-transfer screen
                    // how it was reached.
                    intent.putExtra("", fromList ? "" : "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
            } else if (chargeState == stateNone) {

            } else if (chargeState == stateCoupon) {
                Intent intent = new Intent(activity, ActivityChargeCouponInput.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (chargeState == stateChipCard) {
                // If a chip id is already cached, the message is posted straight away. Otherwise
                // the info is requested, and onResponse posts the same message once it arrives.
                if(chipData != null && !TextUtils.isEmpty(chipData.getChipId())){
                    handler.sendEmptyMessage(handlerWhat);
                } else {
                    requestChipInfo();
                }
            }
        }
    }

    /**
     * This message code is shared by onClick and onResponse. handleMessage ignores any other what
     * value.
     */
    private final int handlerWhat = 100;

    /**
     * The Handler uses the looper of the thread that builds the holder, so the activity is started
     * on that thread even when onResponse posts from elsewhere.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == handlerWhat) {
                // Both senders set or check chipData before posting, so it is not null here.
                String chipCode = chipData.getChipId();
                String phone = Utility.getPhoneNumber(activity);
                Intent freeIntent = new Intent(activity, ActivityFree.class);
                freeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                freeIntent.putExtra("", 1);
                // The chip id and the phone number each go through ZalbeNixSecureTripleDes.encrypt
                // with two decoded arguments before being stored under decoded keys.
                freeIntent.putExtra(BrandList.decodeXor(""), ZalbeNixSecureTripleDes.encrypt(chipCode,
                        NetworkMessage.xorDecode(""), BrandList.decodeXor("")));
                freeIntent.putExtra(NetworkMessage.xorDecode(""), ZalbeNixSecureTripleDes.encrypt(phone,
                        BrandList.decodeXor(""), NetworkMessage.xorDecode("")));
                activity.startActivity(freeIntent);
            }

            // Returning false lets the Handler fall through to its own handleMessage, which has no
            // effect for a plain Handler.
            return false;
        }
    });

    private void requestChipInfo() {
        // The request uses tag 2003 and no parameters. onResponse matches the reply by that same
        // tag.
        apiHelper.requestWithTag(activity, 2003, null, this);
    }

    @Override
    public void onResponse(int tag, int result, String resultCode, String jsonString) {
        // Any other tag or a non-zero result is ignored and leaves chipData as it was, so the next
        // tap requests again.
        if (tag == 2003 && result == 0) {
            try {
                JSONObject obj = new JSONObject(jsonString);
                // The new model replaces any earlier one. If a getString throws, no message is
                // posted. The next tap then either requests again or, if the chip id was already
                // stored, goes straight to the handler.
                chipData = new ChipDataModel();
                chipData.setChipId(obj.getString(""));
                chipData.setCardNumber(obj.getString(""));
                handler.sendEmptyMessage(handlerWhat);
            } catch (JSONException e) {

            }
        }
    }
}
