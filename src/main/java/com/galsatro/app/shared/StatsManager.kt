/*
 * Keeps the logged-in user's Stats behind a BehaviorSubject. getStats returns the current subject
 * and starts a load only when nothing has loaded and no load is running. loadStats needs a
 * logged-in user and skips a call while one is in flight. Within statsRequestTimeLimitMillis of
 * the last API call it replays the cached value instead of calling the API. Results go through
 * informSubject, which updates the cache and the load flags; errors end and replace the subject,
 * and reset does the same after completing it. trackInstallation separately posts device and push
 * data as an Installation when a session token exists.
 */
package com.galsatro.app.shared

import android.content.Context
import android.provider.Settings
import android.util.Log

import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.user.Installation
import com.galsatro.app.models.data.user.Stats
import com.galsatro.app.net.api.StatsApi
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import com.onesignal.OneSignal

import java.util.TimeZone

import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

import unnamed.Logger

class StatsManager(
    private val context: Context,
    private val statsApi: StatsApi,
    private val regionManager: RegionManager,
    private val userManager: UserManager,
    private val preferencesManager: PreferencesManager
) {
    /**
     * True from the API call until informSubject runs; while set, neither getStats nor loadStats
     * starts another request.
     */
    private var isLoading = false
    /**
     * Set by a successful result and cleared by reset, by errors and by forceReload, so the next
     * getStats loads again.
     */
    private var statsHaveLoaded = false
    /**
     * If two requests happen within 5 seconds, we fire one request and the other will get the benefit of StatsSubject emission.
     */
    var statsSubscription: Subscription? = null
    /**
     * Time of the last API call; together with statsRequestTimeLimitMillis (5000 ms) it throttles
     * loadStats.
     */
    private var lastStatsApiCallTime: Long = 0 // MilliSecond
    private var statsRequestTimeLimitMillis = 5000
    private var trackInstallationSubscription: Subscription? = null

    /**
     * Replaced by reset and on error, so subscribers must call getStats again to receive later
     * values.
     */
    private var statsSubject = BehaviorSubject.create<Stats>()
    /**
     * Survives reset, which copies the subject's last value into it, so a throttled loadStats can
     * still emit something.
     */
    private var cachedStatsValue: Stats? = null

    /**
     * Completing the subject ends its current subscribers; the fresh subject starts empty.
     */
    fun reset() {
        cachedStatsValue = statsSubject.value
        statsSubject.onCompleted()
        statsSubject = BehaviorSubject.create()
        statsHaveLoaded = false
        isLoading = false
    }

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so callers get the loaded
     * result without a new request.
     */
    fun getStats(forceReload: Boolean = false): Observable<Stats> {
        if (forceReload) statsHaveLoaded = false
        if (!statsHaveLoaded && !isLoading) {
            loadStats()
        }
        return statsSubject
    }

    fun loadStats() {
        if (!userManager.isLoggedIn() || isLoading) {
            return
        }

        // Example: 3000 ms after the last API call with a cached value, the cache is re-emitted
        // and no request is made; at 6000 ms the API is called again. With no cached value, the
        // API is called even inside the window.
        if (System.currentTimeMillis() - lastStatsApiCallTime < statsRequestTimeLimitMillis && (isLoading || cachedStatsValue != null)) {
            // informSubject also sets statsHaveLoaded, so getStats will not start another load.
            cachedStatsValue?.let { informSubject(it) }
            return
        }

        Logger.v("stats_api_call")
        val userId = userManager.getUser()?.objectId
        // Without a user objectId nothing is requested and isLoading stays false.
        if (userId != null) {
            lastStatsApiCallTime = System.currentTimeMillis()
            isLoading = true
            statsSubscription.safeUnsubscribe()
            statsSubscription = statsApi.getStats(userId).subscribeOnDefaultSchedulers(
                success = { stats: Stats -> informSubject(stats) },
                failure = { error -> informSubject(error) }
            )
        }
    }

    private fun informSubject(stats: Stats) {
        cachedStatsValue = stats
        statsSubject.onNext(stats)
        isLoading = false
        statsHaveLoaded = true
    }

    /**
     * onError ends this subject for its current subscribers; a new subject replaces it so later
     * getStats calls can still receive results.
     */
    private fun informSubject(error: Throwable) {
        // With the cache cleared, the next loadStats inside the throttle window still calls the
        // API instead of replaying.
        cachedStatsValue = null
        statsSubject.onError(error)
        statsSubject = BehaviorSubject.create()
        isLoading = false
        statsHaveLoaded = false
    }

    fun trackInstallation() {
        // Nothing is sent without a session token.
        if (preferencesManager.getSessionToken().isBlank()) {
            LoggerMyClubs.log(Log.WARN, "StatsManager", "Session Token is null, won't track installation.")
            return
        }
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceState = OneSignal.getDeviceState()
        val playerId = if (deviceState?.isSubscribed == true) deviceState.userId else null // it may be null when device is not subscribed to push notifications.
        val oneSignalAppId = "ONESIGNAL_APP_ID_PLACEHOLDER"
        // Uses "de" when no locale language is available.
        val locale = Helper.getCurrentLocale(context)?.language?.toLowerCase() ?: "de"
        val timeZone = TimeZone.getDefault().displayName
        val bundleIdentifier = null
        val objectId = userManager.getUser()?.objectId
        val pushToken = preferencesManager.getPushToken() // Using preferences
        val userRegion = regionManager.userRegion
        // Uses the stored player id when OneSignal reports none.
        val playerIdOrPlaceholder = playerId ?: preferencesManager.getPlayerId()
        val installation = Installation("2.19.0", GCMSenderId = oneSignalAppId, localeIdentifier = locale, timeZone = timeZone, channels = null, userId = objectId, deviceToken = pushToken, region = userRegion, playerId = playerIdOrPlaceholder)

        // Cancels a post that is still running before starting another, so this method has at most
        // one in flight.
        trackInstallationSubscription?.takeIf { !it.isUnsubscribed }?.run { trackInstallationSubscription?.unsubscribe() }
        // Success and failure both release and clear the subscription.
        trackInstallationSubscription = statsApi.postTrackInstallation(deviceId, installation).subscribeOnDefaultSchedulers(successOrFailure = {
            trackInstallationSubscription?.unsubscribe()
            trackInstallationSubscription = null
        })
    }
}
