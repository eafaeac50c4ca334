/*
 * Binds the simple-charge row of a RecyclerView and toggles its bottom panel. create inflates the
 * simple row layout, and the constructor caches its views. bind clears the sub name, sets the
 * icon, chooses the display name and shows the event line only for a real subtitle. onClick
 * handles header taps by flipping the bottom panel's visibility and the arrow icon.
 */
package com.mideren.zalbenix3.charge.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.setting.cashbeelock.LockDetailData;
import com.mideren.zalbenix3.vo.RecyclerData;

/**
 * 충전 > 간편충전
 */
public class ChargeSimpleHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    private Activity activity;
    private ImageView iconView;
    private TextView nameText;
    private LinearLayout eventLayout;
    private TextView eventText;
    private TextView subNameText;
    private RelativeLayout defaultLayout = null;
    private LinearLayout bottomLayout = null;
    private ImageView arrowView = null;
    private ImageButton passButton = null;

    public ChargeSimpleHolder(View itemView, Activity activity) {
        super(itemView);

        this.activity = activity;

        iconView = itemView.findViewById(R.id.ivIcon);
        nameText = itemView.findViewById(R.id.tvChargeName);
        eventLayout = itemView.findViewById(R.id.llChargeEvent);
        eventText = itemView.findViewById(R.id.tvChargeEvent);
        subNameText = itemView.findViewById(R.id.tvSubName);
        defaultLayout = itemView.findViewById(R.id.rlDefault);
        bottomLayout = itemView.findViewById(R.id.ll_bottom);
        arrowView = itemView.findViewById(R.id.ivArrow);
        passButton = itemView.findViewById(R.id.ib_pass);
    }

    public static ChargeSimpleHolder create(ViewGroup parent, Activity activity){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_row_simple, parent, false);
        return new ChargeSimpleHolder(view, activity);
    }

    @Override
    public void bind(RecyclerData recyclerData, Context context, int position) {
        // Unlike the point row, the sub name stays visible here but is always empty.
        subNameText.setVisibility(View.VISIBLE);
        subNameText.setText("");

        // Listeners are reassigned on every bind, replacing those set for a previous item.
        defaultLayout.setOnClickListener(this);
        passButton.setOnClickListener(this);

        iconView.setBackgroundResource(R.drawable.icon_charge_08);
        // 특정 제목이면 다른 이름으로 바꿔 표시
        if(recyclerData.getTitle().equals(EventMainPrmnInf.unscramble(""))) {
            nameText.setText(LockDetailData.xorDecode(""));
        } else {
            if(!TextUtils.isEmpty(recyclerData.getTitle())){
                nameText.setText(recyclerData.getTitle());
            } else {
                // An empty title falls back to the same unscrambled value that is checked above.
                nameText.setText(EventMainPrmnInf.unscramble(""));
            }
        }
        // An empty subtitle, or one equal to the decoded marker value, hides the event line so
        // that no blank event shows.
        if(TextUtils.isEmpty(recyclerData.getSubtitle()) || LockDetailData.xorDecode("").equals(recyclerData.getSubtitle())){
            eventText.setText("");
            eventLayout.setVisibility(View.GONE);
        } else{
            eventText.setText(recyclerData.getSubtitle());
            eventLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rlDefault: {
                // The open state lives in the view's visibility and is not reset in bind, so a
                // recycled holder keeps the previous item's expanded or collapsed panel.
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                    arrowView.setBackgroundResource(R.drawable.down_arrow);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    arrowView.setBackgroundResource(R.drawable.upper_arrow);
                }
                break;
            }
        }
    }
}
