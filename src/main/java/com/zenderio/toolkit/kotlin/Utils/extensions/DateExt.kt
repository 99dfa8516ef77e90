package com.zenderio.toolkit.kotlin.Utils.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Transform a Date object to a string with specified format.
 *
 * @param [format] The format of the date wanted for the string transformed.
 */
fun Date.asString(format: String = "dd-MM-yyyy HH:mm:ss") = SimpleDateFormat(format, Locale.getDefault()).format(this)

/**
 * @return Date for the day after this date.
 */
fun Date.tomorrow() =
        Calendar.getInstance().run {
            // Starts from this date's instant in the default time zone, so the hour, minute and
            // second are kept.
            timeInMillis = this@tomorrow.time
            // Adding to DAY_OF_YEAR rolls over month and year ends, so Dec 31 becomes Jan 1 of the
            // next year.
            add(Calendar.DAY_OF_YEAR, 1)
            time
        }

/**
 * @return Date for the day before this date.
 */
fun Date.yesterday() =
        Calendar.getInstance().run {
            timeInMillis = this@yesterday.time
            // Going back one day from Jan 1 gives Dec 31 of the year before.
            add(Calendar.DAY_OF_YEAR, -1)
            time
        }

/**
 * @return TRUE if date is correspond to the yesterday date
 */
fun Date.isYesterday() = dateCheck(this.time, -1)

/**
 * @return TRUE if date is correspond to the today date
 */
fun Date.isToday() = dateCheck(this.time, 0)

/**
 * @return TRUE if date is correspond to the tomorrow date
 */
fun Date.isTomorrow() = dateCheck(this.time, 1)

/**
 * @return TRUE if date is expired
 */
fun Date.isExpired() = Date().after(this)

/**
 * @return TRUE if both dates are in the same hour of the same day.
 */
fun Date.isSameHour(date: Date): Boolean {
    // Both calendars use the default time zone, so the same instant can give a different hour on a
    // device in another zone.
    val dateToCheck = Calendar.getInstance().apply { timeInMillis = this@isSameHour.time }
    val dateToCompare = Calendar.getInstance().apply { timeInMillis = date.time }
    return dateToCompare.get(Calendar.YEAR) == dateToCheck.get(Calendar.YEAR) &&
            dateToCompare.get(Calendar.MONTH) == dateToCheck.get(Calendar.MONTH) &&
            dateToCompare.get(Calendar.DAY_OF_MONTH) == dateToCheck.get(Calendar.DAY_OF_MONTH) &&
            dateToCompare.get(Calendar.HOUR_OF_DAY) == dateToCheck.get(Calendar.HOUR_OF_DAY)
}

/**
 * @return TRUE if both dates are on the same day.
 */
fun Date.isSameDay(date: Date): Boolean {
    // Comparing the year and month as well as the day keeps dates a month or a year apart from
    // matching.
    val dateToCheck = Calendar.getInstance().apply { timeInMillis = this@isSameDay.time }
    val dateToCompare = Calendar.getInstance().apply { timeInMillis = date.time }
    return dateToCompare.get(Calendar.YEAR) == dateToCheck.get(Calendar.YEAR) &&
            dateToCompare.get(Calendar.MONTH) == dateToCheck.get(Calendar.MONTH) &&
            dateToCompare.get(Calendar.DAY_OF_MONTH) == dateToCheck.get(Calendar.DAY_OF_MONTH)
}

/**
 * @return TRUE if both dates are in the same month.
 */
fun Date.isSameMonth(date: Date) = this.time.isTimeInMillisSameMonth(date.time)

/**
 * @return TRUE if both dates are in the same year.
 */
fun Date.isSameYear(date: Date): Boolean {
    val dateToCheck = Calendar.getInstance().apply { timeInMillis = this@isSameYear.time }
    val dateToCompare = Calendar.getInstance().apply { timeInMillis = date.time }
    return dateToCompare.get(Calendar.YEAR) == dateToCheck.get(Calendar.YEAR)
}

/**
 * Checks whether [time] falls on the current day shifted by [daysToAdd] days.
 */
private fun dateCheck(time: Long, daysToAdd: Int): Boolean {
    // The day is read in the default time zone, the same zone used for "now" below.
    val dateToCheck = Calendar.getInstance().apply { timeInMillis = time }

    // A shift of -1, 0 or 1 days from the current instant gives yesterday, today or tomorrow,
    // across month and year ends.
    val currentDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysToAdd) }

    // Only the calendar day is compared, so any time on that day matches.
    return currentDate.get(Calendar.YEAR) == dateToCheck.get(Calendar.YEAR)
            && currentDate.get(Calendar.MONTH) == dateToCheck.get(Calendar.MONTH) &&
            currentDate.get(Calendar.DAY_OF_MONTH) == dateToCheck.get(Calendar.DAY_OF_MONTH)
}

/**
 * Compared with the moment of the call, so the answer changes when the clock crosses an hour.
 */
fun Date.isCurrentHour() = this.isSameHour(Date())

fun Date.isCurrentYear() = this.isSameYear(Date())

/**
 * Both the year and the month must match, so March of last year does not count as the current
 * month.
 */
fun Date.isCurrentMonth() = this.run {
    val calendar = Calendar.getInstance().apply { time = this@run }
    val monthToCheck = calendar.get(Calendar.MONTH)
    val yearToCheck = calendar.get(Calendar.YEAR)
    val currentCalendar = Calendar.getInstance()
    val currentMonth = currentCalendar.get(Calendar.MONTH)
    yearToCheck == currentCalendar.get(Calendar.YEAR) && monthToCheck == currentMonth
}
