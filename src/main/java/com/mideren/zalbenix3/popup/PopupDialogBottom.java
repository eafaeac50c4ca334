package com.mideren.zalbenix3.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.GiftGiveStep2RspModel;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.RewardType;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Linker;

import java.util.List;

public class PopupDialogBottom extends Activity implements View.OnClickListener {
    private static final String EMPTY_STRING = "";

    private View backView = null;
    private View emptyView = null;
    private LinearLayout simpleView = null;
    private LinearLayout mainView = null;

    private TextView rightButton;
    private TextView leftButton;
    private List<PopupModel> popupList;
    private ImageView popupImage;
    private ImageButton topRightButton;
    private TextView topLeftText;
    private boolean hasFlag;
    private int position=0;
    int emptyViewHeight = 0;
    int mainViewHeight = 0;
    private float touchStartY = 0;
    public float currentY=-1;
    private LinearLayout bottomLayout;
    private View dividerLine;
    private CheckBox checkBox;
    private Animation slideInAnimation=null;
    float backAlpha=0;

    private boolean firstTouch = true;

    Linker linker=new Linker();

    private void bindContent() {
        String topLeftVisibility = popupList.get(position).getTopLeftType();

        if(!TextUtils.isEmpty(topLeftVisibility) && !topLeftVisibility.equals(EMPTY_STRING)){
            topLeftText.setText(EventMainDivInfModel.unscramble(EMPTY_STRING));
        }else{
            topLeftText.setText(GiftGiveStep2RspModel.decodeValue(EMPTY_STRING));
        }

        String leftButtonVisibilty =  popupList.get(position).getLeftButtonType();
        if (!TextUtils.isEmpty(leftButtonVisibilty) && !leftButtonVisibilty.equals(EMPTY_STRING)) {
            if (leftButtonVisibilty.equals(EMPTY_STRING)) {
                leftButton.setText(GiftGiveStep2RspModel.decodeValue((EMPTY_STRING)));
            } else if (leftButtonVisibilty.equals(EMPTY_STRING)) {
                leftButton.setText( EventMainDivInfModel.unscramble((EMPTY_STRING)));
            } else if (leftButtonVisibilty.equals(EMPTY_STRING)) {
                leftButton.setText(GiftGiveStep2RspModel.decodeValue((EMPTY_STRING)));
            } else if (leftButtonVisibilty.equals(EMPTY_STRING)) {
                leftButton.setText(popupList.get(position).getBottomLeftText());
            }
        }else{
            leftButton.setVisibility(View.GONE);
        }

        String rightButtonVisibilty = popupList.get(position).getRightButtonType();
        String appInstallFlag = popupList.get(position).getAppInstallFlag();
        if (appInstallFlag.equals(EventMainDivInfModel.unscramble(EMPTY_STRING))) {
            dividerLine.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText( GiftGiveStep2RspModel.decodeValue(EMPTY_STRING));
            return;
        } else {
            if (!TextUtils.isEmpty(rightButtonVisibilty) && !rightButtonVisibilty.equals(EMPTY_STRING)) {
                if (rightButtonVisibilty.equals(EMPTY_STRING)) {
                        rightButton.setText(EventMainDivInfModel.unscramble(EMPTY_STRING));
                } else if (rightButtonVisibilty.equals(EMPTY_STRING)) {
                        rightButton.setText( GiftGiveStep2RspModel.decodeValue(EMPTY_STRING));
                } else if (rightButtonVisibilty.equals(EMPTY_STRING)) {
                        rightButton.setText(EventMainDivInfModel.unscramble(EMPTY_STRING));
                }else if (rightButtonVisibilty.equals(EMPTY_STRING)) {
                        rightButton.setText( GiftGiveStep2RspModel.decodeValue(EMPTY_STRING));
                }else if (rightButtonVisibilty.equals(EMPTY_STRING)) {
                    rightButton.setText(popupList.get(position).getBottomRightText());
                }

            } else {
                dividerLine.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
            }
        }
        if (leftButton.getVisibility() == View.GONE && rightButton.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.GONE);
        } else if (leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE) {
            dividerLine.setVisibility(View.VISIBLE);
        }else{
            dividerLine.setVisibility(View.GONE);
        }
    }

   private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup_bottom);

        backView = findViewById(R.id.backView);
        backView.setAlpha(0f);

        emptyView = findViewById(R.id.emptyView);

        simpleView = (LinearLayout)findViewById(R.id.simpleView);
        mainView = (LinearLayout)findViewById(R.id.mainView);

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_nfc);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                simpleView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                simpleView.setClickable(true);

                // Dragging the sheet down far enough dismisses the dialog
                simpleView.setOnTouchListener(new View.OnTouchListener() {
                    private float touchOffset = 0f;
                    int savedHeight = 0;

                    @Override
                    public boolean onTouch(View view, final MotionEvent motionEvent) {
                        int action = motionEvent.getAction();

                        if (action == MotionEvent.ACTION_DOWN) {
                            if (firstTouch) {
                                savedHeight = emptyViewHeight;

                                firstTouch = false;

                                touchStartY = motionEvent.getRawY();

                                if (simpleView.getY() == 0f) {
                                    touchOffset = currentY - motionEvent.getRawY() + emptyViewHeight;
                                } else {
                                    touchOffset = (currentY - motionEvent.getRawY() + emptyViewHeight);
                                }
                            } else {
                                touchOffset = (currentY - motionEvent.getRawY() + emptyViewHeight);
                            }
                        } else if (action == MotionEvent.ACTION_MOVE) {
                            if (motionEvent.getRawY() + touchOffset >= emptyViewHeight) {
                                currentY = (int)(motionEvent.getRawY() + touchOffset);
                                simpleView.setY(currentY);

                                backView.setAlpha(((float)emptyViewHeight / (float)currentY) * backAlpha);
                            }
                        } else if (action == MotionEvent.ACTION_UP) {
                            if (currentY > (mainViewHeight * backAlpha)) {
                                backView.animate().alpha(0f).setDuration(200);
                                simpleView.animate()
                                        .translationY(mainViewHeight)
                                        .setDuration(200)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                onBackPressed();
                                            }
                                        });

                                currentY = 0;
                            } else {
                                backView.animate().alpha(backAlpha).setDuration(200);
                                simpleView.animate().translationY(0).setDuration(200);

                                currentY = 0;
                            }
                        }

                        return false;
                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        topLeftText = (TextView)findViewById(R.id.topLeftString);
        topRightButton = (ImageButton)findViewById(R.id.top_right);
        topRightButton.setOnClickListener(this);

        leftButton = (TextView)findViewById(R.id.tv_left_button);
        leftButton.setOnClickListener(this);

        rightButton = (TextView)findViewById(R.id.tv_right_button);
        rightButton.setOnClickListener(this);

        popupImage = (ImageView)findViewById(R.id.popup_image);
        popupImage.setOnClickListener(this);

        bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
        checkBox= (CheckBox)findViewById(R.id.top_left);
        dividerLine = findViewById(R.id.viLine1);

        popupImage.setVisibility(View.VISIBLE);
        loadPopupImage();

        bindContent();

        emptyView.postDelayed(new Runnable() {
           @Override
           public void run() {
               emptyViewHeight = emptyView.getMeasuredHeight();
               mainViewHeight = mainView.getMeasuredHeight();

               backAlpha = 0.5f;

               simpleView.startAnimation(slideInAnimation);

               backView.animate().alpha(backAlpha).setDuration(200);
               backView.setAlpha(backAlpha);
           }
       }, 100);
   }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_left_button: {
            String left_button_url = popupList.get(position).getLeftButtonUrl();
            LinkType linkType=LinkType.fromCode(popupList.get(position).getLeftLinkType());
            RewardType rewardType=RewardType.fromCode(popupList.get(position).getRewardType());
            String rewardParams="";
            boolean isCheckReward=false;
            String reward_btn=popupList.get(position).getPopupId();
            rewardParams=popupList.get(position).getRewardParams();
            isCheckReward=popupList.get(position).isRewardCheck();
            Linker mLinker=new Linker(new Linker.OnActionFinishListener() {
                @Override
                public void onActionFinish(boolean success ,boolean isCompleted) {
                    if(isCompleted)
                        return;
                    closeDialog();
                }
            });
            mLinker.setLinkOption(popupList.get(position).getLinkOption());
            mLinker.link(PopupDialogBottom.this, linkType, left_button_url, rewardType,
                    rewardParams, isCheckReward, reward_btn, Linker.LinkerType.POPUP,
                    popupList.get(position).getLinkParam(),popupList.get(position).getImageUrl(),EventMainDivInfModel.unscramble(EMPTY_STRING));

            break;
        }

        case R.id.tv_right_button:
            String appInstallString = popupList.get(position).getAppInstallFlag();

            if(appInstallString.equals(EventMainDivInfModel.unscramble(EMPTY_STRING))){
                try{
                    Intent intent = new Intent(GiftGiveStep2RspModel.decodeValue(EMPTY_STRING));
                    if(intent.resolveActivity(getPackageManager()) != null)
                        startActivity(intent);
                    else
                        startActivity(new Intent(EventMainDivInfModel.unscramble(EMPTY_STRING)));
                }catch (Exception e) {
                    startActivity(new Intent(GiftGiveStep2RspModel.decodeValue(EMPTY_STRING)));
                }
            }else{
                String rightBtnDest = popupList.get(position).getRightButtonType();
                if(TextUtils.isEmpty(rightBtnDest) || rightBtnDest.equals(EMPTY_STRING)){
                    closeDialog();
                }else if(rightBtnDest.equals(EMPTY_STRING)){
                    closeDialog();
                } else if(rightBtnDest.equals(EMPTY_STRING)){
                    closeDialog();
                }else if(rightBtnDest.equals(EMPTY_STRING)){
                    closeDialog();
                }else if(rightBtnDest.equals(EMPTY_STRING)){
                    // Close and terminate the application
                    closeDialog();
                    ZalbenixApplication.instance.stopService();
                    System.runFinalization();
                    System.exit(0);
                }else {
                    String rightButton = popupList.get(position).getRightButtonUrl();
                    LinkType rightlinkType=LinkType.fromCode(popupList.get(position).getRightLinkType());
                    RewardType rightrewardType=RewardType.fromCode(popupList.get(position).getRewardType());
                    String rightrewardParams = popupList.get(position).getRewardParams();
                    boolean isrightRewardCheck=popupList.get(position).isRewardCheck();
                    String rightrewardTitle=popupList.get(position).getPopupId();

                    Linker mLinker=new Linker(new Linker.OnActionFinishListener() {
                        @Override
                        public void onActionFinish(boolean success ,boolean isCompleted) {
                            if(isCompleted)
                                return;
                            closeDialog();
                        }
                    });
                    mLinker.setLinkOption(popupList.get(position).getLinkOption());
                    mLinker.link(this, rightlinkType, rightButton, rightrewardType, rightrewardParams,
                    		isrightRewardCheck, rightrewardTitle, Linker.LinkerType.POPUP,popupList.get(position).getLinkParam(),popupList.get(position).getRightButtonUrl(),EventMainDivInfModel.unscramble(EMPTY_STRING));
            }
            }
            break;

        case R.id.top_right:
            closeDialog();
            break;

        case R.id.popup_image:
            String leftButtonString=popupList.get(position).getImageClickType();
            if(leftButtonString.equals(EMPTY_STRING)){
                String popupOnClick = popupList.get(position).getImageLinkUrl();
                LinkType imgTypeLink=LinkType.fromCode(popupList.get(position).getImageLinkType());
                RewardType imgRewardType=RewardType.fromCode(popupList.get(position).getRewardType());
                String imgRewardParams = popupList.get(position).getRewardParams();
                boolean isRewardCheck=popupList.get(position).isRewardCheck();
                String rewardTitle=popupList.get(position).getPopupId();

                Linker mLinker=new Linker(new Linker.OnActionFinishListener() {
                    @Override
                    public void onActionFinish(boolean success,boolean isCompleted) {
                        if(isCompleted)
                            return;
                        closeDialog();
                    }
                });
                mLinker.setLinkOption(popupList.get(position).getLinkOption());
                mLinker.link(this, imgTypeLink, popupOnClick, imgRewardType, imgRewardParams,
                isRewardCheck, rewardTitle, Linker.LinkerType.POPUP,popupList.get(position).getLinkParam(),popupList.get(position).getImageLinkUrl(),GiftGiveStep2RspModel.decodeValue(EMPTY_STRING));
            }
            break;
        }
    }

    private void closeDialog() {
        if(checkBox.isChecked()){
            String topLeftStringVisibility = popupList.get(position).getTopLeftType();
            if(!TextUtils.isEmpty(topLeftStringVisibility) && !topLeftStringVisibility.equals(EMPTY_STRING)){
                if(topLeftStringVisibility.equals(EMPTY_STRING)){
                    String currentSystemDate = CommonUtility.getTodayString();
                    CommonUtility.savePrefString(PopupDialogBottom.this, popupList.get(position).getPopupId(), currentSystemDate);
                }
            }else {
                CommonUtility.savePrefString(PopupDialogBottom.this, popupList.get(position).getPopupId(), EMPTY_STRING);
            }
        }
        try {
            Animation slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_nfc_close);
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationRepeat(Animation animation) { }
                @Override
                public void onAnimationEnd(Animation animation) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
            simpleView.startAnimation(slideOutAnimation);

            backView.animate().alpha(0f).setDuration(200);
            backView.setAlpha(0f);
        } catch (Exception e) { }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(PopupDialogBottom.this);
        popupList = (List<PopupModel>)getIntent().getSerializableExtra(EventMainDivInfModel.unscramble(EMPTY_STRING));
        position = getIntent().getIntExtra(GiftGiveStep2RspModel.decodeValue(EMPTY_STRING), 0);
        hasFlag = getIntent().getBooleanExtra(EventMainDivInfModel.unscramble(EMPTY_STRING), false);
        initViews();
    }

    private void loadPopupImage() {
        String imgPath = popupList.get(position).getImageUrl();
        if(!TextUtils.isEmpty(imgPath) && !GiftGiveStep2RspModel.decodeValue(EMPTY_STRING).equals(imgPath)){
        	String img_url=CommonConstant.incompleteChargeUrlCf+imgPath;
            Glide.with(PopupDialogBottom.this)
                    .load(img_url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(popupImage);
        }
    }

    @Override
    public void onBackPressed() {
        closeDialog();
    }
}
