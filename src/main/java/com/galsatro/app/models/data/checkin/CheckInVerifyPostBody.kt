/*
 * Holds the ids sent to verify a check-in and parcels the three optional strings in the order
 * activityId, activityDateId, bookingId.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable

data class CheckInVerifyPostBody(
    val activityId: String?,
    val activityDateId: String? = null,
    val bookingId: String? = null
) : Parcelable {

    /**
     * Because it is declared in the class body, the generated equals, hashCode, toString and copy
     * ignore it. It is not parcelled, and init sets it to the same constant on every instance.
     */
    val source: String

    init {
        this.source = "app-android"
    }

    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.activityId)
        dest.writeString(this.activityDateId)
        dest.writeString(this.bookingId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInVerifyPostBody> = object : Parcelable.Creator<CheckInVerifyPostBody> {
            override fun createFromParcel(parcel: Parcel): CheckInVerifyPostBody {
                return CheckInVerifyPostBody(parcel)
            }

            override fun newArray(size: Int): Array<CheckInVerifyPostBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
