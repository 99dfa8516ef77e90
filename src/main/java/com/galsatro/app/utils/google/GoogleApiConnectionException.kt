/*
 * Wraps a failed Google API connection and appends its ConnectionResult to the message.
 */
package com.galsatro.app.utils.google

import com.google.android.gms.common.ConnectionResult

class GoogleApiConnectionException(detailMessage: String, val connectionResult: ConnectionResult) : RuntimeException(detailMessage + "result " + connectionResult)
