package com.galsatro.app.utils.extensions

import android.content.Context
import android.text.format.DateUtils
import com.galsatro.app.utils.Helper
import com.zenderio.toolkit.kotlin.Utils.extensions.isCurrentYear
import com.zenderio.toolkit.kotlin.Utils.extensions.isSameDay
import com.zenderio.toolkit.kotlin.Utils.extensions.isToday as isTodayInToolkit
import com.zenderio.toolkit.kotlin.Utils.extensions.isTomorrow
import com.zenderio.toolkit.kotlin.Utils.extensions.isYesterday
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Pattern of the day labels that toIsoDate reads back, for example "Friday, Mar 15, 2024".
 */
private const val DAY_LABEL_PATTERN = "EEEE, MMM d, yyyy"

/**
 * Time zone that dates are shown in: the device's.
 */
val userTimezone: TimeZone
    /**
     * Read on every access, so a change of the device zone applies at once.
     */
    @JvmName("userTimezone") get() = TimeZone.getDefault()

/**
 * The getter's JvmName keeps it from clashing with this function on the JVM.
 */
fun getUserTimezone(): TimeZone = userTimezone

/**
 * Locale the app shows its texts in.
 */
fun getSelectedAppLocale(context: Context?): Locale = Helper.getCurrentLocale(context)

/**
 * ISO 8601 in UTC as the API reads it, for example "2024-03-15T13:30:00.000Z".
 */
fun Date.apiFormat(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
    // The literal 'Z' claims UTC, so the formatter must run in UTC or the text would mislabel
    // local time.
    timeZone = TimeZone.getTimeZone("UTC")
}.format(this)

/**
 * Hours and minutes in UTC packed as the API's hour filter reads them, for example "1430" or "500".
 */
fun Date.apiHourMinutes(): String = SimpleDateFormat("Hmm", Locale.US).apply {
    // "H" has no leading zero: 05:00 gives "500" and 14:30 gives "1430".
    timeZone = TimeZone.getTimeZone("UTC")
}.format(this)

fun Date.beforeNow(): Boolean = before(Date())

fun Date.isToday(): Boolean = isTodayInToolkit()

fun Date.onSameDay(other: Date): Boolean = isSameDay(other)

/**
 * Same calendar day, each side read in its own calendar's time zone.
 */
fun Calendar.onSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

/**
 * A new date [amount] units of [field] (a Calendar field such as Calendar.MINUTE) earlier.
 */
fun Date.subtractTime(amount: Int, field: Int): Date = Calendar.getInstance().apply {
    time = this@subtractTime
    // A negative amount moves forward instead. Day-based fields follow the device time zone of
    // Calendar.getInstance.
    add(field, -amount)
}.time

/**
 * Drops minutes, seconds and milliseconds, so the calendar stands on the full hour.
 */
fun Calendar.normalize(): Calendar = apply {
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Sets each Calendar field of the map to its value, in the map's order.
 */
fun Calendar.set(fields: Map<Int, Int>): Calendar = apply {
    // Order matters, because Calendar resolves conflicting fields in favour of the one set last.
    fields.forEach { (field, value) -> set(field, value) }
}

/**
 * Shows times in the user's time zone.
 */
fun DateFormat.localize(): DateFormat = apply { timeZone = userTimezone }

/**
 * The skeleton is turned into the locale's preferred order, so "dMMM" reads "15 Mar" in one locale
 * and "Mar 15" in another.
 */
private fun Date.format(context: Context, skeleton: String): String {
    val locale = getSelectedAppLocale(context)
    val pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton)
    return SimpleDateFormat(pattern, locale).localize().format(this)
}

/**
 * The platform's word for yesterday, today or tomorrow; null for any other day.
 */
private fun Date.relativeDay(): String? =
    if (isYesterday() || isTodayInToolkit() || isTomorrow())
        /**
         * With day resolution the platform gives its words "Yesterday", "Today" or "Tomorrow". It
         * is only reached for those three days.
         */
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
    else null

/**
 * Full date in the app locale, for example "Friday, March 15, 2024", or without the weekday.
 */
fun Date.defaultFormat(context: Context, isWithDays: Boolean = true): String =
    DateFormat.getDateInstance(if (isWithDays) DateFormat.FULL else DateFormat.LONG, getSelectedAppLocale(context))
        .localize()
        .format(this)

/**
 * Time of day in the device's 12 or 24 hour setting.
 */
fun Date.defaultTimeFormat(context: Context): String =
    android.text.format.DateFormat.getTimeFormat(context).localize().format(this)

/**
 * Day and short month, for example "15 Mar".
 */
fun Date.shortDayFormat(context: Context): String = format(context, "dMMM")

/**
 * Section title for a day, for example "Today, Friday, March 15"; the year is added outside the
 * current year.
 */
fun Date.humanReadable(context: Context): String {
    val date = format(context, if (isCurrentYear()) "EEEEdMMMM" else "EEEEdMMMMyyyy")
    // For example, "Today, Friday, March 15".
    return relativeDay()?.let { "$it, $date" } ?: date
}

/**
 * The extension and this function would both compile to humanReadable(Date, Context), so this one
 * needs another JVM name.
 */
@JvmName("humanReadableOf")
fun humanReadable(date: Date, context: Context): String = date.humanReadable(context)

/**
 * Day label. Without [yearIsImportant] every day reads in the full DAY_LABEL_PATTERN that toIsoDate
 * parses back; with it, yesterday, today and tomorrow read as words and other days as weekday and
 * date, with the year outside the current year.
 */
fun Date.humanReadableShort(context: Context, yearIsImportant: Boolean = true): String {
    // This must use the same pattern and locale as the toIsoDate call that reads the label back.
    if (!yearIsImportant) return SimpleDateFormat(DAY_LABEL_PATTERN, getSelectedAppLocale(context)).format(this)
    return relativeDay() ?: format(context, if (isCurrentYear()) "EEEdMMM" else "EEEdMMMyyyy")
}

/**
 * Reads a label written with [pattern] in the app locale; throws ParseException for other text.
 */
fun String.toIsoDate(context: Context, pattern: String): Date =
    SimpleDateFormat(pattern, getSelectedAppLocale(context)).parse(this)
        ?: throw java.text.ParseException(this, 0)

/**
 * Formats with [format]; with [relativeDays] yesterday, today and tomorrow read as words.
 */
fun Date.formattedDate(context: Context, format: SimpleDateFormat, relativeDays: Boolean): String =
    (if (relativeDays) relativeDay() else null) ?: format.format(this)

/**
 * Renamed on the JVM for the same clash with the extension of the same shape.
 */
@JvmName("formattedDateOf")
fun formattedDate(date: Date, context: Context, format: SimpleDateFormat, relativeDays: Boolean): String =
    date.formattedDate(context, format, relativeDays)

/**
 * Length of the time between the two dates, for example "1h 30min", "2h" or "45min".
 */
fun Date.timeDifferenceString(other: Date): String {
    // The absolute value makes the argument order irrelevant. Part minutes are dropped: 89.9
    // minutes gives "1h 29min", and under one minute gives "0min".
    val minutes = Math.abs(time - other.time) / DateUtils.MINUTE_IN_MILLIS
    val hours = minutes / 60
    val rest = minutes % 60
    return when {
        hours > 0 && rest > 0 -> "${hours}h ${rest}min"
        hours > 0 -> "${hours}h"
        else -> "${rest}min"
    }
}

/**
 * Renamed on the JVM to avoid the extension's signature.
 */
@JvmName("timeDifferenceStringOf")
fun timeDifferenceString(start: Date, end: Date): String = end.timeDifferenceString(start)
