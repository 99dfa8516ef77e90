/*
 * Lets callers handle ViewPager page selection with a single lambda. The two scroll callbacks
 * forward to open no-op methods that subclasses may override. If the lambda is null, selection
 * events are dropped.
 */
package com.galsatro.app.features.products

import androidx.viewpager.widget.ViewPager

open class OnPageChangeAdapter(
        private val pageSelected: ((Int) -> Unit)? = null
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) = pageScrollStateChanged(state)
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = pageScrolled(position, positionOffset, positionOffsetPixels)
    override fun onPageSelected(position: Int) {
        pageSelected?.invoke(position)
    }

    open fun pageScrollStateChanged(state: Int) {}

    open fun pageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
