/*
 * Holds one optional display string giving reasons for having no workouts, and parcels it as a
 * single string that may be null. CheckInWorkouts writes it after its own presence flag.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable

data class CheckInWorkoutsDisplayData(
    val noWorkoutReasons: String? = null
) : Parcelable {

    private constructor(`in`: Parcel) : this(
        `in`.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.noWorkoutReasons)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInWorkoutsDisplayData> = object : Parcelable.Creator<CheckInWorkoutsDisplayData> {
            override fun createFromParcel(parcel: Parcel): CheckInWorkoutsDisplayData {
                return CheckInWorkoutsDisplayData(parcel)
            }

            override fun newArray(size: Int): Array<CheckInWorkoutsDisplayData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
