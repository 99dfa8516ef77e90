package com.galsatro.app.utils

import android.content.Context
import com.galsatro.app.R
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.shared.RegionManager

/**
 * Helper class that manages referral stuff.
 */
class ReferralHelper {
    companion object {

        /**
         * Returns the current referral code, which is a sequence of six 0 as placeholder,
         * if the user doesn't have one
         */
        fun getReferralCode(userManager: UserManager): String {
            // Users without a code fall back to six zeros, so the link is always built with a
            // value.
            return userManager.getUser()?.referalCode ?: "000000"
        }

        /**
         * Creates the referal link from user and region data
         */
        fun getReferralLink(
            context: Context, userManager: UserManager, regionManager: RegionManager
        ) = context.getString(
            R.string.referral_link,
            regionManager.getUserCountry()?.code?.toLowerCase(),
            Helper.getCurrentLocale(context).language,
            getReferralCode(userManager)
        )
    }
}
