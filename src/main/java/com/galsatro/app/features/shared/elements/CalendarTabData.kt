/*
 * Holds one date and a theme, and formats the parts a calendar tab shows: a short day name, the
 * day-of-month number and, on the first day of a month only, the full month name. Each property is
 * worked out again on every read, using the application context and the selected app locale, so
 * nothing is cached.
 */
package com.galsatro.app.features.shared.elements

import com.zenderio.toolkit.kotlin.Utils.extensions.getApplicationContext
import com.galsatro.app.utils.extensions.formattedDate
import com.galsatro.app.utils.extensions.getSelectedAppLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class CalendarTabData(
    val date: Date,
    val theme: CalendarTabTheme = CalendarTabTheme.DARK
) {

    val dayName: String
        get() = formattedDate(date, getApplicationContext(), SimpleDateFormat("EEE", getSelectedAppLocale(getApplicationContext())), false)

    val dateValue: String
        get() = formattedDate(date, getApplicationContext(), SimpleDateFormat("d", getSelectedAppLocale(getApplicationContext())), false)

    // The month name is only given for the first day of a month
    val monthName: String?
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = date

            // Any day after the first gives null. For example, the 1st of a month yields the
            // formatted month name, while the 2nd through the 31st yield null.
            return if (calendar.get(Calendar.DAY_OF_MONTH) > 1)
                null
            else formattedDate(date, getApplicationContext(), SimpleDateFormat("MMMM", getSelectedAppLocale(getApplicationContext())), false)
        }
}
