package com.mideren.zalbenix3.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.ZalbenixToLPointRspModel;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.RewardType;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Linker;

public class PopupDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private PopupModel model;
    private ImageButton topRightButton;
    private ImageView popupImage;
    private TextView messageText;
    private CheckBox doNotShowCheckBox;
    private TextView topLeftText;
    private TextView participateButton;
    private TextView cancelButton;
    private LinearLayout bottomLayout;
    private View dividerLine;

    private static final String EMPTY_STRING = "";

    private void updateTexts() {
        String topLeftStr = model.getTopLeftType();
        if (!TextUtils.isEmpty(topLeftStr) && !topLeftStr.equals(EMPTY_STRING)) {
            topLeftText.setText(PurseMobileData.xorDecode(""));
        } else {
            topLeftText.setText(ZalbenixToLPointRspModel.decodeText(""));
        }

        String topRightStr = model.getTopRightType();
        if (!TextUtils.isEmpty(topRightStr) && !topRightStr.equals(EMPTY_STRING)) {
            topRightButton.setVisibility(View.VISIBLE);
        } else {
            topRightButton.setVisibility(View.GONE);
        }

        String participateStr = model.getParticipationButtonType();
        if (!TextUtils.isEmpty(participateStr) && !participateStr.equals(EMPTY_STRING)) {
            if (participateStr.equals(EMPTY_STRING)) {
                participateButton.setText(ZalbenixToLPointRspModel.decodeText(""));
            } else if (participateStr.equals(EMPTY_STRING)) {
                participateButton.setText(PurseMobileData.xorDecode(""));
            } else if (participateStr.equals(EMPTY_STRING)) {
                participateButton.setText(ZalbenixToLPointRspModel.decodeText(""));
            } else if (participateStr.equals(EMPTY_STRING)) {
                participateButton.setText(model.getParticipationButtonText());
            } else {
                participateButton.setVisibility(View.GONE);
            }
        } else {
            participateButton.setVisibility(View.GONE);
        }

        String cancelStr = model.getCancelButtonType();
        if (!TextUtils.isEmpty(cancelStr) && !cancelStr.equals(EMPTY_STRING)) {
            if (cancelStr.equals(EMPTY_STRING)) {
                cancelButton.setText(PurseMobileData.xorDecode(""));
            } else if (cancelStr.equals(EMPTY_STRING)) {
                cancelButton.setText(ZalbenixToLPointRspModel.decodeText(""));
            } else if (cancelStr.equals(EMPTY_STRING)) {
                cancelButton.setText(PurseMobileData.xorDecode(""));
            } else if (cancelStr.equals(EMPTY_STRING)) {
                cancelButton.setText(ZalbenixToLPointRspModel.decodeText(""));
            } else {
                dividerLine.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
            }
        } else {
            dividerLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        if (participateButton.getVisibility() == View.GONE && cancelButton.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup);

        String type = model.getPopupType();
        if (!TextUtils.isEmpty(type) && type.equals("")) {
            LinearLayout layout = findViewById(R.id.popup_container_layout);
            layout.setPadding(40, 160, 40, 160);
        }

        topLeftText = findViewById(R.id.topLeftString);
        topRightButton = findViewById(R.id.top_right);
        topRightButton.setOnClickListener(this);
        participateButton = findViewById(R.id.participationbutton);
        participateButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.cancelbutton);
        cancelButton.setOnClickListener(this);
        popupImage = findViewById(R.id.popup_image);
        popupImage.setOnClickListener(this);
        messageText = findViewById(R.id.popup_text);
        messageText.setOnClickListener(this);
        bottomLayout = findViewById(R.id.bottom_layout);
        doNotShowCheckBox = findViewById(R.id.top_left);
        dividerLine = findViewById(R.id.viLine1);

        String downloadedImage = model.getImageUrl();
        if (downloadedImage.equals(EMPTY_STRING)) {
            popupImage.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageText.setText(Html.fromHtml(model.getContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                messageText.setText(model.getContent());
            }
        } else {
            popupImage.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            loadImage();
        }
        updateTexts();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_image:
            case R.id.popup_text:
            case R.id.participationbutton:
                String dialogLinkContent = model.getLinkContent();
                LinkType dialogLinkType = LinkType.fromCode(model.getLinkType());
                RewardType dialogRewardTypeCode = RewardType.fromCode(model.getRewardType());
                String rewardCode = model.getRewardCode();
                boolean isDownSet = model.isDownSet();
                String codeForSave = model.getCode();
                Linker linker = new Linker(new Linker.OnActionFinishListener() {
                    @Override
                    public void onActionFinish(boolean isSuccess, boolean cancel) {
                        if (cancel) return;
                        saveAndDismiss();
                    }
                });
                linker.setExtraData(model.getExtra());
                linker.link(context, dialogLinkType, dialogLinkContent, dialogRewardTypeCode, rewardCode, isDownSet,
                        codeForSave, Linker.LinkerType.POPUP, model.getContent(), model.getImageUrl(), PurseMobileData.xorDecode(""));
                break;
            case R.id.top_right:
                saveAndDismiss();
                break;
            case R.id.cancelbutton:
                String popupRightButton = model.getCancelButtonType();
                if (popupRightButton.equals("")) {
                    saveAndDismiss();
                    ZalbenixApplication.instance.stopService();
                    System.runFinalization();
                    System.exit(0);
                    return;
                }
                saveAndDismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveAndDismiss();
    }

    public interface DialogDismissListener {
        void onDismiss();
    }

    private DialogDismissListener dismissListener;

    public PopupDialog(Context context, PopupModel model,
                       DialogDismissListener dismissListener) {
        super(context, R.style.TransparentTheme3);
        this.context = context;
        this.model = model;
        this.dismissListener = dismissListener;
    }

    private void saveAndDismiss() {
        if (doNotShowCheckBox.isChecked()) {
            String prefStr = model.getTopLeftType();
            if (!TextUtils.isEmpty(prefStr) && !prefStr.equals(EMPTY_STRING)) {
                if (prefStr.equals(EMPTY_STRING)) {
                    String dateStr = CommonUtility.getNowString();
                    CommonUtility.savePrefString(context, model.getCode(), dateStr);
                }
            } else {
                CommonUtility.savePrefString(context, model.getCode(), EMPTY_STRING);
            }
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        dismiss();
    }

    private void loadImage() {
        String roundedImage = model.getImageUrl();
        if (!TextUtils.isEmpty(roundedImage) && !ZalbenixToLPointRspModel.decodeText("").equals(roundedImage)) {
            String url = new StringBuilder().insert(0, CommonConstant.incompleteChargeUrlCf).append(roundedImage).toString();
            Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(popupImage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
