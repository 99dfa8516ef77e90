/*
 * Wraps a java.util.Date received from the API and offers comparisons with the current time and
 * context-based formatting by delegating to Date extension functions. Parcel support stores the
 * Date as a Serializable.
 */
package com.galsatro.app.models.data.shared

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.galsatro.app.utils.extensions.beforeNow
import com.galsatro.app.utils.extensions.defaultFormat
import com.galsatro.app.utils.extensions.defaultTimeFormat
import com.galsatro.app.utils.extensions.isToday
import com.galsatro.app.utils.extensions.shortDayFormat

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ApiDate(val iso: Date) : Parcelable {

    /**
     * Recomputes the same instant without its milliseconds. The UTC calendar fields down to
     * seconds are copied into a UTC ZonedDateTime with zero nanoseconds and then converted back.
     * Example: 10:15:30.750 UTC becomes 10:15:30.000 UTC.
     */
    val _iso: Date
        get() {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = iso
            // Calendar months are zero-based, ZonedDateTime months start at 1
            val zonedDateTime = ZonedDateTime.of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                0, ZoneId.of("UTC")
            )
            return DateTimeUtils.toDate(zonedDateTime.toInstant())
        }

    fun beforeNow(): Boolean {
        return iso.beforeNow()
    }

    /**
     * Defined as the negation of beforeNow, so any instant that beforeNow rejects counts as after.
     */
    fun afterNow(): Boolean {
        return !iso.beforeNow()
    }

    fun isToday(): Boolean {
        return iso.isToday()
    }

    fun defaultFormat(context: Context): String {
        return iso.defaultFormat(context)
    }

    fun defaultFormatNoDays(context: Context): String {
        return iso.defaultFormat(context, isWithDays = false)
    }

    fun shortDayFormat(context: Context): String {
        return iso.shortDayFormat(context)
    }

    fun defaultTimeFormat(context: Context): String {
        return iso.defaultTimeFormat(context)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(iso)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApiDate> = object : Parcelable.Creator<ApiDate> {
            override fun createFromParcel(parcel: Parcel): ApiDate {
                // Reads back the Serializable written by writeToParcel and casts it to Date, so it
                // must be the value at this parcel position.
                return ApiDate(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<ApiDate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
