/*
 * AsyncTask base whose exec runs each task on the shared thread pool rather than the default
 * serial executor.
 */
package com.evtato.mobiletracker.util;

import android.os.AsyncTask;

public abstract class SafeExecuteAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public final void exec(Params... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

}
