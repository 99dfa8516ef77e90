/*
 * Holds the url and optional location posted for a check-in and parcels the url, then the
 * location. The source value is left out of the parcel.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class CheckinPostBody(
    val url: String,
    val location: LatLng? = null
) : Parcelable {

    /**
     * As a body property, it is skipped by the data class equality and copy, and each instance
     * gets the same constant.
     */
    val source: String = "app-android"

    private constructor(`in`: Parcel) : this(
        `in`.readString()!!,
        `in`.readParcelable<LatLng>(CheckinPostBody::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.url)
        dest.writeParcelable(this.location, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckinPostBody> = object : Parcelable.Creator<CheckinPostBody> {
            override fun createFromParcel(parcel: Parcel): CheckinPostBody {
                return CheckinPostBody(parcel)
            }

            override fun newArray(size: Int): Array<CheckinPostBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
