/*
 * Holds the fields sent for a reservation (activity, optional activity date, member, optional
 * start and end) and writes them to an Android Parcel and reads them back in the same order, so
 * the object can pass between components.
 */
package com.galsatro.app.models.data.booking

import android.os.Parcel
import android.os.Parcelable

data class ReservationBody(
    val activityId: String, val activityDateId: String?, val memberId: String, val start: String?, val end: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.activityId)
        dest.writeString(this.activityDateId)
        dest.writeString(this.memberId)
        dest.writeString(this.start)
        dest.writeString(this.end)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReservationBody> = object : Parcelable.Creator<ReservationBody> {
            override fun createFromParcel(source: Parcel): ReservationBody {
                // Reads the five strings in the order writeToParcel wrote them; activityId and
                // memberId are asserted non-null, so a parcel lacking them throws.
                return ReservationBody(
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<ReservationBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
