/*
 * Runs one screen through sign-in or registration, plan choice, billing details and payment,
 * swapping fragments into a single holder and answering the caller with an activity result.
 * onCreate reads the login type and an optional preselected product from the intent, then shows
 * the login fragment, runs a post-login stats check, or builds the registration stepper. Fragment
 * callbacks (onFragmentButtonClickPass, onEvent) move the stepper forward and hand off to the
 * payment manager. Payment outcomes arrive through the PaymentStatusListener methods or
 * onNewIntent, and either step back to billing or reload the user and finish with extras telling
 * the caller what to open. mProduct carries the chosen product across these steps.
 */
package com.galsatro.app.features.user.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.adyen.checkout.dropin.DropIn
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.payment.PaymentManager
import com.galsatro.app.features.payment.PaymentStatusListener
import com.galsatro.app.features.products.ProductPrivateFragment
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.user.Stats
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.ui.elements.BookingStepsHolder
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Handles log in, choosing a membership, registration and payment.
 */
class LoginActivity : RxBaseActivity(), Listeners.GlobalListener<Product>,
    PaymentStatusListener {

    /**
     * Null until onCreate runs; it falls back to TYPE_LOGIN when the extra is missing or is not a
     * LoginType.
     */
    private var loginType: Enums.LoginType? = null

    /**
     * String resource id of the billing title chosen in onEvent; 0 until then.
     */
    private var mTitle = 0
    /**
     * Starts as the preselected product from the intent and is replaced by the plan picked in
     * onEvent; the step list and purchase tracking read it.
     */
    private var mProduct: Product? = null

    private val mPreferencesManager: PreferencesManager by inject()
    private val mTrackingManager: TrackingManager by inject()
    private val mStatsManager: StatsManager by inject()
    private val mPaymentManager: PaymentManager by inject()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // A canceled result is preset so that any exit that sets no result of its own, such as the
        // home button, reports CANCELED to the caller.
        val resultIntent = Intent()
        resultIntent.putExtra("result", "CANCELED")
        setResult(Activity.RESULT_CANCELED, resultIntent)

        loginType = intent?.getSerializableExtra("login_type") as? Enums.LoginType
                ?: Enums.LoginType.TYPE_LOGIN

        mProduct = product

        // && binds tighter than ||, so this reads TYPE_LOGIN || (TYPE_REGISTER && not logged in);
        // a logged-in user who asks to register gets no login fragment and is moved past the
        // account step further down.
        if (loginType == Enums.LoginType.TYPE_LOGIN || loginType == Enums.LoginType.TYPE_REGISTER && !mUserManager.isLoggedIn()) {
            val loginFragment = LoginFragment()
            loginFragment.setActionLogin(loginType === Enums.LoginType.TYPE_LOGIN)
            addFragment(loginFragment, false)
        }
        // The membership type skips the login form and goes straight to the post-login stats
        // check.
        if (loginType == Enums.LoginType.TYPE_MEMBERSHIP) {
            onFragmentButtonClickPass(Enums.FragmentButtonClick.BUTTON_CLICK_LOGGED)
        }

        // Step labels are account, products only when nothing is preselected, billing, then
        // payment unless the preselected product skips payment. Example: a preselected product
        // with isSkipPayment true gives two steps (account, billing); no product gives four.
        if (loginType == Enums.LoginType.TYPE_REGISTER || loginType == Enums.LoginType.CHANGE_PLAN) {
            showStepper(true)
            val strings = ArrayList<String>()
            strings.add(getString(R.string.controller_title_create_account_short))
            if (mProduct == null) {
                strings.add(getString(R.string.controller_title_products_short))
            }
            strings.add(getString(R.string.controller_title_billing_short))
            if (mProduct == null || !mProduct!!.isSkipPayment()) {
                strings.add(getString(R.string.controller_title_payment_short))
            }

            findViewById<BookingStepsHolder?>(R.id.bookingSteps)?.setStepData(*strings.toTypedArray())

            if (mUserManager.isLoggedIn()) {
                // Skip first step
                onFragmentButtonClickPass(Enums.FragmentButtonClick.BUTTON_CLICK_REGISTERED)
            }
        }

    }

    /**
     * Drop-in delivers its result through a new intent; any non-null value other than FAILED or
     * CANCELED is treated as success.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        val paymentStatus = DropIn.getDropInResultFromIntent(intent)
        if (paymentStatus != null) {
            if (paymentStatus == "FAILED") {
                onPaymentFailed()
            } else if (paymentStatus == "CANCELED") {
                onPaymentCanceled()
            } else {
                paymentSuccess()
            }
        }
    }

    /**
     * The padding view is toggled with the stepper so the spacing disappears along with it.
     */
    private fun showStepper(show: Boolean) {
        findViewById<BookingStepsHolder?>(R.id.bookingSteps)?.visibility = if (show) View.VISIBLE else View.GONE
        findViewById<View?>(R.id.paddingView)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * LOGGED fetches stats on the io scheduler and handles them on the main thread; an error is
     * handled like a success with null stats, so the flow always continues. REGISTERED goes
     * straight to billing when a product was preselected, otherwise to the plan list.
     */
    override fun onFragmentButtonClickPass(buttonClick: Enums.FragmentButtonClick) {
        if (buttonClick == Enums.FragmentButtonClick.BUTTON_CLICK_LOGGED) {
            // get stats after login
            subscriptions.add(mStatsManager.getStats(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ stats ->
                        handleStatsLoadedButtonLogged(stats)
                        subscriptions.clear()
                    }) { _ ->
                        // ignore errors
                        handleStatsLoadedButtonLogged(null)
                        subscriptions.clear()
                    }
            )
        } else if (buttonClick == Enums.FragmentButtonClick.BUTTON_CLICK_REGISTERED) {
            if (intent != null && intent.hasExtra(KEY_SELECTED_PRODUCT)) {
                onEvent(mProduct)
            } else {
                findViewById<BookingStepsHolder?>(R.id.bookingSteps)?.stepUp()
                // Coupon state held on the application is reset so the plan list starts without a
                // coupon from an earlier selection.
                MyClubsApplication.mCouponID = null
                MyClubsApplication.mPublicCouponID = null
                MyClubsApplication.mCouponReferred = false

                val productListFragment = ProductPrivateFragment.newInstance(true, false, true)
                productListFragment.setPlanSelectedListener(this@LoginActivity)
                addFragment(productListFragment, false)
            }
        }
    }

    /**
     * The stats argument is not read; only the user's membership status decides. A user with no
     * active or paused membership gets the plan list with back navigation and a hidden three-step
     * stepper. Active or paused members finish with OK and open_profile. identifyUser runs in both
     * cases.
     */
    private fun handleStatsLoadedButtonLogged(stats: Stats?) {
        val user = mUserManager.user

        if (user == null
                || user.membershipStatusEnum != Enums.MembershipStatus.STATUS_ACTIVE && user.membershipStatusEnum != Enums.MembershipStatus.STATUS_PAUSED) {

            val productListFragment = ProductPrivateFragment.newInstance(true, false, true)
            productListFragment.setForceBackNavigationEnabled(true)
            productListFragment.setPlanSelectedListener(this@LoginActivity)
            addFragment(productListFragment, false)
            showStepper(false)

            findViewById<BookingStepsHolder?>(R.id.bookingSteps)?.setStepData(getString(R.string.controller_title_products_short),
                    getString(R.string.controller_title_billing_short),
                    getString(R.string.controller_title_payment_short))
        } else {
            val intent = Intent()

            mPreferencesManager.setAccountVerification(true)
            intent.putExtra("open_profile", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        mTrackingManager.identifyUser()
    }

    /**
     * Read from the intent on each access; null when the extra is absent.
     */
    private val product: Product?
        get() = intent?.getParcelableExtra<Product>(KEY_SELECTED_PRODUCT)

    override fun onResume() {
        super.onResume()
        // MEMBERSHIP and CHANGE_PLAN both fall through to the PLANS toolbar.
        setupToolbar(when (loginType) {
            Enums.LoginType.TYPE_LOGIN -> Enums.NavigationItem.LOGIN
            Enums.LoginType.TYPE_REGISTER -> Enums.NavigationItem.REGISTER
            else -> Enums.NavigationItem.PLANS
        })
        displayUpNavigation(true, 0)
    }

    /**
     * Finishing here keeps the CANCELED result preset in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reached from the plan list listener and directly for a preselected product. A free product
     * gets the short billing title. When billing is submitted, the stepper advances to payment and
     * the payment manager starts with this product; the payment type passed back is not used.
     */
    override fun onEvent(product: Product?) {
        mTitle = if (product?.isFree() == true) R.string.controller_title_billing_short else R.string.controller_title_billing

        setToolbarTitle(mTitle)
        findViewById<BookingStepsHolder?>(R.id.bookingSteps)?.stepUp()

        mProduct = product

        val billingInfoFragment = BillingInfoFragment.newInstance(product)
        billingInfoFragment.setBillingInfoListener { paymentType ->
            findViewById<BookingStepsHolder?>(R.id.bookingSteps)?.stepUp()
            setToolbarTitle(R.string.controller_title_payment_short)
            showLoadingDialog()
            mPaymentManager.startPayment(this@LoginActivity, product, false)
        }
        addFragment(billingInfoFragment, false)
    }



    /**
     * Failure tracks the purchase, shows the failure dialog, and steps back to the billing step so
     * the user can retry.
     */
    override fun onPaymentFailed() {
        hideLoadingDialog()
        mProduct?.let { mTrackingManager.trackPurchaseFailed(it) }
        AlertDialogHolder.show(this, Enums.AlertDialogCode.DIALOG_PAYMNET_FAILED, null)

        findViewById<BookingStepsHolder?>(R.id.bookingSteps)?.stepDown()
        setToolbarTitle(R.string.controller_title_billing)
    }

    /**
     * Cancel returns to billing like a failure, but without tracking or a dialog.
     */
    override fun onPaymentCanceled() {
        hideLoadingDialog()
        findViewById<BookingStepsHolder?>(R.id.bookingSteps)?.stepDown()
        setToolbarTitle(R.string.controller_title_billing)
    }

    override fun onPaymentLoading(showLoading: Boolean) {
        if (showLoading) {
            showLoadingDialog()
        } else hideLoadingDialog()
    }

    /**
     * Success always uses the welcome dialog code.
     */
    fun paymentSuccess() {
        handlePaymentSuccess(Enums.AlertDialogCode.DIALOG_WELCOME)
    }

    /**
     * Tracks the purchase and refreshes stats, then reloads the user before the dialog, because
     * handleUserReload reads the reloaded user's product to decide whether a photo is required.
     */
    private fun handlePaymentSuccess(alertDialogCode: Enums.AlertDialogCode) {
        showLoadingDialog()

        val user = mUserManager.user ?: return

        mProduct?.let { mTrackingManager.trackPurchase(it) }
        mStatsManager.loadStats()

        subscriptions.add(user.reload().subscribeOnDefaultSchedulers({ handleUserReload(alertDialogCode) }, null, { hideLoadingDialog() }))
    }

    /**
     * Runs after the dialog is answered. If the user's product requires a profile picture the user
     * does not have, the photo prompt comes next. Otherwise it finishes OK with open_search after
     * registration and open_profile for every other login type.
     */
    private fun handleUserReload(alertDialogCode: Enums.AlertDialogCode) {
        AlertDialogHolder.show(this, alertDialogCode) { dialogButtonType ->
            val user = mUserManager.user ?: return@show
            if (user.apiProduct?.isProfilePictureRequired(user.userImage) == true) {
                userPhotoRequired()
            } else {
                val intent = Intent()
                if (loginType == Enums.LoginType.TYPE_REGISTER) {
                    intent.putExtra("open_search", true)
                } else {
                    intent.putExtra("open_profile", true)
                }

                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Both extras are set so the caller opens the profile ready for an image upload.
     */
    private fun userPhotoRequired() {
        AlertDialogHolder.show(this, R.string.alert_title_profile_image_unlimited, R.string.alert_message_profile_image_unlimited, false, true) {
            val intent = Intent()
            intent.putExtra("open_profile", true)
            intent.putExtra("KEY_UPLOAD_IMAGE", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * For a logged-in user, back from the login or billing fragment ends the flow with OK and
     * open_profile instead of popping the fragment. Any other screen uses the default back
     * handling.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentHolderMain)

        if ((currentFragment is LoginFragment || currentFragment is BillingInfoFragment) && mUserManager.isLoggedIn()) {
            val result = Intent()
            result.putExtra("open_profile", true)
            setResult(Activity.RESULT_OK, result)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The result goes to the current fragment when it implements the pass listener. LoginFragment
     * is excluded and falls to the default handling, like any fragment without the listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //override Result function to understand which is the fragment needs to receive data
        val fragment = mFragmentManager?.findFragmentById(R.id.fragmentHolderMain)

        if (fragment is Listeners.OnFragmentPassListener && fragment !is LoginFragment) {
            fragment.onActivityResultPass(0, requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Intent extra holding a preselected Product; the product getter and the REGISTERED branch
         * both check it.
         */
        const val KEY_SELECTED_PRODUCT = "KEY_SELECTED_PRODUCT"
    }
}
