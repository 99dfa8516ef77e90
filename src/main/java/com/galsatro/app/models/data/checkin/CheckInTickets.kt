/*
 * Wraps an optional list of CheckInBookings for parcelling. The list is written as a presence
 * flag, then a count, then each item, and the private constructor reads the same layout back.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable

data class CheckInTickets(val tickets: List<CheckInBookings>?) : Parcelable {

    private constructor(`in`: Parcel) : this(
        `in`.readInt().takeIf { it != 0 }
            ?.let {
                ArrayList<CheckInBookings>()
                    .apply {
                        for (i in 1..`in`.readInt()) {
                            add(CheckInBookings.CREATOR.createFromParcel(`in`))
                        }
                    }
            }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.tickets
            ?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
            ?: dest.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInTickets> = object : Parcelable.Creator<CheckInTickets> {
            override fun createFromParcel(parcel: Parcel): CheckInTickets {
                return CheckInTickets(parcel)
            }

            override fun newArray(size: Int): Array<CheckInTickets?> {
                return arrayOfNulls(size)
            }
        }
    }
}
