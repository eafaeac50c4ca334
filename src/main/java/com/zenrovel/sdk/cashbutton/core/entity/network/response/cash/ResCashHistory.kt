/*
 * Reads the history endpoint's JSON into the summary numbers and a list of HistoryCashEntity,
 * mapping type texts to enums and timestamps to DateTime.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash

import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryRelationType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item.HistoryCashEntity
import com.zenrovel.sdk.cashbutton.core.extension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.core.extension.toIntValue
import com.zenrovel.sdk.cashbutton.core.extension.toStringValue
import com.zenrovel.sdk.cashbutton.core.extension.until
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import org.json.JSONObject

/**
 * One page of one day's cash history, with the day's button reward and the day's entry count.
 */
class ResCashHistory : EnvelopeSuccess() {
    var button: Int = 0
    var totalCount: Int = 0
    var history: MutableList<HistoryCashEntity> = mutableListOf()

    override fun parser(body: String) {
        val json = JSONObject(body)
        button = json.toIntValue("button")
        totalCount = json.toIntValue("totalCount")
        // Reset before filling, so a response object parsed again never appends to an earlier
        // page.
        history = mutableListOf()
        // getJSONArray throws when history is missing, after button and totalCount are already
        // set; unknown type texts become NONE and an unreadable time becomes null.
        json.getJSONArray("history").until { item ->
            history.add(
                HistoryCashEntity(
                    historyType = CashHistoryType.from(item.toStringValue("type")),
                    historyRelationType = CashHistoryRelationType.from(item.toStringValue("relationType")),
                    subject = item.toStringValue("subject"),
                    description = item.toStringValue("description"),
                    cash = item.toIntValue("cash"),
                    createDateTime = item.toDateTimeValue("createDateTime")
                )
            )
        }
    }
}
