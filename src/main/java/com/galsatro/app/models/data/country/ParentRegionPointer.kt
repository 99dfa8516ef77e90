/*
 * Pairs a class name with an object id to point at a parent region, and carries both strings
 * through a Parcel.
 */
package com.galsatro.app.models.data.country

import android.os.Parcel
import android.os.Parcelable

data class ParentRegionPointer(
    val className: String,
    val objectId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParentRegionPointer> {
            // Reads in the order writeToParcel writes them: className first, then objectId.
            override fun createFromParcel(input: Parcel) = ParentRegionPointer(
                input.readString(),
                input.readString()
            )
            override fun newArray(size: Int): Array<ParentRegionPointer?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(className)
        out.writeString(objectId)
    }
}
