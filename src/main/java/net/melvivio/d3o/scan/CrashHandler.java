/*
 * Acts as an uncaught-exception handler that logs each stack frame's method name. Unless some
 * frame matches a decoded method name, it queues a message with what code 11 and progress -1
 * through the engine helper.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public final BEngineHelper engineHelper;

	public CrashHandler(BEngineHelper engineHelper) {
		this.engineHelper = engineHelper;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		StackTraceElement[] stackTrace = throwable.getStackTrace();
		boolean hasCallback = false;
		for (StackTraceElement traceElement : stackTrace) {
			DXLog.LOGD(RootingResult.IiiIIIIIIi(""), ServiceCallbackController.decodeXorString("") + traceElement.getMethodName());
			if (traceElement.getMethodName().equals(RootingResult.IiiIIIIIIi(""))) {
				hasCallback = true;
			}
		}
		// With no matching frame, the message carries what code 11, the code EngineHandler treats
		// as a rooting scan, and is handed to startTaskFor.
		if (!hasCallback) {
			ScanMessage message = new ScanMessage(engineHelper);
			ScanMessage.setProgress(message, -1);
			ScanMessage.setWhat(message, 11);
			BEngineHelper.startTaskFor(engineHelper, message);
		}
	}
}
