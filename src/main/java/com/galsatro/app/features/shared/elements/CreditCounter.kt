/*
 * Inflates a credit counter layout into itself and shows a string supplied by the caller in its
 * tvCredits text view.
 */
package com.galsatro.app.features.shared.elements

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.inflate

class CreditCounter(context: Context,
                    attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        inflate(R.layout.element_credit_counter, true)
    }

    fun showCredits(credits: String) {
        // The string is shown exactly as given, with no formatting.
        findViewById<AppCompatTextView>(R.id.tvCredits).text = credits
    }
}
