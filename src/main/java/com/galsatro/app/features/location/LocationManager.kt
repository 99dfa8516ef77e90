/*
 * Checks location permission and the GPS provider for one Context, shows dialogs to request
 * permission or open settings, and delivers fixes as RxJava Observables. For a single fix,
 * getCurrentLocation hands out the shared BehaviorSubject, and subscribing starts
 * startLocationUpdates. That reuses a fix under two minutes old, or else checks settings, requests
 * fused updates and arms a Handler timeout. The callback stores each fix, and the first one within
 * accuracy is emitted and stops updates, which completes the subject and swaps in a new one. The
 * streaming overload builds its own Observable per call, which ends on unsubscribe or when the
 * activity stops.
 */
package com.galsatro.app.features.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.zenderio.toolkit.kotlin.Utils.permissions.PermissionGroup
import com.zenderio.toolkit.kotlin.Utils.permissions.PermissionNode
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.models.data.shared.ApiLocation
import com.galsatro.app.ui.elements.AlertDialogHolder
import java.util.Date
import rx.Emitter
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import unnamed.Logger

class LocationManager(private val context: Context) {

    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mSettingsClient: SettingsClient
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mLocationSettingsRequest: LocationSettingsRequest

    /**
     * Replays the latest value to new subscribers. It is a var because stop and failure paths
     * terminate it and swap in a fresh one, and an Observable obtained before a swap stays tied to
     * the old, terminated subject.
     */
    private var locationBehaviourSubject: BehaviorSubject<Location> = BehaviorSubject.create()

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this class must be
     * built on a thread that has one, such as the main thread.
     */
    private val handler = Handler()
    /**
     * Fires when the timeout passes with no fix accurate enough; stopLocationUpdates then
     * completes the subject, so subscribers get onCompleted and no location.
     */
    private val timerRunnable = Runnable {
        stopLocationUpdates()
    }
    /**
     * Built once and reused for every request, so removeLocationUpdates can unregister the same
     * instance.
     */
    private lateinit var mLocationCallback: LocationCallback

    /**
     * Tracks the status of the location updates request.
     */
    private var requestingLocationUpdates: Boolean = false
    /**
     * Set for every fused result, even one less accurate than accuracy, and by
     * updateCurrentLocation.
     */
    private var mCurrentLocation: Location? = null
    /**
     * Threshold in meters: a 1200 m fix is stored but not emitted, while an 800 m fix is emitted.
     * The streaming overload uses the same limit when onlyHighAccuracy is set.
     */
    private var accuracy = 1000

    /**
     * Time mCurrentLocation was set; startLocationUpdates compares it against a 120-second reuse
     * window.
     */
    private var lastUpdateDate: Date? = null

    /**
     * Order matters: buildLocationSettingsRequest reads mLocationRequest, so createLocationRequest
     * must run first or the lateinit read throws.
     */
    init {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        mSettingsClient = LocationServices.getSettingsClient(context)
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()
    }

    /**
     * With mandatory false, no dialogs are shown and the call errors at once if GPS or permission
     * is off. With mandatory true, dialogs may lead to a permission request or the settings
     * screen. The Observable passed to callback does no work until subscribed.
     */
    fun askForLocation(activity: BaseActivity?, mandatory: Boolean, timeoutMillis: Long, permissionPopup : Boolean = false, callback: (Observable<Location>) -> Unit) {
        if (activity == null) {
            callback(Observable.error(Throwable("Context is null")))
            return
        }
        if (!mandatory) {
            if (checkLocationStatus()) {
                callback(getCurrentLocation(timeoutMillis))
            } else
                callback(Observable.error(Throwable("Location is disabled")))
        } else {
            checkAndInformLocationStatus(activity, permissionPopup) { locationStatus ->
                if (locationStatus == LocationStatus.ALL_GOOD) {
                    callback(getCurrentLocation(timeoutMillis))
                }else if (locationStatus == LocationStatus.PERMISSION_DENIED_REQUEST) {
                    // The retry checks the permission again and passes permissionPopup true, so a
                    // permission that is still missing shows the explanation dialog instead of
                    // asking straight away.
                    activity.requestPermissions(arrayOf(PermissionGroup.LOCATION_FINE)) {
                        askForLocation(activity, mandatory, timeoutMillis, true, callback)
                    }
                } else if (locationStatus == LocationStatus.LOCATION_DISABLED_REQUEST){
                    // This branch never calls callback, even when starting the settings screen
                    // throws and the exception is swallowed, so the caller must ask again later,
                    // for example on resume.
                    try {
                        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    catch (ex: Exception){}
                } else if (locationStatus == LocationStatus.ACCESS_DENIED) {
                    // A distinct exception type lets callers tell the user's refusal apart from
                    // other errors.
                    callback(Observable.error(LocationAccessDeniedException()))
                }
            }
        }
    }

    /**
     * Streams a fix every [interval] ms until the subscriber unsubscribes or [activity] stops. Like
     * the non-mandatory flow it shows no dialogs and errors at once when GPS or permission is off.
     * China builds have no Google Play services, so they read the platform provider instead of the
     * fused one; with onlyHighAccuracy, fixes less accurate than [accuracy] are skipped.
     */
    fun askForLocation(activity: BaseActivity?, isChinaBuild: Boolean, interval: Long, highAccuracy: Boolean, onlyHighAccuracy: Boolean, callback: (Observable<Location>) -> Unit) {
        if (activity == null) {
            callback(Observable.error(Throwable("Context is null")))
            return
        }
        // Needs the GPS provider enabled and fine permission, even when highAccuracy is false and
        // the network provider would be used.
        if (!checkLocationStatus()) {
            callback(Observable.error(LocationAccessDeniedException()))
            return
        }
        val activityStopped = PublishSubject.create<Unit>()
        // Each call adds its own observer, which removes itself on the first ON_STOP, so a later
        // restart of the activity cannot end streams created afterwards.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_STOP) return
                source.lifecycle.removeObserver(this)
                activityStopped.onNext(Unit)
            }
        })
        // Each subscription registers its own listener or callback, so subscribing twice requests
        // updates twice.
        callback(Observable.create<Location>({ emitter ->
            val emit = { location: Location? -> if (location != null && (!onlyHighAccuracy || location.accuracy <= accuracy)) emitter.onNext(location) }
            if (isChinaBuild) {
                val platformManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
                val listener = object : LocationListener {
                    override fun onLocationChanged(location: Location) = emit(location)
                    // Turning the provider off while streaming ends the stream with
                    // LocationAccessDeniedException.
                    override fun onProviderDisabled(provider: String) = emitter.onError(LocationAccessDeniedException())
                    override fun onProviderEnabled(provider: String) = Unit
                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
                }
                val provider = if (highAccuracy) android.location.LocationManager.GPS_PROVIDER else android.location.LocationManager.NETWORK_PROVIDER
                // A minimum distance of 0 means only the interval throttles updates, and the main
                // looper delivers them on the main thread.
                platformManager.requestLocationUpdates(provider, interval, 0f, listener, Looper.getMainLooper())
                // Runs on unsubscribe, including the one triggered when takeUntil completes, so
                // the platform stops sending updates.
                emitter.setCancellation { platformManager.removeUpdates(listener) }
            } else {
                val updatesCallback = object : LocationCallback() {
                    // lastLocation can be null, and emit skips that case.
                    override fun onLocationResult(locationResult: LocationResult) = emit(locationResult.lastLocation)
                }
                val request = LocationRequest().apply {
                    this.interval = interval
                    // Setting fastestInterval equal to interval stops updates requested by other
                    // apps from arriving here more often than requested.
                    fastestInterval = interval
                    priority = if (highAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                }
                mFusedLocationClient.requestLocationUpdates(request, updatesCallback, Looper.getMainLooper())
                emitter.setCancellation { mFusedLocationClient.removeLocationUpdates(updatesCallback) }
            }
        }, Emitter.BackpressureMode.LATEST).takeUntil(activityStopped))
    }

    /**
     * Runs the same dialog and permission flow as the mandatory askForLocation but only reports
     * true or false without fetching a fix. The settings branch never calls back.
     */
    fun infoPreCheck(activity: BaseActivity?, permissionPopup : Boolean, callback: (Boolean) -> Unit) {
        if (activity == null) {
            callback(false)
            return
        }
        checkAndInformLocationStatus(activity, permissionPopup) { locationStatus ->
            if (locationStatus == LocationStatus.ALL_GOOD) {
                callback(true)
            }else if (locationStatus == LocationStatus.PERMISSION_DENIED_REQUEST) {
                activity.requestPermissions(arrayOf(PermissionGroup.LOCATION_FINE)) {
                    infoPreCheck(activity, true, callback)
                }
            } else if (locationStatus == LocationStatus.LOCATION_DISABLED_REQUEST){
                try {
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                catch (ex: Exception){}
            } else if (locationStatus == LocationStatus.ACCESS_DENIED) {
                callback(false)
            }
        }
    }

    /**
     * The latest fix, whether from the updates here or handed in through updateCurrentLocation.
     */
    val lastKnownLocation: Location
        get() = checkNotNull(mCurrentLocation) { "No location fix yet" }

    /**
     * Stores a fix received elsewhere, so getCurrentLocation reuses it while it is recent.
     */
    fun updateCurrentLocation(location: Location) {
        // Stamping the current time lets startLocationUpdates reuse this fix for 120 seconds,
        // whatever its accuracy.
        mCurrentLocation = location
        lastUpdateDate = Date()
    }

    /**
     * Straight-line distance in meters; with no target it is infinite, so no threshold is met.
     */
    fun getUserDistance(location: Location, target: ApiLocation?): Double {
        target ?: return Double.POSITIVE_INFINITY
        // distanceBetween writes the distance into results[0] and bearings only into a longer
        // array, so one element is enough.
        val results = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, target.latitude, target.longitude, results)
        return results[0].toDouble()
    }

    /**
     * Each subscription calls startLocationUpdates before attaching to the subject. Because the
     * subject replays its last value, a subscriber may get a cached fix at once.
     */
    fun getCurrentLocation(timeoutMillis: Long): Observable<Location> {
        return locationBehaviourSubject
                .doOnSubscribe {
                    startLocationUpdates(timeoutMillis)
                }
    }

    /**
     * A missing permission with permissionPopup shows a dialog: positive gives
     * PERMISSION_DENIED_REQUEST, negative gives ACCESS_DENIED, and any other button gives no
     * callback. When permission is granted, the GPS provider decides between ACCESS_DENIED, a
     * settings dialog and ALL_GOOD.
     */
    private fun checkAndInformLocationStatus(activity: Activity?, permissionPopup: Boolean, callback: (LocationStatus) -> Unit) {

        val locationPermissionsGranted = checkLocationPermissions()

        if (!locationPermissionsGranted){

            if (permissionPopup) {
                AlertDialogHolder.show(activity!!, R.string.alert_title_locationservices_denied, R.string.alert_message_locationservices_denied_android, true, true) { alertDialogButton ->

                    if (alertDialogButton == Enums.AlertDialogButton.BUTTON_POSITIVE) {
                        callback(LocationStatus.PERMISSION_DENIED_REQUEST)
                    }
                    else if (alertDialogButton == Enums.AlertDialogButton.BUTTON_NEGATIVE) {
                        callback(LocationStatus.ACCESS_DENIED)
                    }
                }
            } else
                callback(LocationStatus.PERMISSION_DENIED_REQUEST)
        }
        else {

            // Stays null when there is no activity or no LocationManager service, and that null
            // maps to ACCESS_DENIED below.
            var locationServicesEnabled: Boolean? = null

            if (activity != null) {

                val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager?

                locationServicesEnabled = locationManager?.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
            }

            when (locationServicesEnabled) {

                null -> {
                    callback(LocationStatus.ACCESS_DENIED)
                    return
                }

                false -> AlertDialogHolder.show(activity!!, R.string.alert_title_locationservices_disabled, R.string.alert_message_locationservices_disabled_android, true, true) { alertDialogButton ->

                    if (alertDialogButton == Enums.AlertDialogButton.BUTTON_POSITIVE) {
                        callback(LocationStatus.LOCATION_DISABLED_REQUEST)
                    }
                    else if (alertDialogButton == Enums.AlertDialogButton.BUTTON_NEGATIVE) {
                        callback(LocationStatus.ACCESS_DENIED)
                    }
                }

                else -> callback(LocationStatus.ALL_GOOD)
            }
        }
    }

    /**
     * A silent check against the constructor Context. Only the GPS provider counts, so a device
     * with just network location enabled is treated as off.
     */
    private fun checkLocationStatus(): Boolean {

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager?
        val locationServicesEnabled = locationManager?.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) ?: false

        return (locationServicesEnabled && checkLocationPermissions())
    }

    /**
     * Creates a callback for receiving location events.
     */
    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                mCurrentLocation = locationResult.lastLocation
                lastUpdateDate = Date()
                // A 1500 m fix is stored but updates continue; the first fix at or under accuracy
                // is emitted, then updates stop.
                if (locationResult.lastLocation?.let { it.accuracy <= accuracy } == true) {
                    locationBehaviourSubject.onNext(mCurrentLocation)
                    stopLocationUpdates()
                }
            }
        }
    }

    /**
     * Creates the high accuracy location request used for updates.
     */
    private fun createLocationRequest() {
        mLocationRequest = LocationRequest().apply {
            // Asks for a fix every 5 seconds, but accepts one as often as every 2 seconds.
            interval = 5 * 1000.toLong()
            fastestInterval = 2 * 1000.toLong()
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    /**
     * Uses a [LocationSettingsRequest.Builder] to build
     * a [LocationSettingsRequest] that is used for checking
     * if a device has the needed location settings.
     */
    private fun buildLocationSettingsRequest() {
        // Built from mLocationRequest, so checkLocationSettings asks whether the device can serve
        // that high-accuracy request.
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    private fun startLocationUpdates(timeOut: Long) {

        // doOnSubscribe runs before the subscriber attaches to the subject that getCurrentLocation
        // captured, so erroring it here still reaches that subscriber as a replayed terminal
        // error. The swap gives later calls a fresh subject.
        if (!checkLocationStatus()){
            locationBehaviourSubject.onError(LocationAccessDeniedException())
            locationBehaviourSubject = BehaviorSubject.create()
            return
        }

        // Cancels any timeout left from an earlier request so it cannot cut this one short; a new
        // timeout is armed only after the settings check succeeds.
        stopTimer()

        // Reuse a recent location; otherwise check the device's location settings first.
        if (mCurrentLocation != null && lastUpdateDate != null && Date().time - lastUpdateDate?.time!! < 120 * 1000) {
            locationBehaviourSubject.onNext(mCurrentLocation)
        } else {
            // Set before the asynchronous check so that stopLocationUpdates, called on failure or
            // timeout, actually terminates and swaps the subject.
            requestingLocationUpdates = true
            mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                    .addOnSuccessListener {
                        Logger.v("All location settings are satisfied.")
                        // Task listeners added without an executor run on the main thread, so
                        // myLooper here is the main looper.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())
                        // The timeout is measured from the moment updates are requested, not from
                        // subscription.
                        startTimer(timeOut)
                    }
                    .addOnFailureListener { e ->
                        var statusCode: Int? = null
                        (e as? ApiException)?.let {
                            statusCode = it.statusCode
                        }

                        // The error must come before stopLocationUpdates. Done the other way
                        // round, the old subject would only complete and the fresh subject would
                        // be errored, failing every later request at once.
                        locationBehaviourSubject?.onError(Throwable("Error getting location", e))
                        Logger.i(e, "Error getting location")
                        stopTimer()
                        stopLocationUpdates()
                        when (statusCode) {
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                Logger.i("Location settings are not satisfied. Attempting to upgrade " + "location settings ")
                                try {
                                    val rae = e as ResolvableApiException
                                } catch (sie: IntentSender.SendIntentException) {
                                    Logger.i("PendingIntent unable to execute request.")
                                }

                            }
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                val errorMessage = "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings."
                                Logger.e(errorMessage)
                                requestingLocationUpdates = false
                            }
                        }
                    }
        }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    private fun stopLocationUpdates() {
        // Without an outstanding request, for example after the reuse branch served a cached fix,
        // nothing is completed or swapped.
        if (!requestingLocationUpdates) {
            Logger.d("stopLocationUpdates: updates never requested, no-op.");
            return;
        }
        // Completing and then swapping means the next getCurrentLocation subscribes to a new
        // subject and starts a new request instead of finding a terminated one.
        locationBehaviourSubject?.onCompleted()
        locationBehaviourSubject = BehaviorSubject.create()
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener {
                    // The flag clears only when removal finishes asynchronously, so a second stop
                    // before then completes and swaps the subject again.
                    requestingLocationUpdates = false
                }
    }

    /**
     * Stops a pending single-fix request only; streams from the interval overload end through
     * their own lifecycle observer.
     */
    fun onStop() {
        stopLocationUpdates()
    }

    private fun startTimer(timeOut: Long) {
        // Removing first keeps at most one timeout pending.
        handler.removeCallbacks(timerRunnable)
        handler.postDelayed(timerRunnable, timeOut)
    }

    private fun stopTimer() {
        handler.removeCallbacks(timerRunnable)
    }

    /**
     * Only fine permission counts, so coarse permission alone is treated as not granted.
     */
    fun checkLocationPermissions() : Boolean{
        return ContextCompat.checkSelfPermission(context, PermissionNode.LOCATION_FINE.permission) == PackageManager.PERMISSION_GRANTED
    }
}
