/*
 * Supplies the holder's plan pages: position 0 is private plans, 1 is corporate, 2 is the swica
 * page, and any other position falls back to private plans. Private pages receive the billing flag
 * and, when it is non-null, the plan-selected listener.
 */
package com.galsatro.app.features.products

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.galsatro.app.features.products.swica.ProductSwicaFragment
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.utils.Listeners

class ProductPagerAdapter(fragmentManager: FragmentManager,
                          private var mIsSwicaAvailable: Boolean,
                          private var mIsBilling: Boolean,
                          private val planSelectedListener: Listeners.GlobalListener<Product>?
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * FragmentPagerAdapter calls this only when no fragment is already attached for the position.
     * Pages restored by the fragment manager therefore skip the listener wiring.
     */
    override fun getItem(position: Int): Fragment =
            when(position) {
                0 -> ProductPrivateFragment.newInstance(inBilling = mIsBilling, fromProfile = false)
                1 -> ProductCompanyFragment.newInstance()
                2 -> ProductSwicaFragment.newInstance()
                else -> ProductPrivateFragment.newInstance(inBilling = mIsBilling, fromProfile = false)
            }.also { page -> if (page is ProductPrivateFragment) planSelectedListener?.let { page.setPlanSelectedListener(it) } }


    override fun getCount(): Int =
            if (mIsSwicaAvailable)
                3
            else
                2

}
