/*
 * Holds one booking as a parcelable list item and derives display and timing facts from it: its
 * status enum and icon, whether it is a day pass, the cancellation cutoff, same-day grouping, and
 * whether a live stream link should be shown. The status string is resolved through
 * Enums.BookingStatus each time a status-based value is read. Time checks read the start dates'
 * iso values through the device's default Calendar.
 */
package com.galsatro.app.models.data.booking

import android.os.Parcelable
import com.zenderio.toolkit.kotlin.Utils.extensions.applicationContext
import com.galsatro.app.data.Enums
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityDate
import com.galsatro.app.models.data.shared.ApiDate
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.ViewType
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import java.util.Date

@Parcelize
data class Booking(

    var objectId: String,
    var status: String,
    val start: ApiDate,
    val end: ApiDate?,
    var activity: Activity? = null,
    var activityDate: ActivityDate? = null,
    var comments: List<String>? = null
) : ViewType, Parcelable {

    /**
     * Tells the list adapter to render this item with the booking layout constant.
     */
    override fun getViewType(): Int {
        return AdapterConstants.BOOKING
    }

    //region Convenience functions

    fun statusEnum(): Enums.BookingStatus = Enums.BookingStatus.getTypeForKey(status)

    /**
     * Returns the last status-updatable date for a booking
     *
     * @param cancellationPeriod Number of hours before the event start when it is not possible to
     * change the booking status any more
     * @return Last booking status-updatable date as Date
     */
    fun lastPossibleCancellationDate(cancellationPeriod: Double): Date {
        val calendar = Calendar.getInstance()
        calendar.time = start.iso

        // Hours become whole minutes with the fraction dropped: 1.5 gives 90 and 0.01 gives 0, so
        // a very small period yields the start time itself.
        val minutesToAdd: Int = (cancellationPeriod * 60).toInt()
        calendar.add(Calendar.MINUTE, -minutesToAdd)

        return calendar.time
    }

    fun onSameDay(asBooking: Booking): Boolean {

        // Both instants are placed in the device's default time zone, so two bookings count as the
        // same day only by local calendar date, judged by year and day of year.
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = this.start.iso
        cal2.time = asBooking.start.iso

        return cal1.get(Calendar.YEAR) === cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_YEAR) === cal2.get(Calendar.DAY_OF_YEAR)
    }

    val isDayPass: Boolean get() {
        activity?.let {
            // Matched case-insensitively; a booking without an activity is never a day pass.
            return it.bookingUnit.equals("unit", true)
        }

        return false
    }

    val statusDrawableRes: Int
        get() {
            return statusEnum().iconResId
        }

    fun shouldShowLiveStream(): Boolean {
        // Only active bookings can show a stream; the URL must then be non-empty and the current
        // time must fall inside the window.
        if (statusEnum() != Enums.BookingStatus.STATUS_ACTIVE) {
            return false
        } else {
            val streamUrl: String? = activityDate?.videostreamUrl ?: null

            if (streamUrl.isNullOrEmpty()) {
                return false
            } else {

                // Check if should show video stream depending on activityDate
                activityDate?.let {
                    // Display stream from 25 min before start until 24 h after start
                    val streamShowFrom: Long = it.start.iso.getTime() - 1500000
                    val streamShowUntil: Long = it.start.iso.getTime() + 86400000
                    val currentDate: Long = Calendar.getInstance().getTimeInMillis()

                    // Both bounds are inclusive: with a start at 18:00 the stream is shown from
                    // 17:35 through 18:00 the next day.
                    if (streamShowFrom > currentDate || currentDate > streamShowUntil) {
                        return false
                    }
                }

                // Fallback
                return true
            }
        }
    }

    //endregion

    fun startTimeString(): String {
        return start.defaultTimeFormat(applicationContext)
    }

}
