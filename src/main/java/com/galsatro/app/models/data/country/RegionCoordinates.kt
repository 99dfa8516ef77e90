/*
 * Wraps a list of coordinates and exposes two of them as lat and lng. It is parcelled as a count
 * followed by each double in order.
 */
package com.galsatro.app.models.data.country

import android.os.Parcel
import android.os.Parcelable

data class RegionCoordinates(
    val coordinates: List<Double>
): Parcelable {
    /**
     * lat is index 1 and lng is index 0, so longitude comes first. Either is null when the list is
     * too short, so [10.5] gives lng 10.5 and lat null.
     */
    val lat: Double?
        get() = coordinates.getOrNull(1)

    val lng: Double?
        get() = coordinates.getOrNull(0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size is written first so that createFromParcel knows how many doubles to read back.
        parcel.writeInt(coordinates.size)
        coordinates.forEach {
            parcel.writeDouble(it)
        }
    }

    companion object CREATOR : Parcelable.Creator<RegionCoordinates> {
        override fun createFromParcel(parcel: Parcel): RegionCoordinates {
            val size = parcel.readInt()
            val coordinatesList = mutableListOf<Double>()
            for (i in 0 until size) {
                coordinatesList.add(parcel.readDouble())
            }
            return RegionCoordinates(coordinatesList)
        }

        override fun newArray(size: Int): Array<RegionCoordinates?> {
            return arrayOfNulls(size)
        }

    }
}
