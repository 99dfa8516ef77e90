/*
 * Loads one page of the current member's bookings from Parse and enriches them for display.
 * getBookings ORs three status and time filters, then limits the combined query to the member,
 * orders it by newest start and pages it by skip. The matched objects are converted to Booking,
 * collected into a single list, and passed through three switchMap stages. These stages set the
 * activity favourite flag, set the partner favourite flag and resolve categories, each changing
 * the same Booking objects in place.
 */
package com.galsatro.app.features.workouts

import com.galsatro.app.data.Enums
import com.galsatro.app.features.favorites.FavoritesManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.booking.ParseBooking
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.utils.extensions.subtractTime
import com.parse.ParseQuery
import rx.Observable
import rx.parse.ParseObservable
import java.util.Date

class WorkoutsManager(private val userManager: UserManager, private val categoriesManager: CategoriesManager, private val favoritesManager: FavoritesManager) {
    /**
     * Page size used with skip: for example, skip 15 returns results 16 to 30 in descending start
     * order.
     */
    private val bookingPageSize = 15

    /**
     * Each emission of the favourites stream marks every booking's activity again, so favourite is
     * true exactly when its objectId is in the set. Bookings with a null activity are skipped, and
     * the same list is re-emitted.
     */
    private fun switchToResolveFavoriteActivities(bookings: List<Booking>): Observable<List<Booking>> = favoritesManager.getFavoriteActivitiesSubject().map { favorites ->
        bookings.forEach { it.activity?.favourite = favorites.contains(it.activity?.objectId) }; bookings
    }

    private fun switchToResolveFavoritePartners(bookings: List<Booking>): Observable<List<Booking>> = favoritesManager.getFavoritePartnersSubject().map { favorites ->
        bookings.forEach {
            // Same marking for the activity's partner. A null activity or partner skips the
            // assignment.
            it.activity?.partner?.favourite = favorites.contains(it.activity?.partner?.objectId)
        }; bookings
    }

    private fun switchToResolveCategories(bookings: List<Booking>): Observable<List<Booking>> =
            if (bookings.isNotEmpty() && bookings.firstOrNull { it.activity != null }?.activity?.firstCategory() == null) {
                categoriesManager.getCategories().map { categories ->
                    bookings.forEach { booking ->
                        booking.activity?.resolveCategories(categories)
                    }; bookings
                }
            } else {
                Observable.just(bookings)
            }

    fun getBookings(skip: Int = 0): Observable<List<Booking>> {
        // One timestamp is shared by all three subqueries, so they compare against the same
        // instant.
        val currentTime = Date()

        // Active, reserved or canceled bookings whose end is now or later.
        val relevantBookings = (ParseBooking.getQuery().apply {
            whereContainedIn("status", listOf(Enums.BookingStatus.STATUS_ACTIVE.value, Enums.BookingStatus.STATUS_RESERVED.value, Enums.BookingStatus.STATUS_CANCELED.value))
            whereGreaterThanOrEqualTo("end", currentTime)
        })
        // Scheduled bookings whose end is no earlier than the instant given by
        // currentTime.subtractTime(45, 12).
        val scheduledBookings = (ParseBooking.getQuery().apply {
            whereContainedIn("status", listOf(Enums.BookingStatus.STATUS_SCHEDULED.value))
            whereGreaterThanOrEqualTo("end", currentTime.subtractTime(45, 12))
        })
        // Active bookings that started before now, with no condition on end.
        val noEndTimeBooking = (ParseBooking.getQuery().apply {
            whereEqualTo("status", Enums.BookingStatus.STATUS_ACTIVE.value)
            whereLessThan("start", currentTime)
        })

        // The member filter, includes, ordering, skip and limit are set on the combined OR query,
        // so paging covers all three filters together.
        val query = ParseQuery.or(mutableListOf(relevantBookings, scheduledBookings, noEndTimeBooking))
                .apply {
                    whereEqualTo("member", userManager.user)
                    // Fetching the linked objects in the same request fills in activity and
                    // partner for the resolve stages.
                    include("activityDate")
                    include("activity.partner")
                    orderByDescending("start")
                    setSkip(skip)
                    setLimit(bookingPageSize)
                }

        return ParseObservable.find(query)
                .map {
                    // Each ParseBooking is converted to its data class, and toList emits one list
                    // once the query completes, which is an empty list when nothing matches.
                    it.dataClass
                }.toList()
                .switchMap(this::switchToResolveFavoriteActivities)
                .switchMap(this::switchToResolveFavoritePartners)
                .switchMap(this::switchToResolveCategories)
    }
}
