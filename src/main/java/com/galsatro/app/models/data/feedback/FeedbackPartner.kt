package com.galsatro.app.models.data.feedback

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.models.data.shared.ApiImage

data class FeedbackPartner(
        val name: String?,
        val coverFile: ApiImage? = null
) : Parcelable {
    /**
     * The name may be null; readString restores it as written, so no marker is needed here. The
     * cover image follows behind a 0/1 presence marker.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else ApiImage.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * This writes the name and the marked cover image that Feedback's constructor consumes inline
     * after its presence marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (coverFile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coverFile.writeToParcel(parcel, flags)
        }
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
