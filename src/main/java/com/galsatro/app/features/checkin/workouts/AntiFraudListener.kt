/*
 * Callbacks for the check-in dialog's three outcomes: verified, on site, closed.
 */
package com.galsatro.app.features.checkin.workouts

interface AntiFraudListener {

    fun onVerifyCheckIn()

    fun onSite()

    fun onClose()
}
