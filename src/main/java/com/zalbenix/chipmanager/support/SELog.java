/*
 * Wraps CLog.d with a single on/off switch and appends the caller's file, method and line number
 * to each message. The five text methods build the same message in the same format and differ only
 * in their names, while the three exception methods print a stack trace instead. Nothing is
 * printed until setEnabled(true) is called, and the flag is shared by every caller in the process.
 */
package com.zalbenix.chipmanager.support;

import com.mideren.zalbenix3.model.RefundStep1RspModel;
import com.mideren.zalbenix3.push.test.Message;
import com.mideren.zalbenix30.support.CLog;

public class SELog {
    /**
     * Starts as false, so calls made before setEnabled(true) produce no output.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        SELog.enabled = enabled;
    }

    public static void logDebug(String tag, String text) {
        if (enabled) {
            // The message text and the stack lookup are built only when logging is enabled, but
            // the caller still evaluates tag and text before the call.
            CLog.d(RefundStep1RspModel.decodeXorString("") + tag + Message.decodeText("") + text + " " + callerLocation());
        }
    }

    public static void logInfo(String tag, String text) {
        if (enabled) {
            CLog.d(RefundStep1RspModel.decodeXorString("") + tag + Message.decodeText("") + text + " " + callerLocation());
        }
    }

    public static void logWarn(String tag, String text) {
        if (enabled) {
            CLog.d(RefundStep1RspModel.decodeXorString("") + tag + Message.decodeText("") + text + " " + callerLocation());
        }
    }

    public static void logTrace(String tag, String text) {
        if (enabled) {
            CLog.d(RefundStep1RspModel.decodeXorString("") + tag + Message.decodeText("") + text + " " + callerLocation());
        }
    }

    public static void logMessage(String tag, String text) {
        if (enabled) {
            CLog.d(RefundStep1RspModel.decodeXorString("") + tag + Message.decodeText("") + text + " " + callerLocation());
        }
    }

    public static void logException(Exception e) {
        if (enabled) {
            e.printStackTrace();
        }
    }

    public static void logThrowable(Throwable t) {
        if (enabled) {
            t.printStackTrace();
        }
    }

    public static void logOutOfMemory(OutOfMemoryError oom) {
        if (enabled) {
            oom.printStackTrace();
        }
    }

    // Describes the stack frame of the code that called one of the public log methods.
    private static String callerLocation() {
        // Index 4 assumes callerLocation is called directly from a public log method; adding one
        // more method in between would report the wrong frame.
        StackTraceElement callerElement = Thread.currentThread().getStackTrace()[4];
        if (callerElement == null) {
            return " ";
        }
        String fileName = callerElement.getFileName();
        String methodName = callerElement.getMethodName();
        // getLineNumber is negative when no line information is available, and a missing file name
        // is joined into the text as null.
        int line = callerElement.getLineNumber();
        return RefundStep1RspModel.decodeXorString("") + fileName + " " + methodName + " " + Integer.toString(line) + Message.decodeText("");
    }
}
