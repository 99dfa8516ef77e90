/*
 * Bundles the limits list, the visit status and optional booking prompts.
 */
package com.galsatro.app.models.data.limits

data class LimitsResponse(val limits: List<Limit>, val visit: Visit, val prompts: BookingPromptHolder?)
