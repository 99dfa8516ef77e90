/*
 * Watches whole-process foreground and background changes. It records on the application when the
 * app left and how long it stayed away. Each time the app returns, it asks LocationManager for a
 * fresh location and stores it.
 */
package com.galsatro.app.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.features.location.LocationManager
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AppLifecycleObserver(application: MyClubsApplication, locationManager: LocationManager): LifecycleObserver {

    init {
        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops, so switching between activities inside the app does not count
        // as going to the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when(event) {
                    Lifecycle.Event.ON_STOP -> {
                        application.updateBackgroundVariable(true)
                        application.backgroundTimestamp = System.currentTimeMillis()
                    }
                    Lifecycle.Event.ON_START -> {
                        val currentTimestamp = System.currentTimeMillis()
                        // Relies on backgroundTimestamp from the last ON_STOP: stopped at 10000 ms
                        // and started at 13500 ms gives 3500 ms.
                        application.timeInBackground = currentTimestamp - application.backgroundTimestamp

                        locationManager.askForLocation(BaseActivity.currentActivity, false, 2000, true, true) {
                            // Results are delivered on the main thread, so updateCurrentLocation
                            // runs there; errors are ignored.
                            it.observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                    { locationResult ->
                                        locationManager.updateCurrentLocation(locationResult)
                                    },
                                    {}
                                )
                        }
                    }
                    else -> {}
                }

            }

        })
    }

}
