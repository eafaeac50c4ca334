/*
 * Parcelable snapshot of balance, ticket count, account and notification settings. Every default
 * is read from AppDataStore or PrefRepository when the object is constructed, so callers must
 * supply only pageCode. writeToParcel and Creator.createFromParcel must use the same field order
 * and types. Booleans travel as ints.
 */
package com.zenrovel.sdk.cashbutton.core.external.parcel

import android.os.Parcel
import android.os.Parcelable
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

@Deprecated("this data class is not supported")
data class BroadcastExternalDataParcel(
    val coin: Int = AppDataStore.Coin.balance,
    val ticket: Int = AppDataStore.TicketCondition.receivableCount + AppDataStore.RvTicketCondition.receivableCount,
    val pageCode: String,
    val userID: String = PrefRepository.Account.userID,
    val useCash: Boolean = PrefRepository.NotificationBar.useCash,
    val useCashNotify: Boolean = PrefRepository.NotificationBar.useCashNotify,
    val usePopPopBox: Boolean = PrefRepository.Account.allowCashPopNotificationBar,
    val popPopBoxAvailable: Boolean = PrefRepository.PopPopBox.isAvailable(),
    val inviteCode: String = PrefRepository.Account.inviteCode,
    val outList: String = PrefRepository.OfferWall.outList
) : Parcelable {

    companion object {
        const val NAME = "parcel:external:broadcast"

        @JvmField
        val CREATOR: Parcelable.Creator<BroadcastExternalDataParcel> = Creator()
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them: two ints, two strings,
     * four flag ints, then two strings.
     */
    class Creator : Parcelable.Creator<BroadcastExternalDataParcel> {

        override fun createFromParcel(source: Parcel): BroadcastExternalDataParcel {
            return BroadcastExternalDataParcel(
                coin = source.readInt(),
                ticket = source.readInt(),
                pageCode = source.readString()!!,
                userID = source.readString()!!,
                useCash = if (source.readInt() != 0) {
                    true
                } else {
                    false
                },
                useCashNotify = if (source.readInt() != 0) {
                    true
                } else {
                    false
                },
                usePopPopBox = if (source.readInt() != 0) {
                    true
                } else {
                    false
                },
                popPopBoxAvailable = if (source.readInt() != 0) {
                    true
                } else {
                    false
                },
                inviteCode = source.readString()!!,
                outList = source.readString()!!
            )
        }

        /**
         * The array starts filled with nulls, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<BroadcastExternalDataParcel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0
    }

    /**
     * Adding or reordering a write here needs the same change in createFromParcel, or every later
     * field would be read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(coin)
        out.writeInt(ticket)
        out.writeString(pageCode)
        out.writeString(userID)
        out.writeInt(if (useCash) 1 else 0)
        out.writeInt(if (useCashNotify) 1 else 0)
        out.writeInt(if (usePopPopBox) 1 else 0)
        out.writeInt(if (popPopBoxAvailable) 1 else 0)
        out.writeString(inviteCode)
        out.writeString(outList)
    }
}
