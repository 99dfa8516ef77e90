/*
 * Holds a booking's id and raw status string, maps that status to Enums.BookingStatus on demand,
 * and parcels both strings in a fixed order.
 */
package com.galsatro.app.models.data.booking

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.data.Enums

data class UserBooking(
    val objectId: String, val status: String
) : Parcelable {

    fun active(): Boolean {
        // A booking counts as active unless its status maps to canceled or removed, so any other
        // or unrecognized mapping counts as active.
        return statusEnum() !== Enums.BookingStatus.STATUS_CANCELED && statusEnum() !== Enums.BookingStatus.STATUS_REMOVED
    }

    fun statusEnum(): Enums.BookingStatus {
        return Enums.BookingStatus.getTypeForKey(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.objectId)
        dest.writeString(this.status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBooking> = object : Parcelable.Creator<UserBooking> {
            override fun createFromParcel(source: Parcel): UserBooking {
                // Both strings are asserted non-null to match the non-null constructor fields.
                return UserBooking(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<UserBooking?> {
                return arrayOfNulls(size)
            }
        }
    }
}
