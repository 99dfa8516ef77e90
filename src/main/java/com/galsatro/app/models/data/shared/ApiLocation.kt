/*
 * Holds a latitude/longitude pair and converts it to a Maps LatLng or a ParseLocation. Parcel
 * support writes the two doubles in latitude-then-longitude order.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class ApiLocation(
        val latitude: Double,
        val longitude: Double
)  :  Parcelable{

    /**
     * Builds a new LatLng on every access rather than caching one.
     */
    val latLng: LatLng get() {
        return LatLng(latitude, longitude)
    }

    fun getParseLocation(): ParseLocation {
        val location = ParseLocation()
        location.latitude = latitude
        location.longitude = longitude
        return location
    }

    /**
     * Compares both coordinates with Kotlin's == on Double, so two locations are equal only when
     * latitude and longitude each match exactly, with no tolerance applied.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ApiLocation) {
            return other.latitude == latitude && other.longitude == longitude
        }
        return false
    }

    override fun hashCode(): Int {
        return latitude.hashCode() + 31 + longitude.hashCode()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<ApiLocation> = object : Parcelable.Creator<ApiLocation>{
            override fun createFromParcel(parcel: Parcel): ApiLocation {
                return ApiLocation(parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<ApiLocation?> {
                return arrayOfNulls(size)
            }

        }
    }

}
