/*
 * Pairs an optional list of CheckInActivities with optional CheckInWorkoutsDisplayData and parcels
 * both, list section first, each behind a 1 or 0 presence flag. The private constructor must read
 * the sections in that same order. For example, a null list with display present is written as 0,
 * then 1, then the display fields.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable

class CheckInWorkouts(
    val workouts: List<CheckInActivities>?,
    val display: CheckInWorkoutsDisplayData?
) : Parcelable {

    private constructor(`in`: Parcel) : this(
        `in`.readInt().takeIf { it != 0 }
            ?.let {
                ArrayList<CheckInActivities>()
                    .apply {
                        // The count after the flag sets how many items are read, and a count of 0
                        // gives an empty list.
                        for (i in 1..`in`.readInt()) {
                            add(CheckInActivities.CREATOR.createFromParcel(`in`))
                        }
                    }
            },
        `in`.readInt().takeIf { it != 0 }
            ?.let {
                CheckInWorkoutsDisplayData.CREATOR.createFromParcel(`in`)
            }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.workouts
            ?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
            ?: dest.writeInt(0)

        this.display
            ?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
            ?: dest.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInWorkouts> = object : Parcelable.Creator<CheckInWorkouts> {
            override fun createFromParcel(parcel: Parcel): CheckInWorkouts {
                return CheckInWorkouts(parcel)
            }

            override fun newArray(size: Int): Array<CheckInWorkouts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
