/*
 * Display states for an activity date, each with an icon and a text resource. ACTIVE has neither
 * and falls back to 0 for both.
 */
package com.galsatro.app.models.data.activities

import com.galsatro.app.R

enum class ActivityState(
        val iconResId: Int = 0,
        val textResId: Int = 0
) {
    TIMED_OUT (R.drawable.ic_activity_timed_out, R.string.activity_timed_out),
    BOOKED_OUT (R.drawable.ic_activity_booked_out, R.string.activity_booked_out),
    ACTIVE
}
