/*
 * Shows a terms-agreement screen that turns the provision list held on
 * ZalbenixApplication.userInfo into checkbox rows, split into two collapsible groups plus a block
 * of four extra acknowledgement checkboxes. Three summary checkboxes (all, group one, group two)
 * are kept in step with the rows. Row taps, summary-row taps and results from the detail screen
 * all go through the same recompute helpers and then updateNextButtonState. The next button runs
 * validateAndProceed, and submitAgreements sends the agreement state through apiManager.
 * onResponse finishes the activity with a result on success. populateTermsList has to run before
 * any handler, because it fills the three containers and the subTermsCheck fields those handlers
 * read.
 */
package com.mideren.zalbenix3.member;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftDinialRspModel;
import com.mideren.zalbenix3.model.InternetChargePaymentModel;
import com.mideren.zalbenix3.model.MainTimeLineModel;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.provision.ActivityProvisionView;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogDismisser;
import com.mideren.zalbenix3.vo.ItemPosition;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;

import java.util.Collections;

import org.json.JSONObject;

public class ActivityAddProvision extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener{
    private static final String EMPTY = "";
    /**
     * First-group container with one inflated row per provision whose fourth field passes the
     * group test. Each row's cbTerms tag holds that provision's split fields, which
     * updateNextButtonState, validateAndProceed and submitAgreements read back.
     */
    private LinearLayout provisionArea;
    private ImageView termsAgreeSub1Arrow;
    private CheckBox termsAgreeSub2Check;
    private ImageView termsAgreeSub2Arrow;
    /**
     * Holds the two rows inflated from activity_provision_row2, each with two checkboxes. It is
     * shown only when hasRequiredTerms is set, and it counts toward the group-two summary.
     */
    private LinearLayout provisionAreaSub;
    private TextView nextButton;
    private CheckBox termsAgreeSub1Check;
    private LinearLayout termsAgreeSub1Layout;
    private LinearLayout termsAgreeSub2Layout;
    private LinearLayout termsAgreeAllLayout;
    private CheckBox termsAgreeAllCheck;
    private LinearLayout termsAgreeSub1Top;
    /**
     * Second-group container. Besides the row handlers, the detail-screen result callback scans it
     * to find the row whose id came back.
     */
    private LinearLayout provisionArea2;
    private LinearLayout termsAgreeSub2Top;
    /**
     * The four checkboxes inside the two rows of provisionAreaSub: 1 and 2 from the first row, 3
     * and 4 from the second. They stay null until populateTermsList assigns them, so every handler
     * that touches them depends on that method having run first.
     */
    private CheckBox subTermsCheck1 = null;
    private CheckBox subTermsCheck2 = null;
    private CheckBox subTermsCheck3 = null;
    private CheckBox subTermsCheck4 = null;
    /**
     * Registered in onCreate and used only by openTermsDetail. Its callback applies the detail
     * screen's answer to the matching second-group row.
     */
    private ActivityResultLauncher<Intent> resultLauncher = null;
    /**
     * Starts false and is only ever set to true, by populateTermsList, when a row's first field
     * matches the special id. It controls whether the sub block is shown, whether
     * areSubTermsChecked counts the sub block, and whether submitAgreements sends real check
     * states for the four extra boxes.
     */
    private boolean hasRequiredTerms = false;


    /**
     * Scans only the first group. Every row placed in provisionArea passed the same fourth-field
     * test used here, so the button is disabled as soon as any first-group row is unchecked.
     * Example: with three rows and one unchecked, the loop returns early with the grey background.
     * An empty group enables the button.
     */
    private void updateNextButtonState() {
        try {
            for (int i = 0; i < provisionArea.getChildCount(); i++) {
                View subTermsRow = provisionArea.getChildAt(i);
                CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                String[] subTermsData = (String[]) cbTerms.getTag();
                // The early return skips the enabling lines below. An exception from a missing tag
                // is swallowed, so the button keeps whatever state it had before.
                if ("".equalsIgnoreCase(subTermsData[3]) && !cbTerms.isChecked()) {
                    nextButton.setBackgroundResource(com.mideren.zalbenix3.R.drawable.rectangle_dcdcdc_radius10);
                    nextButton.setEnabled(false);
                    return;
                }
            }
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(com.mideren.zalbenix3.R.drawable.rectangle_main_color_radius10);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set to no animation, matching the instant return.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }


    /**
     * Binds views through the base class layout helpers. This activity is registered as the click
     * listener for the two arrows, the three summary rows and the next button, and onClick
     * dispatches them by view id.
     */
    private void initViews() {
        setContentLayout(com.mideren.zalbenix3.R.layout.activity_add_provision);
        initTitleBar();

        termsAgreeSub1Top = findViewById(com.mideren.zalbenix3.R.id.llTermsAgreeSub1Top);
        termsAgreeSub2Top = findViewById(com.mideren.zalbenix3.R.id.llTermsAgreeSub2Top);
        // 출금 동의 영역
        provisionArea = findViewById(com.mideren.zalbenix3.R.id.llProvisionArea);
        // 입금 동의 영역
        provisionArea2 = findViewById(com.mideren.zalbenix3.R.id.llProvisionArea2);
        // 전자금융거래기본약관 외 영역
        provisionAreaSub = findViewById(com.mideren.zalbenix3.R.id.llProvisionAreaSub);
        // 다음 버튼
        nextButton = findViewById(com.mideren.zalbenix3.R.id.tvNext);
        // 체크박스 - 모두 동의
        termsAgreeAllCheck = findViewById(com.mideren.zalbenix3.R.id.cbTermsAgreeAll);
        // 체크박스 - 출금 동의
        termsAgreeSub1Check = findViewById(com.mideren.zalbenix3.R.id.cbTermsAgreeSub1);
        // 체크박스 - 입금 동의
        termsAgreeSub2Check = findViewById(com.mideren.zalbenix3.R.id.cbTermsAgreeSub2);

        // 이미지 - 출금 동의
        termsAgreeSub1Arrow = findViewById(com.mideren.zalbenix3.R.id.ivTermsAgreeSub1);
        // 이미지 - 입금 동의
        termsAgreeSub2Arrow = findViewById(com.mideren.zalbenix3.R.id.ivTermsAgreeSub2);

        termsAgreeSub1Arrow.setOnClickListener(this);
        termsAgreeSub2Arrow.setOnClickListener(this);

        termsAgreeAllLayout = findViewById(com.mideren.zalbenix3.R.id.llTermsAgreeAll);
        termsAgreeSub1Layout = findViewById(com.mideren.zalbenix3.R.id.llTermsAgreeSub1);
        termsAgreeSub2Layout = findViewById(com.mideren.zalbenix3.R.id.llTermsAgreeSub2);

        termsAgreeAllLayout.setOnClickListener(this);
        termsAgreeSub1Layout.setOnClickListener(this);
        termsAgreeSub2Layout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Runs last because it fills the containers bound above and needs them non-null.
        populateTermsList();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and hides the window contents in the recent-apps view
        // while the terms are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);

        setScreenInfo(this,
                "",
                "");
        // Builds the whole screen before the result launcher exists. That is safe because the
        // launcher is only used from a tap, long after onCreate returns.
        initViews();

        // 약관 상세 결과
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        CLog.d(
                            InternetChargePaymentModel.decodeXorString(""));
                        // When the detail screen closes without a result intent, data is null and
                        // no checkbox changes.
                        Intent data = result.getData();

                        if (data != null) {
                            try {
                                // Only the second group is searched. The first element of the
                                // returned string array is matched against each row's id field,
                                // and the returned boolean is copied into that row's checkbox,
                                // falling back to false if the extra is absent.
                                for (int i = 0; i < provisionArea2.getChildCount(); i++) {
                                    View subTermsRow = provisionArea2.getChildAt(i);
                                    CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);

                                    String[] subTermsData = (String[]) cbTerms.getTag();

                                    if (subTermsData[0].equals(data.getStringArrayExtra(ServiceCenterModel.decodeXorString(""))[0])) {
                                        cbTerms.setChecked(data.getBooleanExtra(InternetChargePaymentModel.decodeXorString(""),
                                            false));

                                        // For the special id the four extra acknowledgement boxes
                                        // mirror the row, so agreeing in the detail view ticks the
                                        // whole sub block too.
                                        if (subTermsData[0].equals("")) {
                                            // 중요사항 1~4 선택 여부
                                            subTermsCheck1.setChecked(cbTerms.isChecked());
                                            subTermsCheck2.setChecked(cbTerms.isChecked());
                                            subTermsCheck3.setChecked(cbTerms.isChecked());
                                            subTermsCheck4.setChecked(cbTerms.isChecked());
                                        }

                                        // 입금 동의 체크 여부
                                        termsAgreeSub2Check.setChecked(areSubTermsChecked());
                                        // 모두 동의 체크 여부
                                        termsAgreeAllCheck.setChecked(areAllTermsChecked());

                                        // Recomputes the group-two and all summaries first, then
                                        // the button state. The break stops after the first row
                                        // with a matching id.
                                        updateNextButtonState();
                                        break;
                                    }
                                }

                            } catch (Exception e) {
                                // A missing string-array extra yields null and fails on the index
                                // access, so that case lands here, is logged, and shows a message
                                // instead of crashing.
                                CLog.d(ServiceCenterModel.decodeXorString("") + e.getMessage());
                                showMessage( "",
                                    true);
                            }
                        }
                    }
                });
    }

    /**
     * Returns true only when every first-group row is checked. An empty group returns true, which
     * marks the group-one summary as agreed.
     */
    private boolean areProvisionAreaChecked() {
        for (int i = 0; i < provisionArea.getChildCount(); i++) {
            View subTermsRow = provisionArea.getChildAt(i);
            CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
            if (!cbTerms.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Group-two summary rule: every second-group row must be checked and, when hasRequiredTerms is
     * set, both boxes in each sub row too. Example: all rows checked but subTermsCheck3 unchecked
     * gives false. An empty group with no sub block gives true.
     */
    private boolean areSubTermsChecked() {
        boolean result = true;
        for (int i = 0; i < provisionArea2.getChildCount(); i++) {
            View subTermsRow = provisionArea2.getChildAt(i);
            CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
            if (!cbTerms.isChecked()) {
                result = false;
                break;
            }
        }

        // The sub block counts here only when it is in use, which matches populateTermsList
        // showing it only in that case.
        if (hasRequiredTerms) {
            for (int i = 0; i < provisionAreaSub.getChildCount(); i++) {
                View subTermsRow = provisionAreaSub.getChildAt(i);
                CheckBox cbTermsSub = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub);
                CheckBox cbTermsSub2 = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub2);

                if (!cbTermsSub.isChecked() || !cbTermsSub2.isChecked()) {
                    return false;
                }
            }
        }

        return result;
    }

    /**
     * The all-summary rule checks the first group, the second group and every sub row. Unlike
     * areSubTermsChecked, it checks the sub rows whether or not hasRequiredTerms is set.
     */
    private boolean areAllTermsChecked() {
        for (int i = 0; i < provisionArea.getChildCount(); i++) {
            View subTermsRow = provisionArea.getChildAt(i);
            CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
            if (!cbTerms.isChecked()) {
                return false;
            }
        }

        for (int i = 0; i < provisionArea2.getChildCount(); i++) {
            View subTermsRow = provisionArea2.getChildAt(i);
            CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);

            if (!cbTerms.isChecked()) {
                return false;
            }
        }

        for (int i = 0; i < provisionAreaSub.getChildCount(); i++) {
            View subTermsRow = provisionAreaSub.getChildAt(i);
            CheckBox cbTermsSub = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub);
            CheckBox cbTermsSub2 = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub2);

            if (!cbTermsSub.isChecked() || !cbTermsSub2.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes the row's split fields and its current check state to ActivityProvisionView. The
     * answer comes back through resultLauncher's callback registered in onCreate.
     */
    private void openTermsDetail(String[] data, boolean isChecked) {
        Intent intent = new Intent(ActivityAddProvision.this, ActivityProvisionView.class);
        intent.putExtra(ItemPostpaidDemand.decodeText(""), data);
        intent.putExtra(MainTimeLineModel.xorDecode(""), isChecked);
        resultLauncher.launch(intent);
    }

    /**
     * Rebuilds both groups from userInfo.provisionList, then adds the two fixed sub rows and sets
     * section visibility. Any failure is caught and shown as the provision failure message.
     */
    private void populateTermsList() {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);

            // 초기화
            provisionArea.removeAllViews();
            // Clearing both groups first means a repeat call does not duplicate rows.
            provisionArea2.removeAllViews();

            if (ZalbenixApplication.userInfo.provisionList.size() == 5) {
                // Swaps the last two items of the shared list in place, so the list itself
                // changes. Example: [a,b,c,d,e] becomes [a,b,c,e,d], and a second call would swap
                // them back.
                Collections.swap(ZalbenixApplication.userInfo.provisionList, 3, 4);
            }

            for (int i = 0; i < ZalbenixApplication.userInfo.provisionList.size(); i++) {
                // Fields used later: 0 is the id compared against the special id and returned
                // results, 1 is the label, and 3 chooses the group. Indexes up to 3 are read, so
                // an entry with fewer than four fields throws and ends the build in the catch.
                String[] subTermsData = ZalbenixApplication.userInfo.provisionList.get(i).split("");

                // With a null parent the attach flag has no effect. addView below attaches the row
                // and supplies its layout params.
                View subTermsRow = inflater.inflate(com.mideren.zalbenix3.R.layout.activity_provision_row, null, true);

                LinearLayout llTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.llTerms);
                // Tapping anywhere on the row toggles its checkbox, then refreshes only the
                // affected summaries and the button.
                llTerms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CLog.d(GiftDinialRspModel.unscramble(""));
                        // Looks the box up again through the captured row rather than sharing a
                        // variable with the setup code further down.
                        CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);

                        if (cbTerms.isChecked()) {
                            cbTerms.setChecked(false);
                        } else {
                            cbTerms.setChecked(true);
                        }

                        // The subTermsCheck fields are assigned later in this same method, but
                        // this listener only runs on a tap after the build finishes, so they are
                        // set by then.
                        if (subTermsData[0].equals("")) {
                            // 중요사항 1~4 선택 여부
                            subTermsCheck1.setChecked(cbTerms.isChecked());
                            subTermsCheck2.setChecked(cbTerms.isChecked());
                            subTermsCheck3.setChecked(cbTerms.isChecked());
                            subTermsCheck4.setChecked(cbTerms.isChecked());
                        }

                        // Only the summary of the group this row belongs to is recomputed. The all
                        // summary is refreshed in both cases.
                        if (subTermsData[3].equals("")) {
                            // 출금 동의 선택 여부
                            termsAgreeSub1Check.setChecked(areProvisionAreaChecked());
                        } else {
                            // 입금 동의 선택 여부
                            termsAgreeSub2Check.setChecked(areSubTermsChecked());
                        }
                        // 모두 체크 여부
                        termsAgreeAllCheck.setChecked(areAllTermsChecked());
                        updateNextButtonState();
                    }
                });


                CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                TextView tvTermsDetail = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.tvTermsDetail);
                // Adds underlining to the existing paint flags, so the detail link looks like a
                // link.
                tvTermsDetail.setPaintFlags(tvTermsDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // The label is the row's field 1 plus a suffix that differs between the two
                // groups.
                if (subTermsData[3].equals("")) {
                    // 출금 동의 선택여부
                    cbTerms.setText(subTermsData[1] + MainTimeLineModel.xorDecode(""));
                } else {
                    cbTerms.setText(subTermsData[1] + ItemPostpaidDemand.decodeText(""));
                }

                // Both the checkbox and the link carry the parsed fields, so later code can
                // recover a row's id and group without parsing the provision string again.
                cbTerms.setTag(subTermsData);
                tvTermsDetail.setTag(subTermsData);
                tvTermsDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String [] data = (String [])v.getTag();
                        // This assumes the link's direct parent also contains cbTerms. If the
                        // layout nests the link differently, findViewById returns null and the tap
                        // throws.
                        ViewGroup subTermsLayout = (ViewGroup)v.getParent();
                        CheckBox cbTerms = subTermsLayout.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                        openTermsDetail(data, cbTerms.isChecked());
                    }});

                // The same fourth-field test decides the group here, in updateNextButtonState and
                // in validateAndProceed, so those checks line up with the rows in provisionArea.
                if (subTermsData[3].equals("")) {
                    provisionArea.addView(subTermsRow);
                } else {
                    provisionArea2.addView(subTermsRow);
                }

                if (subTermsData[0].equals("")) {
                    // Only set to true. If no provision has the special id, the flag keeps its
                    // earlier value.
                    hasRequiredTerms = true;
                }
            }

            // [시작] 서브 약관 리스트
            provisionAreaSub.removeAllViews();
            // First of the two fixed sub rows. Its two boxes become subTermsCheck1 and
            // subTermsCheck2, and it is inflated on every build whether or not it will be shown.
            View subTermsRow = inflater.inflate(com.mideren.zalbenix3.R.layout.activity_provision_row2, null, true);
            subTermsCheck1 = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub);
            subTermsCheck2 = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub2);

            // Both rows reuse one row layout, so their labels are set here rather than in the
            // layout.
            subTermsCheck1.setText(MainTimeLineModel.xorDecode(""));
            subTermsCheck2.setText(ItemPostpaidDemand.decodeText(""));

            // 중요 사항 - 전자금융거래 이용자보호 중요내용 확인서 중요사항1
            LinearLayout llTermsSub = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.llTermsSub);
            // Toggles the first box of sub row one. Because the sub block belongs to the group-two
            // summary, the group-two and all summaries are recomputed instead of the group-one
            // summary.
            llTermsSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cbTermsSub = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub);
                    if (cbTermsSub.isChecked()) {
                        cbTermsSub.setChecked(false);
                    } else {
                        cbTermsSub.setChecked(true);
                    }
                    // 입금 동의 선택 여부
                    termsAgreeSub2Check.setChecked(areSubTermsChecked());

                    // 모두 체크 여부
                    termsAgreeAllCheck.setChecked(areAllTermsChecked());
                    updateNextButtonState();
                }
            });

            // 중요 사항 - 전자금융거래 이용자보호 중요내용 확인서 중요사항2
            LinearLayout llTermsSub2 = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.llTermsSub2);
            // Same toggle-and-refresh pattern as above, for the second box of sub row one.
            llTermsSub2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cbTermsSub2 = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub2);
                    if (cbTermsSub2.isChecked()) {
                        cbTermsSub2.setChecked(false);
                    } else {
                        cbTermsSub2.setChecked(true);
                    }
                    // 입금 동의 선택 여부
                    termsAgreeSub2Check.setChecked(areSubTermsChecked());

                    // 모두 체크 여부
                    termsAgreeAllCheck.setChecked(areAllTermsChecked());

                    updateNextButtonState();
                }
            });

            // Sub row one goes in first, so subTermsCheck1 and subTermsCheck2 come before 3 and 4
            // in provisionAreaSub's child order.
            provisionAreaSub.addView(subTermsRow);

            // 전자금융거래기본약관
            View subTermsRow2 = inflater.inflate(com.mideren.zalbenix3.R.layout.activity_provision_row2, null, true);

            // 중요 사항1
            subTermsCheck3 = subTermsRow2.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub);
            // 중요 사항2
            subTermsCheck4 = subTermsRow2.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub2);
            // Second sub row: its boxes become subTermsCheck3 and subTermsCheck4, labelled the
            // same way as row one.
            subTermsCheck3.setText(MainTimeLineModel.xorDecode(""));
            subTermsCheck4.setText(ItemPostpaidDemand.decodeText(""));

            // 중요 사항 - 전자금융거래기본약관
            LinearLayout llTermsSub3 = subTermsRow2.findViewById(com.mideren.zalbenix3.R.id.llTermsSub);
            // Toggles the first box of sub row two, then refreshes the group-two summary, the all
            // summary and the button.
            llTermsSub3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cbTermsSub = subTermsRow2.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub);
                    if (cbTermsSub.isChecked()) {
                        cbTermsSub.setChecked(false);
                    } else {
                        cbTermsSub.setChecked(true);
                    }
                    // 입금 동의 선택 여부
                    termsAgreeSub2Check.setChecked(areSubTermsChecked());

                    // 모두 체크 여부
                    termsAgreeAllCheck.setChecked(areAllTermsChecked());
                    updateNextButtonState();
                }
            });

            // 중요 사항 - 전자금융거래 이용자보호 중요내용 확인서 중요사항2
            LinearLayout llTermsSub4 = subTermsRow2.findViewById(com.mideren.zalbenix3.R.id.llTermsSub2);
            // Toggles the second box of sub row two with the same refresh sequence as the other
            // sub-row handlers.
            llTermsSub4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cbTermsSub2 = subTermsRow2.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub2);
                    if (cbTermsSub2.isChecked()) {
                        cbTermsSub2.setChecked(false);
                    } else {
                        cbTermsSub2.setChecked(true);
                    }
                    // 입금 동의 선택 여부
                    termsAgreeSub2Check.setChecked(areSubTermsChecked());

                    // 모두 체크 여부
                    termsAgreeAllCheck.setChecked(areAllTermsChecked());
                    updateNextButtonState();
                }
            });

            // provisionAreaSub now has exactly two children, which the onClick loops and the
            // summary helpers iterate over.
            provisionAreaSub.addView(subTermsRow2);

            // A group with no rows also hides its header, so the user never sees an empty section.
            if (provisionArea.getChildCount() == 0) {
                termsAgreeSub1Top.setVisibility(View.GONE);
            } else {
                termsAgreeSub1Top.setVisibility(View.VISIBLE);
            }

            if (provisionArea2.getChildCount() == 0) {
                termsAgreeSub2Top.setVisibility(View.GONE);
            } else {
                termsAgreeSub2Top.setVisibility(View.VISIBLE);
            }

            // Initial visibility of the sub block. The group-two arrow handler in onClick applies
            // the same rule when it expands the section again.
            if (hasRequiredTerms) {
                provisionAreaSub.setVisibility(View.VISIBLE);
            } else {
                provisionAreaSub.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Reached when, for example, the provision list is missing or an entry is too short.
            // Rows added before the failure stay on screen.
            CLog.d(MainTimeLineModel.xorDecode("") +  e.getMessage());
            showMessage(
                getString(com.mideren.zalbenix3.R.string.cb_provision_fail), true);
        }
    }

    /**
     * Dispatches on view id. Summary rows push their state down to the rows, arrows only collapse
     * or expand sections, and the next button starts validation.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All-agree: toggles the master box, then copies its state to both group summaries, every
        // row and both boxes of every sub row, regardless of hasRequiredTerms.
        if (id == com.mideren.zalbenix3.R.id.llTermsAgreeAll) {
            // 모두 동의 체크 여부
            if (termsAgreeAllCheck.isChecked()) {
                termsAgreeAllCheck.setChecked(false);
            } else {
                termsAgreeAllCheck.setChecked(true);
            }

            // 출금 동의 선택 여부
            termsAgreeSub1Check.setChecked(termsAgreeAllCheck.isChecked());
            // 입금 동의 선택 여부
            termsAgreeSub2Check.setChecked(termsAgreeAllCheck.isChecked());

            // 체크박스 - 출금 동의
            for (int i = 0; i < provisionArea.getChildCount(); i++) {
                View subTermsRow = provisionArea.getChildAt(i);
                CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                cbTerms.setChecked(termsAgreeAllCheck.isChecked());
            }

            // 체크박스 - 입금 동의
            for (int i = 0; i < provisionArea2.getChildCount(); i++) {
                View subTermsRow = provisionArea2.getChildAt(i);
                CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                cbTerms.setChecked(termsAgreeAllCheck.isChecked());
            }

            // 체크박스 - 전자금융거래, 전자금융거래기본약관
            for (int i = 0; i < provisionAreaSub.getChildCount(); i++) {
                View subTermsRow = provisionAreaSub.getChildAt(i);
                CheckBox cbTermsSub = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub);
                cbTermsSub.setChecked(termsAgreeAllCheck.isChecked());

                CheckBox cbTermsSub2 = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub2);
                cbTermsSub2.setChecked(termsAgreeAllCheck.isChecked());
            }
            // Rows were set directly, so no summary recompute is needed, but the button still has
            // to be refreshed.
            updateNextButtonState();
        } else if (id == com.mideren.zalbenix3.R.id.llTermsAgreeSub1) {
            // 출금 동의 체크 여부
            if (termsAgreeSub1Check.isChecked()) {
                // Group one: toggles its summary and copies that state to each first-group row
                // only. The all summary is then recomputed, because other groups may disagree.
                termsAgreeSub1Check.setChecked(false);
            } else {
                termsAgreeSub1Check.setChecked(true);
            }

            for (int i = 0; i < provisionArea.getChildCount(); i++) {
                View subTermsRow = provisionArea.getChildAt(i);
                CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                cbTerms.setChecked(termsAgreeSub1Check.isChecked());
            }
            // 모든 약관 체크 여부
            termsAgreeAllCheck.setChecked(areAllTermsChecked());
            updateNextButtonState();
        } else if (id == com.mideren.zalbenix3.R.id.llTermsAgreeSub2) {
            // 입금 동의 체크 여부
            if (termsAgreeSub2Check.isChecked()) {
                // Group two: toggles its summary and copies that state to each second-group row
                // and to all four sub-block boxes.
                termsAgreeSub2Check.setChecked(false);
            } else {
                termsAgreeSub2Check.setChecked(true);
            }
            // 체크박스 - 입금 약관들
            for (int i = 0; i < provisionArea2.getChildCount(); i++) {
                View subTermsRow = provisionArea2.getChildAt(i);
                CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                cbTerms.setChecked(termsAgreeSub2Check.isChecked());
            }
            // 체크박스 - 전자금융거래, 전자금융거래기본약관
            for (int i = 0; i < provisionAreaSub.getChildCount(); i++) {
                View subTermsRow = provisionAreaSub.getChildAt(i);
                CheckBox cbTermsSub = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub);
                cbTermsSub.setChecked(termsAgreeSub2Check.isChecked());

                CheckBox cbTermsSub2 = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTermsSub2);
                cbTermsSub2.setChecked(termsAgreeSub2Check.isChecked());
            }
            // 모든 약관 체크 여부
            termsAgreeAllCheck.setChecked(areAllTermsChecked());
            updateNextButtonState();
        } else if (id == com.mideren.zalbenix3.R.id.ivTermsAgreeSub1) {
            // 출금 동의 약관
            if (provisionArea.getVisibility() == View.VISIBLE) {
                // Collapsing only hides the rows. Their check states are untouched and still count
                // in every check.
                provisionArea.setVisibility(View.GONE);
                termsAgreeSub1Arrow.setImageResource(com.mideren.zalbenix3.R.drawable.zalbenix_join_input_arrow_down_press);
            } else {
                provisionArea.setVisibility(View.VISIBLE);
                termsAgreeSub1Arrow.setImageResource(com.mideren.zalbenix3.R.drawable.zalbenix_join_input_arrow_up_press);
            }
        } else if (id == com.mideren.zalbenix3.R.id.ivTermsAgreeSub2) {
            // 입금 동의 약관
            if (provisionArea2.getVisibility() == View.VISIBLE) {
                // Collapsing group two also hides the sub block. Expanding restores the sub block
                // only when hasRequiredTerms is set.
                provisionArea2.setVisibility(View.GONE);
                provisionAreaSub.setVisibility(View.GONE);
                termsAgreeSub2Arrow.setImageResource(com.mideren.zalbenix3.R.drawable.zalbenix_join_input_arrow_down_press);
            } else {
                if (hasRequiredTerms) {
                    provisionAreaSub.setVisibility(View.VISIBLE);
                } else {
                    provisionAreaSub.setVisibility(View.GONE);
                }
                provisionArea2.setVisibility(View.VISIBLE);
                termsAgreeSub2Arrow.setImageResource(com.mideren.zalbenix3.R.drawable.zalbenix_join_input_arrow_up_press);
            }
        } else if (id == com.mideren.zalbenix3.R.id.tvNext) {
            // 입금 동의, 출금 동의 필수 항목 체크 여부
            validateAndProceed();
        }
    }



    /**
     * Builds the agreement string from userInfo.provisionData. For each stored entry it finds the
     * on-screen row with the same id and appends the entry, a separator and a flag from that row's
     * checkbox. Entries with no row are filled from newProvisionData instead. The JSON request is
     * then sent. showProgress is called before any parsing, so it also covers the failure path.
     */
    private void submitAgreements() {
        showProgress();
        try {
            StringBuffer stringBuffer = new StringBuffer();
            String[] termsDatum = ZalbenixApplication.userInfo.provisionData.split(ItemPostpaidDemand.decodeText(""));

            for (int i = 0; i < termsDatum.length; i++) {
                // Both flags start true and are cleared when a row in the matching group is found.
                // They stay true together only when no row in either group matched the entry's id.
                boolean transferCgrYn = true;
                boolean redemptionCgrYn = true;
                String[] subTermsData = termsDatum[i].split("");
                for (int j = 0; j < provisionArea.getChildCount(); j++) {
                    View subTermsRow1 = provisionArea.getChildAt(j);
                    CheckBox cbTerms1 = subTermsRow1.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                    String[] subTermsData1 = (String[]) cbTerms1.getTag();
                    // A match needs the same id and the entry's own fourth field to pass the group
                    // test. break stops at the first row with that id.
                    if (subTermsData[0].equals(subTermsData1[0]) && subTermsData[3].equals("")) {
                        stringBuffer.append(termsDatum[i]);
                        stringBuffer.append("");
                        stringBuffer.append(cbTerms1.isChecked() ? "" : "");
                        transferCgrYn = false;
                        break;
                    }
                }

                // Same match against the second group, with the flag read from that row's
                // checkbox.
                for (int k = 0; k < provisionArea2.getChildCount(); k++) {
                    View subTermsRow = provisionArea2.getChildAt(k);
                    CheckBox cbTerms = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                    String[] subTermsData2 = (String[]) cbTerms.getTag();
                    if (subTermsData[0].equals(subTermsData2[0]) && subTermsData[3].equals("")) {
                        stringBuffer.append(termsDatum[i]);
                        stringBuffer.append("");
                        stringBuffer.append(cbTerms.isChecked() ? "" : "");
                        redemptionCgrYn = false;
                        break;
                    }
                }

                // 캐시비 신규 약관 전문
                String[] zalbenixTermsDatum = ZalbenixApplication.userInfo.newProvisionData.split(MainTimeLineModel.xorDecode(""));

                 // 혜택 약관 체크
                if (transferCgrYn && redemptionCgrYn) {
                    // Fallback for entries shown in neither group: the entry with the same id from
                    // newProvisionData is appended unchanged, with no check flag. If nothing has
                    // that id, only the separator below is appended.
                    for (int m = 0; m < zalbenixTermsDatum.length; m++) {
                        String []subTermsData3 = zalbenixTermsDatum[m].split("");

                        if (subTermsData[0].equals(subTermsData3[0])) {
                            stringBuffer.append(zalbenixTermsDatum[m]);
                            break;
                        }
                    }
                }
                // The separator follows every entry, including the last one, which is why the
                // trailing character is trimmed after the loop.
                stringBuffer.append(ItemPostpaidDemand.decodeText(""));
            }

            // Drops the final character so the separator left by the last pass is not sent. This
            // relies on that separator being a single character.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());

            // Fixed request fields plus the built agreement string. Key and value literals are
            // kept as they stand.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", "");
            jsonObject.put("", "");
            jsonObject.put("", stringBuffer.toString());
            jsonObject.put("", "");

            // When the sub block is in use, the four flags follow subTermsCheck1 to subTermsCheck4
            // in order. Otherwise fixed values are sent, and the sub checkboxes are not read.
            if (hasRequiredTerms) {
                // 전자 금융 약관
                jsonObject.put("", subTermsCheck1.isChecked() ? "" : "");
                jsonObject.put("", subTermsCheck2.isChecked() ? "" : "");
                jsonObject.put("", subTermsCheck3.isChecked() ? "" : "");
                jsonObject.put("", subTermsCheck4.isChecked() ? "" : "");
            } else {
                jsonObject.put("", "");
                jsonObject.put("", "");
                jsonObject.put("", "");
                jsonObject.put("", "");
            }
            jsonObject.put("", "");

            // Sent with request code 6001 and this activity as the listener. The reply comes back
            // through onResponse.
            apiManager.requestWithTag(ActivityAddProvision.this, 6001,
                    jsonObject.toString(), ActivityAddProvision.this);
        } catch (Exception e) {
            CLog.d(MainTimeLineModel.xorDecode("") + e.getMessage());
            // JSON or parsing failures end here with a message, and no request is sent.
            showMessage("", false);
        }
    }


    /**
     * View work is posted with runOnUiThread so it runs on the main thread whichever thread
     * delivers the callback.
     */
    @Override
    public void onResponse(int  what, final int status, String  tag, final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only code 6000 is handled. Any other what value falls through the switch without
                // doing anything.
                switch (what) {
                    case 6000: {
                        if (status == 0) {
                            // On status 0 the activity returns RESULT_OK with the int extra it was
                            // launched with (default 0), so the caller can tell which item this
                            // agreement was for.
                            Intent intent = new Intent();
                            intent.putExtra(DialogDismisser.xorString(""),
                                    getIntent().getIntExtra(ItemPosition.decode(""), 0));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            try {
                                // For a non-zero status the server's msg field is shown. If the
                                // body is not JSON or has no msg, the exception is swallowed and
                                // nothing is shown.
                                JSONObject jsonObject = new JSONObject(response);
                                showMessage(jsonObject.getString("msg"), false);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Repeats the first-group test from updateNextButtonState as a final guard, since the button
     * state may be stale. The first unchecked row shows a toast and stops. If all pass,
     * submitAgreements runs.
     */
    private void validateAndProceed() {
        try {
            for (int i = 0; i < provisionArea.getChildCount(); i++) {
                View subTermsRow = provisionArea.getChildAt(i);
                CheckBox cbTermsSub = subTermsRow.findViewById(com.mideren.zalbenix3.R.id.cbTerms);
                String [] termsData = (String []) cbTermsSub.getTag();
                // Only first-group rows are checked here. Second-group rows and the sub block
                // never block submission; their states are just reported in the payload.
                if ("".equalsIgnoreCase(termsData[3]) && !cbTermsSub.isChecked()) {
                    CommonUtility.showCustomToast(ActivityAddProvision.this,
                            getString(com.mideren.zalbenix3.R.string.cb_toast_terms_agree_miss), Toast.LENGTH_SHORT);
                    return;
                }
            }
            submitAgreements(); // 다음 단계로 이동
        } catch(Exception e) {
            // Any exception during the scan, such as a row without a tag, is treated as a missed
            // agreement and shows the same toast.
            CommonUtility.showCustomToast(ActivityAddProvision.this,
                    getString(com.mideren.zalbenix3.R.string.cb_toast_terms_agree_miss), Toast.LENGTH_SHORT);
        }
    }
}
