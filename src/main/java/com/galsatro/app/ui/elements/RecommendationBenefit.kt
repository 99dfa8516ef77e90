/*
 * Compound view showing one recommendation benefit as an icon beside a line of text, inflated from
 * its own layout into itself. The icon can come from the benefitIcon XML attribute at inflation or
 * later from setIcon, and setText styles the text with the orange-red color and a regular font.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.applyFont
import com.galsatro.app.utils.extensions.colorSpannable
import com.galsatro.app.utils.extensions.getColor
import kotlinx.android.synthetic.main.element_recommend_benefit.view.*

class RecommendationBenefit constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.element_recommend_benefit, this, true)

        var icon: Drawable? = null
        attrs?.let {
            // The attribute is optional; the TypedArray is recycled right after reading, as the
            // platform requires.
            val array = context.obtainStyledAttributes(it, R.styleable.RecommendationBenefit, 0, 0)
            icon = array.getDrawable(R.styleable.RecommendationBenefit_benefitIcon)
            array.recycle()
        }
        // Without the attribute the image view is left as the layout defines it.
        icon?.let { setIcon(it) }
    }

    fun setIcon(icon: Drawable) {
        ivUserActionIcon.setImageDrawable(icon)
    }

    fun setText(text: String) {
        // Which part of the text gets the color is decided by the colorSpannable extension.
        val span = text.colorSpannable(getColor(R.color.orange_red))
        tvRecommendText.text = span
        tvRecommendText.applyFont(R.font.lab_grotesque_regular)
    }
}
