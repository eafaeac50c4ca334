/*
 * Registry of keyed listeners that Flower notifies on the main thread.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.os.Bundle

/**
 * Listeners that receive every Flower action until they are cleared; one listener per key, a new one replacing
 * the old.
 */
object FlowerEventObserver {
    /**
     * LinkedHashMap keeps the order in which keys were first added, and dispatch calls listeners
     * in that order.
     */
    private val foreverObservers = LinkedHashMap<String, FlowerEventListener>()

    fun addForeverObserver(key: String, eventListener: FlowerEventListener) {
        foreverObservers[key] = eventListener
    }

    fun clearForeverObserver(key: String) {
        foreverObservers.remove(key)
    }

    internal fun dispatch(action: FlowerAction, extras: Bundle) {
        // Copied first, so a listener may add or clear observers during dispatch without breaking
        // the iteration.
        foreverObservers.values.toList().forEach { it.onAction(action, extras) }
    }
}
