/*
 * Turns a from/to date pair into display strings and carries it through a Parcel.
 * getAvailableDates steps forward one calendar day at a time, starting from the later of the range
 * start and tomorrow. It stops before the day of the range end. getStartDate formats only the
 * start date.
 */
package com.galsatro.app.models.data.membership

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.zenderio.toolkit.kotlin.Utils.extensions.isSameDay
import com.galsatro.app.utils.extensions.defaultFormat
import com.galsatro.app.utils.extensions.humanReadableShort
import com.galsatro.app.utils.extensions.onSameDay
import java.util.Calendar
import java.util.Date

data class DateRangeModel(
        val from: Date,
        val to: Date): Parcelable {

    /**
     * Example: if today is Monday, from is last week and to is Thursday, the result is Tuesday and
     * Wednesday. The end day is never listed, and the list is empty when the first day is on or
     * after that day.
     */
    fun getAvailableDates(context: Context): List<String> {
        val list = mutableListOf<String>()
        val calendar = Calendar.getInstance()
        // Start at the range start if it lies on a later day, otherwise at tomorrow
        if (!from.isSameDay(calendar.time) && from.after(calendar.time)) {
            // This keeps the time of day of from, so each later step lands on that same time.
            calendar.time = from
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        val endCalendar = Calendar.getInstance()
        endCalendar.time = to
        while (!calendar.time.onSameDay(endCalendar.time) && calendar.time.before(endCalendar.time)) {
            list.add(calendar.time.humanReadableShort(context, false))
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return list
    }

    fun getStartDate(context: Context): String {
        val calendar = Calendar.getInstance()
        calendar.time = from
        return calendar.time.defaultFormat(context)
    }

    override fun describeContents(): Int = 0

    /**
     * Both dates are written as Serializable, and the reader casts them straight back to Date in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(from)
        writeSerializable(to)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DateRangeModel> = object : Parcelable.Creator<DateRangeModel> {
            override fun createFromParcel(source: Parcel): DateRangeModel = DateRangeModel(
                    source.readSerializable() as Date,
                    source.readSerializable() as Date
            )

            override fun newArray(size: Int): Array<DateRangeModel?> = arrayOfNulls(size)
        }
    }
}
