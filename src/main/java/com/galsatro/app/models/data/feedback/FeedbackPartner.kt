package com.galsatro.app.models.data.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackPartner(
        val name: String?
) : Parcelable {
    /**
     * The name may be null; readString restores it as written, so no marker is needed here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    /**
     * This writes the same single string that Feedback's constructor consumes inline after its
     * presence marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackPartner> {
            override fun createFromParcel(parcel: Parcel): FeedbackPartner {
                return FeedbackPartner(parcel)
            }

            override fun newArray(size: Int): Array<FeedbackPartner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
