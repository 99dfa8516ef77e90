/*
 * Holds the display fields of one check-in ticket, all nullable strings, so it can travel between
 * screens as a Parcelable. writeToParcel writes the eight fields in constructor order and CREATOR
 * reads them back positionally in that same order. Any field added, removed or reordered must
 * change in both places at once, or values land in the wrong fields.
 */
package com.galsatro.app.features.checkin.tickets

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class CheckInTicketUiModel constructor(
        @Expose val bookingID: String?,
        @Expose val time: String? = null,

        @Expose val title: String? = null,
        @Expose val partnerTitle: String? = null,
        @Expose val partnerInfo: String? = null,

        @Expose val userTitle: String? = null,
        @Expose val userMemberId: String? = null,
        @Expose val userPicture: String? = null
) : Parcelable {

    /**
     * Each writeString pairs with one readString in createFromParcel, and null values survive the
     * round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookingID)
        out.writeString(time)
        out.writeString(title)
        out.writeString(partnerTitle)
        out.writeString(partnerInfo)
        out.writeString(userTitle)
        out.writeString(userMemberId)
        out.writeString(userPicture)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks for
     * when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CheckInTicketUiModel> {
        /**
         * Arguments are positional, so the first read fills bookingID, then time, and so on
         * through userPicture.
         */
        override fun createFromParcel(parcel: Parcel): CheckInTicketUiModel {
            return CheckInTicketUiModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CheckInTicketUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
