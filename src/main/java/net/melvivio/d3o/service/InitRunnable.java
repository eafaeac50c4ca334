/*
 * Background task that sets up malware stores 1, 2 and 3 through GlobalValues and then releases
 * the service's scanner if it has one.
 */
package net.melvivio.d3o.service;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class InitRunnable implements Runnable {
	public final ServiceMessageHandler owner;
	public final DroidXLibraryService service;

	public InitRunnable(ServiceMessageHandler owner, DroidXLibraryService service) {
		this.owner = owner;
		this.service = service;
	}

	@Override
	public void run() {
		DXLog.LOGT(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
		GlobalValues.initMalwareStore(1);
		GlobalValues.initMalwareStore(2);
		GlobalValues.initMalwareStore(3);
		// releaseScanner is called only when a scan helper exists, so a service without one skips
		// it.
		if (DroidXLibraryService.getScanHelper(service) != null) {
			DroidXLibraryService.releaseScanner(service);
		}
	}
}
