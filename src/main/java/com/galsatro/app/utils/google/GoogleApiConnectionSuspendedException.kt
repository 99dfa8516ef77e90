/*
 * Carries the integer cause reported when a Google API connection is suspended.
 */
package com.galsatro.app.utils.google

class GoogleApiConnectionSuspendedException(val errorCause: Int) : RuntimeException()
