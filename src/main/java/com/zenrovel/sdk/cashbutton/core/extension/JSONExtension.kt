/*
 * Null-tolerant readers for org.json used by the response parsers: each returns a default instead
 * of throwing for an absent or null key, and until walks an array of objects.
 */
package com.zenrovel.sdk.cashbutton.core.extension

import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

/** Runs action on each object of the array, in order. */
fun JSONArray.until(action: (JSONObject) -> Unit) {
    // getJSONObject throws if an element is not an object, which stops the walk at that index.
    for (index in 0 until length()) {
        action(getJSONObject(index))
    }
}

/** The key's text, or defaultValue when the key is absent or null. */
fun JSONObject.toStringValue(key: String, defaultValue: String = ""): String =
    if (has(key) && !isNull(key)) optString(key, defaultValue) else defaultValue

/** The key's number, or defaultValue when the key is absent or not a number. */
fun JSONObject.toIntValue(key: String, defaultValue: Int = 0): Int =
    if (has(key) && !isNull(key)) optInt(key, defaultValue) else defaultValue

/** The key's ISO-8601 date-time, or null when it is absent or does not parse. */
fun JSONObject.toDateTimeValue(key: String): DateTime? {
    // Absent and null keys come back empty from toStringValue and end here as null.
    val value = toStringValue(key)
    if (value.isEmpty()) return null
    return try {
        // DateTime.parse throws IllegalArgumentException for malformed text, which becomes null.
        DateTime.parse(value)
    } catch (e: IllegalArgumentException) {
        null
    }
}
