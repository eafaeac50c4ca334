/*
 * Acts as an uncaught-exception handler bound to a BEngineLibraryHelper. It logs an error, then
 * each frame's method name, and checks whether any frame matches one fixed name. When none
 * matches, it posts an EngineState with error code 9 and progress -1. EngineHandler2 handles that
 * code as a finished rooting check.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.provide.Const;

public class ScanCrashHandler
        implements Thread.UncaughtExceptionHandler
{
    public ScanCrashHandler(BEngineLibraryHelper beenginelibraryhelper)
    {
        helper = beenginelibraryhelper;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        DXLog.LOGE(ScanResult.decode(""), Const.decodeXorString(""));
        boolean flag = false;
        StackTraceElement astacktraceelement[] = throwable.getStackTrace();
        int j = astacktraceelement.length;
        for(int i = 0; i < j; i++)
        {
            StackTraceElement stacktraceelement = astacktraceelement[i];
            DXLog.LOGD(ScanResult.decode(""), (new StringBuilder()).append(Const.decodeXorString("")).append(stacktraceelement.getMethodName()).toString());
            String s = stacktraceelement.getMethodName();
            if(s.equals(ScanResult.decode("")))
                flag = true;
        }

        // Report a failed rooting check unless the crash passed through the expected method
        if(!flag)
        {
            EngineState enginestate = new EngineState(helper);
            EngineState.setProgress(enginestate, -1);
            // Progress -1 produces a result of type -1, which hasErrorResult does not count as an
            // error, so no retry follows.
            EngineState.setErrorCode(enginestate, 9);
            BEngineLibraryHelper.postState(helper, enginestate);
        }
    }

    public final BEngineLibraryHelper helper;
}
