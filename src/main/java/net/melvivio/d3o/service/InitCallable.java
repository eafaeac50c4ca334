/*
 * Runs the library service's initialization as a Callable, unless the init arguments already carry
 * a nonzero completion result code, in which case that code is returned and initialization is
 * skipped.
 */
package net.melvivio.d3o.service;

import android.os.Bundle;

import java.util.concurrent.Callable;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class InitCallable implements Callable<Integer> {
    public final ServiceMessageHandler owner;
    public final Bundle initArgs;
    public final DroidXLibraryService service;

    public InitCallable(ServiceMessageHandler owner, Bundle initArgs, DroidXLibraryService service) {
        this.owner = owner;
        this.initArgs = initArgs;
        this.service = service;
    }

    @Override
    public Integer call() {
        DXLog.LOGT(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString("") + Thread.currentThread());
        int resultCode = this.initArgs.getInt(Constants.DX_INIT_COMPLETE_RESULT_CODE, 0);
        // A missing key reads as 0, so an empty Bundle runs performInitialization, while a stored
        // 5 is returned as 5 without running it.
        return resultCode == 0 ? DroidXLibraryService.performInitialization(service) : resultCode;
    }
}
