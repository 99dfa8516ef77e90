/*
 * Callback that hides the fragment's loading dialog, then shows its verification dialog if set.
 */
package com.galsatro.app.features.dashboard

internal class VerificationDialogShower(private val fragment: DashboardLoggedInFragment) : () -> Unit {

    override fun invoke() {
        fragment.hideLoadingDialog()

        fragment.verificationDialog?.show()
    }
}
