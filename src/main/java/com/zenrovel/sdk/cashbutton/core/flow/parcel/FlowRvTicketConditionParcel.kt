/*
 * Moves three integer counts through a Parcel with no labels. writeToParcel and Creator must keep
 * the same order: receivableCount, receivableRvCount, then quantity.
 */
package com.zenrovel.sdk.cashbutton.core.flow.parcel

import android.os.Parcel
import android.os.Parcelable

internal data class FlowRvTicketConditionParcel(
    var receivableCount: Int = 0,
    var receivableRvCount: Int = 0,
    var quantity: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The ints are read back by position. For values 3, 1 and 5, reading in a different order
        // would assign 1 to receivableCount.
        parcel.writeInt(receivableCount)
        parcel.writeInt(receivableRvCount)
        parcel.writeInt(quantity)
    }

    class Creator : Parcelable.Creator<FlowRvTicketConditionParcel> {
        override fun createFromParcel(parcel: Parcel): FlowRvTicketConditionParcel {
            // Values are copied as-is, with no range checks, so zero or negative counts pass
            // through unchanged.
            return FlowRvTicketConditionParcel(
                receivableCount = parcel.readInt(),
                receivableRvCount = parcel.readInt(),
                quantity = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FlowRvTicketConditionParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val NAME = "parcel:flow-rv-ticket-condition-parcel"

        @JvmField
        val CREATOR: Parcelable.Creator<FlowRvTicketConditionParcel> = Creator()
    }
}
