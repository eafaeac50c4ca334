/*
 * Files each record in the engine helper's pending-task collection under its hash. The stored
 * value joins the log string, a decoded separator and the key bytes read in the default charset.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class ResultRecorder implements RecordSink {

	public final BEngineHelper engineHelper;

	public ResultRecorder(BEngineHelper engineHelper) {
		this.engineHelper = engineHelper;
	}

	@Override
	public void store(String logString, byte[] key, long hash) {
		BEngineHelper.getPendingTasks(engineHelper).put(hash, logString + DroidXState.decodeString("") + new String(key));
	}
}
