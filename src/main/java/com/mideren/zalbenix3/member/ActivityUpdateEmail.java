/*
 * Lets the user view and replace the email address stored in ZalbenixApplication.userInfo.
 * onCreate decrypts the saved address into a read-only input. Tapping the email view clears the
 * input and makes it editable, and a text watcher enables the save button only while the trimmed
 * text matches Patterns.EMAIL_ADDRESS. Saving encrypts the text and sends it through apiManager
 * with tag 7259. The reply is relayed through handler to the main thread, where onSaveResult
 * either finishes with RESULT_OK or shows the server's message.
 */
package com.mideren.zalbenix3.member;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.DemandListModel;
import com.mideren.zalbenix3.push.test.MulticastResult;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.AES256Cipher;
import com.mideren.zalbenix30.support.CLog;

import java.util.regex.Matcher;

import org.json.JSONObject;

public class ActivityUpdateEmail extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener
{
    private EditText emailInput = null;
    private ImageView closeButton = null;
    private TextView saveButton = null;
    private TextView invisibleView = null;

    private TextView emailView = null;

    private static final String EMPTY_STRING = "";
    /**
     * Dispatches clicks by view id for the four views registered in onCreate.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tv_email)
        {
            emailView.setVisibility(View.GONE);

            // Clearing the text fires the watcher with an empty string, which fails the email
            // pattern and disables saving until a valid address is typed.
            emailInput.setText(EMPTY_STRING);
            saveButton.setText(DemandListModel.unscramble(""));
            // Making the input non-focusable in onCreate also turned off focus in touch mode, so
            // all three flags are restored here.
            emailInput.setClickable(true);
            emailInput.setFocusable(true);
            emailInput.setFocusableInTouchMode(true);
        }

        else if (v.getId() == R.id.tv_invisible)
        {
            // Stores a true flag under a preference key before closing, so the choice persists
            // after this screen is gone.
            CommonUtility.savePrefBoolean(this, MulticastResult.decode(""), true);
            finish();
        }

        else if (v.getId() == R.id.tv_save)
        {
            requestSaveEmail();
        }

        else if (v.getId() == R.id.iv_close)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_update_email);

        setHeaderType(1);
        setHeaderType(9);

        setTitleBarColor(R.color.color_F7F7F7);
        initTitleBar();

        // The current app version name is written to preferences each time the screen is created.
        String versionName = CommonUtility.getAppVersionName(this);
        CommonUtility.savePrefString(this, DemandListModel.unscramble(""), versionName);

        final TextView lineView = (TextView) findViewById(R.id.tv_line);
        // The grey underline is the idle state; it turns to rgb(255, 203, 0) while the input holds
        // a valid address.
        lineView.setBackgroundColor(Color.rgb(229, 229, 229));

        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);

        emailInput = (EditText) findViewById(R.id.et_email);
        // The input starts read-only; only the email view's click handler makes it editable.
        emailInput.setClickable(false);
        emailInput.setFocusable(false);

        emailInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(s.toString().trim());
                if (matcher.matches() == false)
                {
                    saveButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
                    saveButton.setEnabled(false);
                    lineView.setBackgroundColor(Color.rgb(229, 229, 229));
                }
                else
                {
                    saveButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
                    saveButton.setEnabled(true);
                    lineView.setBackgroundColor(Color.rgb(255, 203, 0));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        emailView = (TextView) findViewById(R.id.tv_email);
        emailView.setOnClickListener(this);

        // encryptedEmail must be non-null here; an empty value skips decryption and leaves the
        // input blank.
        String email = ZalbenixApplication.userInfo.encryptedEmail;

        if(email.equals(EMPTY_STRING) == false)
        {
            try
            {
                // 복호화
                String checkData = AES256Cipher.decrypt(ZalbenixApplication.userInfo.encryptedEmail, AES256Cipher.secretKey);
                // setText already runs the watcher. The check below then repeats the validation on
                // the untrimmed decrypted text, and its outcome is the state the button keeps.
                emailInput.setText(checkData);

                Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(checkData);
                if (matcher.matches() == false)
                {
                    saveButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
                    saveButton.setEnabled(false);
                    lineView.setBackgroundColor(Color.rgb(229, 229, 229));
                }
                else
                {
                    saveButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
                    saveButton.setEnabled(true);
                    lineView.setBackgroundColor(Color.rgb(255, 203, 0));
                }
            }
            catch (Exception e)
            {
                // A decryption failure is only logged; the input stays empty and the screen
                // remains usable.
                CLog.d(MulticastResult.decode("") + e.getMessage());
            }
        }

        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        invisibleView = (TextView) findViewById(R.id.tv_invisible);
        invisibleView.setOnClickListener(this);
    }

    private void requestSaveEmail()
    {
        // The progress indicator is hidden again in onSaveResult once the reply arrives.
        showProgress();

        JSONObject jsonObj = new JSONObject();

        try
        {
            // The raw, untrimmed input is encrypted before it goes into the request body.
            jsonObj.put("", AES256Cipher.encrypt(emailInput.getText().toString()));

            // Passing this as the listener routes the reply to onResponse.
            apiManager.requestWithTag(this, 7259, jsonObj.toString(), this);
        }
        catch (Exception e)
        {
            showMessage(EMPTY_STRING, false);
        }
    }

    /**
     * requestCode 0 is the success case. Any other code is treated as an error, and its text comes
     * from the msg field of the response.
     */
    private void onSaveResult(int requestCode, String response)
    {
        hideProgress();

        try
        {
            if(requestCode == 0)
            {
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, 0);
            }
            else
            {
                JSONObject jsonObj = new JSONObject(response);

                // getString throws if msg is missing, which lands in the catch and shows an empty
                // message.
                String msg = jsonObj.getString("msg");

                showMessage(msg, false);
            }
        }
        catch (Exception e)
        {
            showMessage(EMPTY_STRING, false);
        }
    }

    /**
     * The handler is created together with the activity on the main thread, so messages posted
     * from onResponse are handled on that thread, where views may be changed.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // Only messages whose what equals 6026 reach onSaveResult; all others are ignored.
            if(msg.what == 6026)
                onSaveResult(msg.arg1, (String) msg.obj);

            return false;
        }

    });

    @Override
    public void onResponse(int serviceAction, int requestCode, String url, String response)
    {
        // Packs the service action, request code and response body into a Message, so the reply is
        // processed by handler rather than on the thread that called onResponse.
        Message message = new Message();
        message.what = serviceAction;
        message.arg1 = requestCode;
        message.obj = response;
        handler.sendMessage(message);
    }
}
