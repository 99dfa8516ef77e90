package com.galsatro.app.features.user.settings.membership

import android.content.Context
import com.galsatro.app.R
import com.galsatro.app.data.Enums

object MembershipUtils {

    const val EMPTY_STRING = ""
    const val POOL = "pool"
    const val UNLIMITED = "unlimited"

    /**
     * A null status falls into the else branch and shows the select-plan prompt. Every result is
     * upper-cased, including productName when the membership is active.
     */
    fun getMembershipText(membershipStatus: Enums.MembershipStatus?, productName: String, context: Context): String =
        when (membershipStatus) {
            Enums.MembershipStatus.STATUS_ACTIVE -> productName.uppercase()            // If an "active" membership exists
            Enums.MembershipStatus.STATUS_PAUSED -> context.getString(R.string.membership_status_paused).uppercase()      // If a "paused" membership exists
            Enums.MembershipStatus.STATUS_CANCELED -> context.getString(R.string.membership_status_canceled).uppercase()  // if a "canceled" membership exists
            else -> {
                context.getString(R.string.membership_select_plan).uppercase()
            } // display "choose a membership plan"
        }

}
