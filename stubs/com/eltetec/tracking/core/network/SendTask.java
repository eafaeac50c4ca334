// Stand-in for the tracking SDK's send task (com.eltetec.tracking.core.network.SendTask), which asks the tracking
// service off the main thread for the in-app event of this install: no service here, so it reports none.
package com.eltetec.tracking.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eltetec.tracking.ResultCallback;

public class SendTask {

    private final ResultCallback callback;

    public SendTask(Context context, ResultCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(null, null));
    }
}
