/*
 * A view that shows an activity's hints as a list through AdditionalInfoAdapter and is hidden when
 * there are no hints. Each constructor sets the layout through setView and then configures the
 * list. setData replaces the adapter on each call.
 */
package com.galsatro.app.features.info.elements

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galsatro.app.R
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.ui.elements.GlobalLinearHolder

import kotlinx.android.synthetic.main.element_info_details_additional.view.*

class InfoDetailsAdditional : GlobalLinearHolder {

    constructor(
        context: Context
    ) : super(context) {
        setView(R.layout.element_info_details_additional, context)
        initUI()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        setView(R.layout.element_info_details_additional, context)
        initUI()
    }

    // This must run after setView, since rvAdditionalInfo comes from that layout; nested scrolling
    // is off so the list does not scroll on its own.
    private fun initUI() {
        rvAdditionalInfo.layoutManager = LinearLayoutManager(context)
        rvAdditionalInfo.isNestedScrollingEnabled = false
    }

    fun setData(activity: Activity) {
        if (activity.getHints(context).isNotEmpty()) {
            visibility = View.VISIBLE
            rvAdditionalInfo.adapter = AdditionalInfoAdapter(activity.getHints(context))
        } else {
            visibility = View.GONE
        }
    }
}
