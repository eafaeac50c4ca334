/*
 * Forwards an engine initialisation result to the library service by putting action code 8 and the
 * result code into a Bundle and passing it to the service's handler.
 */
package net.melvivio.d3o.service;

import android.os.Bundle;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;

public class InitCompleteNotifier implements ResultListener {
    public final DroidXLibraryService service;

    public InitCompleteNotifier(DroidXLibraryService service) {
        this.service = service;
    }

    @Override
    public void onResult(int result) {
        Bundle b = new Bundle();
        b.putInt(Constants.DX_ACTION, 8);
        b.putInt(Constants.DX_INIT_COMPLETE_RESULT_CODE, result);
        DroidXLibraryService.sendToHandler(service, b);
    }
}
