/*
 * Callback contract that receives response and call codes plus a message.
 */
package com.mideren.zalbenix30.callback;

public interface ZalbeNixListener {

	public void onZalbeNixResult(
			ZalbenixAPICallbackListener zalbenixAPICallbackListener,
			int responseCode, int callCode, String responseMessage);

}
