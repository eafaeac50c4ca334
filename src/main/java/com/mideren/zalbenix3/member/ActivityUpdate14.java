/*
 * Runs a terms-agreement screen that must be passed before an identity check. It builds one
 * checkbox row per term from the signed-in user's provision data, and keeps an "agree all" box, a
 * group box and the rows in step. It enables the next button only when every required row is
 * checked. The next button launches the auth activity. A successful result there yields a birth
 * date and key, and for ages 19 and up the key is sent as request 6022. `onResponse` acts only on
 * code 6027, finishing with `RESULT_OK` on success or showing the server's message otherwise.
 */
package com.mideren.zalbenix3.member;

import android.app.Activity;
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

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.AppMainInf;
import com.mideren.zalbenix3.model.LMenuCardInfo;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix3.provision.ActivityProvisionView;
import com.mideren.zalbenix3.push.test.InvalidRequestException;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;

import java.util.Calendar;

import org.json.JSONObject;

public class ActivityUpdate14 extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
    private LinearLayout agreeAllLayout, subTermsLayout;
    private CheckBox agreeAllCheckBox, agreeSub1CheckBox;
    private ImageView arrowImage;
    private LinearLayout termRowContainer;
    private TextView nextButton;
    /**
     * Filled only from a successful auth result, then passed to `calculateAge`.
     */
    private String birthDate = "";
    private String authKey = "";
    private ActivityResultLauncher<Intent> authLauncher = null;
    private ActivityResultLauncher<Intent> provisionLauncher = null;
    private TextView finishButton = null;
    /**
     * Two raw term descriptors, each later split into fields. Field 0 controls whether the detail
     * link shows, field 1 is the label and field 3 marks a required term.
     */
    private String[] termsLabels;
    private static final String EMPTY = "";

    /**
     * Must run before any click handler fires, because every handler dereferences these view
     * fields.
     */
    private void setupViews() {
        setContentLayout(R.layout.activity_update14);
        initTitleBar();
        finishButton = (TextView) findViewById(R.id.tv_finish);
        finishButton.setOnClickListener(this);
        termRowContainer = (LinearLayout) findViewById(R.id.llProvisionArea);
        nextButton = (TextView) findViewById(R.id.tvNext);
        agreeAllCheckBox = (CheckBox) findViewById(R.id.cbTermsAgreeAll);
        agreeSub1CheckBox = (CheckBox) findViewById(R.id.cbTermsAgreeSub1);
        arrowImage = (ImageView) findViewById(R.id.ivTermsAgreeSub1);
        arrowImage.setOnClickListener(this);
        agreeAllLayout = (LinearLayout) findViewById(R.id.llTermsAgreeAll);
        subTermsLayout = (LinearLayout) findViewById(R.id.llTermsAgreeSub1);
        agreeAllLayout.setOnClickListener(this);
        subTermsLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Runs last, so the row container and both checkboxes already exist when rows are built
        // and wired.
        loadTerms();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_finish) {
            finish();
            return;
        }
        // Toggling "agree all" pushes its new state down to the group box and every row, so all
        // three levels end up equal.
        if (id == R.id.llTermsAgreeAll) {
            if (agreeAllCheckBox.isChecked()) {
                agreeAllCheckBox.setChecked(false);
            } else {
                agreeAllCheckBox.setChecked(true);
            }

            agreeSub1CheckBox.setChecked(agreeAllCheckBox.isChecked());

            for (int i = 0; i < termRowContainer.getChildCount(); i++) {
                ((CheckBox) (termRowContainer.getChildAt(i)).findViewById(R.id.cbTerms)).setChecked(agreeAllCheckBox.isChecked());
            }

            updateNextButtonState();
            return;
        }

        // The group box copies its state to every row. "Agree all" is then recomputed from the
        // rows alone, not set directly.
        if (id == R.id.llTermsAgreeSub1) {
            if (agreeSub1CheckBox.isChecked()) {
                agreeSub1CheckBox.setChecked(false);
            } else {
                agreeSub1CheckBox.setChecked(true);
            }

            for (int i = 0; i < termRowContainer.getChildCount(); i++) {
                ((CheckBox) (termRowContainer.getChildAt(i)).findViewById(R.id.cbTerms)).setChecked(agreeSub1CheckBox.isChecked());
            }

            // With an empty container, `areAllTermsChecked` returns true, so "agree all" becomes
            // checked.
            agreeAllCheckBox.setChecked(areAllTermsChecked());
            updateNextButtonState();
            return;
        }

        // The arrow only shows or hides the rows and swaps its icon. No checked state changes.
        if (id == R.id.ivTermsAgreeSub1) {
            if (termRowContainer.getVisibility() == View.VISIBLE) {
                termRowContainer.setVisibility(View.GONE);
                arrowImage.setImageResource(R.drawable.zalbenix_join_input_arrow_down_press);
                return;
            }
            termRowContainer.setVisibility(View.VISIBLE);
            arrowImage.setImageResource(R.drawable.zalbenix_join_input_arrow_up_press);
            return;
        }

        if (id == R.id.tvNext) {
            proceedToAuth();
        }
    }

    /**
     * Scans rows in order and stops at the first required row left unchecked, greying out and
     * disabling the button. Only a full pass enables it.
     */
    private void updateNextButtonState() {
        try {
            for (int i = 0; i < termRowContainer.getChildCount(); i++) {
                CheckBox cb = (CheckBox) (termRowContainer.getChildAt(i)).findViewById(R.id.cbTerms);
                String[] data = (String[]) cb.getTag();
                // The tag is the split descriptor set in `loadTerms`. A descriptor with fewer than
                // four fields throws, the catch swallows it, and the button keeps its previous
                // state.
                if ("".equalsIgnoreCase(data[3]) && !cb.isChecked()) {
                    nextButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
                    nextButton.setEnabled(false);
                    return;
                }
            }
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
        } catch (Exception e) {

        }
    }

    // birthDateStr is expected as yyyyMMdd
    public int calculateAge(String birthDateStr) {
        // `Calendar.MONTH` is zero-based, hence the +1, so both dates compare on a 1–12 month
        // scale.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        System.out.println(LMenuCardInfo.decodeXorString("") + currentYear);
        System.out.println(InvalidRequestException.decodeString("") + currentMonth);
        System.out.println(LMenuCardInfo.decodeXorString("") + currentDay);
        // Input shorter than eight characters throws `StringIndexOutOfBoundsException`, and
        // non-digits throw `NumberFormatException`. Neither is caught here.
        int birthYear = Integer.parseInt(birthDateStr.substring(0, 4));
        int birthMonth = Integer.parseInt(birthDateStr.substring(4, 6));
        int birthDay = Integer.parseInt(birthDateStr.substring(6, 8));
        int age = (currentYear - birthYear);
        // Month and day pack into one number to test whether the birthday has come yet this year.
        // For example, a birth date of month 6, day 15 gives 615 and today at month 6, day 14
        // gives 614. Since 615 > 614, a year difference of 19 becomes an age of 18.
        if (birthMonth * 100 + birthDay > currentMonth * 100 + currentDay) {
            age--;
        }

        return age;
    }

    private void loadTerms() {
        try {
            // Slot 0 is a fixed descriptor. Slot 1 is filled below from the user's provision data.
            termsLabels = new String[2];

            termsLabels[0] = InvalidRequestException.decodeString("");

            String[] items = ZalbenixApplication.userInfo.provisionData.split(LMenuCardInfo.decodeXorString(""));
            // Every matching item overwrites slot 1, so the last match wins. If nothing matches,
            // slot 1 stays null, the split below throws, and the catch shows the provision-failure
            // message.
            for (int i = 0; i < items.length; i++) {
                String[] tc = items[i].split("");
                if (tc[0].equals("")) {
                    termsLabels[1] = items[i] + InvalidRequestException.decodeString("");
                }
            }

            LayoutInflater inflater = LayoutInflater.from(this);

            // Clearing first keeps a second call from duplicating rows.
            termRowContainer.removeAllViews();
            for (int i = 0; i < termsLabels.length; i++) {
                final String[] termData = termsLabels[i].split("");
                final View rowView = inflater.inflate(R.layout.activity_provision_row, null, true);
                ((LinearLayout)rowView.findViewById(R.id.llTerms)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox rowCheckBox = (CheckBox)rowView.findViewById(R.id.cbTerms);
                        if (rowCheckBox.isChecked()) {
                            rowCheckBox.setChecked(false);
                        } else {
                            rowCheckBox.setChecked(true);
                        }
                        if (termData[3].equals("")) {
                            agreeSub1CheckBox.setChecked(allRowsChecked());
                        }

                        agreeAllCheckBox.setChecked(areAllTermsChecked());
                        updateNextButtonState();
                    }
                });
                CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.cbTerms);
                TextView detailBtn = (TextView) rowView.findViewById(R.id.tvTermsDetail);
                if (termData[0].equals("")) {
                    detailBtn.setVisibility(View.INVISIBLE);
                } else {
                    detailBtn.setVisibility(View.VISIBLE);
                }
                // Adds underline to the existing paint flags rather than replacing them.
                detailBtn.setPaintFlags(detailBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // The required marker picks which suffix is appended to the label.
                if (termData[3].equals("")) {
                    checkBox.setText(termData[1] + LMenuCardInfo.decodeXorString(""));
                } else {
                    checkBox.setText(termData[1] + InvalidRequestException.decodeString(""));
                }
                // The same descriptor array goes on both the checkbox and the detail link. Later
                // scans read field 3 from the checkbox tag, and the detail click reads the whole
                // array from the link.
                checkBox.setTag(termData);
                detailBtn.setTag(termData);
                detailBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] data = (String[]) v.getTag();
                        // The checkbox is found through the link's parent, so the link and
                        // checkbox must share a parent in the row layout.
                        CheckBox cb = (CheckBox) (((ViewGroup) v.getParent())).findViewById(R.id.cbTerms);
                        boolean isTermsAgree = cb.isChecked();
                        openTermsDetail(data, isTermsAgree);
                    }
                });

                // Only rows carrying the required marker are attached. Others are inflated and
                // wired but never shown, so the container scans see only required rows.
                if (termData[3].equals("")) {
                    termRowContainer.addView(rowView);
                }
            }

        } catch (Exception e) {
            CLog.d(LMenuCardInfo.decodeXorString("") + e.getMessage());
            showMessage(getString(R.string.cb_provision_fail), true);
        }
    }

    private void proceedToAuth() {
        try {
            // Repeats the required-row check from `updateNextButtonState`, showing a toast instead
            // of moving on when any required row is unchecked.
            for (int i = 0; i < termRowContainer.getChildCount(); i++) {
                CheckBox cb = (CheckBox) (termRowContainer.getChildAt(i)).findViewById(R.id.cbTerms);
                String[] data = (String[]) cb.getTag();
                if ("".equalsIgnoreCase(data[3]) && !cb.isChecked()) {
                    CLog.d(InvalidRequestException.decodeString("") + data[3]);
                    CLog.d(LMenuCardInfo.decodeXorString(""));
                    CommonUtility.showCustomToast(this, getString(R.string.cb_toast_terms_agree_miss), Toast.LENGTH_SHORT);
                    return;
                }
            }

            Intent intent = new Intent(this, ActivityUpdateAuth14.class);
            intent.putExtra("", "");
            authLauncher.launch(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            CLog.d(InvalidRequestException.decodeString("") + e.getMessage());
            CommonUtility.showCustomToast(this, getString(R.string.cb_toast_terms_agree_miss), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Checks every attached row, just like `areAllTermsChecked`. Returns true for an empty
     * container.
     */
    private boolean allRowsChecked() {
        for (int i = 0; i < termRowContainer.getChildCount(); i++) {
            CheckBox cb = (CheckBox) (termRowContainer.getChildAt(i)).findViewById(R.id.cbTerms);
            if (!cb.isChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `FLAG_SECURE` keeps the window out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);
        setScreenInfo(this, "", "");
        // Views are set up before the launchers are registered. Both registrations still happen
        // within `onCreate`, as the Activity Result API requires, and before any click can call
        // `launch`.
        setupViews();
        authLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                CLog.d(LPointModel.decodeXorString(""));
                Intent data = result.getData();
                // A missing data intent or a non-OK result code leaves `authKey` and `birthDate`
                // unchanged and sends nothing.
                if (data != null) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        authKey = data.getStringExtra("");
                        birthDate = data.getStringExtra(AppMainInf.decodeText(""));

                        CLog.d(LPointModel.decodeXorString("") + birthDate);
                        // Runs outside any try block, so a malformed or null birth date throws out
                        // of this callback.
                        int age = calculateAge(birthDate);

                        // Under 19 only a log line is written and no request is sent.
                        if (age < 19) {
                            CLog.d(AppMainInf.decodeText(""));
                        } else {
                            CLog.d(LPointModel.decodeXorString("") + authKey);
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("", authKey);
                                // Request 6022 reports back through `onResponse` on this activity,
                                // which is passed as the listener.
                                apiManager.requestWithTag(ActivityUpdate14.this, 6022, obj.toString(), ActivityUpdate14.this);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        });

        provisionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

            }
        });
    }

    /**
     * Passes the descriptor and the row's current checked state to the detail screen. The
     * provision launcher's result callback does nothing, so the detail screen never changes any
     * checkbox here.
     */
    private void openTermsDetail(String[] data, boolean isAgree) {
        Intent intent = new Intent(this, ActivityProvisionView.class);
        intent.putExtra(InvalidRequestException.decodeString(""), data);
        intent.putExtra(LMenuCardInfo.decodeXorString(""), isAgree);
        provisionLauncher.launch(intent);
    }

    private boolean areAllTermsChecked() {
        for (int i = 0; i < termRowContainer.getChildCount(); i++) {
            CheckBox cb = (CheckBox) (termRowContainer.getChildAt(i)).findViewById(R.id.cbTerms);
            if (!cb.isChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResponse(final int requestCode, final int success, String errorCode, final String resultData) {
        // Hops to the UI thread, because the branch below touches views, the activity result and
        // `finish`.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only 6027 is handled, and responses with any other request code are ignored.
                // Progress is hidden and the API manager marked not busy before the outcome is
                // checked.
                if (requestCode == 6027) {
                    hideProgress();
                    apiManager.setBusy(false);
                    if (success == 0) {
                        setResult(Activity.RESULT_OK);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        // Failure expects JSON with a "msg" key. If parsing fails or the key is
                        // missing, nothing is shown.
                        try {
                            JSONObject obj = new JSONObject(resultData);
                            showMessage(obj.getString("msg"), false);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }

    /**
     * Maps an age to a decade bucket, for example 25 → 2 and 59 → 5. Any age of 80 or more returns
     * 9, and a negative age returns 1.
     */
    private int ageToGroup(int age) {
        if (age < 20) return 1;
        if (age < 30) return 2;
        if (age < 40) return 3;
        if (age < 50) return 4;
        if (age < 60) return 5;
        if (age < 70) return 6;
        if (age < 80) return 7;
        return 9;
    }
}
