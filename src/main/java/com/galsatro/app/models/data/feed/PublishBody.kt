/*
 * Carries the target of a publish request, a class name and an id, as a parcelable value.
 */
package com.galsatro.app.models.data.feed

import android.os.Parcel
import android.os.Parcelable

/**
 * targetClassName defaults to "Booking". Because it comes first, callers must pass targetId by
 * name to use the default. The parcel still writes both strings, in this order.
 */
data class PublishBody(val targetClassName: String = "Booking",
                       val targetId: String) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetClassName)
        parcel.writeString(targetId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PublishBody> = object : Parcelable.Creator<PublishBody> {
            override fun createFromParcel(parcel: Parcel): PublishBody {
                return PublishBody(parcel)
            }

            override fun newArray(size: Int): Array<PublishBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
