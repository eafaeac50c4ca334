package com.mideren.zalbenix3.support.api;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.ChargeAcknowledgmentRspModel;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Utility;

public class ZalbenixAPIHelper implements ZalbeNixListener {

    //region Global Variable
    public Context context;
    private int lastResult = -1;
    public static ZalbenixInterface zalbenixInterface;

    public ZalbenixInterface getZalbenixInterface() {
        return zalbenixInterface;
    }
    //endregion

    //region connect
    public void connect(Context context, ZalbenixAPICallbackListener zalbenixAPICallbackListener) {

        ActivityIntro.errorDetail = "";

        CLog.debug(ShimmerViewHelper.decode("") + ActivityIntro.errorDetail);

        try {
            this.context = context;
            setCallbackListener(zalbenixAPICallbackListener);

            int carrierResult = Utility.getCarrierCode(context);

            // Unusable carrier state: show a notice whose confirm button ends the process.
            if (carrierResult == -3 || carrierResult == 0) {
                DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ChargeAcknowledgmentRspModel.decodeString("") + carrierResult + ShimmerViewHelper.decode(""),
                        null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                mDialogGeneral.setCancelable(false);
                mDialogGeneral.show();
                return;
            }

            if (carrierResult == -2) {
                DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ChargeAcknowledgmentRspModel.decodeString("") + carrierResult + ShimmerViewHelper.decode(""),
                        null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                mDialogGeneral.setCancelable(false);
                mDialogGeneral.show();
                return;
            }

            if (ActivityCompat.checkSelfPermission(context, "") != PackageManager.PERMISSION_GRANTED) {

                DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ChargeAcknowledgmentRspModel.decodeString(""),
                        null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                mDialogGeneral.setCancelable(false);
                mDialogGeneral.show();
                return;
            }

            zalbenixInterface = ZalbenixLib.createForContext(context);

            if (zalbenixInterface != null) {
                zalbenixInterface.setListener(this);
                zalbenixInterface.setCallback(zalbenixAPICallbackListener);

                zalbenixInterface.startSession(context, "", "", "", "", "", "", "", "", "", true, false);
            } else {
                String errorStr = ((TelephonyManager) context.getSystemService(ShimmerViewHelper.decode("")))
                        .getSimOperator();

                if (errorStr == null) {
                    errorStr = ChargeAcknowledgmentRspModel.decodeString("");
                }

                DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ShimmerViewHelper.decode("") + errorStr + ChargeAcknowledgmentRspModel.decodeString(""),
                        null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                mDialogGeneral.setCancelable(false);
                mDialogGeneral.show();
            }
        } catch (Exception e) {
            DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ShimmerViewHelper.decode("") + e.getMessage() + ChargeAcknowledgmentRspModel.decodeString(""),
                    null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                @Override
                public void onExtraClick(android.app.Dialog dialog, View view) {
                    dialog.dismiss();
                }

                @Override
                public void onLeftClick(android.app.Dialog dialog, View view) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(android.app.Dialog dialog, View view) {
                    dialog.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            mDialogGeneral.setCancelable(false);
            mDialogGeneral.show();
        }
    }
    //endregion
}
