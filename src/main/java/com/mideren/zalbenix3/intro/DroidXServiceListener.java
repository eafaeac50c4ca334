/*
 * Receives callbacks from the DroidX security library and chains its steps: a successful init
 * starts an engine update, and finishing the update or passing the root check with code 0 starts a
 * malware scan. Every chained step runs only while DroidXSampleConfig.scanEnabled is set. Scan
 * results add each detected app's package name to the shared ZalbenixApplication.malwarePackages
 * collection. The other callbacks only log or do nothing.
 */
package com.mideren.zalbenix3.intro;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.OcbPointModel;
import com.mideren.zalbenix30.entity.AppLogData;
import com.mideren.zalbenix30.support.CLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class DroidXServiceListener implements DroidXCallbackListenerV2 {
    private Context appContext;

    /**
     * Keeps only the application context, so the listener does not hold on to whatever Activity or
     * Service created it.
     */
    public DroidXServiceListener(Context applicationContext) {
        appContext = applicationContext.getApplicationContext();
    }

    @Override
    public void callbackMalwareResult(int erro, int result, Map map) {
        Log.i(AppLogData.decodeString(""), OcbPointModel.unmaskString("") + erro + AppLogData.decodeString("") + result + OcbPointModel.unmaskString("") + map.size());

        if (result < 0) {
            return;
        }

        if (map.size() > 0) {
            Bundle results = new Bundle();
            Iterator iterator = ((HashMap) map).entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ScanResult val = (ScanResult) entry.getValue();
                results.putSerializable((String) entry.getKey(), val);

                // Remember the package of each detected app
                ZalbenixApplication.malwarePackages.add(val.getPackageName());
                // Logs the collection's size after each add.
                CLog.d(AppLogData.decodeString("") + val.getPackageName() + OcbPointModel.unmaskString("") + ZalbenixApplication.malwarePackages.size());
            }
        }
    }

    @Override
    public void callbackMalware(int results) {
        CLog.d(AppLogData.decodeString("") + results);
    }

    private void logMessage(String log) {
    }

    @Deprecated
    @Override
    public void callbackDetailMalware(int results) {
    }

    @Override
    public void callbackInit(int result) {
        if (DroidXSampleConfig.getInstance().scanEnabled) {
            if (result == 0) {
                DroidXLibraryManager.getInstance().runUpdate();
            }
        }
    }

    @Override
    public void callbackRoot(int resultCode) {
        if (resultCode >= 0) {
            if (DroidXSampleConfig.getInstance().scanEnabled) {
                if (resultCode == 0) {
                    DroidXLibraryManager.getInstance().runMalwareScan();
                    CLog.d(OcbPointModel.unmaskString(""));
                } else {
                    CLog.d(AppLogData.decodeString(""));
                }
            } else if (DroidXSampleConfig.getInstance().rootCheckEnabled) {
                CLog.d(OcbPointModel.unmaskString("") + resultCode);
            } else {
                CLog.d(AppLogData.decodeString("") + resultCode);
            }

        } else {
            if (resultCode == -100) {
                CLog.d(OcbPointModel.unmaskString(""));
            } else {
                CLog.d(AppLogData.decodeString("") + resultCode);
            }
        }
    }

    @Override
    public void callbackUpdate(int result) {
        if (DroidXSampleConfig.getInstance().scanEnabled) {
            DroidXLibraryManager.getInstance().runMalwareScan();
        }
    }

    @Override
    public void callbackRealTimeMalware(int result) {

    }

    @Override
    public void measureUpdateEngine(String text) {

    }

    @Override
    public void updateProgress(int now, String total) {


    }
}
