/*
 * Manages the registration of one AID for the app's off-host APDU service through Android's
 * CardEmulation API. registerAid broadcasts a settings intent to each receiver that handles its
 * action, saves an ownership preference, and then registers the value of the aid field.
 * isAidRegistered searches the service's current AID list for that value, and unregisterAid
 * removes the service's AIDs for a category. Each of these three catches every exception instead
 * of throwing. requestAidRegistration sends a tagged request through the API helper, whose reply
 * arrives in onResponse.
 */
package com.mideren.zalbenix3.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.cardemulation.CardEmulation;

import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.model.InternetChargePaymentModel;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.service.MyOffHostApduService;

import java.util.ArrayList;
import java.util.List;

public class DynamicRegAID implements ZalbenixAPICallbackListener {

    private Context context;
    private String aid = "";
    private ZalbenixAPIHelper apiHelper = null;

    public DynamicRegAID(Context context) {
        this.context = context;
    }

    /**
     * Returns what registerAidsForService reports, or false if any step throws; broadcasts already
     * sent and the preference already written are not undone on failure.
     */
    public boolean registerAid() {
        try {
            String TRAFFIC_SETTING = "cbhcelib.action.TRAFFIC_SETTING";
            Intent intent = new Intent(TRAFFIC_SETTING);
            intent.putExtra("TA_part", (byte) 0x10);
            intent.putExtra("Package", context.getPackageName());

            // The query uses a bare intent with the same action; extras only matter on the copies
            // sent below.
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent(TRAFFIC_SETTING), 0);

            for (ResolveInfo ri : receivers) {
                ComponentName cn = new ComponentName(
                        ri.activityInfo.applicationInfo.packageName
                        ,ri.activityInfo.name);

                // One explicit copy per resolved receiver, so each broadcast targets exactly that
                // receiver's component.
                Intent targetedIntent = new Intent(intent); // cloning
                targetedIntent.setComponent(cn);
                context.sendBroadcast(targetedIntent);
            }

            CardEmulation cardEmulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context));
            List<String> aids = new ArrayList<String>();
            aids.add(aid);

            // Written before registration is attempted, so it stays true even when registration
            // returns false or throws.
            CommonUtility.savePrefBoolean(context, "ownershipYN", true);

            // Replaces any AIDs this service already had in that category with the one-element
            // list.
            return cardEmulation.registerAidsForService(
                    new ComponentName(context, MyOffHostApduService.class),
                    InternetChargePaymentModel.decodeXorString(""), aids);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isAidRegistered() {
        try {
            NfcManager manager = (NfcManager)context.getSystemService(SEUtil.xorTransform(""));
            NfcAdapter adapter = manager.getDefaultAdapter();
            CardEmulation cardEmulation = CardEmulation.getInstance(adapter);
            ComponentName componentName = new ComponentName(context, MyOffHostApduService.class);
            List<String> aids = cardEmulation.getAidsForService(componentName, InternetChargePaymentModel.decodeXorString(""));

            // A null list from getAidsForService is treated as not registered.
            if (aids != null) {
                for (String value: aids) {
                    if (value.equals(aid)) {
                        return true;
                    }
                }
            }

            return false;
        } catch (Exception e) {
            // A failed lookup is reported as registered
            return true;
        }
    }

    /**
     * Any failure is swallowed, so callers cannot tell whether removal happened.
     */
    public void unregisterAid() {
        try {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
            ComponentName componentName = new ComponentName(context, MyOffHostApduService.class);
            cardEmulation.removeAidsForService(componentName, SEUtil.xorTransform(""));
        } catch (Exception e) {}
    }

    private void requestAidRegistration() {
        try {
            apiHelper.requestWithTag(context, 1003, "", this);
        } catch (Exception e) {}
    }

    @Override
    public void onResponse(int errCode, int resultCode, String requestTag, String resultData) {
        // Only errCode 1000 together with resultCode 0 stops the helper's interface; any other
        // reply is ignored.
        if (errCode == 1000 && resultCode == 0) {
            apiHelper.stopInterface();
        }
    }
}
