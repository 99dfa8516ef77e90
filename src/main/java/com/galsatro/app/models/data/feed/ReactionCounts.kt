/*
 * Holds mutable clap and comment counts that travel through a Parcel as two ints, read back in the
 * order they were written.
 */
package com.galsatro.app.models.data.feed

import android.os.Parcel
import android.os.Parcelable

/**
 * Both counts are var so callers can update them in place, and comments defaults to zero. As
 * constructor properties they take part in equals and hashCode, so changing them alters an
 * instance's hash.
 */
data class ReactionCounts(var claps: Int, var comments: Int = 0) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(claps)
        parcel.writeInt(comments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ReactionCounts> = object : Parcelable.Creator<ReactionCounts> {
            override fun createFromParcel(parcel: Parcel): ReactionCounts {
                return ReactionCounts(parcel)
            }

            override fun newArray(size: Int): Array<ReactionCounts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
