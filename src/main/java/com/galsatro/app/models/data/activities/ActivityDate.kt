/*
 * Parcelable value object for one dated occurrence of an activity, with capacity counts and
 * optional video stream details. Its booking state comes from the start time and capacity:
 * getState and canBeBooked both combine isBookedOut with the deadline that lastPossibleBookingDate
 * computes. writeToParcel and CREATOR must keep the same field order, with a 0/1 presence flag
 * before every nullable field that is not a string.
 */
package com.galsatro.app.models.data.activities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.R
import com.galsatro.app.models.data.shared.ApiDate
import com.galsatro.app.utils.extensions.humanReadable
import java.util.Calendar
import java.util.Date

data class ActivityDate (
    val objectId:                String?,
    val start:                   ApiDate,
    val end:                     ApiDate?,
    val usedCapacity:            Int? = -1,
    val maxCapacity:             Int? = -1,
    var activity:                Activity?  = null,
    var videostreamDescription:  String? = null,
    var videostreamUrl:          String? = null
) : Parcelable {
    fun getTimeTitle(context: Context): String {
        // end may be null, in which case null is passed as the second format argument.
        return context.getString(R.string.time_from_x_to_y, start.defaultTimeFormat(context), end?.defaultTimeFormat(context))
    }

    fun getTimeBody(context: Context): String {
        return start.iso.humanReadable(context)
    }

    /**
     * The period is in hours, converted to minutes and subtracted from start. For example, 1.5
     * becomes 90 minutes, so a 10:00 start gives 08:30. toInt truncates fractions of a minute.
     */
    fun lastPossibleBookingDate(bookingPeriod: Double): Date {
        return Calendar.getInstance().run {
            time = start.iso
            add(Calendar.MINUTE, -1 * (bookingPeriod * 60).toInt())
            time
        }
    }

    /**
     * Same hour-to-minute arithmetic as lastPossibleBookingDate, applied to the cancellation
     * period.
     */
    fun lastPossibleCancellationDate(cancellationPeriod: Double): Date {
        return Calendar.getInstance().run {
            time = start.iso
            add(Calendar.MINUTE, -1 * (cancellationPeriod * 60).toInt())
            time
        }
    }

    /**
     * Order matters: a booked-out date reports BOOKED_OUT even after its booking deadline has
     * passed.
     */
    fun getState(bookingPeriod: Double): ActivityState = when {
        isBookedOut() -> {
            ActivityState.BOOKED_OUT
        }
        lastPossibleBookingDate(bookingPeriod).before(Date()) -> {
            ActivityState.TIMED_OUT
        }
        else -> {
            ActivityState.ACTIVE
        }
    }

    /**
     * A null maxCapacity returns false before usedCapacity is looked at, and a null usedCapacity
     * counts as 0. With both at their -1 defaults, -1 >= -1 makes the date booked out.
     */
    fun isBookedOut(): Boolean { return (usedCapacity ?: 0) >= (maxCapacity ?: return false) }

    /**
     * True only while the booking deadline is still ahead and seats remain.
     */
    fun canBeBooked(bookingPeriod: Double) = lastPossibleBookingDate(bookingPeriod).after(Date()) && !isBookedOut()

    /**
     * Compares every field, including the whole activity through its own equals. hashCode stays
     * consistent only while equal activities share an objectId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActivityDate

        if (objectId != other.objectId) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (usedCapacity != other.usedCapacity) return false
        if (maxCapacity != other.maxCapacity) return false
        if (activity != other.activity) return false
        if (videostreamDescription != other.videostreamDescription) return false
        if (videostreamUrl != other.videostreamUrl) return false

        return true
    }

    // The activity contributes only its objectId to the hash
    override fun hashCode(): Int {
        var result = objectId?.hashCode() ?: 0
        result = 31 * result + start.hashCode()
        result = 31 * result + (end?.hashCode() ?: 0)
        // A null capacity hashes the same as a stored 0.
        result = 31 * result + (usedCapacity ?: 0)
        result = 31 * result + (maxCapacity ?: 0)
        result = 31 * result + (activity?.objectId?.hashCode() ?: 0)
        result = 31 * result + (videostreamDescription?.hashCode() ?: 0)
        result = 31 * result + (videostreamUrl?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActivityDate> = object : Parcelable.Creator<ActivityDate> {
            // Reads in exactly the order writeToParcel writes, and each readInt() == 0 consumes
            // the presence flag before the value it guards. Strings carry their own null, so they
            // have no flag.
            override fun createFromParcel(source: Parcel): ActivityDate = ActivityDate(
                source.readString(),
                ApiDate.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ApiDate.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else Activity.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<ActivityDate?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    /**
     * Any change to the order or flags here must be mirrored in CREATOR, or every later field is
     * read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(objectId)
        start.writeToParcel(out, flags)
        if (end == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            end.writeToParcel(out, flags)
        }
        if (usedCapacity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(usedCapacity)
        }
        if (maxCapacity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxCapacity)
        }
        if (activity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // activity is a var, so the null check above does not smart-cast it.
            activity!!.writeToParcel(out, flags)
        }
        out.writeString(videostreamDescription)
        out.writeString(videostreamUrl)
    }
}
