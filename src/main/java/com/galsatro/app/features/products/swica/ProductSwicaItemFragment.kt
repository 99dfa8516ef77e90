/*
 * Inflates a fixed layout for one pager page. It takes no arguments, so every page built by
 * ProductSwicaPagerAdapter is the same, and it returns null when there is no container.
 */
package com.galsatro.app.features.products.swica

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.utils.extensions.inflate

class ProductSwicaItemFragment: GlobalFragment() {
    companion object {
        fun newInstance() = ProductSwicaItemFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = container?.inflate(R.layout.fragment_product_swica_item)
}
