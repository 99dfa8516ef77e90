/*
 * Carries a rejection's numeric code, message text and status.
 */
package com.galsatro.app.models.data.limits

data class RejectionReason(val code: Int, val message: String, val status: Int)
