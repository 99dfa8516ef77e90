/*
 * Onboarding step that asks for the device location. startRequest shows the progress bar and calls
 * LocationManager.askForLocation, whose callback hands over an observable. Whether that succeeds
 * or fails, the progress bar is hidden, location onboarding is marked as shown and onDone advances
 * the step.
 */
package com.galsatro.app.features.onboarding

import android.widget.ProgressBar
import com.galsatro.app.R
import com.galsatro.app.features.location.LocationManager
import com.galsatro.app.shared.OnboardingManager
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.show
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LocationOnboardingFragment : BaseOnboardingFragment() {

    private val locationManager: LocationManager by inject()
    private val onboardingManager: OnboardingManager by inject()

    override val textRes: Int = R.string.onboarding_permission_message_location

    override val headerRes: Int = R.string.onboarding_permission_title_location

    override val imageRes: Int = R.drawable.ic_onboarding_location

    override fun startRequest() {
        checkLocation()
    }

    private fun checkLocation() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.show()
        locationManager.askForLocation(baseActivity, true, 30000L, false) {
            subscriptions.add(
                it.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        view?.findViewById<ProgressBar>(R.id.progressBar)?.hide()
                        onboardingManager.setOnboardingLocationShown(true)
                        onDone()
                    }, {
                        view?.findViewById<ProgressBar>(R.id.progressBar)?.hide()
                        onboardingManager.setOnboardingLocationShown(true)
                        onDone()
                    })
            )
        }
    }
}
