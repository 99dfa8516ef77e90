/*
 * Holds a list of features and exposes the first feature's point as lat, lng and a LatLng. It is
 * parcelled as a count followed by each feature's own layout.
 */
package com.galsatro.app.models.data.country

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class RegionGeometryRegion(
    val features: List<RegionGeometryFeatures>
) : Parcelable {

    val lat: Double?
        get() = features.getOrNull(0)?.geometry?.lat
    val lng: Double?
        get() = features.getOrNull(0)?.geometry?.lng
    /**
     * bound is null unless both lat and lng exist. An empty features list, or a first feature
     * whose coordinate list has fewer than two values, gives null.
     */
    val bound: LatLng?
        get() = if (lat != null && lng != null) LatLng(lat!!, lng!!) else null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first, and createFromParcel loops that many times to read the features
        // back in the same order.
        parcel.writeInt(features.size)
        features.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RegionGeometryRegion> {
        override fun createFromParcel(parcel: Parcel): RegionGeometryRegion {
            val size = parcel.readInt()
            val regionList = mutableListOf<RegionGeometryFeatures>()
            for (i in 0 until size) {
                regionList.add(RegionGeometryFeatures.createFromParcel(parcel))
            }
            return RegionGeometryRegion(regionList)
        }

        override fun newArray(size: Int): Array<RegionGeometryRegion?> {
            return arrayOfNulls(size)
        }

    }
}
