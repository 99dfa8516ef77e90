/*
 * Carries an optional Activity and optional display data through an Android Parcel. writeToParcel
 * writes a 0/1 presence flag before each value, and CREATOR reads the flags back in the same
 * order, so both sides must stay aligned.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.models.data.activities.Activity

class CheckInActivities(val activity: Activity?,
                        val display: CheckInActivitiesDisplayData?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the activity first and the display second. Each value that is not null follows a 1
     * flag and is written by its own writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (activity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activity.writeToParcel(parcel, flags)
        }
        if (display == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            display.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CheckInActivities> {
            override fun createFromParcel(parcel: Parcel): CheckInActivities {
                // Kotlin evaluates arguments left to right, so the first readInt is the activity
                // flag. For example, a null activity with display data present reads as 0, then 1,
                // then the display fields.
                return CheckInActivities(
                        if (parcel.readInt() == 0) null else Activity.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else CheckInActivitiesDisplayData.CREATOR.createFromParcel(parcel))
            }

            // Slots start as null.
            override fun newArray(size: Int): Array<CheckInActivities?> {
                return arrayOfNulls(size)
            }
        }
    }
}
