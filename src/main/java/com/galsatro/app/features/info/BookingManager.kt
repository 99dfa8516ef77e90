/*
 * Books, cancels and looks up the current member's reservations. makeReservation first loads the
 * visit limit for the activity and start date, and treats an empty result or a load error as
 * having no limit. It then checks the login and the remaining visits before sending a
 * ReservationBody to BookingApi. getBooking asks Parse for the user's bookings on one activity
 * date and keeps only the first live one. The overdraft setting is looked up by the user's country
 * code.
 */
package com.galsatro.app.features.info

import android.content.Context
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.info.models.BookingException
import com.galsatro.app.features.limits.LimitsManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityDate
import com.galsatro.app.models.data.activities.ParseActivityDate
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.booking.ParseBooking
import com.galsatro.app.models.data.booking.ReservationBody
import com.galsatro.app.models.data.limits.LimitsResponse
import com.galsatro.app.models.data.user.Setting
import com.galsatro.app.models.data.user.Stats
import com.galsatro.app.net.api.BookingApi
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.apiFormat
import com.parse.ParseQuery
import rx.Observable
import rx.parse.ParseObservable
import java.util.Date

class BookingManager(private val bookingApi: BookingApi,
                     private val userManager: UserManager,
                     private val regionManager: RegionManager,
                     private val limitsManager: LimitsManager,
                     private val context: Context) {

    /*
    * Reservation
    * */

    fun makeReservation(activity: Activity, startDate: Date, endDate: Date, stats: Stats): Observable<Booking> =
            limitsManager.loadLimits(activity, startDate)
                    .firstOrDefault(null)
                    .onErrorReturn { null }
                    .switchMap { makeReservation(it, activity, startDate, endDate, stats) }

    /**
     * The checks throw inside the switchMap of the public overload, so a missing user or used-up
     * visits reach the caller as an error on the returned Observable.
     */
    private fun makeReservation(limit: LimitsResponse?, activity: Activity, startDate: Date, endDate: Date, stats: Stats? = null): Observable<Booking> {
        // a missing limit does not block the reservation

        // check if current user is logged in
        if (userManager.user == null) throw Exception("User is not logged in")

        // check if you can reserve one more activity
        if (limit != null) {
            val visit = limit.visit
            // A count of zero or less rejects the booking, with the no-visits title and the
            // rejection message, or an empty message when there is none. A null visit lets the
            // booking go ahead.
            if (visit != null && visit.visitsAvailable <= 0) {
                // user can not reserve an activity
                throw BookingException(context.getString(R.string.alert_title_no_visits), visit.rejectionReason?.message ?: "")
            }
        }

        // The not-null assertion on user relies on the login check above. Both dates are sent as
        // text in apiFormat.
        val reservationBody = ReservationBody(activity.objectId, activity.activityDate?.objectId, userManager.user!!.objectId, startDate.apiFormat(), endDate.apiFormat())
        return bookingApi.createReservation(reservationBody)
    }

    /*
    * Overdraft information loading
    * */

    fun loadOverdraftInfo(): Observable<Setting> = Setting.getSetting("overdraftInfo", regionManager.getUserCountry()?.code)

    /*
    * Cancel Reservation
    * */
    fun cancelReservation(bookingId: String): Observable<Booking> {
        return bookingApi.cancelReservation(bookingId)
    }

    /*
    * Fetch booking
    * */

    fun getBooking(activityDate: ActivityDate): Observable<Booking> {
        //search by user and activity date
        val bookingsQuery: ParseQuery<ParseBooking> = ParseBooking.getQuery()
        bookingsQuery.whereEqualTo("member", userManager.user)
        val activityDateQuery = ParseActivityDate.getQuery()
        activityDateQuery.whereEqualTo("objectId", activityDate.objectId)
        // This nested query keeps only bookings whose activityDate pointer refers to the object
        // with this objectId.
        bookingsQuery.whereMatchesQuery("activityDate", activityDateQuery)

        //find first booking with active reservation or booking
        return ParseObservable.find(bookingsQuery)
                .map { it.simpleDataClass }
                .doOnError { LoggerMyClubs.log(BookingManager::class.java.canonicalName, it) }
                .filter {
                    // Bookings in any other status are dropped. If none is left, firstOrDefault
                    // emits null. Errors are logged above and still reach the subscriber.
                    it.statusEnum() == Enums.BookingStatus.STATUS_ACTIVE
                            || it.statusEnum() == Enums.BookingStatus.STATUS_RESERVED
                            || it.statusEnum() == Enums.BookingStatus.STATUS_SCHEDULED
                }.firstOrDefault(null)

    }

}
