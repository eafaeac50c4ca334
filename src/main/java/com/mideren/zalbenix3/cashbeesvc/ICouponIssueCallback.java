/*
 * Declares a single no-argument callback with no result, for implementors to receive.
 */
package com.mideren.zalbenix3.cashbeesvc;

public interface ICouponIssueCallback {

	public void onCouponIssued();
}
