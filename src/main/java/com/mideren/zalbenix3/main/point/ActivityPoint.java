/*
 * Shows the user's two point cards, lpoint and pop, in a bottom sheet that slides up once the data
 * is loaded and can be dragged down or tapped outside to close. onCreate registers the activity as
 * the API callback, creates the progress dialog and wires the animations, and each onResume starts
 * a load with requestLpoint. API results arrive in onResponse and go through handler, which
 * dispatches on the request tag. handleLpointResponse fills the shared lpointModel and then moves
 * on to the pop stage; handleGsPointResponse fills gsPointModel. Both paths end in
 * updatePointViews, which picks the layouts and calls createBarcodeDialogs to render the barcodes.
 * Point data lives in static fields of ZalbenixApplication, so other screens see the same models.
 */
package com.mideren.zalbenix3.main.point;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeesvc.ActivitySvcLpointProvisionList;
import com.mideren.zalbenix3.charge.ActivityChargePointLpoint;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.model.GsPointModel;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomProgressDialog;
import com.mideren.zalbenix3.support.DialogCouponBarcode;
import com.mideren.zalbenix3.support.DialogDismisser;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.CbException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.json.JSONObject;

/**
 * 롯데포인트/GS포인트 화면
 */

public class ActivityPoint extends Activity implements ZalbenixAPICallbackListener, View.OnClickListener {
    private static final String TAG = "ActivityPoint";

    /**
     * Created only by showProgress in onCreate and reused afterwards; showProgressDialog and
     * dismissProgressDialog toggle this same instance, and isProgressShowing returns false while
     * it is still null.
     */
    private ProgressDialog progressDialog;      // 다이얼로그(공용)
    /**
     * Filled by createLpointBarcode inside createBarcodeDialogs and never cleared, so later
     * reloads on resume reuse the first bitmap instead of rendering again.
     */
    public Bitmap lpointBarcodeBitmap;          // 롯데포인트 바코드 비트맵
    public Bitmap popBarcodeBitmap;             // GS포인트 바코드 비트맵

    /**
     * Both dialogs are null until the first createBarcodeDialogs finishes, and they are rebuilt on
     * every later call; onClick ignores barcode taps while they are null.
     */
    private DialogCouponBarcode lpointBarcodeDialog;       // 롯데포인트 바코드 확대 다이얼로그
    private DialogCouponBarcode popBarcodeDialog;          // GS포인트 바코드 확대 다이얼로그

    /**
     * Shared helper instance; onCreate makes this activity its callback listener before any
     * request is sent, so responses reach onResponse.
     */
    public ZalbenixAPIHelper apiHelper; // 서비스 helper

    /**
     * These four codes are compared against payType in updatePointViews. Because each is a final
     * field set from a literal, it is a constant variable, which is what lets the string switch
     * use it as a case label.
     */
    private final String codeNotJoined = "00";
    private final String codeWaiting = "01";
    private final String codeJoinPending = "02";
    private final String codeBarcode = "04";

    // Drag Helper Start
    int mainViewHeight;
    private LinearLayout simpleView = null; // 슬라이드될 페이지 뷰
    private LinearLayout mainView = null; // layout 페이지 뷰
    private float touchDownY = 0.0f; // 터치다운 Y 좌표
    /**
     * Absolute Y of the dragged sheet, written on ACTION_MOVE and reset to 0 on ACTION_UP. Its
     * starting value of -1 only feeds into the first touchOffset.
     */
    public float dragY = -1.0f; // 슬라이드될 뷰 Y 좌표
    private boolean firstTouch = true; // 첫 터치 여부
    int emptyViewHeight; // 빈 영역 높이
    /**
     * Stays 0 until the post callback sets it to 0.5. It serves both as the back view's resting
     * alpha and as the fraction of mainViewHeight the sheet must pass before it closes.
     */
    float alphaRatio = 0.0f; // backView 투명도 비율
    private View emptyView = null; // 빈 뷰(touch 할 영역)
    private View backView = null; // 가려지는 뷰
    /**
     * Set by the first onBackPressed so that the close button, a tap on emptyView and the back key
     * cannot start the close animation twice.
     */
    private boolean closing = false; // 닫히는 상태 유무(중복방지)
    // Drag Helper End

    private LinearLayout lpointBlLayout; // 롯데포인트 bl 레이아웃 그룹
    private LinearLayout lpointWaitingLayout; // 롯데포인트 대기 레이아웃 그룹
    private LinearLayout lpointBarcodeLayout; // 롯데포인트 바코드 보여지는 레이아웃 그룹
    private LinearLayout lpointJoinLayout; // 롯데포인트 가입 레이아웃 그룹
    private LinearLayout popBarcodeLayout; // GS포인트 바코드 보여지는 레이아웃 그룹
    private LinearLayout popJoinLayout; // GS포인트 가입 레이아웃 그룹
    private LinearLayout popErrorLayout; // GS포인트 에러정보 보여지는 레이아웃 그룹

    private LinearLayout popPopupLayout; // GS포인트 팝업 보여지는 레이아웃 그룹

    private ImageView lpointBarcodeImage; // 롯데포인트 바코드 이미지
    private ImageView popBarcodeImage; // GS포인트 바코드 이미지

    private TextView lpointPointText; // 롯데포인트 포인트
    private TextView popBarcodeText; // GS포인트 바코드 텍스트
    private TextView popPointText; // GS포인트 포인트
    private TextView popErrorText; // GS포인트 에러메세지 텍스트
    private TextView chargeText; // 충전텍스트
    private TextView popGuideText; // 안내 텍스트
    private TextView popInfoText; // 팝업레이어 여는 텍스트
    private TextView popJoinText; // GS포인트 가입 텍스트
    private TextView lpointJoinText; // 롯데포인트 가입 텍스트
    private TextView pointBarcodeText; // 롯데포인트 바코드 텍스트

    private ImageView popPopupCloseButton; // GS포인트 팝업 닫기버튼
    private ImageView closeButton; // 닫기버튼

    /**
     * Written only by handlePayTypeResponse. While it keeps its starting value, the switch in
     * updatePointViews reaches the default branch and leaves the lpoint layouts unchanged.
     */
    private String payType = ""; // 결재방식

    /**
     * Inflates the layout and caches every view reference this class uses. The activity itself is
     * the click listener for each tappable view, so all taps go through onClick. This must run
     * before updatePointViews or the touch code touch any of these fields.
     */
    private void initViews() {
        setContentView(R.layout.activity_point);

        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        lpointBlLayout = (LinearLayout) findViewById(R.id.ll_lpoint_bl);
        lpointWaitingLayout = (LinearLayout) findViewById(R.id.ll_lpoint_wating);
        lpointBarcodeLayout = (LinearLayout) findViewById(R.id.ll_lpoint_barcode);
        lpointJoinLayout = (LinearLayout) findViewById(R.id.ll_lpoint_join);
        popBarcodeLayout = (LinearLayout) findViewById(R.id.ll_pop_barcode);
        popJoinLayout = (LinearLayout) findViewById(R.id.ll_pop_join);

        simpleView = (LinearLayout) findViewById(R.id.simpleView);
        mainView = (LinearLayout) findViewById(R.id.mainView);

        lpointJoinText = (TextView) findViewById(R.id.tv_lpoint_join);
        lpointJoinText.setOnClickListener(this);
        lpointBarcodeImage = (ImageView) findViewById(R.id.iv_lpoint_barcord);
        lpointBarcodeImage.setOnClickListener(this);
        pointBarcodeText = (TextView) findViewById(R.id.tv_point_barcord);
        lpointPointText = (TextView) findViewById(R.id.tv_lpoint_point);
        chargeText = (TextView) findViewById(R.id.tv_point_charge);
        chargeText.setOnClickListener(this);

        popJoinText = (TextView) findViewById(R.id.tv_pop_join);
        popJoinText.setOnClickListener(this);
        popGuideText = (TextView) findViewById(R.id.tv_pop_guide);
        popGuideText.setOnClickListener(this);
        popBarcodeImage = (ImageView) findViewById(R.id.iv_pop_barcord);
        popBarcodeImage.setOnClickListener(this);
        popBarcodeText = (TextView) findViewById(R.id.tv_pop_barcord);
        popPointText = (TextView) findViewById(R.id.tv_pop_point);
        popInfoText = (TextView) findViewById(R.id.tv_pop_info);
        popInfoText.setOnClickListener(this);

        popPopupLayout = (LinearLayout)findViewById(R.id.ll_pop_popup);
        popPopupCloseButton = (ImageView) findViewById(R.id.iv_pop_popup_close);
        popPopupCloseButton.setOnClickListener(this);

        popErrorLayout = (LinearLayout)findViewById(R.id.ll_pop_error);
        popErrorText = (TextView) findViewById(R.id.tv_pop_error);
    }

    @Override
    public void onBackPressed() {
        // The animation listener finishes the activity only after the slide-down ends, and closing
        // stays true until then. If loading or starting the animation throws, the flag is reset so
        // a later back press can try again.
        if (!closing) {
            closing = true;
            // 뒤로 버튼클릭시 레이아웃이 내려가는 애니매이션 이벤트 Start
            try {
                Animation animation = AnimationUtils.loadAnimation(ActivityPoint.this, R.anim.translate_nfc_close);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Passing 0,0 to overridePendingTransition turns off the system exit
                        // transition, because the sheet has already slid out on its own.
                        finish();
                        overridePendingTransition(0,0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                simpleView.startAnimation(animation);
                backView.animate().alpha(0).setDuration(200);
                backView.setAlpha(0);
            } catch (Exception ex) {
                closing = false;
            }
            // 뒤로 버튼클릭시 레이아웃이 내려가는 애니매이션 이벤트 End
        }
    }

    /**
     * 확인하기 다이얼로그
     * @param message
     */
    public void showMessageDialog(String message) {
        // Dismisses the spinner first so the dialog is not shown under it. A null or empty message
        // is replaced with the generic failure string. Every button only dismisses, and
        // setCancelable(false) means the back key cannot close the dialog.
        dismissProgressDialog();
        if(message == null || message.equals("")) message = getString(R.string.cb_common_fail);
        DialogGeneral messageDialog = new DialogGeneral(this, getString(R.string.cb_common_notice), message, null, null,// (context, String title, String message, String textLeft,String textRight,  info
                new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dlg, View v) {
                        dlg.dismiss();
                    }
                    @Override
                    public void onLeftClick(Dialog dlg, View v) {
                        dlg.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dlg, View v) {
                        dlg.dismiss();
                    }
                });
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    public ActivityPoint() {

    }

    /**
     * 프로그레스 다이얼로그 표시 여부
     */
    public boolean isProgressShowing() {
        // Returns false before showProgress has created the dialog, so callers need no null check.
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        // FLAG_SECURE marks the window as secure, which blocks screenshots and screen recording of
        // the barcodes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 화면 캡쳐 방지

        apiHelper = ZalbenixAPIHelper.getInstance();
        // The listener must be registered before onResume sends the first request. Otherwise
        // responses would not reach onResponse.
        apiHelper.setCallbackListener(this); // api 리스너 설정

        // showProgress only creates the dialog. It first becomes visible when requestLpoint calls
        // showProgressDialog from onResume.
        showProgress(this, "LODING", "");

        ZalbenixApplication.mainLaunchState = 0;

        // 뷰 설정
        initViews();
        backView = findViewById(R.id.backView);
        emptyView = findViewById(R.id.emptyView);
        emptyView.setOnClickListener(this);

        // 빈 뷰의 높이와 메인 뷰의 높이를 저장한다.(레이아웃 측정 이후 실행)
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                emptyViewHeight = emptyView.getMeasuredHeight();
                mainViewHeight = mainView.getMeasuredHeight();
                alphaRatio = 0.5f;
            }
        });

        // The dimmed backdrop starts fully transparent. createBarcodeDialogs fades it to
        // alphaRatio when the sheet first slides in.
        backView.setAlpha(0);

        // 창 열릴때 올라오는 애니매이션 이벤트 start
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_nfc);
        // The animation is only loaded here. createBarcodeDialogs starts it on the first load, so
        // the sheet appears after the point data is ready rather than right away.
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                simpleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The drag listener is attached only after the entrance animation ends, so a touch
                // during the slide-in cannot move the sheet. Making the view clickable lets it
                // consume ACTION_DOWN, so MOVE and UP events keep arriving even though onTouch
                // returns false.
                simpleView.setClickable(true);
                simpleView.setOnTouchListener(new View.OnTouchListener() {
                    // Set on each ACTION_DOWN to dragY minus the raw finger Y plus
                    // emptyViewHeight. A move then places the sheet at raw Y plus this offset, so
                    // it follows the finger from its baseline.
                    private float touchOffset = 0.0f; // 현재 터치한 실제 Y 좌표와 슬라이드될 레이아웃의 Y좌표의 차이
                    int savedEmptyHeight = 0; // 초기 빈 영역 높이 보관

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // Both arms of the inner if compute the same offset. Example:
                                // dragY -1, emptyViewHeight 600 and a touch at raw Y 900 give an
                                // offset of -301. A move to 950 then places the sheet at 649.
                                if (firstTouch) { // 처음 클릭시 설정
                                    savedEmptyHeight = emptyViewHeight;
                                    firstTouch = false;
                                    touchDownY = event.getRawY();
                                    if (simpleView.getY() == 0) {// 초기 touchOffset 값 설정
                                        touchOffset = dragY - event.getRawY() + emptyViewHeight; // 클릭한 Y 좌표와 슬라이드될 레이아웃의 Y좌표의 차이
                                    } else {
                                        touchOffset = dragY - event.getRawY() + emptyViewHeight; // 클릭한 Y 좌표와 슬라이드될 레이아웃의 Y좌표의 차이
                                    }
                                } else {
                                    // After an ACTION_UP has reset dragY to 0, the offset is 600
                                    // minus the raw Y in the example above, so finger travel d
                                    // puts the sheet at emptyViewHeight + d.
                                    touchOffset = dragY - event.getRawY() + emptyViewHeight; // 클릭한 Y 좌표와 슬라이드될 레이아웃의 Y좌표의 차이
                                }
                                break;
                            }
                            case MotionEvent.ACTION_MOVE:
                                // 빈 영역 높이보다 위로 올라가면 이동하지 않는다.
                                if ((event.getRawY() + touchOffset) < emptyViewHeight) {
                                    break;
                                }
                                // 이동 위치 계산
                                dragY = (int) (event.getRawY() + touchOffset);
                                // 레이아웃 이동
                                simpleView.setY(dragY);
                                // The backdrop fades as the sheet is lowered. At rest dragY equals
                                // emptyViewHeight, giving alpha 0.5. With emptyViewHeight 600 and
                                // dragY 1200, alpha is 600/1200*0.5 = 0.25.
                                backView.setAlpha(((((float) emptyViewHeight) / ((float) dragY) * alphaRatio)));
                                break;
                            case MotionEvent.ACTION_UP: {
                                // 내려간 거리에 따라 종료 또는 복귀
                                if (dragY > (mainViewHeight * alphaRatio)) { // 엑티비티 종료
                                    backView.animate().alpha(0).setDuration(200);
                                    // setY has already changed translationY, so animating
                                    // translationY to mainViewHeight pushes the sheet fully below
                                    // its layout position before finish runs.
                                    simpleView.animate().translationY(mainViewHeight).setDuration(200).setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            finish();
                                            overridePendingTransition(0,0);
                                        }
                                    });
                                    dragY = 0; // 레이아웃 Y 위치를 초기화
                                } else { // 원래 위치로 복귀
                                    backView.animate().alpha(alphaRatio).setDuration(200);
                                    // translationY 0 is the sheet's layout position, which undoes
                                    // every setY offset made while dragging.
                                    simpleView.animate().translationY(0).setDuration(200);
                                    dragY = 0; // 레이아웃 Y 위치를 초기화
                                }
                                break;
                            }
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        // 창 열릴때 올라오는 애니매이션 이벤트 end
    }
    /**
     * Declared after onCreate but assigned there. It is reused only once, guarded by firstLoad.
     */
    private Animation slideInAnimation; // 창 열릴때 올라오는 애니매이션

    public void dismissProgressDialog() {
        // Does nothing once the activity is finishing. Otherwise the dismissal is posted to the UI
        // thread so background code can call this. The dialog reference is kept so
        // showProgressDialog can show it again on the next resume.
        try {
            if (isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        DialogDismisser.dismissBoth(progressDialog, progressDialog);
                    }
                }
            });
        } catch (Exception e)
        {

        }
    }

    /**
     * Built during construction on the main thread, so this Handler uses the main Looper. Every
     * API result posted by onResponse is processed here on the UI thread. A tag without a case is
     * dropped.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 7006:
                    handlePayTypeResponse(msg.arg1, (String)msg.obj);
                    break;
                case 7007:
                    handleLpointResponse(msg.arg1, (String)msg.obj);
                    break;
                case 7046: // GS포인트 조회
                    handleGsPointResponse(msg.arg1, (String)msg.obj);
                    break;
            }
            return false;
        }
    });

    /**
     * Same dialog as showMessageDialog, but when finishOnConfirm is true the right button also
     * closes the activity. It is skipped while the activity is finishing, and exceptions from
     * building the dialog are swallowed.
     */
    public void showErrorDialog(String message, final boolean finishOnConfirm) {
        try {
            if (isFinishing()) {
                return;
            }
            dismissProgressDialog();
            if(message == null || message.equals("")) message = getString(R.string.cb_common_fail);

            DialogGeneral messageDialog = new DialogGeneral(this, getString(R.string.cb_common_notice), message, null, null,
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onRightClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            if(finishOnConfirm) finish();
                        }
                        @Override
                        public void onLeftClick(Dialog dlg, View v) {dlg.dismiss();}
                        @Override
                        public void onExtraClick(Dialog dlg, View v) {
                            dlg.dismiss();
                        }
                    });
            messageDialog.setCancelable(false);
            messageDialog.show();
        } catch (Exception e)
        {

        }
    }

    private void requestPayType() {
        // Decides the next step from the two state strings in userInfo. When both are empty it
        // loads the pop point. When only lpointState is empty it installs a blank GsPointModel and
        // redraws. Otherwise it sends a request tagged 7018. Any exception shows the generic
        // failure dialog.
        try {
            JSONObject data = new JSONObject();
            data.put("", "07");
            if(ZalbenixApplication.userInfo.lpointState.equals( "")){
                if(ZalbenixApplication.userInfo.gsPointState.equals( "")){
                    requestGsPoint();
                } else {
                    ZalbenixApplication.gsPointModel = new GsPointModel();
                    updatePointViews();
                }
            }
            else
            {
                apiHelper.requestWithTag(this, 7018, "", this);
            }
        } catch (Exception e) {
            showMessageDialog("");
        }
    }

    /**
     * 결재수단 조회 응답 처리
     * @param resultCode
     * @param response
     */
    private void handlePayTypeResponse(int resultCode, String response) {
        // A failed parse or a non-zero result leaves payType unchanged. requestPayType is still
        // called afterwards in every case, so the load chain goes on.
        try {
            JSONObject obj = new JSONObject(response);
            if(resultCode == 0) {
                payType = obj.optString(""); // 결재수단
            }
        } catch (Exception e)
        {

        }
        requestPayType();
    }
    /**
     * 롯데포인트 API 요청
     */
    private void requestLpoint() {
        // Runs on every onResume, so coming back from the join or charge screens reloads both
        // cards. The spinner shown here stays up until createBarcodeDialogs or a message dialog
        // dismisses it.
        showProgressDialog();
        try {
            apiHelper.requestWithTag(this, 7017, "", this);
        } catch (Exception e) {
            showMessageDialog("");
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 the orientation request is dropped without a call to super. Every other
        // version passes it through.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private void requestGsPoint() {

        // The body's values are all blank strings. The response is later unpacked by
        // handleGsPointResponse into gsPointModel.
        try {
            JSONObject data = new JSONObject();
            data.put("connDv","");
            data.put("from_date", ""); // 조회 시작 일자
            data.put("to_date",""); // 조회 종료 일자
            data.put("page_no",""); // 페이지번호
            data.put("page_size",""); // 페이지 사이즈
            data.put("","");
            data.put("","");
            data.put("","");
            data.put("","");

            apiHelper.requestWithTag(this, 7252, data.toString(), this);
        } catch (Exception e) {
            showMessageDialog("");
        }
    }


    /**
     * 롯데포인트 응답 처리
     * @param type
     * @param response
     */
    private void handleLpointResponse(int type, String response) {
        // On result 0 the raw response is saved under the pref key savewidgetlpoint and a new
        // LPointModel replaces the shared one, clearing lpointBl. If the error code matches the
        // decoded constant, the user is marked blocked and lpointState is reset. Parse errors and
        // missing keys are swallowed, because getString throws on a missing key.
        try {
            JSONObject obj = new JSONObject(response);
            if(type == 0) {
                CommonUtility.savePrefString(this, "savewidgetlpoint", response);
                ZalbenixApplication.lpointModel = new LPointModel();
                ZalbenixApplication.lpointModel.setPointNo( obj.getString(""));
                ZalbenixApplication.lpointModel.setPointStatus( obj.getString("usablePnt")); // 사용가능포인트
                ZalbenixApplication.lpointModel.setPointBrand( obj.getString(""));
                ZalbenixApplication.lpointModel.setPointName( obj.getString(""));
                ZalbenixApplication.lpointModel.setPointCategory( obj.getString(""));
                ZalbenixApplication.lpointBl = false;
            } else if(obj.getString("code").equals(GiftGiveStep1RspModel.decodeString(""))) {
                ZalbenixApplication.userInfo.lpointState = "";
                ZalbenixApplication.lpointBl = true;
            }
        } catch (Exception e)
        {

        }

        // Runs whatever the lpoint outcome was. The pop stage either loads from the server or
        // installs a blank model, and both routes end in updatePointViews.
        if(ZalbenixApplication.userInfo.gsPointState.equals("")){
                requestGsPoint();
        } else{
            ZalbenixApplication.gsPointModel = new GsPointModel();
            updatePointViews();
        }
    }


    @Override
    public void onClick(View v) {
        // The first four checks are separate ifs and the rest form an else-if chain starting at
        // the charge check. Each id still matches one branch only.
        int id = v.getId();
        if(id == R.id.iv_close)
        {
            onBackPressed();
        }
        if(id == R.id.iv_pop_popup_close)
        {
            popPopupLayout.setVisibility(View.GONE);
        }
        if(id == R.id.tv_pop_info)
        {
            popPopupLayout.setVisibility(View.VISIBLE);
        }
        if(id == R.id.tv_point_charge)
        {
            Intent intent = new Intent(ActivityPoint.this, ActivityChargePointLpoint.class);
            // The charge screen gets one extra whose key comes from decodeString and whose value
            // is a blank string.
            intent.putExtra(GiftGiveStep1RspModel.decodeString(""), "");
            startActivity(intent);
        }

        else if(id == R.id.iv_lpoint_barcord) {
            // The enlarged barcode opens only after createBarcodeDialogs has built the dialog, and
            // not again while it is already showing.
            if (lpointBarcodeDialog != null && !lpointBarcodeDialog.isShowing()) {
                lpointBarcodeDialog.show();
            }
        }
        else if(id == R.id.iv_pop_barcord) {
            if (popBarcodeDialog != null && !popBarcodeDialog.isShowing()) {
                popBarcodeDialog.show();
            }
        }
        else if(id == R.id.tv_pop_join) {
            Intent intent = new Intent(ActivityPoint.this, ActivityPopReg.class);
            startActivity(intent);
        } else if(id == R.id.tv_lpoint_join) {
            Intent intent = new Intent(ActivityPoint.this, ActivitySvcLpointProvisionList.class);
            startActivity(intent);
        }
        else if(id == R.id.tv_pop_guide) {
            Intent intent = new Intent(ActivityPoint.this, ActivityPopInfo.class);
            startActivity(intent);
        }
        else if(id == R.id.emptyView)
        {
            onBackPressed();
        }
    }

    /**
     * 포인트 정보 및 레이어 업데이트
     */
    private void updatePointViews() {
        // The charge button is shown only while the stored prefPayType value is blank; any stored
        // value hides it.
        String prevFrangment = CommonUtility.getPrefString(this, "prefPayType");

        if(prevFrangment.equals("")) {
            chargeText.setVisibility(View.VISIBLE); // 충전버튼
        } else {
            chargeText.setVisibility(View.GONE); // 충전버튼

        }
        // 롯데포인트
        pointBarcodeText.setText(CommonUtility.formatAmountNoSeparators(ZalbenixApplication.lpointModel.getPointNo()));
        lpointPointText.setText(CommonUtility.formatAmountPlain(ZalbenixApplication.lpointModel.getPointStatus())+"");

        // GS포인트
        popBarcodeText.setText(CommonUtility.formatAmountNoSeparators(ZalbenixApplication.gsPointModel.getPointNo()));
        popPointText.setText(CommonUtility.formatAmountPlain(ZalbenixApplication.gsPointModel.getPointStatus())+"");

        // The blocked flag overrides payType: only the blocked layout is shown, whatever code the
        // server returned.
        if (ZalbenixApplication.lpointBl) {
            lpointBarcodeLayout.setVisibility(View.GONE);
            lpointJoinLayout.setVisibility(View.GONE);
            lpointWaitingLayout.setVisibility(View.GONE);
            lpointBlLayout.setVisibility(View.VISIBLE);
        }
        else {
            // Maps payType in two steps: code to mode, then mode to visibility. "00" and "02" both
            // end up on the join layout, "01" shows the waiting layout and "04" shows the barcode.
            // The -1 mode matches no case, so the four layouts keep their previous visibility.
            int layoutMode;
            switch (payType) {
                case codeNotJoined:
                    layoutMode = 1;
                    break;
                case codeWaiting:
                    layoutMode = 2;
                    break;
                case codeJoinPending:
                    layoutMode = 0;
                    break;
                case codeBarcode:
                    layoutMode = 3;
                    break;
                default:
                    layoutMode = -1;
                    break;
            }
            switch (layoutMode) { // 롯데포인트영역 작업
                case 0:
                case 1: // 가입
                    lpointBarcodeLayout.setVisibility(View.GONE);
                    lpointJoinLayout.setVisibility(View.VISIBLE);
                    lpointWaitingLayout.setVisibility(View.GONE);
                    lpointBlLayout.setVisibility(View.GONE);
                    break;
                case 2: // 대기
                    lpointBarcodeLayout.setVisibility(View.GONE);
                    lpointJoinLayout.setVisibility(View.GONE);
                    lpointWaitingLayout.setVisibility(View.VISIBLE);
                    lpointBlLayout.setVisibility(View.GONE);
                    break;
                case 3: // 바코드
                    lpointBarcodeLayout.setVisibility(View.VISIBLE);
                    lpointJoinLayout.setVisibility(View.GONE);
                    lpointWaitingLayout.setVisibility(View.GONE);
                    lpointBlLayout.setVisibility(View.GONE);
                    break;
            }
        }
        // pointName holds the server's result_cd. An empty value or one of two decoded codes shows
        // the join layout, and another decoded code shows the barcode. Any other code shows the
        // error layout with result_msg, which is stored in pointCategory.
        if(ZalbenixApplication.gsPointModel.getPointName().equals(""))
        {
            popBarcodeLayout.setVisibility(View.GONE);
            popJoinLayout.setVisibility(View.VISIBLE);
            popErrorLayout.setVisibility(View.GONE);
        } else if(ZalbenixApplication.gsPointModel.getPointName().equals(CbException.decodeXorString("")))
        {
            popBarcodeLayout.setVisibility(View.VISIBLE);
            popJoinLayout.setVisibility(View.GONE);
            popErrorLayout.setVisibility(View.GONE);
        } else if(ZalbenixApplication.gsPointModel.getPointName().equals(GiftGiveStep1RspModel.decodeString("")) || ZalbenixApplication.gsPointModel.getPointName().equals(CbException.decodeXorString(""))) {
            popBarcodeLayout.setVisibility(View.GONE);
            popJoinLayout.setVisibility(View.VISIBLE);
            popErrorLayout.setVisibility(View.GONE);
        } else { // GS포인트 에러 메세지 표시
            popErrorText.setText(ZalbenixApplication.gsPointModel.getPointCategory()+"");
            popErrorLayout.setVisibility(View.VISIBLE);
            popJoinLayout.setVisibility(View.GONE);
            popBarcodeLayout.setVisibility(View.GONE);
        }
        // Called at the end of every redraw so the dialogs and barcode images follow the layouts
        // just chosen.
        createBarcodeDialogs();
    }

    /**
     * 프로그래스 다이얼로그 표시
     */
    public void showProgressDialog() {
        // Posted to the UI thread, and skipped while finishing. It does nothing if showProgress
        // never created the dialog or if the dialog is already visible.
        try {
            if (isFinishing()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            });
        } catch (Exception e)
        {

        }
    }

    @Override
    public void onResponse(int requestTag, int resultCode, String apiCode, String message) {
        // UI Thread api 응답 처리
        Message msg = new Message();
        msg.what = requestTag;
        msg.arg1 = resultCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestLpoint();
    }

    /**
     * 프로그레스 다이얼로그 생성 함수
     * @param context
     * @param title
     * @param message
     */
    public void showProgress(Context context, String title, String message) {
        // Only builds the dialog without showing it. A dialog that is still showing is dismissed
        // first so its window is not left behind when the reference is replaced.
        if (context == null) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            DialogDismisser.dismissBoth(progressDialog, progressDialog);
        }

        progressDialog = CustomProgressDialog.createProgressDialog(context, title, message);
    }

    /**
     * 롯데포인트 바코드 생성 함수
     * @param width
     * @param height
     * @param text
     */
    public void createLpointBarcode(float width, float height, String text) {
            // Draws a CODE_128 barcode of the text, but only if the shared model holds a non-empty
            // point number. Sizes are in dp and scaled by system density: 369 by 71.5 at density
            // 3.0 gives 1107 by 214 pixels.
            if(ZalbenixApplication.lpointModel != null) {
                if (!ZalbenixApplication.lpointModel.getPointNo().equals("")) {
                    int barcodeWidth = (int) (width * Resources.getSystem().getDisplayMetrics().density);
                    int barcodeHeight = (int) (height * Resources.getSystem().getDisplayMetrics().density);

                    // Splits the number into groups of four with spaces, for example
                    // "1234567812345678" becomes "1234 5678 1234 5678". The spaces are part of the
                    // encoded data. Text shorter than 12 characters throws here, and the caller's
                    // try block swallows it.
                    String upper = text.substring(0, 4);
                    String lower = text.substring(4, 8);
                    String lower2 = text.substring(8, 12);
                    String lower3 = text.substring(12);
                    text = upper + " " + lower + " " + lower2 + " " + lower3;

                    Bitmap bitmap = Bitmap.createBitmap(barcodeWidth, barcodeHeight, Bitmap.Config.ARGB_8888);
                    MultiFormatWriter writer = new MultiFormatWriter();
                    try {

                        BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight);
                        for (int x = 0; x < barcodeWidth; x++) {
                            for (int y = 0; y < barcodeHeight; y++) {
                                // Copies the encoder's matrix to the bitmap one pixel at a time,
                                // black for a set bit and white otherwise. If encoding fails, the
                                // field stays null.
                                bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                            }
                        }

                        lpointBarcodeBitmap = bitmap;
                    } catch (Exception e) {

                    }
                }
            }


    }

    /**
     * GS포인트 바코드 생성 함수
     * @param width
     * @param height
     * @param text
     */
    public void createPopBarcode(float width, float height, String text) {
        // Same rendering as createLpointBarcode but with no grouping and no model check. The
        // caller removes spaces from the number before passing it.
        int barcodeWidth = (int) (width * Resources.getSystem().getDisplayMetrics().density);
        int barcodeHeight = (int) (height * Resources.getSystem().getDisplayMetrics().density);

        Bitmap bitmap = Bitmap.createBitmap(barcodeWidth, barcodeHeight, Bitmap.Config.ARGB_8888);
        MultiFormatWriter writer = new MultiFormatWriter();
        try {

            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight);
            for (int x = 0; x < barcodeWidth; x++) {
                for (int y = 0; y < barcodeHeight; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            popBarcodeBitmap = bitmap;
        } catch (Exception e) {

        }
    }
    /**
     * Lets the slide-in animation run only after the first completed load, even though
     * updatePointViews runs again after each resume.
     */
    private boolean firstLoad = true; // 첫 로드인지 체크

    public void createBarcodeDialogs()
    {
        // doInBackground renders any missing bitmaps. onPostExecute then rebuilds both dialogs,
        // sets images only on visible barcode layouts, dismisses the spinner and, on first load
        // only, slides the sheet in and fades the backdrop to alphaRatio.
        new ThreadTask()
        {
            @Override
            protected void doInBackground()
            {
                // A bitmap is rendered only while its field is null, so a failed render is tried
                // again on the next call but a good one is kept.
                if (lpointBarcodeBitmap == null){
                    try{
                        createLpointBarcode(369, (float) 71.5, ZalbenixApplication.lpointModel.getPointNo());
                    }catch (Exception e){}
                }

                if (popBarcodeBitmap == null){
                    try
                    {
                        createPopBarcode(369, (float) 71.5, ZalbenixApplication.gsPointModel.getPointNo().replaceAll(" ", ""));
                    }catch (Exception e){}
                }
            }

            @Override
            protected void onPostExecute()
            {
                try {
                    // The dialogs are rebuilt with the current numbers and cached bitmaps. If a
                    // constructor throws, the earlier dialog instance stays in the field.
                    lpointBarcodeDialog = new DialogCouponBarcode(ActivityPoint.this, ZalbenixApplication.lpointModel.getPointNo(), lpointBarcodeBitmap, true, false);
                } catch (Exception e) {

                }
                try {
                    popBarcodeDialog = new DialogCouponBarcode(ActivityPoint.this, ZalbenixApplication.gsPointModel.getPointNo(), popBarcodeBitmap, false, true);
                } catch (Exception e) {
                }
                try {
                    // An image is set only when its barcode layout is visible, so hidden cards are
                    // not given a bitmap.
                    if (lpointBarcodeBitmap != null && lpointBarcodeLayout.getVisibility() == View.VISIBLE) {
                        lpointBarcodeImage.setImageBitmap(lpointBarcodeBitmap);

                    }
                    if (popBarcodeBitmap != null && popBarcodeLayout.getVisibility() == View.VISIBLE) {
                        popBarcodeImage.setImageBitmap(popBarcodeBitmap);
                    }
                } catch (Exception e) {

                }
                dismissProgressDialog();

                if (firstLoad) {
                    firstLoad = false;
                    simpleView.startAnimation(slideInAnimation);
                    backView.animate().alpha(alphaRatio).setDuration(200);
                    backView.setAlpha(alphaRatio);
                }

            }

            @Override
            protected void onPreExecute()
            {

            }
        }.execute();
    }

    /**
     * gs 포인트 응답 처리 함수
     * @param type
     * @param response
     */
    private void handleGsPointResponse(int type, String response) {
        // The JSON keys do not match the setter names: result_cd goes to pointName, result_msg to
        // pointCategory, pop_card_no to pointNo and remndr_point to pointStatus. updatePointViews
        // reads those fields. Any missing key throws, skips the redraw and shows the generic
        // failure dialog.
        try {
            JSONObject obj = new JSONObject(response);
            if (type == 0) {
                ZalbenixApplication.gsPointModel = new GsPointModel();
                ZalbenixApplication.gsPointModel.setPointName(obj.getString("result_cd"));
                ZalbenixApplication.gsPointModel.setPointCategory(obj.getString("result_msg"));
                ZalbenixApplication.gsPointModel.setPointExpiry(obj.getString(""));
                ZalbenixApplication.gsPointModel.setPointMemo(obj.getString("gsr_result_msg"));
                ZalbenixApplication.gsPointModel.setPointNo(obj.getString("pop_card_no"));
                ZalbenixApplication.gsPointModel.setPointStatus(obj.getString("remndr_point"));
                ZalbenixApplication.gsPointModel.setFirstSaleDate(obj.getString("first_sale_date"));
                ZalbenixApplication.gsPointModel.setPopcardStatusCd(obj.getString("popcard_status_cd"));
                ZalbenixApplication.gsPointModel.setPointTotal(obj.getString("gsnpoint_status_cd"));
                ZalbenixApplication.gsPointModel.setPointBrand(obj.getString("nxh_extsh_prearnge_point"));
                ZalbenixApplication.gsPointModel.setPointAmount(obj.getString("row_count"));
                ZalbenixApplication.gsPointModel.setPointId(obj.getString("appr_date"));
                ZalbenixApplication.gsPointModel.setStoreName(obj.getString("store_name"));
                ZalbenixApplication.gsPointModel.setAddPoint(obj.getString("add_point"));
                ZalbenixApplication.gsPointModel.setUsePoint(obj.getString("use_point"));
            }
            else
            {
                // On a non-zero result the server's msg is shown, and the earlier gsPointModel
                // stays in place for the redraw.
                showMessageDialog(obj.getString("msg"));
            }
            updatePointViews();
        } catch (Exception e) {
            showMessageDialog("");
        }
    }
}
