/*
 * Inflates the coachmark layout into this ConstraintLayout and exposes properties whose setters
 * push the title, message, confirm text and pointer direction into the inflated child views.
 * Property initializers and the init block run before the secondary constructor's body, so its
 * assignments find the children through findViewById. The defaults of textRes and confirmRes are
 * stored without running their setters, so the layout keeps its own text until a value is
 * assigned. The constructor then clamps the pointer's horizontal position and applies it as a
 * start margin to both pointer images.
 */
package com.galsatro.app.features.coachmarks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.getScreenWidth
import com.galsatro.app.utils.extensions.setMargin

class CoachmarkView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val safetyMargin: Int = context.resources.getDimension(R.dimen.coachmark_safety_margin).toInt()
    private val pointerWidth: Int = context.resources.getDimension(R.dimen.coachmark_pointer_width).toInt()

    var titleRes: Int? = null
        set(value) {
            field = value
            // A null title hides the title view with GONE; a non-null one only sets its text.
            value?.let { findViewById<AppCompatTextView>(R.id.uiCoachMarkTitle)?.setText(it) } ?: run { findViewById<AppCompatTextView>(R.id.uiCoachMarkTitle)?.visibility = View.GONE }
        }

    @StringRes var textRes: Int = R.string.checkin_tutorial_button
        set(value) {
            field = value
            findViewById<AppCompatTextView>(R.id.uiCoachMarkMessage)?.setText(value)
        }

    @StringRes var confirmRes: Int = R.string.checkin_tutorial_button
        set(value) {
            field = value
            findViewById<AppCompatTextView>(R.id.uiCoachMarkConfirm)?.setText(value)
        }

    /**
     * Exactly one pointer image is shown; the other is made INVISIBLE, not GONE, so it keeps its
     * layout space and the card's height stays the same for both directions.
     */
    var pointToBottom: Boolean = true
        set(value) {
            field = value
            if (value) {
                findViewById<AppCompatImageView>(R.id.uiCoachmarkPointerBottom)?.visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.uiCoachmarkPointerTop)?.visibility = View.INVISIBLE
            } else {
                findViewById<AppCompatImageView>(R.id.uiCoachmarkPointerTop)?.visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.uiCoachmarkPointerBottom)?.visibility = View.INVISIBLE
            }
        }

    init {
        inflate(context, R.layout.element_coachmark, this)
    }

    /**
     * pointerX is the on-screen x position the pointer should aim at; properties are set here so
     * each setter updates the already-inflated views.
     */
    constructor(context: Context, attrs: AttributeSet?,titleRes: Int? , @StringRes textRes : Int, @StringRes confirmRes:Int, pointerX: Int = 0 , pointToBottom: Boolean = true) : this(context, attrs) {
        this.titleRes = titleRes
        this.textRes = textRes
        this.confirmRes = confirmRes
        this.pointToBottom = pointToBottom

        // Shifts left by half the pointer width to centre the image on pointerX, e.g. pointerX 200
        // and pointerWidth 40 give 180.
        val calculatedX = pointerX - pointerWidth / 2

        // Keep the pointer on screen, at least safetyMargin away from either edge
        val leftMargin = if (calculatedX < safetyMargin) {
            safetyMargin
        } else if (calculatedX > context.getScreenWidth() - safetyMargin - pointerWidth) {
            context.getScreenWidth() - safetyMargin - pointerWidth
        } else {
            calculatedX
        }

        // Both images get the same margin, so changing pointToBottom later keeps the pointer at
        // the same horizontal position.
        findViewById<AppCompatImageView>(R.id.uiCoachmarkPointerBottom)?.setMargin(marginStart = leftMargin)
        findViewById<AppCompatImageView>(R.id.uiCoachmarkPointerTop)?.setMargin(marginStart = leftMargin)
    }

}
