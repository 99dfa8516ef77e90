/*
 * Opens the plans screen from ProfileSettingsActivity for a logged-in member and checks it against
 * ProductManager's product list. The pager holds one page per product, coupons are entered through
 * redeem, and the trial layout's visibility follows the product's flags. Coupon results are read
 * from static MyClubsApplication fields. tearDown clears those fields before resetting the app, so
 * one test's coupon does not leak into the next.
 */
package com.galsatro.app.features.products

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.user.settings.ProfileSettingsActivity
import com.galsatro.app.resetApp
import com.galsatro.app.showsText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The plans screen: the server's products are listed, WELCOME10 is applied and SUMMER refused; "Trial" marks trial plans only. */
@RunWith(RobolectricTestRunner::class)
class ProductCouponTest {

    @After
    fun tearDown() {
        MyClubsApplication.mCouponID = null
        MyClubsApplication.mPublicCouponID = null
        resetApp()
    }

    @Test
    fun productsAreListedAndOnlyAValidCouponApplies() {
        logInMember()
        val products = GlobalContext.get().get<ProductManager>().productList.toBlocking().first().availableProducts!!
        val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        activity.onSelectPlanClicked()
        // One page per product; the count is polled because the plans load after the click.
        awaitMain { activity.findViewById<ViewPager>(R.id.plansPager)?.adapter?.count == products.size }
        assertTrue(products.isNotEmpty())

        redeem(activity.findViewById(R.id.coupon_referral_code), "WELCOME10")
        // A valid code sets both the public code and a coupon ID.
        awaitMain { MyClubsApplication.mPublicCouponID == "WELCOME10" && MyClubsApplication.mCouponID != null }

        redeem(activity.findViewById(R.id.coupon_referral_code), "SUMMER")
        val invalid = activity.getString(R.string.payment_alert_title_coupon_invalid)
        // getLatestDialog is the newest dialog, so the refusal alert is the one checked, its text
        // sought anywhere in its view tree.
        awaitMain { ShadowDialog.getLatestDialog().let { it.isShowing && showsText(it.window!!.decorView, invalid) } }
        // The refused code leaves the coupon applied earlier in place.
        assertEquals("WELCOME10", MyClubsApplication.mPublicCouponID)
    }

    /** The seed holds no trial plan, so the trial case is a seeded plan flagged as one. */
    @Test
    fun trialShowsOnlyOnTrialPlans() {
        logInMember()
        val products = GlobalContext.get().get<ProductManager>().productList.toBlocking().first().availableProducts!!
        val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        activity.onSelectPlanClicked()
        awaitMain { activity.findViewById<View>(R.id.layoutTrial) != null }
        assertTrue(products.none { it.isTrial })
        assertFalse(activity.findViewById<View>(R.id.layoutTrial).isShown)

        // copy keeps every other field of the seeded plan; besides the flag, the credits are set
        // to 0 and unlimited to false.
        val trial = products.first().copy(uiFlags = listOf("trial"), creditsPerCycle = 0, unlimited = false)
        val page = ProductPrivateItemFragment.newInstance(trial, true)
        // commitNow adds the page at once, so its view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(page.requireView().findViewById<View>(R.id.layoutTrial).isShown)
    }

    private fun redeem(button: View, code: String) {
        button.performClick()
        // Polled because the dialog appears after the click; the EditText shows that the latest
        // dialog is the coupon one.
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.etEditCoupon) != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etEditCoupon)!!.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
