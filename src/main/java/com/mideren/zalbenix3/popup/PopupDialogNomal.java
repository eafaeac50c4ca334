package com.mideren.zalbenix3.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.RewardType;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Linker;

import java.io.Serializable;
import java.util.List;

/**
 * 팝업공지 - 일반.
 */
public class PopupDialogNomal extends Activity implements View.OnClickListener {

    private TextView titleText, participationButton, cancelButton, popupText;
    private ImageButton topRightButton;
    private ImageView popupImage;
    private CheckBox dontShowAgainCheckBox;
    private LinearLayout bottomLayout;
    private View dividerLine;
    private List<PopupModel> popupList;
    private boolean isSingle;
    private static final String EMPTY_STRING = "";
    private int currentIndex = 0;

    /**
     * PopupDialogNomal class가 생성될 때 호출된다.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popupList = (List<PopupModel>) getIntent().getSerializableExtra(TTCardUpdateData.decodeText(""));
        currentIndex = getIntent().getIntExtra(PurseMobileData.xorDecode(""), 0);
        isSingle = getIntent().getBooleanExtra(TTCardUpdateData.decodeText(""), false);
        initView();
    }

    /**
     * View 셋팅.
     */
    private void initView() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup_nomal);
        String remainText = popupList.get(currentIndex).getLayoutType();
        if (!TextUtils.isEmpty(remainText) && remainText.equals("")) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.popup_container_layout);
            layout.setPadding(40, 160, 40, 160);
        }
        titleText = findViewById(R.id.topLeftString);//title
        topRightButton = findViewById(R.id.top_right);
        topRightButton.setOnClickListener(this);
        participationButton = findViewById(R.id.participationbutton);
        participationButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.cancelbutton);
        cancelButton.setOnClickListener(this);
        popupImage = findViewById(R.id.popup_image);
        popupImage.setOnClickListener(this);
        popupText = findViewById(R.id.popup_text);
        popupText.setOnClickListener(this);
        bottomLayout = findViewById(R.id.bottom_layout);
        dontShowAgainCheckBox = findViewById(R.id.top_left);
        dividerLine = findViewById(R.id.viLine1);
        try {
            if (popupList.get(currentIndex).getImageUrl().equals("")) {
                popupImage.setVisibility(View.GONE);
                popupText.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    popupText.setText(Html.fromHtml(popupList.get(currentIndex).getContent(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    popupText.setText(popupList.get(currentIndex).getContent());
                }
            } else {
                popupImage.setVisibility(View.VISIBLE);
                popupText.setVisibility(View.GONE);

                loadImage();
            }
            updateContent();
            CommonFAnalytics.logEvent(this, TTCardUpdateData.decodeText("") + popupList.get(currentIndex).getPopupId());

        } catch (Exception e) {
            finish();
        }
    }

    /**
     * 팝업 이미지를 load하고 설정한다.
     */
    private void loadImage() {
        String imageUrl = popupList.get(currentIndex).getImageUrl();

        if (!TextUtils.isEmpty(imageUrl) && !(PurseMobileData.xorDecode("").equals(imageUrl))) {
            final String decodedUrl = new StringBuilder().insert(0, CommonConstant.incompleteChargeUrlCf).append(imageUrl).toString();
            Glide.with(this).load(decodedUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(popupImage);
        }
    }

    /**
     * 리스트의 팝업들의 데이터에 따라 버튼 및 text값을 셋팅해준다.
     */
    private void updateContent() {
        String ttitle = popupList.get(currentIndex).getNoticeType();
        if (!TextUtils.isEmpty(ttitle) && !ttitle.equals("")) {
            titleText.setText(TTCardUpdateData.decodeText(""));
        } else {
            titleText.setText(PurseMobileData.xorDecode(""));
        }

        String leftButton = popupList.get(currentIndex).getLeftButtonType();
        if (!TextUtils.isEmpty(leftButton) && !leftButton.equals("")) {
            if (leftButton.equals("")) {
                participationButton.setText(PurseMobileData.xorDecode(""));
            } else if (leftButton.equals("")) {
                participationButton.setText(TTCardUpdateData.decodeText(""));
            } else if (leftButton.equals("")) {
                participationButton.setText(PurseMobileData.xorDecode(""));
            } else if (leftButton.equals("")) {
                participationButton.setText(popupList.get(currentIndex).getBottomLeftText());
            }
        } else {
            participationButton.setVisibility(View.GONE);
        }

        String rightButton = popupList.get(currentIndex).getRightButtonType();

        if (popupList.get(currentIndex).getPopupCategory().equals(TTCardUpdateData.decodeText(""))) {
            dividerLine.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(PurseMobileData.xorDecode(""));
            return;
        } else if (!TextUtils.isEmpty(rightButton) && !rightButton.equals("")) {
            if (rightButton.equals("")) {
                cancelButton.setText(TTCardUpdateData.decodeText(""));
            } else if (rightButton.equals("")) {
                cancelButton.setText(PurseMobileData.xorDecode(""));
            } else if (rightButton.equals("")) {
                cancelButton.setText(TTCardUpdateData.decodeText(""));
            } else if (rightButton.equals("")) {
                cancelButton.setText(PurseMobileData.xorDecode(""));
            } else if (rightButton.equals("")) {
                cancelButton.setText(popupList.get(currentIndex).getBottomRightText());
            }
        } else {
            dividerLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        if (participationButton.getVisibility() == View.GONE && cancelButton.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.GONE);
        } else if (participationButton.getVisibility() == View.VISIBLE && cancelButton.getVisibility() == View.VISIBLE) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.top_right) {
                goNextOrFinish();

            } else if (id == R.id.participationbutton) {
                String participationLink = popupList.get(currentIndex).getLeftButtonLink();
                LinkType linkType = LinkType.fromCode(popupList.get(currentIndex).getLeftButtonLinkType());
                RewardType rewardType = RewardType.fromCode(popupList.get(currentIndex).getRewardType());
                String validDate = popupList.get(currentIndex).getValidDate();
                boolean isShareBl = popupList.get(currentIndex).isShare();

                String validDateText = popupList.get(currentIndex).getPopupId();
                Linker linker = new Linker(new Linker.OnActionFinishListener() {
                    @Override
                    public void onActionFinish(boolean actionSuccess, boolean shouldExit) {
                    }
                });
                linker.setStartDate(popupList.get(currentIndex).getStartDate());
                linker.link(PopupDialogNomal.this, linkType, participationLink, rewardType, validDate, isShareBl,
                        validDateText, Linker.LinkerType.POPUP, popupList.get(currentIndex).getContent(),
                        popupList.get(currentIndex).getImageUrl(), PurseMobileData.xorDecode(""));


                CommonFAnalytics.logEvent(this, TTCardUpdateData.decodeText("") + popupList.get(currentIndex).getPopupId());

            } else if (id == R.id.cancelbutton) {
                CommonFAnalytics.logEvent(this, PurseMobileData.xorDecode("") + popupList.get(currentIndex).getPopupId());

                if (popupList.get(currentIndex).getPopupCategory().equals(TTCardUpdateData.decodeText(""))) {
                    try {
                        Intent emptyIntent = new Intent(PurseMobileData.xorDecode(""));
                        if (emptyIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(emptyIntent);
                        } else {
                            startActivity(new Intent(TTCardUpdateData.decodeText("")));
                        }
                    } catch (Exception e) {
                        startActivity(new Intent(PurseMobileData.xorDecode("")));
                    }
                    return;
                }

                String rightButton = popupList.get(currentIndex).getRightButtonType();

                if (TextUtils.isEmpty(rightButton) || rightButton.equals("")) {
                    goNextOrFinish();
                    return;
                } else if (rightButton.equals("")) {
                    goNextOrFinish();
                    return;
                } else if (rightButton.equals("")) {
                    goNextOrFinish();
                    return;
                } else if (rightButton.equals("")) {
                    goNextOrFinish();
                    return;
                } else if (rightButton.equals("")) {
                    // 팝업 종료 후 앱 프로세스를 즉시 종료한다.
                    goNextOrFinish();

                    ZalbenixApplication.instance.stopService();
                    System.runFinalization();
                    System.exit(0);
                    return;
                }

                String validDate = popupList.get(currentIndex).getRightButtonLink();
                LinkType linkType = LinkType.fromCode(popupList.get(currentIndex).getRightButtonLinkType());
                RewardType rewardType = RewardType.fromCode(popupList.get(currentIndex).getRewardType());
                String validDateText = popupList.get(currentIndex).getValidDate();
                boolean isShareBl = popupList.get(currentIndex).isShare();

                String validDateText2 = popupList.get(currentIndex).getPopupId();
                Linker linker = new Linker(new Linker.OnActionFinishListener() {
                    @Override
                    public void onActionFinish(boolean actionSuccess, boolean shouldExit) {
                    }
                });
                linker.setStartDate(popupList.get(currentIndex).getStartDate());
                linker.link(PopupDialogNomal.this, linkType, validDate, rewardType, validDateText, isShareBl,
                        validDateText2, Linker.LinkerType.POPUP, popupList.get(currentIndex).getContent(),
                        popupList.get(currentIndex).getRightButtonLink(), TTCardUpdateData.decodeText(""));
            } else if (id == R.id.popup_image || id == R.id.popup_text) {
                if (popupList.get(currentIndex).getContentLinkFlag().equals("")) {
                    String participationLink = popupList.get(currentIndex).getContentLink();
                    LinkType linkType = LinkType.fromCode(popupList.get(currentIndex).getContentLinkType());
                    RewardType rewardType = RewardType.fromCode(popupList.get(currentIndex).getRewardType());
                    String validDate = popupList.get(currentIndex).getValidDate();
                    boolean isShareBl = popupList.get(currentIndex).isShare();
                    String validDateText = popupList.get(currentIndex).getPopupId();
                    Linker linker = new Linker(new Linker.OnActionFinishListener() {
                        @Override
                        public void onActionFinish(boolean actionSuccess, boolean shouldExit) {
                        }
                    });
                    linker.setStartDate(popupList.get(currentIndex).getStartDate());
                    linker.link(PopupDialogNomal.this, linkType, participationLink, rewardType, validDate, isShareBl,
                            validDateText, Linker.LinkerType.POPUP, popupList.get(currentIndex).getContent(),
                            popupList.get(currentIndex).getContentLink(), PurseMobileData.xorDecode(""));


                    CommonFAnalytics.logEvent(this, TTCardUpdateData.decodeText("") + popupList.get(currentIndex).getPopupId());

                }
            }
        } catch (Exception e) {
            goNextOrFinish();
        }
    }

    /**
     * 체크 상태에 따라 팝업 정보를 저장하고, 다음 팝업이 있으면 띄운 뒤 종료한다.
     */
    private void goNextOrFinish() {

        try {
            if (dontShowAgainCheckBox.isChecked()) {
                String rightButton = popupList.get(currentIndex).getNoticeType();
                if (!TextUtils.isEmpty(rightButton) && !rightButton.equals("")) {
                    if (rightButton.equals("")) {
                        String saveDate = CommonUtility.getTodayString();
                        CommonUtility.savePrefString(this, popupList.get(currentIndex).getPopupId(), saveDate);
                    }
                } else {
                    CommonUtility.savePrefString(this, popupList.get(currentIndex).getPopupId(), EMPTY_STRING);
                }
            }

            if (!isSingle) {
                currentIndex++;

                if (currentIndex < popupList.size()) {
                    if (popupList.get(currentIndex).getDisplayType().equals("")) {
                        Intent intent = new Intent(this, PopupDialogNomal.class);
                        intent.putExtra(PurseMobileData.xorDecode(""), (Serializable) popupList);
                        intent.putExtra(TTCardUpdateData.decodeText(""), currentIndex);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else if (popupList.get(currentIndex).getDisplayType().equals(PurseMobileData.xorDecode(""))) {
                        Intent intent = new Intent(this, PopupDialogBottom.class);
                        intent.putExtra(TTCardUpdateData.decodeText(""), (Serializable) popupList);
                        intent.putExtra(PurseMobileData.xorDecode(""), currentIndex);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else if (popupList.get(currentIndex).getDisplayType().equals("")) {
                        Intent intent = new Intent(this, PopupDialogList.class);
                        intent.putExtra(TTCardUpdateData.decodeText(""), (Serializable) popupList);
                        intent.putExtra(PurseMobileData.xorDecode(""), currentIndex);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                }
            }
        } catch (Exception e) {
        }
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goNextOrFinish();
    }

}
