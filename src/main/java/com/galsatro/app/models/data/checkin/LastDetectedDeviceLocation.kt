/*
 * Describes a device location fix for check-in data and moves it between Android components as a
 * Parcelable. fromLocation builds an instance from a platform Location: it stamps the current time
 * with apiFormat and works out how old the fix is. The parcel constructor and writeToParcel must
 * read and write the fields in the same order.
 */
package com.galsatro.app.models.data.checkin

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.utils.extensions.apiFormat
import java.util.Date

data class LastDetectedDeviceLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Int,
    val age: Double,
    val timestamp: String,
    val distance: Double? = null,
): Parcelable {
    companion object {
        /**
         * Returns null for a null location. Accuracy is cut to whole metres by toInt, so 12.8
         * becomes 12. A fix taken 2500 ms ago gives an age of 2.5.
         */
        fun fromLocation(location: Location?, userDistance: Double?): LastDetectedDeviceLocation? {
            return if (location != null) LastDetectedDeviceLocation(
                location.latitude,
                location.longitude,
                location.accuracy.toInt(),
                age(location),
                Date().apiFormat(),
                userDistance
            ) else null
        }

        // Age of the fix in seconds
        private fun age(location: Location) = (System.currentTimeMillis() - location.time) / 1000.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<LastDetectedDeviceLocation> {
            override fun createFromParcel(parcel: Parcel): LastDetectedDeviceLocation {
                return LastDetectedDeviceLocation(parcel)
            }

            override fun newArray(size: Int): Array<LastDetectedDeviceLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The !! holds because
     * timestamp is non-null and is always written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(accuracy)
        parcel.writeDouble(age)
        parcel.writeString(timestamp)
        // Writes an int flag before the nullable distance: 0 means null, and 1 means a double
        // follows. The constructor reads the flag first and then decides whether to read the
        // double.
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
    }

    override fun describeContents() = 0
}
