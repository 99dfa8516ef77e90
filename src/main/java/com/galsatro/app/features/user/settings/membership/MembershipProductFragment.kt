/*
 * Shows the membership products as a swipeable pager of child pages and lets the user pick the
 * page in view. On each resume it shows the progress bar and subscribes to the product manager's
 * list. On success it replaces the list and rebuilds the pager with a new adapter, keeping the
 * current position and resizing the dot indicator. Child item pages are given this fragment as
 * their button and dense-display listener as they attach. A click stores the centred product in
 * the membership manager, tracks it and pops the back stack.
 */
package com.galsatro.app.features.user.settings.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galsatro.app.R
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.products.OnPageChangeAdapter
import com.galsatro.app.features.products.ProductManager
import com.galsatro.app.features.products.ProductPrivateItemFragment
import com.galsatro.app.features.products.ProductPrivatePagerAdapter
import com.galsatro.app.features.products.swica.ProductSwicaPageTransformer
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.products.ProductListResponse
import com.galsatro.app.shared.MembershipManager
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.TAG
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.fragment_plans.*
import org.koin.android.ext.android.inject

class MembershipProductFragment : RxBaseFragment(), Listeners.OnPrivateProductClickListener, Listeners.OnDenseRepresentation {

    private var clickListener: Listeners.OnMembershipProductSelectedListener? = null

    private val membershipManager: MembershipManager by inject()
    private val productManager: ProductManager by inject()
    private val trackingManager: TrackingManager by inject()
    /**
     * Holds the products in pager order; onPrivateProductClicked indexes it with the pager's
     * current item, so it must stay in step with the adapter's list.
     */
    private val productList: ArrayList<Product> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coupon_referral_code?.visibility = View.GONE
        contentLoadingProgress?.setProgressBarColor(R.color.creme)
        setupPager()
    }

    /**
     * Returns null when no container is given, so no layout is inflated in that case.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = container?.inflate(R.layout.fragment_plans)

    override fun onResume() {
        super.onResume()
        (activity as? GlobalActivity)?.displayUpNavigation(true, 0)
        // Reloads on every resume, not only the first, so coming back to this screen refreshes the
        // products.
        loadProducts()
    }

    /**
     * Listeners are wired as each child attaches, which also covers the pages created by each new
     * adapter in updatePager.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        (childFragment as? ProductPrivateItemFragment)?.apply {
            setButtonClickListener(this@MembershipProductFragment)
            setOnDenseRepresentationListener(this@MembershipProductFragment)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the progress bar to match whether a load is still running.
        if (isLoading) {
            contentLoadingProgress?.show()
        } else {
            contentLoadingProgress?.hide()
        }
    }

    private fun setupPager() {
        applyPaddingToPager()
        // Keeps three pages on each side alive so that neighbouring pages stay built while
        // swiping.
        plansPager?.offscreenPageLimit = 3
        plansPager?.setPageTransformer(true, ProductSwicaPageTransformer())
        plansPager?.addOnPageChangeListener(OnPageChangeAdapter {
            dotNavigation.setSelectedIndicator(it, true)
        })
    }

    private fun loadProducts() {
        isLoading = true
        contentLoadingProgress?.show()

        addSubscription(productManager.productList, this::handleProductsLoaded, this::handleProductsLoadedFailure)
    }

    private fun applyPaddingToPager() {
        // A negative margin pulls the neighbouring pages into view. For a 1080 px wide screen,
        // 1080 × 0.2 / 1.75 ≈ 123.4, so the margin is -123.
        val mPageMargin = (-Helper.getScreenWidthPixels(context) * 0.19999999f / 1.75).toInt()
        plansPager?.pageMargin = mPageMargin
    }

    private fun handleProductsLoaded(response: ProductListResponse) {
        isLoading = false
        contentLoadingProgress?.hide()
        // Clears the list first so that a reload replaces the products instead of appending to
        // them.
        productList.clear()
        productList.addAll(response.availableProducts)
        updatePager()
    }

    private fun handleProductsLoadedFailure(throwable: Throwable) {
        isLoading = false
        contentLoadingProgress?.hide()
        LoggerMyClubs.log(TAG, "Error while loading products", throwable)
    }

    private fun updatePager() {
        // The position is read before the adapter is replaced and set again afterwards, so the
        // user stays on the same page.
        val currentPosition = plansPager?.currentItem ?: 0
        plansPager?.adapter = ProductPrivatePagerAdapter(childFragmentManager)
        (plansPager?.adapter as? ProductPrivatePagerAdapter)?.updateProductList(productList, currentPosition)
        applyPaddingToPager()
        plansPager?.setPageTransformer(true, ProductSwicaPageTransformer())
        plansPager?.currentItem = currentPosition
        // One indicator per product, with each product's trial flag passed in list order.
        dotNavigation?.setIndicatorsCount(productList.size, true, productList.map { it.isTrial })
        dotNavigation?.setSelectedIndicator(plansPager?.currentItem ?: 0, true)
    }

    override fun onPrivateProductClicked() {
        // Does nothing when the pager view is gone; otherwise it takes the product on the centred
        // page.
        val product = productList[plansPager?.currentItem ?: return]
        membershipManager.selectedProduct = product
        trackingManager.trackAddedToCart(product)
        fragmentManager?.popBackStack()
    }

    /**
     * Called by a child page; it hides the dot indicator.
     */
    override fun representDense() {
        dotNavigation?.visibility = View.GONE
    }

    fun setClickListener(productSelectedListener: Listeners.OnMembershipProductSelectedListener) {
        this.clickListener = productSelectedListener
    }
}
