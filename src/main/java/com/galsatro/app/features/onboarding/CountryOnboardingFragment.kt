/*
 * Onboarding step that checks whether the user already has a country. startRequest shows the
 * progress bar and asks RegionManager on the IO scheduler, handling the answer on the main thread.
 * A yes finishes the step through onDone. A no opens a non-cancelable country picker whose confirm
 * reruns the check, and an error hides the progress bar and shows an alert.
 */
package com.galsatro.app.features.onboarding

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.galsatro.app.BuildConfig
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.country.CountryAlertDialog
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.show
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CountryOnboardingFragment : BaseOnboardingFragment() {

    private val regionManager: RegionManager by inject()

    override val headerRes: Int = R.string.onboarding_permission_title_region

    override val textRes: Int = R.string.onboarding_permission_message_region

    override val imageRes: Int = R.drawable.img_logo

    /**
     * Built once, on first use, from the hosting activity; if there is no activity at that moment
     * it stays null and no picker is ever shown.
     */
    private val countryDialog: AlertDialog? by lazy {
        activity?.let {
            val countryAlertDialog = CountryAlertDialog(it, true).apply {
                setOnConfirmed { _, _ ->
                    startRequest()
                    // The listener runs only after the lazy value exists, so countryDialog here
                    // returns the built dialog.
                    countryDialog?.dismiss()
                }
            }
            countryAlertDialog.create()
        }?.apply { setCancelable(false) }
    }

    override fun startRequest() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.show()
        subscriptions.add(regionManager.userHasCountry()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                handleUserHasCountry(it)
            }, {
                handleUserHasCountryError(it)
            }))
    }

    private fun handleUserHasCountry(hasCountry: Boolean) {
        if (hasCountry) {
            onDone()
        } else {
            showSelectCountryAlert()
        }
    }

    private fun showSelectCountryAlert() {
        // Skipped while the dialog is already showing, so dialogs do not stack; the progress bar
        // is hidden only when the dialog is about to appear.
        countryDialog?.takeIf { !it.isShowing }?.let {
            view?.findViewById<ProgressBar>(R.id.progressBar)?.hide()
            countryDialog?.show()
        }
    }

    private fun handleUserHasCountryError(t: Throwable) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.hide()
        // Internal builds show the raw error message
        if (BuildConfig.FLAVOR == "internal") {
            AlertDialogHolder.show(activity as Context?, "Load countries error", t.message, false, true, null)
        } else {
            AlertDialogHolder.show(activity as Context?, Enums.AlertDialogCode.DIALOG_ERROR_SOMETHING_WENT_WRONG, null)
        }
    }
}
