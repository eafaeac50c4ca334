/*
 * On each new token, lets the parent class handle it, then resets the "flag_reg_sendid" preference
 * to 0.
 */
package com.mideren.zalbenix3.push;

import com.mideren.zalbenix3.support.CommonUtility;

public class FirebaseInstanceIDService extends FirebaseMessagingService {

	

	public FirebaseInstanceIDService() {
	}



	@Override
	public void onNewToken(String newToken) {
		super.onNewToken(newToken);

		CommonUtility.savePrefInt(this, "flag_reg_sendid", 0);
	}
}
