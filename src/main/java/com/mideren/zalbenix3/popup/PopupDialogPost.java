/*
 * Shows a small dialog-style screen with two choices. One opens ActivityPostCardList and closes
 * this popup; the other sets RESULT_CANCELED and closes it. parseAmount turns a merchant amount
 * string into a double.
 */
package com.mideren.zalbenix3.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.simplecharge.ActivityPostCardList;

/**
 * 팝업공지 - Post 카드 목록 이동 팝업.
 */
public class PopupDialogPost extends Activity implements View.OnClickListener {

    private static final String TAG = "PopupDialogPost";
    private TextView cancelButton, postCardListButton;

    /**
     * PopupDialogPost class가 생성될 때 호출된다.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Clears the shared static popupOpen flag on ActivityZalbenix as soon as this dialog is
        // created, not when it closes.
        ActivityZalbenix.popupOpen = false;
    }

    /**
     * View 셋팅.
     */
    private void initView() {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup_post);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        postCardListButton = findViewById(R.id.tv_post_card_list);
        postCardListButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_post_card_list) {
            Intent intent = new Intent(this, ActivityPostCardList.class);
            startActivity(intent);
            // Finishing right after startActivity means back from the card list does not return to
            // this popup.
            finish();

        } else if (id == R.id.tv_cancel) {
            // The canceled result matters only to a caller that started this popup for a result.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * 가맹점 정보의 Amount를 parse해준다.
     *
     * @param mchtFeeInfListModelList model class 객체
     * @param index                   사용되지 않음
     * @return 가맹점 Amount 값, 실패 시 0
     */
    private double parseAmount(MchtFeeInfListModel mchtFeeInfListModelList, int index) {
        // Double.parseDouble throws on a null or non-numeric amount, and the catch turns that into
        // 0.0; for example "1500.5" gives 1500.5 and "abc" gives 0.0.
        try {
            double doubleValue = Double.parseDouble(mchtFeeInfListModelList.getMchtAmount());
            return doubleValue;
        } catch (Exception exception) {
        }
        return 0.0D;
    }

}
