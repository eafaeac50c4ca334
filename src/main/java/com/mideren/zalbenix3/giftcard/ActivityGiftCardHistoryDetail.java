/*
 * Shows the details of one gift card history entry taken from the launching Intent, and lets the
 * user act on it. initViews binds the layout, reads the GiftCardHistory extra into the history
 * field, loads its image with Glide and fills the text views. It picks a branch by stateCode: the
 * card is shown either as active (barcode visible, buttons enabled) or as inactive (number greyed,
 * buttons disabled). onClick then uses the same history field to open a URI built from its code,
 * to start the cancel screen, or to toggle three collapsible notice sections. onActivityResult
 * closes this screen when the cancel screen returns RESULT_OK.
 */
package com.mideren.zalbenix3.giftcard;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.main.InCompleteItem;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.TransportUtil;

public class ActivityGiftCardHistoryDetail extends BaseActivity implements View.OnClickListener {
    private static final String emptyString = "";
    private TextView    cancelButton = null;
    private TextView    registerButton = null;
    private ImageView   barcodeImage = null;
    private TextView periodText = null, numberText = null, stateText = null, dayText = null, countText = null, balanceText = null;
    private TextView merchantText = null, giftCardNameText = null;
    private LinearLayout numberLayout = null;
    private View line1View = null, line2View = null;
    /**
     * Set once in initViews from the Intent extra. onClick reads it, so every click handler relies
     * on initViews having already run.
     */
    private GiftCardHistory history = null;
    /**
     * Stays 0 and is passed to startActivityForResult for the cancel screen. onActivityResult has
     * a parameter with the same name that shadows this field and is not checked.
     */
    private int requestCode = 0;

    private ImageView image = null;

    private LinearLayout agreeTab1Layout = null, agreeTab2Layout = null, agreeTab3Layout = null;;
    private RelativeLayout notice1Tab1Layout = null, notice1Tab2Layout = null, notice1Tab3Layout = null;
    private LinearLayout notice2Tab1Layout = null, notice2Tab2Layout = null, notice2Tab3Layout = null;
    private ImageView arrow1Tab1Image = null, arrow1Tab2Image = null, arrow1Tab3Image = null;
    /**
     * setContentLayout comes first because every findViewById below depends on the layout it
     * inflates.
     */
    private void initViews() {
        setContentLayout(R.layout.activity_giftcardhistorydetail);

        setHeaderType(1) ;
        setHeaderType(9);
        setTitleText(R.string.cb_giftcard_history_title) ;
        setTitleBarColor(R.color.color_F7F7F7);

        CommonFAnalytics.logScreenView(this);
        agreeTab1Layout = findViewById(R.id.ll_agree_tab1);
        agreeTab2Layout = findViewById(R.id.ll_agree_tab2);
        agreeTab3Layout = findViewById(R.id.ll_agree_tab3);

        numberLayout = findViewById(R.id.ll_history_detail_number) ;
        cancelButton = findViewById(R.id.tv_cancel) ;
        cancelButton.setOnClickListener(this) ;
        registerButton = findViewById(R.id.tv_register) ;
        registerButton.setOnClickListener(this) ;
        barcodeImage = findViewById(R.id.iv_history_detail_barcode) ;
        barcodeImage.setOnClickListener(this) ;

        image = findViewById(R.id.iv_img);
        merchantText = findViewById(R.id.tv_mchtNm) ;
        giftCardNameText = findViewById(R.id.tv_gfctNm) ;
        notice1Tab1Layout = findViewById(R.id.rlNotice1_tab1);
        notice1Tab1Layout.setOnClickListener(this) ;
        notice1Tab2Layout = findViewById(R.id.rlNotice1_tab2);
        notice1Tab2Layout.setOnClickListener(this) ;
        notice1Tab3Layout = findViewById(R.id.rlNotice1_tab3);
        notice1Tab3Layout.setOnClickListener(this) ;

        notice2Tab1Layout = findViewById(R.id.llNotice2_tab1);
        arrow1Tab1Image = findViewById(R.id.ivNotice1Arrow_tab1);
        notice2Tab2Layout = findViewById(R.id.llNotice2_tab2);
        arrow1Tab2Image = findViewById(R.id.ivNotice1Arrow_tab2);
        notice2Tab3Layout = findViewById(R.id.llNotice2_tab3);
        arrow1Tab3Image = findViewById(R.id.ivNotice1Arrow_tab3);

        periodText = findViewById(R.id.tv_history_detail_period) ;
        numberText = findViewById(R.id.tv_history_detail_number) ;
        stateText = findViewById(R.id.tv_history_detail_state) ;
        dayText = findViewById(R.id.tv_history_detail_day) ;
        countText = findViewById(R.id.tv_history_detail_num) ;
        balanceText = findViewById(R.id.tv_history_detail_balance) ;

        line1View = findViewById(R.id.line1);
        line2View = findViewById(R.id.line2);

        // getSerializableExtra returns null when the extra is absent, and the next line
        // dereferences history, so the launching Intent must carry a GiftCardHistory.
        history = (GiftCardHistory) getIntent().getSerializableExtra(InCompleteItem.decode("")) ;
        // The image address is the base URL followed by the relative imageUrl; for example, an
        // imageUrl of "a/b.png" is appended directly after the base URL.
        String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(history.imageUrl).toString();
        // DiskCacheStrategy.ALL keeps both the original download and the resized result on disk,
        // so reopening the screen can reuse them.
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(image)
        ;
        // The merchant name sits between a decoded prefix and a decoded suffix.
        merchantText.setText(new StringBuilder().insert(0, TransportUtil.decode("")).append(history.merchantName).append(InCompleteItem.decode("")).toString());
        giftCardNameText.setText(history.title) ;

        // The number is shown in groups of four; on failure it is shown as is
        if (history.stateCode.equals(emptyString)) {
            // Active state: only this branch makes the number selectable and draws it black on the
            // bordered background. It also hides both divider lines, shows the barcode and enables
            // both buttons.
            numberText.setTextIsSelectable(true);
            try {
                // A 16-character value "1234567890123456" becomes "1234 5678 9012 3456". A
                // 12-character value ends with a trailing space, since the last substring is
                // empty. Anything shorter than 12 characters throws inside substring and falls to
                // the catch.
                numberText.setText(new StringBuilder().insert(0, history.historyType.substring(0,4)).append(" ").append(history.historyType.substring(4,8)).append(" ").append(history.historyType.substring(8,12)).append(" ").append(history.historyType.substring(12,history.historyType.length())).toString());
            } catch (Exception e) {
                numberText.setText(history.historyType);
            }
            periodText.setText(new StringBuilder().insert(0, history.period).append(TransportUtil.decode("")).toString());
            dayText.setText(history.day);
            stateText.setText(InCompleteItem.decode(""));
            countText.setText(new StringBuilder().insert(0, history.usageType).append(TransportUtil.decode("")).toString());
            // Concatenating orderNo with an empty literal turns it into a String, whatever its
            // type, before formatNumberString runs; a decoded unit is then appended.
            balanceText.setText(CommonUtility.formatNumberString(history.orderNo+"")+InCompleteItem.decode("")) ;
            numberText.setTextColor(Color.rgb(0x00, 0x00, 0x00));

            numberLayout.setBackgroundResource(R.drawable.zalbenix_mall_point_line_bg);
            line1View.setVisibility(View.GONE);
            line2View.setVisibility(View.GONE);

            barcodeImage.setVisibility(View.VISIBLE);

            cancelButton.setEnabled(true);
            registerButton.setEnabled(true);
        } else if (history.stateCode.equals(emptyString)){
            // The remaining branches draw the card as inactive: the number is unselectable and
            // light grey (0xd8 on each channel), the background is removed, the dividers are
            // shown, the barcode is hidden and both buttons are disabled.
            numberText.setTextIsSelectable(false);
            try {
                numberText.setText(new StringBuilder().insert(0, history.historyType.substring(0,4)).append(" ").append(history.historyType.substring(4,8)).append(" ").append(history.historyType.substring(8,12)).append(" ").append(history.historyType.substring(12,history.historyType.length())).toString());
            } catch (Exception e) {
                numberText.setText(history.historyType);
            }
            periodText.setText(new StringBuilder().insert(0, history.period).append(TransportUtil.decode("")).toString());
            dayText.setText(history.day);
            // This branch and the next show statusText followed by a decoded suffix as the state
            // label, whereas the first and last branches show a fixed decoded label.
            stateText.setText(new StringBuilder().insert(0, history.statusText).append(InCompleteItem.decode("")).toString());
            countText.setText(new StringBuilder().insert(0, history.usageType).append(TransportUtil.decode("")).toString());
            balanceText.setText(CommonUtility.formatNumberString(history.orderNo+"")+InCompleteItem.decode("")) ;
            numberText.setTextColor(Color.rgb(0xd8, 0xd8, 0xd8));

            // setBackground(null) leaves the number row without the bordered background that only
            // the active branch applies.
            numberLayout.setBackground(null);
            line1View.setVisibility(View.VISIBLE);
            line2View.setVisibility(View.VISIBLE);

            barcodeImage.setVisibility(View.GONE);

            cancelButton.setEnabled(false);
            registerButton.setEnabled(false);
        } else if (history.stateCode.equals(emptyString)) {
            numberText.setTextIsSelectable(false);
            periodText.setText(new StringBuilder().insert(0, history.period).append(TransportUtil.decode("")).toString());
            try {
                numberText.setText(new StringBuilder().insert(0, history.historyType.substring(0,4)).append(" ").append(history.historyType.substring(4,8)).append(" ").append(history.historyType.substring(8,12)).append(" ").append(history.historyType.substring(12,history.historyType.length())).toString());
            } catch (Exception e) {
                numberText.setText(history.historyType);
            }
            dayText.setText(history.day);
            stateText.setText(new StringBuilder().insert(0, history.statusText).append(InCompleteItem.decode("")).toString());
            countText.setText(new StringBuilder().insert(0, history.usageType).append(TransportUtil.decode("")).toString());
            balanceText.setText(CommonUtility.formatNumberString(history.orderNo+"")+InCompleteItem.decode("")) ;
            numberText.setTextColor(Color.rgb(0xd8, 0xd8, 0xd8));
            numberLayout.setBackground(null);
            line1View.setVisibility(View.VISIBLE);
            line2View.setVisibility(View.VISIBLE);
            barcodeImage.setVisibility(View.GONE);
            cancelButton.setEnabled(false);
            registerButton.setEnabled(false);
        } else {
            numberText.setTextIsSelectable(false);
            periodText.setText(new StringBuilder().insert(0, history.period).append(TransportUtil.decode("")).toString());
            try {
                numberText.setText(new StringBuilder().insert(0, history.historyType.substring(0,4)).append(" ").append(history.historyType.substring(4,8)).append(" ").append(history.historyType.substring(8,12)).append(" ").append(history.historyType.substring(12,history.historyType.length())).toString());
            } catch (Exception e) {
                numberText.setText(history.historyType);
            }
            dayText.setText(history.day);
            stateText.setText(InCompleteItem.decode(""));
            countText.setText(new StringBuilder().insert(0, history.usageType).append(TransportUtil.decode("")).toString());
            balanceText.setText(CommonUtility.formatNumberString(history.orderNo+"")+InCompleteItem.decode("")) ;
            numberText.setTextColor(Color.rgb(0xd8, 0xd8, 0xd8));

            numberLayout.setBackground(null);
            line1View.setVisibility(View.VISIBLE);
            line2View.setVisibility(View.VISIBLE);
            barcodeImage.setVisibility(View.GONE);
            cancelButton.setEnabled(false);
            registerButton.setEnabled(false);
        }
        // Whatever the state, the first two agreement sections are shown and the third is hidden.
        agreeTab1Layout.setVisibility(View.VISIBLE);
        agreeTab2Layout.setVisibility(View.VISIBLE);
        agreeTab3Layout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs after super.onCreate, because Android requires the base onCreate before
        // the content view is set.
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);

        initViews() ;

        // Stores 2 in the static currentTab field of ActivityGiftCardMain. Being static, the value
        // outlives this screen and is seen by every reader of that field.
        ActivityGiftCardMain.currentTab = 2;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Only the views registered in initViews reach
        // this method.
        int id = v.getId();
        if (id == R.id.iv_history_detail_barcode) {
            // The barcode tap opens a URI made of a decoded prefix plus history.code, using an
            // Intent whose action is also decoded. Any exception, such as
            // ActivityNotFoundException when no app handles the Intent, is swallowed and the user
            // sees nothing.
            try {
                Uri uri = Uri.parse(new StringBuilder().insert(0, (TransportUtil.decode(""))).append(history.code).toString());
                Intent i = new Intent(InCompleteItem.decode(""), uri);
                startActivity(i);
            } catch (Exception e) {
            }
        } else if (id == R.id.tv_register) {
            // The register button builds the same URI and Intent as the barcode tap, so both lead
            // to the same target.
            try {
                Uri uri = Uri.parse(new StringBuilder().insert(0, (TransportUtil.decode(""))).append(history.code).toString());
                Intent i = new Intent(InCompleteItem.decode(""), uri);
                startActivity(i);
            } catch (Exception e) {
            }
        } else if (id == R.id.tv_cancel) {
            // Hands the whole history object to the cancel screen under a decoded key. Its result
            // comes back to onActivityResult with request code 0.
            Intent intent = new Intent(this, ActivityGiftCardCancel.class);
            intent.putExtra(TransportUtil.decode(""), history);

            startActivityForResult(intent, requestCode);

        } else if (id == R.id.rlNotice1_tab1) {
            // Each notice header toggles its details section. VISIBLE becomes GONE with a down
            // arrow; any other visibility becomes VISIBLE with an up arrow. The effect of the
            // first tap therefore depends on the initial visibility in the layout.
            if (notice2Tab1Layout.getVisibility() == View.VISIBLE) {
                notice2Tab1Layout.setVisibility(View.GONE);
                arrow1Tab1Image.setImageResource(R.drawable.btn_arrow_down_selector);
            } else {
                notice2Tab1Layout.setVisibility(View.VISIBLE);
                arrow1Tab1Image.setImageResource(R.drawable.btn_arrow_up_selector);
            }
        } else if (id == R.id.rlNotice1_tab2) {
            if (notice2Tab2Layout.getVisibility() == View.VISIBLE) {
                notice2Tab2Layout.setVisibility(View.GONE);
                arrow1Tab2Image.setImageResource(R.drawable.btn_arrow_down_selector);
            } else {
                notice2Tab2Layout.setVisibility(View.VISIBLE);
                arrow1Tab2Image.setImageResource(R.drawable.btn_arrow_up_selector);
            }
        } else if (id == R.id.rlNotice1_tab3) {
            if (notice2Tab3Layout.getVisibility() == View.VISIBLE) {
                notice2Tab3Layout.setVisibility(View.GONE);
                arrow1Tab3Image.setImageResource(R.drawable.btn_arrow_down_selector);
            } else {
                notice2Tab3Layout.setVisibility(View.VISIBLE);
                arrow1Tab3Image.setImageResource(R.drawable.btn_arrow_up_selector);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this detail screen, whatever the request code. Any other result
        // leaves it open with the views as they were, since nothing here refreshes them.
        if (resultCode == RESULT_OK) {
            finish() ;
        }
    }
}
