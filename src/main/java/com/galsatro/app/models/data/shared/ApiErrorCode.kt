package com.galsatro.app.models.data.shared

/**
 * Error codes from the Api
 */
class ApiErrorCode {

    /**
     * Compared against ApiError.code.
     */
    companion object {
        /**
         * Returned when a Facebook user does not have a registered user yet.
         */
        const val FACEBOOK_USER_NOT_REGISTERED = 2069
    }
}
