/*
 * Handles a broadcast whose action matches a decoded string. It strips a decoded prefix from the
 * intent's data URI, logs the remaining path, and packs it into a Bundle for the registered
 * ServiceCallback.
 */
package net.melvivio.droidx3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;
import net.melvivio.droidx3.provide.Const;

public class SDCardMountedReceiver extends BroadcastReceiver {
    private final String logTag = "";


    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals(RootingResult.IiiIIIIIIi(""))){
            // The data URI must be non-null and at least as long as the decoded prefix, because
            // the substring below cuts exactly that many characters.
            String data = intent.getData().toString();
            // URI 스킴 접두어를 제거하여 마운트 경로만 남긴다
            data = data.substring(Const.decodeXorString("").length());
            DXLog.LOGD(logTag, new StringBuilder().insert(0, RootingResult.IiiIIIIIIi("")).append(data).toString());


            if (data != null) {
                DXLog.LOGD(logTag, new StringBuilder().insert(0, Const.decodeXorString("")).append(data).toString());

                Bundle b = new Bundle();
                // The Bundle carries the int code 65, the mount path and one more decoded string,
                // each under a decoded key.
                b.putInt(RootingResult.IiiIIIIIIi(""), 65);
                b.putString(Const.decodeXorString(""), data);
                b.putString(RootingResult.IiiIIIIIIi(""), Const.decodeXorString(""));
                // With no callback registered, the event is only logged.
                if(ServiceCallbackController.getServiceCallback() != null){
                    ServiceCallbackController.getServiceCallback().onSDCardMountedReceiverOnReceive(context, b, data);
                }
            }
        }
    }
}
