/*
 * Supplies a new ProductSwicaItemFragment for every pager position. Its count of 3 must match
 * PAGES in ProductSwicaFragment, which sets the number of dots.
 */
package com.galsatro.app.features.products.swica

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ProductSwicaPagerAdapter(fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ProductSwicaItemFragment.newInstance()
            else -> ProductSwicaItemFragment.newInstance()
        }
    }
    override fun getCount() = 3
}
