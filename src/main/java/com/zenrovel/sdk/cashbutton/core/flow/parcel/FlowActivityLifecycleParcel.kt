/*
 * Carries an activity tag and a lifecycle event string through a Parcel. writeToParcel and Creator
 * handle the two strings in the same fixed order.
 */
package com.zenrovel.sdk.cashbutton.core.flow.parcel

import android.os.Parcel
import android.os.Parcelable

internal data class FlowActivityLifecycleParcel(
    var activityTag: String = "",
    var lifeCycleEvent: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The strings are written in the order Creator reads them back, so swapping these lines
        // would swap the two values after a round trip.
        parcel.writeString(activityTag)
        parcel.writeString(lifeCycleEvent)
    }

    class Creator : Parcelable.Creator<FlowActivityLifecycleParcel> {
        override fun createFromParcel(parcel: Parcel): FlowActivityLifecycleParcel {
            // Each read uses !!, so a null string in the parcel throws here. writeToParcel cannot
            // write null because both properties are non-null.
            return FlowActivityLifecycleParcel(
                activityTag = parcel.readString()!!,
                lifeCycleEvent = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FlowActivityLifecycleParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val NAME = "flow-parcel:activity-lifecycle-parcel"

        @JvmField
        val CREATOR: Parcelable.Creator<FlowActivityLifecycleParcel> = Creator()
    }
}
