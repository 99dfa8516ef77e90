/*
 * Shows a three-page ViewPager of identical item fragments with a dot indicator, where
 * neighbouring pages peek in at the sides and shrink away from centre. The pager is built once the
 * activity exists, and each page selection moves the selected dot.
 */
package com.galsatro.app.features.products.swica

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.fragment_product_swica.*

class ProductSwicaFragment: GlobalFragment() {
    // Must equal ProductSwicaPagerAdapter.getCount, because it sets how many dots are drawn for
    // the pages.
    private val PAGES = 3

    companion object {
        fun newInstance() = ProductSwicaFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_product_swica)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPager()
    }

    private fun setupPager() {
        val pagerAdapter = ProductSwicaPagerAdapter(childFragmentManager)
        viewPager?.adapter = pagerAdapter
        dotNavigation.setIndicatorsCount(PAGES)
        dotNavigation.setSelectedIndicator(0)

        // At density 2.0 the margin is 32 px. That gives side padding 32, top 16, bottom 12 and a
        // page margin of -48, so adjacent pages overlap into view.
        val margin = dp2pixel(16)
        viewPager.setClipToPadding(false)
        viewPager?.setPadding(margin, margin / 2, margin, dp2pixel(6))
        viewPager?.pageMargin = -(1.5 * margin).toInt()
        viewPager?.offscreenPageLimit = 3

        viewPager?.setPageTransformer(true, ProductSwicaPageTransformer())

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageSelected(position: Int) {
                dotNavigation.setSelectedIndicator(position)
            }
        })
    }

    // Rounds to the nearest pixel and uses density 1 when there is no context; for example, 16 dp
    // at density 1.5 gives 24.5, which becomes 24.
    private fun dp2pixel(dp: Int): Int {
        val scale = context?.resources?.displayMetrics?.density
        return (dp * (scale ?: 1.0f) + 0.5f).toInt()
    }
}
