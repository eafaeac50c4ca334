/*
 * Acts as an uncaught-exception handler for the library helper. It logs every stack frame's method
 * name and checks each against one fixed name. When none matches, it posts an EngineState with
 * error code 11 and progress -1.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.provide.Const;

public class RootScanCrashHandler implements Thread.UncaughtExceptionHandler {

   public final BEngineLibraryHelper helper;

   @Override
   public void uncaughtException(Thread thread, Throwable throwable) {
      boolean found = false;
      StackTraceElement[] elements = throwable.getStackTrace();
      int count = elements.length;

      for(int i = 0; i < count; ++i) {
         StackTraceElement element = elements[i];
         DXLog.LOGD(Const.decodeXorString(""), DroidXState.decodeString("") + element.getMethodName());
         String methodName = element.getMethodName();
         if(methodName.equals(Const.decodeXorString(""))) {
            found = true;
         }
      }

      // Report a failed rooting scan unless the crash passed through the expected method
      if(!found) {
         EngineState state = new EngineState(this.helper);
         EngineState.setProgress(state, -1);
         // EngineHandler2 turns this into a single rooting result of type -1. Since -1 is not
         // below -1, the result goes to onRootingScanComplete without a retry.
         EngineState.setErrorCode(state, 11);
         BEngineLibraryHelper.postState(this.helper, state);
      }

   }

   public RootScanCrashHandler(BEngineLibraryHelper helper) {
      this.helper = helper;
   }
}
