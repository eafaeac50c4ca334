/*
 * Acts as an uncaught-exception handler for a BEngineHelper thread. It logs an error and each
 * stack frame's method name, and checks whether any frame matches one fixed method name. When none
 * matches, it builds a ScanMessage with progress -1 and what set to 9, then hands it to
 * BEngineHelper.startTaskFor.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class RootCheckCrashHandler
        implements Thread.UncaughtExceptionHandler
{
    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        DXLog.LOGE(RootingResult.IiiIIIIIIi(""), Util.decodeString(""));
        boolean flag = false;
        StackTraceElement astacktraceelement[] = throwable.getStackTrace();
        int j = astacktraceelement.length;
        // The loop scans the whole trace without stopping at a match, so every frame is logged.
        for(int i = 0; i < j; i++)
        {
            StackTraceElement stacktraceelement = astacktraceelement[i];
            DXLog.LOGD(RootingResult.IiiIIIIIIi(""), (new StringBuilder()).append(Util.decodeString("")).append(stacktraceelement.getMethodName()).toString());
            String s = stacktraceelement.getMethodName();
            if(s.equals(RootingResult.IiiIIIIIIi("")))
                flag = true;
        }

        // Report a failed rooting check unless the crash passed through the expected method
        if(!flag)
        {
            ScanMessage scanmessage = new ScanMessage(helper);
            ScanMessage.setProgress(scanmessage, -1);
            ScanMessage.setWhat(scanmessage, 9);
            BEngineHelper.startTaskFor(helper, scanmessage);
        }
    }

    public RootCheckCrashHandler(BEngineHelper beenginehelper)
    {
        helper = beenginehelper;
    }

    public final BEngineHelper helper;
}
