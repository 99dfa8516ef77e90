/*
 * Hosts the membership management screens in one content container and stacks fragments as the
 * user moves from the membership overview to actions, pause or change-product forms, invoices and
 * product lists. Each fragment it opens gets this activity as its click listener, so fragment
 * buttons call back into the methods here, which push the next fragment. Users without an active,
 * paused or canceled membership go to the login screen first, and its result decides whether the
 * profile root appears or the activity closes. Payment method changes run through PaymentManager,
 * and its status callbacks and Drop-in results from onNewIntent drive the loading dialog, purchase
 * tracking and result alerts.
 */
package com.galsatro.app.features.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.adyen.checkout.dropin.DropIn
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.databinding.ActivityProfileSettingsBinding
import com.galsatro.app.features.base.activities.ActivityViewBindingProperty
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.base.activities.findRootView
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.payment.PaymentManager
import com.galsatro.app.features.payment.PaymentStatusListener
import com.galsatro.app.features.products.ProductPrivateFragment
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.features.user.settings.ProfileSettingsFragment
import com.galsatro.app.features.user.settings.membership.InvoiceFragment
import com.galsatro.app.features.user.settings.membership.MembershipActionFragment
import com.galsatro.app.features.user.settings.membership.MembershipChangePlanFragment
import com.galsatro.app.features.user.settings.membership.MembershipFragment
import com.galsatro.app.features.user.settings.membership.MembershipProductFragment
import com.galsatro.app.features.user.settings.membership.PauseFragment
import com.galsatro.app.models.data.membership.MembershipAction
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.shared.ContainerColorSetter
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.isMyClubs
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements the fragments' listener interfaces so that every button in the membership flow
 * reaches the navigation and payment methods below.
 */
class MemberShipActivity : RxBaseActivity(), Listeners.OnMembershipManageClickListener,
    Listeners.OnMembershipActionClickListener, Listeners.OnCreatePauseOrChangeProductStartClickListener,
    PaymentStatusListener, Listeners.OnChangePaymentInfoClickListener, ContainerColorSetter {

    /**
     * Both managers are injected by Koin and resolved on first use.
     */
    private val mTrackingManager: TrackingManager by inject()
    private val mPaymentManager: PaymentManager by inject()

    /**
     * The binding is built from the root view of the layout set in onCreate, so setContainerColor
     * depends on flContent from that layout.
     */
    private val viewBinding by ActivityViewBindingProperty { ActivityProfileSettingsBinding.bind(findRootView()) }

    companion object {
        /**
         * When a result arrives with this code while ProfileSettingsFragment is visible, its user
         * data is reloaded.
         */
        private const val EDIT_PROFILE_REQUEST_CODE = 100
        /**
         * These keys name the argument bundle entries that the membership fragments read back.
         */
        const val KEY_MEMBERSHIP_ACTIONS = "KEY_MEMBERSHIP_ACTIONS"
        const val KEY_MEMBERSHIP_ACTION_TYPE = "KEY_MEMBERSHIP_ACTION_TYPE"
        const val KEY_MEMBERSHIP_ACTION = "KEY_MEMBERSHIP_ACTION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_settings)

        // check if we have products to attach
        if (MyClubsApplication.mProducts != null) {
            // Cached products are attached to the current user before any fragment opens, so the
            // membership screens can read them; with no user nothing is attached.
            mUserManager.user?.apiProduct = MyClubsApplication.mProducts
        }

        openMembership()
    }

    /**
     * The color is a resource id, resolved here to a color value before it is applied.
     */
    override fun setContainerColor(color: Int) {
        viewBinding.flContent.setBackgroundColor(ContextCompat.getColor(this, color))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The Drop-in result is matched by string: "FAILED" shows the generic failure dialog,
        // "CANCELED" only hides the loading dialog, and any other value counts as success; with no
        // result nothing happens.
        DropIn.getDropInResultFromIntent(intent)?.let { result ->
            when (result) {
                "FAILED" -> {
                    onPaymentFailed("")
                }
                "CANCELED" -> {
                    onPaymentCanceled()
                }
                else -> {
                    onPaymentSuccess()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The up arrow is shown again on every resume.
        displayUpNavigation(true, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On Up, if the overview is not visible one fragment is popped; if it is, the activity has
        // already finished and the call falls through to the superclass.
        if (item.itemId == android.R.id.home && !handleUpNavigation()) {
            mFragmentManager?.popBackStack()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true only when MembershipFragment is in flContent, closing the activity with a
     * slide-out animation; Back and Up share this check.
     */
    private fun handleUpNavigation(): Boolean {
        val currentFragment = mFragmentManager?.findFragmentById(R.id.flContent)
        if (currentFragment is MembershipFragment) {
            finish()
            overridePendingTransition(R.anim.stay, R.anim.slide_out_left_to_right)
            return true
        }
        return false
    }


    override fun onBackPressed() {
        if (handleUpNavigation()) return

        super.onBackPressed()
    }

    private fun prepareChangePaymentMethod() {
        // Without a user the change-payment flow does not start.
        if (mUserManager.user == null) return
        // The product is fetched on the io scheduler and the dialog is shown on the main thread;
        // errors are only logged, and the subscription is kept in the base activity's
        // subscriptions.
        subscriptions.add(
            mUserManager
                .productObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ product ->
                    showChangePaymentDialog(product)
                }, { t ->
                    LoggerMyClubs.log("${t.message}")
                })
        )
    }

    private fun showChangePaymentDialog(product: Product?) {
        val title = getString(R.string.change_payment_alert_title)
        // The price text is the product's currency, or "EUR" when there is no product, followed by
        // a fixed amount: a product with currency "CHF" gives "CHF 0,10".
        val price = "${product?.currencySafe ?: "EUR"} 0,10"
        val message = getString(R.string.change_payment_alert_message, price)
        // Only the positive button starts the payment; any other button just closes the dialog.
        AlertDialogHolder.show(this, title, message, false, true, false) { button ->
            if (button == Enums.AlertDialogButton.BUTTON_POSITIVE) {
                openChangePaymentMethod(product)
            }
        }
    }


    private fun openChangePaymentMethod(product: Product?) {
        // The loading dialog stays up until a failure, cancel, success or onPaymentLoading(false)
        // callback hides it.
        showLoadingDialog()
        mPaymentManager.startPayment(this, product, true)
    }

    /**
     * On confirmation the application and user manager state are cleared, finishAffinity closes
     * this task's activities, and MainActivity is started again.
     */
    fun logout() {
        AlertDialogHolder.show(this, Enums.AlertDialogCode.DIALOG_LOGOUT) { button ->
            if (button == Enums.AlertDialogButton.BUTTON_POSITIVE) {
                MyClubsApplication.logOut()
                mUserManager.logout()
                finishAffinity()

                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }


    private fun openMembership() {
        val user = mUserManager.user
        // Only active, paused or canceled memberships open the overview; a null user or any other
        // status goes to the membership login, and this activity waits for its result.
        if (user?.membershipStatusEnum == Enums.MembershipStatus.STATUS_ACTIVE || user?.membershipStatusEnum == Enums.MembershipStatus.STATUS_PAUSED || user?.membershipStatusEnum == Enums.MembershipStatus.STATUS_CANCELED) {
            addFragment(MembershipFragment().apply {
                setButtonClickListener(this@MemberShipActivity)
            }, true)

            return
        }

        val intent = Intent(this, LoginActivity::class.java).apply {
            putExtra("login_type", Enums.LoginType.TYPE_MEMBERSHIP)
        }
        // The result arrives through onActivityResult, which closes this activity unless the
        // profile screen opens.
        startActivityForResult(intent, MainActivity.loginRequestCode)
    }

    /**
     * A purchase is tracked only when PaymentManager still holds a product; the success alert is
     * shown either way.
     */
    private fun paymentSuccess() {
        mPaymentManager.getProduct()?.let {
            mTrackingManager.trackPurchase(it)
        }
        AlertDialogHolder.show(
            this,
            Enums.AlertDialogCode.DIALOG_PAYMENT_UPDATE_SUCCESS,
            null
        )
    }

    override fun onMembershipManageItemClick(membershipAllowedActions: List<Enums.MembershipAllowedActions>) {
        val bundle = Bundle()

        // The allowed actions are passed as a string array of enum names, so
        // MembershipActionFragment receives plain strings rather than enum objects.
        bundle.putStringArray(
            KEY_MEMBERSHIP_ACTIONS,
            membershipAllowedActions.mapNotNull { actionRaw ->
                runCatching { Enums.MembershipAllowedActions.valueOf(actionRaw.name) }.getOrNull()?.name
            }.toTypedArray())

        addFragment(
            MembershipActionFragment().apply {
                setButtonClickListener(this@MemberShipActivity)
                arguments = bundle
            }, true
        )
    }

    override fun onPaymentInfoChangeButtonClick() {
        addFragment(
            InvoiceFragment().apply {
                setButtonClickListener(this@MemberShipActivity)
            },
            true
        )
    }

    override fun onSelectPlanClicked() {
        // Outside the MyClubs build this click does nothing.
        if (isMyClubs()) {
            addFragment(
                ProductPrivateFragment.newInstance(
                    inBilling = false,
                    fromProfile = false,
                    fromLogin = false
                ), true,
            )
        }
    }

    /**
     * PauseFragment is reused for changing the product date: the action type selects that mode,
     * and the chosen action, which may be null, travels as a parcelable.
     */
    override fun onChangeProductStartClicked(membershipAction: MembershipAction?) {
        val bundle = Bundle()
        bundle.putSerializable(
            KEY_MEMBERSHIP_ACTION_TYPE,
            Enums.MembershipActionType.CHANGE_PRODUCT_DATE
        )
        bundle.putParcelable(KEY_MEMBERSHIP_ACTION, membershipAction)

        addFragment(PauseFragment().apply {
            setButtonClickListener(this@MemberShipActivity)
            arguments = bundle
        }, true)
    }

    override fun onCreatePauseClicked() {
        val bundle = Bundle()
        // The same PauseFragment opens in pause-creation mode, with only the action type in its
        // arguments.
        bundle.putSerializable(KEY_MEMBERSHIP_ACTION_TYPE, Enums.MembershipActionType.CREATE_PAUSE)

        addFragment(PauseFragment().apply {
            setButtonClickListener(this@MemberShipActivity)
            arguments = bundle
        }, true)
    }

    override fun onCancelPauseClicked() {
        TODO("Not yet implemented")
    }

    /**
     * Unlike the listener callbacks this is a public method, and it opens the plan fragment in
     * START_PLAN mode.
     */
    fun onStartPlanClicked() {
        val bundle = Bundle()
        bundle.putSerializable(KEY_MEMBERSHIP_ACTION_TYPE, Enums.MembershipActionType.START_PLAN)

        addFragment(MembershipChangePlanFragment().apply {
            setButtonClickListener(this@MemberShipActivity)
            arguments = bundle
        }, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // openMembership opens the login screen under loginRequestCode; only an OK result
        // from it can open the profile root, any other result from it closes this activity, and
        // results for other requests are forwarded to the visible fragment.
        if (requestCode == MainActivity.loginRequestCode) {
            if (resultCode == RESULT_OK && data != null && data.hasExtra("open_profile") && data.getBooleanExtra(
                    "open_profile", true
                )
            ) {
                addRootFragment(ProfileSettingsFragment())
            } else {
                finish()
            }
        } else {
            // Results for other requests go to the fragment in flContent if it implements
            // OnFragmentPassListener, with 0 as the first argument.
            val fragment = mFragmentManager?.findFragmentById(R.id.flContent)
            ((fragment as? Listeners.OnFragmentPassListener))?.onActivityResultPass(
                0,
                requestCode,
                resultCode,
                data
            )
            if (requestCode == EDIT_PROFILE_REQUEST_CODE && fragment is ProfileSettingsFragment) {
                fragment.setUserData()
            }
        }
    }

    /**
     * The no-argument failure callback passes an empty message, which selects the predefined
     * payment-failed dialog below.
     */
    override fun onPaymentFailed() = onPaymentFailed("")

    /**
     * Tracks the failed purchase when a product is known and hides the loading dialog, then shows
     * the predefined failure dialog for an empty message or a titled dialog with the given message
     * otherwise.
     */
    fun onPaymentFailed(errorMessage: String) {
        mPaymentManager.getProduct()?.let {
            mTrackingManager.trackPurchaseFailed(it)
        }
        hideLoadingDialog()
        if (errorMessage.isEmpty()) {
            AlertDialogHolder.show(
                this,
                Enums.AlertDialogCode.DIALOG_PAYMNET_FAILED,
                null
            )
        } else {
            AlertDialogHolder.show(
                this,
                getString(R.string.alert_title_payment_failed),
                errorMessage,
                false,
                true,
                null
            )
        }
    }

    override fun onPaymentCanceled() {
        hideLoadingDialog()
    }

    /**
     * Reached only from onNewIntent; it hides the loading dialog before the tracking and success
     * alert.
     */
    private fun onPaymentSuccess() {
        hideLoadingDialog()
        paymentSuccess()
    }

    /**
     * PaymentManager reports loading changes here, so the dialog's visibility follows the payment
     * state.
     */
    override fun onPaymentLoading(showLoading: Boolean) {
        if (showLoading) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }

    override fun onSelectProductClicked() {
        MembershipProductFragment()
        addFragment(MembershipProductFragment(), true)
    }

    /**
     * Starts the change-payment chain: fetch the product, confirm the small charge in a dialog,
     * then start the payment.
     */
    override fun onChangePaymentInfoClicked() {
        prepareChangePaymentMethod()
    }
}
