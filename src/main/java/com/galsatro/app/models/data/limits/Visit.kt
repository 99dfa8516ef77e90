/*
 * Holds the count of visits available and an optional reason for rejection.
 */
package com.galsatro.app.models.data.limits

data class Visit(
    val visitsAvailable: Int,
    val rejectionReason: RejectionReason?
)
