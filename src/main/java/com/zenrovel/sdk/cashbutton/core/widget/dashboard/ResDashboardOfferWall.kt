/*
 * Each parser call replaces the previous result: it stores the raw text first, clears the list,
 * then fills the list from the offerWalls array.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import com.zenrovel.sdk.cashbutton.core.extension.toIntValue
import com.zenrovel.sdk.cashbutton.core.extension.toStringValue
import com.zenrovel.sdk.cashbutton.core.extension.until
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import org.json.JSONObject

/**
 * The offerwall items the dashboard picks from. The body is kept as sent, so it can be stored and parsed again;
 * an empty body gives no items.
 */
class ResDashboardOfferWall : EnvelopeSuccess() {

    /**
     * One entry of offerWalls, read from its itemID, amount and imageUrl fields.
     */
    data class OfferWallItem(val itemID: String, val amount: Int, val imageUrl: String)

    var body: String = ""
        private set
    val dashboardOfferWallItems: MutableList<OfferWallItem> = mutableListOf()

    override fun parser(body: String) {
        // Stored before parsing, so body stays set even when JSONObject or getJSONArray throws,
        // for example on malformed text or a missing offerWalls key.
        this.body = body
        dashboardOfferWallItems.clear()
        if (body.isEmpty()) return
        // Each element passed to the block adds one item.
        JSONObject(body).getJSONArray("offerWalls").until { item ->
            dashboardOfferWallItems.add(
                OfferWallItem(
                    itemID = item.toStringValue("itemID"),
                    amount = item.toIntValue("amount"),
                    imageUrl = item.toStringValue("imageUrl")
                )
            )
        }
    }
}
