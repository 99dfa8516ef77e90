/*
 * Holds optional check-in display text (time, address, title) plus an optional ConfirmPopup, and
 * makes it Parcelable. The strings are written directly, while the popup is guarded by a presence
 * flag.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable

data class CheckInActivitiesDisplayData(val time: String? = null,
                                        val address: String? = null,
                                        val title: String? = null,
                                        val confirmPopup: ConfirmPopup? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three strings go first, in declaration order, then the popup flag. createFromParcel must
     * read in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeString(address)
        parcel.writeString(title)
        if (confirmPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            confirmPopup.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CheckInActivitiesDisplayData> {
            override fun createFromParcel(parcel: Parcel): CheckInActivitiesDisplayData {
                // readString returns null where writeString wrote null, so null strings round-trip
                // without their own flags.
                return CheckInActivitiesDisplayData(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ConfirmPopup.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<CheckInActivitiesDisplayData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
