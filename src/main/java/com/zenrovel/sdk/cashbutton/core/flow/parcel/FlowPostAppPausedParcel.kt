/*
 * Wraps a single paused flag so it can cross a Parcel as one Int.
 */
package com.zenrovel.sdk.cashbutton.core.flow.parcel

import android.os.Parcel
import android.os.Parcelable

internal data class FlowPostAppPausedParcel(val isAppPaused: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 or 0, and createFromParcel maps any nonzero Int back to true.
        parcel.writeInt(if (isAppPaused) 1 else 0)
    }

    class Creator : Parcelable.Creator<FlowPostAppPausedParcel> {
        override fun createFromParcel(parcel: Parcel): FlowPostAppPausedParcel {
            return FlowPostAppPausedParcel(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FlowPostAppPausedParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val NAME = "parcel:flow-post-app-paused-parcel"

        @JvmField
        val CREATOR: Parcelable.Creator<FlowPostAppPausedParcel> = Creator()
    }
}
