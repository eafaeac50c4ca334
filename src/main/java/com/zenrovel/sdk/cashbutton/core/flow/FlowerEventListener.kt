/*
 * Receives each posted Flower action with its extras bundle.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.os.Bundle

interface FlowerEventListener {
    fun onAction(action: FlowerAction, extras: Bundle)
}
