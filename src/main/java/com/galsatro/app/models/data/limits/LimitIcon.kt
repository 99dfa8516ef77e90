/*
 * Maps the icon names sent for limits to drawable resources. Each kind has a plain constant and a
 * *_REACHED constant, selected by a "-grey" suffix on the name.
 */
package com.galsatro.app.models.data.limits

import com.galsatro.app.R

import java.util.Locale

enum class LimitIcon(val iconRes: Int) {
    VISITS_PER_DAY_REACHED(R.drawable.ic_limit_daily_reached),
    VISITS_PER_DAY(R.drawable.ic_limit_daily),
    SPECIAL_WORKOUT_VISITS_REACHED(R.drawable.ic_limit_special_ticket_reached),
    SPECIAL_WORKOUT_VISITS(R.drawable.ic_limit_special_ticket),
    RESERVATION_REACHED(R.drawable.ic_limit_booked_reached),
    RESERVATION(R.drawable.ic_limit_booked),
    SHARED_CREDIT_REACHED(R.drawable.ic_limit_shared_credit_reached),
    SHARED_CREDIT(R.drawable.ic_limit_shared_credit),
    PARTNER_CREDIT_REACHED(R.drawable.ic_limit_partner_credit_reached),
    PARTNER_CREDIT(R.drawable.ic_limit_partner_credit);

    companion object {
        /**
         * Lowercases with Locale.ROOT so matching ignores case and does not depend on the device
         * locale. For example, "Daily-GREY" gives VISITS_PER_DAY_REACHED. A null name or any name
         * not listed gives null.
         */
        fun fromString(text: String?) =
                when (text?.lowercase(Locale.ROOT)) {
                    "daily" -> VISITS_PER_DAY
                    "daily-grey" -> VISITS_PER_DAY_REACHED
                    "special" -> SPECIAL_WORKOUT_VISITS
                    "special-grey" -> SPECIAL_WORKOUT_VISITS_REACHED
                    "reservation" -> RESERVATION
                    "reservation-grey" -> RESERVATION_REACHED
                    "shared" -> SHARED_CREDIT
                    "shared-grey" -> SHARED_CREDIT_REACHED
                    "partner" -> PARTNER_CREDIT
                    "partner-grey" -> PARTNER_CREDIT_REACHED
                    else -> null
                }
    }
}
