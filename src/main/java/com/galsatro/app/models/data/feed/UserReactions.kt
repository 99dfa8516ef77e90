/*
 * Holds one clapped flag and passes it through a Parcel as a single int, so the Parcel constructor
 * and writeToParcel must read and write it the same way.
 */
package com.galsatro.app.models.data.feed

import android.os.Parcel
import android.os.Parcelable

data class UserReactions(
        var clapped: Boolean
) : Parcelable {
    /**
     * Any nonzero int reads back as true, while writeToParcel only writes 1 or 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (clapped) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserReactions> {
        override fun createFromParcel(parcel: Parcel): UserReactions {
            return UserReactions(parcel)
        }

        override fun newArray(size: Int): Array<UserReactions?> {
            return arrayOfNulls(size)
        }
    }
}
