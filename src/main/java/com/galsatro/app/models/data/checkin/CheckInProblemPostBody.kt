/*
 * Carries a check-in problem report, made of a partner id with an optional comment and location.
 * writeToParcel and the private constructor share one fixed field order.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class CheckInProblemPostBody(
    val partnerId: String,
    val comment: String? = null,
    val location: LatLng? = null
) : Parcelable {

    /**
     * This value is not written to the parcel, so every instance, including one rebuilt from a
     * parcel, gets this constant from the initializer.
     */
    val source: String = "app-android"

    private constructor(`in`: Parcel) : this(
        `in`.readString()!!,
        `in`.readString(),
        `in`.readParcelable<LatLng>(CheckInProblemPostBody::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.partnerId)
        dest.writeString(this.comment)
        dest.writeParcelable(this.location, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInProblemPostBody> = object : Parcelable.Creator<CheckInProblemPostBody> {
            override fun createFromParcel(parcel: Parcel): CheckInProblemPostBody {
                return CheckInProblemPostBody(parcel)
            }

            override fun newArray(size: Int): Array<CheckInProblemPostBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
