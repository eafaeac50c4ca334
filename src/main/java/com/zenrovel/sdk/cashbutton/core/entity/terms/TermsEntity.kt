/*
 * Reads the bundled terms.json asset into a list of TermsEntity, one per JSON object, and appends
 * to each link a suffix chosen from the entry id and the fromJoin flag.
 */
package com.zenrovel.sdk.cashbutton.core.entity.terms

import android.content.Context
import com.zenrovel.sdk.cashbutton.ZenrovelSDK
import com.zenrovel.sdk.cashbutton.core.extension.assetText
import com.zenrovel.sdk.cashbutton.core.extension.toStringValue
import com.zenrovel.sdk.cashbutton.core.extension.until
import org.json.JSONArray

data class TermsEntity(
    val id: String,
    val title: String,
    val linkUrl: String,
) {
    companion object {
        fun createTermsList(context: Context, fromJoin: Boolean = false) = mutableListOf<TermsEntity>().apply {
            JSONArray(context.assetText("terms.json")).until { jsonObject ->
                add(
                    TermsEntity(
                        id = jsonObject.toStringValue("id"),
                        title = jsonObject.toStringValue("title"),
                        // the service terms link gets the embedded query, other links the popup flag when joining
                        linkUrl = jsonObject.toStringValue("linkUrl") + run {
                            val id = jsonObject.toStringValue("id")
                            // The service check runs first, so the service entry gets the embedded
                            // query even when fromJoin is true. For example, with fromJoin true,
                            // an entry with id privacy whose link ends in ?a=1 becomes
                            // ?a=1&isPopup=1; with fromJoin false that link is unchanged.
                            when {
                                id == "service" -> "cashbutton?type=embeded&appID=${ZenrovelSDK.appID}&version=3"
                                fromJoin -> "&isPopup=1"
                                else -> ""
                            }
                        }
                    )
                )
            }
        }
    }
}
