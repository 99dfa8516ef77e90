/*
 * Shows the booking and cancellation period texts of one Activity in two title-and-description
 * pairs. Either constructor inflates the binding into this holder, so setData can run at any time
 * after construction. setData asks the activity for both texts using the view's context and sets
 * the visibility of every row again on each call, so the same element can be refilled with another
 * activity.
 */
package com.galsatro.app.features.info.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.databinding.ElementActivityBookingCancelationPeriodBinding
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.ui.elements.GlobalLinearHolder

/**
 * How long before the start an activity date can be booked and cancelled. Each half hides when
 * the activity gives no period for it, and the whole element hides when neither is given.
 */
class InfoDetailsBookingCancelationPeriod : GlobalLinearHolder {

    /**
     * Inflated and attached to this view in both constructors; it holds the title and description
     * views for both periods.
     */
    private val binding: ElementActivityBookingCancelationPeriodBinding

    constructor(
        context: Context
    ) : super(context) {
        binding = ElementActivityBookingCancelationPeriodBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        binding = ElementActivityBookingCancelationPeriodBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(activity: Activity) {
        // Both texts come back as null when the activity gives no such period; that null is what
        // hides each half below.
        val bookingPeriod = activity.getBookingPeriod(context)
        val cancelationPeriod = activity.getCancelationPeriod(context)

        // Returning early leaves the rows as an earlier call set them, but they cannot be seen
        // while the whole element is gone.
        if (bookingPeriod == null && cancelationPeriod == null) {
            visibility = View.GONE
            return
        }
        // Set back explicitly because an earlier call may have hidden the element.
        visibility = View.VISIBLE

        // For example, an activity with a booking period but no cancellation period shows only
        // this pair, with both cancellation views gone.
        if (bookingPeriod != null) {
            binding.tvBookingTitle.setText(R.string.booking_period_title)
            binding.tvBookingDescription.text = bookingPeriod
            binding.tvBookingTitle.makeVisible()
            binding.tvBookingDescription.makeVisible()
        } else {
            binding.tvBookingTitle.makeGone()
            binding.tvBookingDescription.makeGone()
        }

        if (cancelationPeriod != null) {
            binding.tvCancelationTitle.setText(R.string.cancelation_period_title)
            binding.tvCancelationDescription.text = cancelationPeriod
            binding.tvCancelationTitle.makeVisible()
            binding.tvCancelationDescription.makeVisible()
        } else {
            binding.tvCancelationTitle.makeGone()
            binding.tvCancelationDescription.makeGone()
        }
    }
}
