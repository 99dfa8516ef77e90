/*
 * Hosts a TabLayout with private and corporate tabs above a ViewPager of plan pages. newInstance
 * stores the billing flag in the arguments, and onCreate reads it back. onActivityCreated then
 * builds the ProductPagerAdapter from that flag and any listener set earlier. Tabs and pager are
 * linked both ways: swiping updates the tab through TabLayoutOnPageChangeListener, and selecting a
 * tab moves the pager.
 */
package com.galsatro.app.features.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.features.base.fragments.RootFragment
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.isMyClubs

import kotlinx.android.synthetic.main.fragment_product_holder.*

class ProductHolderFragment : GlobalFragment(), RootFragment {

    companion object {
        val KEY_IN_BILLING = "KEY_IN_BILLING"

        fun newInstance(inBilling: Boolean): ProductHolderFragment {
            val args = Bundle().apply {
                putBoolean(KEY_IN_BILLING, inBilling)
            }
            return ProductHolderFragment().apply {
                arguments = args
            }
        }
    }

    private var mInBilling: Boolean = false
    // Read only once, when the adapter is built in onActivityCreated, so it must be set before
    // then to reach the private plans page.
    private var mPlanSelectedListener: Listeners.GlobalListener<Product>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null)
            // A missing key falls back to false, so the fragment defaults to non-billing mode.
            mInBilling = arguments?.getBoolean(KEY_IN_BILLING, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
            container?.inflate(R.layout.fragment_product_holder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isMyClubs())
            setNavigationItem(Enums.NavigationItem.PLANS)

        // Tabs must exist before the pager listener is linked. Their order matches the adapter's
        // pages, so a tab index is also a page index.
        setupTabs()

        tabLayout.addStatusBarOffset()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val adapter = ProductPagerAdapter(
            childFragmentManager,
            isSwicaAvailable(),
            mInBilling,
            mPlanSelectedListener
        )
        viewPager?.adapter = adapter
        viewPager?.let {
            it.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.getItem(tab.position)
                // Tab position maps directly to pager position: 0 is private plans, 1 is
                // corporate.
                viewPager?.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupTabs() {
        val tab = tabLayout.newTab().setText(getString(R.string.button_plans_private))
        tabLayout.addTab(tab)
        // Selects the private tab before the corporate tab is added, so it starts as the active
        // tab.
        tab.select()
        tabLayout.addTab(tabLayout.newTab().setText(
                getString(R.string.button_plans_corporate)))
    }

    // Has no effect on pages that already exist, because the adapter keeps the reference it was
    // given at construction.
    fun setPlanSelectedListener(planSelectedListener: Listeners.GlobalListener<Product>) {
        mPlanSelectedListener = planSelectedListener
    }

    // Always false, so the adapter reports two pages and the third page is never offered.
    private fun isSwicaAvailable() = false
}
