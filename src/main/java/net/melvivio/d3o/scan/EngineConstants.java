package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public final class EngineConstants {
	public static final boolean ENABLED = false;
	public static final int VERSION = 1;
	public static final String KEY_PREFIX = DroidXState.decodeString("");
	public static final String KEY_SUFFIX = ServiceCallbackController.decodeXorString("");
	public static final String FILE_PREFIX = DroidXState.decodeString("");
	public static final String FILE_SUFFIX = ServiceCallbackController.decodeXorString("");
}
