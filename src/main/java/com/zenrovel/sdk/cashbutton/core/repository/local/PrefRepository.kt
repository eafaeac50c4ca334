/*
 * Persistent SDK state in SharedPreferences, grouped into nested objects whose properties delegate
 * to Stored. Each read goes to the file, and writes use apply, so values outlive the process;
 * clear wipes every group at once.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

import android.content.Context
import android.content.SharedPreferences
import com.zenrovel.sdk.cashbutton.ZenrovelSDK
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The SDK's stored state, in one SharedPreferences file; each property is stored under its group and name.
 */
internal object PrefRepository {
    private const val NAME = "zenrovel_cashbutton"

    /**
     * Looked up on every access, so ZenrovelSDK.context must be set before any property is read or
     * written.
     */
    private val preferences: SharedPreferences
        get() = ZenrovelSDK.context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    private class Stored<T>(private val defaultValue: T) : ReadWriteProperty<Any, T> {
        // The key is the owning object's simple name plus the property name, for example
        // Account.userID; renaming either one leaves the stored value under the old key.
        private fun key(thisRef: Any, property: KProperty<*>) = "${thisRef.javaClass.simpleName}.${property.name}"

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T = preferences.all[key(thisRef, property)] as? T ?: defaultValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val key = key(thisRef, property)
            preferences.edit().apply {
                // Only Int, Long, Boolean and Float keep their type; any other value, Strings
                // included, is stored as its toString text.
                when (value) {
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    else -> putString(key, value.toString())
                }
            }.apply()
        }
    }

    fun clear() {
        // Removes every key of the file, all groups at once.
        preferences.edit().clear().apply()
    }

    object Account {
        /**
         * Sent as X-User-ID on every request.
         */
        var userID: String by Stored("")
        /**
         * Set to false by Flower.unauthorized.
         */
        var loginVerified: Boolean by Stored(false)
        var coin: Int by Stored(0)
        var cash: Int by Stored(0)
        var accumulatedCash: Int by Stored(0)
        var ageVerified: Boolean by Stored(false)
        var allowCashUse: Boolean by Stored(false)
        var allowCashPopNotificationBar: Boolean by Stored(false)
        var inviteCode: String by Stored("")
    }

    object Ticket {
        var receivableCount: Int by Stored(0)
        var rvReceivableCount: Int by Stored(0)
    }

    object IsNew {
        /** the cash balance changed since the user last opened the history */
        var cashBalance: Boolean by Stored(false)
    }

    object CashButtonAdvertise {
        var popupAdsViewCount: Int by Stored(0)
    }

    object DashBoard {
        /** the offerwall items of the last synchronization, as the server sent them */
        var offerWalls: String by Stored("")

        fun resetOfferwalls() {
            offerWalls = ""
        }
    }

    object Platform {
        var crashLog: String by Stored("")

        fun setInnerCrashLog(message: String) {
            crashLog = message
        }
    }

    object NotificationBar {
        var useCash: Boolean by Stored(false)
        var useCashNotify: Boolean by Stored(false)
    }

    object PopPopBox {
        /** when the box may be opened next, in epoch milliseconds */
        var availableTime: Long by Stored(0L)

        /**
         * availableTime is 0 by default, so the box counts as available until a later time is
         * stored.
         */
        fun isAvailable(): Boolean = System.currentTimeMillis() >= availableTime
    }

    object OfferWall {
        var outList: String by Stored("")
    }
}
