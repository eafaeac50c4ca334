/*
 * Shows a two-column grid of cards built from a fee list held by the application object and
 * returns the tapped card's details to the caller as an activity result. onCreate removes the
 * title bar, prepares an NFC pending intent and then calls initViews. initViews picks the charge
 * or payment list from a stored preference, sizes the window, turns each fee entry into a
 * RecyclerData row and hands the rows to the nested adapter. Each holder formats fee text and
 * logo, and its button click packs the row into an Intent, sets RESULT_OK and finishes.
 */
package com.mideren.zalbenix3.charge;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.MultiItemAdapter;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.LotteCardModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.GridSpacingItemDecoration;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.ZalbenixException;

import java.util.ArrayList;
import java.util.List;

public class ActivityCardSelect extends Activity {

    private static final String TAG = "ActivityCardSelect";

    private static final int REQUEST_CODE = 101;
    private ImageView closeButton;
    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private ArrayList<RecyclerData> cardList;

    /**
     * Refers by assignment to one of the application's shared fee lists, chosen in initViews
     * according to payType.
     */
    private List<MchtFeeInfListModel> feeList = null;
    /**
     * Empty means the charge flow. Any other stored value selects the payment fee list and a
     * shorter window, and hides the rate line in every card.
     */
    private String payType = "";
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    private void initViews() {

        setContentView(R.layout.activity_simple_card_select);

        // The service name comes from a decoded string and the result is cast to WindowManager;
        // the metrics read here size the window below.
        WindowManager wm = (WindowManager)getSystemService(SettleFeeData.decodeXorString(""));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        closeButton = (ImageView) findViewById(R.id.ivClose);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing 0, 0 suppresses the closing animation; onPause applies the same for
                // every other way the activity finishes.
                overridePendingTransition(0, 0);
            }
        });

        cardList = new ArrayList<>();
        
        recyclerView = findViewById(R.id.recylcerview);

        // Two columns, and the span lookup returns 1 for every position, so each card fills
        // exactly one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 0, true));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
            @Override
            public int getSpanSize (int position){
                //여기서 Span 크기 처리해주면된다 (1,2)
                return 1;

            }
        });

        // Passing true makes every holder hide the payment-way layout on this screen.
        adapter = new RecyclerAdapter(this,true);

        // Read before the fee loop because it decides which shared list and which window height
        // are used, and the holders read it again when binding.
        payType = CommonUtility.getPrefString(this,"prefPayType");
        if(payType.equals("")){
            feeList = ZalbenixApplication.chargeFeeList;

            // On a screen 2000 pixels tall the charge flow asks for 1800 and the payment flow
            // below asks for 1000. The value is written into the window's layout attributes as its
            // height.
            int dialogWidth = (int) (dm.heightPixels * 0.9);

            getWindow().getAttributes().height = dialogWidth;
        }
        else{
            feeList = ZalbenixApplication.paymentFeeList;

            int dialogWidth = (int) (dm.heightPixels * 0.5);

            getWindow().getAttributes().height = dialogWidth;
        }

        // Each fee entry becomes one card. If anything in the try block throws for an entry, that
        // entry is skipped and the rest still load.
        for (int i = 0; i < feeList.size(); i++) {
            try {
                MchtFeeInfListModel feeInfo = feeList.get(i);

                String checkFees = "";
                String autoChargeFees = "";
                String cardCreditFees = "";

                // Each fee string is null when its source field is empty or equals the decoded
                // comparison value. Otherwise it is parseFee's double passed through
                // String.valueOf, so "2" becomes "2.0" and an unparsable value becomes "0.0".
                if (TextUtils.isEmpty(feeInfo.getMchtCode()) || feeInfo.getMchtCode().equals(ZalbenixException.decodeXorString(""))) checkFees = null;
                else checkFees = String.valueOf(parseFee(feeInfo, 2));

                if (TextUtils.isEmpty(feeInfo.getSettleDate()) || feeInfo.getSettleDate().equals(SettleFeeData.decodeXorString(""))) autoChargeFees = null;
                else autoChargeFees = String.valueOf(parseFee(feeInfo, 0));

                if (TextUtils.isEmpty(feeInfo.getStlmAccountNo()) || feeInfo.getStlmAccountNo().equals(ZalbenixException.decodeXorString(""))) cardCreditFees = null;
                else cardCreditFees = String.valueOf(parseFee(feeInfo, 1));

                // The two booleans are true when the settle unit or settle type code equals the
                // empty string. A null in either one throws, which drops this entry through the
                // catch below.
                RecyclerData cardItem = new RecyclerData(feeInfo.getMchtName(), SettleFeeData.decodeXorString(""), feeInfo.getMchtAmount(), feeInfo.getSettleUnit().equals(""), feeInfo.getSettleTypeCode().equals("") , checkFees, autoChargeFees, cardCreditFees, feeInfo.getMchtRegNo());
                // The website value is stored as the row's type name, which the click handler
                // later copies into the result Intent.
                cardItem.setTypeName(feeInfo.getMchtWebsite());

                cardList.add(cardItem);
            }
            catch (Exception e) { }
        }
        // Every card is wrapped as a row of view type 0, and one notifyDataSetChanged refreshes
        // the grid after all rows are set.
        recyclerView.setAdapter(adapter);
        List rows = new ArrayList<>();
        for (RecyclerData data : cardList) {
            rows.add(MultiItemAdapter.Row.of(data, 0));
        }
        adapter.setRows(rows);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Only when the activity is really finishing, so pausing for another screen keeps its
        // normal transition.
        if(isFinishing()){
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFAnalytics.logScreenView(this);

        // Must run before setContentView, which initViews calls; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // getDefaultAdapter returns null on devices without NFC. The catch in onResume absorbs the
        // failure that follows.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        // Relaunches this same activity as single-top with request code 1001, so a tag delivered
        // during foreground dispatch goes to the existing top instance instead of starting a new
        // one.
        pendingIntent = PendingIntent.getActivity(this, 1001, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), flag);

        initViews();
    }

    @Override
    protected void onResume(){
        super.onResume();

        try {
            int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            // Rebuilt on every resume with the same request code and intent, so
            // FLAG_UPDATE_CURRENT refreshes the existing PendingIntent rather than adding another.
            pendingIntent = PendingIntent.getActivity(this, 1001, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), flag);

            // Null filters and tech lists act as a wild card, routing every discovered tag to this
            // activity while it is in the foreground.
            nfcAdapter.enableForegroundDispatch(this,pendingIntent, null, null);
        } catch (Exception e){
        }
    }

    /**
     * Creates one holder type for all rows and passes its payment flag to each holder as
     * hidePaymentWay.
     */
    public class RecyclerAdapter extends MultiItemAdapter {

        private Activity activity;
        private boolean payment;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflates charge_row_grid_card2 whatever viewType is passed, so every row uses the
            // same card layout.
            View view = inflater.inflate(R.layout.charge_row_grid_card2, parent, false);
            return new SimpleCardAddGridHolder(view, activity, payment);
        }

        /**
         * Defaults payment to false, which leaves the payment-way layout visible in every holder.
         */
        public RecyclerAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
            payment = false;
        }

        public RecyclerAdapter(Activity activity, boolean payment) {
            super(activity);
            this.activity = activity;
            this.payment = payment;
        }

        /**
         * Binds one RecyclerData to the card layout and acts as the click listener for that card's
         * button.
         */
        public class SimpleCardAddGridHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

            private boolean hidePaymentWay;
            private Activity activity;

            private ImageView logoView;
            private TextView autoChargeView;
            private TextView paymentWayView;
            private TextView cardRateView;
            private TextView cardNameView;
            private RelativeLayout paymentWayLayout;
            private ImageButton button;

            public SimpleCardAddGridHolder(View parent, Activity activity, boolean hidePaymentWay) {
                super(parent);
                this.hidePaymentWay = hidePaymentWay;
                this.activity = activity;

                this.logoView = (ImageView) parent.findViewById(R.id.ivCardLogo);
                this.autoChargeView = (TextView) parent.findViewById(R.id.tvAutoCharge);
                this.paymentWayView = (TextView) parent.findViewById(R.id.tvPaymentWay);
                this.cardRateView = (TextView) parent.findViewById(R.id.tvCardRate);
                this.cardNameView = (TextView) parent.findViewById(R.id.tvCardName);
                this.paymentWayLayout = (RelativeLayout) parent.findViewById(R.id.rlPaymentWay);
                this.button = (ImageButton) parent.findViewById(R.id.ibBtn);

            }

            public SimpleCardAddGridHolder createHolder(ViewGroup parent, Activity activity, boolean payment) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.charge_row_grid_card, parent, false);
                return new SimpleCardAddGridHolder(view, activity, payment);
            }

            @Override
            public void bind(RecyclerData data, Context ctx, int position) {
                // Visibility is set in both branches because holders are recycled and must not
                // keep a previous row's state.
                if (hidePaymentWay) {
                    paymentWayLayout.setVisibility(View.GONE);

                }
                else{
                    paymentWayLayout.setVisibility(View.VISIBLE);
                }

                // INVISIBLE rather than GONE keeps the label's space, so cards line up whether or
                // not they show it.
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

                // An empty subtitle, or one equal to the decoded comparison value, clears the
                // name, which also resets a recycled holder.
                if (TextUtils.isEmpty(data.getSubtitle()) || LotteCardModel.decodeXorString("").equals(data.getSubtitle())) {
                    cardNameView.setText("");
                } else {
                    cardNameView.setText(data.getSubtitle());
                }

                String creditFee = data.getExtra();
                String checkFee = data.getAltText();
                if (TextUtils.isEmpty(creditFee) || ItemPostpaidDemand.decodeText("").equals(creditFee)) {
                    creditFee = "";
                }
                // The rate line puts the credit fee between decoded pieces and appends the check
                // fee when there is one. Bold spans are placed by indexOf and lastIndexOf on the
                // assembled text, so changing any decoded piece shifts which characters turn bold.
                SpannableStringBuilder rateText = new SpannableStringBuilder();
                if (TextUtils.isEmpty(checkFee) || LotteCardModel.decodeXorString("").equals(checkFee)) {
                    rateText.append(new StringBuilder().insert(0, ItemPostpaidDemand.decodeText("")).append(creditFee).append(LotteCardModel.decodeXorString("")).toString());
                } else {
                    rateText.append(new StringBuilder().insert(0, ItemPostpaidDemand.decodeText("")).append(creditFee).append(LotteCardModel.decodeXorString("")).append(checkFee).append(ItemPostpaidDemand.decodeText("")).toString());
                    rateText.setSpan(new StyleSpan(Typeface.BOLD), rateText.toString().indexOf(LotteCardModel.decodeXorString("")) + ItemPostpaidDemand.decodeText("").length(), rateText.toString().lastIndexOf(LotteCardModel.decodeXorString("")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                rateText.setSpan(new StyleSpan(Typeface.BOLD), rateText.toString().indexOf(ItemPostpaidDemand.decodeText("")) + LotteCardModel.decodeXorString("").length(), rateText.toString().indexOf(ItemPostpaidDemand.decodeText("")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cardRateView.setText(rateText);

                // Uses the activity's payType, so the rate line shows only in the charge flow.
                if(payType.equals(""))
                    cardRateView.setVisibility(View.VISIBLE);
                else
                    cardRateView.setVisibility(View.GONE);

                String image_url = data.getRowTitle();

                if (!TextUtils.isEmpty(image_url) && !LotteCardModel.decodeXorString("").equals(image_url)) {
                    // The row title is a path appended to the base image URL.
                    // DiskCacheStrategy.ALL makes Glide keep both the fetched data and the decoded
                    // result on disk.
                    String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(image_url).toString();

                    Glide.with(this.activity).asBitmap()
                            .load(url)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(logoView);

                }

                // The tag carries the bound row so onClick can read it without the adapter
                // position; each rebind replaces it.
                button.setOnClickListener(this);

                button.setTag(data);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ibBtn) {
                    RecyclerData data = (RecyclerData) view.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("CARDNAME", data.getSubtitle());
                    intent.putExtra("CARD_CHECK_FEES", data.getAltText());
                    intent.putExtra("CARD_CREDIT_FEES", data.getExtra());
                    intent.putExtra("AUTO_CHARGE_FEES", data.getHint());
                    intent.putExtra("AUTO_CHARGE_STATE", data.isChecked());
                    intent.putExtra("", data.getPeriod());
                    intent.putExtra("CARD_IMG_URL", data.getRowTitle());
                    intent.putExtra("", data.isVisible());
                    intent.putExtra("", data.getTypeName());
                    intent.putExtra("iS_AUTO_CHARGE", data.isChecked());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(ItemPostpaidDemand.decodeText(""), 1101);
                    // Hands the row's fields back to the activity that started this one and closes
                    // the selector. Closing with the X button sets no result, so the caller
                    // receives the default RESULT_CANCELED.
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }

    // each fee type is parsed from its own field: check card 2, auto charge 0, credit card 1
    private double parseFee(MchtFeeInfListModel feeInfo, int feeType) {
        // Starts at 0 so that any failed parse returns 0.
        double result = 0;
        String feeStr = "";
        try {
            feeStr = feeType == 2 ? feeInfo.getMchtCode() : feeType == 0 ? feeInfo.getSettleDate() : feeInfo.getStlmAccountNo();
            // A null string throws NullPointerException and a non-numeric one
            // NumberFormatException, and both are caught. So "1.8" gives 1.8, while "abc" or null
            // gives 0.0.
            result = Double.parseDouble(feeStr);
        } catch (Exception e) { }
        return result;
    }



}
