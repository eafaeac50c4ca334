/*
 * Initializes WorkManager by hand with a single-thread executor, asks the app to schedule its
 * background work, then reads back the work tagged with the worker's class name. It expects
 * exactly one entry, in the enqueued state.
 */
package com.mideren.zalbenix3.bgsvc;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.mideren.zalbenix3.support.CommonUtility;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app schedules the auto-charge worker to run every 15 minutes. */
@RunWith(RobolectricTestRunner.class)
public class BlurWorkerNomalTest {
    @Test
    public void autoChargeWorkerIsScheduled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the startup provider does on a device
        WorkManager.initialize(app, new Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        CommonUtility.scheduleBackgroundWork(app);
        // WorkManager tags every request with its worker's class name, so this finds the request
        // without the app setting a tag; get() blocks until the query completes.
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag(BlurWorkerNomal.class.getName()).get();
        // Exactly one, so scheduling the same worker twice would fail here.
        assertEquals(1, works.size());
        assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());
    }
}
