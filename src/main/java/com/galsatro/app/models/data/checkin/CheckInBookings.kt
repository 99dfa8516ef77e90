/*
 * Carries an optional Booking and optional CheckInBookingsDisplayData through a Parcel, using the
 * same flag-then-value layout for each field. Booking is restored through parcelableCreator rather
 * than a CREATOR named directly.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.models.data.booking.Booking
import kotlinx.parcelize.parcelableCreator

data class CheckInBookings(val booking: Booking?,
                           val display: CheckInBookingsDisplayData?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booking comes before display. A 0 flag alone stands for null, and a 1 flag is followed by
     * the object's own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (booking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            booking.writeToParcel(parcel, flags)
        }
        if (display == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            display.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CheckInBookings> {
            override fun createFromParcel(parcel: Parcel): CheckInBookings {
                // parcelableCreator looks up Booking's CREATOR field. Argument order matches the
                // write order: booking flag first, then display flag.
                return CheckInBookings(
                        if (parcel.readInt() == 0) null else parcelableCreator<Booking>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else CheckInBookingsDisplayData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CheckInBookings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
