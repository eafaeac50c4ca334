/*
 * Handles the confirm click of the keypad activity. When at least one character has been entered,
 * it destroys the activity's controller and fills the activity's launch intent with the entered
 * data, its length, the values from getAesEncData and encData, dummy data, an optional field name
 * and the layout keys. It then returns that intent with RESULT_OK and finishes the activity. Which
 * key the plain data goes under depends on isKeyMode. Every value read here comes from the
 * NFilterSerialNum passed in.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * 보안키패드에서 값을 받아서 Activity의 setResult에 결과를 반환합니다.
 */
public class ActivityResultClickListener implements View.OnClickListener {

    /**
     * Activity whose fields (plainData, plainLength, encData, dummyData, controller, handler) are
     * read, and whose intent and result are written on each click that passes the empty check.
     */
    public final NFilterSerialNum activity;

    /**
     * 생성자
     * @param activity 보안키패드를 가지고 있는 activity
     */
    public ActivityResultClickListener(NFilterSerialNum activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString(""));
        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString("") + activity.plainLength);
        // AppRestarter's checkSecurity runs only when isDebugMode reports true for this activity.
        // It runs before the empty-input check, so it also runs when nothing is returned.
        if (NFilterSerialNum.isDebugMode(activity)) new AppRestarter(activity).checkSecurity(false);
        // With no input the click is ignored: the controller stays alive, no result is set and the
        // activity stays open, so the user can keep typing.
        if (activity.plainLength == 0) {
            return;
        }

        // The controller is destroyed only on the non-empty path, before any result is built.
        activity.controller.destroy();

        // 결과
        NFilterSerialNum.getLaunchIntent(activity).putExtra(ExtraKeys.decode(""), activity.plainData);
        // A decrypted copy of plainData is added as a String only when getPlainNormal returns
        // non-null.
        if(NFilterSerialNum.getPlainNormal(activity) != null) {
            NFilterSerialNum.getLaunchIntent(activity).putExtra(AppRestarter.decodeString(""), new String(NFilterUtils.getInstance().decrypt(activity.plainData)));
        }
        NFilterLOG.i(ExtraKeys.decode(""),AppRestarter.decodeString("")+NFilterSerialNum.isKeyMode(activity));

        // Both modes store the same plainData, but under keys from different decoders, so a caller
        // reading the result looks under a different key per mode.
        if(NFilterSerialNum.isKeyMode(activity)){
            NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString(""));
            NFilterSerialNum.getLaunchIntent(activity).putExtra(ExtraKeys.decode(""), activity.plainData);
        }else{
            NFilterLOG.i(AppRestarter.decodeString(""), ExtraKeys.decode(""));
            NFilterSerialNum.getLaunchIntent(activity).putExtra(AppRestarter.decodeString(""), activity.plainData);
        }

        NFilterSerialNum.getLaunchIntent(activity).putExtra(ExtraKeys.decode(""), NFilterSerialNum.getAesEncData(activity));
        NFilterSerialNum.getLaunchIntent(activity).putExtra(AppRestarter.decodeString(""), activity.encData);
        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString(""));
        // 결과(길이)
        NFilterSerialNum.getLaunchIntent(activity).putExtra(ExtraKeys.decode(""), activity.plainLength);
        NFilterSerialNum.getLaunchIntent(activity).putExtra(AppRestarter.decodeString(""), activity.dummyData);
        // 결과(Caption)
        if(NFilterSerialNum.getFieldName(activity) != null){
            // A String copy of the field name is added only when getFieldName returns non-null.
            NFilterSerialNum.getLaunchIntent(activity).putExtra(ExtraKeys.decode(""), new String(NFilterSerialNum.getFieldName(activity)));
        }
        // 레이아웃값 전달(커스터마이징)
        NFilterSerialNum.getLaunchIntent(activity).putExtra(AppRestarter.decodeString(""), NFilterSerialNum.getLayoutKeys(activity));

        // setResult has to come before finish below, because Android delivers the result set at
        // the time the activity finishes. The intent returned by getLaunchIntent, now carrying the
        // extras added above, is the data handed back.
        activity.setResult(Activity.RESULT_OK, NFilterSerialNum.getLaunchIntent(activity));
        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString(""));

        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString(""));
        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString(""));
        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString(""));
        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString(""));

        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString(""));
        NFilterLOG.i(AppRestarter.decodeString(""), ExtraKeys.decode(""));
        // Logs the integer extra read back from the intent, or 0 when that key holds no int.
        NFilterLOG.i(ExtraKeys.decode(""), AppRestarter.decodeString("")+NFilterSerialNum.getLaunchIntent(activity).getIntExtra(ExtraKeys.decode(""), 0));
        NFilterLOG.i(AppRestarter.decodeString(""), ExtraKeys.decode(""));
        NFilterLOG.i(AppRestarter.decodeString(""), ExtraKeys.decode(""));
        NFilterLOG.i(AppRestarter.decodeString(""), ExtraKeys.decode(""));
        // Pending messages with codes 100 and 200 are dropped so the activity's handler does not
        // process them after finish.
        activity.handler.removeMessages(100);
        activity.handler.removeMessages(200);

        activity.finish();
    }
}
