/*
 * Terms screen arguments as a Parcelable: the terms id and whether the screen came from joining.
 * writeToParcel and createFromParcel must keep the same order, a string then an int.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class TermsParcel(
    val id: String = "",
    val fromJoin: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The Boolean goes out as 1 or 0 and is read back as true for any non-zero value.
        parcel.writeInt(if (fromJoin) 1 else 0)
    }

    class Creator : Parcelable.Creator<TermsParcel> {
        override fun createFromParcel(parcel: Parcel): TermsParcel {
            return TermsParcel(
                id = parcel.readString()!!,
                fromJoin = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TermsParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val NAME = "parcel:terms"

        @JvmField
        val CREATOR: Parcelable.Creator<TermsParcel> = Creator()
    }
}
