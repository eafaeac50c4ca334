/*
 * Binds the point-charge row of a RecyclerView and handles its expand toggle and buttons. create
 * inflates the point row layout, and the constructor caches the child views. bind resets the sub
 * name, sets the icon, title and optional event line, and registers the holder as the click
 * listener on the header area and three buttons. In onClick, a header tap toggles the bottom panel
 * and arrow. The point button either shows a notice dialog, when the application-wide block flag
 * is set, or picks a screen from a stored preference and the application's shared main and service
 * info. The ok button opens the point charge screen.
 */
package com.mideren.zalbenix3.charge.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeesvc.ActivityRegiLpoint;
import com.mideren.zalbenix3.cashbeesvc.ActivitySvcLpoint;
import com.mideren.zalbenix3.charge.ActivityChargePointOcb;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.RecyclerData;

/**
 * 충전 > 포인트 충전
 */
public class ChargePointHolder extends BaseViewHolder<RecyclerData> implements View.OnClickListener {

    private Activity activity;
    private ImageView iconView;
    private TextView nameText;
    private LinearLayout eventLayout;
    private TextView eventText;
    private TextView subNameText;
    private RelativeLayout defaultLayout = null;
    private LinearLayout pointLayout = null;
    private LinearLayout damoaLayout = null;
    /**
     * The expanded or collapsed state lives only in this layout's visibility; no field records it,
     * so onClick reads it back on each tap.
     */
    private LinearLayout bottomLayout = null;
    private ImageView arrowView = null;
    private ImageButton pointButton = null;
    private ImageButton damoaButton = null;
    private ImageButton okButton = null;

    public ChargePointHolder(View itemView, Activity activity) {
        super(itemView);

        this.activity = activity;

        iconView = itemView.findViewById(R.id.ivIcon);
        nameText = itemView.findViewById(R.id.tvChargeName);
        eventLayout = itemView.findViewById(R.id.llChargeEvent);
        eventText = itemView.findViewById(R.id.tvChargeEvent);
        subNameText = itemView.findViewById(R.id.tvSubName);
        pointLayout = itemView.findViewById(R.id.ll_point);
        damoaLayout = itemView.findViewById(R.id.ll_damoa);
        defaultLayout = itemView.findViewById(R.id.rlDefault);
        bottomLayout = itemView.findViewById(R.id.ll_bottom);
        arrowView = itemView.findViewById(R.id.ivArrow);
        pointButton = itemView.findViewById(R.id.ib_point);
        damoaButton = itemView.findViewById(R.id.ib_damoa);
        okButton = itemView.findViewById(R.id.ib_ok);
    }

    public static ChargePointHolder create(ViewGroup parent, Activity activity) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_row_point, parent, false);
        return new ChargePointHolder(view, activity);
    }

    @Override
    public void bind(RecyclerData recyclerData, Context context, int position) {
        // The sub name is hidden and cleared on every bind, whatever the item holds.
        subNameText.setVisibility(View.GONE);
        subNameText.setText("");

        // Listeners are reassigned on each bind, which replaces the previous ones on a recycled
        // holder.
        defaultLayout.setOnClickListener(this);
        pointButton.setOnClickListener(this);
        damoaButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        iconView.setBackgroundResource(R.drawable.icon_charge_06);
        // Both branches write text, so a recycled row never shows the previous item's title.
        if(!TextUtils.isEmpty(recyclerData.getTitle())){
            nameText.setText(recyclerData.getTitle());
        } else {
            nameText.setText("");
        }
        // An empty subtitle, or one equal to the decoded marker value, hides the event line
        // entirely.
        if(TextUtils.isEmpty(recyclerData.getSubtitle()) || ServiceCenterModel.decodeXorString("").equals(recyclerData.getSubtitle())){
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
                // Visible collapses to GONE with the down arrow; any other state expands with the
                // up arrow. bind never resets this, so a recycled holder keeps the previous item's
                // open or closed state.
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                    arrowView.setBackgroundResource(R.drawable.down_arrow);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    arrowView.setBackgroundResource(R.drawable.upper_arrow);
                }
                break;
            }
            case R.id.ib_point: {
                // 등록이 차단된 상태면 안내 팝업만 띄운다
                if (ZalbenixApplication.lpointBl) {
                    String msg = activity.getString(R.string.cb_lpoint_regist_bl);
                    // Arguments are the notice title, the block message, null for the left label
                    // and OK on the right; every button callback only dismisses the dialog.
                    DialogGeneral dialog = new DialogGeneral(activity,
                            activity.getString(R.string.cb_setting_noti),
                            msg,
                            null,
                            activity.getString(R.string.cb_common_ok),
                            new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog dialog, View v1) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }
                            });
                    // Not cancelable, so back presses and outside touches do not close it; only a
                    // button does.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // 저장된 결제수단 값에 따라 등록 화면 또는 서비스 화면으로 이동
                    String payType = CommonUtility.getPrefString(activity, "prefPayType");
                    if (payType.equals("")) {
                        // With no main info loaded, or with a main info pay type different from
                        // the checked value, the registration screen opens, and break leaves the
                        // switch so the service check below is skipped.
                        if (ZalbenixApplication.mainInfo == null
                                || !"".equals(ZalbenixApplication.mainInfo.payType)) {
                            Intent intent2 = new Intent(activity, ActivityRegiLpoint.class);
                            activity.startActivity(intent2);
                            break;
                        }
                        // Reached only when main info exists and its pay type matches. The service
                        // screen opens if service info exists with a name other than the checked
                        // value; otherwise nothing starts.
                        if (ZalbenixApplication.serviceInfo != null
                                && !ZalbenixApplication.serviceInfo.getServiceName().equals("")) {
                            Intent intent3 = new Intent(activity, ActivitySvcLpoint.class);
                            activity.startActivity(intent3);
                            break;
                        }
                    }
                }
                break;
            }
            case R.id.ib_ok: {
                // The ok button always opens the point charge screen, with no preference or flag
                // check.
                Intent intent = new Intent(activity, ActivityChargePointOcb.class);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
