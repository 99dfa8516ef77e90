/*
 * Pages through a product list, creating one ProductPrivateItemFragment per product, and only the
 * current page is resumed. updateProductList replaces the list and the current index, then
 * notifies the pager. Because getItemPosition returns POSITION_NONE, every notify rebuilds all
 * pages, so each page gets a fresh visible flag.
 */
package com.galsatro.app.features.products

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galsatro.app.models.data.products.Product

class ProductPrivatePagerAdapter(
        fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var currentItem = 0
    private var productList: ArrayList<Product> = ArrayList()

    fun updateProductList(products: List<Product>, currentItem: Int) {
        this.currentItem = currentItem
        this.productList.clear()
        this.productList.addAll(products)
        notifyDataSetChanged()
    }

    /**
     * Only the page at currentItem is created with visible set to true; all other positions get
     * false.
     */
    override fun getItem(position: Int) = ProductPrivateItemFragment.newInstance(
            product = productList[position], visible = currentItem == position)

    override fun getCount() = productList.size

    override fun getItemPosition(any: Any) = POSITION_NONE
}
