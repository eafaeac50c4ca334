/*
 * Shows a three-step terms-agreement screen whose first step is a list of term groups, each a
 * header row followed by its term rows, all kept in the shared items list. onCreate runs
 * setupViews, which builds the flipper, the Next button and the adapter over items, and then
 * requests the list. onResponse hands results to a main-thread handler that parses the groups into
 * items. Row clicks, the all-agree checkbox and results from the terms screen all change the
 * checked and agreed flags in items, then refresh the adapter, the all-agree box and the Next
 * button. Later steps open a web view for authentication.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.hybridweb.ActivityCommonWebView;
import com.mideren.zalbenix3.model.BankTransferRspModel;
import com.mideren.zalbenix3.model.OnlinePaymentStep1RspModel;
import com.mideren.zalbenix3.provision.ActivityLPointProvisionView;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.RGG4111Info;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;
import com.mideren.cashbeewear.packet.ProviderBasePacket;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySvcLpointProvisionList extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
    /**
     * Set to the current activity in onCreate and returned by getInstance; null until the first
     * onCreate.
     */
    private static ActivitySvcLpointProvisionList instance = null;
    private static final String EMPTY = "";

    private Context context;
    private String tmpKey;
    private String assignKey;
    /**
     * Joins the common server address, the fixed number and the server path; both auth branches of
     * onClick append further segments to this prefix.
     */
    private String urlPrefix = "" + Common.SERVER_ADDRESS
            + 60010 + Common.SERVER_PATH;

    /**
     * Inflated in setupViews and added to the flipper in this order; onClick and onBackPressed
     * compare the flipper's current view to these by identity to tell which step is showing.
     */
    private View step1View, step2View, step3View;

    private ViewFlipper viewFlipper;
    private CheckBox allAgreeCheckBox;
    private TextView notice1TextView;
    private TextView notice2TextView;
    private TextView notice3TextView;
    private LinearLayout agreeLayout;
    private LinearLayout agreeNoticeLayout;
    private LinearLayout ipinAuthLayout;
    private LinearLayout phoneAuthLayout;
    private TextView step3ButtonTextView;
    private TextView authResultTextView;
    private TextView authGuideMsgTextView;
    private TextView nextButton;
    /**
     * Created in setupViews over the same items list, so it must exist before any response or
     * click calls notifyDataSetChanged on it.
     */
    PersonAdapter adapter;

    private String pendingText, cachedText;

    /**
     * A flat list in which each group header is followed by its term rows. Row positions double as
     * view tags and as request codes for the terms screen, so the order must stay fixed while that
     * screen is open.
     */
    public ArrayList<TitList> items;

    /**
     * Number of groups, taken from the response array length; when the count of checked headers
     * equals it, the all-agree box is checked.
     */
    int topLevelCount = 0;

    public ActivitySvcLpointProvisionList()
    {
        items = new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            // The terms screen returns its agreement as a string extra, which is compared to a
            // fixed value to set this row's agreed flag.
            String agree = data.getStringExtra(RGG4111Info.decodeString(""));
            if ("".equals(agree))
                items.get(requestCode).agreed = true;
            else
                items.get(requestCode).agreed = false;

            // Counts term rows (not headers) in the same group that are still unagreed. Example: a
            // group of three terms with two agreed gives notcheck 1.
            int notcheck = 0;
            for (int i = 0; i < items.size(); i++)
            {
                if(items.get(i).groupKey.equals(items.get(requestCode).groupKey) && !items.get(i).isHeader){
                    if(!items.get(i).agreed)
                    {
                        notcheck++;
                    }
                }
            }

            // Every row in the group, header included, becomes checked only when notcheck is 0;
            // with notcheck 1 from the example, all of them are unchecked. The agreed flags are
            // left as they are.
            for (int i = 0; i < items.size(); i++)
            {
                if(items.get(i).groupKey.equals(items.get(requestCode).groupKey)){
                    if(notcheck == 0)
                        items.get(i).checked = true;
                    else
                        items.get(i).checked = false;
                }
            }

            // Counts checked headers. Example: with two groups and one header checked, 1 differs
            // from topLevelCount 2, so the all-agree box is cleared.
            int lastIndex = 0;
            for (int i = 0; i < items.size(); i++)
            {
                if(items.get(i).checked && items.get(i).isHeader) lastIndex++;
            }

            if(lastIndex == topLevelCount) allAgreeCheckBox.setChecked(true);
            else {
                allAgreeCheckBox.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            updateNextButtonState();
        }
    }

    /**
     * Binds each TitList to one row layout that holds both a header section and a term section.
     * The click listeners set here change items in place and then resync the all-agree box and the
     * Next button.
     */
    private class PersonAdapter extends ArrayAdapter<TitList>
    {
        private List<WeakReference<View>> viewRefs = new ArrayList<>();
        /**
         * One holder field shared by all getView calls; it is reassigned on each bind, and the
         * listeners read the row position from tags or the final parameter rather than from the
         * holder.
         */
        ViewHolderPerson holder;

        public PersonAdapter(Context context, int textViewResourceId, ArrayList<TitList> items)
        {
            super(context, textViewResourceId, items);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = convertView;

            // Inflates and looks up subviews only when no recycled view is given; the holder is
            // stored as the view's tag so that recycled rows skip findViewById.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(ItemSpinner.decodeText(""));
                v = vi.inflate(R.layout.lpoint_custom_listview_row, null);
                holder = new ViewHolderPerson();

                // HEADER, FOOTER 선언
                holder.topLayout = (LinearLayout) v.findViewById(R.id.top_layout);
                holder.bottomLayout = (LinearLayout) v.findViewById(R.id.bottom_layout);

                holder.checkTop = (TextView) v.findViewById(R.id.cbTerms1);
                holder.checkBottom = (TextView) v.findViewById(R.id.cbTerms2);

                holder.detailView = (TextView) v.findViewById(R.id.tvTerms2Detail);

                holder.titleView = (TextView) v.findViewById(R.id.tvTerms1);
                holder.summaryView = (TextView) v.findViewById(R.id.tvTerms2);

                holder.topClickLayout = (LinearLayout)v.findViewById(R.id.llTerms1);
                holder.bottomClickLayout = (LinearLayout)v.findViewById(R.id.llTerms2);

                v.setTag(holder);

            }
            else {
                holder = (ViewHolderPerson) v.getTag();
            }

            // A header row shows only the top section and a term row only the bottom one, so a
            // single layout serves both kinds of row.
            if(items.get(position).isHeader)
            {
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.GONE);
            }
            else
            {
                holder.topLayout.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
            }

            // The top check mark reflects checked and the bottom one reflects agreed, so one row
            // can show different states in its two marks.
            if(items.get(position).checked)
                holder.checkTop.setBackgroundResource(R.drawable.zalbenix_checkbox_select);
            else
                holder.checkTop.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);

            if(items.get(position).agreed)
                holder.checkBottom.setBackgroundResource(R.drawable.zalbenix_checkbox_select);
            else
                holder.checkBottom.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);

            // The title view shows the group key; header rows carry no title or summary of their
            // own.
            holder.titleView.setText(items.get(position).groupKey);
            holder.summaryView.setText(items.get(position).summary);

            // Opens the full terms for this position; the position becomes the request code that
            // onActivityResult uses to update this row.
            holder.detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTermsView(items.get(position).termCode, items.get(position).title, items.get(position).detail, items.get(position).agreed, position);
                }
            });

            // The position goes into the tag on every bind, so a recycled row always reports the
            // position it currently shows.
            holder.topClickLayout.setTag(position);
            holder.topClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips checked and clears agreed on the clicked row; the loop below then
                    // copies the new checked value into both flags of every row in the group, the
                    // clicked row included.
                    int commitID = (Integer)v.getTag();
                    if(items.get(commitID).checked)
                    {
                        items.get(commitID).checked = false;
                        items.get(commitID).agreed = false;
                    }
                    else {
                        items.get(commitID).checked = true;
                        items.get(commitID).agreed = false;
                    }

                    // Example: checking an unchecked header whose group has two terms leaves the
                    // header and both terms checked and agreed.
                    for (int i = 0; i < items.size(); i++)
                    {
                        if(items.get(i).groupKey.equals(items.get(commitID).groupKey))
                        {
                            items.get(i).agreed = items.get(commitID).checked;
                            items.get(i).checked = items.get(commitID).checked;
                        }
                    }

                    // Counts checked headers to decide whether the all-agree box should be on, as
                    // in onActivityResult.
                    int lastIndex = 0;
                    for (int i = 0; i < items.size(); i++)
                    {
                        if(items.get(i).checked && items.get(i).isHeader) lastIndex++;
                        if(items.get(i).agreed)
                        {
                            if(items.get(i).isHeader)
                                {

                                }
                        }
                    }
                    if(lastIndex == topLevelCount) allAgreeCheckBox.setChecked(true);
                    else {
                        allAgreeCheckBox.setChecked(false);
                    }

                    // Redraws the rows and restyles Next after the group change.
                    adapter.notifyDataSetChanged();
                    updateNextButtonState();

                }
            });


            holder.bottomClickLayout.setTag(position);
            holder.bottomClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips both flags of the clicked row together.
                    int commitID = (Integer)v.getTag();
                    if(items.get(commitID).agreed)
                    {
                        items.get(commitID).agreed = false;
                        items.get(commitID).checked = false;
                    }
                    else {
                        items.get(commitID).agreed = true;
                        items.get(commitID).checked = true;
                    }

                    // Counts the group's term rows that are still unagreed after the toggle.
                    int notcheck = 0;
                    for (int i = 0; i < items.size(); i++)
                    {
                        if(items.get(i).groupKey.equals(items.get(commitID).groupKey) && !items.get(i).isHeader){
                            if(!items.get(i).agreed)
                            {
                                notcheck++;
                            }
                        }
                    }

                    // Sets the group's header to checked and agreed only when no term in the group
                    // is unagreed, and clears it otherwise.
                    for (int i = 0; i < items.size(); i++)
                    {
                        if(items.get(i).groupKey.equals(items.get(commitID).groupKey) && items.get(i).isHeader){
                            if(notcheck == 0)
                            {
                                items.get(i).checked = true;
                                items.get(i).agreed = true;
                            }
                            else
                            {
                                items.get(i).checked = false;
                                items.get(i).agreed = false;
                            }
                        }
                    }


                    // Then every row in the group, the header included, takes the clicked row's
                    // checked value. Example: agreeing one of three unagreed terms leaves all
                    // three terms and the header checked and agreed.
                    for (int i = 0; i < items.size(); i++)
                    {
                        if(items.get(i).groupKey.equals(items.get(commitID).groupKey))
                        {
                            items.get(i).agreed = items.get(commitID).checked;
                            items.get(i).checked = items.get(commitID).checked;
                        }
                    }

                    // Resyncs the all-agree box from the count of checked headers.
                    int lastIndex = 0;
                    for (int i = 0; i < items.size(); i++)
                    {
                        if(items.get(i).checked && items.get(i).isHeader) lastIndex++;
                        if(items.get(i).agreed)
                        {
                            if(items.get(i).isHeader)
                            {

                            }
                        }
                    }
                    if(lastIndex == topLevelCount) allAgreeCheckBox.setChecked(true);
                    else {
                        allAgreeCheckBox.setChecked(false);
                    }

                    adapter.notifyDataSetChanged();
                    updateNextButtonState();

                }
            });


            return v;
        }
    }

    /**
     * Starts the terms screen with the row's term code, title, detail and current agreement, using
     * pos as the request code so the result maps back to this row.
     */
    private void openTermsView(String termCode, String title, String detail, boolean agree, int pos) {
        Intent termsIntent = new Intent(this, ActivityLPointProvisionView.class);
        termsIntent.putExtra(RGG4111Info.decodeString(""), termCode);
        termsIntent.putExtra("", title);
        termsIntent.putExtra("", detail);
        termsIntent.putExtra(ProviderBasePacket.xorDecode(""), agree ? "" : "");
        startActivityForResult(termsIntent, pos);
    }

    /**
     * Caches the subviews of one row so a rebind only updates visibility, backgrounds, text and
     * listeners.
     */
    class ViewHolderPerson {
        public LinearLayout topLayout = null;
        public LinearLayout bottomLayout = null;
        public TextView checkTop = null;
        public TextView checkBottom = null;
        public TextView titleView = null;
        public TextView summaryView = null;
        public TextView detailView = null;

        public LinearLayout topClickLayout = null;
        public LinearLayout bottomClickLayout = null;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context and instance are set before setupViews, which inflates through context.
        // setupViews creates the adapter before loadProvisionList starts the request that fills
        // items.
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;

        setupViews();
        loadProvisionList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One list row. isHeader picks the section shown, checked drives the top mark, agreed drives
     * the bottom mark, required gates Next, and groupKey ties a header to its term rows.
     */
    public class TitList
    {
        public boolean isHeader = false;
        public boolean checked = false;
        public boolean agreed = false;
        public boolean required = false;

        public String title = "";
        public String detail = "";
        public String summary = "";
        public String termCode = "";
        public String groupKey = "";
    }

    /**
     * Returns the activity most recently created, or null if none has been created yet.
     */
    public static ActivitySvcLpointProvisionList getInstance() {
        return instance;
    }

    private void setupViews() {

        // Sets the layout, the header bar and the title before any views are looked up.
        setContentLayout(R.layout.activity_svc_lpoint_provisionlist);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_lpoint_regist_title);
        setTitleBarColor(R.color.color_F7F7F7);

        Bundle extras = new Bundle();
        extras.putInt(ProviderBasePacket.xorDecode(""), 0);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        LayoutInflater inflater = LayoutInflater.from(context);
        step1View = inflater.inflate(R.layout.layout_svc_lpoint_provision_step1, null);
        step2View = inflater.inflate(R.layout.layout_svc_lpoint_provision_step2, null);
        step3View = inflater.inflate(R.layout.layout_svc_lpoint_provision_step3, null);

        // The order of addView sets the step order that showNext and showPrevious move through.
        viewFlipper.addView(step1View);
        viewFlipper.addView(step2View);
        viewFlipper.addView(step3View);

        // The all-agree box is looked up in the activity layout, not in one of the step views.
        allAgreeCheckBox = (CheckBox) findViewById(R.id.cbTermsAgreeAll);

        allAgreeCheckBox.setOnClickListener(allCheckListener);

        // Next lives on step one; its colors are later set by updateNextButtonState.
        nextButton = (TextView) step1View.findViewById(R.id.tvStep1NextBtn);
        nextButton.setBackgroundResource(R.drawable.btn_selector1);
        nextButton.setOnClickListener(this);

        agreeLayout = (LinearLayout) step2View.findViewById(R.id.llAgree);
        // Both agreement sections of step two start hidden.
        agreeLayout.setVisibility(View.GONE);

        agreeNoticeLayout = (LinearLayout) step2View.findViewById(R.id.llAgreeNotice);
        agreeNoticeLayout.setVisibility(View.GONE);

        ipinAuthLayout = (LinearLayout) step2View.findViewById(R.id.llIpinAuth);
        ipinAuthLayout.setOnClickListener(this);

        phoneAuthLayout = (LinearLayout) step2View.findViewById(R.id.llPhoneAuth);
        phoneAuthLayout.setOnClickListener(this);

        notice1TextView = (TextView) step2View.findViewById(R.id.tvNotice1);
        notice2TextView = (TextView) step2View.findViewById(R.id.tvNotice2);
        notice3TextView = (TextView) step2View.findViewById(R.id.tvNotice3);
        notice1TextView.setText(R.string.cb_lpoint_regist13);
        notice2TextView.setText(R.string.cb_lpoint_regist14);
        notice3TextView.setText(R.string.cb_common_center);

        step3ButtonTextView = (TextView) step3View.findViewById(R.id.tvStep3Btn);
        step3ButtonTextView.setOnClickListener(this);

        authResultTextView = (TextView) step3View.findViewById(R.id.tvAuthResult);
        authGuideMsgTextView = (TextView) step3View.findViewById(R.id.tvAuthGuideMsg);

        ListView listView = (ListView) findViewById(R.id.listview);
        // The adapter wraps items itself rather than a copy, so changes to items show after
        // notifyDataSetChanged.
        listView.setAdapter(adapter = new PersonAdapter(this,R.layout.lpoint_custom_listview_row,items));
    }

    /**
     * A CheckBox toggles before its click listener runs, so isChecked already holds the new state;
     * every row, headers included, gets that state in both flags.
     */
    private View.OnClickListener allCheckListener  = new View.OnClickListener() {
        CheckBox checkBox;

        @Override
        public void onClick(View v) {
            checkBox = (CheckBox) v;

            if (v.getId() == R.id.cbTermsAgreeAll) {

                    for (int i = 0; i < items.size(); i++)
                    {
                        if (checkBox.isChecked())
                        {
                            items.get(i).checked = true;
                            items.get(i).agreed = true;
                        }
                        else
                        {
                            items.get(i).checked = false;
                            items.get(i).agreed = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    updateNextButtonState();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only reacts while the view is pressed, so clicks fired from code without a touch are
        // dropped.
        if (!v.isPressed())
            return;

        int viewId = v.getId();

        // These two ids are consumed without any action.
        if (viewId == R.id.tvStep1Obj5) {
            return;
        } else if (viewId == R.id.tvStep1ObjBtn) {
            return;
        } else if (viewId == R.id.tvStep1NextBtn) {
            // Acts only on step one. If any required row is unchecked, a notice is shown and the
            // step stays. Example: one required term left unchecked shows the notice; with all
            // required terms checked, the flipper slides to step two.
            if (viewFlipper.getCurrentView() == step1View) {
                boolean allNecessary = true;
                for (int i = 0; i < items.size(); i++)
                {
                    if(items.get(i).required && !items.get(i).checked){
                        allNecessary = false;
                        break;
                    }
                }
                if (!allNecessary) {
                    showResourceDialog(
                            R.string.cb_common_notice,
                            R.string.cb_toast_select_necessary_agree,
                            -1,
                            R.string.cb_common_ok);
                    return;
                }

                viewFlipper.setInAnimation(context, R.anim.slide_in_right);
                viewFlipper.showNext();
            }
            return;
        } else if (viewId == R.id.llIpinAuth) {
            String returnUrl = "";
            Intent intent = new Intent(this, ActivityCommonWebView.class);
            intent.putExtra("", ProviderBasePacket.xorDecode(""));
            // Adds one extra per item, keyed by a prefix, the 1-based index and a suffix; five
            // items give keys with indexes 1 to 5.
            for (int i = 0; i < items.size(); i++)
            {
                intent.putExtra(RGG4111Info.decodeString("") + (i+1) + ProviderBasePacket.xorDecode(""), items.get(0).checked ? "" : "");

            }

            // The return address is urlPrefix plus fixed segments around the device's phone
            // number, as reported by Utility.
            returnUrl = urlPrefix
                    + RGG4111Info.decodeString("")
                    + Utility.getLocalPhoneNumber(this)
                    + ProviderBasePacket.xorDecode("") ;

            intent.putExtra("", returnUrl);
            startActivity(intent);
        } else if (viewId == R.id.llPhoneAuth) {
            String returnUrl = "";
            Intent intent = new Intent(this, ActivityCommonWebView.class);
            intent.putExtra("", RGG4111Info.decodeString(""));
            // Builds the same per-item extras as the branch above, with its own key parts.
            for (int i = 0; i < items.size(); i++)
            {
                intent.putExtra(ProviderBasePacket.xorDecode("") + (i+1) + RGG4111Info.decodeString(""), items.get(0).checked ? "" : "");
            }
            // Builds the return address the same way as the branch above, with different fixed
            // segments.
            returnUrl = urlPrefix
                    + ProviderBasePacket.xorDecode("")
                    + Utility.getLocalPhoneNumber(this)
                    + RGG4111Info.decodeString("");

            intent.putExtra("", returnUrl);
            startActivity(intent);
        }
    }

    /**
     * Parses encData as JSON and reads each listed field with getString, which throws
     * JSONException when a field is missing or the text is not JSON; the catch drops the exception
     * without notice. On success the dialog is posted to the UI thread, so this may be called from
     * any thread.
     */
    public void handleRegisterResponse(String encData) {
        try {
            JSONObject object = new JSONObject(encData);

            // Every field must be present; a missing one skips the success dialog.
            object.getString("");
            object.getString("");
            object.getString(RGG4111Info.decodeString(""));
            object.getString("");
            object.getString("");
            object.getString("");
            object.getString("");
            object.getString("");
            object.getString("");
            object.getString("");
            object.getString("");
            object.getString(ProviderBasePacket.xorDecode(""));
            object.getString(RGG4111Info.decodeString(""));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Resets the shared launch state to 0 before the success dialog appears.
                    ZalbenixApplication.mainLaunchState = 0;
                    showResourceDialog(
                            R.string.cb_common_notice,
                            R.string.cb_lpoint_card_regi_success,
                            -1,
                            R.string.cb_common_ok);
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void onResponse(int rcdID, int ackID, String lpNo, String encData) {
        // Packs the record id, the ack code and the payload into a Message for the main-thread
        // handler; lpNo is not forwarded.
        Message msg = new Message();
        msg.what = rcdID;
        msg.arg1 = ackID;
        msg.obj = encData;
        handler.sendMessage(msg);
    }

    /**
     * Created during construction on the main thread with the Callback-only constructor, so it
     * uses the main looper and handleMessage runs on the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int retCode = msg.arg1;
            String encData = (String) msg.obj;
            String errorMsg = "";

            // Only one record id is handled; any other message falls through and returns false.
            switch (msg.what) {
                case 7031:
                    try {
                        // Progress is hidden before parsing, so it also goes away when parsing
                        // throws.
                        hideProgress();

                        // An ack of 0 means success; any other value is treated as an error whose
                        // message comes from the payload.
                        if (retCode == 0) {

                            JSONObject object = new JSONObject(encData);
                            JSONArray jsonArr = new JSONArray(object.getString(BankTransferRspModel.decode("")));

                            // Set to the number of groups before any rows are added; items is
                            // appended to, not cleared, so a second response would add the rows
                            // again.
                            topLevelCount = jsonArr.length();

                            // Each group adds a header row followed by its term rows
                            for (int i=0;i<jsonArr.length();i++)
                            {
                                JSONObject dataObject = jsonArr.getJSONObject(i);
                                String termCode = dataObject.getString(OnlinePaymentStep1RspModel.unmaskString(""));
                                String groupKey = dataObject.getString(BankTransferRspModel.decode(""));

                                TitList titList = new TitList();
                                titList.isHeader = true;
                                titList.required = false;
                                titList.termCode = termCode;
                                titList.groupKey = groupKey;
                                // The header keeps empty title, detail and summary, so its row
                                // shows only the group key.
                                items.add(titList);

                                String jsonArrString = dataObject.getString(OnlinePaymentStep1RspModel.unmaskString(""));

                                JSONArray jsonArr1 = new JSONArray(jsonArrString);
                                for (int j=0;j<jsonArr1.length();j++)
                                {
                                    TitList titList1 = new TitList();
                                    JSONObject dataObject1 = jsonArr1.getJSONObject(j);
                                    titList1.isHeader = false;

                                    // A term is required only when its group key contains a fixed
                                    // marker; headers are never required.
                                    if(groupKey.contains(BankTransferRspModel.decode("")))
                                    {
                                        titList1.required = true;
                                    }
                                    else { titList1.required = false; }

                                    // Term rows reuse the group's term code, so the terms screen
                                    // receives the group code, not a code per term.
                                    titList1.termCode = termCode;
                                    titList1.groupKey = groupKey;
                                    titList1.title = dataObject1.getString("");
                                    titList1.detail = dataObject1.getString("");
                                    titList1.summary = dataObject1.getString(OnlinePaymentStep1RspModel.unmaskString(""));
                                    items.add(titList1);
                                }
                            }
                            // Redraws the list and sets the Next style from the new required rows.
                            adapter.notifyDataSetChanged();
                            updateNextButtonState();
                        }
                        else {
                            JSONObject object = new JSONObject(encData);
                            // optString gives a fallback instead of throwing when the field is
                            // missing; an empty message is replaced with a generic failure text in
                            // showNoticeDialog.
                            errorMsg = object.optString("");
                            showNoticeDialog(errorMsg);
                        }
                    } catch (Exception e) {
                        // getMessage may be null, which showNoticeDialog also replaces with the
                        // generic failure text.
                        errorMsg = e.getMessage();
                        showNoticeDialog(errorMsg);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Only restyles Next: dark text on the main color once every required row is checked, white
     * text on grey otherwise. onClick re-checks the same rule itself. With no items, or none
     * required, the enabled style is shown.
     */
    public void updateNextButtonState(){
        boolean isNecessary = true;

        for (int i = 0; i < items.size(); i++){
            if(items.get(i).required && !items.get(i).checked){
                isNecessary = false;
                break;
            }
        }

        if(isNecessary){
            nextButton.setTextColor(getResources().getColor(R.color.color_000000));
            nextButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
        }else{
            nextButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            nextButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
        }

    }

    /**
     * Shows errorMsg, or a generic failure text when it is null or empty, in a dialog that cannot
     * be cancelled by back or outside taps; each button only dismisses it.
     */
    private void showNoticeDialog(String errorMsg) {
        if (errorMsg == null || errorMsg.equals(""))
            errorMsg = getString(R.string.cb_common_fail);

        DialogGeneral alertDialog = new DialogGeneral(this,
                getString(R.string.cb_setting_noti),
                errorMsg,
                null,
                getString(R.string.cb_common_ok),
                new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog d, View v) {
                        d.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog d, View v) {
                        d.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog d, View v) {
                        d.dismiss();
                    }
                });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Shows progress and sends request 7231 with this activity as both context and listener; if
     * sending throws, a message is shown.
     */
    public void loadProvisionList() {
        try {
            showProgress();
            apiManager.requestWithTag(this, 7231, "", this);
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    @Override
    public void onBackPressed() {

        // From step one the activity closes with no transition; from step two the flipper slides
        // back to step one. On step three nothing is done, so back is ignored there.
        if (viewFlipper.getCurrentView() == step1View) {
            super.onBackPressed();
            overridePendingTransition(0, 0);
        } else if (viewFlipper.getCurrentView() == step2View) {
            viewFlipper.setInAnimation(context, R.anim.slide_in_left);
            viewFlipper.showPrevious();
        }
    }

    /**
     * Posts the dialog to the UI thread so callers on any thread can use it. Callers pass -1 for
     * the left button; the left and extra buttons do nothing and only the right button dismisses.
     */
    private void showResourceDialog(final int title, final int msg, final int left, final int right) {
        runOnUiThread(new Runnable() {
            public void run() {
                new DialogGeneral(ActivitySvcLpointProvisionList.this, title, msg, left, right, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog d, View v) {
                    }
                    @Override
                    public void onExtraClick(Dialog d, View v) {

                    }
                    @Override
                    public void onRightClick(Dialog d, View v) {
                        d.dismiss();
                    }
                }).show();
            }
        });
    }
}
