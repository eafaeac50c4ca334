/*
 * Shows an information screen with four sections that expand and collapse, texts whose matches
 * become links, and a delete action. onCreate sets up the layout, header, background and title,
 * logs a screen view, and then calls initViews, which binds the views, adds links and shows the
 * delete button only for one user state. Confirming the delete dialog calls requestDelete, which
 * sends a JSON request through apiManager with this activity as listener. onResponse packs the
 * reply into a Message for handler, which passes code 7046 to handleDeleteResponse; on success it
 * shows a notice whose right button resets mainLaunchState and closes the activity.
 */
package com.mideren.zalbenix3.main.point;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix3.push.test.InvalidRequestException;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class ActivityPopInfo extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener {

    private static final String TAG = "ActivityPopInfo";
    private LinearLayout infoLayout = null;
    private LinearLayout useLayout = null;
    private LinearLayout centerLayout = null;
    private LinearLayout deleteLayout = null;

    private ImageView infoArrow = null;
    private ImageView useArrow = null;
    private ImageView centerArrow = null;
    private ImageView deleteArrow = null;

    private ImageButton infoButton = null;
    private ImageButton useButton = null;
    private ImageButton centerButton = null;
    private ImageButton deleteButton = null;

    private LinearLayout infoDetail = null;
    private LinearLayout useDetail = null;
    private LinearLayout centerDetail = null;
    private LinearLayout deleteDetail = null;


    /**
     * Shown only when the user state matches in initViews; its clicks go to onClick like the
     * section buttons.
     */
    Button deleteDetailButton = null;

    //Link 적용
    private TextView webText = null;
    private TextView webText2 = null;
    private TextView webText3 = null;

    /**
     * Called at the end of onCreate, after setContentLayout, since every lookup here needs the
     * screen's layout.
     */
    public void initViews() {
        webText = (TextView) findViewById(R.id.tv_web);
        // Linkify turns each match of the pattern into a link, with the prefix given by the third
        // argument; the three texts are set up the same way.
        Pattern webPattern = Pattern.compile(GiftPossibleAmountModel.decodeString(""));
        Linkify.addLinks(webText, webPattern, InvalidRequestException.decodeString(""));

        webText2 = (TextView) findViewById(R.id.tv_web2);
        Pattern webPattern2 = Pattern.compile(GiftPossibleAmountModel.decodeString(""));
        Linkify.addLinks(webText2, webPattern2, InvalidRequestException.decodeString(""));

        webText3 = (TextView) findViewById(R.id.tv_web3);
        Pattern webPattern3 = Pattern.compile(GiftPossibleAmountModel.decodeString(""));
        Linkify.addLinks(webText3, webPattern3, InvalidRequestException.decodeString(""));

    //팝카드 홈
        infoLayout = (LinearLayout) findViewById(R.id.ll_popcard_info);
        // Section header layouts, found here but not used again in the shown code.
        useLayout = (LinearLayout) findViewById(R.id.ll_popcard_use);
        centerLayout = (LinearLayout) findViewById(R.id.ll_popcard_center);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_popcard_delete);

        //팝카드 화살표
        infoArrow = (ImageView) findViewById(R.id.iv_popcard_info_arrow);
        // Arrow images, found here but not changed by the click handling.
        useArrow = (ImageView) findViewById(R.id.iv_popcard_use_arrow);
        centerArrow = (ImageView) findViewById(R.id.iv_popcard_center_arrow);
        deleteArrow = (ImageView) findViewById(R.id.iv_popcard_delete_arrow);

        // All four section buttons and the delete button share this activity's onClick, which
        // tells them apart by view id.
        infoButton = (ImageButton) findViewById(R.id.ib_popcard_info);
        infoButton.setOnClickListener(this);

        useButton = (ImageButton) findViewById(R.id.ib_popcard_use);
        useButton.setOnClickListener(this);

        centerButton = (ImageButton) findViewById(R.id.ib_popcard_center);
        centerButton.setOnClickListener(this);

        deleteButton = (ImageButton) findViewById(R.id.ib_popcard_delete);
        deleteButton.setOnClickListener(this);

        //Info Layout
        infoDetail = (LinearLayout) findViewById(R.id.ll_popcard_info_detail);
        // Detail panels that onClick shows and hides.
        useDetail = (LinearLayout) findViewById(R.id.ll_popcard_use_detail);
        centerDetail = (LinearLayout) findViewById(R.id.ll_popcard_center_detail);
        deleteDetail = (LinearLayout) findViewById(R.id.ll_popcard_delete_detail);

        deleteDetailButton = (Button) findViewById(R.id.bt_popcard_delete_detail);
        deleteDetailButton.setOnClickListener(this);

        // Shows the delete button only when the user state equals the decoded value; a null state
        // would throw from equals.
        if (ZalbenixApplication.userInfo.getUserState().equals(GiftPossibleAmountModel.decodeString(""))) {
            deleteDetailButton.setVisibility(View.VISIBLE);
        } else {
            deleteDetailButton.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_popcard_delete_detail) {
                // Confirmation first: the right button closes the dialog and sends the request,
                // while the left and extra buttons only close it.
                DialogGeneral cardDeleteMsg1 = new DialogGeneral(this,
                        getString(R.string.cb_common_notice),
                        getString(R.string.popcard_delete_msg1),
                        getString(R.string.cb_common_cancel),
                        getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog popup, View v) {
                        popup.dismiss();
                        requestDelete();
                    }

                    @Override
                    public void onLeftClick(Dialog popup, View v) {
                        popup.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog popup, View v) {
                        popup.dismiss();
                    }
                });

                // Not cancelable, so the dialog closes only through one of its buttons.
                cardDeleteMsg1.setCancelable(false);
                cardDeleteMsg1.show();

        } else if (id == R.id.ib_popcard_info) {
                // Toggles the panel: GONE becomes VISIBLE, and any other state, INVISIBLE
                // included, becomes GONE.
                if(infoDetail.getVisibility() == View.GONE){
                    infoDetail.setVisibility(View.VISIBLE);
                }else{
                    infoDetail.setVisibility(View.GONE);
                }

        } else if (id == R.id.ib_popcard_use) {
                if(useDetail.getVisibility() == View.GONE){
                    useDetail.setVisibility(View.VISIBLE);
                }else{
                    useDetail.setVisibility(View.GONE);
                }

        } else if (id == R.id.ib_popcard_center) {
                if(centerDetail.getVisibility() == View.GONE){
                    centerDetail.setVisibility(View.VISIBLE);
                }else{
                    centerDetail.setVisibility(View.GONE);
                }

        } else if (id == R.id.ib_popcard_delete) {
                if(deleteDetail.getVisibility() == View.GONE){
                    deleteDetail.setVisibility(View.VISIBLE);
                }else{
                    deleteDetail.setVisibility(View.GONE);
                }
        }
    }

    private void requestDelete() {
        // The progress indicator stays up until handleDeleteResponse hides it.
        showProgress();

        try {
            // The request body is a JSON object built field by field and sent as a string.
            JSONObject sendData = new JSONObject();
            sendData.put("connDv", "");
            sendData.put("from_date", "");
            sendData.put("to_date", "");
            sendData.put("page_no", "");
            sendData.put("page_size", "");
            sendData.put("", "");
            sendData.put("", "");
            sendData.put("", "");
            sendData.put("", "");

            // Sends the request under tag 7252 with this activity as listener, so the reply comes
            // back through onResponse.
            apiManager.requestWithTag(this, 7252, sendData.toString(), this);

        } catch (Exception e) {
            // An exception while building or sending the request only shows a message.
            showMessage("", false);
        }
    }

    /**
     * A resultCode of 0 means the call returned; result_cd then tells success from a refusal, and
     * any other code reads the text under "msg".
     */
    private void handleDeleteResponse(int resultCode, String resultData) {
        hideProgress();

        try {
            // Bad JSON or a missing key makes getString throw, which lands in the catch and shows
            // a message.
            JSONObject jsonObject = new JSONObject(resultData);
            //팝카드 삭제 성공
            if (resultCode == 0) {
                if (jsonObject.getString("result_cd").equals(InvalidRequestException.decodeString(""))) {
                    //팝카드 삭제 완료 dialog 띄워주기
                    DialogGeneral cardInfoDialog = new DialogGeneral(this, getString(R.string
                            .cb_common_notice), getString(R.string.popcard_delete_msg2), null, null,
                            new DialogGeneral.DialogGeneralListener() {

                                @Override
                                public void onRightClick(Dialog popup, View v) {
                                    popup.dismiss();
                                    // mainLaunchState is reset before the activity finishes.
                                    ZalbenixApplication.mainLaunchState = 0;
                                    //Activity 종료
                                    ActivityPopInfo.this.finish();
                                }

                                @Override
                                public void onLeftClick(Dialog popup, View v) {
                                    popup.dismiss();
                                }

                                @Override
                                public void onExtraClick(Dialog popup, View v) {
                                    popup.dismiss();
                                }
                            });
                    // Not cancelable, so the user must press a button to close the success notice.
                    cardInfoDialog.setCancelable(false);
                    cardInfoDialog.show();

                } else {
                    //에러 메시지 표시
                    showMessage(jsonObject.getString("result_msg"), false);
                }
            } else {
                showMessage(jsonObject.getString("msg"), false);
            }
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * Made with the activity, so its messages run on the looper of the thread that created it;
     * only code 7046 is handled, and other codes are dropped.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 7046:
                    handleDeleteResponse(msg.arg1, (String) msg.obj);
                    break;

            }
            return false;
        }
    });

    @Override
    public void onResponse(int requestCode, int result, String errorCode, String arg) {

        // Carries the request code as what, the result as arg1 and the payload as obj; errorCode
        // is not passed on.
        Message msg = new Message();
        msg.what = requestCode;
        msg.arg1 = result;
        msg.obj = arg;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initViews, called last, looks up views in it.
        setContentLayout(R.layout.activity_pop_info);

        // Header types 1 and 9 are set in this order.
        setHeaderType(1);
        setHeaderType(9);

        setBackgroundColorRes(R.color.color_F7F7F7);

        /** 구글 GA: 팝카드 안내 화면 진입시 **/
        CommonFAnalytics.logScreenView(this);

        setTitleText(R.string.cb_pop_info_title);

        initViews();
    }
}
