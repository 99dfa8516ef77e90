/*
 * Hosts the profile settings screens in one activity. A ProfileSettingsFragment is the root, and
 * button callbacks from it and from the membership fragments either push more fragments onto the
 * back stack or launch other activities. Up and back finish the activity when the root fragment is
 * on top and pop the stack otherwise. Payments start through the injected PaymentManager, and
 * their outcome arrives either through the PaymentStatusListener callbacks or as a drop-in result
 * delivered to onNewIntent. Results from launched activities are handled here for login and
 * otherwise passed to the fragment currently in the holder.
 */
package com.galsatro.app.features.user.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import com.adyen.checkout.dropin.DropIn
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.WebViewActivity
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.country.CountryAlertDialog
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.payment.PaymentManager
import com.galsatro.app.features.payment.PaymentStatusListener
import com.galsatro.app.features.products.ProductPrivateFragment
import com.galsatro.app.features.user.RecommendActivity
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.features.user.profile.EditProfileActivity
import com.galsatro.app.features.user.settings.membership.InvoiceFragment
import com.galsatro.app.features.user.settings.membership.MembershipActionFragment
import com.galsatro.app.features.user.settings.membership.MembershipFragment
import com.galsatro.app.features.user.settings.membership.MembershipProductFragment
import com.galsatro.app.features.user.settings.membership.PauseFragment
import com.galsatro.app.models.data.membership.MembershipAction
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.user.UserUpdate
import com.galsatro.app.net.api.UserApi
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.getStatusBarHeight
import com.galsatro.app.utils.isMyClubs
import org.koin.android.ext.android.inject
import rx.CompletableSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Locale

/**
 * Each membership fragment created here gets this activity through setButtonClickListener before
 * it is added, so their clicks come back to the overrides below.
 */
class ProfileSettingsActivity : RxBaseActivity(), Listeners.OnProfileClickListener, Listeners.OnMembershipManageClickListener, Listeners.OnMembershipActionClickListener, Listeners.OnCreatePauseOrChangeProductStartClickListener, PaymentStatusListener, Listeners.OnChangePaymentInfoClickListener {

    /**
     * Read from the launching intent in onCreate and passed to the root fragment; it stays false
     * when the extra is absent.
     */
    private var mUploadImage: Boolean = false

    private val mTrackingManager: TrackingManager by inject()
    private val mPaymentManager: PaymentManager by inject()
    private val mRegionManager: RegionManager by inject()
    private val userApi: UserApi by inject()

    companion object {

        // Boolean intent extra; when true, onCreate opens the membership screen right after adding
        // the root fragment.
        const val KEY_OPEN_PLANS = "KEY_OPEN_PLANS"
        const val KEY_OPEN_PROFILE = "KEY_OPEN_PROFILE"
        // Argument keys for the membership fragments: the names of the allowed actions, a
        // parcelable action, and the serializable action type that PauseFragment receives.
        const val KEY_MEMBERSHIP_ACTIONS = "KEY_MEMBERSHIP_ACTIONS"
        const val KEY_MEMBERSHIP_ACTION = "KEY_MEMBERSHIP_ACTION"
        const val KEY_MEMBERSHIP_ACTION_TYPE = "KEY_MEMBERSHIP_ACTION_TYPE"

        // Lets onActivityResult recognise a return from EditProfileActivity and refresh the root
        // fragment's user data.
        private const val EDIT_PROFILE_REQUEST_CODE = 100

        const val KEY_UPLOAD_IMAGE = "KEY_UPLOAD_IMAGE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mTrackingManager.trackScreen(AnalyticsScreen.PROFILE_SETTINGS, this)

        setContentView(R.layout.activity_profile_settings)

        // setting status bar height:
        val statusBarHeight = getStatusBarHeight()
        val layout = findViewById<LinearLayout>(R.id.coordinatorLayout)
        // The height arrives asynchronously and becomes the layout's top padding; on error the
        // trace is only printed and the padding stays unchanged.
        statusBarHeight.subscribe({ layout?.setPadding(0, it, 0, 0) }, Throwable::printStackTrace)

        if (intent != null)
            mUploadImage = intent.getBooleanExtra(KEY_UPLOAD_IMAGE, false)

        // handleUpNavigation treats this root fragment as the last screen, so back or up finishes
        // the activity while it is on top.
        addRootFragment(ProfileSettingsFragment.newInstance(mUploadImage))

        // Restores the profile title whenever a back stack change leaves the root fragment on top.
        mFragmentManager?.addOnBackStackChangedListener {
            mFragmentManager?.findFragmentById(R.id.fragmentHolderMain).let {
                if (it is ProfileSettingsFragment)
                    setToolbarTitle(R.string.controller_title_profile)
            }
        }

        // Runs after the root fragment is added, so the membership fragment or the login activity
        // opens on top of it.
        if (intent != null && intent.getBooleanExtra(KEY_OPEN_PLANS, false))
            openMembership()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null)
            return

        // adyen handle result code:
        val result = DropIn.getDropInResultFromIntent(intent) ?: return

        // Only the exact strings FAILED and CANCELED count as non-success; any other result string
        // goes to the success path and its dialog.
        if (result == "FAILED") {
            onPaymentFailed()
        } else if (result == "CANCELED") {
            onPaymentCanceled()
        } else  // success
            onPaymentSuccess()
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume, so returning from a launched activity restores the profile title
        // and the up arrow.
        setToolbarTitle(R.string.controller_title_profile)
        displayUpNavigation(true, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When handleUpNavigation did not finish the activity, up pops the top fragment and is
        // consumed here; when it did finish, the call falls through to super.
        if (item.itemId == android.R.id.home && !handleUpNavigation()) {
            mFragmentManager?.popBackStack()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true, after finishing the activity, only when the fragment in the holder is the root
     * ProfileSettingsFragment; both up and back rely on this check.
     */
    private fun handleUpNavigation(): Boolean {
        mFragmentManager?.findFragmentById(R.id.fragmentHolderMain).let {

            if (it is ProfileSettingsFragment) {
                finish()
                return true
            }
        }
        return false
    }

    override fun onBackPressed() {
        if (handleUpNavigation())
            return

        super.onBackPressed()
    }

    override fun onProfileButtonClick(buttonCode: Int) {
        // Button codes not listed here are ignored.
        when (buttonCode) {
            ProfileSettingsFragment.buttonCodeLogout -> logout()
            ProfileSettingsFragment.buttonCodeEdit -> openEditProfile()
            ProfileSettingsFragment.buttonCodeTerms -> openTerms()
            ProfileSettingsFragment.buttonCodeMembership -> openMembership()
            ProfileSettingsFragment.buttonCodeRecommend -> openRecommend()
            ProfileSettingsFragment.buttonCodeHelp -> openHelp()
            ProfileSettingsFragment.buttonCodePrivacy -> openPrivacy()
            ProfileSettingsFragment.buttonCodeRegion -> openChangeRegion()
        }
    }

    //region >> opens
    private fun openEditProfile() {
        val intent = Intent(this, EditProfileActivity::class.java)
        startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE)
    }

    //region >> change payment method
    private fun prepareChangePaymentMethod() {
        // Without a logged-in user, no dialog is shown.
        if (mUserManager.user == null)
            return

        // Each product emission opens the confirmation dialog on the main thread; errors are only
        // printed.
        subscriptions.add(mUserManager
                .productObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ product -> showChangePaymentDialog(product) }, Throwable::printStackTrace)
        )
    }

    private fun showChangePaymentDialog(product: Product?) {
        val title = getString(R.string.change_payment_alert_title)
        // Builds the currency from the product, or EUR when the product is null, followed by a
        // fixed amount; for example, a product in CHF yields "CHF 0,10".
        val message = getString(R.string.change_payment_alert_message, "${product?.currencySafe ?: "EUR"} 0,10")

        // Only the positive button starts the change; other buttons trigger nothing here.
        AlertDialogHolder.show(this, title, message, false, true, false) { code ->
            if (code == Enums.AlertDialogButton.BUTTON_POSITIVE)
                openChangePaymentMethod(product)
        }
    }

    private fun openChangePaymentMethod(product: Product?) {
        // The loading dialog stays up until a payment callback or the drop-in result in
        // onNewIntent hides it.
        showLoadingDialog()
        mPaymentManager.startPayment(this, product, true)
    }

    private fun openChangeRegion() {
        val countryAlertDialog = CountryAlertDialog(this, false)
        val alertDialog = countryAlertDialog.create()
        alertDialog.show()
        // On confirm, only the region slug is sent in the update; the country is used only for
        // local storage.
        countryAlertDialog.setOnConfirmed { country, region ->
            val userUpdate = UserUpdate()
            userUpdate.region = region.slug

            userApi.update(userUpdate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : CompletableSubscriber {
                        // Local state changes only after the server accepts the update: the root
                        // fragment reloads user data if it is on top, then region and country are
                        // saved.
                        override fun onCompleted() {
                            alertDialog.dismiss()
                            (mFragmentManager?.findFragmentById(R.id.fragmentHolderMain) as? ProfileSettingsFragment)?.setUserData()
                            mRegionManager.saveSplashRegionAndCountry(country, region)
                        }

                        // On failure the dialog closes without a message, and nothing is saved
                        // locally.
                        override fun onError(e: Throwable) {
                            alertDialog.dismiss()
                        }

                        override fun onSubscribe(d: Subscription) {}
                    })
        }
    }

    private fun openTerms() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("EXTRA_TYPE", Enums.WebViewType.TOS)
        startActivity(intent)
    }

    fun openPrivacy() {
        val intent = Intent(this, WebViewActivity::class.java)

        val userCountry = mRegionManager.getUserCountry()
        // The user's country code in lower case, or a fixed fallback code when no country is
        // known.
        val privacyCountry = userCountry?.code?.toLowerCase() ?: "at"
        val language = Locale.getDefault().language
        // The host depends on isMyClubs, and both paths use country then device language as path
        // segments; for example, country DE with an English locale gives de/en.
        val url = when {
            isMyClubs() -> String.format("https://www.galsatro.com/%s/%s/privacy-api?mobile=1", privacyCountry, language)
            else -> {
                String.format("https://www.sport-pass.com/%s/%s/privacy-api?mobile=1", privacyCountry, language)
            }
        }

        intent.putExtra("EXTRA_TYPE", Enums.WebViewType.PRIVACY)
        intent.putExtra("EXTRA_URL", url)
        startActivity(intent)
    }
    //endregion

    fun logout() {
        // Only the positive button logs out: application and user-manager state are cleared, every
        // activity in the task is finished, and MainActivity is started fresh.
        AlertDialogHolder.show(this, Enums.AlertDialogCode.DIALOG_LOGOUT) { button ->
            if (button == Enums.AlertDialogButton.BUTTON_POSITIVE) {
                MyClubsApplication.logOut()
                mUserManager.logout()

                finishAffinity()
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

    fun openMembership() {

        // Only active, paused or canceled members see the membership fragment; anyone else,
        // including a logged-out user, goes to login with the membership login type, and
        // onActivityResult handles that result.
        val user = mUserManager.user
        if (user != null && (user.membershipStatusEnum == Enums.MembershipStatus.STATUS_ACTIVE
                        || user.membershipStatusEnum == Enums.MembershipStatus.STATUS_PAUSED
                        || user.membershipStatusEnum == Enums.MembershipStatus.STATUS_CANCELED)) {

            val membershipFragment = MembershipFragment()
            membershipFragment.setButtonClickListener(this)
            addFragment(membershipFragment, true)
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("login_type", Enums.LoginType.TYPE_MEMBERSHIP)
            startActivityForResult(intent, MainActivity.loginRequestCode)
        }
    }
    //endregion

    fun openRecommend() {
        val intent = Intent(this, RecommendActivity::class.java)
        startActivity(intent)
    }

    fun openHelp() {
        addFragment(HelpFragment.newInstance(false), true)
    }

    fun paymentSuccess() {

        // Tracks the purchase only when the payment manager still holds a product; the success
        // dialog is shown either way.
        mPaymentManager.getProduct()?.let {
            mTrackingManager.trackPurchase(it)
        }

        AlertDialogHolder.show(this, Enums.AlertDialogCode.DIALOG_PAYMENT_UPDATE_SUCCESS, null)
    }


    /**
     * membership related listeners
     */
    override fun onMembershipManageItemClick(membershipAllowedActions: List<Enums.MembershipAllowedActions>) {
        val bundle = Bundle()

        // Enum names are turned into a string array so the Bundle can carry them to
        // MembershipActionFragment under KEY_MEMBERSHIP_ACTIONS.
        var stringArray = mutableListOf<String>()
        for (membershipAction in membershipAllowedActions)
            stringArray.add(membershipAction.name)

        bundle.putStringArray(KEY_MEMBERSHIP_ACTIONS, stringArray.toTypedArray())

        val membershipActionFragment = MembershipActionFragment()
        membershipActionFragment.setButtonClickListener(this)
        membershipActionFragment.arguments = bundle
        addFragment(membershipActionFragment, true)
    }

    override fun onPaymentInfoChangeButtonClick() {
        val invoiceFragment = InvoiceFragment()
        invoiceFragment.setButtonClickListener(this)
        addFragment(invoiceFragment, true)
    }

    override fun onSelectPlanClicked() {
        addFragment(ProductPrivateFragment.newInstance(false, false), true)
    }

    override fun onChangeProductStartClicked(membershipAction: MembershipAction?) {
        val bundle = Bundle()
        // PauseFragment serves both the product-date change and pause creation; the action type
        // argument selects the flow, and only this one also passes the action, which may be null.
        bundle.putSerializable(KEY_MEMBERSHIP_ACTION_TYPE, Enums.MembershipActionType.CHANGE_PRODUCT_DATE)
        bundle.putParcelable(KEY_MEMBERSHIP_ACTION, membershipAction)
        val pauseFragment = PauseFragment()
        pauseFragment.setButtonClickListener(this)
        pauseFragment.arguments = bundle
        addFragment(pauseFragment, true)
    }

    override fun onCreatePauseClicked() {
        val bundle = Bundle()
        bundle.putSerializable(KEY_MEMBERSHIP_ACTION_TYPE, Enums.MembershipActionType.CREATE_PAUSE)
        val pauseFragment = PauseFragment()
        pauseFragment.setButtonClickListener(this)
        pauseFragment.arguments = bundle
        addFragment(pauseFragment, true)
    }

    override fun onCancelPauseClicked() {
        TODO("Not yet implemented")
    }

    /**
     * handles the login result, other results are passed on to the current fragment
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful login result is handled here; every other result, a failed login
        // included, goes to the fragment on top.
        if (requestCode == MainActivity.loginRequestCode && resultCode == RESULT_OK) {

            // A new root fragment is added only when the result holds open_profile and it is not
            // false.
            if (data != null && data.hasExtra("open_profile") && data.getBooleanExtra("open_profile", true))
                addRootFragment(ProfileSettingsFragment())

        } else {
            // The fragment on top receives the raw result if it implements the pass listener;
            // after an edit-profile result, the root fragment also reloads its user data.
            mFragmentManager?.findFragmentById(R.id.fragmentHolderMain).let {
                if (it is Listeners.OnFragmentPassListener)
                    it.onActivityResultPass(0, requestCode, resultCode, data)

                if (requestCode == EDIT_PROFILE_REQUEST_CODE && (it is ProfileSettingsFragment)) {
                    it.setUserData()
                }
            }
        }
    }

    override fun onPaymentFailed() {

        // The failure is tracked against the current product, if any, before the loading dialog is
        // hidden and the failure alert is shown.
        mPaymentManager.getProduct()?.let {
            mTrackingManager.trackPurchaseFailed(it)
        }

        hideLoadingDialog()
        AlertDialogHolder.show(this, Enums.AlertDialogCode.DIALOG_PAYMNET_FAILED, null)
    }

    override fun onPaymentCanceled() {
        // A cancel only hides the loading dialog, with no alert and no tracking.
        hideLoadingDialog()
    }

    fun onPaymentSuccess() {
        // The loading dialog is hidden before the success dialog appears.
        hideLoadingDialog()
        paymentSuccess()
    }

    override fun onPaymentLoading(showLoading: Boolean) {
        // Lets the payment manager toggle the same loading dialog during its own steps.
        if (showLoading)
            showLoadingDialog()
        else
            hideLoadingDialog()
    }

    override fun onSelectProductClicked() {
        MembershipProductFragment()
        addFragment(MembershipProductFragment(), true)
    }

    override fun onChangePaymentInfoClicked() {
        // Starts the change-payment chain: load the product, confirm in a dialog, then start the
        // payment.
        prepareChangePaymentMethod()
    }
}
