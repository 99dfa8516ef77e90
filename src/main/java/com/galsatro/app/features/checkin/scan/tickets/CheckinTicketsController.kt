/*
 * Declares an empty view holder that takes all its behaviour from BaseConstraintHolder; the
 * JvmOverloads constructor also gives the two-argument form that XML layout inflation calls.
 */
package com.galsatro.app.features.checkin.scan.tickets

import android.content.Context
import android.util.AttributeSet

import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseConstraintHolder

class CheckinTicketsController @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : BaseConstraintHolder(context, attributeSet) {

}
