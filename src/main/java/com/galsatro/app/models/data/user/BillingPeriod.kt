/*
 * Describes a billing period between two API dates. It derives dates from the period's end: the
 * day after it, and a run of formatted dates offered for creating a pause.
 */
package com.galsatro.app.models.data.user

import android.content.Context
import android.os.Parcelable
import com.galsatro.app.models.data.shared.ApiDate
import com.galsatro.app.utils.extensions.humanReadableShort
import kotlinx.parcelize.Parcelize
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

@Parcelize
data class BillingPeriod(
    val start: ApiDate,
    val end: ApiDate
) : Parcelable {

    fun isDateInPeriod(date: Date): Boolean {
        // Both bounds are inclusive and are compared at full time precision.
        return date >= start.iso && date <= end.iso
    }

    /**
     * Recomputed on each access as the day after the end date, keeping the end's time of day.
     */
    val pauseStart: Date
        get() {
            val startDate = Calendar.getInstance()
            startDate.time = end.iso
            startDate.add(Calendar.DAY_OF_YEAR, 1)
            return startDate.time
        }

    fun getAvailableDatesForCreatePause(context: Context): List<String> {
        val dates = ArrayList<String>()
        val firstAvailableDate = Calendar.getInstance()
        firstAvailableDate.time = end.iso
        // The list starts 15 days after the end, so an end of 1 March gives 16 March as the first
        // entry.
        firstAvailableDate.add(Calendar.DAY_OF_YEAR, 15)
        // Yields 76 consecutive days, so that example runs through 30 May.
        for (i in 1..76) {
            dates.add(firstAvailableDate.time.humanReadableShort(context, yearIsImportant = false))
            firstAvailableDate.add(Calendar.DAY_OF_YEAR, 1)
        }
        return dates
    }
}
