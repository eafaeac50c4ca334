/*
 * Runs the youth discount screen for the user's card: with no registered discount it shows three
 * input tabs, and with one registered it shows a fourth view that only offers cancellation.
 * onCreate stores the context and calls initViews, which finds the views, wires the listeners and
 * picks which include to show from the card number and userInfo. Each tab's consent checkbox,
 * birth-date field and grade picker feed an updateConfirmTabNState method that enables that tab's
 * confirm button. Confirm clicks are validated in onClick and then go through
 * showRequestConfirmDialog to requestDiscount, which sends a JSON body through apiManager. Replies
 * arrive in onResponse and are posted to messageHandler, which shows the result dialogs on the
 * main thread.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.GradeAdapter;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.ConvertOCBRspModel;
import com.mideren.zalbenix3.model.RefundableAmountModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogDiscount;
import com.mideren.zalbenix3.support.DialogDiscount2;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogListType;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemCenter;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 청소년 할인 처리 Activity.
 */
public class ActivityRegChildTeenagerDiscount2 extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    /**
     * Stands for an empty field; the updateConfirmTab methods compare input text against it to
     * decide whether a field is filled.
     */
    private final String defaultValue = "";

    private EditText birthDayTab3;
    private String tempValue = "";

    private TextView spareTitle;
    private TextView spareLabel;
    private int selectedIndex = -1;
    private static final String emptyString = "";
    /**
     * Read from ZalbenixAPIHelper's result string during initViews; whether it is non-empty
     * decides between the registration tabs and the cancel view.
     */
    private String cardNumber;
    private String[] gradeItems = null;
    private GradeAdapter gradeAdapter;
    /**
     * Sent as one of the request fields in requestDiscount; initViews can reset it, and nothing
     * else in this class assigns it.
     */
    private String discountCode = "";
    /**
     * Set in onCreate before initViews runs; the tab-switch branches of onClick pass it to
     * getColorCompat.
     */
    private Context context;

    /**
     * These are constant-initialised final fields, so they count as compile-time constants and can
     * serve as case labels in messageHandler's switch on msg.what.
     */
    private final int   requestSuccessCode  = 100;
    private final int   requestFailCode     = 101;
    private final int   requestErrorCode    = 102;
    private final int   requestNoticeCode   = 200;

    private TextView discountKindTitle;
    private LinearLayout discountTabArea;
    private View noticeArea;

    private RelativeLayout      noticeRowTab1       = null;
    private LinearLayout        noticeBodyTab1      = null;
    private ImageView           noticeArrowTab1     = null;
    private CheckBox            agreeCheckTab1      = null;
    private TextView            confirmTab1;
    private TextView discountTab1;
    private TextView discountTab2;
    private TextView discountTab3;

    private RelativeLayout      noticeRowTab2       = null;
    private LinearLayout        noticeBodyTab2      = null;
    private ImageView           noticeArrowTab2     = null;
    private CheckBox            agreeCheckTab2      = null;
    private TextView            confirmTab2;
    private TextView            gradeSelectTab2;

    private RelativeLayout      noticeRowTab3       = null;
    private LinearLayout        noticeBodyTab3      = null;
    private ImageView           noticeArrowTab3     = null;
    private CheckBox            agreeCheckTab3      = null;
    private TextView            confirmTab3;
    private TextView            gradeSelectTab3;
    private TextView            extraLabel;

    private EditText birthDayTab1;
    private TextView cardNumTab1;
    private TextView cardNumTab2;
    private TextView cardNumTab3;
    private TextView cardNumTab4;
    private TextView confirmTab4;
    private TextView titleView;

    private ScrollView contentScroll;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0, 0 after super.onBackPressed turns off the exit transition animation for this
        // activity.
        overridePendingTransition(0, 0);
    }

    /**
     * Must run after the content layout is set and before any listener fires, because every view
     * field is assigned here; the listeners and updateConfirm methods dereference those fields
     * without null checks.
     */
    private void initViews() {
        setContentLayout(R.layout.activity_reg_child_teenager_discount2);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_child_title);
        setTitleBarColor(R.color.color_F7F7F7);

        try {
            // Tab1
            agreeCheckTab1  = (CheckBox) findViewById(R.id.cbTerms_tab1);
            // Ticking or clearing the consent box re-evaluates whether the first tab's confirm
            // button is enabled; tabs 2 and 3 follow the same pattern.
            agreeCheckTab1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateConfirmTab1State();
                }
            });
            noticeRowTab1	= (RelativeLayout) findViewById(R.id.rlNotice1_tab1);
            noticeRowTab1.setOnClickListener(this);
            noticeBodyTab1	= (LinearLayout) findViewById(R.id.llNotice2_tab1);
            noticeArrowTab1	= (ImageView) findViewById(R.id.ivNotice1Arrow_tab1);

            // Tab2
            agreeCheckTab2  = (CheckBox) findViewById(R.id.cbTerms_tab2);
            agreeCheckTab2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateConfirmTab2State();
                }
            });
            noticeRowTab2	= (RelativeLayout) findViewById(R.id.rlNotice1_tab2);
            noticeRowTab2.setOnClickListener(this);
            noticeBodyTab2	= (LinearLayout) findViewById(R.id.llNotice2_tab2);
            noticeArrowTab2	= (ImageView) findViewById(R.id.ivNotice1Arrow_tab2);

            // Tab3
            agreeCheckTab3  = (CheckBox) findViewById(R.id.cbTerms_tab3);
            agreeCheckTab3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateConfirmTab3State();
                }
            });
            noticeRowTab3	= (RelativeLayout) findViewById(R.id.rlNotice1_tab3);
            noticeRowTab3.setOnClickListener(this);
            noticeBodyTab3	= (LinearLayout) findViewById(R.id.llNotice2_tab3);
            noticeArrowTab3 = (ImageView) findViewById(R.id.ivNotice1Arrow_tab3);

            cardNumTab1     = (TextView) findViewById(R.id.tvTab1ZalbenixCardNum);

            cardNumTab2     = (TextView) findViewById(R.id.tvTab2ZalbenixCardNum);
            cardNumTab3     = (TextView) findViewById(R.id.tvTab3ZalbenixCardNum);
            cardNumTab4     = (TextView) findViewById(R.id.tvTab4ZalbenixCardNum);

            confirmTab1 = (TextView) findViewById(R.id.tvConfirmTab1);
            confirmTab1.setOnClickListener(this);

            confirmTab2 = (TextView) findViewById(R.id.tvConfirmTab2);
            confirmTab2.setOnClickListener(this);

            confirmTab3 = (TextView) findViewById(R.id.tvConfirmTab3);
            confirmTab3.setOnClickListener(this);

            confirmTab4 = (TextView) findViewById(R.id.tvConfirmTab4);
            confirmTab4.setOnClickListener(this);

            discountTab1 = (TextView) findViewById(R.id.tvDiscountTab1);
            discountTab1.setOnClickListener(this);
            discountTab2 = (TextView) findViewById(R.id.tvDiscountTab2);
            discountTab2.setOnClickListener(this);
            discountTab3 = (TextView) findViewById(R.id.tvDiscountTab3);
            discountTab3.setOnClickListener(this);

            contentScroll               = (ScrollView)      findViewById(R.id.svContentArea);
            discountKindTitle           = (TextView)        findViewById(R.id.discountKindTitle);
            discountTabArea             = (LinearLayout)    findViewById(R.id.llDiscountTabArea);

            noticeArea = findViewById(R.id.rlNoticeArea);
            birthDayTab1 = (EditText) findViewById(R.id.etTab1BirthDay);
            // Each keystroke in the birth-date field re-checks the first tab's confirm state, so
            // the button is enabled only while the field has text and consent is ticked.
            birthDayTab1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateConfirmTab1State();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // 생년월일 입력 end !!

            // 청년
            birthDayTab3 = (EditText) findViewById(R.id.etTab3BirthDay);
            birthDayTab3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateConfirmTab3State();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            gradeSelectTab2 = (TextView) findViewById(R.id.tvTab2GradeSelect);
            gradeSelectTab2.setOnClickListener(this);

            gradeSelectTab3 = (TextView) findViewById(R.id.tvTab3GradeSelect);
            gradeSelectTab3.setOnClickListener(this);

            setScreenInfo(ActivityRegChildTeenagerDiscount2.this, "", "");

            // setCardNumber fills the four card-number labels from the transactor info; its
            // parameter shadows the field, so the cardNumber field itself is assigned on the next
            // line.
            setCardNumber(ZalbenixAPIHelper.getInstance().getTransactorInfo((Context) ActivityRegChildTeenagerDiscount2.this));

            // Reads whatever result the helper singleton holds after getTransactorInfo; this
            // value, not the formatted label text, drives the registered or unregistered decision
            // below.
            cardNumber  = ZalbenixAPIHelper.getInstance().getResultString();

            // When userInfo is null, discountCode is also cleared; otherwise the registered-view
            // branch below reads teenDiscountState and validDate from it.
            if(ZalbenixApplication.userInfo != null) {
                if (!CommonUtility.isSameOrEmpty(cardNumber, ZalbenixApplication.userInfo.teenDiscountState)) {
                    discountCode = "";
                }

                // Setting the valid date is wrapped separately, so a failure here leaves the label
                // unchanged and setup continues.
                try {
                    ((TextView)findViewById(R.id.tvTab4DscVidDt)).setText(ZalbenixApplication.userInfo.validDate);
                } catch (Exception e) {

                }
            } else {
                discountCode = "";
            }

            // A non-empty card number means a discount is already registered: the tab bar, notice
            // area and input includes are hidden, the title changes, and only incDiscountTab4 with
            // its cancel button is shown.
            if(!"".equals(cardNumber)) {
                // 등록된 경우

                // 탭 영역 없앰
                discountKindTitle.setVisibility(View.GONE);
                discountTabArea.setVisibility(View.GONE);
                noticeArea.setVisibility(View.GONE);

                setTitleText(R.string.cb_child_title3);

                findViewById(R.id.incDiscountTab1).setVisibility(View.GONE);
                findViewById(R.id.incDiscountTab2).setVisibility(View.GONE);
                findViewById(R.id.incDiscountTab3).setVisibility(View.GONE);
                findViewById(R.id.incDiscountTab4).setVisibility(View.VISIBLE);

                if(!"".equals(cardNumber)) {
                    "".equals(cardNumber);
                }

                // The status text for the registered view is chosen by comparing
                // userInfo.teenDiscountState and is written to tvTab4RegStatus.
                String status = NetworkConstant.decode("");

                if(ZalbenixApplication.userInfo.teenDiscountState.equals("")){
                    status = ConvertOCBRspModel.decodeString("");
                } else if(ZalbenixApplication.userInfo.teenDiscountState.equals("")){
                    status = NetworkConstant.decode("");
                } else if(ZalbenixApplication.userInfo.teenDiscountState.equals("")){
                    status = ConvertOCBRspModel.decodeString("");
                } else if(ZalbenixApplication.userInfo.teenDiscountState.equals("")){
                    status = NetworkConstant.decode("");
                } else if(ZalbenixApplication.userInfo.teenDiscountState.equals("")){
                    status = ConvertOCBRspModel.decodeString("");
                }

                ((TextView)findViewById(R.id.tvTab4RegStatus)).setText(status);
            } else {

                // Unregistered path: only the first tab's include is made visible; the tab buttons
                // in onClick switch between includes later.
                findViewById(R.id.incDiscountTab1).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception thrown during setup ends here and shows the "info not available"
            // message via showMessage, leaving the views that were already wired in place.
            showMessage(getString(R.string.main_cant_use_info_not_exists), true);
        }
    }

    /**
     *  On Click Method..
     */
    @Override
    public void onClick(View v) {
        // Only clicks on views currently in the pressed state are handled, so a performClick on a
        // view that is not being touched does nothing here.
        if(v.isPressed()) {
            int btnId = v.getId();
            if(btnId == R.id.tvTab2GradeSelect) {
                showGradeSelectDialog(gradeSelectTab2);
            } else if(btnId == R.id.tvTab3GradeSelect) {
                showGradeSelectDialog(gradeSelectTab3);
            } else if(btnId == R.id.tvConfirmTab1) {
                // Without consent a notice is shown; the confirm button is normally disabled in
                // that case by updateConfirmTab1State.
                if (!agreeCheckTab1.isChecked()){
                    showNoticeDialog(R.string.cb_common_notice, R.string.cb_tax_agree, -1, R.string.cb_common_ok);
                } else {

                    String birthDate = birthDayTab1.getText().toString();
                    try {
                        // A ParseException from the formatter rejects the input with the
                        // birth-date notice before the length and age checks run.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("");
                        dateFormat.parse(birthDate);
                    } catch (ParseException e) {
                        showNoticeDialog(R.string.cb_common_notice, R.string.cb_child_notice_input_birth, -1, R.string.cb_common_ok);
                        return;
                    }

                    // After parsing succeeds, the text must also be exactly 8 characters long,
                    // otherwise the same birth-date notice is shown.
                    if(birthDayTab1.getText().toString().length() != 8) {
                        showNoticeDialog(R.string.cb_common_notice, R.string.cb_child_notice_input_birth, -1, R.string.cb_common_ok);
                        return;
                    }

                    int age = getAge(birthDate);

                    // Only ages 6 through 18 inclusive are accepted on this tab; for example,
                    // getAge returning 5 or 19 shows notice tab24 and stops.
                    if(age > 18 || age < 6) {
                        showNoticeDialog(R.string.cb_common_notice, R.string.cb_discount_notice_tab24, -1, R.string.cb_common_ok);
                        return;
                    }

                    // Splits accepted ages into request type 2 for 13 to 18 and type 3 for 6 to
                    // 12; for example, 15 gives type 2 and 9 gives type 3. No grade is sent (-1).
                    if(age > 12){        // 중고등학생
                        showRequestConfirmDialog(2, birthDate, -1);
                    } else {                   // 취학아동
                        showRequestConfirmDialog(3, birthDate, -1);
                    }


                }
            } else if(btnId == R.id.tvConfirmTab2) {

                if (!agreeCheckTab2.isChecked()){
                    showNoticeDialog(R.string.cb_common_notice, R.string.cb_tax_agree, -1, R.string.cb_common_ok);
                } else {

                    // An empty grade label means nothing has been picked from the grade list yet.
                    if(TextUtils.isEmpty(gradeSelectTab2.getText().toString())){
                        showNoticeDialog(R.string.cb_common_notice, R.string.cb_discount_notice_tab17, -1, R.string.cb_common_ok);
                    } else {
                        int kind = 0;

                        // The chosen label is looked up in list_grade to get its index; the loop
                        // stops at the first match, and if no label matches, kind stays 0.
                        List<String> gradeList = Arrays.asList(getResources().getStringArray(R.array.list_grade));

                        for(int i = 0; i < gradeList.size(); i++){
                            if(gradeList.get(i).equals(gradeSelectTab2.getText().toString())){
                                kind = i;
                                break;
                            }
                        }

                        // Grade indexes below 6 use request type 4 and all others type 1;
                        // requestDiscount converts the same index into a grade number. Tab 2 sends
                        // no birth date.
                        if(kind < 6) {
                            showRequestConfirmDialog(4, "", kind);
                        } else {
                            showRequestConfirmDialog(1, "", kind);
                        }
                    }
                }
            } else if(btnId == R.id.tvConfirmTab3) {

                if (!agreeCheckTab3.isChecked()){
                    showNoticeDialog(R.string.cb_common_notice, R.string.cb_tax_agree, -1, R.string.cb_common_ok);
                } else {
                    String birthDate = birthDayTab3.getText().toString();

                    // Tab 3 checks the length before parsing, the reverse of tab 1's order; both
                    // failures show the same notice.
                    if(birthDayTab3.getText().toString().length() != 8) {
                        showNoticeDialog(R.string.cb_common_notice, R.string.cb_child_notice_input_birth, -1, R.string.cb_common_ok);
                        return;
                    }

                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("");
                        dateFormat.parse(birthDate);
                    } catch (ParseException e) {
                        showNoticeDialog(R.string.cb_common_notice, R.string.cb_child_notice_input_birth, -1, R.string.cb_common_ok);
                        return;
                    }

                    int age = getAge(birthDate);


                    // The grade is checked after getAge has run but before the age range, so a
                    // missing grade is reported first.
                    if(TextUtils.isEmpty(gradeSelectTab3.getText().toString())){
                        showNoticeDialog(R.string.cb_common_notice, R.string.cb_discount_notice_tab17, -1, R.string.cb_common_ok);
                        return;
                    }

                    int kind = 0;

                    List<String> gradeList = Arrays.asList(getResources().getStringArray(R.array.list_grade));

                    // This loop has no break, so if a label appears more than once in list_grade
                    // the last matching index wins.
                    for(int i = 0; i < gradeList.size(); i++){
                        if(gradeList.get(i).equals(gradeSelectTab3.getText().toString())){
                            kind = i;
                        }
                    }

                    // Only ages 19 through 24 inclusive pass this tab; for example, 18 or 25 shows
                    // notice tab25.
                    if(age < 19 || age > 24) {
                        showNoticeDialog(R.string.cb_common_notice, R.string.cb_discount_notice_tab25, -1, R.string.cb_common_ok);
                        return;
                    }

                    // Same index split as tab 2, but here the birth date is sent along with the
                    // grade index.
                    if(kind < 6) {
                        showRequestConfirmDialog(4, birthDate, kind);
                    } else {
                        showRequestConfirmDialog(1, birthDate, kind);
                    }
                }
            } else if(btnId == R.id.tvConfirmTab4){

                // The cancel view asks for confirmation first: the left button only dismisses, and
                // the right button sends the cancel request.
                new DialogGeneral(ActivityRegChildTeenagerDiscount2.this, R.string.cb_common_notice, R.string.cb_child_notice_cancel_agree,
                        R.string.cb_common_cancel, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog dlg, View v) {
                        dlg.dismiss();

                        // Kind 0 with an empty birth date and grade -1 is the cancel request; -1
                        // makes requestDiscount send an empty grade.
                        requestDiscount(0, "", -1);
                    }

                    @Override
                    public void onLeftClick(Dialog dlg, View v) {
                        dlg.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dlg, View v) {

                    }
                }).show();

            } else if(btnId == R.id.tvDiscountTab1) {
                // The selected tab gets the grey background and dark text, the other two get white
                // and lighter text, and only the matching include is made visible.
                discountTab1.setBackgroundResource(R.color.color_F7F7F7);
                discountTab2.setBackgroundResource(R.color.color_FFFFFF);
                discountTab3.setBackgroundResource(R.color.color_FFFFFF);

                discountTab1.setTextColor(CommonUtility.getColorCompat(context, R.color.color_354A52));
                discountTab2.setTextColor(CommonUtility.getColorCompat(context, R.color.color_64717B));
                discountTab3.setTextColor(CommonUtility.getColorCompat(context, R.color.color_64717B));

                findViewById(R.id.incDiscountTab1).setVisibility(View.VISIBLE);
                findViewById(R.id.incDiscountTab2).setVisibility(View.GONE);
                findViewById(R.id.incDiscountTab3).setVisibility(View.GONE);

                // Posting the scroll defers it until the newly shown include has been laid out, so
                // fullScroll measures the new content and lands at the top.
                contentScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        contentScroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            } else if(btnId == R.id.tvDiscountTab2) {
                discountTab1.setBackgroundResource(R.color.color_FFFFFF);
                discountTab2.setBackgroundResource(R.color.color_F7F7F7);
                discountTab3.setBackgroundResource(R.color.color_FFFFFF);

                discountTab1.setTextColor(CommonUtility.getColorCompat(context, R.color.color_64717B));
                discountTab2.setTextColor(CommonUtility.getColorCompat(context, R.color.color_354A52));
                discountTab3.setTextColor(CommonUtility.getColorCompat(context, R.color.color_64717B));

                findViewById(R.id.incDiscountTab1).setVisibility(View.GONE);
                findViewById(R.id.incDiscountTab2).setVisibility(View.VISIBLE);
                findViewById(R.id.incDiscountTab3).setVisibility(View.GONE);

                contentScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        contentScroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            } else if(btnId == R.id.tvDiscountTab3){
                discountTab1.setBackgroundResource(R.color.color_FFFFFF);
                discountTab2.setBackgroundResource(R.color.color_FFFFFF);
                discountTab3.setBackgroundResource(R.color.color_F7F7F7);

                discountTab1.setTextColor(CommonUtility.getColorCompat(context, R.color.color_64717B));
                discountTab2.setTextColor(CommonUtility.getColorCompat(context, R.color.color_64717B));
                discountTab3.setTextColor(CommonUtility.getColorCompat(context, R.color.color_354A52));

                findViewById(R.id.incDiscountTab1).setVisibility(View.GONE);
                findViewById(R.id.incDiscountTab2).setVisibility(View.GONE);
                findViewById(R.id.incDiscountTab3).setVisibility(View.VISIBLE);

                contentScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        contentScroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            } else if(btnId == R.id.rlNotice1_tab1) {
                // Tapping a notice header toggles its body and flips the arrow icon between up and
                // down; each tab keeps its own expanded state.
                if(noticeBodyTab1.getVisibility() == View.VISIBLE) {
                    noticeBodyTab1.setVisibility(View.GONE);
                    noticeArrowTab1.setImageResource(R.drawable.btn_arrow_down_selector);
                } else {
                    noticeBodyTab1.setVisibility(View.VISIBLE);
                    noticeArrowTab1.setImageResource(R.drawable.btn_arrow_up_selector);
                }
            } else if(btnId == R.id.rlNotice1_tab2) {
                if(noticeBodyTab2.getVisibility() == View.VISIBLE) {
                    noticeBodyTab2.setVisibility(View.GONE);
                    noticeArrowTab2.setImageResource(R.drawable.btn_arrow_down_selector);
                } else {
                    noticeBodyTab2.setVisibility(View.VISIBLE);
                    noticeArrowTab2.setImageResource(R.drawable.btn_arrow_up_selector);
                }
            } else if(btnId == R.id.rlNotice1_tab3) {
                if(noticeBodyTab3.getVisibility() == View.VISIBLE) {
                    noticeBodyTab3.setVisibility(View.GONE);
                    noticeArrowTab3.setImageResource(R.drawable.btn_arrow_down_selector);
                } else {
                    noticeBodyTab3.setVisibility(View.VISIBLE);
                    noticeArrowTab3.setImageResource(R.drawable.btn_arrow_up_selector);
                }
            }
        }
    }

    public ActivityRegChildTeenagerDiscount2() {
        super();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        // Assigned before initViews so the field is already set when the tab-switch code in
        // onClick reads it.
        context = this;
        initViews();
    }

    /**
     * One grade picker serves both tab 2 and tab 3; the target label is passed in and captured by
     * the listener.
     */
    private void showGradeSelectDialog(TextView textView) {

        String listTitle = getResources().getString(R.string.cb_service_obj_name10);

        DialogListType dialog = new DialogListType(ActivityRegChildTeenagerDiscount2.this, new DialogListType.ListSelectDialogListener() {
            @Override
            public void onItemSelected(String value, int resourceId) {
                textView.setText(value);

                // Both tabs' confirm states are refreshed whichever label was set, which is
                // harmless because each method reads only its own tab's views.
                updateConfirmTab2State();
                updateConfirmTab3State();
            }
        }, listTitle, getResources().getStringArray(R.array.list_grade), true);

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The type number picks the label text shown in the dialog; types outside 1 to 4 get an empty
     * label. The same type, birth date and grade index are handed unchanged to requestDiscount on
     * confirm.
     */
    private void showRequestConfirmDialog(final int type, final String birthDate, final int gradeIndex) {
        String typeName = "";

        if(type == 1) {
            typeName = NetworkConstant.decode("");
        } else if(type == 2) {
            typeName = ConvertOCBRspModel.decodeString("");
        } else if(type == 3) {
            typeName = NetworkConstant.decode("");
        } else if(type == 4) {
            typeName = ConvertOCBRspModel.decodeString("");
        } else {
            typeName = "";
        }

        DialogDiscount2 dialog = new DialogDiscount2(ActivityRegChildTeenagerDiscount2.this,
                getString(R.string.cb_common_notice), getString(R.string.cb_child_notice_req_0),
                NetworkConstant.decode("")
                        + getString(R.string.cb_service_obj_name3)
                        + ConvertOCBRspModel.decodeString("")
                        + CommonUtility.formatAmountSpaced(ZalbenixAPIHelper.getInstance().getTransactorInfo((Context) this))
                , NetworkConstant.decode("")
                + getString(R.string.cb_service_obj_name11) + ConvertOCBRspModel.decodeString("")+ typeName, ""
                + getString(R.string.cb_child_notice_req_1), ""
                + getString(R.string.cb_child_notice_req_2), getString(R.string.cb_child_notice_req_3),
                new DialogDiscount2.DialogEventListener() {
                    @Override
                    public void onConfirm(Dialog dlg) {
                        dlg.dismiss();

                        requestDiscount(type, birthDate, gradeIndex);
                    }
                });
        // The dialog cannot be dismissed with back or an outside tap, so the user must use its
        // confirm button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the progress indicator, converts the grade list index into a grade number, and sends
     * one request tagged 6007 with this activity as the callback; hideProgress is called in
     * onResponse.
     */
    private void requestDiscount(int kind, String birthDate, int garde) {
        showProgress();

        String grade = "";

        // Grade indexes fall into bands of 6, 3 and the rest, each numbered from 1; for example, 3
        // gives "4", 7 gives "2" and 10 gives "2". A value of -1 leaves the grade empty.
        if(garde != -1) {
            if(garde < 6) {
                grade = "" + (garde + 1);
            } else if(garde < 9) {
                grade = "" + (garde - 6 + 1);
            } else {
                grade = "" + (garde - 9 + 1);
            }
        }

        try {

            // The body carries the discount kind, birth date, grade and discountCode, as the
            // inline comments label them.
            JSONObject reqDataObj = new JSONObject();
            reqDataObj.put(ConvertOCBRspModel.decodeString(""), kind);        //요금할인종류
            reqDataObj.put("", birthDate);     //생년월일
            reqDataObj.put("", grade);         //학년
            reqDataObj.put("", discountCode);  //요금할인식별번호

            // Exceptions from building or sending the request are swallowed, and no reply arrives
            // in that case.
            apiManager.requestWithTag(ActivityRegChildTeenagerDiscount2.this,
                    6007, reqDataObj.toString(), this);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the age in whole years: the year difference, minus one if the birth month is later
     * than the current month, or if the months match and the birth day of month is later than
     * today's.
     */
    private int getAge(String birthDate) {
        Calendar today  = Calendar.getInstance();
        Calendar birthdayTmp = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("");

        // If parsing fails, birthdayTmp keeps the current time and the method returns 0; both
        // callers parse the input first, so this only guards the call.
        try {
            birthdayTmp.setTime(dateFormat.parse(birthDate));
        } catch (ParseException e) {

        }

        int birthdayYear    = birthdayTmp.get(Calendar.YEAR);
        int todayYear       = today.get(Calendar.YEAR);

        int birthdayMonth   = birthdayTmp.get(Calendar.MONTH);
        int todayMonth      = today.get(Calendar.MONTH);

        int birthdayDay     = birthdayTmp.get(Calendar.DAY_OF_MONTH);
        int todayDay        = today.get(Calendar.DAY_OF_MONTH);
        int dayOfMonth = 0;

        // 만 나이 체크
        int age         =   todayYear - birthdayYear;
        // Set in the month step when the months are equal, so the day step runs only in that case.
        boolean sameMonth = false;      //월이 같을 경우 계산.
        // Steps 0, 1 and 2 compare year, then month, then day. For example, a year difference of
        // 14 in the same month, with birth day 15 and today 10, gives 13.
        for(int i = 0; i < 3; i++) {
            switch (i) {
                case 0 :        //연 계산
                    age         =   todayYear - birthdayYear;
                    break;
                case 1 :        //월 계산
                    // A later current month means the birthday has passed; continue skips the
                    // break check below, and step 2 does nothing because sameMonth is false.
                    if(todayMonth - birthdayMonth > 0 ) {
                        continue;
                    } else if(todayMonth - birthdayMonth < 0) {
                        age--;
                    } else{
                        sameMonth = true;
                    }
                    break;
                case 2 :
                    if(sameMonth){
                        dayOfMonth = todayDay - birthdayDay;
                        if(dayOfMonth < 0) {
                            age--;      // 만나이를 계산하기 위해 생일이 지나지 않았을 경우, -1해줌
                        }
                    }
                    break;
            }


            // After the month step, a month that differs in either direction ends the loop, since
            // the day of month no longer matters.
            if(i == 1 && !sameMonth ) break;
        }

        return age;
    }

    /**
     * Result code 222 lets the calling activity tell this exit apart in onActivityResult; the
     * notice dialog's OK button also sets 222 directly.
     */
    private void finishWithResult(){
        setResult(222);

        finish();
    }

    // SERVICE RESPONSE RESULT DATA
    @Override
    public void onResponse(int trNo, int procError, String errorText, String data) {

        // Only replies tagged 6015 and 6016 are dispatched; any other tag only reaches
        // hideProgress. The handler receives the raw data string and decides which dialog to show.
        switch (trNo) {
            // For 6015, procError 0 posts the success code and -1 posts the notice code; other
            // error values post nothing. Both 6015 and 6016 reset mainLaunchState to 0.
            case 6015 :
                ZalbenixApplication.mainLaunchState = 0;

                if(procError == 0) {

                    // 성공
                    Message msg = new Message();
                    msg.what    = requestSuccessCode;
                    msg.obj     = data;
                    messageHandler.sendMessage(msg);

                } else if( procError == -1 ) {

                    // 비정상 응답
                    Message msg = new Message();
                    msg.what    = requestNoticeCode;
                    msg.obj     = data;
                    messageHandler.sendMessage(msg);
                }
                break;
            // For 6016, procError 0 posts requestFailCode and every other value posts
            // requestErrorCode.
            case 6016 :

                ZalbenixApplication.mainLaunchState = 0;

                if(procError == 0) {

                    // 성공
                    Message msg = new Message();
                    msg.what    = requestFailCode;
                    msg.obj     = data;
                    messageHandler.sendMessage(msg);

                } else {

                    // 오류 종료
                    Message msg = new Message();
                    msg.what    = requestErrorCode;
                    msg.obj     = data;
                    messageHandler.sendMessage(msg);
                }
                break;
        }

        // Runs for every reply, including tags not handled above, so the progress started in
        // requestDiscount is cleared.
        hideProgress();
    }

    /**
     *	Message handler
     *	Handler implement
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        // The handler is built on the activity's construction thread, whose looper is the main
        // one, so these dialogs are created on the UI thread whatever thread onResponse runs on.
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Every message is expected to carry a JSON string; a parse failure is caught
                // below and no dialog appears.
                JSONObject resultObj = new JSONObject((String) msg.obj);
                switch (msg.what) {
                    case requestSuccessCode:

                        // The serial value read here also overwrites userInfo.teenDiscountState,
                        // so later screens see the new state.
                        String serialNum = resultObj.optString(ItemCenter.decodeText(""));

                        if(ZalbenixApplication.userInfo != null) {
                            ZalbenixApplication.userInfo.teenDiscountState = serialNum;
                        }

                        int kind = -1;

                        // Only "0" to "4" map to a kind; any other value leaves kind at -1, and no
                        // dialog follows.
                        switch (serialNum){
                            case "0":
                                kind = 0;
                                break;
                            case "1":
                                kind = 1;
                                break;
                            case "2":
                                kind = 2;
                                break;
                            case "3":
                                kind = 3;
                                break;
                            case "4":
                                kind = 4;
                                break;
                        }

                        // Kind 0 shows the cancel-complete dialog, and kinds 1 to 4 go to
                        // showErrorMessage.
                        switch (kind) {
                            case 0 :
                                showCancelComplete();
                                break;
                            case 1 :
                                showErrorMessage(RefundableAmountModel.decodeXorString(""));
                                break;
                            case 2:
                                showErrorMessage(ItemCenter.decodeText(""));
                                break;
                            case 3:
                                showErrorMessage(RefundableAmountModel.decodeXorString(""));
                                break;
                            case 4:
                                showErrorMessage(ItemCenter.decodeText(""));
                                break;
                        }

                        break;

                    case requestErrorCode:
                        // The message text is the reply's "msg" field; the dialog cannot be
                        // cancelled, and its OK button finishes the activity without setting a
                        // result.
                        DialogGeneral errorDialog = new DialogGeneral(ActivityRegChildTeenagerDiscount2.this, getString(R.string.cb_common_notice), resultObj.optString(
                                "msg"), null, getString(R.string.cb_common_ok),
                                new DialogGeneral.DialogGeneralListener() {

                                    @Override
                                    public void onRightClick(Dialog dlg, View v) {
                                        dlg.dismiss();

                                        finish();
                                    }

                                    @Override
                                    public void onLeftClick(Dialog dlg, View v) {
                                    }

                                    @Override
                                    public void onExtraClick(Dialog dlg, View v) {

                                    }
                                });

                        errorDialog.setCancelable(false);
                        errorDialog.show();
                        break;

                    case requestNoticeCode:
                        // Like the error dialog, but its OK button sets result 222 before
                        // finishing.
                        DialogGeneral dialog = new DialogGeneral(ActivityRegChildTeenagerDiscount2.this, getResources().getString(R.string.cb_common_notice), resultObj.optString(
                                "msg"), null, getResources().getString(R.string.cb_common_ok),
                                new DialogGeneral.DialogGeneralListener() {

                                    @Override
                                    public void onRightClick(Dialog dlg, View v) {
                                        dlg.dismiss();

                                        setResult(222);

                                        finish();
                                    }

                                    @Override
                                    public void onLeftClick(Dialog dlg, View v) {
                                    }

                                    @Override
                                    public void onExtraClick(Dialog dlg, View v) {

                                    }
                                });

                        dialog.setCancelable(false);
                        dialog.show();
                        break;
                }
            } catch (JSONException e) {
            }
            // Returning false lets Handler fall through to its own handleMessage, which the plain
            // Handler leaves empty.
            return false;
        }
    });

    /**
     * Shows the fixed req_complete_3 string resource through showMessage, whatever text is passed
     * in.
     */
    private void showErrorMessage(String msg) {
        showMessage(getString(R.string.cb_child_notice_req_complete_3), true);
    }

    private void showCancelComplete() {

        // The summary line takes the card number from the tab 1 label, which setCardNumber filled
        // during initViews even when that include is hidden.
        DialogDiscount dialog = new DialogDiscount(ActivityRegChildTeenagerDiscount2.this,
                getString(R.string.cb_common_notice), getString(R.string.cb_child_notice_cancel_complete_1), "",
                getString(R.string.cb_service_obj_name3)
                        + NetworkConstant.decode("")
                        + cardNumTab1.getText().toString(), "",
                getString(R.string.cb_child_notice_cancel_complete_2), getString(R.string.cb_discount_notice_tab9),
                new DialogDiscount.DialogEventListener() {
                    @Override
                    public void onConfirm(Dialog dlg) {

                        dlg.dismiss();

                        // Confirming restarts the main activity rather than finishing this one, so
                        // the app's screens reload with the updated discount state.
                        CommonUtility.restartMainActivity(ActivityRegChildTeenagerDiscount2.this);
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread; the callers here pass -1 for
     * the left button, and OK only dismisses the dialog.
     */
    private void showNoticeDialog(final int title, final int msg, final int leftBtn, final int rightBtn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogGeneral dialog = new DialogGeneral(ActivityRegChildTeenagerDiscount2.this, title, msg, leftBtn, rightBtn,
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(Dialog dlg, View v) {
                                dlg.dismiss();

                                int messageId = msg;
                            }

                            @Override
                            public void onLeftClick(Dialog dlg, View v) {

                            }

                            @Override
                            public void onExtraClick(Dialog dlg, View v) {

                            }
                        });
                dialog.show();

            }
        });
    }

    /**
     * Tab 1's confirm button is enabled only when consent is ticked and the birth-date field is
     * not empty; the format and age checks wait until the click.
     */
    public void updateConfirmTab1State() {
        if(!agreeCheckTab1.isChecked() || birthDayTab1.getText().toString().equals(defaultValue)) {
            confirmTab1.setEnabled(false);
        } else {
            confirmTab1.setEnabled(true);
        }
    }

    /**
     * Tab 2's confirm button is enabled only when consent is ticked and a grade has been picked.
     */
    public void updateConfirmTab2State() {
        if(!agreeCheckTab2.isChecked() || gradeSelectTab2.getText().toString().equals(defaultValue)) {
            confirmTab2.setEnabled(false);
        } else {
            confirmTab2.setEnabled(true);
        }
    }

    /**
     * Tab 3 needs all three inputs, consent, a grade and a birth date, before its confirm button
     * is enabled.
     */
    public void updateConfirmTab3State() {
        if(!agreeCheckTab3.isChecked() || gradeSelectTab3.getText().toString().equals(defaultValue) || birthDayTab3.getText().toString().equals(defaultValue)) {
            confirmTab3.setEnabled(false);
        } else {
            confirmTab3.setEnabled(true);
        }
    }

    /**
     * Formats the value with formatAmountNoSeparators and writes it to all four tab labels; it
     * must run after those views are found in initViews.
     */
    private void setCardNumber(String cardNumber) {
        cardNumber = CommonUtility.formatAmountNoSeparators(cardNumber);

        cardNumTab1.setText(cardNumber);
        cardNumTab2.setText(cardNumber);
        cardNumTab3.setText(cardNumber);
        cardNumTab4.setText(cardNumber);
    }
}
