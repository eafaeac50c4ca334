package com.mideren.zalbenix3.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.InCompleteAdapter;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.ActivityInCompleteModel;
import com.mideren.zalbenix3.model.CancelChargeModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CustomProgressDialog;
import com.mideren.zalbenix3.support.DialogincompleteSelect;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityIncomplete extends BaseActivity implements ZalbenixAPICallbackListener {
    private static final String TAG = ActivityIncomplete.class.getSimpleName();

    private Spinner useSpinner;

    private ArrayList<InCompleteItem> items;
    private ListView listView;

    private RelativeLayout notExistLayout;
    private LinearLayout contentArea;

    private InCompleteAdapter adapter;
    private ProgressDialog progressDialog;

    private ActivityInCompleteModel currentModel = null;
    private ArrayList<ActivityInCompleteModel> models = new ArrayList<ActivityInCompleteModel>();

    private int selectedMode = 0;

    private final int MSG_LOAD = 100;
    private final int MSG_DATA = 200;
    private final int MSG_REFRESH = 300;
    private final int MSG_ERROR = 400;
    private boolean hasResponse = false;
    private int defaultSelection = 1;
    private DecimalFormat amountFormat = new DecimalFormat(CancelChargeModel.decodeText(""));

    private void initViews() {
        setHeaderType(1);

        setTitleText(R.string.cb_main_incomplete_title);

        setTitleBarColor(R.color.color_F7F7F7);
        setHeaderType(7);

        /* LAYOUTS    */
        useSpinner = (Spinner) findViewById(R.id.spSelectUse);
        useSpinner.setOnItemSelectedListener(spinnerListener);

        /* DATA   */
        items = new ArrayList<InCompleteItem>();

        listView = (ListView) findViewById(R.id.chargeFailList);

        notExistLayout = (RelativeLayout) findViewById(R.id.rlSearchNotExist);

        contentArea = (LinearLayout) findViewById(R.id.llContentArea);

        progressDialog = CustomProgressDialog.createProgressDialog(this, "LODING", "");
        progressDialog.show();
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD:
                    requestList();
                    break;

                case MSG_DATA:

                    String result = (String) msg.obj;
                    parseResponse(result);
                    break;

                case MSG_REFRESH:
                    refreshList(selectedMode);
                    break;

                case MSG_ERROR:
                    notExistLayout.setVisibility(View.VISIBLE);
                    contentArea.setVisibility(View.GONE);
                    break;

            }
            return false;
        }
    });

    private void refreshList(int _mode) {
        items.clear();

        if (_mode == 0) {
            for (int i = 0; i < models.size(); i++) {
                items.add(new InCompleteItem(
                        models.get(i).getTrType(),
                        models.get(i).getTrName(),
                        models.get(i).getTrId(),
                        models.get(i).getUncfTrOcDtti(),
                        models.get(i).getCardNo(),
                        models.get(i).getStatus(),
                        amountFormat.format(Double.parseDouble(models.get(i).getAmount())),
                        models.get(i).getTrSeq()));
            }
        }
        else if (_mode == 1) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getTrType().equals("")) {
                    items.add(new InCompleteItem(
                            models.get(i).getTrType(),
                            models.get(i).getTrName(),
                            models.get(i).getTrId(),
                            models.get(i).getUncfTrOcDtti(),
                            models.get(i).getCardNo(),
                            models.get(i).getStatus(),
                            amountFormat.format(Double.parseDouble(models.get(i).getAmount())),
                            models.get(i).getTrSeq()));
                }
            }
        }
        else if (_mode == 2) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getTrType().equals("")) {
                    items.add(new InCompleteItem(
                            models.get(i).getTrType(),
                            models.get(i).getTrName(),
                            models.get(i).getTrId(),
                            models.get(i).getUncfTrOcDtti(),
                            models.get(i).getCardNo(),
                            models.get(i).getStatus(),
                            amountFormat.format(Double.parseDouble(models.get(i).getAmount())),
                            models.get(i).getTrSeq()));
                }
            }
        }
        else if (_mode == 3) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getTrType().equals("")) {
                    items.add(new InCompleteItem(
                            models.get(i).getTrType(),
                            models.get(i).getTrName(),
                            models.get(i).getTrId(),
                            models.get(i).getUncfTrOcDtti(),
                            models.get(i).getCardNo(),
                            models.get(i).getStatus(),
                            amountFormat.format(Double.parseDouble(models.get(i).getAmount())),
                            models.get(i).getTrSeq()));
                }
            }
        }
        else if (_mode == 4) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getTrType().equals("")) {
                    items.add(new InCompleteItem(
                            models.get(i).getTrType(),
                            models.get(i).getTrName(),
                            models.get(i).getTrId(),
                            models.get(i).getUncfTrOcDtti(),
                            models.get(i).getCardNo(),
                            models.get(i).getStatus(),
                            amountFormat.format(Double.parseDouble(models.get(i).getAmount())),
                            models.get(i).getTrSeq()));
                }
            }
        }

        if (items.size() == 0) {
            handler.sendEmptyMessage(MSG_ERROR);
            return;
        }

        notExistLayout.setVisibility(View.GONE);
        contentArea.setVisibility(View.VISIBLE);

        adapter = new InCompleteAdapter(ActivityIncomplete.this, 0, items);
        listView.setAdapter(adapter);
    }

    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (hasResponse == false)
                return;

            if (position == 0) {
                selectedMode = 0;
                handler.sendEmptyMessage(MSG_REFRESH);
            } else if (position == 1) {
                selectedMode = 1;
                handler.sendEmptyMessage(MSG_REFRESH);
            } else if (position == 2) {
                selectedMode = 2;
                handler.sendEmptyMessage(MSG_REFRESH);
            } else if (position == 3) {
                selectedMode = 3;
                handler.sendEmptyMessage(MSG_REFRESH);
            } else if (position == 4) {
                selectedMode = 4;
                handler.sendEmptyMessage(MSG_REFRESH);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private void parseResponse(String _response) {
        models.clear();
        if (!TextUtils.isEmpty(_response)) {
            currentModel = new ActivityInCompleteModel();

            models = new ArrayList<ActivityInCompleteModel>();
            try {
                JSONArray jsonArray = new JSONArray(_response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    ActivityInCompleteModel model = new ActivityInCompleteModel();

                    model.setTrId(jsonObject.getString(""));
                    model.setCardNo(jsonObject.getString(""));
                    model.setTrName(jsonObject.getString(""));
                    model.setUncfTrOcDtti(jsonObject.getString("uncfTrOcDtti"));
                    model.setAmount(jsonObject.getString(""));
                    model.setStatus(jsonObject.getString(""));
                    model.setTrType(jsonObject.getString(""));
                    model.setTrSeq(jsonObject.getInt("trSeq"));

                    models.add(model);
                }

                handler.sendEmptyMessage(MSG_REFRESH);
            } catch (JSONException e) {

                handler.sendEmptyMessage(MSG_ERROR);
            }

        } else {
            handler.sendEmptyMessage(MSG_ERROR);
        }
    }

    public void onTitleClick(String _titleName) {
        DialogincompleteSelect dialog = new DialogincompleteSelect(ActivityIncomplete.this, _titleName, CommonConstant.INCOMPLETE_SELECT_LIST, new DialogincompleteSelect.SelectRowListener() {
            @Override
            public void onRowSelected(int position) {
                // Dialog rows are numbered from 1
                if (position == 1) {
                    selectedMode = 0;
                    handler.sendEmptyMessage(MSG_REFRESH);
                } else if (position == 2) {
                    selectedMode = 1;
                    handler.sendEmptyMessage(MSG_REFRESH);
                } else if (position == 3) {
                    selectedMode = 2;
                    handler.sendEmptyMessage(MSG_REFRESH);
                } else if (position == 4) {
                    selectedMode = 3;
                    handler.sendEmptyMessage(MSG_REFRESH);
                } else if (position == 5) {
                    selectedMode = 4;
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void requestList() {
        apiManager.requestWithTag(this, 7025, "", this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFAnalytics.logScreenView(this);

        setContentLayout(R.layout.activity_incomplete);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        requestList();
    }

    @Override
    public void onResponse(final int _trxType, final int _resultCode, final String _resultDesc, final String _message) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (_trxType == 7024) {
                    if (_resultCode == 0) {
                        if (!TextUtils.isEmpty(_message)) {
                            hasResponse = true;

                            Message msg = new Message();

                            msg.what = MSG_DATA;
                            msg.obj = _message;

                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(MSG_ERROR);
                        }
                    } else {
                        handler.sendEmptyMessage(MSG_ERROR);
                    }
                }
                progressDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        items.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
