/*
 * Runs a bottom-sheet screen that asks the user to hold a card against the phone's NFC reader,
 * reads the card's balance through a ChipManager and then shows a result layout with the card
 * number, the balance and a usage pager fragment. onCreate builds the views and the chip session.
 * With no card id in the launching intent, the sheet slides in and a countdown starts; otherwise
 * the passed data is shown at once. onResume turns on reader mode; the first tag runs handleTag
 * and queryBalance on a worker thread, and a successful read sends an API request. onResponse, for
 * code 7000, turns the server's card list and the stored balance JSON into the result screen. The
 * fields cardId, tagHandled, balanceValue and cardNumber are shared across these steps, and the
 * exit paths turn the library's transactor back on before leaving.
 */
package com.mideren.zalbenix3.cashbeenfc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.TTCardInfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.history.CalendarBaseWebViewBridge;
import com.mideren.zalbenix3.model.BankTransferRspModel;
import com.mideren.zalbenix3.model.CreditCardListModel;
import com.mideren.zalbenix3.model.GiftReceiveStep1RspModel;
import com.mideren.zalbenix3.model.GsPointModel;
import com.mideren.zalbenix3.push.test.InvalidRequestException;
import com.mideren.zalbenix3.support.CommonDialog;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.RecycleUtils;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.vo.ItemPosition;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.mideren.zalbenix3.vo.MenuId;
import com.mideren.zalbenix3.vo.api.ChipData;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the close button, the empty area and the charge button, and as
 * the API callback for apiManager, which onCreate registers.
 */
public class ActivityNfcFindBalanceResult extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    /**
     * Static, so the frame-animation drawable is loaded once per process and then reused by every
     * later instance in initViews.
     */
    public static Drawable sharedBackDrawable;
    /**
     * Y position of the sheet while it is dragged; the touch handler sets it on each move and
     * resets it to 0 on release.
     */
    public float currentY = -1;
    /**
     * mainViewHeight, emptyViewHeight and dimAlpha stay 0 until the 100 ms post in onCreate
     * measures the layout, so the drag math depends on that post having run.
     */
    int mainViewHeight;
    int emptyViewHeight;
    float dimAlpha = 0.0F;
    private String cardNumber = "";//카드번호
    private RelativeLayout findBalanceLayout = null;//휴대폰 NFC 리딩을 유도하는 화면 레이아웃
    private LinearLayout resultLayout = null;//카드잔액 표시하는 화면 레이아웃
    private TextView cardNumberText;
    private TextView balanceText;
    private Button chargeButton;
    private ZalbenixInterface zalbenixInterface = null;
    private ChipManager chipManager = null;
    private CommonDialog commonDialog;
    private ActivityResultLauncher<Intent> activityResultLauncher = null;

    /**
     * Created on the main thread with the no-argument constructor, so it uses the main looper and
     * lets the tag worker thread hide the progress UI safely.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            stopLoadingAnimation();
        }
    };

    /**
     * Gate so that only the first discovered tag starts a read; the OK button of showErrorDialog
     * clears it so that a new tap can try again.
     */
    private boolean tagHandled = false;
    /**
     * Holds the summary that doInBackground builds; onResponse nests it inside resultJson next to
     * cardListJson.
     */
    private JSONObject balanceJson = new JSONObject();
    private JSONObject cardListJson = new JSONObject();
    private JSONObject resultJson = new JSONObject();
    private String cardType = "";
    private FragmentCardSvcFindUsePager cardUsePager;
    private Bundle argsBundle;
    private String balanceValue = "";//카드잔액
    private AnimationDrawable backAnimation;
    private AnimationDrawable loadingAnimation;
    private TextView timerText = null;
    private String lookupState = "";
    private ImageView backImageView = null;
    private TextView topText1 = null;
    private TextView topText2 = null;
    private CountDownTimer countDownTimer = null;

    /**
     * Empty or null means the activity is in reading mode; onResponse later stores resultJson's
     * text here, which sends later tags to the result-screen branch of the reader callback.
     */
    private String cardId = "";
    private boolean firstTouch = true;
    private LinearLayout simpleView = null;
    private LinearLayout mainView = null;
    private View emptyView = null;
    private View backView = null;
    private ImageView logoImage;
    private Animation slideInAnimation = null;
    private float touchStartY = 0.0F;
    private String cardInfo = "";
    /**
     * CountDownTimer calls onTick once right at start, so this flag swallows that first call and
     * the shown number drops only after a full second.
     */
    private boolean skipFirstTick = false;
    /**
     * Stops a second back press from starting the close animation again while it is still running.
     */
    private boolean closing = false;
    private ImageView closeButton = null;
    private DialogGeneral generalDialog;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute to choose between
     * the error dialog and the API request.
     */
    private boolean fetchSucceeded = false;

    /***
     * 레이아웃 초기화
     */
    private void initViews() {

        setContentLayout(R.layout.activity_nfc_find_balance_result);
        initTitleBar();
        setHeaderType(1);
        setHeaderType(9);
        // The left header button acts like back; the right one at 136 goes through
        // closeAndReleaseNfc and restarts the main activity instead.
        setLeftButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRightButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeAndReleaseNfc();
            }
        });
        setTitleText(R.string.cb_nfc_balance_title);

        setBackgroundColorRes(R.color.color_F7F7F7);

        simpleView = (LinearLayout) findViewById(R.id.simpleView);

        mainView = (LinearLayout) findViewById(R.id.mainView);

        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);


        backView = findViewById(R.id.backView);
        // Starts fully clear so the dim can fade in to dimAlpha once the sheet has slid in.
        backView.setAlpha(0);

        emptyView = findViewById(R.id.emptyView);

        emptyView.setOnClickListener(this);
        // The drag-to-close touch handler is attached only when this slide-in ends, so the sheet
        // cannot be dragged while it is still moving in.
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_nfc);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // Making the view clickable lets its own onTouchEvent take ACTION_DOWN, so MOVE
                // and UP events keep coming even though the listener returns false.
                simpleView.setClickable(true);
                // simpleView를 드래그해서 닫기
                simpleView.setOnTouchListener(new View.OnTouchListener() {
                    // Distance between the finger's raw Y and the sheet's Y, so the sheet follows
                    // the finger without jumping to it.
                    private float dragOffset = 0;
                    int initialHeight = 0;
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int action = event.getAction();
                        // Touching the sheet pauses the frame animation and the countdown; they
                        // resume only if the sheet is let go and snaps back.
                        if (action == MotionEvent.ACTION_DOWN) {

                            // 애니메이션 정지
                            if(backAnimation != null) {
                                backAnimation.stop();
                            }

                            // 타이머 정지 하기
                            if(countDownTimer != null) {
                                countDownTimer.cancel();
                            }

                            // Whichever branch runs, the offset is currentY minus the finger's raw
                            // Y plus emptyViewHeight; with currentY 0, raw Y 900 and height 400 it
                            // is -500, so a finger at 1000 puts the sheet at 500.
                            if (firstTouch) {
                                initialHeight = emptyViewHeight;
                                firstTouch = false;

                                //최초 터치시
                                touchStartY = event.getRawY();
                                if (simpleView.getY() == 0) {

                                    dragOffset = currentY - event.getRawY() + emptyViewHeight;
                                } else {
                                    dragOffset = currentY - event.getRawY() + emptyViewHeight;
                                }
                            } else {
                                dragOffset = currentY - event.getRawY() + emptyViewHeight;
                            }


                        } else if (action == MotionEvent.ACTION_MOVE) {
                            // Moves the sheet only when the new Y is at or below emptyViewHeight,
                            // so it can never be pulled above its resting place.
                            if (event.getRawY() + dragOffset >= emptyViewHeight) {

                                // simpleView를 드래그
                                currentY = (int) (event.getRawY() + dragOffset);

                                simpleView.setY(currentY);

                                // 드래그 위치에 따라 배경 투명도 조절
                                backView.setAlpha((emptyViewHeight / currentY) * dimAlpha);

                            }

                        } else if (action == MotionEvent.ACTION_UP) {//touch off
                            // Release threshold is mainViewHeight × dimAlpha; with a 1200 px main
                            // view and 0.5 dim, letting go below Y 600 closes the sheet and
                            // anything above snaps it back.
                            if (currentY > mainViewHeight * dimAlpha) {
                                backView
                                        .animate()
                                        .alpha(0)
                                        .setDuration(200);

                                // Slides the sheet out by its full height and then calls
                                // onBackPressed, which on the reading screen plays the close
                                // animation and finishes.
                                simpleView
                                        .animate()
                                        .translationY(mainViewHeight)
                                        .setDuration(200)
                                        .setListener(new AnimatorListenerAdapter() {

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                ActivityNfcFindBalanceResult.this.onBackPressed();
                                            }
                                        });

                                currentY = 0;
                            } else {

                                backView
                                        .animate()
                                        .alpha(dimAlpha)
                                        .setDuration(200);

                                simpleView
                                        .animate()
                                        .translationY(0)
                                        .setDuration(200);
                                currentY = 0;

                                // 원위치로 돌아오면 애니메이션과 타이머 재시작
                                if(backAnimation != null) {
                                    backAnimation.start();
                                    startCountdown();
                                }

                            }
                        }


                        return false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                simpleView.setVisibility(View.VISIBLE);
            }
        });


        findBalanceLayout = (RelativeLayout) findViewById(R.id.nfc_findbalance);
        resultLayout = (LinearLayout) findViewById(R.id.nfc_findbalance_result);

        cardNumberText = (TextView) findViewById(R.id.tvCardNumber);
        balanceText = (TextView) findViewById(R.id.tvCardBalance);

        chargeButton = (Button) findViewById(R.id.btn_nfc_charge);
        chargeButton.setOnClickListener(this);

        topText1 = (TextView) findViewById(R.id.tv_top_text1);
        topText2 = (TextView) findViewById(R.id.tv_top_text2);

        setBackgroundColorRes(R.color.color_F7F7F7);

        backImageView = (ImageView) findViewById(R.id.iv_nfc_back);
        // Loaded only when the static field is still null; later instances share the same
        // drawable.
        if(sharedBackDrawable == null) {
            sharedBackDrawable = getResources().getDrawable(R.drawable.nfc_back_animation);
        }
        backImageView.setImageDrawable(sharedBackDrawable);
        // The cast needs the drawable resource to be an AnimationDrawable, or this throws
        // ClassCastException.
        backAnimation = (AnimationDrawable) backImageView.getDrawable();

        timerText = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * 카드 정보 화면 불러오기
    */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);

        // Registered in onCreate because an activity must register for results before it reaches
        // STARTED.
        activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if(data != null){
                        // A returned result whose int extra equals 1201, the value checkNfcEnabled
                        // puts into the settings intent, is ignored; every other outcome,
                        // including a missing data intent, shows the retry error dialog.
                        if(result.getResultCode() ==  RESULT_OK) {
                            int requestCode = data.getIntExtra(BankTransferRspModel.decode(""), 0);
                            if(requestCode == 1201) { return; }

                            hideProgress();
                            showErrorDialogRetry();
                        } else {
                            hideProgress();
                            showErrorDialogRetry();
                        }
                    } else {
                        hideProgress();
                        showErrorDialogRetry();
                    }
                }
            }
        );

        // 콜백 등록 처리
        apiManager.setCallbackListener((ZalbenixAPICallbackListener) this);
        setScreenInfo(this, "","");
        stopLoadingAnimation();

        initViews();
        initZalbenixInterface();
        Intent i = getIntent();
        // Decides the mode: with no card id the reading sheet is shown, otherwise the result data
        // comes from the intent extras.
        cardId = i.getStringExtra("");
        if (cardId == null || cardId.equals("")) {
            // Posted 100 ms later so the views have been measured and their heights are no longer
            // 0 when the drag math uses them.
            emptyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    emptyViewHeight = emptyView.getMeasuredHeight();
                    mainViewHeight = mainView.getMeasuredHeight();
                    dimAlpha = 0.5f;
                    simpleView.startAnimation(slideInAnimation);
                    backView
                            .animate()
                            .alpha(dimAlpha)
                            .setDuration(200);
                    backView.setAlpha(dimAlpha);

                    // 타이머 시작
                    startCountdown();
                }
            }, 100);
        } else {
            // Result mode: balance, number, type and info come from the intent, and the reading
            // visuals are recycled and stopped.
            balanceValue = i.getStringExtra("");//String 카드잔액
            cardNumber = i.getStringExtra("");  //String 카드번호
            cardType = i.getStringExtra("");    //String 카드타입
            cardInfo = i.getStringExtra("");    //카드정보 JSON 문자열
            RecycleUtils.recycle(backImageView);
            backAnimation.stop();
            setAnimating(false);
            findBalanceLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            argsBundle = new Bundle();
            argsBundle.putInt(CalendarBaseWebViewBridge.decodeString(""), 0);
            argsBundle.putString("", cardId);
            cardUsePager = new FragmentCardSvcFindUsePager(this);
            cardUsePager.setArguments(argsBundle);
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlListView);
            rl.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss commits even if the state has already been saved, instead of
            // throwing IllegalStateException.
            getSupportFragmentManager().beginTransaction().replace(R.id.rlListView, cardUsePager).commitAllowingStateLoss();
            //UI
            cardNumberText.setText(cardNumber.substring(0, 4) + ItemPosition.decode("")
                    + cardNumber.substring(4, 8) + CalendarBaseWebViewBridge.decodeString("") + cardNumber.substring(8, 12) + ItemPosition.decode("") + cardNumber.substring(12, 16));
            balanceText.setText(balanceValue);
            if (lookupState.equals(CalendarBaseWebViewBridge.decodeString(""))) {
                showMessage(getString(R.string.activitynfcfindbalanceresult_find));
            } else {
                showMessage(getString(R.string.activitynfcfindbalanceresult_ok));
            }
        }
    }


    /**
     * Stops loading, turns the library transactor back on and hands control back to the main
     * activity through CommonUtility.
     */
    private void closeAndReleaseNfc() {
        if(loadingAnimation != null) {
            loadingAnimation.stop();
        }

        ZalbenixLib.createForContext(getApplicationContext()).setTransactorEnabled(true);

        CommonUtility.restartMainActivity(this);
    }

    private void initZalbenixInterface() {
        // Builds the library interface and starts its session with the application key;
        // chipManager comes from it, and onResume and queryBalance use it for reader mode and the
        // balance request.
        zalbenixInterface = ZalbenixLib.createForCarrier(99);

        zalbenixInterface.startSession(getApplicationContext(),
            ZalbenixApplication.appKey, "", "", "",
            "", "", "",
            "", "", false,
            false);

        chipManager = zalbenixInterface.getChipManager();
    }


    public void startCountdown() {
        // 남은 시간(초)만큼 카운트다운 후 안내 다이얼로그 표시
        int elapsedTime = Integer.parseInt(timerText.getText().toString());
        skipFirstTick = false;

        // 타이머 기존 것 정지
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The shown number gives the length: a text of "30" makes a 30000 ms timer with one tick
        // per second.
        countDownTimer = new CountDownTimer(elapsedTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (!skipFirstTick) {
                    skipFirstTick = true;
                    return;
                }

                int timerSecond = Integer.parseInt(timerText.getText().toString());
                // Stops at zero, so the text never goes negative even if a tick comes late.
                if (timerSecond > 0) {
                    timerText.setText("" + (timerSecond - 1));
                }

            }

            @Override
            public void onFinish() {
                if(countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // When time runs out, a notice dialog that cannot be cancelled asks the user to
                // confirm; OK restarts the countdown.
                generalDialog = new DialogGeneral(ActivityNfcFindBalanceResult.this,
                        getString(R.string.cb_common_notice),
                        ZalbenixException.decodeXorString(""),
                        null,
                        getString(R.string.cb_common_ok),
                        new DialogGeneral.DialogGeneralListener() {

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();
                                timerText.setText("");
                                startCountdown();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }
                        });
                generalDialog.setCancelable(false);
                generalDialog.show();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the reading image's bitmap and asks the VM to collect, so that the large frame
        // animation is let go when the screen closes.
        RecycleUtils.recycle(backImageView);
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);

        // Runs on every resume, so coming back from NFC settings checks the adapter again.
        checkNfcSupport();

        if (chipManager != null) {
            NfcAdapter.ReaderCallback readerCallback = new NfcAdapter.ReaderCallback() {

                @Override
                public void onTagDiscovered(final Tag tag) {
                    CLog.d(GiftReceiveStep1RspModel.decode(""));

                    // Only the reading screen starts a read; once cardId holds data, a tag just
                    // stops loading and turns the transactor back on.
                    if (cardId == null || cardId.equals("")) {

                        CLog.d(ChipData.decodeXorString("") + tagHandled);

                        // Sets the gate before starting the thread, so further tags delivered
                        // during the read are ignored.
                        if (!tagHandled) {
                            tagHandled = true;
                            CLog.d(GiftReceiveStep1RspModel.decode("") + tagHandled);

                            // handleTag and the balance read run on their own thread, so the
                            // callback itself returns at once.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    CLog.d(CalendarBaseWebViewBridge.decodeString("") + tagHandled);

                                    chipManager.handleTag(tag);

                                    // Hides the progress UI through the main-looper handler before
                                    // queryBalance moves the rest of the work onto the UI thread.
                                    uiHandler.sendEmptyMessage(0);

                                    //잔액조회하기
                                    queryBalance();
                                }
                            }).start();
                        }
                    } else {
                        if (loadingAnimation != null) {
                            loadingAnimation.stop();
                        }

                        ZalbenixLib.createForContext(getApplicationContext()).setTransactorEnabled(true);
                    }
                }
            };

            CLog.d(ItemPosition.decode(""));
            // Paired with disableReaderMode in onPause, so tags are delivered only while the
            // activity is in front.
            chipManager.enableReaderMode(this, readerCallback);
        }

        // Restarts the frame animation 200 ms after resume, after onPause stopped it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backAnimation.start();
            }
        }, 200);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /*****************************************************************************************************
     *
     * 잔액조회
     *
     * ****************************************************************************************************
     */
    private void queryBalance() {

        // Runs on the UI thread first to cancel the countdown and close its dialog, so that the
        // time-out notice cannot appear during the read.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if(countDownTimer != null) {
                    countDownTimer.cancel();
                }

                stopLoadingAnimation();
                if (generalDialog != null) {
                    generalDialog.dismiss();
                }

                ThreadTask task = new ThreadTask() {

                    @Override
                    protected void doInBackground() {

                        try {
                            JSONObject mJson = new JSONObject();
                            CLog.d(ItemSpinner.decodeText(""));

                            // jsonRequest fills mJson in place; a result of 0 or more counts as
                            // success and a negative one as failure.
                            long result = chipManager.jsonRequest(mJson);

                            CLog.d(GsPointModel.decodeXorString("") + result);
                            if (result >= 0) {

                                // Replaced on every success, so a second read never keeps balances
                                // from the first.
                                balanceJson = new JSONObject();
                                JSONArray cardBalanceArray = new JSONArray();
                                JSONArray cardBalanceArr = mJson.getJSONArray(ItemSpinner.decodeText(""));
                                cardNumber = mJson.getString(GsPointModel.decodeXorString(""));
                                cardType = mJson.getString(ItemSpinner.decodeText(""));

                                // 잔액 정보가 없는 경우
                                if (cardBalanceArr.length() == 0) {
                                    // With no balance entries the balance text stays empty and the
                                    // loop below does nothing.
                                    balanceValue = "";
                                }

                                for (int i = 0; i < cardBalanceArr.length(); i++) {
                                    JSONObject balJson = cardBalanceArr.getJSONObject(i);

                                    // This local shadows the field: each entry gets its own object
                                    // in cardBalanceArray, while the field from 585 receives the
                                    // summary at 610 and 611.
                                    JSONObject balanceJson = new JSONObject();
                                    balanceJson.put(GsPointModel.decodeXorString(""), balJson.getString(""));
                                    // Amounts are hex strings parsed in base 16; "2710" becomes
                                    // 10000 before formatNumberString formats it and a suffix is
                                    // added.
                                    balanceJson.put(ItemSpinner.decodeText(""), CommonUtility.formatNumberString("" + Long.parseLong(balJson.getString(""), 16)) + GsPointModel.decodeXorString(""));
                                    balanceJson.put(ItemSpinner.decodeText(""), CommonUtility.formatNumberString("" + Long.parseLong(balJson.getString(""), 16)) + GsPointModel.decodeXorString(""));
                                    cardBalanceArray.put(balanceJson);
                                    // 첫 항목을 카드잔액으로 사용
                                    if (i == 0) {
                                        balanceValue = CommonUtility.formatNumberString("" + Long.parseLong(balJson.getString(""), 16)) + ItemSpinner.decodeText("");
                                        cardInfo = balJson.toString();
                                    }
                                }
                                balanceJson.put(GsPointModel.decodeXorString(""), "" + mJson.getString(ItemSpinner.decodeText("")));
                                balanceJson.put(GsPointModel.decodeXorString(""), cardBalanceArray);

                                fetchSucceeded = true;

                            } else {
                                CLog.d(ItemSpinner.decodeText("") + result);
                                fetchSucceeded = false;
                            }

                        } catch (Exception e) {
                            CLog.d(GsPointModel.decodeXorString("") + e.getMessage());
                            // Any exception, such as a missing key or a non-hex amount, makes this
                            // a failure, the same as a negative result.
                            fetchSucceeded = false;
                        }
                    }

                    @Override
                    protected void onPostExecute() {

                        // On failure, the error dialog's OK clears tagHandled and restarts the
                        // countdown, so the user can tap the card again.
                        if (!fetchSucceeded) {

                            showErrorDialog(getString(R.string.cb_nfc_find_balance_fales));

                            return;
                        }

                        if (loadingAnimation != null) {
                            loadingAnimation.stop();
                        }
                        // Sends request 7002 with this activity as listener, so the reply arrives
                        // in onResponse.
                        apiManager.requestWithTag(ActivityNfcFindBalanceResult.this,
                            7002, null, ActivityNfcFindBalanceResult.this);
                    }

                    @Override
                    protected void onCancelled() {

                    }

                };
                task.execute();

            }
        });
    }

    @Override
    public void onResponse(final int code, final int r_code, final String r_result, final String r_result2) {

        // Responses may arrive off the main thread, so all handling is moved onto the UI thread;
        // codes other than 7000 only hide the progress UI.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideProgress();
                if (code == 7000) {
                    hideProgress();
                    // r_code 0 is success; any other value turns the transactor back on and shows
                    // a dialog that finishes the activity.
                    if (r_code == 0) {

                        try {
                            cardListJson = new JSONObject();
                            JSONArray cards = new JSONArray();

                            // r_result2 must be a JSON array of card objects; selected fields of
                            // each one are copied into a new object in cards.
                            JSONArray ja = new JSONArray(r_result2);

                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jo = ja.getJSONObject(i);

                                JSONObject cj = new JSONObject();
                                cj.put(CreditCardListModel.unscramble(""), jo.getString(""));
                                cj.put(TTCardInfoData.decodeText(""), jo.getString(""));
                                cj.put(CreditCardListModel.unscramble(""), jo.getString(""));
                                cj.put(TTCardInfoData.decodeText(""), jo.getString(""));
                                cj.put(CreditCardListModel.unscramble(""), jo.getString(""));

                                cards.put(cj);
                            }

                            cardListJson.put(TTCardInfoData.decodeText(""), ja.length());
                            cardListJson.put(CreditCardListModel.unscramble(""), cards);
                            resultJson.put(TTCardInfoData.decodeText(""), balanceJson);
                            resultJson.put(CreditCardListModel.unscramble(""), cardListJson);
                            // Stores the combined JSON text in cardId, which switches the reader
                            // callback to its result-screen branch and is handed on to the charge
                            // screen.
                            cardId = resultJson.toString();
                        } catch (Exception e) {
                        }

                        ZalbenixLib.createForContext(getApplicationContext()).setTransactorEnabled(true);

                        if (chipManager != null) {
                            // Stops reader mode once the result is ready, so no further tags are
                            // read on the result screen.
                            chipManager.disableReaderMode(ActivityNfcFindBalanceResult.this);
                        }
                        RecycleUtils.recycle(backImageView);
                        backAnimation.stop();
                        setAnimating(false);
                        //UI
                        findBalanceLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);

                        argsBundle = new Bundle();
                        argsBundle.putInt(TTCardInfoData.decodeText(""), 0);
                        // The usage pager gets the same combined JSON text as an argument.
                        argsBundle.putString("", "" + resultJson.toString());

                        cardUsePager = new FragmentCardSvcFindUsePager(ActivityNfcFindBalanceResult.this);
                        cardUsePager.setArguments(argsBundle);
                        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlListView);
                        rl.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().beginTransaction().replace(R.id.rlListView, cardUsePager).commitAllowingStateLoss();

                        //UI
                        cardNumberText.setText(cardNumber.substring(0, 4) + CreditCardListModel.unscramble("")
                                + cardNumber.substring(4, 8) + TTCardInfoData.decodeText("") + cardNumber.substring(8, 12) + CreditCardListModel.unscramble("") + cardNumber.substring(12, 16));
                        balanceText.setText(balanceValue);
                        if (lookupState.equals(TTCardInfoData.decodeText(""))) {
                            showMessage(getString(R.string.activitynfcfindbalanceresult_find));

                        } else {
                            showMessage(getString(R.string.activitynfcfindbalanceresult_ok));

                        }

                    } else {
                        ZalbenixLib.createForContext(getApplicationContext()).setTransactorEnabled(true);

                        showDialogAndFinish(R.string.cb_common_notice, R.string.cb_nfc_find_balance_fales, -1, R.string.cb_common_ok);
                    }
                }
            }
        });
    }

    /**
     * Phone NFC 기능 사용여부
     * @return NFC가 켜져 있으면 true
     */
    private boolean checkNfcEnabled() {
        // Called only from checkNfcSupport after CommonUtility.isNfcAvailable has passed, so an
        // adapter is expected here.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);

        if (!adapter.isEnabled()) {
            commonDialog = new CommonDialog(this, getString(R.string.cb_nfc_setting_check),
                getString(R.string.cb_nfc_setting_button), getString(R.string.cb_common_cancel),
                true, new CommonDialog.CommonRightListener() {

                @Override
                public void onRightClick() {
                    // Puts 1201 into the intent so that the result callback in onCreate can tell a
                    // return from this screen apart and skip the error dialog.
                    Intent intent_qr = new Intent(InvalidRequestException.decodeString(""));
                    intent_qr.putExtra(MenuId.decode(""), 1201);
                    activityResultLauncher.launch(intent_qr);
                    commonDialog.dismiss();
                }
            }, new CommonDialog.CommonLeftListener() {

                @Override
                public void onLeftClick() {
                    // Cancel leaves through onBackPressed, which on the reading screen plays the
                    // close animation.
                    ActivityNfcFindBalanceResult.this.onBackPressed();
                }
            });
            commonDialog.setCancelable(false);
            commonDialog.show();
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // 리딩화면 진입시 + 카드인식중 로딩바 멈추기
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        // On the reading screen, back plays the slide-out animation and finishes when it ends; on
        // the result screen it finishes right away.
        if (findBalanceLayout.getVisibility() == View.VISIBLE) { //리더기초기화면일때

            if (closing) {
                return;
            }
            closing = true;
            try {
                Animation closeAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_nfc_close);
                closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Even if stopping or turning the transactor back on throws, the activity
                        // still finishes without a transition.
                        try {
                            if (loadingAnimation != null) {
                                loadingAnimation.stop();
                            }

                            ZalbenixLib.createForContext(getApplicationContext()).setTransactorEnabled(true);

                            finish();
                            overridePendingTransition(0, 0);
                        } catch (Exception e) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                simpleView.startAnimation(closeAnimation);

                backView
                        .animate()
                        .alpha(0)
                        .setDuration(200);

                backView.setAlpha(0);
            } catch (Exception e) {
                // If the animation cannot start, the guard is cleared so that a later back press
                // can try again.
                closing = false;
            }

        } else { //결과화면
            ZalbenixLib.createForContext(getApplicationContext()).setTransactorEnabled(true);

            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Acts only while the view is pressed, so only real touches go on to the close and charge
        // actions.
        if (view.isPressed()) {
            final int id = view.getId();

            if (id == R.id.iv_close) {
                onBackPressed();
            } else if (id == R.id.btn_nfc_charge) {
                // Reuses the launching intent, moves it to the charge activity and brings an
                // existing instance to the front instead of making a new one.
                Intent i = getIntent();
                i.setClass(this, ActivityMiddleCharge.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra("", balanceValue);
                i.putExtra("", cardNumber);
                // cardId here holds the combined result JSON text that onResponse stored.
                i.putExtra("", cardId);
                i.putExtra("", cardType);
                i.putExtra("", cardInfo);
                i.putExtra("", false);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        }
    }

    private void checkNfcSupport() {
        // Without NFC support only a message is shown; otherwise checkNfcEnabled may show the
        // dialog that leads to the settings screen.
        if (!CommonUtility.isNfcAvailable(this)) {
            showMessage(getString(R.string.cb_intro_not_supported_nfc), true);
        } else {
            checkNfcEnabled();
        }
    }

    private void stopLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    /**
     * Starts or stops the frame animation of the reading screen; the result paths call it with
     * false.
     */
    private void setAnimating(boolean animating) {
        if (animating) {
            backAnimation.start();
        } else {
            backAnimation.stop();
        }
    }

    //NFC 설정에서 돌아온 뒤 잔액 확인을 다시 시작하기 위함
    private void showErrorDialogRetry() {
        showErrorDialog(getString(R.string.cb_nfc_find_balance_fales));
    }

    //에러 상황시 재시도 위해 잔액 확인을 다시 시작하기 위함
    private void showErrorDialog(String errorString) {
        // The OK button clears tagHandled and restarts the countdown, which puts the screen back
        // into waiting for a tap.
        hideProgress();
        DialogGeneral dialog = new DialogGeneral(this,
                getString(R.string.cb_common_notice),
                errorString,
                null,
                getString(R.string.cb_common_ok),
                new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        tagHandled = false;
                        timerText.setText("");
                        startCountdown();
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    //더이상 재시도가 필요하지 않을때 액티비티 종료 위해
    private void showDialogAndFinish(final int titleId, final int msgId, final int leftId, final int rightId) {
        // Posts to the UI thread so it can be called from any thread; both buttons close the
        // dialog and finish the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogGeneral dialog = new DialogGeneral(ActivityNfcFindBalanceResult.this,
                        titleId, msgId, leftId, rightId,
                        new DialogGeneral.DialogGeneralListener() {

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {

                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Turns reader mode off so that tags are not delivered while paused; onResume turns it
        // back on.
        if (chipManager != null) {
            chipManager.disableReaderMode(this);
        }

        backAnimation.stop();
    }
}
