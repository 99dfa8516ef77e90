/*
 * Bundles a feedback record with its activity, an optional partner and a start date, and writes
 * them to a Parcel in a fixed order: id, activity, partner marker with partner, then start. The
 * Parcel constructor must read them back in that same order.
 */
package com.galsatro.app.models.data.feedback

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.shared.ApiDate

data class Feedback(
    val objectId: String,
    val activity: Activity,
    val partner: FeedbackPartner? = null,
    val start: ApiDate
) : Parcelable {
    /**
     * If the id string reads back as null, the !! assertion throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            Activity.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else FeedbackPartner(parcel),
            ApiDate.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        activity.writeToParcel(parcel, flags)
        // The 0/1 marker tells the constructor whether partner fields follow. Without it, a null
        // partner would misalign the read of the start date.
        if (partner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partner.writeToParcel(parcel, flags)
        }
        start.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Feedback> {
            override fun createFromParcel(parcel: Parcel): Feedback {
                return Feedback(parcel)
            }

            override fun newArray(size: Int): Array<Feedback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
