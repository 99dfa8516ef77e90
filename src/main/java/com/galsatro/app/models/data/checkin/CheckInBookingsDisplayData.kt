/*
 * Holds seven optional display strings for a check-in booking and carries them through an Android
 * Parcel. writeToParcel and the private Parcel constructor handle the fields in the same fixed
 * order, from time through userPicture. The CREATOR passes each parcel to that constructor.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable

data class CheckInBookingsDisplayData(
    val time: String? = null,
    val title: String? = null,
    val partnerTitle: String? = null,
    val partnerInfo: String? = null,
    val userTitle: String? = null,
    val userMemberId: String? = null,
    val userPicture: String? = null
) : Parcelable {

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, so reordering either
     * side would shift every value into the wrong field. A null written by writeString comes back
     * as null.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.time)
        dest.writeString(this.title)
        dest.writeString(this.partnerTitle)
        dest.writeString(this.partnerInfo)
        dest.writeString(this.userTitle)
        dest.writeString(this.userMemberId)
        dest.writeString(this.userPicture)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInBookingsDisplayData> = object : Parcelable.Creator<CheckInBookingsDisplayData> {
            override fun createFromParcel(parcel: Parcel): CheckInBookingsDisplayData {
                return CheckInBookingsDisplayData(parcel)
            }

            override fun newArray(size: Int): Array<CheckInBookingsDisplayData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
