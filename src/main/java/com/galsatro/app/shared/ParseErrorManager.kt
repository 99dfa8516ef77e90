/*
 * Reports whether a Parse failure is an expired session for a signed-in user, and if so logs it
 * and posts a SessionExpiredEvent on the default EventBus.
 */
package com.galsatro.app.shared

import com.galsatro.app.models.eventbus.SessionExpiredEvent
import com.galsatro.app.utils.LoggerMyClubs
import com.parse.ParseException

import org.greenrobot.eventbus.EventBus

object ParseErrorManager {

    fun handleError(exception: ParseException?, isLoggedIn: Boolean): Boolean {
        // A null exception counts as not handled and returns false.
        exception ?: return false

        if (exception.code == ParseException.INVALID_SESSION_TOKEN && isLoggedIn) {
            LoggerMyClubs.log("ParseErrorManager", "Session expired error, sending event")
            EventBus.getDefault().post(SessionExpiredEvent())
            return true
        }
        return false
    }
}
