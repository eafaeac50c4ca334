package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.webview.ActivitySettleCardWebView;
import com.mideren.zalbenix3.model.LPointRegRspModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.vo.ItemNoRefundprogressStatus;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;
import com.melvivio.nfilter.NFilter;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {
    private static final String blankText = "";
    public static boolean autoChargeSkipped;
    private TextView bonusText;
    private int totalAmount;
    private RelativeLayout cvcContainer;
    private TextView chargeButton;
    private TextView totalAmountText;
    private LinearLayout cardInputLine1Layout;
    private NFilter nFilter;
    private int feeAmount;
    private RelativeLayout expirationContainer;
    private BackPressEditText amountInput;
    private TextView infoText;
    private View emptyView;
    private RelativeLayout cardInputLine3Layout;
    private LinearLayout birthDateLayout;
    private TextView subInfoText;
    private RadioButton autoChargeRadio;
    private boolean agreeChecked = false;
    private boolean isBusy = false;
    private int chargeAmount = 0;
    private String cardName = "";
    private String cardCode2 = "";
    private String cardId = "";
    private boolean chargeInProgress = false;
    private LinearLayout balanceLayout = null;
    private TextView amountText = null;
    private String cardNumber = "";
    private String cardKey = "";
    private String cardCode = "";
    private double feeRate = -1.0;
    private ArrayList<CardInfo> cardList = new ArrayList<>();
    private boolean isFirstTouch = true;
    private float startTouchY = 0;
    private float lastTouchY = 0;
    private ActivityResultLauncher<Intent> authLauncher = null;

    private void requestCardSelectInfo() {
        resetChargeState();
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("OptpKeyDvCd", "01");
            requestParams.put("", Sender.decodeString(""));
            apiManager.request(this, 7004, requestParams.toString(), this);
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    public void onChargeClick() {
        if (validateChargeInput()) {
            final DialogGeneralCharge dialog = new DialogGeneralCharge(this,cardName, chargeAmount, feeAmount, chargeAmount + feeAmount  , new DialogGeneralCharge.DialogGeneralListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                    chargeInProgress = false;
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                    showProgress(ActivityChargeCardSelect.this, "LODING", "");

                    resetChargeState();

                    try {
                        JSONObject params = new JSONObject();
                        params.put("", String.valueOf(chargeAmount));
                        int feeAmount =  (CommonUtility.multiplyToInt(chargeAmount, feeRate * 0.01));
                        params.put("", String.valueOf(feeAmount));
                        params.put("", String.valueOf(chargeAmount + feeAmount));
                        params.put("", Common.MOB_STT_MEAN_CD.E);
                        params.put("","");

                        params.put("", cardNumber);
                        params.put("", "00");
                        if (autoChargeRadio.isChecked()) {
                            params.put("", "1");
                        } else {
                            params.put("", "0");
                        }

                        params.put("stcoKeyVl", cardKey);

                        apiManager.request(ActivityChargeCardSelect.this, 3061, params.toString(), new ZalbenixAPICallbackListener() {
                            @Override
                            public void onApiCallback(int methodID, int resultCode, final String callUrl, final String serverInfo) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();

                                        try {
                                            JSONObject jsonObject = new JSONObject(serverInfo);
                                            if (resultCode == 0) {
                                                jsonObject.getString("");
                                                jsonObject.getString("");
                                                jsonObject.getString("");
                                                String fourthValue = jsonObject.getString("");
                                                jsonObject.getString("");
                                                String sixthValue = jsonObject.getString("");
                                                jsonObject.getString("");
                                                String eighthValue = jsonObject.getString("");

                                                Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySettleCardWebView.class);
                                                intent.putExtra("", ZalbenixApplication.webViewParam);
                                                intent.putExtra("", sixthValue);
                                                intent.putExtra("", eighthValue);
                                                intent.putExtra("", fourthValue);
                                                intent.putExtra("stcoKeyVl", cardKey);
                                                intent.putExtra(LPointRegRspModel.decodeXorString(""), 1131);
                                                authLauncher.launch(intent);

                                            } else {
                                                showErrorDialog(jsonObject.getString("msg"));
                                            }
                                        } catch (Exception e) {
                                            showErrorDialog("");
                                        }
                                    }
                                });
                            }
                        });
                    } catch (JSONException e) {
                        showErrorDialog("");
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            chargeInProgress = false;
        }
    }

    private void resetAmount(boolean clearFocus) {
        amountInput.setText("");
        totalAmountText.setText(String.valueOf(0));
        chargeAmount = 0;
        bonusText.setVisibility(View.GONE);

        refreshChargeButtonState();
    }

    private void requestMchtInfo() {
        resetChargeState();
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("OptpKeyDvCd", "02");
            requestParams.put("", Common.MCHT_NUM.DEFAULT_NO);
        } catch (JSONException e) {
        }
        apiManager.request(this, 7030, requestParams.toString(), this);
    }

    /*
     * 보안 키패드가 보이는 동안 백버튼을 누르면 키패드를 닫는다
     * */
    @Override
    public void onBackPressed() {
        try {
            if (this.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                this.nFilter.nFilterClose(View.GONE);
                emptyView.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    private void clearTabSelection() {
        cardInputLine1Layout.setSelected(false);
        expirationContainer.setSelected(false);
        cvcContainer.setSelected(false);

        cardInputLine3Layout.setSelected(false);
        birthDateLayout.setSelected(false);
    }


    /**
     * 카드 충전 사용자 입력 처리
     */
    public void submitCharge(String password) {
        showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, ActivityChargeCardSelect.this.getString(R.string.cb_charge_dialog_content), cardName);
        try {
            JSONObject obj = new JSONObject();
            obj.put("", String.valueOf(chargeAmount));

            int feeAmount = totalAmount - chargeAmount;
            obj.put("", String.valueOf(feeAmount));

            obj.put("", String.valueOf(totalAmount));
            obj.put("", password);
            obj.put("", Common.MOB_STT_MEAN_CD.E);
            obj.put("", cardCode2);
            obj.put("stcoKeyVl", cardId);
            obj.put("stcoNm", cardName);
            obj.put("", "");
            obj.put("", "");
            obj.put("", "0");

            apiManager.request(this, 3037, obj.toString(), this);
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /**
     * Description : error message dialog
     *
     */
    public void showErrorDialog(String message){
        hideProgress();
        clearPendingDialogs();
        String errMessage = "";
        if(message == null || message.equals(""))
            errMessage = getString(R.string.cb_common_fail);
        else
            errMessage = message;

        final DialogGeneral errorDlg = new DialogGeneral(this,getString(R.string.cb_common_notice),errMessage,getString(R.string.cb_common_cancel),getString(R.string.cb_common_retry),new DialogGeneral.DialogGeneralListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
            @Override
            public void onExtraClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();

                // 재시도: 충전 버튼 클릭을 다시 수행한다
                chargeButton.performClick();
            }
        });
        errorDlg.setCancelable(false);
        errorDlg.show();
    }


    public void loadCardList(){
        autoChargeSkipped = true;
        resetChargeState();
        try {
            apiManager.request(this, 3053, "", this);
        } catch (Exception e) {
            setChargeEnabled("", true);
        }
    }

    public void onCardSelected(String txCardNum){
        if(agreeChecked) {
            submitSecureCharge("", txCardNum);
        } else {
            if(!agreeChecked) {
                submitSecureCharge("",txCardNum);
            }
        }
    }

    /**
     * 카드 리스트 Adapter
     */
    public class SimpleChargePagerAdapter extends PagerAdapter implements View.OnTouchListener {
        private float touchOffset = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // 태그에는 페이지 위치(Integer)가 들어 있다
            ((Integer) v.getTag()).intValue();

            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if(isFirstTouch) {
                        isFirstTouch = false;
                        startTouchY = v.getY();
                        touchOffset = lastTouchY - event.getRawY() + startTouchY;
                    } else {
                        touchOffset = lastTouchY - event.getRawY();
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    if(event.getRawY() + touchOffset <= startTouchY - 50) {
                        lastTouchY = (int) (event.getRawY() + touchOffset + 50); //50 is stop range
                        v.setY(lastTouchY);
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    v.animate().translationY(0).setDuration(500);

                    if(startTouchY - lastTouchY > v.getHeight() * 0.3) {
                        CommonUtility.getPrefString(ActivityChargeCardSelect.this, "prefPayType");
                    }

                    lastTouchY = (int) startTouchY;
                    break;
            }

            return true;
        }

        @Override
        public int getCount() {
            return cardList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(ItemNoRefundprogressStatus.decodeText(""));

            View view = inflater.inflate(R.layout.simple_card_add_row, null);

            ImageView ivLogo = view.findViewById(R.id.ivLogo);

            CardInfo listItem = cardList.get(position);

            LinearLayout llCardImage = view.findViewById(R.id.llCardImage);
            llCardImage.setTag(position);

            RelativeLayout rlAddView = view.findViewById(R.id.rl_add_view);
            RelativeLayout rlCardView = view.findViewById(R.id.rl_card_view);

            String payType = CommonUtility.getPrefString(ActivityChargeCardSelect.this, "prefPayType");
            rlAddView.setVisibility(View.GONE);
            rlCardView.setVisibility(View.VISIBLE);

            try {
                TextView tvFee = view.findViewById(R.id.tv_fee);

                if(payType.equals("")) {
                    tvFee.setText(SEUtil.xorTransform("")+listItem.feeInfo.getAmount()+ ItemNoRefundprogressStatus.decodeText(""));
                    tvFee.setVisibility(View.VISIBLE);
                } else {
                    tvFee.setVisibility(View.GONE);
                }

                llCardImage.setOnTouchListener(this);

                ivLogo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0.5f)); // weight 추가


                Glide.with(ActivityChargeCardSelect.this)
                        .asBitmap()
                        .load(listItem.memo)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()) // 이미지를 디스크에 캐시하고 크기 조정
                        .into(ivLogo);
            } catch(Exception e){
            }

            ((ViewPager) container).addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
