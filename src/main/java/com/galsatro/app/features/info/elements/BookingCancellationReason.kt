/*
 * A layout-backed view that shows booking cancellation reasons as one text block and hides itself
 * when there are none.
 */
package com.galsatro.app.features.info.elements

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.galsatro.app.R
import com.galsatro.app.ui.elements.GlobalLinearHolder

import kotlinx.android.synthetic.main.element_booking_cancellation_reason.view.*

class BookingCancellationReason : GlobalLinearHolder {

    constructor(
        context: Context
    ) : super(context) {
        setView(R.layout.element_booking_cancellation_reason, context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        setView(R.layout.element_booking_cancellation_reason, context)
    }

    // A null or empty list hides the whole view; otherwise the reasons are joined one per line,
    // e.g. ["Ill", "Travel"] shows "Ill" and "Travel" on two lines.
    fun setData(reasons: List<String?>?) {
        if (reasons.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            tvDescription.text = reasons.joinToString(separator = "\n")
        }
    }
}
