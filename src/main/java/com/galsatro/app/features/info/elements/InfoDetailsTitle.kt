/*
 * Shows an activity's name as one line of text; the binding is inflated in either constructor, and
 * setData alone decides whether the element is visible, so it can be called again for another
 * activity.
 */
package com.galsatro.app.features.info.elements

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.galsatro.app.databinding.ElementInfoDetailsTitleBinding
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.ui.elements.GlobalLinearHolder

/**
 * The activity's name at the top of its details; hidden when the activity has no name.
 */
class InfoDetailsTitle : GlobalLinearHolder {

    private val binding: ElementInfoDetailsTitleBinding

    constructor(
        context: Context
    ) : super(context) {
        binding = ElementInfoDetailsTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        binding = ElementInfoDetailsTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(activity: Activity) {
        // TextUtils.isEmpty treats null and the empty string alike, so both hide the element; a
        // name of only spaces still shows.
        if (TextUtils.isEmpty(activity.name)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            binding.tvTitle.text = activity.name
        }
    }
}
