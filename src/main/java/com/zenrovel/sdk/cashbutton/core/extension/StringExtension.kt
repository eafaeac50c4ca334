/*
 * String helpers that put the host app's configured point name in place of point-name markers, and
 * URL-encode text.
 */
package com.zenrovel.sdk.cashbutton.core.extension

import com.zenrovel.sdk.cashbutton.core.AppConstants
import java.net.URLEncoder

/** Puts the host app's name for its points where a text says {point}. */
fun String.getInAppPointName(): String = replace(AppConstants.InAppPoint.PLACEHOLDER, AppConstants.Setting.App.inAppPointName)

/** Server texts name the points with the server's word; this puts the host app's name in its place. */
fun String.getInAppPointServerText(): String = replace(AppConstants.InAppPoint.SERVER_NAME, AppConstants.Setting.App.inAppPointName)

/**
 * Form-style UTF-8 encoding, so a space becomes + and an ampersand becomes %26.
 */
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")
