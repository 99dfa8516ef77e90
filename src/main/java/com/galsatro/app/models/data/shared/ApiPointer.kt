/*
 * Carries four optional strings as a Parcelable value, writing and reading them in one fixed order
 * so that an equal copy can be rebuilt from a Parcel.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

data class ApiPointer(
    val objectId: String?,
    val className: String?,
    val __type: String?,
    val iso: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; since all four are strings,
     * swapping two lines would silently swap their values.
     */
    constructor(source: Parcel) : this(
        source.readString(), // objectId
        source.readString(), // className
        source.readString(), // __type
        source.readString() // iso
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(objectId)
        writeString(className)
        writeString(__type)
        writeString(iso)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiPointer> = object : Parcelable.Creator<ApiPointer> {
            override fun createFromParcel(source: Parcel): ApiPointer = ApiPointer(source)
            override fun newArray(size: Int): Array<ApiPointer?> = arrayOfNulls(size)
        }
    }
}
