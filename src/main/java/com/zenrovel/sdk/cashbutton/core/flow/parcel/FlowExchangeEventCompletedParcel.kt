/*
 * Sends a success flag and an error message through a Parcel. The Boolean travels as an Int ahead
 * of the String, matching the order Creator reads.
 */
package com.zenrovel.sdk.cashbutton.core.flow.parcel

import android.os.Parcel
import android.os.Parcelable

internal data class FlowExchangeEventCompletedParcel(
    var isSuccess: Boolean = false,
    var errorMessage : String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes the Boolean as 1 or 0. Creator treats any nonzero Int as true, so 1 reads back
        // as true and 0 as false.
        parcel.writeInt(if(isSuccess) 1 else 0)
        parcel.writeString(errorMessage)
    }

    class Creator : Parcelable.Creator<FlowExchangeEventCompletedParcel> {
        override fun createFromParcel(parcel: Parcel): FlowExchangeEventCompletedParcel {
            // errorMessage is read with !!, so a null string in the parcel would throw. The
            // non-null property, empty by default, keeps the written value non-null.
            return FlowExchangeEventCompletedParcel(
                isSuccess = parcel.readInt() != 0,
                errorMessage = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FlowExchangeEventCompletedParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val NAME = "parcel:flow-exchange-event-completed-parcel"

        @JvmField
        val CREATOR: Parcelable.Creator<FlowExchangeEventCompletedParcel> = Creator()
    }
}
