/*
 * Error callback that logs a failed email send under the owning fragment's tag with the throwable
 * attached; nothing else happens.
 */
package com.galsatro.app.features.dashboard

import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.TAG

internal class VerificationEmailErrorHandler(private val fragment: DashboardLoggedInFragment) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        LoggerMyClubs.log(fragment.TAG, "Error sending email", it)
    }
}
