package com.zenrovel.sdk.cashbutton.core.entity.settings

import org.joda.time.DateTime

/**
 * What the server says about a maintenance window: its period, the message to show and a link for details.
 */
data class InspectionSetting(
    val startDateTime: DateTime? = null,
    val endDateTime: DateTime? = null,
    val message: String = "",
    val link: String = ""
)
