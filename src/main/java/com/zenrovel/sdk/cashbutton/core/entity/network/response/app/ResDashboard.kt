/*
 * Parses the dashboard response into its items in server order, each with its type, cash, id and
 * image link; cash becomes -1 when absent.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.app

import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item.DashboardItemEntity
import com.zenrovel.sdk.cashbutton.core.extension.toIntValue
import com.zenrovel.sdk.cashbutton.core.extension.toStringValue
import com.zenrovel.sdk.cashbutton.core.extension.until
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import org.json.JSONObject

class ResDashboard : EnvelopeSuccess() {
    var dashboardItems: List<DashboardItemEntity> = emptyList()

    override fun parser(body: String) {
        val items = mutableListOf<DashboardItemEntity>()
        // getJSONArray throws when dashboardItems is missing, so a body without it fails the whole
        // parse.
        JSONObject(body).getJSONArray("dashboardItems").until { item ->
            items.add(
                DashboardItemEntity(
                    itemType = DashboardItemType.from(item.toStringValue("itemType")),
                    cash = item.toIntValue("cash", -1),
                    id = item.toStringValue("id"),
                    imageUrl = item.toStringValue("imageUrl")
                )
            )
        }
        // Assigned only after every item has parsed, so a throw midway leaves the previous
        // dashboardItems in place.
        dashboardItems = items
    }
}
