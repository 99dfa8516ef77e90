/*
 * Shows a success screen after a referral coupon is redeemed. It reads the redemption result from
 * the launching intent and fills in the amount and description text. A share button sends the
 * user's referral link through the system chooser and records an analytics event. Callers should
 * build the intent with intentFor, so that the result is stored under the same key the lazy
 * property reads.
 */
package com.galsatro.app.features.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galsatro.app.R
import com.galsatro.app.databinding.ElementNewRedeemScreenBinding
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.base.activities.viewBindings
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.user.ReferralRedeemResponse
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.ReferralHelper
import org.koin.android.ext.android.inject

class RedeemCouponSuccessActivity : RxBaseActivity() {

    companion object {
        /**
         * The "data" key must match the key read by the data property below.
         */
        fun intentFor(context: Context, data: ReferralRedeemResponse): Intent {
            val intent = Intent(context, RedeemCouponSuccessActivity::class.java)
            intent.putExtra("data", data)
            return intent
        }
    }

    private val trackingManager by inject<TrackingManager>()
    private val userManager by inject<UserManager>()
    private val regionManager by inject<RegionManager>()

    /**
     * Resolved on first access in onCreate. If the extra is missing it is null, and both text
     * views are given null text.
     */
    val data by lazy {
        intent?.getParcelableExtra<ReferralRedeemResponse>("data")
    }

    /**
     * Binds to the inflated content view, so setContentView must run before viewBinding is first
     * used.
     */
    private val viewBinding by viewBindings(ElementNewRedeemScreenBinding::bind)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.element_new_redeem_screen)
        viewBinding.apply {
            btnShare.setOnClickListener { onShare() }
            // Falls back to "EUR" when there is no user or the user has no currency string.
            val currency = userManager.user?.userCurrencyString ?: "EUR"
            viewBinding.tvRedeemAmount.text = data?.benefitText(this@RedeemCouponSuccessActivity, currency)
            viewBinding.tvRedeemDescription.text = data?.haveFunText(this@RedeemCouponSuccessActivity)
        }

    }

    private fun onShare() {
        val link = ReferralHelper.getReferralLink(this, userManager, regionManager)
        // The message format gets an empty argument, and the link is appended after a single
        // space.
        val shareLink = getString(R.string.share_referral_message, "") + " " + link

        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_headline)))

        // Recorded as soon as the chooser is launched, whether or not the user completes the
        // share.
        trackingManager.trackEvent(AnalyticsEvent.SHARE, AnalyticsCategory.REFERRAL)
    }

}
