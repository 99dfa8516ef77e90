/*
 * Renders a small single-line, all-caps chip that labels a participation mode. Each constructor
 * applies the same text style, padding, 10sp text size and red outlined background. In the layout
 * editor it also shows a placeholder label. setMode then controls visibility and colours: the chip
 * is hidden outside the my-clubs context and for null or indoor modes. Otherwise it shows the
 * mode's label with a colour scheme chosen per mode.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import com.zenderio.toolkit.kotlin.Utils.extensions.px
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.utils.extensions.getColor
import com.galsatro.app.utils.isMyClubs

class ParticipationModeChip : AppCompatTextView {
    constructor(context: Context) : super(context, null, R.style.Zeplin_H1DarkCenter) {
        setTextAppearance(context, R.style.Zeplin_H1DarkCenter)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        letterSpacing = 0.09f
        setPaddingRelative(8.px, 4.px, 8.px, 4.px)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setBackgroundResource(R.drawable.drawable_chip_filled_outlined_red)
        isAllCaps = true

        // The placeholder gives the layout preview a sized chip; at runtime the text stays empty
        // until setMode supplies a label.
        if (isInEditMode) {
            setText(R.string.filter_title_participation_modes)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.style.Zeplin_H1DarkCenter) {
        setTextAppearance(context, R.style.Zeplin_H1DarkCenter)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        letterSpacing = 0.09f
        setPaddingRelative(8.px, 4.px, 8.px, 4.px)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setBackgroundResource(R.drawable.drawable_chip_filled_outlined_red)
        isAllCaps = true

        if (isInEditMode) {
            setText(R.string.filter_title_participation_modes)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, R.style.Zeplin_H1DarkCenter) {
        setTextAppearance(context, R.style.Zeplin_H1DarkCenter)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        letterSpacing = 0.09f
        setPaddingRelative(8.px, 4.px, 8.px, 4.px)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setBackgroundResource(R.drawable.drawable_chip_filled_outlined_red)
        isAllCaps = true

        if (isInEditMode) {
            setText(R.string.filter_title_participation_modes)
        }
    }

    /**
     * Call this for every bound item, since visibility, background and text colour carry over from
     * the previous call. A mode other than OUTDOOR or LIVESTREAM shows its label but keeps
     * whatever colours the chip already had, for example the red drawable set at construction.
     */
    fun setMode(mode: Enums.ParticipationMode?) {
        // This check runs before the mode is looked at, so outside that context even OUTDOOR or
        // LIVESTREAM hides the chip.
        if (!isMyClubs()) {
            makeGone()
            return
        }

        // Indoor mode shows no chip
        val displayMode = when (mode) {
            null, Enums.ParticipationMode.INDOOR -> null
            else -> mode
        }

        if (displayMode != null) {
            makeVisible()

            setText(displayMode.stringNameResId())

            // Each handled branch sets both the background and the text colour. A chip reused from
            // LIVESTREAM for an OUTDOOR item therefore switches fully back to red.
            when (displayMode) {
                Enums.ParticipationMode.OUTDOOR -> {
                    setBackgroundResource(R.drawable.drawable_chip_filled_outlined_red)
                    setTextColor(getColor(R.color.orange_red))
                }
                Enums.ParticipationMode.LIVESTREAM -> {
                    setBackgroundResource(R.drawable.drawable_chip_filled_outlined_blue)
                    setTextColor(getColor(R.color.highlight_blue))
                }
                else -> {
                }
            }
        } else {
            makeGone()
        }
    }
}
