/*
 * Wraps a single RegionCoordinates. Writing hands off entirely to it, so the parcel layout is the
 * same as a bare RegionCoordinates with no extra header.
 */
package com.galsatro.app.models.data.country

import android.os.Parcel
import android.os.Parcelable

data class RegionGeometryFeatures(
    val geometry: RegionCoordinates
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        geometry.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<RegionGeometryFeatures> {
        /**
         * Reading must start at the same parcel position where geometry was written, because no
         * marker of its own comes before it.
         */
        override fun createFromParcel(parcel: Parcel): RegionGeometryFeatures =
            RegionGeometryFeatures(RegionCoordinates.createFromParcel(parcel))

        override fun newArray(size: Int): Array<RegionGeometryFeatures?> {
            return arrayOfNulls(size)
        }

    }

}
