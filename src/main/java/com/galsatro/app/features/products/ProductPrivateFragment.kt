/*
 * Shows the purchasable products in a swipeable pager and sends the chosen product either to a
 * billing listener or to LoginActivity. Each onResume calls loadProducts. Its result goes through
 * handleProductsLoaded, which either shows a verification dialog or refills productList and
 * rebuilds the pager. A coupon can be checked silently after each load or entered by hand; a valid
 * coupon triggers one more product load. The coupon ids in MyClubsApplication, productList and
 * isLoading are shared across these callbacks, and child item fragments report clicks back through
 * onAttachFragment.
 */
package com.galsatro.app.features.products

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.products.swica.ProductSwicaPageTransformer
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.features.user.profile.EditProfileActivity
import com.galsatro.app.models.data.products.CouponCode
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.products.ProductListResponse
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogEdit
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.TAG
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.setPadding
import com.galsatro.app.utils.isSportPass
import kotlinx.android.synthetic.main.fragment_plans.*
import org.koin.android.ext.android.inject

class ProductPrivateFragment : RxBaseFragment(), Listeners.OnPrivateProductClickListener,
    Listeners.OnDenseRepresentation {

    /**
     * When true, a chosen product goes to planSelectedListener instead of LoginActivity, and a
     * required verification shows its dialog.
     */
    private var inBilling: Boolean = false
    /**
     * Also enables the verification dialog, plus the change-product confirmation for users on a
     * regular product.
     */
    private var fromProfile: Boolean = false
    /**
     * Only selects which toolbar item onResume sets up.
     */
    private var fromLogin: Boolean = false
    private val regionManager: RegionManager by inject()
    private val productManager: ProductManager by inject()
    private val trackingManager : TrackingManager by inject()
    private val userManager: UserManager by inject()
    private val preferencesManager: PreferencesManager by inject()
    /**
     * Object id of the coupon from the product reload that follows a valid coupon; written to and
     * restored from saved instance state under KEY_COUPON_ID.
     */
    private var couponId: String? = null
    /**
     * At most one verification dialog is kept; showing a new one dismisses the old one first.
     */
    private var verificationDialog: AlertDialog? = null
    private var planSelectedListener: Listeners.GlobalListener<Product>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each flag falls back to false when its key is absent, because getBoolean defaults to
        // false.
        if (arguments != null) {
            inBilling = arguments?.getBoolean(KEY_IN_BILLING) ?: false
            fromProfile = arguments?.getBoolean(KEY_FROM_PROFILE) ?: false
            fromLogin = arguments?.getBoolean(KEY_FROM_LOGIN) ?: false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentLoadingProgress?.setProgressBarColor(R.color.creme)

        setupPager()
    }

    /**
     * isLoading lets onActivityCreated restore the progress bar state. mCouponID is read after
     * handleProductsLoaded has just set it to the response's coupon code, so that code is
     * re-checked silently. Passing showDialog false keeps any coupon errors from reaching the
     * user.
     */
    private fun loadProducts() {
        isLoading = true
        contentLoadingProgress?.show()
        addSubscription(productManager.productList, { productListResponse ->
            handleProductsLoaded(productListResponse)
            MyClubsApplication.mCouponID?.takeIf { it.valid() }?.let { couponCode ->
                checkCoupon(couponCode, false)
            }
        }, { throwable ->
            handleProductsLoadedFailure(throwable)
        })
    }

    private fun handleProductsLoaded(productListResponse: ProductListResponse) {
        isLoading = false
        contentLoadingProgress?.hide()
        // Replaced by the response's coupon code, or null when the response has no coupon, so a
        // stale coupon id does not survive a reload.
        MyClubsApplication.mCouponID = productListResponse.coupon?.code
        // Stored as verified unless verification is required and the account is not yet verified;
        // for example, required=true with stored false stays false.
        val shouldPullUser =
            (!productListResponse.verificationRequired || preferencesManager.isAccountVerified())
        preferencesManager.setAccountVerification(shouldPullUser)
        // The dialog only appears when the user came from billing or profile. In that case the
        // pager keeps its previous list.
        if (productListResponse.verificationRequired && (inBilling || fromProfile)) {
            showVerificationDialog()
        } else {
            hideVerificationDialog()

            productList.clear()
            // availableProducts must be non-null on this branch; the !! throws otherwise.
            productList.addAll(productListResponse.availableProducts!!)
            updatePager()
        }
    }

    private fun handleProductsLoadedFailure(throwable: Throwable) {
        isLoading = false
        contentLoadingProgress?.hide()
        LoggerMyClubs.log(TAG, "Error while loading products", throwable)
    }

    private fun hideVerificationDialog() {
        verificationDialog?.dismiss()
        verificationDialog = null
    }

    /**
     * Positive asks for a verification email, and the last callback reopens the dialog so the user
     * can choose again. Neutral opens profile editing. Negative reloads products, which shows the
     * dialog again if verification is still required.
     */
    internal fun showVerificationDialog() {
        verificationDialog?.dismiss()
        verificationDialog = null

        verificationDialog = AlertDialogHolder.build(activity, Enums.AlertDialogCode.DIALOG_VERIFICATION_REQUIRED) { alertDialogButton ->
            when (alertDialogButton) {
                Enums.AlertDialogButton.BUTTON_POSITIVE -> {
                    showLoadingDialog()
                    addSubscription(userManager.requestVerificationEmail(), {
                        //do nothing
                    }, { throwable ->
                        LoggerMyClubs.log(TAG, "Error sending email", throwable)
                    }, {
                        hideLoadingDialog()
                        showVerificationDialog()
                    })
                }

                Enums.AlertDialogButton.BUTTON_NEUTRAL -> openEditProfile()

                Enums.AlertDialogButton.BUTTON_NEGATIVE -> loadProducts()
                else -> LoggerMyClubs.log(TAG, "Dialog Dismiss")
            }
        }.create()

        verificationDialog?.show()
    }

    private fun openEditProfile() {
        val i = Intent(activity, EditProfileActivity::class.java)
        startActivity(i)
    }

    /**
     * Returns null when there is no container, because the inflate call is null-safe.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_plans)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_COUPON_ID)) {
            couponId = savedInstanceState.getString(KEY_COUPON_ID)
        }

        // Mirrors a load that may still be running from loadProducts.
        if (isLoading) {
            contentLoadingProgress?.show()
        } else {
            contentLoadingProgress?.hide()
        }

        // remove the top padding in the MainActivity
        if (activity is MainActivity) {
            layoutProduct?.setPadding(top = 0)
        }
        // The click listener below is still attached, but the entry is hidden when isSportPass()
        // is true.
        if (isSportPass()) {
            coupon_referral_code.visibility = View.GONE
        }
        coupon_referral_code?.setOnClickListener {
            AlertDialogEdit.show(
                context,
                R.string.alert_title_input_coupon,
                R.string.alert_message_input_coupon,
                R.string.button_redeem,
                false
            ) { result ->
                checkCoupon(result, true)
            }
        }
        trackingManager.trackScreen(AnalyticsScreen.PRODUCTS,activity)
    }

    /**
     * showDialog only decides whether failures reach the user; the loading dialog is shown either
     * way and hidden on every outcome.
     */
    private fun checkCoupon(couponCode: String, showDialog: Boolean) {
        showLoadingDialog()
        addSubscription(productManager.checkCoupon(couponCode), { coupon ->
            handleCouponLoaded(coupon, showDialog)
        }, { throwable ->
            handleCouponLoadedFailure(throwable, showDialog)
        })
    }

    /**
     * Three outcomes: wrong country, invalid, or accepted. The country check only runs when the
     * coupon names a country, and a null user country code is passed through to isForCountry. Only
     * valid == false rejects, so a null valid counts as accepted.
     */
    private fun handleCouponLoaded(coupon: CouponCode, showDialog: Boolean) {
        // validate country coupon (if not existent or empty continue with normal validation)
        if (coupon.country?.isNotBlank() == true &&
                coupon.isForCountry(regionManager.getUserCountry()?.code).not()) {
                hideLoadingDialog()
                if (showDialog) { showInvalidCountryCouponDialog(coupon)}
        // validate normal coupon
        } else if (coupon.valid == false) {
            hideLoadingDialog()
            if (showDialog) { showInvalidCouponDialog() }
        } else {
            // Both ids are stored before the reload, so they are in place even if it fails.
            MyClubsApplication.mCouponID = coupon.objectId
            MyClubsApplication.mPublicCouponID = coupon.code
            // This reload does not call checkCoupon again, so accepting a coupon does not loop.
            addSubscription(productManager.productList, { productListResponse ->
                hideLoadingDialog()
                handleProductsLoaded(productListResponse)
                couponId = productListResponse.coupon?.objectId
                MyClubsApplication.mCouponID = productListResponse.coupon?.objectId ?: coupon.objectId
            }, {
                hideLoadingDialog()
                if (showDialog)
                    AlertDialogHolder.show(
                        context,
                        R.string.payment_alert_title_coupon_application_failed,
                        -1,
                        false,
                        true,
                        null
                    )
            })
        }
    }

    private fun handleCouponLoadedFailure(throwable: Throwable, showDialog: Boolean) {
        hideLoadingDialog()
        LoggerMyClubs.log(TAG, "There was an error while checking the coupon code", throwable)
        if (showDialog) {
            AlertDialogHolder.show(
                context,
                R.string.payment_alert_title_coupon_validation_failed,
                -1,
                false,
                true,
                null
            )
        }
    }

    private fun showInvalidCouponDialog() {
        AlertDialogHolder.show(
            context,
            R.string.payment_alert_title_coupon_invalid,
            R.string.payment_alert_message_coupon_invalid,
            false,
            true,
            null
        )
    }

    private fun showInvalidCountryCouponDialog(coupon: CouponCode) {
        AlertDialogHolder.show(
                context,
                getString(R.string.payment_alert_title_coupon_country),
                coupon.alertCountryMessage(context),
                false,
                true,
                null)
    }

    /**
     * Only consulted in onPrivateProductClicked when inBilling is true.
     */
    fun setPlanSelectedListener(planSelectedListener: Listeners.GlobalListener<Product>) {
        this.planSelectedListener = planSelectedListener
    }

    override fun onResume() {
        super.onResume()
        if (fromLogin) {
            (activity as? GlobalActivity)?.setupToolbar(Enums.NavigationItem.PICK_PLAN)
            (activity as? GlobalActivity)?.displayUpNavigation(true, 0)
        } else {
            (activity as? GlobalActivity)?.setupToolbar(Enums.NavigationItem.PLANS)
            (activity as? GlobalActivity)?.displayUpNavigation(true, 0)
        }
        // Reloading on every resume makes verification and the product list reflect changes made
        // in screens such as EditProfileActivity.
        loadProducts()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_COUPON_ID, couponId)
        super.onSaveInstanceState(outState)
    }

    private val productList = arrayListOf<Product>()

    /**
     * A fresh adapter is created each time, so the previous current item is read first and
     * restored afterwards. The page indicator gets one dot per product, marked by each product's
     * isTrial flag.
     */
    private fun updatePager() {
        val lastIndex = plansPager?.currentItem ?: 0
        plansPager?.adapter = ProductPrivatePagerAdapter(childFragmentManager)
        (plansPager?.adapter as? ProductPrivatePagerAdapter)?.updateProductList(
            productList,
            lastIndex
        )
        applyPaddingToPager()
        plansPager?.setPageTransformer(true, ProductSwicaPageTransformer())

        plansPager?.currentItem = lastIndex
        dotNavigation?.setIndicatorsCount(productList.size, true,
                productList.map { it.isTrial })
        dotNavigation?.setSelectedIndicator(plansPager?.currentItem ?: 0, true)
    }

    private fun setupPager() {
        applyPaddingToPager()
        // Keeps up to three pages on each side alive so neighbouring pages stay ready while they
        // are partly visible.
        plansPager?.offscreenPageLimit = 3
        plansPager?.setPageTransformer(true, ProductSwicaPageTransformer())
        // Keeps the dot indicator in step with swipes. It does not use a safe call, unlike
        // dotNavigation elsewhere.
        plansPager?.addOnPageChangeListener(OnPageChangeAdapter { position ->
            dotNavigation.setSelectedIndicator(position, true)
        })
    }

    /**
     * A negative margin of screen width × 0.2 / 1.75 pulls neighbouring pages into view. For
     * example, 1080 px gives 216 / 1.75 ≈ 123.4, which becomes a margin of -123.
     */
    private fun applyPaddingToPager() {
        val pixelsToMoveRight = Helper.getScreenWidthPixels(context) * (1 - 0.8f) / 1.75
        plansPager?.pageMargin = -pixelsToMoveRight.toInt()
    }

    override fun onPrivateProductClicked() {
        // The pager's current page picks the product; if the pager is missing the method returns
        // without doing anything.
        val selectedProduct = productList[plansPager?.currentItem ?: return]

        //use selected product
        trackingManager.trackAddedToCart(selectedProduct)
        if (inBilling) {
            planSelectedListener?.onEvent(selectedProduct)
        } else {
            val currentProduct = userManager.user?.apiProduct
            // Confirmation is only asked when coming from profile and the user's current product
            // is neither a trial nor pay-as-you-go; declining does nothing.
            if (fromProfile && currentProduct != null && !currentProduct.isTrial && !currentProduct.isPayAsYouGo) {

                AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_CHANGE_PRODUCT) { alertDialogButton ->
                    if (alertDialogButton == Enums.AlertDialogButton.BUTTON_POSITIVE) {
                        startLoginActivityWithProduct(selectedProduct)
                    }
                }

            } else {
                startLoginActivityWithProduct(selectedProduct)
            }

        }
    }

    private fun startLoginActivityWithProduct(selectedProduct: Product) {
        val i = Intent(activity, LoginActivity::class.java)
        i.putExtra("KEY_SELECTED_PRODUCT", selectedProduct)

        // Logged-in users go to a plan change, and everyone else goes to registration.
        val loginType = if (userManager.isLoggedIn()) Enums.LoginType.CHANGE_PLAN else Enums.LoginType.TYPE_REGISTER
        i.putExtra("login_type", loginType)
        // Started on the activity, so the result for MainActivity.loginRequestCode reaches the
        // activity rather than this fragment.
        activity?.startActivityForResult(i, MainActivity.loginRequestCode)
    }

    /**
     * Every adapter rebuild creates new item fragments, and this hook wires each one back to this
     * fragment for button clicks and dense mode.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is ProductPrivateItemFragment) {
            childFragment.setButtonClickListener(this)
            childFragment.setOnDenseRepresentationListener(this)
        }
    }

    /**
     * Called by item fragments; once hidden, the indicator is not made visible again here.
     */
    override fun representDense() {
        dotNavigation?.visibility = View.GONE
    }

    companion object {

        private const val KEY_COUPON_ID = "couponID"
        private const val KEY_IN_BILLING = "KEY_IN_BILLING"
        private const val KEY_FROM_PROFILE = "KEY_FROM_PROFILE"
        private const val KEY_FROM_LOGIN = "KEY_FROM_LOGIN"

        /**
         * fromLogin defaults to false, so existing callers that pass two flags keep the PLANS
         * toolbar.
         */
        fun newInstance(inBilling: Boolean, fromProfile: Boolean, fromLogin : Boolean = false): ProductPrivateFragment {
            val args = Bundle()
            args.putBoolean(KEY_IN_BILLING, inBilling)
            args.putBoolean(KEY_FROM_PROFILE, fromProfile)
            args.putBoolean(KEY_FROM_LOGIN, fromLogin)
            val fragment = ProductPrivateFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
