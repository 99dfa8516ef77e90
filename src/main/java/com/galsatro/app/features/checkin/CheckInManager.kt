/*
 * Runs the check-in flow for a scanned URL and keeps the local list of check-in tickets in sync. A
 * URL is matched against the region's scan pattern, and its partner ID is parsed out and loaded.
 * The URL is then posted to the check-in API with the current location, or without one if locating
 * fails. Verifying a workout or fetching verified bookings turns server bookings into ticket UI
 * models and writes them to preferences, which also serve as the offline and error fallback.
 * Check-in region settings are cached the same way.
 */
package com.galsatro.app.features.checkin

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.zenderio.toolkit.kotlin.Utils.extensions.isOnline
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.galsatro.app.features.checkin.tickets.CheckInTicketUiModel
import com.galsatro.app.features.checkin.workouts.CheckInWorkoutsItemData
import com.galsatro.app.features.location.LocationManager
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.checkin.CheckInBookings
import com.galsatro.app.models.data.checkin.CheckInProblemPostBody
import com.galsatro.app.models.data.checkin.CheckInVerifyPostBody
import com.galsatro.app.models.data.checkin.CheckInWorkouts
import com.galsatro.app.models.data.checkin.CheckinPostBody
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.user.Setting
import com.galsatro.app.net.api.CheckInApi
import com.galsatro.app.net.api.SettingApi
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.utils.isMyClubs
import rx.Completable
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.UUID

class CheckInManager(private val userManager: UserManager,
                     private val partnerManager: PartnersManager,
                     private val preferencesManager: PreferencesManager,
                     private val locationManager: LocationManager,
                     private val checkInApi: CheckInApi,
                     private val settingApi: SettingApi,
                     private val regionManager: RegionManager,
                     private val context: Context
) {

    fun verifyCheckInURL(url: String): Boolean {
        return try {
            if (isMyClubs()) {
                return Regex("http.?://.+myclubs\\.com/scan/partner/.*/?v=.+&pv=.+&createdAt=.+&sign=.+")
                        .matches(url)
            } else {
                return Regex("http.?://.+sport-pass\\.com/scan/partner/.*/?v=.+&pv=.+&createdAt=.+&sign=.+")
                        .matches(url)
            }
        } catch (e: Exception) {
            // Any exception while matching is reported as not a check-in URL.
            false
        }

    }

    fun loadPartnerFromUrl(url: String?): Observable<Partner> {
        if (url.isNullOrEmpty()) return Observable.error(Throwable("Unable to find partner from check in URL"))
        // The partner ID is the path segment right after "partner"
        val partnerId = url.split("/").firstOrNull { it == "partner" }
                ?.let { url.split("/").getOrNull(url.split("/").indexOf(it) + 1) }
        // For example, .../scan/partner/p42/?v=1 yields p42. Only the first "partner" segment
        // counts. A URL ending in "partner" yields null, fails valid() and returns this parsing
        // error.
        if (!partnerId.valid()) return Observable.error(Throwable("Error parsing partner ID"))

        // A null partner is turned into an error, so this stream emits only non-null partners.
        return partnerManager.get(partnerId!!).switchMap { partner ->
            if (partner != null) Observable.just(partner)
            else Observable.error(Throwable("Error loading partner from url"))
        }
    }

    /**
     * The request is subscribed on the IO scheduler and its results are delivered on the main
     * thread.
     */
    private fun checkinObservable(manager: CheckInManager, url: String, latLng: LatLng?): Observable<CheckInWorkouts> {
        return manager.checkInApi.postCheckIn(CheckinPostBody(url, latLng))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Waits for a location with a limit of 2000, in the unit getCurrentLocation uses. An error
     * from locating or from the located request resumes with one request that has no coordinates.
     */
    fun postCheckIn(url: String): Observable<CheckInWorkouts> {
        return locationManager.getCurrentLocation(2000).flatMap { location ->
            checkinObservable(
                this,
                url,
                LatLng(location.latitude, location.longitude),
            )
        }
            .onErrorResumeNext { e -> checkinObservable(this, url, null) }
    }

    /**
     * Emits the first verified booking, or null when the server returns no tickets.
     */
    fun verifyCheckIn(data: CheckInWorkoutsItemData): Single<CheckInBookings?> {
        val checkInVerifyPostBody = CheckInVerifyPostBody(data.activityID, data.activityDateID, data.bookingID)
        return checkInApi.verifyCheckin(checkInVerifyPostBody)
                .map { it.tickets ?: listOf() }
                .doOnNext {
                    val checkInTickets = preferencesManager.savedCheckInTickets.toMutableList()
                    it.forEach { checkInBookings ->
                        checkInTickets.removeAll { it.bookingID == checkInBookings.booking?.objectId }
                        checkInTickets.add(wrapInModel(checkInBookings))
                    }
                    preferencesManager.saveCheckInTickets(checkInTickets)
                }
                .map { it.firstOrNull() }
                .toSingle()
    }

    fun getVerifiedBookings(): Observable<List<CheckInTicketUiModel>> {
        // Online, the server list replaces the whole cache, and a null response clears it. A
        // failed request falls back to the cached tickets. Offline, only the cache is returned.
        return if (context.isOnline()) {
            checkInApi.getVerifiedBookings()
                    .map {
                        val checkInTickets = it?.tickets?.map { wrapInModel(it) } ?: listOf()
                        preferencesManager.saveCheckInTickets(checkInTickets)
                        return@map checkInTickets
                    }
                    .onErrorReturn { preferencesManager.savedCheckInTickets }
        } else {
            Observable.just(preferencesManager.savedCheckInTickets)
        }
    }

    /**
     * Requires data.booking to be non-null. The title falls back to an empty string, and the other
     * display fields stay nullable.
     */
    private fun wrapInModel(data: CheckInBookings): CheckInTicketUiModel {
        return CheckInTicketUiModel(
                data.booking!!.objectId,
                data.display?.time,
                data.display?.title ?: "",
                data.display?.partnerTitle,
                data.display?.partnerInfo,
                data.display?.userTitle,
                data.display?.userMemberId,
                data.display?.userPicture
        )
    }

    /**
     * The synchronous read; fetchCachedBookings wraps the same preference-backed cache as an
     * Observable, with no network call.
     */
    fun getCachedBookings(): List<CheckInTicketUiModel> {
        return preferencesManager.savedCheckInTickets
    }

    fun fetchCachedBookings(): Observable<List<CheckInTicketUiModel>> {
        return Observable.just(getCachedBookings())
    }

    /**
     * Builds eleven placeholder tickets (0..10 inclusive) with a random UUID in the time slot and
     * the current user's details.
     */
    private fun getDummy(): List<CheckInTicketUiModel> {
        val list: MutableList<CheckInTicketUiModel> = ArrayList()
        for (i in 0..10) {
            list.add(CheckInTicketUiModel(
                    null,
                    UUID.randomUUID().toString(),
                    "Title $i",
                    "Partner name $i",
                    "Partner address $i",
                    userManager.user?.fullName ?: "",
                    userManager.user?.memberId ?: "",
                    userManager.user?.userImage
            ))
        }
        return list
    }

    fun refreshCheckinRegions(): Single<String> {
        // Offline, returns the cached regions string without a request.
        return if (!context.isOnline()) Single.just(preferencesManager.getOnSiteCheckinRegions())
        else {
            // The country code is null when the user's country is unknown.
            Setting.getSetting("onSiteCheckinRegions", regionManager.getUserCountry()?.code)
                .toSingle()
                .map {
                    // A setting with a value overwrites the cache; otherwise the previously cached
                    // string is returned unchanged.
                    val onSiteCheckinRegions = if (it?.value != null) {
                        preferencesManager.setOnSiteCheckinRegions(it.value)
                        it.value
                    } else {
                        preferencesManager.getOnSiteCheckinRegions()
                    }
                    return@map onSiteCheckinRegions
                }
        }
    }

    /**
     * Passes the report straight to the API, and no scheduler is applied here.
     */
    fun reportProblem(partnerId: String, comment: String?, location: LatLng?): Completable {
        return checkInApi.postCheckInProblem(CheckInProblemPostBody(partnerId, comment, location))
    }
}
