/*
 * Error callback that discards every throwable it receives without logging.
 */
package com.galsatro.app.features.dashboard

internal object DashboardLoggedInOnResumeErrorHandler : (Throwable) -> Unit {

    // Errors are ignored
    override fun invoke(it: Throwable) {
    }
}
