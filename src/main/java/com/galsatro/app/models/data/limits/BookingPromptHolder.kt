/*
 * Wraps one BookingPrompt, which LimitsResponse holds as a nullable field.
 */
package com.galsatro.app.models.data.limits

data class BookingPromptHolder(val bookingPrompt: BookingPrompt)
