/*
 * Wraps the text of a comment as a parcelable value with one string field.
 */
package com.galsatro.app.models.data.feed

import android.os.Parcel
import android.os.Parcelable

data class FeedCommentBody(val text: String) : Parcelable {
    /**
     * readString!! throws if a null sits at this position. writeToParcel only ever writes the
     * non-null text, so a round trip succeeds.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FeedCommentBody> = object : Parcelable.Creator<FeedCommentBody> {
            override fun createFromParcel(parcel: Parcel): FeedCommentBody {
                return FeedCommentBody(parcel)
            }

            override fun newArray(size: Int): Array<FeedCommentBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
