/*
 * Screen showing the user's referral code and the current product's referral benefits, with
 * buttons to copy the code, share the referral link through the system share sheet, or close.
 * onCreate inflates the layout, records the screen view and calls initUI. initUI reads the code
 * and link once, subscribes to product updates to fill or hide the two benefit views, and wires
 * the buttons.
 */
package com.galsatro.app.features.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.galsatro.app.R
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.ReferralHelper
import com.galsatro.app.utils.extensions.TAG
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.copyTextToClipboard
import kotlinx.android.synthetic.main.activity_recommend.*
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Suppress("DEPRECATION")
class RecommendActivity : RxBaseActivity() {

    private val userManager: UserManager by inject()
    private val regionManager: RegionManager by inject()
    private val trackingManager: TrackingManager by inject()

    /**
     * Assigned in initUI before the share button's listener is set, so onShare never reads it
     * uninitialized.
     */
    private lateinit var link: String
    private var code: String? = null

    private var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend)
        headerView.addStatusBarOffset()
        trackingManager.trackScreen(AnalyticsScreen.PROFILE_RECOMMEND, this)
        initUI()
    }

    private fun initUI() {
        code = ReferralHelper.getReferralCode(userManager)
        link = ReferralHelper.getReferralLink(this, userManager, regionManager)
        tvCode.text = code

        // Upstream work is subscribed on the io scheduler while results arrive on the main thread,
        // because the callback edits views; the subscription is held in the base activity's
        // subscriptions.
        subscriptions.add(userManager.productObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ product ->
                    if (product != null) {
                        val referrerBenefits = product.getReferrerBenefits(false)
                        if (referrerBenefits != null) {
                            uiReferrerBenefit.setText(referrerBenefits)
                        } else {
                            uiReferrerBenefit.makeGone()
                        }


                        val redeemerBenefits = product.getRedeemerBenefits(false)
                        if (redeemerBenefits != null) {
                            uiRedeemerBenefit.setText(redeemerBenefits)
                        } else {
                            uiRedeemerBenefit.makeGone()
                        }
                    }

                    // Only set while still empty, so later product emissions keep the first
                    // message.
                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.share_message_referral_code, code)
                    }

                }, { e -> LoggerMyClubs.log(TAG, e) }))


        btInvite.setOnClickListener({
            onShare()
        })

        btCopy.setOnClickListener({
            // If code is null, toString yields the text "null", and that is what gets copied.
            copyTextToClipboard(code.toString(), getString(R.string.recommend_status_copied))
        })

        btBack.setOnClickListener({
            finish()
        })
    }

    private fun onShare() {
        val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
        // Only the link goes into the shared text. The chooser asks for a target app on each
        // share, and the event is tracked as soon as the chooser starts, whether or not the user
        // finishes sharing.
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_headline)))
        trackingManager.trackEvent(AnalyticsEvent.SHARE, AnalyticsCategory.REFERRAL)
    }
}
